package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.spi.ImportResult;

/**
 * Extension of the import result object, holding the data selected for import.
 * <br><br>
 */
public class ConnectorImportResult extends ImportResult {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved. "
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();


	/**
	 * Default constructor for the import result object
	 */
	public ConnectorImportResult(){
	}

	/**
	 * Overloaded constructor for the import result object.
	 * 
	 * @param importData The data selected for import.
	 */
	public ConnectorImportResult(Object importData) {
		// Runs the no-argument constructor first, so any setup placed there also happens before
		// the import data is stored.
		this();
		// The data is stored as a plain Object; PublishingSet later casts it back to
		// IResultNode[], so callers must pass that type.
		super.setImportData(importData);
	}
	

}
