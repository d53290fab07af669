// Stand-in for the Firebase Realtime Database SDK: one in-memory database in this process (a tree
// of nested maps, see MemoryTree); no server, no persistence.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        // Unlike the SDK, this needs no initialized FirebaseApp and never throws.
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(MemoryTree.ROOT);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(MemoryTree.split(path));
    }

    /** For tests only: empties the database and drops every listener, including pending callbacks. */
    public static void resetForTests() {
        MemoryTree.reset();
    }
}
