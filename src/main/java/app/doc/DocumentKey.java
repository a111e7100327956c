/*
 * Holds a document's path, fixed at construction.
 */
package app.doc;

public class DocumentKey {
  public final String path;

  public DocumentKey(String path) {
    this.path = path;
  }
}
