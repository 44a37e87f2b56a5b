package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.core.ISeriesSubSystemHelpers;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesMember;
import com.ibm.etools.iseries.core.evfparser.EventsFileParser;
import com.ibm.etools.iseries.core.ui.view.errorlist.ISeriesErrorListViewPart;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;
import com.ibm.etools.iseries.remotebuild.util.CompileCommandUtil;
import com.ibm.etools.iseries.remotebuild.util.QSYSObjectName;
import com.ibm.etools.systems.as400cmdsubsys.impl.CmdSubSystemImpl;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemRemoteCommand;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.edit.SystemRemoteEditManager;
import com.ibm.etools.systems.core.ui.compile.ISystemCompileCommandSubstitutor;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;
import com.ibm.etools.systems.model.ISystemResourceChangeEvent;
import com.ibm.etools.systems.model.ISystemResourceChangeListener;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * An action for submitting compiles in which the submission occurs immediately
 * rather than waiting to collect a batch for submission. The retrieval of the
 * applicable event file is both awaited and retrieved immediately after
 * completion of each compile.
 * @see com.ibm.etools.iseries.remotebuild.actions.CompileAction
 * @see org.eclipse.jface.action.IAction
 */
public class CompileImmediateAction
	extends CompileAction
{
	/**
	 * containing the listener for compile events
	 */
	private class CompileListener
		implements ISystemResourceChangeListener
	{
		/**
		 * Holds the info string of the most recent SystemRemoteCommand event, so it reflects the
		 * last compile seen, not necessarily the current member's; it is never cleared between
		 * members.
		 */
		private String eventsFileName = null;
		
		/**
		 * Constructor.
		 */
		public CompileListener()
		{
		}
		
		/**
		 * @see ISystemResourceChangeListener#systemResourceChanged
		 */
		public void systemResourceChanged(ISystemResourceChangeEvent event) {
			Object eventSource = event.getSource();
			// Events from any other source are ignored, so an unrelated resource change never
			// overwrites the captured name.
			if( eventSource instanceof SystemRemoteCommand ) {
				SystemRemoteCommand remoteCommand = (SystemRemoteCommand)eventSource;
				eventsFileName = remoteCommand.getInfo();
			}	
		}
		
		public Shell getShell() {
			return CompileImmediateAction.this.getShell();
		}
		
		/**
		 * Returns the eventsFileName.
		 * @return String
		 */
		public String getEventsFileName() {
			return eventsFileName;
		}
	}

public static final String copyright = "(c) Copyright IBM Corporation 2003, 2004."; 

	/**
	 * Constructor for CompileImmediateAction.
	 */
	public CompileImmediateAction()
	{
		super();
	}
	
	/**
	 * @param modelProject  - the project for which the given 
	 *   model resources are to be compiled
	 * @param modelResources  - the list of model resources
	 *   targeted for compilation
	 * @param monitor  - the progress monitor for displaying
	 *   operation progress
	 * @see CompileAction#runForProject(AbstractISeriesProject, List, IProgressMonitor)
	 * @see com.ibm.etools.iseries.remotebuild.RBStatus
	 */
	protected RBStatus runForProject(
		AbstractISeriesProject modelProject,
		List modelResources,
		IProgressMonitor monitor)
	{
		// Synchronize from model members to resource members.
		RBResourceContext context = new RBResourceContext();
		// The cast assumes makeFrom returns an RBProject for a project model.
		RBProject project = 
			(RBProject) RBResource.makeFrom(modelProject, context);
		RBSystem system = project.getSystem();
		List members = getMembers(project, modelResources);
		int numberOfMembers = members.size();
		// Sized to the member count but never filled in this class.
		List compileStrings = new Vector(numberOfMembers);
		
		// Listen for the name of the events file produced by each compile.
		CompileListener compileListener = new CompileListener();
		SystemRegistry registry = SystemPlugin.getTheSystemRegistry();
		// Registered before any compile runs so no events-file notice is missed; it is removed
		// only on the normal return path, so an exception inside the loop leaves it registered.
		registry.addSystemResourceChangeListener(compileListener);

		// Obtain the sub-system and turn off the event file option
		// temporarily; the events file is retrieved separately below.
		ISeriesConnection connection = project.getConnection();
		SystemConnection systemConnection = connection.getSystemConnection();
		CmdSubSystemImpl subsystem = (CmdSubSystemImpl)
			ISeriesSubSystemHelpers.getISeriesCommandsSubSystem(systemConnection);
		// The user's setting is saved here and restored after the loop, so the subsystem does not
		// open its own events view while this action retrieves and shows each file itself.
		boolean showEvents = subsystem.isShowEventsFile();
		subsystem.setShowEventsFile(false);
		
		// Compile each member.
		monitor.beginTask(
			RBMessage.bind(
				"Action.compilingTitle", 
				project.getName()),
			2 * members.size());
		Iterator memberIterator = members.iterator();
		// Cancellation is checked before each member; a member already started runs to completion.
		while (memberIterator.hasNext() && !isCanceled())
		{
			// Get the compile string.
			RBMember member = (RBMember) memberIterator.next();
			ISystemCompileCommandSubstitutor substitutor = 
				CompileCommandUtil.getSubstitutor( systemConnection );
			String compileString = getCommand(member).doVariableSubstitution(
				member, substitutor);
			
			// Prompt if necessary and not too many members.
			if (isPrompting() && (numberOfMembers == 1))
			{
				compileString = subsystem.promptCommand(compileString);
			}
			
			// Compile the member.
			monitor.worked(1);
			// Two work units per member match the total of 2 * size given to beginTask, e.g. 3
			// members give 6 units.
			monitor.subTask(
				RBMessage.bind(
					"Action.compilingTask",
					member.getQSYSName()));
			
			// The events file name is read after this call returns, on the assumption that the
			// listener was notified during it.
			system.runCommand(compileString);
				
			if (!monitor.isCanceled())
			{
				monitor.worked(1);
				monitor.subTask(
					RBMessage.bind(
						"Action.retrievingTask",
						member.getQSYSName()));
				String eventsFileName = compileListener.getEventsFileName();
				// An empty or blank name means no events file was reported, so nothing is fetched
				// or shown.
				if( (eventsFileName != null) && (eventsFileName.trim().length() > 0) ) {
					retrieveEventsFile( eventsFileName, member );
					showEventsFile( member );
				}
			}
			// Carries monitor cancellation into the action's own flag, which ends the loop before
			// the next member.
			setCanceled(monitor.isCanceled());
		}
		monitor.done();
		
		// Reset the event file option
		subsystem.setShowEventsFile(showEvents);
		registry.removeSystemResourceChangeListener(compileListener);
		
		return RBStatus.OK;
	}

	/**
	 * Retrieve the events file.
	 * @param eventsFileName  - the name of the events file
	 *   to be retrieved.
	 * @param member  - the corresponding member.
	 * @return RBStatus  - the status of the request.
	 */
	private RBStatus retrieveEventsFile(
		String eventsFileName, RBMember member)
	{
		// Obtain the connection.
		ISeriesConnection connection = member.getSystem().getConnection();
		// Obtain the local events file handle.
		IFile localEventsFile = getLocalEventsFileHandle(member);

		// Stays OK when connect throws; that exception is only logged, so callers cannot tell that
		// case from success.
		RBStatus status = RBStatus.OK;
		try
		{
			// Validate that we are connected.
			connection.connect();
			if (connection.isConnected())
			{
				// Retrieve the events file.
				try
				{
					// Create the member object for the source file.
					String localFileName = 
						localEventsFile.getLocation().toString();

					// The events file name is parsed as a QSYS library/object/member path.
					QSYSObjectName qsysName = new QSYSObjectName(
						eventsFileName);
					ISeriesMember eventFileData = 
						connection.
							getISeriesMember(
								null,
								qsysName.getLibrary(),
								qsysName.getObject(),
								qsysName.getMember());
					
					// Retrieve the member's content.
					eventFileData.get(localFileName);
						
					// Refresh local resources
					localEventsFile.refreshLocal(0, null);
				}
				catch (Exception e)
				{
					// Any retrieval failure, including a null handle from
					// getLocalEventsFileHandle, is reported as this status.
					status = new RBStatus(
						3003,
						localEventsFile.getName());
					RBPlugin.logError(status);
				}
			}
			else
			{
				status = new RBStatus(
					3010,
					null,
					connection.getHostName());
				RBPlugin.logError(status);
			}
		}
		catch (SystemMessageException e2)
		{
			RBPlugin.logError(e2);
		}
		
		return status;
	}

	/**
	 * Show the events file.
	 * @param member  - the corresponding member.
	 * @return RBStatus  - the status of the request.
	 */
	private RBStatus showEventsFile(RBMember member)
	{
		// Obtain the connection.
		ISeriesConnection connection = member.getSystem().getConnection();
		RBStatus status = RBStatus.OK;
		
		IFile localEventsFile = getLocalEventsFileHandle(member);
		// A file that was never retrieved, or a failed download with no earlier copy, is skipped;
		// a stale file from an earlier compile would still be shown.
		if (localEventsFile.exists())
		{
			// Translate retrieved events file.
			String title = member.getBaseResource().getFullPath().toString();
			String projectName = member.getProject().getName();
			// The view is opened before parsing, so it is visible while the parser fills it.
			showErrorListView(localEventsFile, title);
			EventsFileParser parser = new EventsFileParser(
				localEventsFile,
				null,  // Message Monitor
				connection.getSystemConnection(),
				null,  // Connection point related to this file if for compile
				projectName);  
			try
			{
				parser.run(null);
				SystemMessage error = parser.getException();
				// The parser reports problems through getException rather than by throwing, so
				// both paths are handled.
				if (error!=null) {
  				error = error.makeSubstitution(member.getQSYSName(), member.getSystem().getConnection().toString());
		      SystemMessageDialog.displayErrorMessage(
			      this.getShell(), error);
				}
			}
			catch (Exception e2)
			{
				RBPlugin.logError(e2);
			}
		}
	
		return status;
	}

	/**
	 * Returns the handle of the local events file.
	 * @param member RBMember - the corresponding member
	 * @return IFile
	 */
	private IFile getLocalEventsFileHandle(RBMember member)
	{
		// Obtain the events file name.
		String fileName = "compile." + member.getMemberName() + ".evf";
		String projectName = member.getProject().getName();
		IFile localFile = null;
		try
		{
			// Get the RemoteBuild folder and the project folder.
			IProject project =
				SystemRemoteEditManager
					.getDefault()
					.getRemoteEditProject();
			IFolder folder =
				project.getFolder(".RemoteBuild");
			// Both folder levels are created on demand; the force and keep-history flags are
			// passed as true.
			if (!folder.exists())
			{
				folder.create(true, true, null);
			}
			folder = folder.getFolder(projectName);
			if (!folder.exists())
			{
				folder.create(true, true, null);
			}
	
			// Return the events file handle.
			localFile = folder.getFile(fileName);
		}
		catch (CoreException e)
		{
			RBPlugin.logError(e);
		}
		
		// Null when folder creation failed; callers dereference it without checking.
		return localFile;
	}

	/**
	 * Display the file in an error list view part.
	 * @param localEventsFile IFile
	 * @param title String
	 */
	private void showErrorListView(IFile localEventsFile, String title)
	{
		try {
			IWorkbenchPage activePage = 
				RBPlugin.getDefault().getWorkbench().
					getActiveWorkbenchWindow().getActivePage();
			ISeriesErrorListViewPart view =  
				(ISeriesErrorListViewPart) activePage.showView(
					"com.ibm.etools.iseries.core.ErrorListView");		
			// The cast assumes the view registered under this ID is an ISeriesErrorListViewPart.
			view.configure(localEventsFile, title);
		} catch (PartInitException e) {
			RBPlugin.logError(e);
		}
	}
}
