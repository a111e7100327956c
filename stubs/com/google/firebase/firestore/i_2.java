// Stand-in for the database client's snapshot wrapper: result a of firestore b.
package com.google.firebase.firestore;

public class i_2 {
    public final ze.g0_2 a;
    public final FirebaseFirestore b;

    public i_2(ze.g0_2 a, FirebaseFirestore b) {
        this.a = a;
        this.b = b;
    }
}
