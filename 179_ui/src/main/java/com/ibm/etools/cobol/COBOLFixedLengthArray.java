/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** OCCURS n TIMES. */
public class COBOLFixedLengthArray {
	private int maxUpper;

	public int getMaxUpper() {
		return maxUpper;
	}

	public void setMaxUpper(int maxUpper) {
		this.maxUpper = maxUpper;
	}
}
