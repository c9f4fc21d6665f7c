/*
 * Stand-in for Google Play services' OptionalPendingResult: a result that may already be done.
 * A pending one is completed later with setResult, which hands it to the callback set by then.
 */
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {
    private R mResult;
    private ResultCallback<R> mCallback = null;

    public OptionalPendingResult(R result) {
        mResult = result;
    }

    public boolean isDone() {
        return mResult != null;
    }

    public R get() {
        return mResult;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        mCallback = callback;
        if (mResult != null) callback.onResult(mResult);
    }

    public void setResult(R result) {
        mResult = result;
        if (mCallback != null) mCallback.onResult(result);
    }
}
