/*
 * Parses Proviso logs exactly as its parent but labels each event's sub-component SNMP.
 */
package com.ibm.etools.logging.parsers;

public class ProvisoSNMPLogParser
			extends ProvisoLogParser {

	public ProvisoSNMPLogParser() {
		super();
		super.subComponent = "SNMP";
	}

	public String getName() {
		return "IBM Tivoli Netcool Performance Manager Proviso SNMP Log Parser";
	}

}
