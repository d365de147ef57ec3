package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's AdListener (an ad service, not served here): the five callbacks
 * that the list screens implement. Nothing calls them, as no ad is ever shown.
 */
public interface AdListener {
	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);

	void onReceiveAd(Ad ad);
}
