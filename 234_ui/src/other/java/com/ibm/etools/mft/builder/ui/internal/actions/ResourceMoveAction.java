/*
 * Enables a move command only when the whole selection shares one class, picking a delegate for
 * it: the workbench's project move for projects, or MoveResourceAction for other adaptable
 * elements that pass selectionIsOfType(3). Each selection change clears the old delegate and
 * registers at most one new one. The compound base class and canRun then decide whether the action
 * is enabled.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.MoveProjectAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Action that performs the move when pressed. 
 */
public class ResourceMoveAction extends ResourceBaseCompoundAction {

	protected static final String PROPERTY_QUALIFIER = "ResourceMoveAction.";
	private ResourceTreeViewer viewer;

	/**
	 * Creates the action.
	 * 
	 * @param shell the shell for any dialogs
	 * @param viewer the resource tree viewer
	 */
	public ResourceMoveAction(Shell shell, ResourceTreeViewer viewer) {
		super(shell);
		this.viewer = viewer;
		
		setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text"));
		setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip"));
		
		WorkbenchHelp.setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourceMoveAction");
	}

	/**
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// Cleared first so a delegate from the previous selection never stays registered when the
		// new selection matches neither case.
		clearActions();

		if (selection.isEmpty())
			return false;

		List selElements = selection.toList();
		Class superClass = getCommonClass(selElements);

		if (superClass == null)
			return false;

		// Move a project
		if (IProject.class.isAssignableFrom(superClass)) {
			addAction(new MoveProjectAction(shell), selection);
		}
		else {
			// Move a resource
			if (IAdaptable.class.isAssignableFrom(superClass) && selectionIsOfType(3)) {
				addAction(new MoveResourceAction(shell, viewer), selection);
			}
		}
			
		// Delegates are registered before this base check, so it and canRun judge the current
		// selection.
		if (!super.updateSelection(selection))
			return false;
		if (canRun())
			return true;

		return false;
	}
}
