/*
 * Pairs an output terminal with the node whose outbound links are searched. This gives the outline
 * a single model object for a terminal that carries several links.
 */
package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FCBOutTerminalWrapper {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private OutTerminal wrappedTerminal;

	private Node parentNode;

	public FCBOutTerminalWrapper(OutTerminal thisTerminal, Node thisNode) {
		wrappedTerminal = thisTerminal;
		parentNode = thisNode;
	}

	public List getConnections() {
		List children = new ArrayList();

		Iterator iter = parentNode.getOutbound().iterator();
		while (iter.hasNext()) {
			Object oConnection = iter.next();

			// only if connection is terminal to node
			if (oConnection instanceof TerminalToNodeLink) {
				TerminalToNodeLink link = (TerminalToNodeLink) oConnection;

				// Terminals are matched by identity. Links from other terminals, and connections
				// of other kinds, are skipped.
				if (link.getSourceTerminal() == wrappedTerminal)
					children.add(oConnection);
			}
		}
		return children;
	}
	
	public String getDisplayName() {
		// The label is the display name of the terminal's terminal node, or null when no such node
		// is set.
		FCMNode model = (FCMNode)wrappedTerminal.getTerminalNode();
		if(model != null)
			return model.getDisplayName();
		return null;
	}
}
