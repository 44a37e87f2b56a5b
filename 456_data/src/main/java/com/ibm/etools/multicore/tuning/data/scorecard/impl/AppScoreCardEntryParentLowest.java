package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard.ScoreRange;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

/**
 * An entry as good as its worst child (the modules of an application, the Java installations), with the
 * best score its category allows and its weight in the application (its share of C/C++ or Java code). An
 * entry whose weight is 0 does not count (NA).
 */
public class AppScoreCardEntryParentLowest extends AppScoreCardEntry {
	private final int _maxScore;
	private final double _coefficient;

	public AppScoreCardEntryParentLowest(ScoreEntryType type, String name, Object value, int maxScore, double coefficient) {
		super(type, name, value);
		_maxScore = maxScore;
		_coefficient = coefficient;
	}

	public int getMaxScore() {
		return _maxScore;
	}

	public double getCoefficient() {
		return _coefficient;
	}

	public ScoreRange getScoreRange() {
		if (_coefficient <= 0) return ScoreRange.NA;
		ScoreRange worst = ScoreRange.NA;
		for (IAppScoreCardEntry child : getChildren()) {
			worst = worse(worst, child.getScoreRange());
		}
		return worst;
	}
}
