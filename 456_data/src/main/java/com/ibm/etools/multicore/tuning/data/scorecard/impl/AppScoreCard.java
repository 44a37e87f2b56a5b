/*
 * Holds an application's score card: at most one entry per entry type, a recommendation count that
 * starts at -1 until set, and listeners told of each count change. The overall range folds the
 * entries' ranges through AppScoreCardEntry.worse, so NA entries are skipped and the scored range
 * with the highest ordinal wins.
 */
package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEvent;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEventListener;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The score card of an application, entry by entry type. */
public class AppScoreCard implements IAppScoreCard {
	private final String _name;
	/**
	 * EnumMap keeps entries in ScoreEntryType order; adding a second entry of the same type
	 * replaces the first.
	 */
	private final Map<IAppScoreCardEntry.ScoreEntryType, IAppScoreCardEntry> _entries = new EnumMap<IAppScoreCardEntry.ScoreEntryType, IAppScoreCardEntry>(
			IAppScoreCardEntry.ScoreEntryType.class);
	/**
	 * The copy-on-write list lets a listener add or remove listeners inside handleChange without
	 * breaking the loop in setRecommendationsNumber.
	 */
	private final List<IAppScoreCardEventListener> _listeners = new CopyOnWriteArrayList<IAppScoreCardEventListener>();
	/**
	 * -1 means not analyzed; recommendationsAnalyzed tests for zero or more.
	 */
	private int _recommendations = -1;

	public AppScoreCard(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public void addEntry(IAppScoreCardEntry.ScoreEntryType type, IAppScoreCardEntry entry) {
		_entries.put(type, entry);
	}

	public IAppScoreCardEntry getEntry(IAppScoreCardEntry.ScoreEntryType type) {
		return _entries.get(type);
	}

	public ScoreRange getOverAllScoreRange() {
		// Example: entries ranged GREEN, NA and YELLOW give YELLOW; with no entries the result
		// stays NA.
		ScoreRange worst = ScoreRange.NA;
		for (IAppScoreCardEntry entry : _entries.values()) {
			worst = AppScoreCardEntry.worse(worst, entry.getScoreRange());
		}
		return worst;
	}

	public int getRecommendationsNumber() {
		return _recommendations;
	}

	/** Records the number of recommendations and tells the listeners. */
	public void setRecommendationsNumber(final int number) {
		_recommendations = number;
		// The event is sent even when the number is unchanged.
		IAppScoreCardEvent event = new IAppScoreCardEvent() {
			public IAppScoreCard getScoreCard() { return AppScoreCard.this; }
			public IAppScoreCardEventType getEventType() { return IAppScoreCardEventType.RECOMMENDATION_NUMBER; }
			public Object getEventValue() { return Integer.valueOf(number); }
		};
		for (IAppScoreCardEventListener l : _listeners) {
			l.handleChange(event);
		}
	}

	public boolean recommendationsAnalyzed() {
		return _recommendations >= 0;
	}

	public void addListener(IAppScoreCardEventListener listener) {
		if (!_listeners.contains(listener)) _listeners.add(listener);
	}

	public void removeListener(IAppScoreCardEventListener listener) {
		_listeners.remove(listener);
	}
}
