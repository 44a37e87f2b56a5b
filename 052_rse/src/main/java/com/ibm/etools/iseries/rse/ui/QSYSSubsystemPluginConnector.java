/*
 * Opens a view of one spooled file from any thread: when the caller is already on an SWT UI thread
 * the view opens at once, otherwise a UI job is scheduled to make the same call on the UI thread
 * later.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.actions.splf.SplfShowAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSplf;
import com.ibm.etools.iseries.subsystems.qsys.IQSYSUIConnector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Display;

public class QSYSSubsystemPluginConnector implements IQSYSUIConnector {


		
	protected class SplfUIJob extends org.eclipse.ui.progress.UIJob
	{
		IHost host;
		IQSYSSplf splf;
		public SplfUIJob(IHost host, IQSYSSplf splf)
		{
			super(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL);
			this.host = host;
			this.splf = splf;
		}
		public IStatus runInUIThread(IProgressMonitor monitor) {
			// A total of -1 means the amount of work is unknown.
			monitor.beginTask("Show Spooled File", -1);
			SplfShowAction.openSplfView(host, splf);
			return Status.OK_STATUS;
		}
		
	}

	/**
	 * Open a view showing the contents of a particular spooled file
	 */
	public void viewSplf(IHost host, IQSYSSplf splf) 
	{
		// getCurrent returns null when the calling thread has no display, so null means a non-UI
		// thread.
		Display display = Display.getCurrent();
        if (display != null)
        {
			SplfShowAction.openSplfView(host, splf);      
        }
        else
        {
			SplfUIJob uiJob = new SplfUIJob(host, splf);
            // Returns at once; the view opens later.
            uiJob.schedule();
        }		
		
	}

}
