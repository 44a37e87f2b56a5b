/*
 * Implements the Edit-menu Cut action, which acts only on expression editor text. Tree selections
 * never enable it. Both enablement and run require the expression editor to have focus, and then
 * they forward text operation 3 to it.
 */
package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;

import org.eclipse.ui.actions.ActionFactory;

/**
 * Accommodate the Edit menu to run the Cut function.
 *
 */
public class GlobalCutAction extends AbstractSelectionAction implements IGlobalAction {

	/**
	 * Constructor
	 */
	public GlobalCutAction() {
		super();
		setId(ActionFactory.CUT.getId());

		// Starts disabled until refreshEnablement runs.
		setEnabled(false);
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#getMenuPath()
	 */
	public String getMenuPath() {
		return new StringBuffer("edit/").append(ActionFactory.CUT.getId()).toString(); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#onContextMenu(com.ibm.etools.mapping.editor.IMappingViewer)
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		// Listed in the context menu only when tree usage has bit 8 set.
		return (viewer.getTreeUsage() & 8) > 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		boolean enabled = false;
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		// The null check short-circuits before the focus query, and any focus other than the
		// expression editor keeps cut disabled.
		if (selectionProvider != null && selectionProvider.isExpressionEditorInFocus()) {
			// 3 is the cut text operation
			enabled = selectionProvider.getExpressionEditor().canDoOperation(3);
		}
		setEnabled(enabled);
	}

	public void run() {
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		// Repeats the focus check, so running while a tree has focus does nothing.
		if (selectionProvider != null && selectionProvider.isExpressionEditorInFocus()) {
			selectionProvider.getExpressionEditor().doOperation(3);
		}
	}

}
