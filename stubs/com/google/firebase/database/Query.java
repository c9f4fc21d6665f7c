/*
 * Stand-in for the Firebase Realtime Database SDK's Query: a path in the in-memory database of
 * FirebaseDatabase, which value listeners are added to and removed from.
 */
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase mDatabase;
    final String mPath;

    Query(FirebaseDatabase database, String path) {
        mDatabase = database;
        mPath = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.addListener(mPath, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.removeListener(mPath, listener);
    }
}
