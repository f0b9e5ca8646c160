// Stand-in for the ad SDK (not shipped here): an ad as the screens' AdListener callbacks receive it.
package com.google.ads;

public interface Ad {
}
