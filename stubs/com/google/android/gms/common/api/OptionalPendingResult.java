/*
 * Stand-in for Google Play services' OptionalPendingResult: a result that may already be done.
 * Here it is always built with its result, so it is done.
 */
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {
    private final R mResult;

    public OptionalPendingResult(R result) {
        mResult = result;
    }

    public boolean isDone() {
        return mResult != null;
    }

    public R get() {
        return mResult;
    }
}
