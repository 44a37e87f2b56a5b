package com.ibm.etools.iseries.services.qsys.rse;

/**
 * A class which supports matching the contents of a string based on some search patterns. e.g. *CHK
 */
public interface IMatcher {

	/**
	 * Return whether the specified input string matches.
	 * @param input the candidate
	 * @return true, if the candidate matches the search pattern
	 */
	public boolean matches(String input);

}
