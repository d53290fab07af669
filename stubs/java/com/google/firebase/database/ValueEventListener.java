// Stand-in for the Firebase Realtime Database SDK: told the value of a node, and again each time it changes.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
