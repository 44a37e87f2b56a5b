/*
 * Groups a service's child entries, separating its service descriptor from the rest.
 */
package com.ibm.etools.mft.bar.internal.model;

import java.util.ArrayList;
import java.util.List;

public class BrokerArchiveServiceResource {
	ArrayList<Object> fchildren = new ArrayList<Object>();
	BrokerArchiveAppLibDeployableEntry fparent;
	BrokerArchiveServiceDescriptorEntry fserviceEntry = null;
	
	public BrokerArchiveServiceResource(ArrayList<Object> children, BrokerArchiveAppLibDeployableEntry deployable){
		// The shallow copy keeps the caller's list intact; with several descriptors, the last one
		// in list order becomes fserviceEntry and only that one is removed.
		fchildren = (ArrayList<Object>)children.clone();
		BrokerArchiveServiceDescriptorEntry descripEntry=null;
		for (Object obj : fchildren){
			if (obj instanceof BrokerArchiveServiceDescriptorEntry){
				descripEntry=(BrokerArchiveServiceDescriptorEntry)obj;
			}
		}
		if (descripEntry!=null){
			fchildren.remove(descripEntry);
			fserviceEntry=(BrokerArchiveServiceDescriptorEntry)descripEntry;
		}
		
		fparent = deployable;
	}
	
	public List<Object> getChildren(){
		return fchildren;
	}
	
	public BrokerArchiveServiceDescriptorEntry getServiceDescriptorEntry(){
		return fserviceEntry;
	}
}
