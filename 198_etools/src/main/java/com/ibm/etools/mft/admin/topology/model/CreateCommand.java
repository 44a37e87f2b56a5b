/*
 * Creates a broker or collective in the topology: primExecute runs executeCreate and primUndo runs
 * executeDelete. setEditPart chooses the label from the edit part's type. createCMPCommand builds
 * the model command that creates this command's element under the broker topology.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

public class CreateCommand extends AbstractTopologyEditPartCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public CreateCommand() {
		super(COMMAND_CREATE_DESC);
	}

	protected void primExecute() {
		executeCreate();
	}

	/**
	 * A part that is neither a BrokerEditPart nor a CollectiveEditPart keeps the generic create
	 * label from the constructor.
	 */
	public void setEditPart(ITopologyEditPart newEditPart){
		super.setEditPart(newEditPart);
		if (getEditPart() instanceof BrokerEditPart ){
			setLabel(COMMAND_CREATE_BROKER_DESC);
		} 
		else if (getEditPart() instanceof CollectiveEditPart) {
			setLabel(COMMAND_CREATE_COLLECTIVE_DESC);			
		}
	}
	
	protected void primUndo() {
		executeDelete();
	}

	/**
	 * Both flags are passed unchanged to ArtifactCreateCommand. The edited element is the broker
	 * topology, and the subcomponent is this command's element.
	 */
	protected IArtifactElementCommand createCMPCommand() {
		ArtifactCreateCommand createCommand = 
			new ArtifactCreateCommand(true, true);
		createCommand.setEditedElement(
			getBrokerTopology());
		createCommand.setEditedSubcomponent(
			getMBDAElement());
		return createCommand;
	}

}
