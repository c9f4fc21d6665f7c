/*
 * Stand-in for the Firebase Realtime Database SDK's DatabaseError. The in-memory database has no
 * rules and no server, so nothing is ever refused and no error is made.
 */
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
