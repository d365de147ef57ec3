package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's Ad (an ad service, not served here): only the type the app's
 * AdListener callbacks name.
 */
public interface Ad {
}
