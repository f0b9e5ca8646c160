// Stand-in for the ad SDK (not shipped here): the ad view, only as a type for the screens' old callbacks.
package com.google.ads;

/**
 * Not a view and not an Ad here, unlike the SDK's AdView.
 */
public class AdView {
}
