/*
 * Deletes a broker or collective from the topology. primExecute first detaches every wire that
 * touches the part or any part nested under it, then runs executeDelete, while primUndo runs only
 * executeCreate. setEditPart chooses the label from the part's type. createCMPCommand builds a
 * model delete of the element from the broker topology.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.AbstractTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

import java.util.List;

public class DeleteCommand
	extends AbstractTopologyEditPartCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public DeleteCommand() {
		super(COMMAND_DELETE_DESC);
	}

	protected void primExecute() {
		// Wires are detached while the part and its children still exist, before executeDelete
		// removes the element. The cast requires the edit part to be an AbstractTopologyEditPart.
		deleteConnections( (AbstractTopologyEditPart) getEditPart() );
		executeDelete();
	}

	/**
	 * Any other part type keeps the generic delete label set by the constructor.
	 */
	public void setEditPart(ITopologyEditPart newEditPart){
		super.setEditPart(newEditPart);
		if (getEditPart() instanceof BrokerEditPart ){
			setLabel(COMMAND_DELETE_BROKER_DESC);
		}
		else if (getEditPart() instanceof CollectiveEditPart) {
			setLabel(COMMAND_DELETE_COLLECTIVE_DESC);			
		}
	}
	

	/**
	 * Recreates the element only; the wires detached in primExecute are not reattached in this
	 * step.
	 */
	protected void primUndo() {
		executeCreate();
	}

	protected IArtifactElementCommand createCMPCommand() {
		ArtifactDeleteCommand deleteCommand = 
			new ArtifactDeleteCommand(true);
		deleteCommand.setEditedElement(
			getBrokerTopology());
		deleteCommand.setEditedSubcomponent(
			getMBDAElement());
		return deleteCommand;
	}

	
	
	// detaches all wires of the part and of its children, recursively
	private void deleteConnections(AbstractTopologyEditPart etpo){
		List deletables = null;

		// Children are handled first, depth first, so wires on nested parts are detached before
		// those of the part itself.
		deletables = etpo.getChildren();
		for (int i= 0; i< deletables.size(); i++){
			// Each child must be an AbstractTopologyEditPart, or the cast fails.
			deleteConnections(	(AbstractTopologyEditPart) deletables.get(i));
		}
		
		// Every wire in this list loses both ends, not only the end at this part. Target
		// connections below get the same treatment.
		deletables = etpo.getSourceConnections();
		for (int i= 0; i< deletables.size(); i++){
			WireEditPart wep = (WireEditPart) deletables.get(i);
			wep.detachSource();
			wep.detachTarget();
		}
		deletables = etpo.getTargetConnections();
		for (int i= 0; i< deletables.size(); i++){
			WireEditPart wep = (WireEditPart) deletables.get(i);
			wep.detachSource();
			wep.detachTarget();
		}
	}
}
