package com.ibm.etools.webedit.convert;

/**
 * What the user chose in the XHTML conversion dialog: the data of the XML declaration to insert (null: none) and
 * the public id of the XHTML document type (written: in no part; HTMLConversionProcessor reads it).
 */
public class HTMLConversionInfo {

	private final String declaration;
	private final String publicId;

	public HTMLConversionInfo(String declaration, String publicId) {
		this.declaration = declaration;
		this.publicId = publicId;
	}

	public String getDeclaration() {
		return declaration;
	}

	public String getPublicId() {
		return publicId;
	}
}
