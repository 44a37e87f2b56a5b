/*
 * Own gap (the validation framework's development markers, held by no part): written for
 * 873_validate's ValidationCache, which calls them; they do nothing at run time.
 */
package com.ibm.etools.validate.internal.util;

/** Calls that mark code still to be moved or narrowed; they have no effect. */
public final class ToDo {

	private ToDo() {
	}

	/** Marks a class that is to move to an internal package. */
	public static void moveToInternal() {
	}

	/** Marks a member that is to become package-visible. */
	public static void changeToPackageVisibility() {
	}
}
