package com.ibm.etools.mapping.lib;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The XPath aggregate functions (fn:avg, fn:count, fn:max, fn:min, fn:sum), the same five that
 * XPathNumericLibrary registers and that the ESQL aggregation generator translates.
 */
public class XPathAggregateLibrary {

	static private XPathAggregateLibrary instance = null;

	/**
	 * Lazily creates the one shared instance on first call, so every caller sees the same function
	 * list.
	 */
	public static XPathAggregateLibrary getInstance() {
		if (instance == null) {
			instance = new XPathAggregateLibrary();
		}
		return instance;
	}

	//These are the XPATH expressions for the aggregate functions in the library
	private static final String _SUM     =  "sum";
	private static final String _MAX     =  "max";
	private static final String _MIN     =  "min";
	private static final String _AVERAGE =  "avg";
	private static final String _COUNT   = "count";

	public static final String SUM = "fn:" + _SUM; //$NON-NLS-1$
	public static final String MAX = "fn:" + _MAX; //$NON-NLS-1$
	public static final String MIN = "fn:" + _MIN; //$NON-NLS-1$
	public static final String AVERAGE = "fn:" + _AVERAGE; //$NON-NLS-1$
	public static final String COUNT = "fn:" + _COUNT; //$NON-NLS-1$

	private final String[] functionNames = { AVERAGE, COUNT, MAX, MIN, SUM };

	private XPathAggregateLibrary() {
	}

	/**
	 * The qualified names ("fn:sum", ...) of the aggregate functions, as a new set on each call, so
	 * a caller that adds to it does not change the library.
	 */
	public Set<String> getFunctionNames() {
		Set<String> names = new LinkedHashSet<String>();
		for (int i = 0; i < functionNames.length; i++) {
			names.add(functionNames[i]);
		}
		return names;
	}
}
