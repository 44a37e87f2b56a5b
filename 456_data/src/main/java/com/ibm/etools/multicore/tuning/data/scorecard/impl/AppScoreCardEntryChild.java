package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard.ScoreRange;

/** A leaf entry: a value with its score (item score out of the category's best), or without one. */
public class AppScoreCardEntryChild extends AppScoreCardEntry {
	private final int _itemScore;
	private final int _totalScore;

	public AppScoreCardEntryChild(ScoreEntryType type, String name, Object value) {
		this(type, name, value, -1, 0);
	}

	public AppScoreCardEntryChild(ScoreEntryType type, String name, Object value, int itemScore, int totalScore) {
		super(type, name, value);
		_itemScore = itemScore;
		_totalScore = totalScore;
	}

	public int getItemScore() {
		return _itemScore;
	}

	public int getTotalScore() {
		return _totalScore;
	}

	public ScoreRange getScoreRange() {
		return range(_itemScore, _totalScore);
	}
}
