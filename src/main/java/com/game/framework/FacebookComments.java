package com.game.framework;

/**
 * One reply to a help post: who wrote it and what it says.
 */
public class FacebookComments {

	/**
	 * Names match the keys of a reply entry, as {from: Budi, message: matahari}.
	 */
	private String from;
	private String message;

	public String getFrom() {
		return from;
	}

	public String getMessage() {
		return message;
	}
}
