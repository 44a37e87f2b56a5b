/*
 * Holds the name of a referenced flow, which getName returns unchanged.
 */
package com.ibm.etools.mft.bar.internal.model;

public class BrokerArchiveFlowReferenceEntry {

	String fname = null;
	String fFlowType = null;
	public BrokerArchiveFlowReferenceEntry(String name){
		fname=name;
	}
	
	public String getName(){
		return fname;
	}
}
