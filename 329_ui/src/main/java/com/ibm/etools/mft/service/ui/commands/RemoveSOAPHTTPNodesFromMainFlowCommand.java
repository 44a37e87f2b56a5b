/*
 * Gives the inherited removal logic the SOAP input and reply nodes of a main flow, so that they
 * and every connection touching them are removed.
 */
package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoveSOAPHTTPNodesFromMainFlowCommand extends RemoveBindingNodesFromMainFlowCommand {
	
	public RemoveSOAPHTTPNodesFromMainFlowCommand(FCMComposite mainFlowComp) {
		// The base constructor sets mainFlowComposition before it calls getNodesToBeRemoved.
		super(mainFlowComp);
	}
	
	@Override
	protected List<FCMNode> getNodesToBeRemoved() {
		// Either lookup can miss, and only the nodes found are listed; if none are found, no
		// commands are queued.
		List<FCMNode> retVal = new ArrayList<FCMNode>(2);
		// add input node
		FCMNode inputNode = ServiceModelUtils.findInputNode("ComIbmSOAPInput.msgnode", mainFlowComposition.getNodes());
		if (inputNode != null)
			retVal.add(inputNode);
		// add reply node
		FCMNode replyNode = ServiceModelUtils.findNode("ComIbmSOAPReply.msgnode", mainFlowComposition.getNodes());
		if (replyNode != null)
			retVal.add(replyNode);
		return retVal;
	}

}
