package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;
import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.importexport.IImportExportService;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingUtil;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.model.IHost;

/**
 * Local project activity import job
 */
public class ImportActivityJob extends Job
{
    
    /**
     * Build context for this job
     */
    private final IRemoteContext _remoteContext;
    
    /**
     * Project used to create the session where the activity data is to be imported
     */
    private final IProject _project;
    
    /**
     * RSE host the activity data to be imported is located
     */
    private final IHost _host;
    
    /**
     * Full path to the zip file containing the activity data
     */
    private final String _filePath;
    
    /**
     * Names of the activities to import
     */
    private final List<String>_listZipEntries;
    
    /**
     * Constructor
     * @param name job name
     * @param project Project used to store the imported activity data
     * @param remoteContext Context used for building
     * @param host RSE host the activity data will be imported from
     * @param filePath Full path to the zip file containing the activity data
     * @param listZipEntries Names of the activities to import
     */
    public ImportActivityJob(String name, 
            IProject project, 
            IRemoteContext remoteContext, 
            IHost host, 
            String filePath, 
            List<String> listZipEntries)
    {
        super(name);
        _project = project;
        _remoteContext = remoteContext;
        _host = host;
        _filePath = filePath;
        _listZipEntries = listZipEntries;
        // Always asks for the source tracking bundle along with the given entries. This changes
        // the caller's list, so the list must be modifiable.
        _listZipEntries.add("source_tracking.bundle"); //$NON-NLS-1$
    }
    
    /**
     * Constructor - same as above except no RemoteContext is passed in; it is looked up from the project
     * @param name job name
     * @param project Project used to store the imported activity data
     * @param host RSE host the activity data will be imported from
     * @param filePath full path to the zip file containing the activity data
     * @param listZipEntries names of the activities to import
     */
    public ImportActivityJob(String name, 
            IProject project, 
            IHost host, 
            String filePath, 
            List<String> listZipEntries)
    {
    	this(name, project, getBuildContext(project), host, filePath, listZipEntries);
    }
    
    /**
     * Looks up the build context through the remote project manager for the project.
     */
    protected static IRemoteContext getBuildContext(IProject project)
    {
        IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
        IRemoteContext result = mgr.getRemoteContext(project);
        return result;
    }

    @Override
    protected IStatus run(IProgressMonitor monitor)
    {
        // 100 units in all: 10 for session creation, 60 for decompression, 10 for property
        // conversion, 10 for repository setup, 20 for the snapshot import.
        monitor.beginTask(Messages.NL_ImportActivityJob_TaskName, 100);
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        
        TuningManager tm = TuningManager.instance();
        
        Session session;
        String defaultTempDir = "/tmp"; //$NON-NLS-1$
        try
        {
            // Each import creates a new session under the session root to hold the unpacked
            // activities.
            session = tm.getSessionRoot().createSession(Messages.NL_ImportActivityJob_SessionName, _project, _remoteContext, null, defaultTempDir, true, progress.newChild(10));
        }
        catch (CoreException e1)
        {
            Activator.logError(Messages.NL_ImportActivityJob_Error_SessionCreation, e1);
            return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
        }
        IFolder sessionResource = session.getResource();
        File sessionFolder = sessionResource.getLocation().toFile();

        IImportExportService ieService = (IImportExportService) ServiceManager.getInstance().getService(IImportExportService.class, _host);
        if (ieService == null) {
            Activator.logError("Could not get ImportExportService for ImportActivityJob"); //$NON-NLS-1$
            return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
        }
        
        // Entries are unpacked into the new session folder. On failure the created session is left
        // in place.
        if (!ieService.decompress(_host, _filePath, sessionResource, _listZipEntries))
        {
            return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
        }
        progress.worked(60);
        
        Set<String> setSnapshotIds = new HashSet<String>();

        try
        {
            // Convert properties files to a more standard format.
            // In particular, use the activity folder's UUID name as the unique dataContextId.
            for (File f : sessionFolder.listFiles()) {
                if(f.isDirectory()) {
                    UUID dataContextId = UUID.fromString(f.getName());
                    // Reads the original activity.props, sets the dataContextId from the folder
                    // name, and only then writes activity.props.
                    Properties props = TuningManager.getProperties(f, "activity.props.original"); //$NON-NLS-1$
                    PropertyAdapter pa = new PropertyAdapter(props);
                    pa.saveProperty("com.ibm.etools.multicore.tuning.model.dataContextId", dataContextId, PropertyConverter.UUID); //$NON-NLS-1$
                    
                    // collect a set of snapshotIds that need to be imported
                    String snapshotId = pa.loadProperty("com.ibm.etools.multicore.tuning.model.snapshotId", true); //$NON-NLS-1$
                    // Snapshot ids are gathered so that only the snapshots used by imported
                    // activities are requested later.
                    if (snapshotId != null)
                    {
                        setSnapshotIds.add(snapshotId);
                    }

                    // now that we've updated the property with the dataContextId, it's safe to write out.
                    TuningManager.saveProperties(props, f, "activity.props"); //$NON-NLS-1$
                }
            }
            // The files were unpacked and rewritten outside the workspace API.
            sessionResource.refreshLocal(IResource.DEPTH_INFINITE, null);
        }
        catch (CoreException e)
        {
            Activator.logError("Error occurred while importing activities", e); //$NON-NLS-1$
            return new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", Messages.NL_ActivityImportWizardPage_error2); //$NON-NLS-1$
        }
        progress.worked(10);

        for (File f : sessionFolder.listFiles()) {
            if(f.isDirectory()) {
                try
                {
                    // Folders that fail to load are skipped and do not fail the job.
                    session.loadActivity(sessionResource.getFolder(f.getName()), monitor);
                }
                catch (CoreException e)
                {
                    // activities that fail to load are skipped
                }
            }
        }
        
        // now, import any snapshots needed for these activities
        if (setSnapshotIds.isEmpty())
        {
            return Status.OK_STATUS;
        }
        
        File sourceTrackingBundle = null;
        
        sourceTrackingBundle = new File(sessionFolder, "source_tracking.bundle"); //$NON-NLS-1$
        // The bundle exists only if the archive held one.
        if (sourceTrackingBundle != null && sourceTrackingBundle.exists())
        {
            try
            {
                // make sure the source tracking repository is set up for this project
                boolean success = SourceTrackingUtil.initRepository(_project, progress.newChild(10));
                // If the repository cannot be set up, the snapshots are dropped but the import
                // still succeeds; the finally block still deletes the bundle.
                if (!success)
                {
                    return Status.OK_STATUS;
                }
                
                success = SourceTrackingUtil.importSnapshots(_project, sourceTrackingBundle.getAbsolutePath(), setSnapshotIds, progress.newChild(20));
                // A failed snapshot import is only a warning; the activities are already loaded.
                if (!success)
                {
                    Activator.logWarning("Could not import Source Tracking repository in ImportActivityJob"); //$NON-NLS-1$
                }
            }
            finally
            {
                // The unpacked bundle is removed from the session folder whether or not the import
                // worked.
                sourceTrackingBundle.delete();
            }
            monitor.done();
            return Status.OK_STATUS;
        }
        
        return Status.OK_STATUS;
    }

}
