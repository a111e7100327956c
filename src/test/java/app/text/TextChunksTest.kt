/*
 * TextChunks must yield the words between spaces and newlines, with no empty ones, and the same
 * words on every iteration.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Test

class TextChunksTest {
    @Test fun iteratorGivesChunks() {
        val t = TextChunks("  one two\n three ")
        assertEquals(listOf("one", "two", "three"), t.toList())
        assertEquals(t.toList(), t.toList())
    }
}
