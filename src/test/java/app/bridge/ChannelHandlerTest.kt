/*
 * Tests ChannelHandler, which picks its behaviour from a kind number and from the method called.
 * Most tests send a positional argument list through a Messenger to the handler under the channel
 * name "c" and read the answer recorded in got. A success answer is a one-element list holding the
 * value, or null (ok). An error answer is a list whose second element is the exception's class
 * name. Robolectric supplies the application, an activity, and shadows for the main looper, the
 * package manager and permissions.
 */
package app.bridge

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.content.pm.*
import android.database.MatrixCursor
import android.net.http.SslCertificate
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.*
import app.camera.LensFacingFilter
import app.camera.usecase.CameraFilterSet
import app.messaging.MessageChannel.Messenger
import auth.*
import authplugin.AuthFactorHandler as H
import authplugin.AuthMessages.*
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import signin.*
import webview.*
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {
    val ctx = RuntimeEnvironment.getApplication()
    val act = Robolectric.buildActivity(Activity::class.java).get()
    val im = InstanceManager().apply { addInstance(1, "cam") }
    val got = ArrayList<Any?>()
    val ok = listOf(null)

    /**
     * Builds a fresh Messenger per call and returns the last recorded answer. If the handler
     * answers later, that is an earlier answer or null, which is why some tests read got directly.
     */
    fun call(t: Any, k: Int, vararg a: Any?): Any? {
        Messenger().apply { handlers["c"] = ChannelHandler(t, k) }.send("c", arrayListOf(*a)) { got.add(it) }
        return got.lastOrNull()
    }

    /**
     * Index 0 of an answer is the success value; index 1 of an error answer is the exception's
     * class name.
     */
    fun item(r: Any?, i: Int = 0) = (r as List<*>)[i]

    /**
     * Kind 0 applies the ListHandler to the held list, so size 2 comes back.
     */
    @Test fun apply0MapsList() = assertEquals(2, ChannelHandler(listOf(1, 2), 0).apply(queries.ListHandler { it.size }))

    /**
     * A direct executor runs the task at once, so it is already successful and the documents map
     * empty when checked.
     */
    @Test fun apply1StartsFirestoreTask() {
        val f = FirebaseFirestore().apply { documents["a"] = 1 }
        assertTrue((ChannelHandler(f, 1).apply(java.util.concurrent.Executor { it.run() }) as Task<*>).isSuccessful && f.documents.isEmpty())
    }

    /**
     * moveToFirst positions the cursor on its only row; key 7 plus a one-byte array gives 8.
     */
    @Test fun applyElseDecodesRow() {
        val c = MatrixCursor(arrayOf("k", "b")).apply { addRow(arrayOf(7, byteArrayOf(1))); moveToFirst() }
        assertEquals(8, ChannelHandler(storage.RowDecoder { k, b -> k + b!!.size }, 2).apply(c))
    }

    /**
     * Result code 6 and message "e" reach the callback as the list [6, "e"].
     */
    @Test fun onPurchaseResultConverts() {
        ChannelHandler(billing.BillingMessages.Result { got.add(it) }, 0).onPurchaseResult(com.android.billingclient.api.a_2(6, "e"))
        assertEquals(listOf(6, "e"), got[0])
    }

    /**
     * The arguments are id 5, three doubles and id 1. The Point stored under 5 refers to "cam",
     * the instance held under id 1.
     */
    @Test fun kind0CreatesPoint() {
        assertEquals(ok, call(PointHostApiImpl(im), 0, 5, .1, .2, .3, 1))
        assertEquals("cam", (im.getInstance(5) as Point).camera)
    }

    /**
     * The provider arrives through the main looper, so it is idled before got is read.
     */
    @Test fun kind2GetsProvider() {
        call(ProcessCameraProviderHostApiImpl(ctx), 2)
        shadowOf(getMainLooper()).idle()
        assertSame(ctx, (item(got[0]) as provider.CameraProviderHolder).context)
    }

    /**
     * Passing 1 yields a single filter with lensFacing 2, and the selector is also stored under id
     * 4.
     */
    @Test fun kind3CreatesSelector() {
        val s = item(call(SelectorHostApiImpl(im), 3, 4, 1)) as CameraFilterSet
        assertEquals(2, (s.filters.single() as LensFacingFilter).lensFacing)
        assertSame(s, im.getInstance(4))
    }

    @Test fun kind4Releases() {
        assertEquals(ok, call(ReleasableHostApiImpl(im), 4, 1))
        assertNull(im.getInstance(1))
    }

    /**
     * The first call starts a request with code 9796 and does not answer yet. A second call while
     * it is pending answers with CameraPermissionsRequestOngoing in got[0]. Granting both
     * permissions (0 per result) then answers the first call with ok in got[1]. Once CAMERA is
     * granted, a call with false answers ok at once.
     */
    @Test fun kind5RequestsPermissions() {
        val reg = PermissionsRegistry()
        val api = SystemServicesHostApiImpl(act, reg)
        call(api, 5, true)
        assertEquals(9796, shadowOf(act).lastRequestedPermission.requestCode)
        assertEquals("CameraPermissionsRequestOngoing", (item(call(api, 5, true)) as Messages.ErrorInfo).code)
        reg.onRequestPermissionsResult(9796, arrayOf(CAMERA, RECORD_AUDIO), intArrayOf(0, 0))
        shadowOf(ctx).grantPermissions(CAMERA)
        assertEquals(listOf(ok, ok), listOf(got[1], call(api, 5, false)))
    }

    /**
     * Resolver "r" turns the credential message into an assertion that carries code "c".
     */
    @Test fun kind7ResolvesSignIn() {
        H.resolvers["r"] = FactorResolver()
        assertEquals("c", (item(call(H, 7, "r", CredentialMessage("i", "c"), null)) as CredentialAssertion).credential.code)
    }

    /**
     * Enrolling assertion "k" under the name "phone" stores that same assertion in the enroller's
     * factors.
     */
    @Test fun kind8Enrolls() {
        val e = FactorEnroller().also { H.enrollers["app"] = it }
        H.assertions["k"] = FactorAssertion()
        assertEquals(ok, call(H, 8, AppMessage("app"), "k", "phone"))
        assertSame(H.assertions["k"], e.factors["phone"])
    }

    /**
     * Sign-in records "signIn" as pending and starts an activity for result with code 53293.
     */
    @Test fun kind9StartsSignIn() {
        val d = SignInPlugin.Delegate(act, SignInClient())
        call(d, 9)
        assertEquals("signIn", d.pending!![0])
        assertEquals(53293, shadowOf(act).nextStartedActivityForResult.requestCode)
    }

    @Test fun kind11CachePath() = assertEquals(listOf(ctx.cacheDir.path), call(paths.PathHostApiImpl(ctx), 11))

    /**
     * Looking up key "t" answers the stored 5; the second argument does not change the result
     * here.
     */
    @Test fun kind12Query() = assertEquals(listOf(5), call(lookup.LookupHostApiImpl().apply { entries["t"] = 5 }, 12, "t", "b"))

    /**
     * Availability is true once a service resolves ServiceFinder.ACTION.
     */
    @Test fun kind13Availability() {
        val r = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "p" } }
        shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent(services.ServiceFinder.ACTION), r)
        assertEquals(listOf(true), call(availability.AvailabilityHostApiImpl(ctx), 13))
    }

    /**
     * cancel's check throws IllegalStateException when done is already true, which the error-path
     * test relies on.
     */
    class Req(var done: Boolean) : ClientCertRequest() {
        override fun cancel() { check(!done); done = true }
        override fun getKeyTypes() = null; override fun getPrincipals() = null; override fun getHost() = ""
        override fun getPort() = 0; override fun ignore() {}; override fun proceed(k: PrivateKey?, c: Array<X509Certificate>?) {}
    }

    @Test fun kind14CancelsCertRequest() {
        val r = Req(false)
        assertEquals(ok, call(ClientCertRequestApi(), 14, r))
        assertTrue(r.done)
    }

    @Test fun kind15RemovesCookies() = assertEquals(listOf(true), call(CookieManagerApi(), 15, CookieManager.getInstance()))

    /**
     * grant records the resources before the ok answer, so got ends as [["a"], ok].
     */
    @Test fun kind16GrantsPermission() {
        call(PermissionRequestApi(), 16, object : PermissionRequest() {
            override fun getOrigin() = null; override fun getResources() = null; override fun deny() {}
            override fun grant(r: Array<String>) { got.add(r.toList()) }
        }, listOf("a"))
        assertEquals(listOf(listOf("a"), ok), got)
    }

    /**
     * The certificate's start date, Date(5), comes back as the long 5.
     */
    @Test fun kind17CertNotBefore() =
        assertEquals(listOf(5L), call(SslCertificateApi(), 17, SslCertificate("a", "b", Date(5), Date(9))))

    /**
     * Any other kind, here 1, scrolls the view; arguments 3 and 4 leave scrollX at 3.
     */
    @Test fun elseScrollsView() {
        val v = View(ctx)
        assertEquals(ok, call(ViewApi(), 1, v, 3L, 4L))
        assertEquals(3, v.scrollX)
    }

    /**
     * Kind 1 onCancel only casts its target, so a target of the wrong type throws
     * ClassCastException.
     */
    @Test fun onCancel1CastsOnly() {
        ChannelHandler(callbacks.EmptyReply(), 1).onCancel(null)
        assertThrows(ClassCastException::class.java) { ChannelHandler(object : CameraApis.ObserverFlutterApi.Reply {}, 1).onCancel(null) }
    }

    /**
     * The handler serves as the send callback. The unregistered name answers null, and that null
     * reaches the wrapped reply.
     */
    @Test fun onCancelElseRepliesNull() {
        Messenger().send("none", null, ChannelHandler(CameraApis.CallbackFlutterApi.Reply { got.add(it) }, 0))
        assertEquals(ok, got)
    }

    /**
     * A null activity throws IllegalStateException directly instead of answering. A denied request
     * answers CameraPermissionsDenied and clears ongoing. A null id, an already-cancelled request
     * and an unknown resolver each answer with their exception's name.
     */
    @Test fun errorPaths() {
        assertThrows(IllegalStateException::class.java) { call(SystemServicesHostApiImpl(null, PermissionsRegistry()), 5, false) }
        val reg = PermissionsRegistry()
        val api = SystemServicesHostApiImpl(act, reg).apply { call(this, 5, false) }
        reg.onRequestPermissionsResult(9796, arrayOf(), intArrayOf())
        assertEquals("CameraPermissionsDenied", (item(got.last()) as Messages.ErrorInfo).code)
        assertFalse(api.manager.ongoing)
        assertEquals("NullPointerException", item(call(PointHostApiImpl(im), 0, null, 0.0, 0.0, 0.0, null), 1))
        assertEquals("IllegalStateException", item(call(ClientCertRequestApi(), 14, Req(true)), 1))
        assertEquals("AuthStateException", item(call(H, 7, "none", null, null), 1))
    }
}
