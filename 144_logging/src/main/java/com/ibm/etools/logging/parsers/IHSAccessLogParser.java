package com.ibm.etools.logging.parsers;

import java.util.Hashtable;

import org.eclipse.hyades.logging.parsers.AbstractAccessLogParser;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * IHSAccessLogParser is a class that parses the IHS access log file.
 */
public class IHSAccessLogParser extends AbstractAccessLogParser {


	public static final String IHSAccessLogParserCopyright =
	"Licensed Material - Property of IBM" + "\n" + "\n" + //$NON-NLS-1$
	"(C) Copyright IBM Corp. 2003, 2005  - All Rights Reserved." + "\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure" + "\n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	
	/**
	 * Set the configuration.
	 */
	public void setConfiguration(Hashtable configItems) throws LogParserException {
		super.setConfiguration(configItems);
		sourceID = "IBM HTTP Server";	 //$NON-NLS-1$
		
		// An optional "version" entry; text from the first '(' onward is dropped, e.g. "2.0 (abc)"
		// gives "2.0 ".
		productVersion = (String) configItems.get("version");
		if( productVersion != null ){
			if( productVersion.indexOf('(') != -1 ){
				productVersion = productVersion.substring(0, productVersion.indexOf('('));
			}
			// The source ID becomes "IBM HTTP Server" followed by a space and the version; with no
			// version it is left alone.
			sourceID = sourceID.concat(" "); //$NON-NLS-1$
			sourceID = sourceID.concat(productVersion);
		}
	}

	/**
	 * Get the name of this log parser.
	 */
	public String getName() {
		return "IBM HTTP Server V1.3.19.3 to V2.0 access log";	 //$NON-NLS-1$
	}

	/**
	 * Get the version of this log parser.
	 */
	public String getVersion() {
		return "5.1.2";
	}


}
