package com.belnovio.kosakata;

import java.util.List;

/**
 * A category and its questions, as one entry of file/level.json.
 */
public class LevelGroup {

	private String category;
	/**
	 * Kept in file order: a category opens on its first unsolved question in this order.
	 */
	private List<Level> levels;

	public String getCategory() {
		return category;
	}

	public List<Level> getLevels() {
		return levels;
	}
}
