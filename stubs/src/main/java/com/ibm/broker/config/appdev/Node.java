// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a node of a message flow, known by its name.
package com.ibm.broker.config.appdev;

public class Node {

	private String nodeName;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
}
