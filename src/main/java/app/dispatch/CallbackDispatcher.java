/*
 * Routes callbacks for many unrelated interfaces through one class: the constructor stores a
 * target object and an int type, and each interface method casts the target to the class its
 * contract needs, so a dispatcher built for one contract throws ClassCastException when called
 * through another. Only dispatch, onMessageReceived and invoke switch on type to pick a branch;
 * the other methods ignore it. Most message-channel branches unpack an ArrayList of arguments,
 * call a host, and answer through the Reply with a list holding the result at index 0, or the list
 * from Messages.wrapError when the call throws.
 */
package app.dispatch;

import android.os.Build;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.auth.Provider;
import app.auth.Session;
import app.auth.bridge.AuthManager;
import app.auth.bridge.AuthMessages;
import app.auth.bridge.ProviderHost;
import app.bridge.Api;
import app.bridge.ExposureHost;
import app.bridge.FocusHost;
import app.bridge.InstanceHost;
import app.bridge.InstanceManager;
import app.bridge.LensHost;
import app.bridge.Messages;
import app.bridge.ObserverProxy;
import app.bridge.PictureHost;
import app.bridge.PictureResultCallback;
import app.bridge.PreviewHost;
import app.bridge.PreviewListener;
import app.bridge.Receiver;
import app.bridge.ReceiverHolder;
import app.bridge.ReceiverHost;
import app.bridge.RecordingHost;
import app.bridge.SavedCallback;
import app.bridge.StateHost;
import app.bridge.StreamHost;
import app.bridge.SupportHost;
import app.bridge.TextureHost;
import app.cache.StoreOwner;
import app.camera.CameraCallbacks;
import app.camera.CameraObserver;
import app.camera.LensFacingFilter;
import app.camera.interop.CameraControl;
import app.camera.usecase.CameraFilter;
import app.camera.usecase.CameraFilterSet;
import app.camera.usecase.ImageCapture;
import app.camera.usecase.PreviewUseCase;
import app.camera.usecase.StateResult;
import app.camera.video.RecorderOutput;
import app.camera.video.RecordingUseCase;
import app.common.Checks;
import app.concurrent.Futures;
import app.deferred.ListenerGroup;
import app.doc.Document;
import app.doc.DocumentKey;
import app.io.Stream;
import app.media.ListenerQueue;
import app.media.source.SourceEvent;
import app.media.source.SourceEvents;
import app.messaging.MessageChannel;
import app.messaging.Reply;
import app.net.Connection;
import app.player.PlayerCore;
import app.player.PlayerEvents;
import app.player.PlayerSnapshot;
import app.player.analytics.PlaybackObserver;
import app.player.metadata.PlayerMetadata;
import app.runnable.Listenable;
import app.runnable.Listener;
import app.runnable.ReplayListener;
import app.store.Store;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.TextureRegistry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/** single body; constructor picks which contract it's fulfilling. */
public final class CallbackDispatcher implements DispatchSource.Dispatchable, ResultSource.ResultListener, Futures.OptionsListener, ListenerQueue.PlaybackListener, androidx.media3.exoplayer.rtsp.b_2.a_2, Stream.Listener, Store.Listener, Connection.Listener, Listenable, Continuation, MessageChannel.Handler, MessageChannel.Stream, Api.Handler {
  /**
   * Picks the branch in the switching methods. A value a switch does not list falls to that
   * switch's default, so type 5 in onMessageReceived runs the auth provider branch.
   */
  public final int type;
  /**
   * Receiver whose class must match the contract chosen by type; it is cast again on every call
   * and never checked in advance.
   */
  public final Object target;

  public CallbackDispatcher(Object receiver, int type) {
    this.type = type;
    this.target = receiver;
  }

  @Override public final void dispatch(Object value) {
    // Only checks the target's type and that it is present.
    switch (type) {
      // Both casts run, so for type 15 the target must be both an ObserverProxy and a
      // CameraObserver; the value argument is never read in either branch.
      case 15: {
          ((CameraObserver) (ObserverProxy) target).getClass();
          return;
      }
      default: {
          ((CameraCallbacks) (Messages.Setup.Listener) target).getClass();
          return;
      }
    }
  }

  /**
   * Ignores type and always treats the target as a ListenerGroup.
   */
  @Override public final void addListener(Listener listener) {
    ListenerGroup group = (ListenerGroup) target;
    // Locks on the group so that reading delegate and adding the listener form one step with
    // respect to other code synchronized on the same group.
    synchronized (group) {
      // With a ReplayListener delegate the listener is recorded in pending and is still forwarded
      // to the delegate, so it ends up in both places.
      if (group.delegate instanceof ReplayListener) {
        group.pending.add(listener);
      }
      group.delegate.addListener(listener);
    }
  }

  /**
   * Both outcomes go through result.success: a null code sends null, and any other code sends an
   * ErrorInfo as a normal result rather than through an error path.
   */
  @Override public final void replyWithDetails(String code, String description) {
    Messages.Result result = (Messages.Result) target;
    if (code == null) {
      result.success(null);
    } else {
      Messages.ErrorInfo errorDetails = new Messages.ErrorInfo();
      errorDetails.code = code;
      if (description == null) {
        // A code without a description throws here, before anything is sent, so the Result gets no
        // answer from this call.
        throw new IllegalStateException("Nonnull field \"description\" is null.");
      }
      errorDetails.description = description;
      result.success(errorDetails);
    }
  }

  /**
   * Only queues work on the control's executor and returns at once; the completer is passed to the
   * IndexedRunnable with selector 1 and is not completed by this method.
   */
  @Override public final Object attachCompleter(Futures.Completer completer) {
    CameraControl control = (CameraControl) target;
    control.executor.execute(new IndexedRunnable(1, control, completer));
    // Return value used in toString() of returned future.
    return "clearCaptureRequestOptions";
  }

  /**
   * Each case expects message to be an ArrayList with arguments in fixed positions; numbers may
   * arrive as any Number type and are widened with longValue, while null stays null.
   */
  @Override public final void onMessageReceived(Object message, Reply reply) {
    switch (type) {
      case 14: {
          Messages.ExposureHostApi api = (Messages.ExposureHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number minArg = (Number) args.get(0);
          Number maxArg = (Number) args.get(1);
          // Any Throwable from converting arguments or from the host call replaces the reply list,
          // so the caller gets an error reply instead of an exception on the channel.
          try {
            // For example an Integer 3 becomes 3L, while a null minimum is passed to setExposure
            // as null.
            Long minLong = (minArg == null) ? null : minArg.longValue();
            Long maxLong = (maxArg == null) ? null : maxArg.longValue();
            ((ExposureHost) api).setExposure(minLong, maxLong);
            // A null at index 0 is the success reply for calls that return nothing.
            wrapped.add(0, null);
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 16: {
          Messages.FocusHostApi api = (Messages.FocusHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number cameraIdArg = (Number) args.get(0);
          try {
            Long cameraIdLong = (cameraIdArg == null) ? null : cameraIdArg.longValue();
            wrapped.add(0, ((FocusHost) api).setFocusPoint(cameraIdLong));
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 17: {
          Messages.LensHostApi api = (Messages.LensHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number cameraIdArg = (Number) args.get(0);
          Number facingArg = (Number) args.get(1);
          try {
            Long cameraIdLong = (cameraIdArg == null) ? null : cameraIdArg.longValue();
            Long facingLong = (facingArg == null) ? null : facingArg.longValue();
            LensHost lensHost = (LensHost) api;
            // Only the proxy's presence is used here; a null selectorProxy throws
            // NullPointerException, which becomes an error reply.
            lensHost.selectorProxy.getClass();
            LinkedHashSet<CameraFilter> filters = new LinkedHashSet<>();
            // Without a facing the filter set stays empty, so no lens filter applies; a facing of
            // -1 is rejected by checkArgument.
            if (facingLong != null) {
              int facing = facingLong.intValue();
              Checks.checkArgument("The specified lens facing is invalid.", facing != -1);
              filters.add(new LensFacingFilter(facing));
            }
            CameraFilterSet filterSet = new CameraFilterSet(filters);
            // Unboxing throws NullPointerException when the id argument was null, and the catch
            // turns that into an error reply.
            long cameraId = cameraIdLong;
            // Stores the filter set in the host's instance manager under the id supplied by the
            // caller.
            lensHost.instanceManager.addInstance(cameraId, filterSet);
            wrapped.add(0, null);
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 18: {
          Messages.ReceiverHostApi api = (Messages.ReceiverHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          try {
            ReceiverHolder holder = ((ReceiverHost) api).holder;
            // Unregisters only when a receiver is held, and clearing the field afterwards makes a
            // repeated call a no-op instead of a second unregisterReceiver, which throws for a
            // receiver that is not registered.
            if (holder != null) {
              Receiver receiver = holder.receiver;
              if (receiver != null) {
                holder.context.unregisterReceiver(receiver);
                holder.receiver = null;
              }
            }
            wrapped.add(0, null);
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 19: {
          Messages.StateHostApi api = (Messages.StateHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number stateIdArg = (Number) args.get(0);
          try {
            Long stateIdLong = (stateIdArg == null) ? null : stateIdArg.longValue();
            StateHost stateHost = (StateHost) api;
            // The cast fails with ClassCastException when the id maps to another kind of instance;
            // if getInstance gives null, reading active throws NullPointerException; both end as
            // error replies.
            StateResult stateResult = (StateResult) stateHost.instanceManager.getInstance(stateIdLong);
            stateHost.stateProxy.getClass();
            wrapped.add(0, Boolean.valueOf(stateResult.active));
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      // This case replies later, through PictureResultCallback, which holds the reply list and
      // Reply. Its setup runs outside any try, so a missing context or a null capture instance
      // throws out of onMessageReceived rather than producing an error reply.
      case 20: {
          Messages.PictureHostApi api = (Messages.PictureHostApi) target;
          ArrayList wrapped = new ArrayList<>();
          Number captureIdArg = (Number) ((ArrayList) message).get(0);
          PictureResultCallback resultCallback = new PictureResultCallback(wrapped, reply);
          Long captureId = null;
          if (captureIdArg != null) {
            captureId = captureIdArg.longValue();
          }
          PictureHost pictureHost = (PictureHost) api;
          if (pictureHost.context == null) {
            throw new IllegalStateException("Context must be set to take picture.");
          }
          ImageCapture imageCapture = (ImageCapture) pictureHost.instanceManager.getInstance(captureId);
          Objects.requireNonNull(imageCapture);
          File cacheDir = pictureHost.context.getCacheDir();
          File file;
          try {
            // Each capture writes to a new CAP-prefixed .jpg file in the app cache directory; if
            // the file cannot be created, the error goes to the callback and no capture is
            // started.
            file = File.createTempFile("CAP", ".jpg", cacheDir);
          } catch (IOException | SecurityException e) {
            resultCallback.error(e);
            return;
          }
          pictureHost.fileProxy.getClass();
          ImageCapture.OutputFile outputFile = new ImageCapture.OutputFile(file);
          SavedCallback savedCallback = new SavedCallback(resultCallback, file);
          // Captures share the host's single-thread executor.
          imageCapture.takePicture(outputFile, pictureHost.captureExecutor, savedCallback);
          return;
      }
      case 21: {
          Messages.InstanceHostApi api = (Messages.InstanceHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number stateIdArg = (Number) args.get(0);
          try {
            Long stateIdLong = (stateIdArg == null) ? null : stateIdArg.longValue();
            InstanceHost instanceHost = (InstanceHost) api;
            // Unboxing a null id throws NullPointerException, which is reported as an error reply.
            long instanceId = stateIdLong;
            InstanceManager manager = instanceHost.instanceManager;
            // Any exception from ensureOpen stops the call before the map is touched and becomes
            // an error reply.
            manager.ensureOpen();
            // Removing an id that is not present leaves the instances unchanged and still replies
            // with success.
            manager.instances.remove(Long.valueOf(instanceId));
            wrapped.add(0, null);
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 23: {
          Messages.PreviewHostApi api = (Messages.PreviewHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number rotationArg = (Number) args.get(0);
          try {
            Long rotationLong = (rotationArg == null) ? null : rotationArg.longValue();
            PreviewHost previewHost = (PreviewHost) api;
            // The single argument is passed to getInstance, so it is used as the instance id of
            // the preview use case.
            PreviewUseCase preview = (PreviewUseCase) previewHost.instanceManager.getInstance(rotationLong);
            Objects.requireNonNull(preview);
            TextureRegistry.SurfaceProducer producer =
                previewHost.surfaceProducer = ((FlutterRenderer) previewHost.renderer).c();
            preview.setSurfaceProvider(new PreviewListener(previewHost, producer));
            wrapped.add(0, Long.valueOf(previewHost.surfaceProducer.id()));
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 24: {
          Messages.TextureHostApi api = (Messages.TextureHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number textureIdArg = (Number) args.get(0);
          Number settingStateIdArg = (Number) args.get(1);
          // The third argument is passed through as a raw List, and its elements are not checked
          // here.
          List listArg = (List) args.get(2);
          try {
            Long textureIdLong = (textureIdArg == null) ? null : textureIdArg.longValue();
            Long settingStateIdLong = (settingStateIdArg == null) ? null : settingStateIdArg.longValue();
            wrapped.add(0, ((TextureHost) api).create(textureIdLong, settingStateIdLong, listArg));
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 25: {
          Messages.RecordingHostApi api = (Messages.RecordingHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number recordingIdArg = (Number) args.get(0);
          try {
            Long recordingIdLong = (recordingIdArg == null) ? null : recordingIdArg.longValue();
            Object recording = ((RecordingHost) api).instanceManager.getInstance(recordingIdLong);
            Objects.requireNonNull(recording);
            // Replies with the stats value of the use case's unwrapped RecorderOutput, boxed as a
            // Long.
            wrapped.add(0, Long.valueOf(((RecorderOutput) RecordingUseCase.unwrap(((RecordingUseCase) recording).output)).getStats().getValue()));
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 26: {
          Messages.StreamHostApi api = (Messages.StreamHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          ArrayList<Object> args = (ArrayList<Object>) message;
          Number textureIdArg = (Number) args.get(0);
          try {
            Long textureIdLong = (textureIdArg == null) ? null : textureIdArg.longValue();
            ((StreamHost) api).getStream(textureIdLong).close();
            wrapped.add(0, null);
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      case 27: {
          Messages.SupportHostApi api = (Messages.SupportHostApi) target;
          ArrayList<Object> wrapped = new ArrayList<>();
          try {
            ((SupportHost) api).getClass();
            // Replies true only below API level 29 (Android 10, Q) and false from Q onward; no
            // argument is read.
            wrapped.add(0, Boolean.valueOf(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q));
          } catch (Throwable exception) {
            wrapped = Messages.wrapError(exception);
          }
          reply.reply(wrapped);
          return;
      }
      // Every type not listed above lands here, including every value below 14. No try surrounds
      // this branch, so failures propagate to the caller instead of producing an error reply.
      default: {
          AuthMessages.ProviderHostApi api = (AuthMessages.ProviderHostApi) target;
          ArrayList wrapped = new ArrayList<>();
          ArrayList args = (ArrayList) message;
          String sessionKeyArg = (String) args.get(0);
          String valueArg = (String) args.get(1);
          ((ProviderHost) api).getClass();
          // The session is looked up by key in the static sessions map, which all ProviderHost
          // instances share.
          Session session = (Session) ProviderHost.sessions.get(sessionKeyArg);
          com.google.android.gms.common.internal.q_2.i(valueArg);
          com.google.android.gms.common.internal.q_2.i(session);
          Provider provider = new Provider(valueArg, session, null);
          // Each call adds a new entry under a fresh random UUID, even for the same session and
          // value, and returns that key to the caller.
          String providerId = UUID.randomUUID().toString();
          AuthManager.providers.put(providerId, provider);
          wrapped.add(0, providerId);
          reply.reply(wrapped);
          return;
      }
    }
  }

  /**
   * Turns a one-document lookup into a d_2 built with the target's b field. A found document
   * passes itself, a missing one passes null with only its key, and any other document kind fails.
   */
  @Override public final Object then(Task task) throws Exception {
    com.google.firebase.firestore.l_2 transaction = (com.google.firebase.firestore.l_2) target;
    if (!task.isSuccessful()) {
      // Rethrowing makes the continuation's resulting task fail with the same cause as the lookup.
      throw task.getException();
    }
    List result = (List) task.getResult();
    // Exactly one document is expected; an empty list or a list of several documents goes to
    // Checks.fail.
    if (result.size() != 1) {
      Checks.fail("Mismatch in docs returned from document lookup.");
      throw null;
    }
    Document document = (Document) result.get(0);
    boolean found = document.isFoundDocument();
    FirebaseFirestore firestore = transaction.b;
    com.google.firebase.firestore.d_2 snapshot;
    if (found) {
      snapshot = new com.google.firebase.firestore.d_2(firestore, document.getKey(), document, false, false);
    } else {
      if (!document.isNoDocument()) {
        Checks.fail("BatchGetDocumentsRequest returned unexpected document type: "
            + Document.class.getCanonicalName());
        throw null;
      }
      DocumentKey key = document.key;
      snapshot = new com.google.firebase.firestore.d_2(firestore, key, null, false, false);
    }
    return snapshot;
  }

  /**
   * Hands the event, snapshot or metadata stored as target to the listener passed in as value;
   * type decides which listener method is called.
   */
  @Override public final void invoke(Object value) {
    switch (type) {
      case 3: {
          SourceEvent event = (SourceEvent) target;
          ((SourceEvents.Listener) value).onEvent(event);
          return;
      }
      case 9: {
          PlayerSnapshot snapshot = (PlayerSnapshot) target;
          PlayerEvents.Listener listener = (PlayerEvents.Listener) value;
          int mode = PlayerCore.mode;
          // Only the snapshot's status reaches the listener.
          listener.onStatusChanged(snapshot.status);
          return;
      }
      case 10: {
          PlayerMetadata metadata = (PlayerMetadata) target;
          ((PlayerEvents.Listener) value).onMetadata(metadata);
          return;
      }
      // Any other type only casts value to PlaybackObserver, so a value of another class throws
      // ClassCastException.
      default: {
          ((PlaybackObserver) value).getClass();
          return;
      }
    }
  }

  /**
   * Releases the store held by the target and always returns null.
   */
  @Override public final Object release() {
    ((StoreOwner) target).store.release();
    return null;
  }
}
