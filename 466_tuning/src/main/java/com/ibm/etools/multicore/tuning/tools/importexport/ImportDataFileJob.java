/*
 * Imports a profiling data file into the project as a background job. run opens the file as a
 * stream, either straight from local disk or through the host's remote file subsystem.
 * setupActivity then creates a new session holding one hotspot-detection activity, and
 * ImportDataFile copies the stream into that activity and checks that it yields data. On success
 * the activity is marked complete; when the import or a cancel leaves a non-OK status after the
 * activity exists, its parent session is deleted, and an opened stream is always closed.
 */
package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class ImportDataFileJob extends Job {

	private final IProject _project;
	private final IHost _host;
	private final String _path;

	/**
	 * Activity type passed to createActivity, so every imported activity is of this tool type.
	 */
	private static final String HOTSPOT_TOOL_ID = "com.ibm.etools.multicore.tuning.tools.activityType.HotspotDetection";
	
	/**
	 * Constructor
	 * @param name for the job
	 * @param project to create the imported activity in
	 * @param host host where the data file is/will be located
	 * @param path real pathname on <code>host</code> to find import data file
	 */
	public ImportDataFileJob(String name, IProject project, IHost host, String path) {
		super(name);

		_project = project;
		_host = host;
		_path = path;
	}

	protected IStatus run(IProgressMonitor monitor) {
		// The local case spends 100 units: 10 for setup, 80 for the import and 10 for marking
		// complete. The remote branch widens the total to 150 so that 50 can go to opening the
		// remote stream.
		SubMonitor progress = SubMonitor.convert(monitor,100);
		IStatus status = null;
		
		String name = null;
		InputStream input = null;
		Activity activity = null;
		try {
			// Only the local system type reads the path from disk; any other host goes through its
			// remote file subsystem.
			if (_host.getSystemType().getId().equals(IRSESystemType.SYSTEMTYPE_LOCAL_ID)) {
				// Get the information for this entry -- must be local 
				File file = new File(_path);
				name = file.getName();
					
				// Get an input stream for this file
				try {
					input = new FileInputStream(file);
				} catch (FileNotFoundException e) {
					Activator.logError("Unable to import local file " + _path,e);
					// Returned before status or activity are set, so the finally block has nothing
					// to delete.
					return new Status(IStatus.ERROR,"com.ibm.etools.multicore.tuning.views",Messages.NL_ImportDataFileWizardPage_noFileExistsError);
				}
			} else {
				// Get the information for this entry -- must be remote
				progress.setWorkRemaining(150);
						
				// Remember, the path should be in real pathname format of the remote system
				IPath path = new Path(_path);
				// The last path segment names both the remote file to open and the output file
				// created inside the activity.
				name = path.lastSegment();
				
				IRemoteFile remote = RemoteUtils.getRemoteFile(_host,_path);
				IRemoteFileSubSystem rfss = remote.getParentRemoteFileSubSystem(); 
				String parent = remote.getParentName();
				try {
					// The subsystem is asked for the file by its parent directory and bare name
					// rather than by full path.
					input = rfss.getInputStream(parent,name,true,progress.newChild(50));
				} catch(SystemMessageException e) {
					Activator.logError("Unable to import remote file " + _host.getAliasName() + ':' + _path,e);
					return new Status(IStatus.ERROR,"com.ibm.etools.multicore.tuning.views",Messages.NL_ImportDataFileWizardPage_noFileExistsError);
				}

				if (progress.isCanceled()) {
					// No activity exists yet, so this cancel only closes the stream.
					return status = Status.CANCEL_STATUS;
				}
			}
			
			// Setup the activity and session for the imported data
			activity = setupActivity(name,progress.newChild(10));
			if (progress.isCanceled()) {
				// From here on an activity exists; assigning a non-OK status is what makes the
				// finally block delete its session.
				return status = Status.CANCEL_STATUS;
			}
			if (activity == null) {
				// A null activity means setupActivity has already logged the error and removed any
				// partial session.
				return status = new Status(IStatus.ERROR,"com.ibm.etools.multicore.tuning.views",Messages.NL_ImportDataFileJob_Error_activity);
			}
			
			// Run the subjob to actually execute the import
			status = new ImportDataFile(activity,name,input).importDataFile(progress.newChild(80));
			
			// If successful, mark the activity as complete
			if (status.isOK()) {
				// The run date is set to the creation date.
				activity.setDateRun(activity.getDateCreated());
				try {
					activity.setState(ActivityState.COMPLETE, progress.newChild(10));
				} catch (CoreException e) {
					return new Status(IStatus.ERROR,"com.ibm.etools.multicore.tuning.views",Messages.NL_ImportDataFileJob_Error_activity);
				}
			}
		} finally {
			if (input != null) {
				try {
					// Closing here covers every exit once the stream is open, including the early
					// returns above.
					input.close();
				} catch (IOException e) {
					Activator.logError("Unable to close import data file",e);
				}
			}
			
			// If error or abort, then delete the session and activity
			if (status != null && !status.isOK() && activity != null) {
				try {
					// Deletes the parent of the activity, which is the session made by
					// setupActivity.
					activity.getParent().delete(new NullProgressMonitor());
				} catch (CoreException e) {
					Activator.logError("Unable to delete import session",e);
				}
			}
		}
		
		// Cancelation 
		if (progress.isCanceled()) {
			// Even an OK result is replaced by cancel if the monitor was cancelled at any point.
			return Status.CANCEL_STATUS;
		}
		
		return status;
	}

	private Activity setupActivity(String filename, IProgressMonitor monitor) {
			SubMonitor progress = SubMonitor.convert(monitor,100);
			
			IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(_project);
	        // With no remote project manager the context stays null and is passed to createSession
	        // as is.
	        IRemoteContext context = (remoteProjectManager == null ? null : remoteProjectManager.getRemoteContext(_project));
	        
			String defaultTempDir = Messages.NL_ImportDataFileJob_SessionDir;
			
			String sessionName = Messages.bind(Messages.NL_ImportDataFileJob_SessionName, filename);
			String activityName = Messages.bind(Messages.NL_ImportDataFileJob_ActivityName,filename);
				
			Session session = null;
			try {
				// Session and activity names are built from the message templates with the
				// imported file name bound in.
				session = TuningManager.instance().getSessionRoot().createSession(sessionName, _project, context, null, defaultTempDir, true, progress.newChild(50));
				return session.createActivity(activityName, HOTSPOT_TOOL_ID, progress.newChild(50));
			} catch (CoreException e) {
				// Handle errors creating the session or activity
				Activator.logError("Error creating session and activity",e);
				if (session != null) {
					try {
						// Only reached when createActivity fails after createSession succeeded; if
						// createSession itself failed, session is still null and nothing is
						// deleted.
						session.delete(new NullProgressMonitor());
					} catch (CoreException coreException) {
						Activator.logError("Unable to delete import session",coreException);
					}
				}
			}
			return null;
	}
}
