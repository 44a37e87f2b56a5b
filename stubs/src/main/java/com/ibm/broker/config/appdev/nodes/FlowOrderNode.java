// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the FlowOrder node, which propagates to its first and then its second terminal.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.InputTerminal;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.OutputTerminal;

public class FlowOrderNode extends Node {

	public final InputTerminal INPUT_TERMINAL_IN = new InputTerminal(this, "in");

	public final OutputTerminal OUTPUT_TERMINAL_FIRST = new OutputTerminal(this, "first");

	public final OutputTerminal OUTPUT_TERMINAL_SECOND = new OutputTerminal(this, "second");
}
