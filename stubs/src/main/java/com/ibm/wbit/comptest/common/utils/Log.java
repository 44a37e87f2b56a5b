// Stand-in for the component test framework's trace log (com.ibm.wbit.comptest.common.utils, the maker's
// library): writes through java.util.logging.
package com.ibm.wbit.comptest.common.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	private static final Logger LOGGER = Logger.getLogger("com.ibm.wbit.comptest"); //$NON-NLS-1$

	public static void logException(Throwable t) {
		LOGGER.log(Level.SEVERE, t.getMessage(), t);
	}
}
