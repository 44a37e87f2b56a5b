// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): arguments of calls into Java functions.
package com.ibm.phpj.xapi;

public interface InvocationService {

	/**
	 * @param format one letter an argument ("s" string ...)
	 * @return the arguments, or null when they do not fit the format
	 */
	Object[] parseArguments(RuntimeContext context, int count, String format, boolean quiet);
}
