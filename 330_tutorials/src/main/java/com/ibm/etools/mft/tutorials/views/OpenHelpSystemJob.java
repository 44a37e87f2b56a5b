/*
 * Shows a help resource in the workbench help system from the UI thread.
 */
package com.ibm.etools.mft.tutorials.views;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

public class OpenHelpSystemJob extends UIJob {
	
	private String href; 
	
	public OpenHelpSystemJob(String name, String help) {
		super(name);
		href = help;
	}
	
	public IStatus runInUIThread(IProgressMonitor monitor) {
		IStatus status = Status.OK_STATUS;
		try {
			PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(href);
		} catch (Exception e) {
			// An exception is not rethrown; it becomes an ERROR status naming the href, and the
			// job ends with that status.
			status = new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", 0, "Error opening " + href + " in Help System", e);	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return status;
	}

}
