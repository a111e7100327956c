/*
 * Checks that invoking ReportFullyDrawnAction on a resumed HostActivity reports it fully drawn, as
 * recorded by the Robolectric activity shadow.
 */
package app.runnable

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportFullyDrawnActionTest {
    @Test fun invokeReportsFullyDrawn() =
        Robolectric.buildActivity(HostActivity::class.java).setup().get().let { ReportFullyDrawnAction(it)(); assertTrue(shadowOf(it).reportFullyDrawn) }
}
