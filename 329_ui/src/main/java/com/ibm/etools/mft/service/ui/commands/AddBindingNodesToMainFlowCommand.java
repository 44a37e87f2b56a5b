package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBAddConnectionCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Base for commands that put a binding's nodes back into the main flow, the reverse of
 * RemoveBindingNodesFromMainFlowCommand. Subclasses queue the binding's input and reply nodes;
 * this class gives them the connection command and wires again what the removed binding nodes
 * left unconnected, the way ServiceMainFlowGenerator wires a new main flow: each input terminal
 * other than "out" feeds its handler subflow (named main flow + "Input" + terminal + "Handler"),
 * and the handler subflows and the operation subflows (the nodes the Label nodes lead to) end at
 * the given node.
 */
public abstract class AddBindingNodesToMainFlowCommand extends CompoundCommand
implements PrimitiveConstants, IEditModelCommand {

	protected Service service;
	protected FCMComposite mainFlowComposite;
	protected Composition mainFlowComposition;
	protected Map<String, Object> inputNodeProperties;

	public AddBindingNodesToMainFlowCommand(Service service, FCMComposite mainFlowComp,
			Map<String, Object> inputNodeProperties) {
		this.service = service;
		this.mainFlowComposite = mainFlowComp;
		this.mainFlowComposition = mainFlowComp.getComposition();
		this.inputNodeProperties = inputNodeProperties;
		// As in RemoveBindingNodesFromMainFlowCommand, the inner commands are built from the
		// flow's state at construction time.
		createInnerCommands();
	}

	public boolean canUndo() {
		return false;
	}

	/**
	 * Queues the commands that add the binding's nodes and their connections.
	 */
	protected abstract void createInnerCommands();

	/**
	 * Returns a command connecting the named out terminal of the source node to the named in
	 * terminal of the target node.
	 */
	protected FCBAddConnectionCommand getAddConnectionCommand2(FCMBlock sourceNode, String sourceTerminal,
			FCMBlock targetNode, String targetTerminal) {
		FCBAddConnectionCommand connectionCommand = new FCBAddConnectionCommand();
		connectionCommand.setComposition(mainFlowComposition);
		connectionCommand.setSourceNode(sourceNode);
		connectionCommand.setSourceTerminal(sourceNode.getOutTerminal(FCBUtils.makeOutTerminalID(sourceTerminal)));
		connectionCommand.setTargetNode(targetNode);
		connectionCommand.setTargetTerminal(targetNode.getInTerminal(FCBUtils.makeInTerminalID(targetTerminal)));
		return connectionCommand;
	}

	/**
	 * Connects every input terminal of the new input node other than "out" to the handler
	 * subflow generated for it, and that handler's output to the target node. Terminals with no
	 * handler subflow in the main flow are left unconnected.
	 */
	protected void reconnectErrorHandlers(FCMBlock inputNode, FCMBlock targetNode) {
		String mainFlowName = mainFlowComposite.eResource().getURI().trimFileExtension().lastSegment();
		List<FCMNode> subflowNodes = ServiceModelUtils.findSubflows(mainFlowComposition.getNodes());
		Iterator iter = inputNode.getOutTerminals().iterator();
		while (iter.hasNext()) {
			OutTerminal outTerminal = (OutTerminal) iter.next();
			String inputPortName = FCBUtils.decodeOutTerminalID(MOF.getTerminalID(outTerminal));
			if ("out".equals(inputPortName))
				continue;
			String subflowName = ServiceModelUtils.makeValid(mainFlowName + "Input"
					+ MOF.getTerminalDisplayName(outTerminal) + "Handler");
			FCMBlock handlerNode = null;
			for (FCMNode subflowNode : subflowNodes) {
				if (MOF.getNodeType((FCMBlock) subflowNode).endsWith("/" + subflowName + ".subflow")) {
					handlerNode = (FCMBlock) subflowNode;
					break;
				}
			}
			if (handlerNode == null)
				continue;
			add(getAddConnectionCommand2(inputNode, inputPortName, handlerNode,
					MOF.getTerminalDisplayName((InTerminal) handlerNode.getInTerminals().get(0))));
			if (!isConnected(handlerNode, targetNode))
				add(getAddConnectionCommand2(handlerNode,
						MOF.getTerminalDisplayName((OutTerminal) handlerNode.getOutTerminals().get(0)), targetNode, "in"));
		}
	}

	/**
	 * Connects the output of every operation subflow (the node a Label node leads to) to the
	 * target node, unless it is connected to it already.
	 */
	protected void reconnectOperationSubflows(FCMBlock targetNode) {
		List<FCMNode> labelNodes = ServiceModelUtils.findNodes("ComIbmLabel.msgnode", mainFlowComposition.getNodes());
		for (FCMNode labelNode : labelNodes) {
			Iterator iter = mainFlowComposition.getConnections().iterator();
			while (iter.hasNext()) {
				Connection currentConn = (Connection) iter.next();
				if (labelNode.equals(currentConn.getSourceNode()) && currentConn.getTargetNode() instanceof FCMBlock) {
					FCMBlock operationNode = (FCMBlock) currentConn.getTargetNode();
					if (!isConnected(operationNode, targetNode) && !operationNode.getOutTerminals().isEmpty())
						add(getAddConnectionCommand2(operationNode,
								MOF.getTerminalDisplayName((OutTerminal) operationNode.getOutTerminals().get(0)), targetNode, "in"));
					break;
				}
			}
		}
	}

	private boolean isConnected(FCMNode sourceNode, FCMNode targetNode) {
		Iterator iter = mainFlowComposition.getConnections().iterator();
		while (iter.hasNext()) {
			Connection currentConn = (Connection) iter.next();
			if (sourceNode.equals(currentConn.getSourceNode()) && targetNode.equals(currentConn.getTargetNode()))
				return true;
		}
		return false;
	}

	public Resource[] getResources() {
		return new Resource[] {this.mainFlowComposite.eResource()};
	}

	public Resource[] getModifiedResources() {
		return getResources();
	}

}
