/*
 * Asks for the selected message flow to stop by passing property "object.runstate" with value
 * "stop" to the base property action; it is enabled only for type 8 selections that pass the base
 * checks.
 */
package com.ibm.etools.mft.admin.navigators.actions;

/**
 * Stops an Activ message flow.
 *
 */
public class MessageFlowStopAction extends ActivObjectPropertyAction {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public MessageFlowStopAction() {
		super("MsgFlowStopAction", "object.runstate", "stop");
	}
	
	protected boolean isValid() {
		if (getType() != 8 || !super.isValid())
			return false;
		
		return true;
	}
}
