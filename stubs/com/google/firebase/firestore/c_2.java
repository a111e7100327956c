// Stand-in for the database library's document reference.
package com.google.firebase.firestore;

import app.doc.DocumentKey;

public class c_2 {
    public final DocumentKey a;
    public final FirebaseFirestore b;

    public c_2(DocumentKey a, FirebaseFirestore b) {
        this.a = a;
        this.b = b;
    }
}
