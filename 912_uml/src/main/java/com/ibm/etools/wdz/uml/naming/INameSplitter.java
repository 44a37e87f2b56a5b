package com.ibm.etools.wdz.uml.naming;

import java.util.List;

/**
 * An interface for splitting an EGL name into a list of "words".
 *
 * This interface provides one API:
 *	getWordList
 *
 * The getWordList() API accepts a String and performs the following:
 *    Splits the string into a List of Strings.
 */

public interface INameSplitter {
	/**
	 * Returns the words of nameToSplit in order as Strings.
	 */
	public abstract List getWordList(String nameToSplit);
}
