/*
 * Labels a Terminal by its own name, matching the text ConnectionTerminalCellEditor puts in its
 * combo; any other element gets the standard LabelProvider text.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocm.Terminal;

import org.eclipse.jface.viewers.LabelProvider;

public class ConnectionTerminalLabelProvider extends LabelProvider {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Constructor for ConnectionTerminalLabelProvider.
	 */
	public ConnectionTerminalLabelProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element instanceof Terminal) {
			return ((Terminal) element).getName();
		} else {
			return super.getText(element);
		}
	}

}
