/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** An elementary item's type: its PICTURE string and SYNCHRONIZED. */
public class COBOLSimpleType {
	private String pictureString;
	private boolean isSynchronized;

	public String getPictureString() {
		return pictureString;
	}

	public void setPictureString(String picture) {
		this.pictureString = picture;
	}

	public boolean getSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean value) {
		this.isSynchronized = value;
	}
}
