package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ISessionInfo;
import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.importexport.IImportExportService;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingUtil;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.model.IHost;

/**
 * Job to export activity data to a zip file
 */
public class ExportActivityJob extends Job
{
    /**
     * List of activities to export
     */
    private final List<Activity>_listActivities;
    
    /**
     * RSE Host the activity data will be exported to
     */
    private final IHost _host;
    
    /**
     * Full path to the zip file the activity data will be exported to
     */
    private final String _filePath;
    
    /**
     * Constructor
     * @param name job name
     * @param listActivities list of activities to export
     * @param host RSE host to export the activity data to
     * @param filePath full path to the zip file the activity data will be exported to
     */
    public ExportActivityJob(String name, 
            List<Activity> listActivities, 
            IHost host, 
            String filePath)
    {
        super(name);
        _listActivities = listActivities;
        _host = host;
        _filePath = filePath;
    }

    @Override
    protected IStatus run(IProgressMonitor progress)
    {
        // 100 units in all: 10 for collecting entries, 20 for the snapshot export, 60 for
        // compression.
        progress.beginTask(Messages.NL_ExportActivityJob_TaskName, 100);
        SubMonitor monitor = SubMonitor.convert(progress, 100);

        // Nothing to export, so the job succeeds without writing a file.
        if (_listActivities.isEmpty()) return Status.OK_STATUS;
        
        // Project, session snapshot and build context are all taken from the first activity, so
        // the list is expected to come from one session.
        Activity firstActivity = _listActivities.iterator().next();
        IProject project = firstActivity.getSession().getProject();
        ISessionInfo sessionInfo = firstActivity.getSessionSnapshot();
        IRemoteContext remoteContext = sessionInfo.getBuildContext();
        // Without a build context the export stops before anything is written.
        if (remoteContext == null)
        {
            Activator.logError(Messages.NL_ExportActivityJob_Error);
            return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityExportWizardPage_error1); //$NON-NLS-1$
        }
        
        List<IResource> listEntries = new ArrayList<IResource>();
        
        // compute the snapshots
        Set<String> setSnapshotIds = new HashSet<String>();;
        // Each activity folder becomes a zip entry, and its snapshot id, if any, is collected once
        // in the set.
        for (Activity activity : _listActivities)
        {
            listEntries.add(activity.getResource());
            String snapshotId = activity.getSnapshotId();
            if (snapshotId != null)
            {
                setSnapshotIds.add(snapshotId);
            }
        }

        monitor.worked(10);                
        
    	IFile sourceTrackingBundle = null;
        
        try {
            // NOTE: We don't stop the export if we can't export the snapshots - we'll just export without them
            if (!setSnapshotIds.isEmpty())
            {
                // export the snapshots
                sourceTrackingBundle = firstActivity.getSession().getParFolder().getFile("source_tracking.bundle"); //$NON-NLS-1$
                // A failed snapshot export only leaves the bundle out of the archive; compression
                // still runs.
                boolean success = SourceTrackingUtil.exportSnapshots(SourceTrackingUtil.getRepositoryLocation(project), sourceTrackingBundle.getLocation().toOSString(), setSnapshotIds, monitor.newChild(20));
                if (success)
                {
                    listEntries.add(sourceTrackingBundle);
                }
            }
            // perform the compression on the remote host
            IImportExportService ieService = (IImportExportService) ServiceManager.getInstance().getService(IImportExportService.class, _host);
    
            // Without the import/export service for the host no archive can be made.
            if (ieService == null) {
                Activator.logError("Could not get ImportExportService for ExportActivityJob"); //$NON-NLS-1$
                return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityExportWizardPage_error1); //$NON-NLS-1$
            }
            
            // The service writes the zip at the given path on the host from the collected entry
            // paths.
            if (!ieService.compress(_host, _filePath, listEntries))
            {
                Activator.logError(Messages.NL_ExportActivityJob_Error);
                return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityExportWizardPage_error1); //$NON-NLS-1$
            }
            monitor.worked(60);
            
            return Status.OK_STATUS;
        } finally {
        	// delete temp source tracking export file
        	if (sourceTrackingBundle != null)
        	{
        		// The bundle is a temporary file in the session folder, deleted on every exit
        		// path, including early error returns.
        		sourceTrackingBundle.getLocation().toFile().delete();
        	}
        }
    }

}
