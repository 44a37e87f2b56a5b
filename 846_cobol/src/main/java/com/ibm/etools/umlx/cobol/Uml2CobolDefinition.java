package com.ibm.etools.umlx.cobol;

/**
 * Settings of one UML-to-COBOL run, shared between the project wizard and its page: the page
 * stores the chosen model file, the wizard hands it to CobolGenerator.
 */
public class Uml2CobolDefinition {

	/** File system path of the UML model to transform. */
	private String inputFileName;

	public String getInputFileName() {
		return inputFileName;
	}

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}
}
