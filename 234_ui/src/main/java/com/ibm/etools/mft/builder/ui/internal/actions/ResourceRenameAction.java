package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Compound rename action for the resource viewer. Delegates to
 * the RenameResourceAction when a single resource is selected.
 */
public class ResourceRenameAction extends ResourceBaseCompoundAction {

	protected static final String PROPERTY_QUALIFIER = "ResourceRenameAction.";
	private ResourceTreeViewer viewer;

	/**
	 * Creates the action.
	 * 
	 * @param shell
	 *            the shell for any dialogs
	 * @param viewer
	 *            the resource tree viewer
	 */
	public ResourceRenameAction(Shell shell, ResourceTreeViewer viewer) {
		super(shell);
		this.viewer = viewer;

		setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text")); //$NON-NLS-1$
		setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip")); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourceRenameAction");

	}

	/**
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// Rename needs exactly one selected element; stale delegates are cleared even when the
		// selection is rejected.
		clearActions();

		if (selection.size() != 1)
			return false;

		// The concrete class of that single element is tested, not a common superclass.
		Class selClass = selection.getFirstElement().getClass();

		// Rename a resource
		if (IAdaptable.class.isAssignableFrom(selClass) && selectionIsOfType(7)) {
			addAction(new RenameResourceAction(shell, viewer), selection);
		}
		
		// The superclass check runs after the delegate is added, so it can see it.
		if (!super.updateSelection(selection))
			return false;
		if (canRun())
			return true;

		return false;

	}
}
