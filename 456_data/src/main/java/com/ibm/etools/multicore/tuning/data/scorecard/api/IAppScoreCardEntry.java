package com.ibm.etools.multicore.tuning.data.scorecard.api;

import java.util.ArrayList;

/** An entry of a score card: a named value, its score range, and the entries below it. */
public interface IAppScoreCardEntry {
	/** What an entry describes. */
	public enum ScoreEntryType {
		BUILD_HOST, RUNTIME_HOST, EXECUTABLES, EXECUTABLE, SHAREDLIBS, SHAREDLIB
	}

	ScoreEntryType getType();

	String getName();

	Object getValue();

	IAppScoreCard.ScoreRange getScoreRange();

	ArrayList<IAppScoreCardEntry> getChildren();

	/** The child entry of the name, or null. */
	IAppScoreCardEntry getChild(String name);

	/** The value of the child entry of the name, or null. */
	Object retrieveValue(String name);
}
