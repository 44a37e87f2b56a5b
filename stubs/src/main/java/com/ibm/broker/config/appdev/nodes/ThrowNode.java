// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the Throw node.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.InputTerminal;
import com.ibm.broker.config.appdev.Node;

public class ThrowNode extends Node {

	public final InputTerminal INPUT_TERMINAL_IN = new InputTerminal(this, "in");
}
