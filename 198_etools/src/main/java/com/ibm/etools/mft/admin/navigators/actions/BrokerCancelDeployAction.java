package com.ibm.etools.mft.admin.navigators.actions;

/**
 * This class contains the implementation for the Cancel Deployment model command for brokers.
 */


public class BrokerCancelDeployAction extends ActivObjectPropertyAction {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public BrokerCancelDeployAction() {
		// Every broker in the selection gets the property object.deployed set to cancel.
		super("CancelDeploymentAction","object.deployed","cancel");
		// Cleared so cancellation can be requested on brokers whose selection is not all deployed.
		checkDeployedSelection = false;
	}
	
    /**
     * Returns true if Action is valid.
     */    
	protected boolean isValid() {
		// 6 is the broker navigator object type
		return (getType() == 6 && super.isValid());
	}	
	

}
