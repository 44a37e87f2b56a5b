/*
 * Checks single edit-code characters: uppercase A-Z or digits 1-9 are valid, and digits 5-9 are
 * user-defined.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

public class ValidationUtils {

	public static boolean isValidEditCode(char editCode) {
		// either 1-9 or A-Z 
		return "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456789".indexOf(editCode) != -1;
	}

	public static boolean isUserDefinedEditCode(char editCode) {
		// Compares char codes, so '7' passes while '4', '0' and 'A' fail.
		return '5' <= editCode && editCode <= '9';
	}

}
