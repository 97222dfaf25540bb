/*
 * Platform services for rating, sharing, toasts, connectivity checks, app download links and the
 * ad and announcement URLs.
 */
package com.game.framework;

public interface Network {

	void googlePlayRate();

	void share();

	void toast(final String text);

	String getAnnouncementUrl();

	String getCommercialUrl();

	String getNoAddUrl();

	boolean isConected();

	void googlePlayDownload(final String url);
	
}
