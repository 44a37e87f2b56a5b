package com.ibm.etools.wdz.uml.naming;

import java.util.List;

/**
 * An interface for formatting a list of "words" into a name.
 *
 * This interface provides one API:
 *	format
 *
 * The format() API accepts a List of String's and performs the following:
 *    Writes the formatted name to the StringBuffer that is passed in.
 */

public interface INameFormatter {
	/**
	 * Appends to sb rather than replacing its contents; words are expected to be Strings.
	 */
	public abstract void format(StringBuffer sb, List words);
}
