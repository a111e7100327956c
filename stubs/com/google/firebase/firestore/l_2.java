// Stand-in for the database library's transaction.
package com.google.firebase.firestore;

public class l_2 {
  public final FirebaseFirestore b;

  public l_2(FirebaseFirestore b) {
    this.b = b;
  }
}
