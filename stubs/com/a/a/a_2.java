/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.a_2 is an ad (a banner view or an interstitial), handed to the listeners.
 */
package com.a.a;

public interface a_2 {
}
