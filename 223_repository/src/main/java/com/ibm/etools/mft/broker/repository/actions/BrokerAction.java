package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Base class for all the broker actions
 *
 */

public abstract class BrokerAction extends BaseAction{
	
	public BrokerAction (TreeViewer viewer){
		super(viewer);
	}
	
	/*
	 * Get the model of broker
	 */
	protected BrokerModel getBroker(){
		// Assumes the first selected element is a BrokerModel; any other first element throws
		// ClassCastException, and an empty selection yields null.
		return (BrokerModel) selection.getFirstElement();
	}		
}
