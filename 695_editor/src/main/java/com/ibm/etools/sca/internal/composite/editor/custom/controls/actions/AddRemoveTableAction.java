package com.ibm.etools.sca.internal.composite.editor.custom.controls.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The action behind the Add or Remove button of a table in the property sheet
 * (AddRemoveTableControls): it edits a list of the element shown (parent); before it runs, the
 * controls hand it the table's selected entry and the table's viewer.
 */
public abstract class AddRemoveTableAction extends SCABaseAction {

	/** The element whose list the table shows. */
	protected EObject parent;

	/** The entry selected in the table when the button was pressed, or null. */
	protected Object selection;

	/** The table's viewer. */
	protected Viewer viewer;

	public AddRemoveTableAction(IWorkbenchPart part, EObject parent) {
		super(part);
		this.parent = parent;
	}

	public void setSelectedObject(Object selection) {
		this.selection = selection;
	}

	public Object getSelectedObject() {
		return selection;
	}

	public void setViewer(Viewer viewer) {
		this.viewer = viewer;
	}

	public Viewer getViewer() {
		return viewer;
	}

	public EObject getParent() {
		return parent;
	}

	public abstract void run();
}
