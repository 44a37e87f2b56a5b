/*
 * An Eclipse job that loads or reloads a BAR file, refreshes its deploy model and saves the
 * result. It is built either from an IFile, in which case doRun creates and loads the model, or
 * from an existing BrokerArchiveFile, in which case doRun reloads it. The startJob helpers create,
 * configure and schedule the job, then set its progress icon.
 */
package com.ibm.etools.mft.bar.ext.jobs;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.ext.BARExtPlugin;
import com.ibm.etools.mft.bar.jobs.AbstractJob;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.progress.IProgressConstants;

public class RefreshBARFileJob extends AbstractJob {

    /**
     * Null when the job is built from an IFile. doRun then creates it, so a second run reloads it
     * instead of loading it again.
     */
    private BrokerArchiveFile fBrokerArchiveFile;
    private IFile fBARFile;

    public RefreshBARFileJob(String jobName, IFile barFile) {
        super(jobName);
        fBARFile = barFile;
    }
    
    
    public RefreshBARFileJob(String jobName, BrokerArchiveFile BAR) {
        super(jobName);
        fBrokerArchiveFile = BAR;
        // Depends on the passed archive being non-null; startJob checks this before calling.
        fBARFile = fBrokerArchiveFile.getFileHandle();
    }
    
    /**
     * Returns without scheduling when brFile is null. The listener is added before schedule so
     * that it receives all job events.
     */
    public static void startJob(BrokerArchiveFile brFile, boolean isUser, IJobChangeListener jobChangeListener) {

    	if(brFile == null) return;
    	
        String jobName = BARMessages.RefreshBARFileJob_JobName;

        RefreshBARFileJob refreshJob = new RefreshBARFileJob(jobName, brFile);
        refreshJob.addJobChangeListener(jobChangeListener);
        refreshJob.setUser(isUser);
        refreshJob.schedule();
        
        // The icon property is set after schedule has already been called.
        ImageDescriptor image = BARExtPlugin.getInstance().getImageDescriptor("full/obj16/barfile_obj.gif");
        refreshJob.setProperty(IProgressConstants.ICON_PROPERTY, image);
    }
    
    public static void startJob(IFile barFile, boolean isUser) {

    	// Files that BrokerArchiveUtil does not recognise as BAR files are skipped silently.
    	if(!BrokerArchiveUtil.isBARFile(barFile)) return;
    	
        String jobName = BARMessages.RefreshBARFileJob_JobName;

        RefreshBARFileJob refreshJob = new RefreshBARFileJob(jobName, barFile);
        refreshJob.setUser(isUser);
        refreshJob.schedule();
        
        ImageDescriptor image = BARExtPlugin.getInstance().getImageDescriptor("full/obj16/barfile_obj.gif");
        refreshJob.setProperty(IProgressConstants.ICON_PROPERTY, image);
    }

	protected IStatus doRun(IProgressMonitor progressMonitor) throws Exception {

		progressMonitor = ProgressUtil.getMonitorFor(progressMonitor);
		String taskName = BARMessages.RefreshBARFileJob_Progress_TaskName;
		progressMonitor.beginTask(taskName, 3);

		try {

			// A fresh model is loaded from disk; one that already exists is reloaded so that it
			// picks up the file's current contents.
			if (fBrokerArchiveFile == null) {
				fBrokerArchiveFile = new BrokerArchiveFile(fBARFile);
				fBrokerArchiveFile.load();
			} else {
				fBrokerArchiveFile.reload();
			}
			
			IStatus stat = fBrokerArchiveFile.getBrokerArchiveDeployModel().refreshBrokerArchive(progressMonitor, false);
			
			// Runs whatever the severity of the refresh status. An exception from the refresh
			// skips the save and propagates.
			fBrokerArchiveFile.save(progressMonitor);
			
			return stat;

		} finally {
			// Inside the finally block, so the monitor is ended even when load, refresh or save
			// throws.
			progressMonitor.done();
		}    
	}
	
	protected String getStatusName() {
		return ""; 
	}
}
