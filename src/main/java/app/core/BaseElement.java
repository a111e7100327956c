/*
 * The parent is fixed at construction and may be null.
 */
package app.core;

/** Base of the elements of a document; each may have a parent element. */
public class BaseElement {
    public final BaseElement parent;

    public BaseElement(BaseElement parent) {
        this.parent = parent;
    }
}
