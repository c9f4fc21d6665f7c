/*
 * Stand-in for the Chartboost SDK's errors: why an impression failed (NO_AD_FOUND when nothing
 * could be cached) and why a click could not be recorded.
 */
package com.chartboost.sdk.Model;

public final class CBError {
    /**
     * Only NO_AD_FOUND here; the real enum has many more failure reasons.
     */
    public enum CBImpressionError {
        NO_AD_FOUND
    }

    // No click is ever made here, so no click error can happen.
    public enum CBClickError {
    }
}
