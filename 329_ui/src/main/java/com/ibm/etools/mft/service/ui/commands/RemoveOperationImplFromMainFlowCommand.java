package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBRemoveConnectionCommand;
import com.ibm.etools.fcb.commands.FCBRemoveNodeCommand;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.wst.wsdl.Operation;

/**
 * Removes one operation's implementation from the main flow: the Label node whose labelName equals
 * the operation name, the node it connects to, and that node's connections.
 */
public class RemoveOperationImplFromMainFlowCommand extends CompoundCommand
implements PrimitiveConstants, IEditModelCommand {

	private FCMComposite mainFlowComposite;
	private Composition mainFlowComposition;
	private String operationName;
	
	/**
	 * Removes the operation flows with the label nodes whose labelName == operation's name
	 * @param operation the operation whose implementation is removed
	 * @param mainFlowComp the main flow composite
	 */
	public RemoveOperationImplFromMainFlowCommand(Operation operation, FCMComposite mainFlowComp) {
		this(operation.getName(), mainFlowComp);
	}
	
	public RemoveOperationImplFromMainFlowCommand(String operationName, FCMComposite mainFlowComp) {
		this.operationName = operationName;
		this.mainFlowComposite = mainFlowComp;
		this.mainFlowComposition = mainFlowComp.getComposition();
		createInnerCommands();
	}
	
	public boolean canUndo() {
		return false;
	}

	/**
	 * Only the first matching Label node is used. If no Label node matches, nothing is queued.
	 */
	private void createInnerCommands() {
		FCMBlock labelNode = null;
		// get all of the label nodes in the main flow and figure out what ones have a
		// labelName equal to operation's name.
		List labelNodes = ServiceModelUtils.findNodes("ComIbmLabel.msgnode", mainFlowComposition.getNodes());
		Iterator iter = labelNodes.iterator();
		while (iter.hasNext()) {
			FCMNode currentNode = (FCMNode)iter.next();
			EAttribute labelNameAttr = MOF.getEAttribute((FCMBlock)currentNode, "labelName");
			// Label nodes without a labelName attribute are skipped rather than failing.
			if (labelNameAttr == null)
				continue;
			String labelNameValue = (String)currentNode.eGet(labelNameAttr);
			if (operationName.equals(labelNameValue)) {
				labelNode = (FCMBlock)currentNode;
				break;
			}
		}
		if (labelNode == null) {
			return;
		}
		add(new FCBRemoveNodeCommand(labelNode, mainFlowComposition));
		// now get the node we need to delete, which is the target of the label node.
		FCMBlock operationNode = null;
		Collection connections = mainFlowComposition.getConnections();
		iter = connections.iterator();
		// Only the first outgoing connection of the label is followed, and its target is taken as
		// the operation node. If the label has no outgoing connection, only the label itself is
		// removed.
		while (iter.hasNext()) {
			Connection currentConn = (Connection)iter.next();
			if ((currentConn.getSourceNode() != null) && 
					(currentConn.getSourceNode().equals(labelNode))) {
				add(new FCBRemoveConnectionCommand(currentConn, mainFlowComposition));
				operationNode = (FCMBlock)currentConn.getTargetNode();
				break;
			}
		}
		if (operationNode == null) // hmmm some integrity problem... just return.
			return;
		// remove the operation node
		add(new FCBRemoveNodeCommand(operationNode, mainFlowComposition));

		// now remove operation node's outgoing connection to whatever... probably
		// replynode.
		iter = connections.iterator();
		while (iter.hasNext()) {
			Connection currentConn = (Connection)iter.next();
			if ((currentConn.getSourceNode() != null) && 
					(currentConn.getSourceNode().equals(operationNode))) {
				add(new FCBRemoveConnectionCommand(currentConn, mainFlowComposition));
				break;
			}
		}
	}
	
	public Resource[] getResources() {
		return new Resource[] {this.mainFlowComposite.eResource()};
	}

	public Resource[] getModifiedResources() {
		return getResources();
	}

}
