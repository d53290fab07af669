// Stand-in for the Firebase Realtime Database SDK: a location in the in-memory database. Writes
// change the tree at once; listeners hear of them later on the main thread, as the SDK reports them.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(MemoryTree.split(pathString));
        return new DatabaseReference(childPath);
    }

    /** A child with a new unique key that sorts after the keys pushed before it (nothing is written). */
    public DatabaseReference push() {
        // Unlike SDK push keys, these keys contain no random part.
        return child(MemoryTree.newPushKey());
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Stores a String, Boolean, number, Map, List/array or bean (public getters and fields); null
     * removes the node. Whole numbers are stored as Long.
     */
    public void setValue(Object value) {
        // Unlike the SDK, where setValue and removeValue return a Task, these methods return
        // nothing, so no write completion can be awaited.
        MemoryTree.set(path, value);
    }

    public void removeValue() {
        MemoryTree.set(path, null);
    }

    /** Sends the current value, then the value after each change under this location. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        MemoryTree.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        MemoryTree.removeListener(path, listener);
    }

    /** Sends the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MemoryTree.readOnce(path, listener);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
