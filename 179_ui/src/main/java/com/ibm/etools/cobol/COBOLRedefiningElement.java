/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** An item that REDEFINES another one. */
public class COBOLRedefiningElement extends COBOLElement {
	private COBOLElement redefines;

	public COBOLElement getRedefines() {
		return redefines;
	}

	public void setRedefines(COBOLElement redefines) {
		this.redefines = redefines;
	}
}
