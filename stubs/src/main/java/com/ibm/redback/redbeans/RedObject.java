/*
 * Stand-in for the U2 RedBack beans (com.ibm.redback.redbeans), the maker's: the marks that
 * separate the levels of a U2 dynamic array.
 */
package com.ibm.redback.redbeans;

public class RedObject {

	/** Attribute mark, value mark and subvalue mark of U2 dynamic arrays. */
	public static final char AM = (char) 254, VM = (char) 253, SVM = (char) 252;

	public static String getAM() {
		return String.valueOf(AM);
	}

	public static String getVM() {
		return String.valueOf(VM);
	}

	public static String getSVM() {
		return String.valueOf(SVM);
	}
}
