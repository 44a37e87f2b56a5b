/*
 * Base for commands that take one end off a collective-to-broker wire. Both constructors set the
 * detach label, and the wire constructor also runs initialize. primExecute removes the wire's
 * connection from the collective of the collective edit part. createCMPCommand removes the edit
 * part's element from the parent edit part's element.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.artifacts.CollectiveBrokerConnection;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public abstract class BADetachCollectiveBrokerConnectionCommand
	extends BAAbstractCollectiveBrokerConnectionCommand {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public BADetachCollectiveBrokerConnectionCommand() {
		super();
		setLabel(COMMAND_DETACH_CONNECTION_DESC);
	}
	
	public BADetachCollectiveBrokerConnectionCommand(WireEditPart wireEditPart) {
		super(wireEditPart);
		setLabel(COMMAND_DETACH_CONNECTION_DESC);
		initialize();
	}
	
	protected IArtifactElementCommand createCMPCommand() {
		ArtifactRemoveChildCommand removeCommand =
			new ArtifactRemoveChildCommand(true);
		removeCommand.setEditedElement(getParentEditPart().getMBDAElement());
		removeCommand.setEditedSubcomponent(getEditPart().getMBDAElement());
		return removeCommand;
	}

	protected void primExecute(){
		// The wire's broker connection is cast to CollectiveBrokerConnection, so this throws
		// ClassCastException if the wire carries any other connection type.
		CollectiveBrokerConnection collectiveBrokerConnection = (CollectiveBrokerConnection)  getWireEditPart().getBrokerConnection();
		getCollectiveEditPart().getCollective().removeConnection( collectiveBrokerConnection );
	}
	
	/**
	 * Builds a new CollectiveBrokerConnection from the parent and child elements. Subclasses call
	 * this before putting their end of the wire back.
	 */
	protected void primUndo(){
		new CollectiveBrokerConnection(	getParentEditPart().getMBDAElement(),
			getEditPart().getMBDAElement());
	}
}
