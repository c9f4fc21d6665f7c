/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which is not rebuilt here.
 * Only the members that the project calls; there is no GL surface and no native game, so
 * runOnGLThread runs its work at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    protected Cocos2dxVideoHelper mVideoHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoHelper = new Cocos2dxVideoHelper();
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
