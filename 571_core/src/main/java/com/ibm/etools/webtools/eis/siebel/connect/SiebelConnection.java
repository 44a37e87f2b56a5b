package com.ibm.etools.webtools.eis.siebel.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A connection to a Siebel server: its connect string, the folder of the Siebel client libraries
 * and the language it signs on in.
 */
public class SiebelConnection extends Connection {

	public static final String EIS_TYPE = "Siebel"; //$NON-NLS-1$

	private String librariesFolder;
	private String language;

	public SiebelConnection() {
		setEisType(EIS_TYPE);
	}

	public String getLibrariesFolder() {
		return librariesFolder;
	}

	public void setLibrariesFolder(String librariesFolder) {
		this.librariesFolder = librariesFolder;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
