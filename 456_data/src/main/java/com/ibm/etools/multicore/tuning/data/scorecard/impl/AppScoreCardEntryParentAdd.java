package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard.ScoreRange;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

/** An entry scored by the sum of its children's scores out of the sum of their best (a host: hardware, OS). */
public class AppScoreCardEntryParentAdd extends AppScoreCardEntry {
	public AppScoreCardEntryParentAdd(ScoreEntryType type, String name, Object value) {
		super(type, name, value);
	}

	public ScoreRange getScoreRange() {
		int score = 0, total = 0;
		for (IAppScoreCardEntry child : getChildren()) {
			if (child instanceof AppScoreCardEntryChild && ((AppScoreCardEntryChild) child).getTotalScore() > 0
					&& ((AppScoreCardEntryChild) child).getItemScore() >= 0) {
				score += ((AppScoreCardEntryChild) child).getItemScore();
				total += ((AppScoreCardEntryChild) child).getTotalScore();
			}
		}
		return range(score, total);
	}
}
