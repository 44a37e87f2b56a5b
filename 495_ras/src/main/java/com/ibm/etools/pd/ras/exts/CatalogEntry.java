package com.ibm.etools.pd.ras.exts;

import java.util.Vector;

/**
 * Holds the string tokens and substitution keys that make up a catalog entry.
 */
public class CatalogEntry {
	
	private static final String kCBIBMCopyright =
		"Example Corp Confidential OCO Source Materials 5724-D14 "
			+ "(c) Copyright Example Corp. 2000, 2002";

	 /**
	  * Holds literal text (String) and SubstitutionKey items in the order the entry is read, so
	  * formatting can emit them in sequence.
	  */
	 private Vector elements = new Vector();

	 /**
	  * Adds a StringToken element to the Element Vector list
	  */
	 public void addStringToken (String stringElement) {
	 	elements.add(stringElement);
	 	return;
	 }

	 /**
	  * Adds a substitution key element to the Element Vector list
	  */
	 public void addSubstitutionKey (SubstitutionKey skElement) {
	 	elements.add(skElement);
	 	return;
	 }

	 /**
	  * Returns the Element List. Elements inside the List are either java Strings or SubstitutionKey Objects.
	  */
	 public Vector getElementVector() {
	 	return elements;
	 }

}
