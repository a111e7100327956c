/*
 * Routes calls arriving through three interfaces to one behaviour chosen by `channelId`. The
 * constructor's `target` is cast to whatever type that branch expects. `onMethodCall` unpacks a
 * positional argument list, calls a host implementation and answers through the `Reply` port,
 * either at once or later from a listener or task callback. `apply` turns its input into a result,
 * which may be a list handled by a `ListHandler`, a pending Firestore `Task` or a decoded cursor
 * row. `onCancel` sends an empty reply. The same id means different things in each method, so id 0
 * in `apply` and id 0 in `onMethodCall` are unrelated branches.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.http.SslCertificate
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.PermissionRequest

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore

import java.util.concurrent.Executor

import auth.Credential
import auth.CredentialAssertion
import auth.FactorAssertion
import auth.FactorEnroller
import auth.FactorResolver
import authplugin.AuthErrors
import authplugin.AuthFactorHandler
import authplugin.AuthMessages
import authplugin.EnrollCompletionListener
import authplugin.EnrollReply
import authplugin.ResolveCompletionListener
import authplugin.ResolveSignInReply
import availability.AvailabilityHostApiImpl
import availability.AvailabilityMessages
import billing.BillingConverters
import billing.BillingMessages
import callbacks.EmptyReply
import app.dispatch.IntHelpers
import callbacks.ListenerRunnable
import app.dispatch.CallbackDispatcher
import callbacks.TaskRunnable
import camera.CameraRuntime
import camera.InitResolver
import camera.ResultForwarder
import compat.app.ActivitySupport
import compat.content.ContextSupport
import concurrent.FutureAdapter
import errors.AuthStateException
import executors.ExecutorSource
import failures.Failures
import functions.Transformer
import futures.FutureUtils
import lookup.LookupHostApiImpl
import lookup.LookupMessages
import messaging.MessageChannel
import messaging.Reply
import paths.PathHostApiImpl
import paths.PathMessages
import provider.CameraProviderHolder
import provider.ContextBinder
import queries.ListHandler
import results.Results
import services.ServiceFinder
import signin.SignInMessages
import signin.SignInPlugin
import signin.SignInReply
import storage.RowDecoder
import webview.ClientCertRequestApi
import webview.CookieManagerApi
import webview.PermissionRequestApi
import webview.ReplyCallback
import webview.SslCertificateApi
import webview.ValueCallbackAdapter
import webview.ViewApi

/**
 * One instance serves one branch per method: `target` must already have the type that `channelId`
 * selects there, otherwise the cast throws `ClassCastException` before any reply is sent.
 */
class ChannelHandler(val target: Any, val channelId: Int):
    MessageChannel.CancelListener, MessageChannel.MessageHandler, Transformer {

    // ------------------------------
    // Transformer
    // ------------------------------
    override fun apply(x: Any?): Any {
        // Ids 0 and 1 have their own branches, and every other id takes the cursor-decoding
        // branch.
        when (channelId) {
            0 -> {
                val list = target as List<*>
                return (x as ListHandler).handle(list)
            }

            1 -> {
                val firestore = target as FirebaseFirestore
                val executor = x as Executor

                // The `Task` of `tcs` is returned at once, before the executor runs anything.
                // `tcs` goes into the `TaskRunnable` together with the Firestore instance, and no
                // other code here can complete it.
                val tcs = TaskCompletionSource<Any?>()
                executor.execute(
                    TaskRunnable(29, firestore, tcs)
                )
                return tcs.task
            }

            else -> {
                // A cursor passed here must already be positioned on a row whose column 0 is an
                // int key and column 1 is a blob; both go unchanged to `decode`.
                val loader = target as RowDecoder
                val row = x as Cursor
                val key = row.getInt(0)
                val bytes = row.getBlob(1)
                return loader.decode(key, bytes)
            }
        }
    }

    // ------------------------------
    // Billing result callback
    // ------------------------------
    fun onPurchaseResult(result: com.android.billingclient.api.a_2) {
        // `target` must be a `BillingMessages.Result`; the billing result `a_2` is converted and
        // always reported through `success`, since this method has no error path.
        val sink = target as BillingMessages.Result
        sink.success(BillingConverters.fromResult(result))
    }

    // ------------------------------
    // Message handlers
    // ------------------------------
    override fun onMethodCall(message: Any?, port: Reply) {
        // Camera, auth, path, lookup and availability branches expect an `ArrayList`, while the
        // webview branches accept any `List`; the elements sit at fixed positions.
        when (channelId) {

            // ------------------------------
            // 0: create a point
            // ------------------------------
            0 -> {
                val api = target as CameraApis.PointHostApi
                // On success slot 0 carries the result, or null for void calls. On failure the
                // whole list is replaced by the output of `wrapError`.
                var wrapped = ArrayList<Any?>()
                val args = message as ArrayList<*>
                // Casting to `Number` and then calling `toLong` accepts any boxed numeric type, so
                // an Int 5 and a Long 5 both reach `create` as 5L, while null stays null.
                val id = args[0] as Number?
                val x = args[1] as Double?
                val y = args[2] as Double?
                val size = args[3] as Double?
                val relatedId = args[4] as Number?
                try {
                    (api as PointHostApiImpl).create(
                        id?.toLong(),
                        x,
                        y,
                        size,
                        relatedId?.toLong()
                    )
                    wrapped.add(0, null)
                } catch (e: Throwable) {
                    wrapped = CameraApis.wrapError(e)
                }
                // Exactly one reply is sent, whether `create` succeeded or threw.
                port.reply(wrapped)
            }

            // ------------------------------
            // 2: get the camera provider instance
            // ------------------------------
            2 -> {
                val api = target as CameraApis.ProcessCameraProviderHostApi
                // The reply is not sent in this branch; this handler is given to the listener
                // below together with the port.
                val handler = ProviderInstanceReply(
                    ArrayList<Any?>(),
                    port
                )

                val impl = api as ProcessCameraProviderHostApiImpl
                // With no context the exception leaves `onMethodCall` before any reply is made.
                val context: Context = impl.context
                    ?: throw IllegalStateException("Context must be set to get ProcessCameraProvider instance.")
                val holder = CameraProviderHolder.INSTANCE
                // The provider future is created once and shared
                val providerFuture = synchronized(holder.lock) {
                    var future = holder.future
                    if (future == null) {
                        val runtime = CameraRuntime(context)
                        future = FutureAdapter.getFuture(InitResolver(1, holder, runtime))
                        holder.future = future
                    }
                    future
                }
                // The shared future is mapped through a `ContextBinder` for this call's context on
                // a background executor, so each caller gets its own transformed future.
                val transformed = FutureUtils.transform(
                    providerFuture,
                    ContextBinder(context),
                    ExecutorSource.executor()
                )
                // The listener runs on the main executor of `impl.context` once the transformed
                // future finishes, and it holds the impl, the future and the reply handler.
                transformed.addListener(
                    ListenerRunnable(impl, transformed, handler, 8),
                    ContextSupport.getMainExecutor(impl.context)
                )
            }

            // ------------------------------
            // 3: create
            // ------------------------------
            3 -> {
                val api = target as CameraApis.SelectorHostApi
                var wrapped = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val index = args[0] as Number?
                val facing = args[1]
                    ?.let { IntHelpers.copyPrefix(6)[it as Int] }
                    ?: 0

                try {
                    wrapped.add(
                        0,
                        (api as SelectorHostApiImpl).create(
                            index?.toLong(),
                            facing
                        )
                    )
                } catch (e: Throwable) {
                    wrapped = CameraApis.wrapError(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // 4: release()
            // ------------------------------
            4 -> {
                val api = target as CameraApis.ReleasableHostApi
                var wrapped = ArrayList<Any?>()
                // The id is the only argument; a null id reaches `release` as null.
                val number = (message as ArrayList<*>)[0] as Number?

                try {
                    (api as ReleasableHostApiImpl).release(
                        number?.toLong()
                    )
                    wrapped.add(0, null)
                } catch (e: Throwable) {
                    wrapped = CameraApis.wrapError(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // 5: request camera permissions
            // ------------------------------
            5 -> {
                val api = target as CameraApis.SystemServicesHostApi
                // When true, microphone permission is requested along with camera permission.
                val requestPermissions = (message as ArrayList<*>)[0] as Boolean?

                val replyHandler = PermissionsReply(
                    ArrayList<Any?>(),
                    port
                )

                val impl = api as SystemServicesHostApiImpl
                // A missing activity throws before any reply.
                if (impl.activity == null) {
                    throw IllegalStateException("Activity must be set to request camera permissions.")
                }
                val manager = impl.manager
                val activity: Activity? = impl.activity
                val registry = impl.permissionsRegistry
                // The `!!` throws if the flag arrived as null.
                val withAudio: Boolean = requestPermissions!!
                val callback = CallbackDispatcher(replyHandler, 28)
                // Only one request may be in flight at a time; a second call gets this error reply
                // while `ongoing` is set.
                if (manager.ongoing) {
                    callback.replyWithDetails(
                        "CameraPermissionsRequestOngoing",
                        "Another request is ongoing and multiple requests cannot be handled at once."
                    )
                } else if (ContextSupport.checkSelfPermission(activity, "android.permission.CAMERA") == 0
                    && (!withAudio
                            || ContextSupport.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0)
                ) {
                    callback.replyWithDetails(null, null)
                } else {
                    // The result listener is registered before the flag is set and the request is
                    // issued, so it is already in place when the activity delivers the permission
                    // result.
                    registry.addListener(
                        CameraPermissionsManager.ResultListener(ResultForwarder(12, manager, callback))
                    )
                    // Setting the flag before the request makes any overlapping call take the
                    // ongoing branch above.
                    manager.ongoing = true
                    // The permission array has two entries when audio is wanted and one otherwise.
                    ActivitySupport.requestPermissions(
                        activity,
                        if (withAudio)
                            arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        else
                            arrayOf("android.permission.CAMERA"),
                        9796
                    )
                }
            }

            // ------------------------------
            // 7: resolve sign-in
            // ------------------------------
            7 -> {
                val api = target as AuthMessages.ResolverHostApi
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val resolverName = args[0] as String?
                val credentialMessage = args[1] as AuthMessages.CredentialMessage?
                val assertionId = args[2] as String?
                val reply = ResolveSignInReply(wrapped, port)

                // Resolvers are looked up by name in a shared map; an unknown name produces an
                // error reply and starts no task.
                val resolver = AuthFactorHandler.resolvers[resolverName] as FactorResolver?
                if (resolver == null) {
                    reply.error(AuthErrors.convert(Exception("Resolver not found")))
                } else {
                    // A credential message takes priority over `assertionId`; if both are null, a
                    // null assertion is passed to `resolveSignIn`.
                    val assertion: FactorAssertion? =
                        if (credentialMessage != null) {
                            val credential = Credential.of(credentialMessage.id, credentialMessage.code)
                            CredentialAssertion(credential)
                        } else {
                            AuthFactorHandler.assertions[
                                assertionId
                            ] as FactorAssertion?
                        }

                    val task = resolver.resolveSignIn(assertion)

                    // The reply is sent later, when the resolve task completes.
                    task.addOnCompleteListener(ResolveCompletionListener(reply, 3))
                }
            }

            // ------------------------------
            // 8: enroll
            // ------------------------------
            8 -> {
                val api = target as AuthMessages.EnrollHostApi
                val args = message as ArrayList<*>
                val app = args[0] as AuthMessages.AppMessage?

                val assertionId = args[1] as String?
                val displayName = args[2] as String?

                val reply = EnrollReply(ArrayList<Any?>(), port)

                // `getEnroller` may throw `AuthStateException`; its error is sent through `reply`
                // and the early `return` stops any enroll task from starting.
                val enroller: FactorEnroller = try {
                    AuthFactorHandler.getEnroller(app)
                } catch (e: AuthStateException) {
                    reply.error(e)
                    return
                }
                // An unknown or null id yields a null assertion, which is passed on to `enroll`
                // unchanged.
                val assertion = AuthFactorHandler.assertions[
                    assertionId
                ] as FactorAssertion?

                val task = enroller.enroll(assertion, displayName)

                // The reply is sent later, when the enroll task completes.
                task.addOnCompleteListener(EnrollCompletionListener(reply, 2))
            }

            // ------------------------------
            // 9: signIn()
            // ------------------------------
            9 -> {
                val api = target as SignInMessages.SignInHostApi
                val reply = SignInReply(ArrayList<Any?>(), port)

                val delegate = api as SignInPlugin.Delegate
                // With no activity this throws before any reply.
                if (delegate.activity == null) {
                    throw IllegalStateException("signIn needs a foreground activity")
                }
                // The reply is stored as the pending `"signIn"` operation before the intent is
                // launched; this branch does not send it.
                delegate.setPendingOperation("signIn", reply, null, null, null, null)
                val intent: Intent = delegate.signInClient.createSignInIntent()
                delegate.activity!!.startActivityForResult(intent, 53293)
            }

            // ------------------------------
            // 11: cache directory path
            // ------------------------------
            11 -> {
                val api = target as PathMessages.PathHostApi
                var wrapped = ArrayList<Any?>()

                try {
                    // On success slot 0 holds the path string of the cache directory.
                    wrapped.add(0, (api as PathHostApiImpl).context.cacheDir.path)
                } catch (e: Throwable) {
                    wrapped = PathMessages.wrapError(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // 12: query
            // ------------------------------
            12 -> {
                val api = target as LookupMessages.LookupHostApi
                var wrapped = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val title = args[0] as String?
                val body = args[1] as String?

                try {
                    // Title and body go to `query` as they are, nulls included.
                    wrapped.add(0, (api as LookupHostApiImpl).query(title, body))
                } catch (e: Throwable) {
                    wrapped = LookupMessages.wrapError(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // 13: service availability
            // ------------------------------
            13 -> {
                val api = target as AvailabilityMessages.AvailabilityHostApi
                var wrapped = ArrayList<Any?>()

                try {
                    // Availability is true exactly when `ServiceFinder.find` returns a non-null
                    // value for this context, an empty list and `false`.
                    val granted =
                        ServiceFinder
                            .find(
                                (api as AvailabilityHostApiImpl).context,
                                emptyList<String>(),
                                false
                            ) != null

                    wrapped.add(0, granted)
                } catch (e: Throwable) {
                    wrapped = AvailabilityMessages.wrapError(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // 14: cancel a client certificate request
            // ------------------------------
            14 -> {
                val api = target as ClientCertRequestApi
                // The webview branches wrap results with `Results.wrap` and failures with
                // `Failures.wrap`, not with the per-API `wrapError` helpers.
                val request = (message as List<Any?>)[0] as ClientCertRequest

                val wrapped = try {
                    request.cancel()
                    Results.wrap(null)
                } catch (e: Throwable) {
                    Failures.wrap(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // 15: remove all cookies
            // ------------------------------
            15 -> {
                val api = target as CookieManagerApi
                val manager = (message as List<Any?>)[0] as CookieManager

                // The reply reaches the port when `removeAllCookies` invokes the adapted callback,
                // not when this method returns.
                val handler = ReplyCallback(port, 0)

                manager.removeAllCookies(
                    ValueCallbackAdapter(handler)
                )
            }

            // ------------------------------
            // 16: grant a permission request
            // ------------------------------
            16 -> {
                val api = target as PermissionRequestApi
                val list = message as List<Any?>
                val request = list[0] as PermissionRequest
                val resources = list[1] as List<String>

                val wrapped = try {
                    // The granted resources are passed as an array built from the list, in the
                    // same order.
                    request.grant(resources.toTypedArray())
                    Results.wrap(null)
                } catch (e: Throwable) {
                    Failures.wrap(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // 17: certificate start of validity
            // ------------------------------
            17 -> {
                val api = target as SslCertificateApi
                val cert = (message as List<Any?>)[0] as SslCertificate

                val wrapped = try {
                    // A certificate without this date replies with null; otherwise the reply is
                    // the date's milliseconds since the epoch.
                    val validNotBeforeDate = cert.validNotBeforeDate
                    Results.wrap(validNotBeforeDate?.time)
                } catch (e: Throwable) {
                    Failures.wrap(e)
                }

                port.reply(wrapped)
            }

            // ------------------------------
            // Other: scroll a view
            // ------------------------------
            else -> {
                val api = target as ViewApi
                val list = message as List<Any?>
                val source = list[0] as View
                // Both offsets arrive as `Long`; `toInt` below keeps only the low 32 bits, so
                // 4294967297L scrolls to 1.
                val scrollX = list[1] as Long
                val scrollY = list[2] as Long

                val wrapped = try {
                    source.scrollTo(scrollX.toInt(), scrollY.toInt())
                    Results.wrap(null)
                } catch (e: Throwable) {
                    Failures.wrap(e)
                }

                port.reply(wrapped)
            }
        }
    }

    // ------------------------------
    // Replies
    // ------------------------------
    override fun onCancel(arguments: Any?) {
        val reply = target

        // Every id other than 1 sends a null reply through the callback reply held in `target`.
        when (channelId) {
            1 -> (reply as CameraApis.ObserverFlutterApi.Reply) as EmptyReply
            else ->
                (reply as CameraApis.CallbackFlutterApi.Reply)
                    .reply(null)

        }
    }
}
