/*
 * Splits text lazily into whitespace-separated chunks. Because the constructor and every next skip
 * trailing whitespace, pos always sits at the start of a chunk or at the end of the text. For "
 * ab c " next gives "ab" and then "c"; empty or all-whitespace text has no chunks.
 */
package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the chunks of a text: its runs of non-whitespace characters, in order. */
final class TextChunkIterator implements Iterator<String> {
    private final CharSequence text;
    private int pos;

    TextChunkIterator(CharSequence text) {
        this.text = text;
        skip(true);
    }

    /**
     * With space true the loop skips whitespace; with false it skips a chunk.
     */
    private void skip(boolean space) {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)) == space) pos++;
    }

    @Override public boolean hasNext() {
        return pos < text.length();
    }

    @Override public String next() {
        if (!hasNext()) throw new NoSuchElementException();
        int start = pos;
        skip(false);
        String chunk = text.subSequence(start, pos).toString();
        skip(true);
        return chunk;
    }
}
