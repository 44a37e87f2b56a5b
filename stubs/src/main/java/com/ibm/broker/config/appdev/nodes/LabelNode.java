// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the Label node, a target of RouteToLabel.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.OutputTerminal;

public class LabelNode extends Node {

	public final OutputTerminal OUTPUT_TERMINAL_OUT = new OutputTerminal(this, "out");
}
