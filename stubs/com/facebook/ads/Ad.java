/*
 * Stand-in for the Facebook Audience Network SDK's ad: what its listeners are told about.
 */
package com.facebook.ads;

public interface Ad {
}
