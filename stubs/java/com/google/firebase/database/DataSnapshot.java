// Stand-in for the Firebase Realtime Database SDK: a fixed copy of one node of the in-memory database.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    /** A String, Boolean, Long, Double, a Map of children (never empty), or null when absent. */
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        List<String> parts = MemoryTree.split(path);
        Object node = value;
        for (String part : parts) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(parts.isEmpty() ? key : parts.get(parts.size() - 1), node);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** The value as stored: String, Boolean, Long, Double, a Map of children, or null. */
    public Object getValue() {
        return MemoryTree.copy(value);
    }

    /** The value as the given type: itself, a converted number, or a Map; other types throw. */
    public <T> T getValue(Class<T> type) {
        // Unlike the SDK, which can also build a bean class or a List from the children, this stub
        // never does, so asking for such a type throws.
        return MemoryTree.convert(MemoryTree.copy(value), type);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
