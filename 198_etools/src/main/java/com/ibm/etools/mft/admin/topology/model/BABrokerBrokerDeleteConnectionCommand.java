/*
 * Deletes a broker-to-broker connection and mirrors the create command. primExecute removes the
 * connection, and primUndo re-creates it. Its model command removes the wire's element from the
 * broker topology, unless the command was built with sendsCMPCommand false.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BABrokerBrokerDeleteConnectionCommand
	extends BAAbstractBrokerBrokerConnectionCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Defaults to true, so the no-argument and one-argument constructors both produce a removal
	 * command. Only the two-argument constructor can switch it off.
	 */
	private boolean ivSendsCMPCommand = true; 

	public BABrokerBrokerDeleteConnectionCommand() {
	}

	public BABrokerBrokerDeleteConnectionCommand(WireEditPart wireEditPart) {
		this (wireEditPart, true);
	}

	public BABrokerBrokerDeleteConnectionCommand(WireEditPart wireEditPart, boolean sendsCMPCommand) {
		super(wireEditPart);
		// initialize runs after super and before the flag is stored. The no-argument constructor
		// skips it entirely.
		initialize();
		ivSendsCMPCommand = sendsCMPCommand;
	}

	/**
	 * Returns null when ivSendsCMPCommand is false, so callers of createCMPCommand must cope with
	 * a null result.
	 */
	protected IArtifactElementCommand createCMPCommand() {
		if (ivSendsCMPCommand) {
			ArtifactRemoveChildCommand removeCommand = 
				new ArtifactRemoveChildCommand(true);
			removeCommand.setEditedElement(
				getBrokerTopology());
			removeCommand.setEditedSubcomponent(
				getWireEditPart().getMBDAElement());
			return removeCommand;
		} else {
			return null;
		}
	}

	protected void primExecute() {
		executeDeleteConnection();
	}

	protected void primUndo() {
		executeCreateConnection();

	}

	

	
}
