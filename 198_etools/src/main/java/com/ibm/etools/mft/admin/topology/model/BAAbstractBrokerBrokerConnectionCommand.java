/*
 * Shared base for broker-to-broker connection commands: the CMP command removes the wire's element
 * from the broker topology, and deleting removes the wire's broker connection from the topology
 * before the wire is detached.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public abstract class BAAbstractBrokerBrokerConnectionCommand extends BAAbstractConnectionCommand {
   public BAAbstractBrokerBrokerConnectionCommand() {
    super();
   }

   public BAAbstractBrokerBrokerConnectionCommand(WireEditPart aPart) {
    super(aPart);
   }

   protected IArtifactElementCommand createCMPCommand() {
 
	// Built once through the inherited lazy getter and sent by the inherited execute; undo unsends
	// it.
	ArtifactRemoveChildCommand cmd = new ArtifactRemoveChildCommand(true);     	
 
	cmd.setEditedElement( getBrokerTopology() );
	cmd.setEditedSubcomponent(getWireEditPart().getMBDAElement() );
	
	return cmd;	
   }

   protected void executeDeleteConnection() {

   	// Removed from the topology first, so that the wire is still attached while its broker
   	// connection is looked up.
   	getBrokerTopology().removeConnection(getWireEditPart().getBrokerConnection());
   	// call made after above call.
	super.executeDeleteConnection();
   }
}
