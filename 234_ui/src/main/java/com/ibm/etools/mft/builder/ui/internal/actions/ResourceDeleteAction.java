package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Compound delete action for the resource viewer. Delegates to
 * the DeleteResourceAction when resources are selected.
 */
public class ResourceDeleteAction extends ResourceBaseCompoundAction {

	// property qualifier not nls'ed
	protected static final String PROPERTY_QUALIFIER = "ResourceDeleteAction.";
	private ResourceTreeViewer viewer;

	/**
	 * Creates the action.
	 * 
	 * @param shell the shell for any dialogs
	 * @param viewer the resource tree viewer
	 */
	public ResourceDeleteAction(Shell shell, ResourceTreeViewer viewer) {
		super(shell);
		this.viewer = viewer;

		setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text")); //$NON-NLS-1$
		setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip")); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourceDeleteAction");
	}

	/**
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// Child actions from the previous selection are dropped first, so a selection that fails a
		// later check leaves no stale delegate behind.
		clearActions();

		if (selection.isEmpty())
			return false;

		List selElements = selection.toList();
		Class superClass = getCommonClass(selElements);

		if (superClass == null)
			return false;

		// Delete a resource
		if (IAdaptable.class.isAssignableFrom(superClass) && selectionIsOfType(7)) {
			// Only resource-like elements that pass the type check get a delegate; anything else
			// leaves the compound action empty, and canRun decides.
			addAction(new DeleteResourceAction(shell, viewer), selection);
		}

		// The superclass check runs after the delegate is added, so it sees the action just
		// registered.
		if (!super.updateSelection(selection))
			return false;
		if (canRun())
			return true;
		return false;
	}
}
