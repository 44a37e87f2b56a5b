/*
 * Wraps a master file on disk and derives its display name by stripping the contentMaster
 * extension; the static getters supply the folder name and extension used for such files.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import java.io.File;

public class MasterFile {

	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";

	private static final String MASTER_FILES_DIRECTORY = "MasterFiles";
	private static final String MASTER_FILE_EXTENSION = "contentMaster";
	
	private String masterFileName = null;
	private File rawMasterFile = null;
	
	public MasterFile(File rawMasterFile) {
		this.rawMasterFile = rawMasterFile;
		// When the name does not end with the extension, masterFileName stays null and getName
		// returns null.
		if ( rawMasterFile.getName().endsWith(MASTER_FILE_EXTENSION)) {
			// split takes a regular expression, so the dot matches any character;
			// "orders.contentMaster" splits into "orders", and element 0 is kept.
			masterFileName = rawMasterFile.getName().split("." + getExtension())[0];
		}
	}

	public static String getDirectory() {
		return MASTER_FILES_DIRECTORY;
	}

	public static String getExtension() {
		return MASTER_FILE_EXTENSION;
	}

	public String getName() {
		return masterFileName;
	}

	public File getRawMasterFile() {
		return rawMasterFile;
	}

}
