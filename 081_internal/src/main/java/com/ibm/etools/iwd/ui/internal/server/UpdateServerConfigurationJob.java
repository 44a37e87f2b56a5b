/*
 * Background job that asks the signature registry whether the stored signature of a server matches
 * the appliance, then reports on the UI thread. A non-null signature leads to a question; on yes
 * it is registered, persisted and the connection manager is told the server changed; a null result
 * brings an in-sync notice. The outcome is kept in jobStatus_ for getJobStatus.
 */
package com.ibm.etools.iwd.ui.internal.server;

import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IServer;

public class UpdateServerConfigurationJob extends Job{

	Shell shell;
	IServer server;
	private IStatus jobStatus_;
	
	public UpdateServerConfigurationJob(String name, IServer server, Shell shell) {
		super(name);
		this.shell=shell;
		this.server=server;
	}

	/**
	 * The job family is the host string, so the job manager can find or cancel the jobs for one
	 * host; a server with no host belongs to no family.
	 */
	public boolean belongsTo(Object family )
	{
		String host = server.getHost();
		if(host == null) {
			return false;
		}

		return host.equals(family);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		jobStatus_=Status.OK_STATUS;
		try {
			// The registry check runs on the job thread and may contact the server; a non-null
			// result is a signature to apply.
			final IWDSignature signature = IWDSignatureRegistry.getInstance().isIWDSignatureInSync(server, monitor);
			if(server==null || shell==null)
			{
				jobStatus_= Status.CANCEL_STATUS;
				return Status.CANCEL_STATUS;
			}
			if(monitor.isCanceled())
			{
				jobStatus_= Status.CANCEL_STATUS;
				return Status.CANCEL_STATUS;
			}
			// Dialogs are posted with asyncExec because the job runs off the UI thread, so run
			// returns before the user answers.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if (signature != null) {

						boolean updateConfig=MessageDialog.openQuestion(shell, Messages.UpdateServerConfigurationJob_UPDATE_CONFIRMATION_DIALOG_TITLE, Messages.UpdateServerConfigurationJob_MSG_UPDATE_SERVER_CONFIG_QUESTION);
						if (updateConfig) {
							// update all the configuration
							IWDSignatureRegistry.getInstance().addSignature(signature, true);
							IWDSignatureRegistry.getInstance().persistSignatures();
							ConnectionManager.getInstance().connectionChanged(server);
						}
					} else 
					{
						MessageDialog.openInformation(shell, Messages.UpdateServerConfigurationJob_SERVER_CONFIGURATION_DIALOG_TITLE, Messages.UpdateServerConfigurationJob_MSG_SERVER_CONFIG_IN_SYNC);
					}
				}

			});
		} catch (final Exception e) {
			// An exception after cancellation is reported as a cancel, not as an error.
			if(monitor.isCanceled())
			{
				jobStatus_= Status.CANCEL_STATUS;
				return Status.CANCEL_STATUS;
			}
			final String message=NLS.bind(Messages.UpdateServerConfigurationJob_ERROR_CANNOT_RETRIEVE_SIGNATURE, server.getName());
			jobStatus_= new Status(IStatus.ERROR, "com.ibm.etools.iwd.ui", message, e); //$NON-NLS-1$
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
						IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui",e,shell,Messages.ERROR_TITLE,message); //$NON-NLS-1$
				}
			});
		}
		return Status.OK_STATUS;
	}

	/**
	 * Returns the outcome recorded by run, or null if run has not started.
	 */
	public IStatus getJobStatus(){
		return jobStatus_;
	}

	

}
