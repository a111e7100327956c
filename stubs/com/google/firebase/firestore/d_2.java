// Stand-in for the database library's document snapshot.
package com.google.firebase.firestore;

import app.doc.Document;
import app.doc.DocumentKey;

/**
 * Accepts a null firestore or key, unlike the library's snapshot, which rejects both.
 */
public class d_2 {
  public final FirebaseFirestore firestore;
  public final DocumentKey key;
  public final Document document;
  public final boolean fromCache, hasPendingWrites;

  public d_2(FirebaseFirestore firestore, DocumentKey key, Document document, boolean fromCache, boolean hasPendingWrites) {
    this.firestore = firestore;
    this.key = key;
    this.document = document;
    this.fromCache = fromCache;
    this.hasPendingWrites = hasPendingWrites;
  }
}
