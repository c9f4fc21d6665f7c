/*
 * Stand-in for the Cocos2d-x engine's video view: a plain view with no player behind it. It hands
 * its control events (full screen, close, size, controls shown) to the listener that is set.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

public class Cocos2dxVideoView extends SurfaceView {
    public interface MyControlListenner {
        void onFull(boolean isFull);

        void onClose();

        void onChangeViewVideo(int width, int height);

        void onSHowControl(boolean isRelease);
    }

    private MyControlListenner mControlListenner = null;

    public Cocos2dxVideoView(Context context) {
        super(context);
    }

    public void setMyControlListenner(MyControlListenner listenner) {
        mControlListenner = listenner;
    }

    public MyControlListenner getMyControlListenner() {
        return mControlListenner;
    }
}
