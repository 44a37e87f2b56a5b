package com.ibm.etools.mft.unittest.ui.dialog;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeContentProvider;
import com.ibm.etools.mft.unittest.core.runtime.RuntimeEnvDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the class that extends the BrokerRuntimeContentProvider.
 * It shows the brokers and their execution groups, but hides the
 * children of the execution groups.
 */
public class RuntimeEnvContentProvider extends BrokerRuntimeContentProvider {
	
	public static final String copyright = "Licensed Material - Property of IBM " +
			" 5724-I66 (C) Copyright IBM Corporation 2005, 2012 - " +
			"All Rights Reserved." + "Note to U.S. Government Users Restricted Rights"+
			" - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	/*
	 * This checks the input element, if it is an instance of RuntimeEnvDescription,
	 *  then the children of the broker runtime manager are returned, for an execution
	 *  group no children are returned  
	 * @param inputElement
	 * @return an array of the children of the input element
	 */
	public Object[] getChildren(Object inputElement) {
		if (inputElement instanceof RuntimeEnvDescription){
			// The description itself is not a node in the tree, so its children are the brokers
			// held by the broker runtime manager singleton.
			return super.getChildren(BrokerRuntimeManager.getInstance());
		}
		else if (inputElement instanceof ExecutionGroupModel){
			// Returning an empty array stops the tree from expanding execution groups, so they
			// stay leaf nodes.
			return new Object[0];
		}
		return super.getChildren(inputElement);
	}
	
	
	/*
	 * This method gets all the execution groups from the Broker model 
	 */
	protected Object[] getChildrenForBroker(BrokerModel brokerModel) {
		// Copies into a new list so the returned array is detached from the broker model's
		// collection.
		List execGroupModels=new ArrayList();
		execGroupModels.addAll(brokerModel.getExecGroups());
		return execGroupModels.toArray();
	}
}
