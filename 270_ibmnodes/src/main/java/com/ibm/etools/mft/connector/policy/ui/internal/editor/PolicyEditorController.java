package com.ibm.etools.mft.connector.policy.ui.internal.editor;

import com.ibm.etools.eflow.FCMNode;

import org.eclipse.core.resources.IFile;

/**
 * Controller of a policy editor: holds the message flow node (and its flow file) the policy is
 * being edited for, as handed over by the node's property editor when it opens the policy.
 */
public class PolicyEditorController {

	private FCMNode flowNode;

	private IFile flowFile;

	public void setFlowNode(FCMNode flowNode) {
		this.flowNode = flowNode;
	}

	public FCMNode getFlowNode() {
		return flowNode;
	}

	public void setFlowFile(IFile flowFile) {
		this.flowFile = flowFile;
	}

	public IFile getFlowFile() {
		return flowFile;
	}
}
