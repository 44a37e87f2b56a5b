package com.ibm.etools.multicore.tuning.data.scorecard.impl;

/**
 * A condition of the score card template: a property whose value must match a pattern, and how the pattern's
 * group compares with the condition's value.
 */
public interface IConditionEntry {
	String getName();

	String getValue();

	String getProperty();

	String getPattern();

	int getGroupNumber();

	ScoreCardTemplate.CompOPR getOpr();
}
