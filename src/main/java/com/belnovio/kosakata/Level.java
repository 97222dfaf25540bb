package com.belnovio.kosakata;

/**
 * One question of a category, read from file/level.json; solved is set from file/solved.json.
 */
public class Level {

	/**
	 * Fields are filled from level.json by name, so each must match its key there.
	 */
	private String word;
	private String picture;
	/**
	 * May hold several accepted answers joined by |, as mobil|oto; the tests accept either one,
	 * trimmed and in any case.
	 */
	private String answer;
	private String bahasa;
	private String english;
	private boolean solved;

	public String getWord() {
		return word;
	}

	public String getPicture() {
		return picture;
	}

	public String getAnswer() {
		return answer;
	}

	public String getBahasa() {
		return bahasa;
	}

	public String getEnglish() {
		return english;
	}

	public boolean isSolved() {
		return solved;
	}

	public void setSolved(boolean solved) {
		this.solved = solved;
	}
}
