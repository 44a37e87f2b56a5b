/*
 * Orders strings with the default-locale ICU Collator, which gives locale-aware rather than
 * code-point order. If either argument is null the pair compares as equal (0), so the collator
 * never sees a null.
 */
package com.ibm.etools.mft.flow.dnd.idl;

import com.ibm.icu.text.Collator;

import java.util.Comparator;

/**
 * StringComparator
 */
public class StringComparator implements Comparator<String> {
	private static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2015 - All Rights Reserved. "
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " 
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	private Collator fCollator = Collator.getInstance();
	public int compare(String string1, String string2) {
		int result = 0;
		if (string1 != null && string2 != null) {
			result = fCollator.compare(string1, string2);
		}
		return result;
	}
}
