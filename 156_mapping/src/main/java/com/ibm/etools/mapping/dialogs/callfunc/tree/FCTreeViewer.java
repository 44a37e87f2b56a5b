package com.ibm.etools.mapping.dialogs.callfunc.tree;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Single-selection tree of the routines a map can call, grouped by project and schema; its input is an
 * {@link FCRootTreeNode}.
 */
public class FCTreeViewer extends TreeViewer {
	public FCTreeViewer(Composite parent) {
		super(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 300;
		getControl().setLayoutData(data);
	}

	/** Sets the providers; call before setting the input. */
	public void init() {
		setContentProvider(new FCTreeContentProvider());
		setLabelProvider(new FCTreeLabelProvider());
	}
}
