package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;

/** A Java installation of a host, scored; an installation that can't be used is marked invalid. */
public class AppScoreCardJavaEntry extends AppScoreCardEntryChild {
	private final IHostModel _host;
	private final boolean _valid;

	public AppScoreCardJavaEntry(ScoreEntryType type, String name, Object value, int itemScore, int totalScore,
			IHostModel host, boolean valid) {
		super(type, name, value, itemScore, totalScore);
		_host = host;
		_valid = valid;
	}

	public IHostModel getHost() {
		return _host;
	}

	public boolean isValid() {
		return _valid;
	}
}
