package app.text;

import java.util.Iterator;
import app.iteration.ItemSequence;

/**
 * A collection of text chunks.
 */
public final class TextChunks implements ItemSequence<String>
{
    /** The text from which the chunks are derived. */
    public final CharSequence text;
    
    /**
     * Construct an instance.
     * 
     * @param text the text from which the chunks are derived
     */
    public TextChunks(String text)
    {
        // Accepts only a String, although the field is a CharSequence.
        this.text = text; 
    }
    
    @Override public final Iterator<String> iterator()
    {
        // Each call returns a new iterator over the same stored text.
        return new TextChunkIterator(text); 
    }
}
