/*
 * Reuses the inherited trace parsing and only sets the component identity fields and the name this
 * parser reports.
 */
package com.ibm.etools.logging.parsers;

public class TPMRcpLLogParser extends ISCIndusV1TraceLogParser{

	public TPMRcpLLogParser(){
    	component = "IBM Tivoli Provisioning Manager (TPM)";
    	componentType = "IBM Tivoli Provisioning Manager (TPM)";
    	componentIdType = "Product Name";
    	subComponent = "IBM Tivoli Common Agent";	    	
    }

	public String getName() {
	return "IBM Tivoli Common Agent (TCA) log";
    }
}
