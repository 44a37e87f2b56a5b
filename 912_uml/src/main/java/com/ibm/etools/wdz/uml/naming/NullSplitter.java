package com.ibm.etools.wdz.uml.naming;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the default splitter (null splitter). It does not split the name;
 * the whole name is returned as a single word.
 * 
 *
 */
public class NullSplitter implements INameSplitter {

	/**
	 * Constructor
	 */
	public NullSplitter() {
		super();
	}

	/**
	 * Returns a List holding the given string as its only word.
	 * @param subject String to be split
	 * @return a List of String fields
	 */
	public List getWordList(String subject) {
		// A fresh list each call, so callers may modify it; a null subject becomes a single null
		// entry.
		ArrayList list = new ArrayList();
		list.add(subject);
		return list;
	}

}
