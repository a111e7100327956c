/*
 * Adapts many callback interfaces to one object, choosing behaviour by the int kind fixed at
 * construction and casting the stored target to whatever type that branch expects. The methods a,
 * f, g and invoke switch on kind; the others ignore it and assume a single target type. Most of
 * the code is in g, which decodes channel messages that arrive as an ArrayList of arguments, calls
 * a host API object and answers through the reply with a one-element list or with the error list
 * built by vh.b0_2.a. If kind and target do not match, the cast throws ClassCastException.
 */
package app.dispatch;

import android.database.Cursor;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * One instance can be passed wherever any of these interfaces is expected; which method runs
 * depends only on the caller.
 */
public final class CallbackDispatcher3 implements b0.c_2, h1.b_2.c_2, j3.g0_2.e_2, f3.k.a_2, o8.n_2.a_2, ra.m_2.a_2, x8.a_2.d_2, sa.j_2.b_2.a_2, jf.a_2.a_3, Continuation, SuccessContinuation, com.google.firebase.storage.a0_2.a_2, qh.g_2.a_2, vh.p_2.b_2, rh.b_2.d_2, rh.b_2.c_2 {
    /**
     * The switch-based methods test kind for the values 1 to 3, 6 and 18 to 27; any other value
     * takes each method's default branch.
     */
    public final int kind;
    /**
     * Each method casts this to its own expected type, so one instance is only meaningful for the
     * methods that match its kind.
     */
    public final Object target;

    public CallbackDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Derives the display frame period in nanoseconds and stores 80 percent of it, e.g. 60 Hz
     * gives k = 16666666 and l = 16666666 * 80 / 100 = 13333332.
     */
    public void h(Display display) {
        sa.j_2 helper = (sa.j_2)this.target;
        // getClass() throws NullPointerException when target is null, before either field is
        // written.
        helper.getClass();
        long adjustedPeriod;
        if (display != null) {
            helper.k = (long)(1000000000.0 / ((double)display.getRefreshRate()));
            // Multiplying before dividing keeps the integer result exact to the nanosecond instead
            // of losing the fraction of k / 100.
            adjustedPeriod = helper.k * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both k and l get the same sentinel value instead of a period.
            adjustedPeriod = -9223372036854775807L;
            helper.k = -9223372036854775807L;

        }
        helper.l = adjustedPeriod;
    }

    @Override
    public final void a(Object o) {
        Object target = this.target;
        switch (this.kind) {
            case 18: {
                ((h0.c2_2)(vh.b0_2.a_2.a_3)target).getClass();
                return;
            }
            default: {
                ((VoidReply)(vh.s0_2)target).getClass();
                return;
            }
        }
    }

    /**
     * Scales j by metadata.e per million and passes the result with the bounds 0 and metadata.j -
     * 1 to ra.a0_2.j, e.g. j = 2000000 and e = 44100 give 88200 before that call.
     */
    public long b(long j) {
        x8.o_2 metadata = (x8.o_2)this.target;
        return ra.a0_2.j(j * metadata.e / 1000000L, 0L, metadata.j - 1L);
    }

    public Object c(CameraCharacteristics.Key key) {
        return ((y.r_2)this.target).a(key);
    }

    public void d(Object o, com.google.firebase.storage.x_2.a_2 state) {
        com.google.firebase.storage.x_2 task = (com.google.firebase.storage.x_2)this.target;
        OnCompleteListener listener = (OnCompleteListener)o;
        // Only reads the static field, as the original does.
        HashMap<Integer, HashSet<Integer>> states = com.google.firebase.storage.x_2.j;
        // This call on the task runs before the listener is notified, so the listener sees the
        // task only after it.
        com.google.firebase.storage.y_2.c.a(task);
        listener.onComplete(task);
    }

    public void e(vh.p_2.a_2 value) {
        ((gh.a_2.b_2)(mh.b_2)this.target).b(value);
    }

    /**
     * Every branch stores the completer where the target keeps it and returns a descriptive tag
     * string for the future.
     */
    public Object f(h1.b_2.a_2 completer) {
        switch (this.kind) {
            case 1:
                ((g0.b0_2)this.target).e = completer;
                return "CaptureCompleteFuture";
            case 2: {
                h0.k0_2 surface = (h0.k0_2)this.target;
                // The completer is written while holding the surface's lock a, so other code
                // synchronized on that lock sees it consistently.
                synchronized (surface.a) {
                    surface.f = completer;
                }
                return "DeferrableSurface-close(" + surface + ")";
            }
            case 3: {
                s0.t_2.a_2 future = (s0.t_2.a_2)this.target;
                future.p = completer;
                return "SettableFuture hashCode: " + future.hashCode();
            }
            default: {
                d1.v_2.b_2 fetcher = (d1.v_2.b_2)this.target;
                // The fetcher and completer go to a TaskRunnable of kind 11 on the outer
                // instance's executor h; the tag is returned at once without waiting for that
                // work.
                fetcher.this$0.h.execute(new app.task.TaskRunnable(11, fetcher, completer));
                return "fetchData";
            }
        }
    }

    // Pigeon message handlers: each one answers with the result or with the wrapped error.
    public void g(Object o, rh.a_2 reply) {
        Object target = this.target;
        switch (this.kind) {
            case 19: {
                vh.b0_2.e_2 api = (vh.b0_2.e_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                // The first element is the identifier; a null element becomes a null Long, but a
                // cast failure here is outside the try and leaves g without sending any reply.
                Number number = (Number) ((ArrayList) o).get(0);
                try {
                    Long identifier = number != null ? Long.valueOf(number.longValue()) : null;
                    vh.f_2 hostApi = (vh.f_2)api;
                    // A missing instance makes requireNonNull throw, and the catch turns that into
                    // an error reply.
                    d0.d_2 cameraInfo = (d0.d_2)hostApi.b.f(identifier);
                    Objects.requireNonNull(cameraInfo);
                    hostApi.c.getClass();
                    CameraCharacteristics.Key<Integer> key = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
                    // The Integer hardware level is widened to Long for the reply.
                    wrapped.add(0, Long.valueOf(cameraInfo.a.b.a(key).intValue()));
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            case 20: {
                vh.b0_2.f_2 api = (vh.b0_2.f_2)target;
                ArrayList wrapped = new ArrayList<>();
                Number number = (Number) ((ArrayList) o).get(0);
                // This branch has no try and never calls reply.a itself; the list and reply go to
                // vh.i0_2, and exceptions from the lookup or from instance.c() propagate out of g.
                vh.i0_2 callback = new vh.i0_2(wrapped, reply);
                Long identifier = number != null ? Long.valueOf(number.longValue()) : null;
                vh.m_2 hostApi = (vh.m_2)api;
                e0.l_2 instance = hostApi.a(identifier);
                vh.m_2.a_2 proxy = hostApi.b;
                proxy.getClass();
                ld.d_2 future = instance.c();
                vh.k listener = new vh.k(callback);
                Executor mainExecutor = q1.a_2.getMainExecutor(proxy.a);
                // The listener is attached with the main executor of proxy.a, so it runs there
                // once the future finishes.
                future.addListener(new ld.c_2.a_2<>(future, listener), mainExecutor);
                return;
            }
            case 21: {
                vh.b0_2.h_2 api = (vh.b0_2.h_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                Number number = (Number) ((ArrayList) o).get(0);
                try {
                    Long identifier = number == null ? null : Long.valueOf(number.longValue());
                    vh.o_2 hostApi = (vh.o_2)api;
                    hostApi.getClass();
                    // Unboxing a null identifier throws NullPointerException, which the catch
                    // reports as an error reply.
                    long longValue = identifier;
                    vh.b1_2 manager = hostApi.b;
                    Object instance = manager.f(longValue);
                    Objects.requireNonNull(instance);
                    androidx.lifecycle.s_2<e0.s_2> liveData = ((e0.q_2)instance).f();
                    j3.d0_2 emptyReply = new j3.d0_2(19);
                    vh.d1_2 flutterApi = hostApi.c;
                    vh.b1_2 instances = flutterApi.a;
                    // The create message is sent only when flutterApi's instance manager does not
                    // already hold this liveData; it carries the id returned by
                    // instances.b(liveData) and a type whose a field is 1.
                    if (!instances.d(liveData)) {
                        Long liveDataId = instances.b(liveData);
                        vh.b0_2.j0_2 type = new vh.b0_2.j0_2();
                        type.a = 1;
                        vh.b0_2.f0_2 channelApi = flutterApi.b;
                        channelApi.getClass();
                        vh.b0_2.g0_2 codec = vh.b0_2.g0_2.d;
                        rh.c_2 messenger = channelApi.a;
                        rh.b_2 channel = new rh.b_2<>(messenger, "dev.flutter.pigeon.LiveDataFlutterApi.create", codec, null);
                        // The response from the create call is handled by a CallbackDispatcher2 of
                        // kind 23 wrapping emptyReply.
                        channel.a(new ArrayList<>(Arrays.asList(new Object[]{liveDataId, type})), new CallbackDispatcher2(emptyReply, 23));
                    }
                    // The result comes from hostApi.b, which need not be the same manager as
                    // flutterApi.a used above.
                    wrapped.add(0, manager.e(liveData));
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            case 22: {
                vh.b0_2.o_2 api = (vh.b0_2.o_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList list = (ArrayList) o;
                Number number = (Number) list.get(0);
                Map map = (Map) list.get(1);
                try {
                    Long identifier = number == null ? null : Long.valueOf(number.longValue());
                    ((vh.t_2)api).a(identifier, map);
                    wrapped.add(0, null);
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            case 23: {
                vh.b0_2.u_2 api = (vh.b0_2.u_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList list = (ArrayList) o;
                Number number = (Number) list.get(0);
                // Element 1 is an index into {1,...,6}, so index 2 yields 3 and null yields 0; an
                // index outside 0 to 5 throws ArrayIndexOutOfBoundsException before the try and no
                // reply is sent.
                int quality = list.get(1) == null ? 0 : IntHelpers.copyPrefix(6)[((Integer) list.get(1)).intValue()];
                // Element 2 maps the same way into {1,2,3,4}, e.g. index 0 yields 1.
                int rule = list.get(2) == null ? 0 : IntHelpers.copyPrefix(4)[((Integer) list.get(2)).intValue()];
                try {
                    Long identifier = number == null ? null : Long.valueOf(number.longValue());
                    ((vh.y_2)api).a(identifier, quality, rule);
                    wrapped.add(0, null);
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            case 24: {
                vh.b0_2.z_2 api = (vh.b0_2.z_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList list = (ArrayList) o;
                Number number = (Number) list.get(0);
                Number rotationNumber = (Number) list.get(1);
                try {
                    Long identifier = number == null ? null : Long.valueOf(number.longValue());
                    Long rotation = rotationNumber == null ? null : Long.valueOf(rotationNumber.longValue());
                    e0.i0_2 useCase = (e0.i0_2)((vh.w0_2)api).a.f(identifier);
                    Objects.requireNonNull(useCase);
                    // A null rotation throws on intValue() and becomes an error reply; field n.b
                    // is recomputed only when A accepts the rotation and c() returns a non-null
                    // value.
                    if (useCase.A(rotation.intValue())) {
                        h0.z_2 attached = useCase.c();
                        if (attached != null) {
                            useCase.n.b = useCase.i(attached, false);
                        }
                    }
                    wrapped.add(0, null);
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            case 25: {
                vh.b0_2.c0_2 api = (vh.b0_2.c0_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                Number number = (Number) ((ArrayList) o).get(0);
                try {
                    Long identifier = number == null ? null : Long.valueOf(number.longValue());
                    // The resolved object is closed, and failures from lookup or close() are
                    // reported through the error list.
                    AutoCloseable closeable = (androidx.camera.core.d_2)((vh.a1_2)api).a.f(identifier);
                    Objects.requireNonNull(closeable);
                    closeable.close();
                    wrapped.add(0, null);
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            case 26: {
                vh.b0_2.h0_2 api = (vh.b0_2.h0_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList list = (ArrayList) o;
                Number number = (Number) list.get(0);
                // Element 1 arrives already decoded as vh.b0_2.j0_2, and a wrong type throws
                // before the try.
                vh.b0_2.j0_2 type = (vh.b0_2.j0_2) list.get(1);
                try {
                    Long identifier = number != null ? Long.valueOf(number.longValue()) : null;
                    wrapped.add(0, ((vh.e1_2)api).a(identifier, type));
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            case 27: {
                vh.b0_2.q0_2 api = (vh.b0_2.q0_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                Number number = (Number) ((ArrayList) o).get(0);
                try {
                    Long identifier = number != null ? Long.valueOf(number.longValue()) : null;
                    wrapped.add(0, ((vh.j1_2)api).a(identifier));
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
            // The arguments are read by position: identifier at 0, a second number at 1 and a list
            // at 2; a null number becomes a null Long.
            default: {
                vh.b0_2.v0_2 api = (vh.b0_2.v0_2)target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList list = (ArrayList) o;
                Number number = (Number) list.get(0);
                List items = (List) list.get(2);
                Number secondNumber = (Number) list.get(1);
                try {
                    Long identifier = number == null ? null : Long.valueOf(number.longValue());
                    Long second = secondNumber == null ? null : Long.valueOf(secondNumber.longValue());
                    ((vh.p1_2)api).a(identifier, second, items);
                    wrapped.add(0, null);
                } catch (Throwable throwable) {
                    wrapped = vh.b0_2.a(throwable);
                }
                reply.a(wrapped);
                return;
            }
        }
    }

    public void invoke(Object o) {
        Object target = this.target;
        switch (this.kind) {
            case 6: {
                j3.t0_2 info = (j3.t0_2)target;
                c3.x_2.b_2 listener = (c3.x_2.b_2)o;
                int staticValue = j3.c0_2.f0;
                // Passes fields e and l of the target to the listener's G method.
                listener.G(info.e, info.l);
                return;
            }
            default: {
                s8.i0_2 state = (s8.i0_2)target;
                s8.u0_2.b_2 listener = (s8.u0_2.b_2)o;
                int staticValue = s8.x_2.c0;
                // Passes the whole target state object to the listener.
                listener.g0(state);
                return;
            }
        }
    }

    @Override
    public final Task then(Object o) {
        String topic = (String) this.target;
        qf.l0_2 subscriber = (qf.l0_2) o;
        com.google.firebase.messaging.a_2 staticState = FirebaseMessaging.m;
        subscriber.getClass();
        Task<Void> task = subscriber.e(new qf.i0_2("U", topic));
        subscriber.f();
        return task;
    }
    public final Object then(Task task) {
        com.google.firebase.firestore.c_2 owner = (com.google.firebase.firestore.c_2) this.target;
        owner.getClass();
        // getResult() throws when the task failed, so a failure reaches the caller as an exception
        // instead of a result.
        cf.g_2 result = (cf.g_2) task.getResult();
        // The last argument is true only when the result is non-null and its e() returns true;
        // otherwise it is false.
        return new com.google.firebase.firestore.d_2(owner.b, owner.a, result, true, (result != null && result.e()));
    }
    @Override
    public final Object apply(Object obj) {
        o8.n_2 store = (o8.n_2) this.target;
        Cursor cursor = (Cursor) obj;
        e8.c_2 defaultValue = o8.n_2.f;
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            store.k(count, k8.c_2.a_2.MESSAGE_TOO_OLD, source);
        }
        return null;
    }

    public final void k(jf.b_2 provider) {
        ((tf.a_2)provider.get()).a();
        // The provider's a() has already run; logging only adds a debug line when that level is
        // enabled.
        if (android.util.Log.isLoggable("FirebaseCrashlytics", android.util.Log.DEBUG)) {
            android.util.Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }
}
