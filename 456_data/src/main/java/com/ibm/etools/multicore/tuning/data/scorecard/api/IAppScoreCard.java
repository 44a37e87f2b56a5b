package com.ibm.etools.multicore.tuning.data.scorecard.api;

/**
 * The score card of an application: how well its build and run environment (hosts, Java, the compilers and
 * optimization of its executables and shared libraries) suit the hardware, entry by entry.
 */
public interface IAppScoreCard {
	/** The band a score falls in. */
	public enum ScoreRange {
		GREEN, YELLOW, RED, NA
	}

	String getName();

	void addEntry(IAppScoreCardEntry.ScoreEntryType type, IAppScoreCardEntry entry);

	/** The entry of the type, or null. */
	IAppScoreCardEntry getEntry(IAppScoreCardEntry.ScoreEntryType type);

	/** The worst range of the scored entries (NA when none is scored). */
	ScoreRange getOverAllScoreRange();

	/** The number of recommendations found for the application, or -1 while they have not been analyzed. */
	int getRecommendationsNumber();

	void setRecommendationsNumber(int number);

	boolean recommendationsAnalyzed();

	void addListener(IAppScoreCardEventListener listener);

	void removeListener(IAppScoreCardEventListener listener);
}
