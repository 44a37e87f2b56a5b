/*
 * Base for commands that take one end off a broker-to-broker wire. Both constructors label the
 * command with the detach description, and the wire constructor also runs initialize. primExecute
 * removes the wire's BrokerConnection from the broker topology. Subclasses call it first and then
 * detach their own end of the wire, and undo is left to them.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.artifacts.BrokerConnection;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public abstract class BADetachBrokerBrokerConnectionCommand
	extends BAAbstractBrokerBrokerConnectionCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public BADetachBrokerBrokerConnectionCommand() {
		super();
		setLabel(COMMAND_DETACH_CONNECTION_DESC);
	}
	public BADetachBrokerBrokerConnectionCommand(WireEditPart wireEditPart) {
		super(wireEditPart);
		setLabel(COMMAND_DETACH_CONNECTION_DESC);
		initialize();
	}

	/**
	 * Builds the same removal as a broker-to-broker delete: the topology is the parent and the
	 * wire's element is the removed child. Unlike the delete command, there is no option to skip
	 * it.
	 */
	protected IArtifactElementCommand createCMPCommand() {
		ArtifactRemoveChildCommand removeCommand = 
			new ArtifactRemoveChildCommand(true);
		removeCommand.setEditedElement(
			getBrokerTopology());
		removeCommand.setEditedSubcomponent(
			getWireEditPart().getMBDAElement());
		return removeCommand;
	}

	protected void primExecute(){
		// The connection is read from the wire edit part, not from the command's own source and
		// target fields.
		BrokerConnection brokerConnection = getWireEditPart().getBrokerConnection();
		getBrokerTopology().removeConnection( brokerConnection );
	}
	
	
}
