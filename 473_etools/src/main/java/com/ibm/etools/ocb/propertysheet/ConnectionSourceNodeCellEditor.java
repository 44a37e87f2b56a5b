/*
 * Chooses the nodes offered as a connection's source. If any selected connection is a
 * TerminalToTerminalLink or TerminalToNodeLink, only nodes with at least one out-terminal are
 * kept. Otherwise every node of the composition is offered.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class ConnectionSourceNodeCellEditor extends ConnectionNodeCellEditor {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Constructor for ConnectionSourceNodeCellEditor.
	 * @param parent
	 */
	public ConnectionSourceNodeCellEditor(Composite parent) {
		super(parent);
	}

	protected Node[] getNodes(List nodes, Object[] sources) {

		boolean needTerminalSource = false;
		// The loop stops at the first matching link; for a selection of a plain Connection
		// followed by a TerminalToNodeLink, the flag is set on the second element.
		for (int i = 0; i < sources.length && !needTerminalSource; i++) {
			needTerminalSource = (sources[i] instanceof TerminalToTerminalLink)
					|| (sources[i] instanceof TerminalToNodeLink);
		}

		if (needTerminalSource) {
			// filter out nodes without outTerminals
			ArrayList nodeList = new ArrayList();
			for (int i = 0; i < nodes.size(); i++) {
				List genericTerminals = ((Node) nodes.get(i)).getOutTerminals();
				if (!genericTerminals.isEmpty()) {
					nodeList.add(nodes.get(i));
				}
			}
			Node[] filteredNodes = new Node[nodeList.size()];
			nodeList.toArray(filteredNodes);

			return filteredNodes;
		}
		// When no filtering is needed, the list is copied as is, so nodes stay in composition
		// order.
		Node[] convertedNodes = new Node[nodes.size()];
		nodes.toArray(convertedNodes);

		return convertedNodes;
	}

}
