// Stand-in for the database client: keeps its documents locally, no server.
package com.google.firebase.firestore;

import java.util.HashMap;

public class FirebaseFirestore {
  public final HashMap<String, Object> documents = new HashMap<>();

  public void clearPersistence() {
    documents.clear();
  }
}
