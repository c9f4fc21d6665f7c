/*
 * Drives Google Play Games sign-in, score submission and leaderboard display for native code. The
 * static entry points store a pending request in typeRequest (1 login, 2 submit, 3 show) together
 * with its arguments. They then act at once if the player is signed in, start a sign-in, or post
 * init4Native to the UI thread on first use. When sign-in succeeds, the listener registered in
 * init4Native replays the pending request, and login results reach native code through onLogin.
 * All state lives in one lazily created instance, and BaseGGHelper supplies setup, the API client
 * and the sign-in calls.
 */
package com.games.helper.game;

import android.app.Activity;
import android.content.Intent;

import com.games.activities.GameActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;

public class GGHelper extends BaseGGHelper {
    private static GGHelper mInstance = null;
    //request for switching to client which is required (games client)
    protected int mRequestedClients = 1;
    private static final int RESULT_CODE_SHOWLB = 5007;
    /**
     * Holds the pending action to replay after sign-in: -1 none, 1 login, 2 submit score, 3 show
     * leaderboard. It stays set after the action runs, so each later sign-in success repeats the
     * last request.
     */
    private int typeRequest = -1;
    /**
     * The score and leaderboard id of the pending request; mLeaderBoardsubmit serves both request
     * 2 and request 3.
     */
    private int mScoreSubmit = 0;
    private String mLeaderBoardsubmit = "";
    /**
     * Set at the start of init4Native, so submitScore and showLeaderBoard post initialization only
     * until the first run has begun.
     */
    public boolean isInitGG = false;

    /**
     * The private constructor forces every caller through getInstance, so the pending-request
     * fields are shared.
     */
    private GGHelper() {
        typeRequest = -1;
    }

    public static GGHelper getInstance() {
        if (mInstance == null) {
            mInstance = new GGHelper();
        }
        return mInstance;
    }

    // #region Google Service
    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {


        // super handles the base helper's own results first; this override adds only a check of
        // the sign-in request code 9001.
        super.onActivityResult(requestCode, responseCode, intent);

        // sign-in request
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result.isSuccess()) {
            }
        }

    }


    // #endregion
    public void init4Native(Activity ac) {
        isInitGG = true;
        // The listener replays whatever request is pending when sign-in completes, reading
        // typeRequest and the stored arguments at that moment rather than at registration.
        init(ac, mRequestedClients, new BaseGGHelper.GameHelperListener() {
            @Override
            public void onSignInSucceeded() {
                // handle sign-in succeeded
                if (typeRequest == 1) {
                    handleLogin();
                } else if (typeRequest == 2) {
                    Games.Leaderboards.submitScore(getApiClient(),
                            mLeaderBoardsubmit, mScoreSubmit);
                } else if (typeRequest == 3) {
                    // The leaderboard screen is started for a result with RESULT_CODE_SHOWLB.
                    mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                            getApiClient(), mLeaderBoardsubmit),
                            RESULT_CODE_SHOWLB);
                }
            }

            @Override
            public void onSignInFailed() {
                // handle sign-in failed
                if (typeRequest == 1) {
                    // Only a pending login reports failure to native code, as state 0 with empty
                    // strings; a failed submit or show ends without any callback.
                    onLogin(0, "", "", "", "");
                }
            }
        });

        // When base setup has already completed, the pending request runs here if already signed
        // in. Otherwise beginUserInitiatedSignIn is called, and the listener above replays the
        // request on success.
        if (mSetupDone) {
            if (getInstance().isSignedIn()) {
                if (typeRequest == 1) {
                    handleLogin();
                } else if (typeRequest == 2) {
                    Games.Leaderboards.submitScore(getInstance().getApiClient(),
                            getInstance().mLeaderBoardsubmit,
                            getInstance().mScoreSubmit);
                } else if (typeRequest == 3) {
                    getInstance().mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                            getInstance().getApiClient(), getInstance().mLeaderBoardsubmit),
                            RESULT_CODE_SHOWLB);
                }
            } else {
                getInstance().beginUserInitiatedSignIn();
            }
        }
    }

    //e.g: state, id, token, email, display name
    public native void onLogin(int state, String id, String token, String email, String displayName);

    //#region Login/Logout


    public static void login() {
        // This only records the request; the actual login happens when init4Native runs or a later
        // sign-in succeeds.
        getInstance().typeRequest = 1;
    }

    private void handleLogin() {
        // silentSignIn uses the API client built by BaseGGHelper during init, so it needs
        // init4Native to have run first.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);

        // A result that is done is reported at once; a pending one when it arrives.
        ResultCallback<GoogleSignInResult> callback = new ResultCallback<GoogleSignInResult>() {
            @Override
            public void onResult(GoogleSignInResult result) {
                if (result != null && result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    String id = acct.getId();
                    // The token is always sent as an empty string; only the id, email and display
                    // name come from the account.
                    String token = "";
                    String email = acct.getEmail();
                    String dis = acct.getDisplayName();
                    onLogin(1, id, token, email, dis);
                } else {
                    onLogin(0, "", "", "", "");
                }
            }
        };
        if (opr.isDone()) {
            callback.onResult(opr.get());
        } else {
            opr.setResultCallback(callback);
        }
    }

    //#endregion

    //#region LeaderBoard
    public static void submitScore(final int score, final String leaderBoad) {
        // The arguments are stored before branching because the sign-in listener reads them later,
        // possibly after this call returns.
        getInstance().typeRequest = 2;
        getInstance().mScoreSubmit = score;
        getInstance().mLeaderBoardsubmit = leaderBoad;
        // On first use, init4Native is posted to the UI thread. It submits directly if already
        // signed in, or otherwise starts a sign-in whose success triggers the submit.
        if (!getInstance().isInitGG) {
            GameActivity.appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().init4Native(GameActivity.appActivity);
                }
            });
        } else {
            // Once initialized, the score is submitted immediately if signed in. Otherwise a user
            // sign-in starts and the listener submits it afterwards.
            if (getInstance().isSignedIn()) {
                Games.Leaderboards.submitScore(getInstance().getApiClient(),
                        getInstance().mLeaderBoardsubmit, getInstance().mScoreSubmit);

            } else {
                getInstance().beginUserInitiatedSignIn();
            }
        }
    }

    public static void showLeaderBoard(final String leaderBoardId) {
        // This follows the same flow as submitScore with request 3, and the leaderboard id reuses
        // the mLeaderBoardsubmit field.
        getInstance().typeRequest = 3;
        getInstance().mLeaderBoardsubmit = leaderBoardId;
        if (!getInstance().isInitGG) {
            GameActivity.appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().init4Native(GameActivity.appActivity);
                }
            });
        } else {
            if (getInstance().isSignedIn()) {
                getInstance().mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                        getInstance().getApiClient(), getInstance().mLeaderBoardsubmit),
                        RESULT_CODE_SHOWLB);
            } else {
                getInstance().beginUserInitiatedSignIn();
            }
        }
    }

    //#endregion
}
