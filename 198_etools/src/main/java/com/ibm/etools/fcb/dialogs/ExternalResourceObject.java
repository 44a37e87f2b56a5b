package com.ibm.etools.fcb.dialogs;

/**
 * A resource offered by an external resource selection dialog, named by its file's
 * workspace-relative name (e.g. "project/folder/file.wsdl").
 */
public class ExternalResourceObject {

	private final String fileName;

	public ExternalResourceObject(String fileName) {
		this.fileName = fileName;
	}

	/** The file's workspace-relative name. */
	public String getFileName() {
		return fileName;
	}

	/** Shown in the dialog by its file name. */
	public String toString() {
		return fileName;
	}
}
