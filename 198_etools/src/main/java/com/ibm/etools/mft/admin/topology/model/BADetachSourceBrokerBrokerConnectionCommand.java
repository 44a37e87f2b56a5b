/*
 * Takes the source end off a broker-to-broker wire. primExecute removes the connection through the
 * parent class, records the source broker part, and detaches the wire's source. primUndo rebuilds
 * the wire's model between the recorded part and the wire's current target, then sets the part
 * back as the source.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BADetachSourceBrokerBrokerConnectionCommand
	extends BADetachBrokerBrokerConnectionCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Only primExecute sets this field, and primUndo dereferences it, so undo must follow an
	 * execute.
	 */
	private BrokerEditPart ivDetachedPart;

	
	public BADetachSourceBrokerBrokerConnectionCommand() {
		super();
	}

	public BADetachSourceBrokerBrokerConnectionCommand(WireEditPart wireEditPart) {
		super(wireEditPart);
	}

	protected void primExecute(){
		super.primExecute();
		// The source must be a BrokerEditPart, or this cast throws ClassCastException.
		ivDetachedPart = (BrokerEditPart) getSource();
		getWireEditPart().detachSource();
	}


	protected void primUndo(){
		getWireEditPart().createModel(ivDetachedPart.getMBDAElement(), 
			getWireEditPart().getTopologyPartTarget().getMBDAElement() );
		getWireEditPart().setSource(ivDetachedPart);
	}
}
