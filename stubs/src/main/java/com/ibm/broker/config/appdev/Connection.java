// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a connection from a node's output terminal to another node's input terminal.
package com.ibm.broker.config.appdev;

public class Connection {

	private final OutputTerminal source;
	private final InputTerminal target;

	public Connection(OutputTerminal source, InputTerminal target) {
		this.source = source;
		this.target = target;
	}

	public OutputTerminal getSourceTerminal() {
		return source;
	}

	public InputTerminal getTargetTerminal() {
		return target;
	}
}
