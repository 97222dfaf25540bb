/*
 * Social platform calls for helping, sharing with an image, promoting and fetching comments.
 * Results are reported through FacebookCallback.
 */
package com.game.framework;

public interface Social {

	void help(final String toId, final String key, final String url, Object bitmap, FacebookCallback callback);

	void share(final String shareId, final String apiTutsSharedUrl, final Object bitmap, FacebookCallback callback);

	void promote();

	void getComments(String postedId, FacebookCallback callback);
}
