package com.belnovio.kosakata.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.game.framework.FacebookCallback;
import com.game.framework.FacebookComments;
import com.game.framework.Social;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook. A help post is a local file, facebook/<post id>.json, holding the list of
 * its replies; a friend's reply is an entry {from, message} added to that file.
 */
public class DesktopSocial implements Social {

	private static FileHandle post(String postId) {
		return Gdx.files.local("facebook/" + postId + ".json");
	}

	public void help(final String toId, final String key, final String url, Object bitmap, FacebookCallback callback) {
		String postId = Long.toString(System.currentTimeMillis());
		System.out.println("Social: post " + postId + " asks for help: " + toId + " / " + key + " / " + url + " / " + bitmap);
		post(postId).writeString("[]", false);
		callback.success(postId);
	}

	public void share(final String shareId, final String apiTutsSharedUrl, final Object bitmap, FacebookCallback callback) {
		System.out.println("Social: share " + shareId + " " + apiTutsSharedUrl);
	}

	public void promote() {
		System.out.println("Social: open the game's Facebook page");
	}

	/**
	 * Hands back the post's replies, or null when the post is unknown or its file unreadable.
	 */
	@SuppressWarnings("unchecked")
	public void getComments(String postedId, FacebookCallback callback) {
		List<FacebookComments> comments = null;
		try {
			comments = new Json().fromJson(ArrayList.class, FacebookComments.class, post(postedId));
		} catch (Exception e) {
			System.out.println("Social: no post " + postedId + ": " + e.getMessage());
		}
		callback.comments(comments);
	}
}
