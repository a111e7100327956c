/*
 * Checks IntHelpers, whose functions take 1-based ordinals. Zero, and values past the covered
 * range, make the checked helpers throw NullPointerException. copyPrefix copies the leading values
 * of the shared numbers array.
 */
package app.dispatch

import app.dispatch.IntHelpers.*
import org.junit.Assert.*
import org.junit.Test

class IntHelpersTest {
    @Test fun isEqualCheckedComparesValues() = assertEquals(true to false, isEqualChecked(2, 2) to isEqualChecked(2, 0))

    /**
     * appendPair returns the builder it was given, so both the result and the builder's text read
     * "a3,".
     */
    @Test fun appendPairAppendsNumberAndSeparator() = StringBuilder("a").let { assertEquals("a3," to "a3,", appendPair(it, 3, ",") to "$it") }

    /**
     * decrementChecked(3) gives 2.
     */
    @Test fun decrementCheckedGivesOrdinal() = assertEquals(2, decrementChecked(3))
    @Test fun subtractCheckedComparesOrdinals() = assertEquals(-2, subtractChecked(1, 3))

    /**
     * The result is a copy: writing 9 into it leaves numbers[0] at 1.
     */
    @Test fun copyPrefixCopiesFirstValues() {
        val a = copyPrefix(6)
        assertArrayEquals(intArrayOf(1, 2, 3, 4, 5, 6), a)
        a[0] = 9
        assertEquals(1, numbers[0])
    }

    @Test fun zeroOrPast29Throws() {
        for (f in listOf({ isEqualChecked(0, 1) }, { decrementChecked(0) }, { subtractChecked(1, 0) }, { subtractChecked(0, 1) }))
            assertThrows(NullPointerException::class.java) { f() }
        // A prefix of 30 runs past the array and throws index out of bounds.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { copyPrefix(30) }
    }
}
