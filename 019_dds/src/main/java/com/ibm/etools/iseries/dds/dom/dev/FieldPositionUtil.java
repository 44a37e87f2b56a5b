package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.KeywordId;

/**
 * Row arithmetic for records with a starting line number (SLNO): a record written at line n shows
 * its row r at line r + n - 1. An increment of 1 leaves rows as they are.
 */
public class FieldPositionUtil {

	/** The record's fixed SLNO(n) line, or 1 when it has none. */
	public static int getFixedSlnoIncrement(DspfRecord record) {
		return record != null && record.isFixedSlnoSpecified() ? record.getFixedSlnoIncrement() : 1;
	}

	/**
	 * The record's starting line: SLNO(*VAR) asks the resolver (the line the program supplies at
	 * the write), a fixed SLNO(n) gives n, no SLNO gives 1.
	 */
	public static int getSlnoIncrement(DspfRecord record, ISlnoVariableResolver resolver) {
		if (record != null && !record.isFixedSlnoSpecified() && resolver != null
				&& record.getKeywordContainer().isKeywordSpecified(KeywordId.SLNO_LITERAL))
			return resolver.getSlnoVariable(record);
		return getFixedSlnoIncrement(record);
	}

	/** The screen row of record row <code>row</code>. */
	public static int applySlnoIncrement(int slnoIncrement, int row) {
		return row + slnoIncrement - 1;
	}

	/** The record row of screen row <code>row</code>; a relative row (an offset) is not shifted. */
	public static int removeSlnoIncrement(int slnoIncrement, int row, boolean relativeRow) {
		return relativeRow ? row : row - slnoIncrement + 1;
	}
}
