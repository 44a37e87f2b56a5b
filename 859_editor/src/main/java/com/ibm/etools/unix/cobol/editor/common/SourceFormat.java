/*
 * Names the COBOL source formats by right-margin column: UNKNOWN -1, COMPAT 72, EXTEND 252. The
 * static block fills a lookup table once from all constants, so get finds the constant for one of
 * these margins and returns null for any other number.
 */
package com.ibm.etools.unix.cobol.editor.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SourceFormat {
	UNKNOWN(-1), COMPAT(72), EXTEND(252);
	private static final Map<Integer, SourceFormat> lookup;
	static {
		lookup = new HashMap<Integer, SourceFormat>();
		for (SourceFormat s : EnumSet.allOf(SourceFormat.class))
			lookup.put(s.getMarginR(), s);
	}

	private int _marginR;

	SourceFormat(int marginR) {
		_marginR = marginR;
	}

	public int getMarginR() {
		return _marginR;
	}

	public static SourceFormat get(int marginR) {
		return lookup.get(marginR);
	}
}
