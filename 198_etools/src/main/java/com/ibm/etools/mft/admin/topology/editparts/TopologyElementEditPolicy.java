package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.topology.model.BAAbstractConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.BABrokerBrokerDeleteConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.BACollectiveBrokerDeleteConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.DeleteCommand;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Component edit policy for the elements of the topology.
 */
public class TopologyElementEditPolicy extends ComponentEditPolicy {
    /**
     * Method createDeleteCommand.
     * <p>
     * The wires attached to the element are deleted first, followed by deletion of the element itself.
     * 
     * @param deleteRequest
     * @return Command
     */
    protected Command createDeleteCommand(GroupRequest deleteRequest) {
        CompoundCommand cc = new CompoundCommand();
        // Iterate through AbstractConnection edit-parts and add delete command
        for (Iterator wires = ((AbstractTopologyEditPart) getHost()).getConnections().listIterator(); wires.hasNext();) {
            WireEditPart p = (WireEditPart) wires.next();
            BAAbstractConnectionCommand cmd = null;
            // check for BrokerToBroker or CollectiveToBroker connection
            if (p.isBrokerBrokerConnection()) {
                // false is passed on to both delete commands; the second argument's meaning is not
                // shown here.
                cmd = new BABrokerBrokerDeleteConnectionCommand(p, false);
            } else {
                cmd = new BACollectiveBrokerDeleteConnectionCommand(p, false);
            }
            cc.add(cmd);
        }
        // Delete the Element - do not delete it if it has been restricted
        ITopologyEditPart graphicalParent = (ITopologyEditPart) getHost();
        IMBDAElement p = graphicalParent.getMBDAElement();
        // An element without a model, or one restricted by the configuration manager, keeps
        // itself. Only its wires are deleted.
        if (p != null && !p.hasBeenRestrictedByConfigManager()) {
            DeleteCommand del = new DeleteCommand();
            del.setParentEditPart(graphicalParent.getBrokerTopologyEditPart());
            del.setEditPart(graphicalParent);
            cc.add(del);
        }

        return cc;
    }
}
