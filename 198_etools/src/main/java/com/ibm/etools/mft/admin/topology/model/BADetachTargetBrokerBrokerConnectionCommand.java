/*
 * Takes the target end off a broker-to-broker wire. primExecute removes the connection through the
 * parent class, records the target broker part, and detaches the wire's target. primUndo rebuilds
 * the wire's model from the wire's current topology part target and the recorded part, then sets
 * the part back as the target.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BADetachTargetBrokerBrokerConnectionCommand
	extends BADetachBrokerBrokerConnectionCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Only primExecute sets this field, and primUndo dereferences it, so undo must follow an
	 * execute.
	 */
	private BrokerEditPart ivDetachedPart;

	public BADetachTargetBrokerBrokerConnectionCommand() {
		super();
	}

	public BADetachTargetBrokerBrokerConnectionCommand(WireEditPart wireEditPart) {
		super(wireEditPart);
	}

	protected void primExecute(){
		super.primExecute();
		// The target must be a BrokerEditPart, or this cast throws ClassCastException.
		ivDetachedPart = (BrokerEditPart) getTarget();
		getWireEditPart().detachTarget();
	}

	protected void primUndo(){
		getWireEditPart().createModel(getWireEditPart().getTopologyPartTarget().getMBDAElement(), 
		ivDetachedPart.getMBDAElement() );
		getWireEditPart().setTarget(ivDetachedPart);
	}
}
