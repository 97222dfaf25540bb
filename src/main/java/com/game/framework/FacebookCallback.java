/*
 * Callback for social calls: a success or error message, or a list of comments, which may be null.
 */
package com.game.framework;

import java.util.List;

public interface FacebookCallback {

	void success(String m);
	void error(String m);
	void comments(List<FacebookComments> comments);

}
