/*
 * Written for this build: the job that refreshes a broker archive file (the BAR plug-in's
 * "Refresh BAR file" action): loads the archive, rebuilds its deployables whose workspace
 * resources changed, and saves it. (220_ext's com.ibm.etools.mft.bar.ext.jobs.RefreshBARFileJob
 * is the later version of the editor extension plug-in.)
 */
package com.ibm.etools.mft.bar.jobs;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.StatusUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

public class RefreshBARFileJob extends Job {

	private final IFile fBARFile;

	public RefreshBARFileJob(String jobName, IFile barFile) {
		super(jobName);
		fBARFile = barFile;
	}

	/** Schedules a refresh of the file when it is a BAR file; other files are ignored. */
	public static void startJob(IFile barFile, boolean isUser) {
		if (barFile == null || !BrokerArchiveUtil.isBARFile(barFile)) return;
		RefreshBARFileJob refreshJob = new RefreshBARFileJob(BARMessages.RefreshBARFileJob_JobName, barFile);
		refreshJob.setUser(isUser);
		refreshJob.schedule();
	}

	protected IStatus run(IProgressMonitor monitor) {
		IProgressMonitor progressMonitor = ProgressUtil.getMonitorFor(monitor);
		progressMonitor.beginTask(BARMessages.RefreshBARFileJob_Progress_TaskName, 3);
		try {
			BrokerArchiveFile archive = new BrokerArchiveFile(fBARFile);
			archive.load();
			IStatus status = archive.getBrokerArchiveDeployModel().refreshBrokerArchive(progressMonitor, false);
			archive.save(progressMonitor);
			return status;
		} catch (Exception e) {
			return StatusUtil.createErrorStatus(e.getMessage(), e);
		} finally {
			progressMonitor.done();
		}
	}
}
