/*
 * Checks that addSuppressed(cause, e) leaves e as the only suppressed exception on cause.
 */
package app.suppression

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddSuppressedStrategyTest {
    @Test fun addSuppressedAttachesException() {
        val cause = Exception()
        val e = Exception()
        AddSuppressedStrategy().addSuppressed(cause, e)
        assertSame(e, cause.suppressed.single())
    }
}
