/*
 * Stand-in for the Firebase Realtime Database SDK's FirebaseDatabase: a small in-memory database
 * with no server. One tree of values per process; references write it with setValue, and value
 * listeners get the value at their path, posted to the main looper, when added and after each
 * write at, under or above their path. Work is logged under "FirebaseDatabase".
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final String TAG = "FirebaseDatabase";
    private static FirebaseDatabase mInstance = null;

    // The whole tree: a HashMap of children, a leaf value, or null when empty.
    private Object mRoot = null;
    private final List<Registration> mRegistrations = new ArrayList<>();

    private static final class Registration {
        final String mPath;
        final ValueEventListener mListener;

        Registration(String path, ValueEventListener listener) {
            mPath = path;
            mListener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseDatabase();
        }
        return mInstance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    // "/a//b/" -> "a/b"; the root is "".
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : (path == null ? "" : path).split("/")) {
            if (!part.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(part);
            }
        }
        return out.toString();
    }

    synchronized void write(String path, Object value) {
        Object stored = toStored(value);
        String[] parts = path.isEmpty() ? new String[0] : path.split("/");
        mRoot = put(mRoot, parts, 0, stored);
        Log.d(TAG, "setValue /" + path + " " + stored);
        for (Registration r : mRegistrations) {
            // This fires even when the value is unchanged, while the SDK raises events only when
            // data actually changes.
            if (related(r.mPath, path)) {
                post(r);
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        Registration r = new Registration(path, listener);
        mRegistrations.add(r);
        Log.d(TAG, "addValueEventListener /" + path);
        post(r);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        mRegistrations.removeIf(r -> r.mPath.equals(path) && r.mListener == listener);
        Log.d(TAG, "removeEventListener /" + path);
    }

    // Posts the value the path has now; dropped if the registration is gone by then.
    private void post(final Registration r) {
        final Object value = read(r.mPath);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!mRegistrations.contains(r)) {
                    return;
                }
            }
            Log.d(TAG, "onDataChange /" + r.mPath + " " + value);
            r.mListener.onDataChange(new DataSnapshot(value));
        });
    }

    private Object read(String path) {
        Object node = mRoot;
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof HashMap ? ((HashMap<?, ?>) node).get(part) : null;
        }
        return copy(node);
    }

    // Returns the node with value put at parts[i..]; empty maps are removed, as in Firebase.
    private static Object put(Object node, String[] parts, int i, Object value) {
        if (i == parts.length) {
            return value;
        }
        if (value == null && !(node instanceof HashMap)) {
            return node;
        }
        @SuppressWarnings("unchecked")
        HashMap<String, Object> map = node instanceof HashMap
                ? (HashMap<String, Object>) node : new HashMap<>();
        Object child = put(map.get(parts[i]), parts, i + 1, value);
        if (child == null) {
            map.remove(parts[i]);
        } else {
            map.put(parts[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean related(String a, String b) {
        return a.equals(b) || a.isEmpty() || b.isEmpty()
                || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    // The types Firebase keeps: whole numbers as Long, fractions as Double, maps as HashMap.
    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toStored(e.getValue());
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Lists and plain objects are refused here, while the SDK stores both and throws
        // DatabaseException for other types.
        throw new IllegalArgumentException("setValue cannot store a " + value.getClass().getName());
    }

    static Object copy(Object node) {
        if (!(node instanceof HashMap)) {
            return node;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : ((HashMap<?, ?>) node).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map;
    }
}
