/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** OCCURS min TO max TIMES DEPENDING ON an item. */
public class COBOLVariableLengthArray {
	private int minUpper;
	private int maxUpper;
	private COBOLElement dependingOn;

	public int getMinUpper() {
		return minUpper;
	}

	public void setMinUpper(int minUpper) {
		this.minUpper = minUpper;
	}

	public int getMaxUpper() {
		return maxUpper;
	}

	public void setMaxUpper(int maxUpper) {
		this.maxUpper = maxUpper;
	}

	public COBOLElement getDependingOn() {
		return dependingOn;
	}

	public void setDependingOn(COBOLElement dependingOn) {
		this.dependingOn = dependingOn;
	}
}
