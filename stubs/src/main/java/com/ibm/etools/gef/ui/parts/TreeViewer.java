// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.parts): an edit part viewer shown as an
// SWT tree (an outline); createControl makes the tree under the given parent, getControl hands it out.
package com.ibm.etools.gef.ui.parts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;

public class TreeViewer implements EditPartViewer {
	private Control control;
	private EditPart root;

	public Control createControl(Composite parent) {
		control = new Tree(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		return control;
	}

	public Control getControl() {
		return control;
	}

	public EditPart getRootEditPart() {
		return root;
	}

	public void setRootEditPart(EditPart root) {
		this.root = root;
	}
}
