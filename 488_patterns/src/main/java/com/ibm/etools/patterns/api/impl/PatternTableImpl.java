package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternTable;
import com.ibm.patterns.capture.PatternTableType;

/**
 * Wraps a PatternTableType of the captured pattern.
 */
public class PatternTableImpl implements PatternTable
{
	private PatternTableType patternTableType;

	public PatternTableImpl(PatternTableType patternTableType)
	{
		this.patternTableType = patternTableType;
	}

	public String getTableId()
	{
		return this.patternTableType.getTableId();
	}
}
