/*
 * Creates a connection between two brokers in the topology. primExecute adds the wire through the
 * inherited executeCreateConnection, and primUndo removes it through executeDeleteConnection.
 * createCMPCommand builds the matching model command, which adds the wire's element as a child of
 * the broker topology.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BABrokerBrokerCreateConnectionCommand
	extends BAAbstractBrokerBrokerConnectionCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public BABrokerBrokerCreateConnectionCommand() {
	    super();
	}

	public BABrokerBrokerCreateConnectionCommand(WireEditPart wireEditPart) {
		super(wireEditPart);
	}

	/**
	 * The add command takes the broker topology as the edited element and the wire edit part's
	 * element as the new child. The true flag is passed unchanged to ArtifactAddChildCommand.
	 */
	protected IArtifactElementCommand createCMPCommand() {
		ArtifactAddChildCommand addCommand = 
			new ArtifactAddChildCommand(true);
		addCommand.setEditedElement(
			getBrokerTopology());
		addCommand.setEditedSubcomponent(
			getWireEditPart().getMBDAElement());
		return addCommand;
	}

	protected void primExecute() {
		executeCreateConnection();
	}

	protected void primUndo() {
		executeDeleteConnection();
	}

	
}
