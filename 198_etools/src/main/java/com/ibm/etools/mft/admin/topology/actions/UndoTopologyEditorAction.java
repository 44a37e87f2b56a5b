/*
 * Adapts GEF's UndoAction to the admin action framework. Each context change switches the action
 * to the context's topology editor, and adapter lookups go to the current part. The override of
 * setWorkbenchPart refreshes the action so its text and enablement follow the newly targeted
 * editor's command stack.
 */
package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.actions.IApplicableAction;

import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class UndoTopologyEditorAction extends UndoAction implements IApplicableAction  {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public UndoTopologyEditorAction(IEditorPart part) {
		super(part);
	}
	
	public void contextChanged(BAActionContext actionContext) {
		// Switching parts through the override below also refreshes the action's state.
		setWorkbenchPart(actionContext.getTopologyEditor());
	}
	
 /*
  * @see IAdaptable#getAdapter(java.lang.Class)
  */
	public Object getAdapter(Class adapter) {
		// Adapter lookups go to the current workbench part, which is how the action reaches that
		// part's command stack.
		return getWorkbenchPart().getAdapter(adapter);
	}
	
	public boolean isApplicableForContext() {
		// The action is applicable exactly when GEF's enablement check finds something to undo.
		return calculateEnabled();
	}

	/**
	 * Sets the workbench part and refreshes the action state.
	 * @param part the Workbench part
	 */
	protected void setWorkbenchPart(IWorkbenchPart part) {
		super.setWorkbenchPart(part);
		// Without this refresh, the label and enabled state would still reflect the previous
		// editor's undo history.
		refresh();
	}
}
