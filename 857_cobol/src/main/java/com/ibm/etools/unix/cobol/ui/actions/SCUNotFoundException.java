package com.ibm.etools.unix.cobol.ui.actions;

/**
 * Just a simple class to denote that an error occurred.
 */
public class SCUNotFoundException extends Exception {

	/**
	 * Serial id for serialization.
	 */
	private static final long serialVersionUID = -8895942372681219719L;

}
