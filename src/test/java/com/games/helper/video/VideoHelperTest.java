/*
 * Checks how VideoHelper drives a Cocos2dxVideoView: it becomes the view's control listener,
 * relays close clicks to the game, shows and hides the control overlay, and sets the activity's
 * orientation for full screen and rotation. Each test puts a video view in the helper's list under
 * key 2, runs initVideo and idles the main looper before any check.
 */
package com.games.helper.video;

import static com.games.NativeCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.games.FreshAppRunner;
import com.games.activities.GameActivity;
import com.jalvavia.game.diamondfighting.R;

import org.cocos2dx.lib.Cocos2dxVideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(FreshAppRunner.class)
public class VideoHelperTest {
    /**
     * Kept so that the full-screen test can send a configuration change to the same activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    private Cocos2dxVideoView startWithVideo() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        Cocos2dxVideoView vd = new Cocos2dxVideoView(activity);
        GameActivity.appActivity.getVideoHelper().getListVideoView().put(2, vd);
        VideoHelper.initVideo();
        shadowOf(Looper.getMainLooper()).idle();
        return vd;
    }

    @Test
    public void closeOverlay() {
        Cocos2dxVideoView vd = startWithVideo();
        assertSame(VideoHelper.getInstance(), vd.getMyControlListenner());
        // The overlay is bt_close's parent, taken before setVisibleBtClose removes the button.
        View overlay = (View) activity.findViewById(R.id.bt_close).getParent();
        activity.findViewById(R.id.bt_close).performClick();
        vd.getMyControlListenner().onClose();
        // A click on the button and onClose each send one onClickClose.
        assertEquals(Arrays.asList("onClickClose", "onClickClose"), calls);
        vd.getMyControlListenner().onSHowControl(false);
        assertEquals(View.GONE, overlay.getVisibility());
        vd.getMyControlListenner().onSHowControl(true);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        VideoHelper.setVisibleBtClose(false);
        // Hiding the close button takes it out of the view tree, so findViewById finds nothing.
        assertNull(activity.findViewById(R.id.bt_close));
    }

    @Test
    public void fullScreenOnlyAfterOnFullAndBackAfterTurning() {
        Cocos2dxVideoView vd = startWithVideo();
        int before = activity.getRequestedOrientation();
        VideoHelper.setFullScreen(true);
        // Without an earlier onFull(true), setFullScreen(true) leaves the orientation unchanged.
        assertEquals(before, activity.getRequestedOrientation());
        vd.getMyControlListenner().onFull(true);
        VideoHelper.setFullScreen(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        // Turning to landscape does not recreate the activity, so the controller and appActivity
        // still hold the same instance.
        assertSame(activity, controller.get());
        assertSame(activity, GameActivity.appActivity);
        vd.getMyControlListenner().onFull(false);
        VideoHelper.setFullScreen(false);
        // After onFull(false), leaving full screen returns to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void rotation() {
        startWithVideo();
        VideoHelper.setEnableRotate(true);
        // With rotation enabled the screen follows the sensor; with it disabled, the screen is
        // held in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        VideoHelper.setEnableRotate(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
