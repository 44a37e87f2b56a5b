package com.ibm.etools.mft.util.ui.workingsets;

import com.ibm.etools.mft.util.workingsets.IWorkingSetHelper;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.events.SelectionAdapter;

/**
 * Selection listener for the controls of a page whose resource choice is filtered by a
 * WorkingSetFilterToggleControl. While a working set is active but the toggle is off, the page
 * shows all projects, so the resource chosen may lie outside the active working set; subclasses
 * hand it to checkIResource, which adds it to that working set.
 */
public abstract class WorkingSetFilterToggleSelectionListener extends SelectionAdapter {

	protected final WorkingSetFilterToggleControl fControl;

	public WorkingSetFilterToggleSelectionListener(WorkingSetFilterToggleControl control) {
		fControl = control;
	}

	/** Adds the resource to the active working set when a working set is active and lacks it. */
	public void checkIResource(IResource resource) {
		IWorkingSetHelper helper = WorkingSetUtil.getHelper();
		if (resource == null || helper == null || !helper.hasWorkingSetEnabled())
			return;
		if (!helper.isInActiveWorkingSet(resource))
			helper.addToActiveWorkingSet(resource);
	}
}
