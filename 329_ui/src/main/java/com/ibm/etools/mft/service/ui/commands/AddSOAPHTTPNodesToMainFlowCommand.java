/*
 * Queues, as child commands of this compound command, the edits that add a SOAP Input node and a
 * SOAP Reply node to a service's main flow. The input node's out terminal feeds the RouteToLabel
 * node already in the flow. If the flow also holds a Route node, its default terminal feeds the
 * new reply node and Route becomes the node handed to the inherited reconnect helpers; otherwise
 * the reply node is handed to them. Each node is created in memory first and placed in the
 * composition only when its add command runs.
 */
package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.gen.ServiceMainFlowGenerator;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;

import java.util.Map;

public class AddSOAPHTTPNodesToMainFlowCommand extends AddBindingNodesToMainFlowCommand {

	public AddSOAPHTTPNodesToMainFlowCommand(
			Service service, 
			FCMComposite mainFlowComp,
			Map<String, Object> inputNodeProperties) {
		super(service, mainFlowComp, inputNodeProperties);
	}
	
	@Override
	protected void createInnerCommands() {
		// add input node
		FCMBlock inputNode = MOF.createNestedFlow("ComIbmSOAPInput.msgnode", mainFlowComposition);
		// The node type's display name is made unique within the composition, so adding a second
		// SOAP Input gets a distinct name instead of a clash; the result becomes the node's
		// translation.
		String inputNodeTranslatableString = FCBUtils.getUniqueNodeNameWithUnderscore(
				mainFlowComposition, 
				MOF.getFlowDisplayName((FCMComposite)inputNode.eClass()));
		ConstantString inputNTS = MOF.utilityFactory.createConstantString();
		inputNTS.setString(inputNodeTranslatableString);
		inputNode.setTranslation(inputNTS);
		// The property update and connection commands refer to this same inputNode object, so they
		// are queued after it to run once it is in the composition.
		add(new FCBAddNodeCommand(
				mainFlowComposition, 
				inputNode, 
				ServiceMainFlowGenerator.INPUT_NODE_LOCATION));
		// set node properties
		if (this.inputNodeProperties != null && !this.inputNodeProperties.isEmpty())
			add(new FCBUpdateNodePropertyCommand(inputNode, this.inputNodeProperties));
		// add reply node
		FCMBlock replyNode = MOF.createNestedFlow("ComIbmSOAPReply.msgnode", mainFlowComposition);
		String replyNodeTranslatableString = FCBUtils.getUniqueNodeNameWithUnderscore(
				mainFlowComposition, 
				MOF.getFlowDisplayName((FCMComposite)replyNode.eClass()));
		ConstantString replyNTS = MOF.utilityFactory.createConstantString();
		replyNTS.setString(replyNodeTranslatableString);
		replyNode.setTranslation(replyNTS);
		add(new FCBAddNodeCommand(
				mainFlowComposition, 
				replyNode, 
				ServiceMainFlowGenerator.REPLY_NODE_LOCATION));
		// connect the input node to RouteToLabel node.
		FCMBlock routeToLabelNode = (FCMBlock)ServiceModelUtils.findNode("ComIbmRouteToLabel.msgnode", mainFlowComposition.getNodes());
		// Needs a RouteToLabel node already in the main flow; the lookup result is passed on
		// unchecked.
		add(getAddConnectionCommand2(inputNode, "out", routeToLabelNode, "in"));
		// connect reply node
		FCMNode routeNode = ServiceModelUtils.findNode("ComIbmRoute.msgnode", mainFlowComposition.getNodes());
		// The reconnect helpers target the reply node when no Route node exists, else the Route
		// node.
		if (routeNode == null) {
			// No route node, so just connect to replyNode
			reconnectErrorHandlers(inputNode, replyNode);
			reconnectOperationSubflows(replyNode);
		} else {
			// a route node exists: connect Route node to reply node
			add(getAddConnectionCommand2((FCMBlock)routeNode, "default", replyNode, "in"));
			reconnectErrorHandlers(inputNode, (FCMBlock)routeNode);
			reconnectOperationSubflows((FCMBlock)routeNode);
		}
	}
}
