/*
 * Platform hooks for showing and hiding banner ads, showing an interstitial that takes a Runnable,
 * and setting ads up.
 */
package com.game.framework;

public interface Commercial {

	Object getAdsView();
	
	void hideBannerAd();
	
	void showBannerAd();
	
	void showInterstitial(Runnable runnable);
	
	void setupAds();

}
