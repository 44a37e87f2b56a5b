/*
 * Lists the nodes that the JSON-over-HTTP binding left in a main flow: the WS input and reply
 * nodes and two JavaCompute nodes found with the keys JSON2XML and XML2JSON. The inherited logic
 * then removes them and every connection that touches them.
 */
package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoveJSONHTTPNodesFromMainFlowCommand extends RemoveBindingNodesFromMainFlowCommand {

	public RemoveJSONHTTPNodesFromMainFlowCommand(FCMComposite mainFlowComp) {
		// The base constructor sets mainFlowComposition and then calls getNodesToBeRemoved, so
		// that override may use only fields the base class has set.
		super(mainFlowComp);
	}

	@Override
	protected List<FCMNode> getNodesToBeRemoved() {
		// The capacity of 2 is only a starting size, and the list grows to hold up to four nodes.
		// Nodes that are not found are skipped, so an empty list leaves the command with nothing
		// queued.
		List<FCMNode> retVal = new ArrayList<FCMNode>(2);
		// add input node
		FCMNode inputNode = ServiceModelUtils.findInputNode("ComIbmWSInput.msgnode", mainFlowComposition.getNodes());
		if (inputNode != null)
			retVal.add(inputNode);
		// add reply node
		FCMNode replyNode = ServiceModelUtils.findNode("ComIbmWSReply.msgnode", mainFlowComposition.getNodes());
		if (replyNode != null)
			retVal.add(replyNode);
		// add json2xml node
		FCMNode json2xmlNode = ServiceModelUtils.findNode("ComIbmJavaCompute.msgnode", "JSON2XML", mainFlowComposition.getNodes());
		if (json2xmlNode != null)
			retVal.add(json2xmlNode);
		// add xml2json node
		FCMNode xml2jsonNode = ServiceModelUtils.findNode("ComIbmJavaCompute.msgnode", "XML2JSON", mainFlowComposition.getNodes());
		if (xml2jsonNode != null)
			retVal.add(xml2jsonNode);
		
		return retVal;
	}

}
