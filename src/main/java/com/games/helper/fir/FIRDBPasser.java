/*
 * Reads three fields from a realtime-database snapshot and forwards them, with the time converted,
 * to FIRDatabaseHelper.javeonConfiggame.
 */
package com.games.helper.fir;

import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;

public class FIRDBPasser {

    public static void getIdxAdsShow(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null) {
            try {
                // Any failure throws into the catch below and nothing is forwarded: a value that
                // is not a map, a field of the wrong type, or a missing time_rs_show_start_play
                // whose null cannot unbox to long. For example, a stored time of 30 is passed on
                // as 30000.
                HashMap hTable = (HashMap) dataSnapshot.getValue();
                if (hTable != null) {
                    String sstepfull = (String) hTable.get("step_show_ads");
                    String sstepnative = (String) hTable.get("stepShowNative");

                    long time = (Long) hTable.get("time_rs_show_start_play");
                    // time is stored in seconds, native side expects milliseconds
                    FIRDatabaseHelper.getInstance().javeonConfiggame(1, sstepfull, sstepnative, time * 1000);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
