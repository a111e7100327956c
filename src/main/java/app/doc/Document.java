/*
 * Pairs a document key with a lookup state. An UNKNOWN document answers false to both
 * isFoundDocument and isNoDocument.
 */
package app.doc;

/** A looked-up document: found, known to be missing, or of unknown state. */
public class Document {
  public static final int FOUND = 1, NO_DOCUMENT = 2, UNKNOWN = 3;
  public final DocumentKey key;
  public final int state;

  public Document(DocumentKey key, int state) {
    this.key = key;
    this.state = state;
  }

  public DocumentKey getKey() {
    return key;
  }

  public boolean isFoundDocument() {
    return state == FOUND;
  }

  public boolean isNoDocument() {
    return state == NO_DOCUMENT;
  }
}
