package com.belnovio.kosakata;

/**
 * An answered question, kept in file/solved.json by its category and answer.
 */
public class Solved {

	private String category;
	private String answer;

	/**
	 * A no-argument constructor lets the JSON reader build entries from solved.json.
	 */
	public Solved() {
	}

	public Solved(String category, String answer) {
		this.category = category;
		this.answer = answer;
	}

	public String getCategory() {
		return category;
	}

	public String getAnswer() {
		return answer;
	}
}
