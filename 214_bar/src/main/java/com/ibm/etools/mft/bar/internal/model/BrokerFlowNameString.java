/*
 * Pairs a flow name with the archive file it belongs to; the constructor sets both and the getters
 * return them.
 */
package com.ibm.etools.mft.bar.internal.model;

public class BrokerFlowNameString {

	BrokerArchiveIOFile fFile = null;
	String fFlowName = null;
	public BrokerArchiveIOFile getArchiveFile(){
		return fFile;
	}
	
	public String getFlowName(){
		return fFlowName;
	}
	
	public BrokerFlowNameString(BrokerArchiveIOFile file, String flowName){
		fFile = file;
		fFlowName = flowName;
	}
}
