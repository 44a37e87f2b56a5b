/*
 * Wraps one operation from a service descriptor together with its implementing flows for display.
 * The operation name is copied from op.name at construction, and getServiceFlowNames turns the
 * implementations into localized labels.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.BARMessages;

import java.util.ArrayList;
import java.util.List;

public class BrokerServiceOperationNameString {

	BrokerArchiveServiceDescriptorEntry.Operation fOp = null;
	String fOpName = null;
	BrokerArchiveServiceDescriptorEntry fdescripEntry = null;
	List <BrokerArchiveServiceDescriptorEntry.OperationImplementation> opImpls= new ArrayList<BrokerArchiveServiceDescriptorEntry.OperationImplementation>();
	
	
	public BrokerArchiveServiceDescriptorEntry getSourceDescriptorEntry(){
		return fdescripEntry;
	}
	
	public String getName(){
		return fOpName;
	}
	public BrokerArchiveServiceDescriptorEntry.Operation getOperation(){
		return fOp;
	}
	
	/**
	 * Gives one label per implementation in list order, so two request-response flows yield the
	 * same label twice; other implementation kinds add nothing.
	 */
	public List<String> getServiceFlowNames(){
		List<String> names = new ArrayList<String>();
		for (BrokerArchiveServiceDescriptorEntry.OperationImplementation impl : opImpls){
			if (impl instanceof BrokerArchiveServiceDescriptorEntry.RequestResponseImplementation)
				names.add(BARMessages.request_response);
			else if (impl instanceof BrokerArchiveServiceDescriptorEntry.RequestImplementation)
				names.add(BARMessages.request);
		}
		return names;
	}
	
	public BrokerServiceOperationNameString(BrokerArchiveServiceDescriptorEntry descriptorEntry, BrokerArchiveServiceDescriptorEntry.Operation op, List <BrokerArchiveServiceDescriptorEntry.OperationImplementation> opImpls){
		fdescripEntry = descriptorEntry;
		fOp = op;
		fOpName = op.name;
		// The given list replaces the empty default and is kept as passed in.
		this.opImpls = opImpls;
	}
	
}
