/*
 * Lists the out-terminals of the source node of a TerminalToNodeLink, so
 * ConnectionTerminalCellEditor can offer them by name.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class ConnectionSourceTerminalCellEditor extends
		ConnectionTerminalCellEditor {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Constructor for ConnectionSourceTerminalCellEditor.
	 * @param parent
	 */
	public ConnectionSourceTerminalCellEditor(Composite parent) {
		super(parent);
	}

	protected Terminal[] getTerminals(Connection connection) {
		Terminal[] terminals = null;
		// A null connection, or any other kind of connection, gives null rather than an empty
		// array.
		if (connection != null && connection instanceof TerminalToNodeLink) {
			TerminalToNodeLink tnl = (TerminalToNodeLink) connection;
			Node sourceNode = tnl.getSourceNode();
			// The array keeps the node's out-terminal order, and that order becomes the combo
			// order.
			List outTerminals = sourceNode.getOutTerminals();
			terminals = new Terminal[outTerminals.size()];
			outTerminals.toArray(terminals);
		}
		return terminals;
	}

}
