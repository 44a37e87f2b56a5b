/*
 * Declares the five fn-prefixed XPath numeric functions (avg, count, max, min, sum) as
 * LibraryFunction entries in the inherited functions list. A single shared instance is built on
 * first request, and callers can match a qualified name against the public constants.
 */
package com.ibm.etools.mapping.lib;

import java.util.ArrayList;

public class XPathNumericLibrary
				extends BaseBuiltInLibrary
				implements ILibraryConstants {

	static private XPathNumericLibrary instance = null;

	public static XPathNumericLibrary getInstance() {
		// The first call builds the library, and every later call returns that same object.
		if (instance == null) {
			instance = new XPathNumericLibrary();
		}
		return instance;
	}
	
    //sets up the structure for the library function
    private XPathNumericLibrary() {
        // The capacity of 5 matches the five entries added below.
        functions = new ArrayList(5);
        functions.add (new LibraryFunction ("fn", "avg", "$src", "item", "numeric"));
        functions.add (new LibraryFunction ("fn", "count", "$src", "item", "xs:integer"));
        functions.add (new LibraryFunction ("fn", "max", "$src", "item", "numeric"));
        functions.add (new LibraryFunction ("fn", "min", "$src", "item", "numeric"));
        functions.add (new LibraryFunction ("fn", "sum", "$src", "item", "numeric"));
    }
	
	//These are the XPATH expressions for the common functions in the library
	private static final String _SUM     =  "sum";
	private static final String _MAX     =  "max";
	private static final String _MIN     =  "min";
	private static final String _AVERAGE =  "avg";
	private static final String _COUNT   = "count";
		
	/**
	 * Joining the prefix gives names such as "fn:sum", matching the entries built above.
	 */
	public static final String SUM = "fn:" + _SUM; //$NON-NLS-1$
    public static final String MAX = "fn:" + _MAX; //$NON-NLS-1$
	public static final String MIN = "fn:" + _MIN; //$NON-NLS-1$
	public static final String AVERAGE = "fn:" + _AVERAGE; //$NON-NLS-1$
	public static final String COUNT = "fn:" + _COUNT; //$NON-NLS-1$
	

	
	/**
	 * Returns true only for fn:sum, fn:max, fn:min and fn:avg. Both fn:count and null give false,
	 * because equals is called on the constants.
	 */
	public boolean isAggregateFunction (String name) {
		if (SUM.equals(name) || MAX.equals(name) || MIN.equals(name) || AVERAGE.equals(name))
			return true;
		return false;
	}
}
