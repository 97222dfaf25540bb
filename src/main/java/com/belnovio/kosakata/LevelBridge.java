/*
 * Static shared state for level data: level groups, solved answers, the current category and a
 * simulation counter. mergeLevelSolved marks each Level whose category and answer match a Solved
 * entry. After that, getStatistic counts solved levels over all levels for a category, and getSoal
 * returns the first unsolved level of the current category. getSimulateSoal instead steps through
 * the current category's levels in order, stopping at the last one, until resetSimulateSoal sets
 * the counter back.
 */
package com.belnovio.kosakata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelBridge {
	
	public static String category = "";
	public static List<LevelGroup> levels = new ArrayList<LevelGroup>();
	public static List<Solved> solved = new ArrayList<Solved>();
	public static Map<String, String> posted = new HashMap<String, String>();
	
	public static long lastCurrentTime = 0;
	public static int adTurn = 0;
	public static boolean isAnnouncementShown = false;
	public static boolean simulate = false;
	
	// at most one ad every ten minutes
	public static boolean showAd() {
		// lastCurrentTime starts at 0, so the first call always returns true and starts the
		// ten-minute window.
		if(System.currentTimeMillis() - lastCurrentTime > 600000f) {
			lastCurrentTime = System.currentTimeMillis();
			return true;
		}else
			return false;
	}
	
	public static void mergeLevelSolved() {
		// Null lists are replaced with empty ones so the loops below cannot fail on them.
		if(levels == null)
			levels = new ArrayList<LevelGroup>();
		if(solved == null)
			solved = new ArrayList<Solved>();
		for(Solved entry: solved) {
			for(LevelGroup group: levels) {
				if(entry.getCategory().equals(group.getCategory())) {
					for(Level data: group.getLevels()) {
						if(entry.getAnswer().equals(data.getAnswer())) {
							data.setSolved(true);
						}
					}
				}
			}			
		}
	}
	
	public static String getStatistic(String pcategory) {
		int solvedANS = 0, unsolve = 0;
		for(LevelGroup levelgr: levels) {
			if(pcategory.equals(levelgr.getCategory())) {
				for(Level lev: levelgr.getLevels()) {
					if(lev.isSolved()) {
						solvedANS++;
					}
					if(!lev.isSolved())
						unsolve++;
				}
			}
		}
		return solvedANS + "/" + (solvedANS + unsolve);
	}
	
	public static Level getSoal() {
		for(LevelGroup l: levels) {
			if(category.equals(l.getCategory())) {
				for(Level data: l.getLevels()) {
					if(!data.isSolved())
						return data;
				}
			}
		}
		return null;
	}
	
	public static int counter = -1;
	public static void resetSimulateSoal() {
		counter = -1;
	}
	
	public static Level getSimulateSoal() {
		// The counter starts at -1, so the first call after a reset reads index 0.
		++counter;
		for(LevelGroup l: levels) {
			if(category.equals(l.getCategory())) {
				// Clamps to the last index, so with 3 levels every call after the third keeps
				// returning the third.
				if(counter >= l.getLevels().size())
					counter = l.getLevels().size() - 1;
				return l.getLevels().get(counter);
			}
		}
		return null;
	}
}
