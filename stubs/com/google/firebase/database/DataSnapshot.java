/*
 * Stand-in for the Firebase Realtime Database SDK's DataSnapshot: the value at a path when it was
 * taken. getValue() gives a fresh copy each time: maps as HashMap, whole numbers as Long, null
 * where there is no value.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object mValue;

    DataSnapshot(Object value) {
        mValue = value;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(mValue);
    }
}
