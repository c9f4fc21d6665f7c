/*
 * Connects a Cocos2d-x video view with native game code through one shared helper. It receives the
 * view's control callbacks, shows or removes an overlay close button, and switches screen
 * orientation for full-screen playback. Native calls are posted to the GL thread, and view or
 * orientation changes are posted to the UI thread. initVideo must run first so that this helper
 * becomes the view's listener. The full-screen flow needs onFull before setFullScreen, because
 * setFullScreen only acts on the state that onFull records.
 */
package com.games.helper.video;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.games.activities.GameActivity;
import com.jalvavia.game.diamondfighting.R;

import org.cocos2dx.lib.Cocos2dxVideoView;

public class VideoHelper implements Cocos2dxVideoView.MyControlListenner {
  /**
   * Lazily created singleton that the static entry points and the video view callbacks share.
   */
  private static VideoHelper mInstance = null;


  private VideoHelper() {

  }

  public static VideoHelper getInstance() {
    if (mInstance == null) {
      mInstance = new VideoHelper();
    }
    return mInstance;
  }

  private ProgressBar mPrg = null;
  private boolean mEnableRotate = false;

  /**
   * Full-screen handshake state. 1 means full screen was requested while in portrait, and 2 means
   * landscape was then requested. 3 means leaving full screen was requested while in landscape,
   * and 4 means portrait was then requested. 0 is the starting value.
   */
  public int mStateClickFull = 0;
  public int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

  /**
   * Records a pending change only when the request differs from mOrientation. For example, isFull
   * true with mOrientation portrait sets state 1, while isFull true with landscape leaves the
   * state as it was.
   */
  @Override
  public void onFull(boolean isFull) {
    if (isFull) {
      if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        mStateClickFull = 1;
      }
    } else {
      if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        mStateClickFull = 3;
      }
    }
  }

  /**
   * Runs the native close on the GL thread rather than on the caller's thread.
   */
  @Override
  public void onClose() {
    GameActivity.appActivity.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        onClickClose();
      }
    });
  }

  /**
   * These four methods are implemented in native game code through JNI.
   */
  native public void onRotateToport();

  native public void onRotateToland();

  native public void onClickFull(boolean isFull);

  native public void onClickClose();

  @Override
  public void onChangeViewVideo(int width, int height) {

  }

  /**
   * True while the video controls are hidden; in that state _setVisibleBtClose ignores every
   * request.
   */
  boolean isHidebtClose = false;
  RelativeLayout mLayoutbtClose = null;

  /**
   * isRelease true shows the close overlay and false sets it to GONE. Here the layout stays
   * attached, unlike the removal path in _setVisibleBtClose.
   */
  @Override
  public void onSHowControl(boolean isRelease) {
    isHidebtClose = !isRelease;
    if (!isHidebtClose) {
      if (mLayoutbtClose != null) {
        mLayoutbtClose.setVisibility(View.VISIBLE);
      }
    } else {
      if (mLayoutbtClose != null) {
        mLayoutbtClose.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Requests the close overlay, then attaches this singleton as the control listener of the video
   * view stored at index 0. With no views, only the overlay is requested.
   */
  public static void initVideo() {
    setVisibleBtClose(true);
    if (GameActivity.appActivity.getVideoHelper().getListVideoView().size() > 0) {
      int key = GameActivity.appActivity.getVideoHelper().getListVideoView().keyAt(0);
      Cocos2dxVideoView vd = GameActivity.appActivity.getVideoHelper().getListVideoView().get(key);
      if (vd != null) {
        vd.setMyControlListenner(getInstance());
      }
    }
  }

  /**
   * The overlay is a view, so the work is posted to the UI thread and this static entry point can
   * be called from any thread.
   */
  public static void setVisibleBtClose(final boolean isVisible) {
    GameActivity.appActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getInstance()._setVisibleBtClose(isVisible);
      }
    });

  }

  /**
   * Entering full screen rotates to landscape only from state 1, which becomes 2. Leaving rotates
   * to portrait only from state 3, which becomes 4. In any other state the call does nothing, so a
   * repeated call does not rotate twice.
   */
  public static void setFullScreen(final boolean isFull) {
    GameActivity.appActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (isFull) {
          if (getInstance().mStateClickFull == 1) {
            getInstance().mStateClickFull = 2;
            GameActivity.appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          }
        } else {
          if (getInstance().mStateClickFull == 3) {
            getInstance().mStateClickFull = 4;
            GameActivity.appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
        }
      }
    });
  }

  public static void showProgress(boolean isShow) {
  }

  public boolean isEnableRotate() {
    return mEnableRotate;
  }

  public void onChangeOrientation(int orientation) {
  }

  /**
   * The flag is set at once on the caller's thread, and each posted task reads it when it runs.
   * After several quick calls, every task applies the latest value.
   */
  public static void setEnableRotate(boolean isEnable) {
    getInstance().mEnableRotate = isEnable;
    GameActivity.appActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Sensor lets the device position decide the orientation; otherwise the screen is locked
        // to portrait.
        if (getInstance().mEnableRotate) {

          GameActivity.appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {

          GameActivity.appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      }
    });

  }

  /**
   * Must run on the UI thread, which setVisibleBtClose ensures.
   */
  public void _setVisibleBtClose(boolean isVisible) {
    if (!isHidebtClose) {
      if (isVisible) {
        if (mLayoutbtClose == null) {
          LayoutInflater inflater = (LayoutInflater) GameActivity.appActivity.getSystemService(GameActivity.LAYOUT_INFLATER_SERVICE);
          // Inflated once and reused while attached. addContentView below gives it full-screen
          // size.
          mLayoutbtClose = (RelativeLayout) inflater.inflate(R.layout.bg_controlvideo_layout, null);
          ImageButton btclose = mLayoutbtClose.findViewById(R.id.bt_close);
          btclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A tap on the close button takes the same GL-thread path as onClose.
              GameActivity.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  onClickClose();
                }
              });
            }
          });
          FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          GameActivity.appActivity.addContentView(mLayoutbtClose, layoutParams1);
        } else {
          mLayoutbtClose.setVisibility(View.VISIBLE);
        }
      } else {
        if (mLayoutbtClose != null) {
          // Hiding detaches the overlay and clears the field, so the next show inflates and adds a
          // new one. If it has no parent, it is only set to GONE and kept.
          ViewGroup relactive = (ViewGroup) mLayoutbtClose.getParent();
          mLayoutbtClose.setVisibility(View.GONE);
          if (relactive != null) {
            relactive.removeView(mLayoutbtClose);
            mLayoutbtClose = null;
          }
        }
      }
    }
  }
}
