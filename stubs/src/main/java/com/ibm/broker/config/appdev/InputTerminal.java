// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): an input terminal of a node, known by its node and name.
package com.ibm.broker.config.appdev;

public class InputTerminal {

	private final Node node;
	private final String name;

	public InputTerminal(Node node, String name) {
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
