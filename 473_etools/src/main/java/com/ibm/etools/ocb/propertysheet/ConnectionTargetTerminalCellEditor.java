/*
 * Lists the in-terminals of a TerminalToTerminalLink's target node, in that node's order, for
 * ConnectionTerminalCellEditor to show by name.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToTerminalLink;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class ConnectionTargetTerminalCellEditor extends
		ConnectionTerminalCellEditor {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Constructor for ConnectionTargetTerminalCellEditor.
	 * @param parent
	 */
	public ConnectionTargetTerminalCellEditor(Composite parent) {
		super(parent);
	}

	protected Terminal[] getTerminals(Connection connection) {
		Terminal[] terminals = null;
		// Only a TerminalToTerminalLink gets terminals here; a null connection or any other kind
		// gives null.
		if (connection != null && connection instanceof TerminalToTerminalLink) {
			TerminalToTerminalLink ttt = (TerminalToTerminalLink) connection;
			Node targetNode = ttt.getTargetNode();
			// The in-terminals are read again on each call, so changes to the target node show up
			// the next time setSources runs.
			List inTerminals = targetNode.getInTerminals();
			terminals = new Terminal[inTerminals.size()];
			inTerminals.toArray(terminals);
		}
		return terminals;
	}

}
