/*
 * Replaces the GEF tree viewer's control with an SWT Tree that allows a single selection and has
 * horizontal and vertical scroll bars, and registers it with setControl so the viewer drives that
 * tree.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

public class IeOutlineTreeViewer extends TreeViewer {

	private static final String copyright = "Licensed Material - Property of Example Vendor  " + //$NON-NLS-1$
            "5724-I66 (C) Copyright Example Vendor 2008, 2012 - All Rights Reserved. " + //$NON-NLS-1$
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	public Control createControl(Composite parent) {
		Tree tree = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		setControl(tree);
		return tree;
	}
}
