package com.ibm.etools.logging.parsers;

import java.util.Hashtable;

import org.eclipse.hyades.logging.parsers.AbstractAccessLogParser;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This class is the parser class for WebLogic Application Server access logs. 
 * 
 */

public class WeblogicAccessLogParser extends AbstractAccessLogParser {

	public static final String WeblogicAccessLogParserCopyright = "Licensed Material - Property of Example Vendor\n\n"
			+ "(C) Copyright Example Vendor 2003, 2005  - All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Set parser configuration properties.
	 * This method passes configuration properties to the parser.  
	 * The "version" property, if present, is appended to the source id.
	 * @param table A hashtable of properties
	 */

	public void setConfiguration(Hashtable table) throws LogParserException {
		// The superclass reads its own properties first; this method then overrides the source id.
		super.setConfiguration(table);
		// "version" is optional; when it is absent, the source id is only the product name.
		productVersion = (String) table.get("version");

		// Reassigned on every call, so calling this again does not append a second version.
		sourceID = "WebLogic Server"; //$NON-NLS-1$
		if (productVersion != null)
			sourceID += " " + productVersion; //$NON-NLS-1$
	}

	/**
	  * Retrieve the name of the parser.
	  * This method returns the name of the parser.
	 */
	public String getName() {
		return "WebLogic Server access log"; //$NON-NLS-1$
	}

	/**
	 * Retrieve the version of the parser.
	 * 
	 * @return - The version of the parser.
	 */
	public String getVersion() {
		String tmp = "5.1.2"; //$NON-NLS-1$
		return tmp;
	}

}
