package com.belnovio.kosakata.desktop;

import com.game.framework.Commercial;

/**
 * Stand-in for the phone's ad network: there are no ads on the desktop, so each call is printed.
 */
public class DesktopCommercial implements Commercial {

	public Object getAdsView() {
		return null;
	}

	public void hideBannerAd() {
		System.out.println("Commercial: hide banner ad");
	}

	public void showBannerAd() {
		System.out.println("Commercial: show banner ad");
	}

	public void showInterstitial(Runnable runnable) {
		System.out.println("Commercial: show interstitial");
		if (runnable != null) {
			runnable.run();
		}
	}

	public void setupAds() {
		System.out.println("Commercial: set up ads");
	}
}
