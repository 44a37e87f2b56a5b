package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBUpdateNodeNameCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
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
 * The rename operation command looks for a flow associated with the operation that was renamed.
 * The oldValue is the old name of the operation.  It finds the flow by finding the first occurrence
 * of a label node whose labelName attribute value is equal to old name of the operation.
 * It then renames that node and renames the node it's connected to.
 */
public class RenameOperationImplInMainFlowCommand extends CompoundCommand
		implements PrimitiveConstants, IEditModelCommand {

	private FCMComposite mainFlowComposite;
	private Composition mainFlowComposition;
	private Operation operation;
	private String oldValue;
	private String newValue;

	public RenameOperationImplInMainFlowCommand(
			Operation operation, 
			String oldValue,
			String newValue, 
			FCMComposite mainFlowComp) {
		this.operation = operation;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.mainFlowComposite = mainFlowComp;
		this.mainFlowComposition = mainFlowComp.getComposition();
		createInnerCommands();
	}
	
	public boolean canUndo() {
		return false;
	}
	
	/**
	 * Finds the first Label node whose labelName equals oldValue, renames it, then renames the
	 * node it connects to.
	 */
	private void createInnerCommands() {
		FCMBlock labelNode = null;
		// get all of the label nodes in the main flow and figure out what ones have a
		// labelName equal to old value.
		List labelNodes = ServiceModelUtils.findNodes("ComIbmLabel.msgnode", mainFlowComposition.getNodes());
		Iterator iter = labelNodes.iterator();
		while (iter.hasNext()) {
			FCMNode currentNode = (FCMNode)iter.next();
			EAttribute labelNameAttr = MOF.getEAttribute((FCMBlock)currentNode, "labelName");
			if (labelNameAttr == null)
				continue;
			String labelNameValue = (String)currentNode.eGet(labelNameAttr);
			if (oldValue.equals(labelNameValue)) {
				labelNode = (FCMBlock)currentNode;
				break;
			}
		}
		if (labelNode == null) {
			return;
		}
		// change label node's labelName directly.
		labelNode.eSet(MOF.getEAttribute((FCMBlock) labelNode, "labelName"), newValue);
		add(new FCBUpdateNodeNameCommand(
				labelNode, 
				newValue));
		// now get the node we need to change name on, which is the target of the label node.
		FCMBlock targetNode = null;
		Collection connections = mainFlowComposition.getConnections();
		iter = connections.iterator();
		while (iter.hasNext()) {
			Connection currentConn = (Connection)iter.next();
			if ((currentConn.getSourceNode() != null) && 
					(currentConn.getSourceNode().equals(labelNode))) {
				targetNode = (FCMBlock)currentConn.getTargetNode();
				break;
			}
		}
		if (targetNode == null) // hmmm some integrity problem... just return.
			return;
		// The name suffix depends on the operation: for operation "getX" it becomes
		// "getX_Request_Response" when the operation is request-response, or "getX_Request"
		// otherwise. A unique-name pass may then add an underscore suffix.
		String newFlowName = newValue + (ServiceModelUtils.isRequestResponse(operation) ? "_Request_Response" : "_Request");
		newFlowName = FCBUtils.getUniqueNodeNameWithUnderscore(mainFlowComposition, newFlowName);
		add(new FCBUpdateNodeNameCommand(targetNode, newFlowName));
	}

	public Resource[] getResources() {
		return new Resource[] {this.mainFlowComposite.eResource()};
	}

	public Resource[] getModifiedResources() {
		return getResources();
	}

}
