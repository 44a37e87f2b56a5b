// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the MQOutput node, which works on one queue.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.Node;

public class MQOutputNode extends Node {

	private String queueName;
	private String queueManagerName;

	public String getQueueManagerName() {
		return queueManagerName;
	}

	public void setQueueManagerName(String queueManagerName) {
		this.queueManagerName = queueManagerName;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}
}
