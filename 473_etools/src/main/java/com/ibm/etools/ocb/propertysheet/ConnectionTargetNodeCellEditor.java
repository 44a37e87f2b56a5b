/*
 * Chooses the nodes offered as a connection's target. When the selection holds a
 * TerminalToTerminalLink, nodes with no in-terminals are dropped. A selection made only of other
 * connection kinds, TerminalToNodeLink included, leaves every node offered.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.TerminalToTerminalLink;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class ConnectionTargetNodeCellEditor extends ConnectionNodeCellEditor {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Constructor for ConnectionTargetNodeCellEditor.
	 * @param parent
	 */
	public ConnectionTargetNodeCellEditor(Composite parent) {
		super(parent);
	}

	protected Node[] getNodes(List nodes, Object[] sources) {

		boolean needTerminalTarget = false;
		for (int i = 0; i < sources.length && !needTerminalTarget; i++) {
			// The loop ends at the first TerminalToTerminalLink, so one such link in a mixed
			// selection filters the list for the whole selection.
			needTerminalTarget = (sources[i] instanceof TerminalToTerminalLink);
		}

		if (needTerminalTarget) {
			// filter out nodes without inTerminals
			ArrayList nodeList = new ArrayList();
			for (int i = 0; i < nodes.size(); i++) {
				List genericTerminals = ((Node) nodes.get(i)).getInTerminals();
				if (!genericTerminals.isEmpty()) {
					nodeList.add(nodes.get(i));
				}
			}
			Node[] filteredNodes = new Node[nodeList.size()];
			nodeList.toArray(filteredNodes);

			return filteredNodes;
		}

		Node[] convertedNodes = new Node[nodes.size()];
		nodes.toArray(convertedNodes);
		return convertedNodes;
	}

}
