/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** A numeric item's type: where its sign is, when separate. */
public class COBOLNumericType extends COBOLSimpleType {
	private boolean signSeparate;
	private boolean signLeading;

	public boolean getSignSeparate() {
		return signSeparate;
	}

	public void setSignSeparate(boolean value) {
		this.signSeparate = value;
	}

	public boolean getSignLeading() {
		return signLeading;
	}

	public void setSignLeading(boolean value) {
		this.signLeading = value;
	}
}
