package com.ibm.etools.logging.parsers;

/**
 * This is a parser for the IBM WebSphere Business Integration Adapter log format.
 */
public class WBIAdapterLogParser extends WICServerLogParser {

	
	public String getName() {
		return "IBM WebSphere Business Integration Adapter log";
	}
	
	public String getVersion() {
		return "5.1.2";
	}
	
}
