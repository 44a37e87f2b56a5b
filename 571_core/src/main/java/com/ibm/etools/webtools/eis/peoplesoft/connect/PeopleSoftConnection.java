package com.ibm.etools.webtools.eis.peoplesoft.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A connection to a PeopleSoft application server: its connection string and the folder of the
 * PeopleSoft client libraries.
 */
public class PeopleSoftConnection extends Connection {

	public static final String EIS_TYPE = "Peoplesoft"; //$NON-NLS-1$

	private String librariesFolder;

	public PeopleSoftConnection() {
		setEisType(EIS_TYPE);
	}

	public String getLibrariesFolder() {
		return librariesFolder;
	}

	public void setLibrariesFolder(String librariesFolder) {
		this.librariesFolder = librariesFolder;
	}
}
