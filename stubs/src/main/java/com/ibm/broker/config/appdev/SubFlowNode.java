// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a node that runs another flow, its subflow.
package com.ibm.broker.config.appdev;

public class SubFlowNode extends Node {

	private MessageFlow subFlow;

	public MessageFlow getSubFlow() {
		return subFlow;
	}

	public void setSubFlow(MessageFlow subFlow) {
		this.subFlow = subFlow;
	}
}
