/*
 * Packs many unrelated deferred actions into one Runnable. A caller builds it with an integer kind
 * plus a target and a payload, then hands it to an executor, a handler or a future listener.
 * Later, run() casts both fields to the types that kind expects and performs the action. Instances
 * share no state and their fields never change, so the kind must match the runtime types of target
 * and payload, or run() throws ClassCastException. Some branches create further instances: kind 11
 * registers a kind 10 cleanup, and kind 16 posts a kind 15 dispatch.
 */
package app.task

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.Surface

import androidx.fragment.app.m0_2

import e0.p0_2

import g0.a0_2
import g0.b0_2
import g0.k0_2

import h0.d1_2
import h0.i0_2
import h0.j1_2

import h4.c0_2

import j3.s0_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutionException

import org.json.JSONException
import org.json.JSONObject

import s8.d0_2

import app.dispatch.UseCaseCamera

import y3.f0_2
import y3.g0_2
import y3.x_2

import zd.h_2

/**
 * target and payload are untyped and are only cast when run() executes, so a value of the wrong
 * type fails when the task runs, not when it is built.
 */
public class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * This form always uses kind 27, with the callback as target and the command as payload, which
     * matches the casts in that branch.
     */
    constructor(command: Runnable, callback: h_2.b_2) : this(27, callback, command)

    // Each kind selects one deferred action; target and payload carry its arguments.
    override fun run() {
        when(kind){
            // The finally block calls executor.a() whether or not the command throws. Any
            // exception from the command still propagates after that call.
            0->{
                val executor=target as j.q_2.a_2
                val command=payload as Runnable
                try {
                    command.run()
                }finally {
                    executor.a()
                }
            }
            1->{
                (target as h0.n_2).b(payload as h0.s_2)
            }
            2->{

                val controller=target as UseCaseCamera
                val callback=payload as h1.b_2.a_2<Boolean>

                val current=controller.meteringRepeating

                // A null meteringRepeating reports false without a lookup. Otherwise the answer is
                // whether attachState holds that use case's id.
                val result:Boolean?
                if( current == null ){
                    result=false
                }else{
                    val key=UseCaseCamera.useCaseId(current)
                    result=controller.attachState.isAttached(key)
                }

                callback.b(result)
            }
            3->{
                val stateCallback=target as y.g_2.c_2
                val cameraCaptureSession = payload as CameraCaptureSession
                stateCallback.a.onConfigured(cameraCaptureSession)
            }
            4->{
                val availabilityCallback=target as y.y_2.a_2
                val cameraId = payload as String
                availabilityCallback.b.onCameraUnavailable(cameraId)
            }
            5->{
                val consumer=target as y1.a_2<Any?>
                val surface=payload as Surface
                consumer.accept(e0.i_2(3, surface))
            }
            6->{
                val handler=target as a0_2
                val output = payload as p0_2.h_2

                val request = handler.f as b0_2
                k0.n_2.a()
                // Acts only while request.g is false. It first passes request.c.isDone() with a
                // message requiring onImageCaptured() before onFinalResult(). Then it calls
                // request.a() and hands the output on through the executor of request.a as a kind
                // 4 x.u_2 task.
                if ( !request.g ) {
                    mc.b_2.B(
                        "onImageCaptured() must be called before onFinalResult()",
                        request.c.isDone()
                    )
                    request.a()
                    val requestTarget = request.a
                    requestTarget.a().execute(x.u_2(4, requestTarget, output))
                }

            }
            7->{
                val executor = target as k0_2
                val request = payload as b0_2
                executor.e.remove(request)
            }
            8->{
                val observable = target as i0_2<*>
                val observer = payload as j1_2.a_2<Any?>

                // The value is read through observable.a.a. ExecutionException and
                // InterruptedException are turned into onError calls instead of escaping run().
                try {
                    observer.a(observable.a.a)
                } catch (e: ExecutionException) {
                    observer.onError(e)
                } catch (e: InterruptedException) {
                    observer.onError(e)
                }
            }
            9->{
                val wrapper=target as d1_2.a_2<Any?>
                val result=payload as d1_2.b_2<Any?>

                // Delivers only while wrapper.a is true. A result whose throwable b is non-null
                // goes to onError, and otherwise its value a goes to the observer.
                if ( wrapper.a.get() ) {
                    val throwable = result.b
                    val observer = wrapper.b
                    if ( throwable == null ) {
                        val hasValue=throwable==null
                        if (!hasValue) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        observer.a(result.a)
                    } else {
                        observer.onError(throwable)
                    }
                }
            }
            10->{
                val provider=target as d1.v_2.b_2
                val listenableFuture=payload as ld.d_2<d1.y_2>
                // This is the cleanup that kind 11 attaches to each future. It removes the future
                // from provider.c once the future completes.
                provider.c.remove(listenableFuture)
            }
            11->{
                val provider=target as d1.v_2.b_2
                val callback = payload as h1.b_2.a_2<d1.y_2>
                val state= provider.b
                // Only ACTIVE obtains a future. INACTIVE and every other state fail the callback
                // with an IllegalStateException instead.
                when (state) {
                    y0.c_2.a_2.ACTIVE -> {
                        val owner = provider.`this$0`
                        val listenableFuture = owner.a()
                        m0.f_2.f(true, listenableFuture, callback, b8.a_2.h())
                        callback.a(x.i_2(7, provider, listenableFuture), b8.a_2.h())
                        // The future is added to provider.c before the kind 10 listener is
                        // attached. If the future is already complete, the listener may fire at
                        // once on owner.h, and it still finds the future to remove.
                        provider.c.add(listenableFuture)
                        val listener = TaskRunnable(10, provider, listenableFuture)
                        listenableFuture.addListener(listener, owner.h)
                    }
                    y0.c_2.a_2.INACTIVE -> {
                        callback.d(IllegalStateException("BufferProvider is not active."))
                    }
                    else -> {
                        callback.d(IllegalStateException("Unknown state: " + provider.b))
                    }
                }
            }
            13->{

                val controller=target as m0_2
                val operation=payload as m0_2.b_2
                val pendingOperations=controller.b

                // The final state is applied only while the operation is still in controller.b, so
                // an operation already removed from it is skipped.
                if (pendingOperations.contains(operation)) {
                    operation.applyFinalState()
                }
            }
            14->{
                val listener=target as s0_2.a_2
                val pair=payload as Pair<*, *>
                val owner=listener.`this$0`
                // The pair carries an Int key first and a nullable x_2.b_2 second, and both are
                // forwarded unchanged to owner.h.g0.
                val key=pair.first as Int
                val value=pair.second as x_2.b_2?

                owner.h.g0(key, value)
            }
            15->{
                val dispatcher=target as l3.h_2.a_2
                val event=payload as l3.i_2.a_2
                dispatcher.b.A(event)
            }
            16->{
                val sink=target as l3.i_2.d_2
                val event=payload as l3.i_2.a_2
                // The dispatcher is reached through the sink cast to l3.t_2.b_2. A kind 15 task is
                // posted to its handler a, and if a is null the event is dropped.
                val dispatcher=(sink as l3.t_2.b_2).`this$0`.Y0
                dispatcher.a?.let {
                    it.post(TaskRunnable(15, dispatcher, event))
                }
            }
            17->{
                val host=target as f0_2
                val seekInfo=payload as c0_2
                val noLength=host.K == null
                // When host.K is null the incoming seek info is kept. Otherwise it is replaced by
                // a c0_2.b_2 built from the sentinel -9223372036854775807L.
                host.S = if (noLength) seekInfo else c0_2.b_2(-9223372036854775807L)
                host.T = seekInfo.f()
                // The flag is true only when host.Z is false and seekInfo.f() equals that same
                // sentinel. V then becomes 7, and otherwise it becomes 1.
                val unbounded = !host.Z && seekInfo.f() == -9223372036854775807L
                host.U = unbounded
                host.V = if ( unbounded ) 7 else 1
                // When host.O is set, the listener gets the time, seekInfo.d() and the flag, and
                // run returns. Otherwise host.y() is called instead.
                if ( host.O ) {
                    val listener=host.y as g0_2
                    val time=host.T
                    val seekable=seekInfo.d()
                    val isUnbounded=host.U
                    listener.z(time, seekable, isUnbounded)
                    return
                }
                host.y()
            }
            19->{
                val task=target as u7.b_2
                val context=payload as Context

                // Arguments arrive by position in task.e.b: bytes, target width, target height,
                // quality, extra rotation, auto-rotate flag, format type, keep-exif flag and
                // sample size. These indices must match the order the sender used.
                val args=task.e.b as List<*>
                val image_bytes = args[0] as ByteArray
                val target_w = args[1] as Int
                val target_h = args[2] as Int
                val quality = args[3] as Int
                val extra_rotate = args[4] as Int
                val auto_rotate = args[5] as Boolean
                val format_type = args[6] as Int
                val keep_exif = args[7] as Boolean
                val sample_size = args[8] as Int

                val stream = ByteArrayOutputStream()

                var exif_rotate = 0
                // Rotation from the image's own metadata is read only when auto_rotate is set, and
                // any failure leaves it at 0.
                if ( auto_rotate ) {
                    try {
                        exif_rotate = r2.a_2(ByteArrayInputStream(image_bytes)).m()
                    } catch (e: Exception) {
                    }
                }

                var screen_w = target_w
                var screen_h = target_h

                // A quarter-turn orientation swaps the requested width and height.
                if( exif_rotate==90 || exif_rotate == 270 ){
                    // For example, a 1080 by 1920 request with exif_rotate 90 is passed on as
                    // screen_w 1920 and screen_h 1080.
                    screen_w=target_h
                    screen_h=target_w
                }

                // An unregistered format_type reports null to the task and stops before any
                // encoding.
                val formatHandler = x7.a_2.a.get(format_type)

                if (formatHandler == null) {
                    b8.a_2.p("No support format.")
                    task.a(null)
                    return
                }

                try{
                    // The rotation passed on is the sum of extra_rotate and exif_rotate, so 90
                    // plus 90 passes 180.
                    formatHandler.a(
                        context,
                        image_bytes,
                        stream,
                        screen_w,
                        screen_h,
                        quality,
                        extra_rotate + exif_rotate,
                        keep_exif,
                        sample_size)

                    // On success the task gets the encoded bytes. Any Exception reports null
                    // instead, and the finally block closes the stream in both cases.
                    task.a(stream.toByteArray())

                }catch (e:Exception){
                    if(t7.a_2.c){
                        e.printStackTrace()
                    }
                    task.a(null)
                }finally {
                    stream.close()
                }
            }
            20->{
                val dispatcher=target as u8.j_2.a_2
                val identity=payload as String
                dispatcher.b.c(identity)
            }
            21->{
                val reference=target as w8.b_2.d_2
                val config=payload as d0_2

                val manager=reference.`this$0`
                // A session is created only while manager.p is nonzero and reference.c is false.
                // The result is stored in reference.b, and the reference is then added to
                // manager.n.
                if ( manager.p != 0 && !reference.c ) {

                    val looper = manager.t as Looper

                    reference.b = manager.f(looper, reference.a, config, false)
                    manager.n.add(reference)
                }
            }
            22->{
                val info=target as w8.f_2.a_2
                val first=info.a
                val second=info.b
                val listener=payload as w8.f_2
                listener.X(first, second)
            }
            23->{
                val host=target as u9.x_2
                val seekInfo=payload as x8.t_2

                val noLength=host.J==null
                host.Q = if (noLength) seekInfo else x8.t_2.b_2(-9223372036854775807L)
                host.R = seekInfo.f()

                // Unlike kind 17, the unbounded test uses host.X == -1L. The listener is always
                // notified here, and host.y() runs only when host.N is false.
                val unbounded = host.X == -1L && seekInfo.f() == -9223372036854775807L
                host.S = unbounded

                host.T = if ( unbounded ) 7 else 1
                val listener=host.y as u9.y_2
                val time=host.R
                val seekable=seekInfo.d()
                val isUnbounded=host.S
                listener.w(time, seekable, isUnbounded)
                val prepared=host.N
                if ( !prepared ) {
                    host.y()
                }
                return
            }
            24->{
                val dispatcher=target as sa.o_2.a_2
                val event=payload as sa.p_2
                dispatcher.b.w(event)
            }
            25->{
                val manager=target as td.c_2
                val token=payload as sd.a_2
                // A td.a_2 token is stored as JSON with its token, receivedAt and expiresIn fields
                // and the default type marker. Any other token stores its raw b() string with the
                // unknown type marker.
                val isDefault=token is td.a_2
                val storage=manager.d
                // Both paths commit their edits with apply(), which writes asynchronously, so run
                // returns before the preferences reach storage.
                val editor = storage.a.get().edit()

                if( isDefault ){
                    val defaultToken=token as td.a_2
                    var serialized:String?=null
                    try {
                        val json = JSONObject()
                        json.put("token",defaultToken.a )
                        json.put("receivedAt", defaultToken.b )
                        json.put("expiresIn", defaultToken.c)
                        serialized=json.toString()
                    }catch ( e:JSONException ){
                        Log.e("td.a", "Could not serialize token: " + e.message)
                    }

                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized).putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply()
                    return
                }

                val rawToken=token.b()
                val tokenEditor=editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", rawToken)

                tokenEditor.putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply()
            }
            26->{
                val lazySet=target as yd.o_2<Any?>
                val provider = payload as jf.b_2<Any?>
                // Both phases run under the lock on lazySet. While b is null the provider is
                // queued in a. Once b exists, the provider is resolved at once with get() and its
                // value is added to b.
                synchronized(lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider)
                    } else {
                        lazySet.b.add(provider.get())
                    }
                }
            }
            27->{
                val command = payload as Runnable
                val callback = target as h_2.b_2
                // Any Exception thrown by the command or by o(null) is passed to p(e) on the same
                // outer instance, so only that Exception path reaches p.
                try {
                    command.run()
                    val outerCallback = callback as h_2.a
                    outerCallback.`this$0`.o(null)
                } catch (e:Exception) {
                    val outerCallback = callback as h_2.a
                    outerCallback.`this$0`.p(e)
                }
            }
            28->{
                val controller=target as ee.n_2
                val value=payload as String
                controller.c(value, false)
            }
            else->{
                // Every kind without its own branch lands here, 12 and 18 included. The two
                // counters from handler.c are written as strings on handler.h before the report.
                // When settings o is null, it logs a warning and returns without reporting.
                val handler=target as ee.v_2
                val throwable=payload as Throwable

                val controller=handler.h
                val counters=handler.c
                controller.i("com.crashlytics.on-demand.recorded-exceptions", counters.a.get().toString())
                handler.h.i("com.crashlytics.on-demand.dropped-exceptions", counters.b.get().toString())

                val reporter = handler.h
                val thread = Thread.currentThread()
                val settings = reporter.o
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", null)
                    return
                }
                reporter.g(settings, thread, throwable, true)
            }
        }
    }
}
