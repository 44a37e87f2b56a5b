/*
 * Groups the child entries of a REST API, separating its descriptor from the rest.
 */
package com.ibm.etools.mft.bar.internal.model;

import java.util.ArrayList;
import java.util.List;

public class BrokerArchiveRestApiResource {

	ArrayList<Object> fchildren = new ArrayList<Object>();
	BrokerArchiveAppLibDeployableEntry fparent;
	BrokerArchiveRestApiDescriptorEntry fRestApiEntry = null;
	
	public BrokerArchiveRestApiResource(ArrayList<Object> children, BrokerArchiveAppLibDeployableEntry deployable){
		// The shallow copy leaves the caller's list untouched when the descriptor is removed; if
		// several descriptors are present, the last one in list order is kept and only that one is
		// removed.
		fchildren = (ArrayList<Object>)children.clone();
		BrokerArchiveRestApiDescriptorEntry descripEntry=null;
		for (Object obj : fchildren){
			if (obj instanceof BrokerArchiveRestApiDescriptorEntry){
				descripEntry=(BrokerArchiveRestApiDescriptorEntry)obj;
			}
		}
		if (descripEntry!=null){
			fchildren.remove(descripEntry);
			fRestApiEntry=descripEntry;
		}
		
		fparent = deployable;
	}
	
	public List<Object> getChildren(){
		return fchildren;
	}
	
	public BrokerArchiveRestApiDescriptorEntry getRestApiDescriptorEntry(){
		return fRestApiEntry;
	}
}
