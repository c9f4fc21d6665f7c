/*
 * Stand-in for the Firebase Realtime Database SDK's DatabaseReference: a path in the in-memory
 * database of FirebaseDatabase that can be written; setValue(null) deletes what is there.
 */
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(mDatabase, FirebaseDatabase.normalize(mPath + "/" + pathString));
    }

    public void setValue(Object value) {
        // Returns no Task, unlike the SDK.
        mDatabase.write(mPath, value);
    }
}
