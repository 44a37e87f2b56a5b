/*
 * Pairs a subflow entry with its name, which is read from the entry once at construction.
 */
package com.ibm.etools.mft.bar.internal.model;

public class BrokerSubFlowNameString {

	BrokerArchiveDeployableSubflowEntry fSubflowEntry = null;

	String fSubFlowName = null;
	
	public String getSubFlowName() {
		return fSubFlowName;
	}

	public BrokerArchiveDeployableSubflowEntry getSubflowEntry() {
		return fSubflowEntry;
	}

	public BrokerSubFlowNameString(BrokerArchiveDeployableSubflowEntry subflow) {
		fSubflowEntry = subflow;
		// A copy taken now, so a later reload of the entry does not update it.
		fSubFlowName = subflow.getSubflowName();
	}
}
