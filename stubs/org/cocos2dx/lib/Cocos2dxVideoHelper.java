/*
 * Stand-in for the Cocos2d-x engine's video helper: it keeps the engine's video views by their
 * index. The native game adds them; here the list stays empty until one is put in it.
 */
package org.cocos2dx.lib;

import android.util.SparseArray;

public class Cocos2dxVideoHelper {
    private SparseArray<Cocos2dxVideoView> sVideoViews = new SparseArray<Cocos2dxVideoView>();

    public SparseArray<Cocos2dxVideoView> getListVideoView() {
        return sVideoViews;
    }
}
