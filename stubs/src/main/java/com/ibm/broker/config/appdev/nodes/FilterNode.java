// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the Filter node.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.InputTerminal;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.OutputTerminal;

public class FilterNode extends Node {

	public final InputTerminal INPUT_TERMINAL_IN = new InputTerminal(this, "in");

	public final OutputTerminal OUTPUT_TERMINAL_TRUE = new OutputTerminal(this, "true");

	public final OutputTerminal OUTPUT_TERMINAL_FALSE = new OutputTerminal(this, "false");
}
