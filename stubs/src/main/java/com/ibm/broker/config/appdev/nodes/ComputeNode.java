// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the Compute node (ESQL).
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.InputTerminal;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.OutputTerminal;

public class ComputeNode extends Node {

	public final InputTerminal INPUT_TERMINAL_IN = new InputTerminal(this, "in");

	public final OutputTerminal OUTPUT_TERMINAL_OUT = new OutputTerminal(this, "out");
}
