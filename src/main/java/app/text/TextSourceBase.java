package app.text;

import app.core.BaseElement;

/**
 * Base class for a source of text.
 */
public class TextSourceBase extends BaseElement
{
    /** Construct an instance. */
    protected TextSourceBase()
    {
        // Every text source passes null to the BaseElement constructor.
        super(null);
    }
}
