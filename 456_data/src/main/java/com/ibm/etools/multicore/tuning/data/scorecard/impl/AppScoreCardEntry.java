package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard.ScoreRange;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

import java.util.ArrayList;

/**
 * An entry of a score card. A scored entry's range comes from its score against the best possible one:
 * all of it is GREEN, at least half YELLOW, less RED; an entry without a score is NA.
 */
public abstract class AppScoreCardEntry implements IAppScoreCardEntry {
	private final ScoreEntryType _type;
	private final String _name;
	private final Object _value;
	protected final ArrayList<IAppScoreCardEntry> _children = new ArrayList<IAppScoreCardEntry>();

	protected AppScoreCardEntry(ScoreEntryType type, String name, Object value) {
		_type = type;
		_name = name;
		_value = value;
	}

	public ScoreEntryType getType() {
		return _type;
	}

	public String getName() {
		return _name;
	}

	public Object getValue() {
		return _value;
	}

	public void addEntry(IAppScoreCardEntry entry) {
		_children.add(entry);
	}

	public ArrayList<IAppScoreCardEntry> getChildren() {
		return _children;
	}

	public IAppScoreCardEntry getChild(String name) {
		for (IAppScoreCardEntry child : _children) {
			if (child.getName() != null && child.getName().equals(name)) return child;
		}
		return null;
	}

	public Object retrieveValue(String name) {
		IAppScoreCardEntry child = getChild(name);
		return child == null ? null : child.getValue();
	}

	/** The range of a score out of the best possible one. */
	static ScoreRange range(double score, double max) {
		if (max <= 0 || score < 0) return ScoreRange.NA;
		double ratio = score / max;
		return ratio >= 1.0 ? ScoreRange.GREEN : ratio >= 0.5 ? ScoreRange.YELLOW : ScoreRange.RED;
	}

	/** The worse of two ranges (NA counts as no score). */
	static ScoreRange worse(ScoreRange a, ScoreRange b) {
		if (a == null || a == ScoreRange.NA) return b == null ? ScoreRange.NA : b;
		if (b == null || b == ScoreRange.NA) return a;
		return a.ordinal() >= b.ordinal() ? a : b;
	}
}
