package com.ibm.etools.mft.util.ui.workingsets;

import com.ibm.etools.mft.util.workingsets.IWorkingSetHelper;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Selection listener for a tree fed by a MessageSetContentProvider whose working set filtering
 * follows a WorkingSetFilterToggleControl. While a working set is active but the toggle is off,
 * the tree shows all projects, so the resource picked may lie outside the active working set; it
 * is then added to that working set.
 */
public class WSFilteringMSetContentProviderSelectionChangeListener implements ISelectionChangedListener {

	private final WorkingSetFilterToggleControl fControl;

	public WSFilteringMSetContentProviderSelectionChangeListener(WorkingSetFilterToggleControl control) {
		fControl = control;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		IWorkingSetHelper helper = WorkingSetUtil.getHelper();
		if (helper == null || !helper.hasWorkingSetEnabled())
			return;
		// With the toggle on, only resources of the active working set are shown.
		Button checkbox = fControl.getCheckbox();
		if (checkbox != null && !checkbox.isDisposed() && checkbox.getSelection())
			return;
		ISelection selection = event.getSelection();
		if (selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element instanceof IResource && !helper.isInActiveWorkingSet((IResource) element))
				helper.addToActiveWorkingSet((IResource) element);
		}
	}
}
