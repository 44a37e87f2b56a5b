/*
 * Builds the delete command for a node or connection model on the host edit part.
 * createDeleteCommand picks a path by model type, and both paths give null when the model has no
 * composition; any other model type also gives null. Deleting a node builds one compound command
 * that runs in add order: first removal of every connection in the composition that starts or ends
 * at the node, then removal of promoted properties (skipped for source and sink nodes), then
 * removal of the node itself.
 */
package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.commands.FCBRemoveConnectionCommand;
import com.ibm.etools.fcb.commands.FCBRemoveNodeCommand;
import com.ibm.etools.fcb.commands.FCBRemovePromotedCommand;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * The component edit policy for the Node and Connection editparts of the FCB
 */

public class FCBComponentEditPolicy extends ComponentEditPolicy {
   
   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
	"(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
   
   protected Command createDeleteCommand(GroupRequest request) {
           
            final EObject model = (EObject) getHost().getModel();
			// Node is tested first, so a model that is both a Node and a Connection would take the
			// node path.
			if (model instanceof Node) {
				Node node = (Node) model;
				return createDeleteNodeCommand(node, node.getComposition());
			}
			else if (model instanceof Connection) {
				Connection connection = (Connection) model;
				return createDeleteConnectionCommand(connection, connection.getComposition());
			}
			return null;
        }


	protected Command createDeleteConnectionCommand(Connection connection, Composition composition) {
		if (composition == null)
			return null;
		return new FCBRemoveConnectionCommand(connection, composition);
	}


	/**
	 * A null composition means there is nothing to remove the node from, so no command is offered
	 * and the delete is not possible.
	 */
	protected Command createDeleteNodeCommand(Node node, Composition composition) {
		if (composition == null)
			return null;

		// Remove the attached connections, the promoted properties and then the node itself
		CompoundCommand result = new CompoundCommand();
		// Connection removals are added before the node removal, so they run while the node is
		// still in the composition.
		CompoundCommand deleteConnectionCommands = getDeleteConnectionCommands(node, composition);

		if (deleteConnectionCommands != null) {
			result.add(deleteConnectionCommands);
		}
		// FCMSource and FCMSink nodes get no promoted-property removal; every other node gets one.
		if (!(node instanceof FCMSource) && !(node instanceof FCMSink) ) {
			FCBRemovePromotedCommand rpc = new FCBRemovePromotedCommand(node, composition);
			result.add(rpc);
		}

		result.add(new FCBRemoveNodeCommand(node, composition));
		
		return result;
	}
	
	  protected CompoundCommand getDeleteConnectionCommands(Node node, Composition composition) {
		EList connections = composition.getConnections();
		CompoundCommand result = new CompoundCommand();

		for (Iterator t = connections.iterator(); t.hasNext();) {
			Connection connection = (Connection) t.next();
			// A connection whose source and target are both this node matches the first test, and
			// the OR short-circuits, so it is added only once.
			if (connection.getSourceNode().equals(node) || connection.getTargetNode().equals(node)) {
				Command cmd = createDeleteConnectionCommand(connection, composition);
				if (cmd != null) {
					result.add(cmd);
				}

			}
		}
		// Returns null rather than an empty compound, so a node with no connections adds nothing
		// to the caller's command.
		if (result.size() == 0)
			return null;
		else
			return result;
	}

}
