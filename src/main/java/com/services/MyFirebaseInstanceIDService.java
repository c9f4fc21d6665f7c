package com.services;

import android.content.Context;

import com.games.activities.GameActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

  /**
   * Called when the InstanceID token is refreshed.
   */
  @Override
  public void onTokenRefresh() {
    // Get updated InstanceID token.
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    // Kept where GameHelper.getGCMID() reads it.
    getSharedPreferences(GameActivity.class.getSimpleName(), Context.MODE_PRIVATE)
        .edit().putString("regId", refreshedToken).apply();
  }


}
