package com.ibm.etools.mft.quickstartwizards.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.navigator.workingsets.InvalidWSNameException;

/**
 * Creates a new broker working set with the given name and elements. When the navigator is open the
 * new working set is also made its active working set, so later elements can be added to it.
 */
public class CreateWorkingSetOperation extends WorkspaceModifyOperation {

	protected String fWorkingSetName;
	protected IAdaptable[] fElements;

	public CreateWorkingSetOperation(String aWorkingSetName, IAdaptable[] elements) {
		super();
		fWorkingSetName = aWorkingSetName;
		fElements = elements;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		monitor.beginTask("", 1); //$NON-NLS-1$
		try {
			BrokerWorkingSetUtils utils = BrokerWorkingSetUtils.getInstance();
			if (utils != null) {
				utils.createBrokerWorkingSet(fWorkingSetName, fElements);
			} else {
				// getInstance gives null when the navigator view is not open: the working set is
				// then only registered with the workbench.
				IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
				IWorkingSet workingSet = manager.createWorkingSet(fWorkingSetName, fElements);
				workingSet.setId(BrokerWorkingSetUtils.BROKER_WORKINGSET_ID);
				manager.addWorkingSet(workingSet);
				manager.addRecentWorkingSet(workingSet);
			}
		} catch (InvalidWSNameException e) {
			throw new InvocationTargetException(e);
		} finally {
			monitor.done();
		}
	}
}
