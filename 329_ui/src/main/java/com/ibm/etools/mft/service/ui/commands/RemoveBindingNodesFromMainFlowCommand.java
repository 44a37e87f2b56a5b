package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.commands.FCBRemoveConnectionCommand;
import com.ibm.etools.fcb.commands.FCBRemoveNodeCommand;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Base for commands that strip binding-specific nodes from the main flow. Subclasses only choose
 * the nodes, and this class removes them with every connection that touches them.
 */
public abstract class RemoveBindingNodesFromMainFlowCommand extends CompoundCommand
implements PrimitiveConstants, IEditModelCommand {

	protected FCMComposite mainFlowComposite;
	protected Composition mainFlowComposition;
	
	public RemoveBindingNodesFromMainFlowCommand(FCMComposite mainFlowComp) {
		this.mainFlowComposite = mainFlowComp;
		this.mainFlowComposition = mainFlowComp.getComposition();
		// The inner commands are built in the constructor from the flow's state at construction
		// time, before any subclass constructor body has run. getNodesToBeRemoved must therefore
		// not rely on subclass fields.
		createInnerCommands();
	}

	public boolean canUndo() {
		return false;
	}
	
	/**
	 * gathers all nodes that need to be removed and creates appropriate commands to remove
	 * the nodes and their connections.
	 */
	protected void createInnerCommands() {
		List<FCMNode> nodesToBeRemoved = getNodesToBeRemoved();
		// With nothing to remove the compound command stays empty.
		if (nodesToBeRemoved.isEmpty())
			return;
		// create commands to remove connections
		Collection connections = mainFlowComposition.getConnections();
		Iterator iter = connections.iterator();
		// A connection is removed if either end is a removed node. Connection commands are queued
		// before node commands, so no connection is left pointing at a removed node.
		while (iter.hasNext()) {
			Connection currentConn = (Connection)iter.next();
			if ( ((currentConn.getSourceNode() != null) && nodesToBeRemoved.contains(currentConn.getSourceNode())) ||
					((currentConn.getTargetNode() != null) && nodesToBeRemoved.contains(currentConn.getTargetNode())) ) 
				add(new FCBRemoveConnectionCommand(currentConn, mainFlowComposition));
		}
		// create commands to remove the nodes themselves.
		for (FCMNode currentNode : nodesToBeRemoved)
			add(new FCBRemoveNodeCommand(currentNode, mainFlowComposition));
	}
	
	/**
	 * the routine which figures out what nodes are to be removed and returns this list.
	 * 
	 * @return the nodes to remove from the main flow
	 */
	protected abstract List<FCMNode> getNodesToBeRemoved();

	public Resource[] getResources() {
		return new Resource[] {this.mainFlowComposite.eResource()};
	}

	public Resource[] getModifiedResources() {
		return getResources();
	}

}
