/*
 * Subscribes to the game_config/android node of Firebase Realtime Database and hands each snapshot
 * to FIRDBPasser, which calls javeonConfiggame. That method posts the values to native code on the
 * game's GL thread. getIdxShowAds keeps at most one listener attached by detaching the previous
 * one before adding another; the static mQuery and mListener hold that state.
 */
package com.games.helper.fir;

import com.games.activities.GameActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class FIRDatabaseHelper {

    static FIRDatabaseHelper mInstance = null;
    static Query mQuery = null;
    static  ValueEventListener mListener = null;

    /**
     * Lazily creates the shared instance that FIRDBPasser uses to call javeonConfiggame.
     */
    public static FIRDatabaseHelper getInstance() {
        if (mInstance == null) {
            mInstance = new FIRDatabaseHelper();
        }
        return mInstance;
    }

    public static void getIdxShowAds() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Removing the old listener first keeps repeated calls from stacking listeners, each of
        // which would deliver every change.
        if (mQuery != null && mListener != null) {
            mQuery.removeEventListener(mListener);
            mListener = null;
        }
        mQuery = database.getReference("game_config").child("android");
        // A value listener fires once with the current data and again on every later change, so
        // the config is re-sent each time the node is edited.
        mListener = mQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                FIRDBPasser.getIdxAdsShow(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    public void javeonConfiggame(final int stateIap, final String listFull,
                                 final String listNative, final long time) {
        try {
            // If GameActivity.appActivity is not set yet, the values are dropped and nothing
            // retries.
            if (GameActivity.appActivity != null) {
                // runOnGLThread queues the native call so it runs on the game's GL thread rather
                // than on the thread that delivered the snapshot.
                GameActivity.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onGetStepShowAds(listFull,listNative,time);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public native void onGetStepShowAds(String list,String list2,long t);
}
