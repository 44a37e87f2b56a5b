// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): an output terminal of a node, known by its node and name.
package com.ibm.broker.config.appdev;

public class OutputTerminal {

	private final Node node;
	private final String name;

	public OutputTerminal(Node node, String name) {
		this.node = node;
		this.name = name;
	}

	public Node getNode() {
		return node;
	}

	public String getName() {
		return name;
	}
}
