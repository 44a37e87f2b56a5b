// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the Passthrough node.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.InputTerminal;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.OutputTerminal;

public class PassthroughNode extends Node {

	public final InputTerminal INPUT_TERMINAL_IN = new InputTerminal(this, "in");

	public final OutputTerminal OUTPUT_TERMINAL_OUT = new OutputTerminal(this, "out");
}
