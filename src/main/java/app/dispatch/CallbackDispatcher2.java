/*
 * Routes many unrelated callback interfaces through one class: each instance holds a target and an
 * integer kind, every interface method casts the target to the type it needs, and a, f and g also
 * switch on kind to choose a branch. The token continuation stores a new token on its owner, sets
 * the next refresh time and notifies two listener lists. The task continuation wraps a Firestore
 * result. The message handler g decodes channel argument lists, calls a host API and replies with
 * a wrapped result or error. The supplier get runs one bounded index backfill pass.
 */
package app.dispatch;

import android.graphics.RectF;
import android.os.Bundle;
import android.util.Size;
import android.view.WindowManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class CallbackDispatcher2
        implements h1.b_2.c_2, b0.u_2.b_2, e0.o1_2.e_2,
        u0.a_2.a_3, f3.d_2, p8.b_2.a_2,
        ra.m_2.a_2, SuccessContinuation, ce.a_2,
        Continuation, gf.n_2, rh.b_2.c_2,
        rh.b_2.d_2 {

    /**
     * Chooses the branch in a, f and g, and the other methods ignore it. It must match the runtime
     * type of target, or the cast in the chosen branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Receiver for every callback. Each method casts it to a different type, so an instance works
     * only for the interfaces that match the object it was built with.
     */
    public final Object target;

    public CallbackDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs after a token fetch succeeds. It executes a TaskRunnable on owner.h, stores the token
     * in owner.k and computes the refresh time on the scheduler. It then notifies owner.c with no
     * argument and owner.b with a wrapped result, and completes with the same token.
     */
    @Override
    public Task then(Object o) {
        td.c_2 owner = (td.c_2) target;
        sd.a_2 token = (sd.a_2) o;
        owner.h.execute(new app.task.TaskRunnable(25, owner, token));
        owner.k = token;
        td.h_2 scheduler = owner.e;
        scheduler.getClass();
        td.a_2 resolvedToken;
        // A token that is not already a td.a_2 is rebuilt from token.b(), so the two fields read
        // below exist.
        if (token instanceof td.a_2) {
            resolvedToken = (td.a_2) token;
        } else {
            resolvedToken = td.a_2.c(token.b());
        }
        // Refresh halfway through the validity window plus five minutes, but no later than one minute before expiry.
        long validity = resolvedToken.c;
        long issuedAt = resolvedToken.b;
        // Example: issued at 0 with validity 3,600,000 ms gives 0 + 1,800,000 + 300,000 =
        // 2,100,000, which is before expiry at 3,600,000, so it stands. Validity 500,000 gives
        // 550,000, which is past expiry, so it is clamped to 440,000. Halving an odd validity
        // drops the fraction through the long cast.
        scheduler.c = issuedAt + (long) (((double) validity) * 0.5d) + 300000L;
        long refreshAt = scheduler.c;
        long expiresAt = resolvedToken.b + validity;
        if (refreshAt > expiresAt) {
            scheduler.c = (expiresAt - 60000L);
        }
        // Listeners run synchronously in list order. An exception from one skips the rest and
        // fails the task this continuation returns.
        for (sd.c_2.a_2 listener : ((ArrayList<sd.c_2.a_2>) owner.c)) {
            listener.a();
        }
        td.b_2 result = td.b_2.c(token);
        for (vd.a_2 listener : ((ArrayList<vd.a_2>) owner.b)) {
            listener.a(result);
        }
        return Tasks.forResult(token);
    }

    /**
     * Wraps the completed task's result with the target Firestore instance, or returns null for a
     * null result. getResult throws if the task failed, and that failure passes on to the chained
     * task.
     */
    @Override
    public Object then(Task task) {
        FirebaseFirestore firestore = (FirebaseFirestore) target;
        firestore.getClass();
        ze.g0_2 result = (ze.g0_2) task.getResult();
        return result != null ? new com.google.firebase.firestore.i_2(result, firestore) : null;
    }

    /**
     * Kind 23 calls the target's a with null and ignores the argument. Any other kind casts the
     * target and returns without using the argument.
     */
    @Override
    public void a(Object o) {
        switch (this.kind) {
            case 23: {
                ((vh.b0_2.f0_2.a_2) this.target).a(null);
                return;
            }
            default: {
                ((h0.c2_2) (vh.v0_2) this.target).getClass();
                return;
            }
        }
    }

    /**
     * Delivers the stored Throwable to the consumer's e. A target that is a Throwable but not an
     * Exception makes the cast throw ClassCastException.
     */
    @Override
    public void accept(Object o) {
        final Throwable error = (Throwable) this.target;
        ((o3.e_2.a_2) o).e((Exception) error);
    }

    /**
     * For each entry, the rotation is info.c() minus the key's d(), negated when the key's c() is
     * true. It is then passed to the value's g with -1 as the second argument.
     */
    @Override
    public void b(e0.o1_2.d_2 info) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) target).entrySet()) {
            int rotation = info.c() - ((s0.w_2.d_2) entry.getKey()).d();
            if (((s0.w_2.d_2) entry.getKey()).c()) {
                rotation = -rotation;
            }
            RectF unusedRect = k0.o_2.a;
            // The double modulo keeps results in 0..359. For -90, (-90 + 360) % 360 = 270; for
            // 450, (90 + 360) % 360 = 90.
            int normalized = (rotation % 360 + 360) % 360;
            ((s0.t_2) entry.getValue()).g(normalized, -1);
        }
    }

    @Override
    public void c(Bundle bundle) {
        ((ae.a_2) this.target).a.c(bundle);
    }

    /**
     * Resolver for a completer-backed future. Each branch either stores the completer or schedules
     * work that receives it, then returns a label naming the operation.
     */
    @Override
    public Object f(h1.b_2.a_2 completer) {
        switch (this.kind) {
            case 2: {
                final FocusMeteringControl focusControl = (FocusMeteringControl) this.target;
                // The completer goes to a task on the focus control's executor, so it completes
                // later on that executor rather than inside this call.
                focusControl.executor.execute(new e.p_2(3, focusControl, completer));
                return "cancelFocusAndMetering";
            }
            case 1: {
                ((CapturePipeline.ResultListener) this.target).completer = completer;
                return "waitFor3AResult";
            }
            case 0: {
                final UseCaseCamera repeating = (UseCaseCamera) this.target;
                // If the executor rejects the task, the completer fails at once with a
                // RuntimeException, so the future does not stay pending.
                try {
                    repeating.executor.execute(new app.task.TaskRunnable(2, repeating, completer));
                } catch (RejectedExecutionException e) {
                    completer.d(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            }
            default: {
                final b0.u_2 request = (b0.u_2) this.target;
                // The label embeds the request's toString output.
                request.d = completer;
                return "WaitForRepeatingRequestStart[" + request + "]";
            }
        }
    }

    /**
     * o is the decoded argument list. Most branches catch any Throwable and reply once, with
     * either a list holding the result at index 0 or the error list built by vh.b0_2.a. Kinds 16
     * and 17 instead hand reply to an asynchronous callback, and errors raised before that point
     * propagate out of g.
     */
    @Override
    public void g(Object o, rh.a_2 reply) {
        switch (this.kind) {
            case 27: {
                final vh.b0_2.x0_2 api = (vh.b0_2.x0_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final Number idArg = (Number) ((ArrayList) o).get(0);
                try {
                    // Ids may arrive as any Number subtype and are widened to Long. A null id
                    // stays null.
                    Long id = idArg != null ? Long.valueOf(idArg.longValue()) : null;
                    Object instance = ((vh.q1_2) api).a.f(id);
                    Objects.requireNonNull(instance);
                    // Replies with the lower bound of a Range<Integer>, reached through the
                    // instance's B field and widened to Long.
                    wrapped.add(0,
                            Long.valueOf(((Integer) ((w0.r_2) w0.g0_2.k(((w0.g0_2) instance).B)).d().c().getLower())
                                    .intValue()));
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            case 26: {
                final vh.b0_2.u0_2 api = (vh.b0_2.u0_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final ArrayList args = (ArrayList) o;
                final Number firstArg = (Number) args.get(0);
                final Number secondArg = (Number) args.get(1);
                try {
                    Long firstId = firstArg == null ? null : Long.valueOf(firstArg.longValue());
                    Long secondId = secondArg != null ? Long.valueOf(secondArg.longValue()) : null;
                    // Both ids are passed on as-is, nulls included, and the host's return value
                    // becomes the reply.
                    wrapped.add(0, ((vh.n1_2) api).c(firstId, secondId));
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            case 24: {
                final vh.b0_2.n0_2 api = (vh.b0_2.n0_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final Number idArg = (Number) ((ArrayList) o).get(0);
                try {
                    Long id = idArg == null ? null : Long.valueOf(idArg.longValue());
                    final vh.h1_2 hostApi = (vh.h1_2) api;
                    hostApi.c.getClass();
                    vh.b1_2 instanceManager;
                    // Builds a new instance from hostApi.a and registers it in the instance
                    // manager under the caller's id. The reply then carries null to signal
                    // success.
                    vh.h1_2.a_2 instance = new vh.h1_2.a_2<>(hostApi.a, instanceManager = hostApi.b);
                    instanceManager.a(id, instance);
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            case 25: {
                final vh.b0_2.s0_2 api = (vh.b0_2.s0_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                try {
                    final TextureRegistry.SurfaceProducer producer = ((vh.m1_2) api).surfaceProducer;
                    // A null producer is skipped, so the call still replies with success.
                    if (producer != null) {
                        producer.release();
                    }
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }

            case 16: {
                final vh.b0_2.d_2 api = (vh.b0_2.d_2) this.target;
                final ArrayList wrapped = new ArrayList<>();
                final ArrayList args = (ArrayList) o;
                final Number controlArg = (Number) args.get(0);
                final Number optionsArg = (Number) args.get(1);
                // The reply is deferred: callback holds wrapped and reply and is completed by the
                // future listener added below.
                final vh.c0_2 callback = new vh.c0_2(wrapped, reply);
                Long controlId = controlArg == null ? null : Long.valueOf(controlArg.longValue());
                Long optionsId = optionsArg != null ? Long.valueOf(optionsArg.longValue()) : null;
                final vh.e_2 hostApi = (vh.e_2) api;
                hostApi.getClass();
                // Unboxing throws NullPointerException for a null id. This branch has no catch, so
                // that failure and the requireNonNull checks below leave g instead of becoming an
                // error reply.
                long controlIdValue = controlId;
                final vh.b1_2 instanceManager = hostApi.a;
                final d0.c_2 control = (d0.c_2) instanceManager.f(controlIdValue);
                Objects.requireNonNull(control);
                final d0.f_2 options = (d0.f_2) instanceManager.f(optionsId);
                Objects.requireNonNull(options);
                final vh.e_2.a_2 proxy = hostApi.b;
                // proxy.a supplies the executor that runs the future listener, so the call cannot
                // go on without it.
                if (proxy.a == null) {
                    throw new IllegalStateException("Context must be set to add capture request options.");
                }
                final ld.d_2 future = control.a(options);
                final vh.d_2 futureCallback = new vh.d_2(callback);
                final Executor mainExecutor = q1.a_2.getMainExecutor(proxy.a);
                // When the future completes, the listener passes its outcome through
                // futureCallback to callback, which sends the reply.
                future.addListener(new ld.c_2.a_2<>(future, futureCallback), mainExecutor);
                return;
            }

            case 17: {
                final vh.b0_2.f_2 api = (vh.b0_2.f_2) this.target;
                final ArrayList wrapped = new ArrayList<>();
                final ArrayList args = (ArrayList) o;
                final Number idArg = (Number) args.get(0);
                // torchOn is passed unchanged to h, null included.
                final Boolean torchOn = (Boolean) args.get(1);
                final vh.f0_2 callback = new vh.f0_2(wrapped, reply);
                Long id = idArg != null ? Long.valueOf(idArg.longValue()) : null;
                final vh.m_2 hostApi = (vh.m_2) api;
                final e0.l_2 cameraControl = hostApi.a(id);
                final vh.m_2.a_2 proxy = hostApi.b;
                // Same deferred-reply pattern as kind 16: a missing context throws out of g rather
                // than replying.
                if (proxy.a == null) {
                    throw new IllegalStateException("Context must be set to enable the torch.");
                }
                final ld.d_2 future = cameraControl.h(torchOn);
                final vh.h_2 futureCallback = new vh.h_2(callback);
                final Executor mainExecutor = q1.a_2.getMainExecutor(proxy.a);
                future.addListener(new ld.c_2.a_2<>(future, futureCallback), mainExecutor);
                return;
            }

            case 18: {
                final vh.b0_2.g_2 api = (vh.b0_2.g_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final Number idArg = (Number) ((ArrayList) o).get(0);
                try {
                    Long id = idArg != null ? Long.valueOf(idArg.longValue()) : null;
                    wrapped.add(0, ((vh.n_2) api).b(id));
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            case 19: {
                final vh.b0_2.j_2 api = (vh.b0_2.j_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final ArrayList args = (ArrayList) o;
                final Number idArg = (Number) args.get(0);
                final List values = (List) args.get(1);
                try {
                    Long id = idArg != null ? Long.valueOf(idArg.longValue()) : null;
                    // The values list is forwarded unchanged, and the host's return value becomes
                    // the reply.
                    wrapped.add(0, ((vh.q_2) api).a(id, values));
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            case 20: {
                final vh.b0_2.r_2 api = (vh.b0_2.r_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                try {
                    final vh.x_2 hostApi = (vh.x_2) api;
                    hostApi.getClass();
                    int rotation;
                    // A NullPointerException anywhere in the context chain becomes an
                    // IllegalStateException naming the call that must come first. The outer catch
                    // then sends it back as an error reply.
                    try {
                        rotation = ((WindowManager) hostApi.b.a.getSystemService("window")).getDefaultDisplay()
                                .getRotation();
                    } catch (NullPointerException e) {
                        throw new IllegalStateException("startListeningForDeviceOrientationChange must first be called to subscribe to device orientation changes in order to retrieve default rotation.");
                    }
                    // The display rotation constant is widened to Long for the reply.
                    wrapped.add(0, Long.valueOf(rotation));
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            case 21: {
                final vh.b0_2.z_2 api = (vh.b0_2.z_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final ArrayList args = (ArrayList) o;
                final Number firstArg = (Number) args.get(0);
                final Number secondArg = (Number) args.get(1);
                final Number thirdArg = (Number) args.get(2);
                try {
                    final Long firstId = (firstArg == null) ? null : Long.valueOf(firstArg.longValue());
                    final Long secondId = (secondArg == null) ? null : Long.valueOf(secondArg.longValue());
                    final Long thirdId = (thirdArg == null) ? null : Long.valueOf(thirdArg.longValue());
                    ((vh.w0_2) api).b(firstId, secondId, thirdId);
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            case 22: {
                final vh.b0_2.a0_2 api = (vh.b0_2.a0_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final ArrayList args = (ArrayList) o;
                final Number idArg = (Number) args.get(0);
                final Number rotationArg = (Number) args.get(1);
                try {
                    Long id = idArg == null ? null : Long.valueOf(idArg.longValue());
                    Long rotationValue = rotationArg == null ? null : Long.valueOf(rotationArg.longValue());
                    final e0.p0_2 useCase = (e0.p0_2) ((vh.y0_2) api).a.f(id);
                    Objects.requireNonNull(useCase);
                    // A null rotation throws NullPointerException on unboxing, which the catch
                    // sends back as an error.
                    int rotation = rotationValue.intValue();
                    // The previous value is read before A runs, because A may replace it.
                    int previousRotation = ((h0.z0_2) useCase.f).N(0);
                    // r is adjusted only when A returns true and r is already set. It uses the
                    // absolute difference of the two O results; for example, O values of 90 and
                    // 270 pass 180.
                    if (useCase.A(rotation) && useCase.r != null) {
                        int previousDegrees = b5.f_2.O(previousRotation);
                        useCase.r = r0.b_2.a(Math.abs(b5.f_2.O(rotation) - previousDegrees), useCase.r);
                    }
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
            default: {
                final vh.b0_2.a1_2 api = (vh.b0_2.a1_2) this.target;
                ArrayList<Object> wrapped = new ArrayList<Object>();
                final ArrayList args = (ArrayList) o;
                final Number idArg = (Number) args.get(0);
                final vh.b0_2.c1_2 resolution = (vh.b0_2.c1_2) args.get(1);
                try {
                    Long id = idArg == null ? null : Long.valueOf(idArg.longValue());
                    final vh.u1_2 hostApi = (vh.u1_2) api;
                    hostApi.getClass();
                    // A null resolution, width, height or id throws here or at the unboxing below,
                    // and the error goes back as a reply.
                    final Size size = new Size(resolution.a.intValue(), resolution.b.intValue());
                    hostApi.b.getClass();
                    final vh.t1_2 resolutionInfo = new vh.t1_2(size);
                    long idValue = id;
                    // Stores the resolution info in hostApi.a under the caller's id.
                    hostApi.a.a(idValue, resolutionInfo);
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    wrapped = vh.b0_2.a(e);
                }
                reply.a(wrapped);
                return;
            }
        }
    }

    /**
     * Runs one backfill pass. It repeatedly takes the next collection group from the index manager
     * and loads documents after the group's stored offset, up to the remaining budget. It then
     * merges overlays, updates index entries and the group's offset, and returns how many
     * documents changed.
     */
    @Override
    public Object get() {
        final bf.e_2 backfiller = (bf.e_2) this.target;
        final gd.p_2<bf.f_2> indexManagerSupplier = backfiller.c;
        bf.f_2 indexManager = indexManagerSupplier.get();
        final HashSet<String> processed = new HashSet<>();
        int remaining;
        final int maxDocuments = remaining = backfiller.e;
        // Backfill collection groups until the document budget is used up or a group repeats.
        while (remaining > 0) {
            final String collectionGroup = indexManager.e();
            // The pass stops when no group is returned or a group comes back a second time, so
            // each group is handled at most once per pass.
            if (collectionGroup == null || processed.contains(collectionGroup)) {
                break;
            }
            mc.b_2.L(1, "IndexBackfiller", "Processing collection: %s", collectionGroup);
            final bf.f_2 currentIndexManager = indexManagerSupplier.get();
            final bf.h_2 documentsView = backfiller.d.get();
            final cf.b_2 existingOffset = currentIndexManager.l(collectionGroup);
            final Map<cf.i_2, cf.n_2> documents = documentsView.a.e(collectionGroup, existingOffset, remaining);
            Map overlays;
            // Overlays are fetched only when the loaded documents leave budget, from the offset's
            // batch id onward. Example: remaining 50 with 30 documents loaded gives an overlay
            // limit of 20.
            if (remaining - documents.size() > 0) {
                final int offsetBatchId = existingOffset.e;
                final int overlayLimit = remaining - documents.size();
                overlays = documentsView.c.c(offsetBatchId, overlayLimit, collectionGroup);
            } else {
                overlays = new HashMap<>();
            }
            int largestBatchId = -1;
            for (final df.k overlay : (Collection<df.k>) overlays.values()) {
                // Overlay keys not yet loaded are added. If the overlay's c() is a df.l_2 the
                // document is looked up through documentsView.a.g; otherwise cf.n_2.m builds one
                // from the key. largestBatchId stays -1 when there are no overlays.
                if (!documents.containsKey(overlay.a())) {
                    final cf.i_2 key = overlay.a();
                    final cf.i_2 lookupKey = overlay.a();
                    documents.put(key, (overlay.c() instanceof df.l_2) ? documentsView.a.g(lookupKey) : cf.n_2.m(lookupKey));
                }
                largestBatchId = Math.max(largestBatchId, overlay.b());
            }
            documentsView.f(overlays, documents.keySet());
            final bf.g_2 localResult = bf.g_2.a(largestBatchId, documentsView.a(documents, overlays, Collections.emptySet()));
            final oe.c_2<cf.i_2, cf.g_2> changedDocuments = localResult.b;
            currentIndexManager.i(changedDocuments);
            final Iterator<Map.Entry<cf.i_2, cf.g_2>> iterator = changedDocuments.iterator();
            cf.b_2 latestOffset = existingOffset;
            // Keeps the greatest offset among the changed documents, starting from the stored one,
            // so the offset does not move backwards.
            while (iterator.hasNext()) {
                final cf.b_2 offset = cf.l_2.a_2.e(iterator.next().getValue());
                if (offset.compareTo(latestOffset) > 0) {
                    latestOffset = offset;
                }
            }
            // The batch id is the larger of the overlays' largest and the stored one, so a -1 from
            // an empty overlay set keeps the stored id.
            final cf.b_2 updatedOffset = new cf.b_2(latestOffset.c, latestOffset.d, Math.max(localResult.a, existingOffset.e));
            mc.b_2.L(1, "IndexBackfiller", "Updating offset: %s", new Object[] { updatedOffset });
            currentIndexManager.j(collectionGroup, updatedOffset);
            // The budget shrinks by the number of changed documents, not by the number of loaded
            // ones.
            remaining -= changedDocuments.size();
            processed.add(collectionGroup);
        }
        // Example: a budget of 100 with groups yielding 40 and 25 changed documents, then a null
        // group, returns 100 - 35 = 65.
        return maxDocuments - remaining;
    }

    @Override
    public Object h() {
        return ((o8.d_2) target).a();
    }

    @Override
    public void invoke(Object o) {
        ((s8.u0_2.b_2) (o)).p((List) target);
    }
}
