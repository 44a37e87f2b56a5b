/*
 * Fills a combo-box cell editor with the terminals a selected connection may use. setSources
 * treats the first selected object as the Connection and asks a subclass for its terminals. It
 * shows each terminal's name and keeps the Terminal objects as the values.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.propertysheet.ISourced;
import com.ibm.etools.propertysheet.StandardComboBoxCellEditor;

import org.eclipse.swt.widgets.Composite;

public abstract class ConnectionTerminalCellEditor extends StandardComboBoxCellEditor
		implements ISourced {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected Object[] fSources;

	/**
	 * Constructor for ConnectionTerminalCellEditor.
	 * @param parent
	 */
	public ConnectionTerminalCellEditor(Composite parent) {
		super(parent);
	}

	protected abstract Terminal[] getTerminals(Connection connection);

	/* (non-Javadoc)
	 * @see com.ibm.etools.propertysheet.ISourced#setSources(Object[])
	 */
	public void setSources(Object[] sources) {
		fSources = sources;
		// Only the first source decides the list; when several connections are selected, the
		// others do not change what is offered.
		Connection connection = (Connection) fSources[0];
		Terminal[] terminals = getTerminals(connection);
		String[] items = new String[terminals.length];
		for (int i = 0; i < terminals.length; i++) {
			items[i] = terminals[i].getName();
		}
		setItems(items, terminals);
	}

}
