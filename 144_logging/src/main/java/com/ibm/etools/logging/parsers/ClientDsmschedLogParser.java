package com.ibm.etools.logging.parsers;

/*
 * TSM client schedule log parser (MM/dd/yy hh:mm:ss)  
 */

public class ClientDsmschedLogParser extends ClientDsmerrorLogParser {
	public ClientDsmschedLogParser() {
		super();
		// Same parsing as the dsmerror parser; only componentID and the name differ.
		componentID = "dsmsched";
	}
	public String getName() {
	    return "TSM Client schedule log (dsmsched) Parser";
	}
}
