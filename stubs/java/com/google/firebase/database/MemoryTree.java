// Stand-in for the Firebase Realtime Database SDK: the in-memory tree behind FirebaseDatabase
// (nested maps, children ordered as Firebase orders keys) and its value listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class MemoryTree {
    static final List<String> ROOT = Collections.emptyList();

    /** Keys that are small non-negative integers come first, in numeric order; then the rest, as text. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        // Firebase sorts every key that parses as a 32-bit integer numerically, but here only 0
        // and numbers of up to nine digits without a leading zero count, so keys such as -5 or
        // 1000000000 sort as text.
        boolean aInt = isIndex(a);
        boolean bInt = isIndex(b);
        if (aInt && bInt) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        if (aInt != bInt) {
            return aInt ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private static final Object LOCK = new Object();
    private static TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private static final List<Registration> registrations = new ArrayList<>();
    private static int generation;
    private static long lastPushTime;
    private static int pushCounter;

    private MemoryTree() {
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            // Unlike the SDK, which throws a DatabaseException for paths and keys that contain
            // '.', '#', '$', '[' or ']', no part is checked here, and map keys passed to setValue
            // are not checked either.
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    static String newPushKey() {
        synchronized (LOCK) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                pushCounter++;
            } else {
                lastPushTime = now;
                pushCounter = 0;
            }
            return String.format("-%013d%06d", now, pushCounter);
        }
    }

    static void reset() {
        synchronized (LOCK) {
            root = new TreeMap<>(KEY_ORDER);
            for (Registration registration : registrations) {
                registration.active = false;
            }
            registrations.clear();
            generation++;
        }
    }

    static void set(List<String> path, Object value) {
        Object stored = toStored(value);
        List<Runnable> events = new ArrayList<>();
        synchronized (LOCK) {
            List<Registration> affected = new ArrayList<>();
            List<Object> before = new ArrayList<>();
            for (Registration registration : registrations) {
                if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                    affected.add(registration);
                    before.add(copy(get(registration.path)));
                }
            }
            write(path, stored);
            for (int i = 0; i < affected.size(); i++) {
                Registration registration = affected.get(i);
                Object after = get(registration.path);
                if (!Objects.equals(before.get(i), after)) {
                    events.add(delivery(registration, registration.path, registration.listener));
                }
            }
        }
        for (Runnable event : events) {
            post(event);
        }
    }

    static void addListener(List<String> path, ValueEventListener listener) {
        Runnable event;
        synchronized (LOCK) {
            Registration registration = new Registration(path, listener);
            registrations.add(registration);
            event = delivery(registration, path, listener);
        }
        post(event);
    }

    static void removeListener(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration registration = registrations.get(i);
                if (registration.listener == listener && registration.path.equals(path)) {
                    registration.active = false;
                    registrations.remove(i);
                }
            }
        }
    }

    static void readOnce(List<String> path, ValueEventListener listener) {
        Runnable event;
        synchronized (LOCK) {
            event = delivery(null, path, listener);
        }
        post(event);
    }

    /** Must hold LOCK: takes the snapshot now and hands it over later, if still wanted. */
    private static Runnable delivery(Registration registration, List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(get(path)));
        int sentGeneration = generation;
        return () -> {
            synchronized (LOCK) {
                if (sentGeneration != generation || (registration != null && !registration.active)) {
                    return;
                }
            }
            listener.onDataChange(snapshot);
        };
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static boolean isIndex(String key) {
        return key.matches("0|[1-9][0-9]{0,8}");
    }

    private static Object get(List<String> path) {
        Object node = root;
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        // Only the root can be an empty map: an empty database has no value.
        return node instanceof Map && ((Map<?, ?>) node).isEmpty() ? null : node;
    }

    @SuppressWarnings("unchecked")
    private static void write(List<String> path, Object stored) {
        if (path.isEmpty()) {
            root = stored instanceof TreeMap ? (TreeMap<String, Object>) stored : new TreeMap<>(KEY_ORDER);
            return;
        }
        List<TreeMap<String, Object>> parents = new ArrayList<>();
        TreeMap<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof TreeMap)) {
                if (stored == null) {
                    return;
                }
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(path.get(i), next);
            }
            node = (TreeMap<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (stored == null) {
            node.remove(last);
        } else {
            node.put(last, stored);
        }
        // Firebase keeps no empty nodes: drop parents left without children.
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    /** Turns a value given to setValue into the stored form; null for nothing to store. */
    private static Object toStored(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        // The SDK refuses Character values and stores enums by name(); here both are stored
        // through toString(), which for an enum gives something other than name() only when
        // toString is overridden.
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                double d = number.doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.0e18 ? (Object) (long) d : (Object) d;
            }
            return number.longValue();
        }
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(children, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(children, String.valueOf(index++), item);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(children, String.valueOf(i), Array.get(value, i));
            }
        } else {
            beanToChildren(value, children);
        }
        return children.isEmpty() ? null : children;
    }

    private static void putChild(TreeMap<String, Object> children, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) {
            children.put(key, stored);
        }
    }

    private static void beanToChildren(Object bean, TreeMap<String, Object> children) {
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                }
                if (property != null) {
                    putChild(children, Character.toLowerCase(property.charAt(0)) + property.substring(1),
                            method.invoke(bean));
                }
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !children.containsKey(field.getName())) {
                    putChild(children, field.getName(), field.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store a " + bean.getClass().getName(), e);
        }
    }

    /** A deep copy of a stored value; maps come back as ordered, independent LinkedHashMaps. */
    static Object copy(Object value) {
        // Unlike the SDK, whose getValue() can return a List for children with mostly consecutive
        // integer keys, this stub always gives children back as Maps.
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (boxed == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (boxed == Long.class) {
                return (T) Long.valueOf(number.longValue());
            }
            if (boxed == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (boxed == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
            if (boxed == Short.class) {
                return (T) Short.valueOf(number.shortValue());
            }
            if (boxed == Byte.class) {
                return (T) Byte.valueOf(number.byteValue());
            }
        }
        throw new IllegalArgumentException("Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return type;
    }
}
