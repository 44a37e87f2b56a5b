/*
 * Adds two job monitor menu actions to build-specification job tickets: one opens the remote build
 * log, the other the build record. Each action reads the job monitor view's current selection and
 * runs a WorkspaceModifyOperation that handles the selected tickets one by one, inside the
 * registry's runnable context or else a progress dialog. For each ticket a file named build.log or
 * buildRecord.xml is copied from the build's metadata folder on the host into a local file under
 * the remote edit project, then opened in the default text editor. Transfer and editor failures go
 * to the plugin logs rather than being thrown to the caller.
 */
package com.ibm.etools.iseries.projects.ibuild.styles;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.perspective.IPBmessages;
import com.ibm.etools.iseries.projects.ProjectsPlugin;
import com.ibm.etools.iseries.remotebuild.RBJobTicketSource;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.iseries.remotebuild.internal.RBStrings;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditorUtils;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IJobTicketSourceFactory;
import com.ibm.etools.iseries.subsystems.qsys.jobs.JobTicket;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.files.ui.resources.SystemRemoteEditManager;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;

public class BuildSpecJobTicketSource extends RBJobTicketSource {


	/**
	 * The tag names both the local .ibuild folder and the remote metadata folder that the log
	 * files are read from.
	 */
	public BuildSpecJobTicketSource(RBProject project, String tag) {
		super(project, tag);
	}

	/**
	 * Get the factory used to restore this source
	 */
	public IJobTicketSourceFactory getJobTicketSourceFactory() {
		return BuildSpecJobTicketSourceFactory.getDefault();
	}

	/**
	 * The two log actions are added after the menu entries that the base class supplies.
	 */
	public void populateTaskMenu(MenuManager taskMenu, JobTicket ticket) {
		super.populateTaskMenu(taskMenu, ticket);
		taskMenu.add(openBuildLogAction);
		taskMenu.add(openBuildRecordAction);
	}

	/**
	 * The instance initializer sets the menu label; run reads the selection again each time the
	 * action is invoked.
	 */
	protected Action openBuildLogAction = new Action() {
		{
			setText(IBuildStylesResources.BuildSpecificationBuildStyle_BuildMonitor_menu_openBuildLog);
		}
		public void run() {
			IStructuredSelection selection = (IStructuredSelection)getJobMonitorView().getSite().getSelectionProvider().getSelection();
			doRetrieveBuildLog(selection);
		}
	};

	private void doRetrieveBuildLog(IStructuredSelection selection) {
		WorkspaceModifyOperation retrieveErrors = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				// Total work equals the number of selected tickets, and each ticket reports one
				// unit when it is done.
				monitor.beginTask(RBStrings.BuildMonitor_retrieving, selection.size());
				Iterator iterator = selection.iterator();
				while (iterator.hasNext()) {
					JobTicket ticket = (JobTicket)iterator.next();
					monitor.subTask(ticket.getTicketName());
					retrieveBuildLog(ticket);
					monitor.worked(1);
				}
				monitor.done();
			}
		};

		ISystemRegistryUI registry = RSEUIPlugin.getTheSystemRegistryUI();
		Object runnableContext = registry.getRunnableContext();
		// Without a registry context, a progress dialog parented to the job monitor view's shell
		// is used instead.
		if (runnableContext == null)
			runnableContext = new ProgressMonitorDialog(getJobMonitorView().getSite().getShell());

		try {
			((IRunnableContext)runnableContext).run(false, true, retrieveErrors);
		}
		catch (InvocationTargetException e) {
			// ignore
		} catch (InterruptedException e) {
			// ignore
		}
	}

	protected Action openBuildRecordAction = new Action() {
		{
			setText(IBuildStylesResources.BuildSpecificationBuildStyle_BuildMonitor_menu_openBuildRecord);
		}
		public void run() {
			IStructuredSelection selection = (IStructuredSelection)getJobMonitorView().getSite().getSelectionProvider().getSelection();
			doRetrieveBuildOutputRecord(selection);
		}
	};

	/**
	 * Same flow as doRetrieveBuildLog, but each ticket fetches buildRecord.xml.
	 */
	private void doRetrieveBuildOutputRecord(IStructuredSelection selection) {
		WorkspaceModifyOperation retrieveErrors = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				monitor.beginTask(RBStrings.BuildMonitor_retrieving, selection.size());
				Iterator iterator = selection.iterator();
				while (iterator.hasNext()) {
					JobTicket ticket = (JobTicket)iterator.next();
					monitor.subTask(ticket.getTicketName());
					retrieveBuildOutputRecord(ticket);
					monitor.worked(1);
				}
				monitor.done();
			}
		};

		ISystemRegistryUI registry = RSEUIPlugin.getTheSystemRegistryUI();
		Object runnableContext = registry.getRunnableContext();
		if (runnableContext == null) {
			runnableContext = new ProgressMonitorDialog(getJobMonitorView().getSite().getShell());
		}

		try {
			((IRunnableContext)runnableContext).run(false, true, retrieveErrors);
		}
		catch (InvocationTargetException e) {
			// ignore
		} catch (InterruptedException e) {
			// ignore
		}
	}


	/**
	 * Builds the local path .RemoteBuild/<project name>/<tag>.ibuild/<logFileName> inside the
	 * remote edit project, creating each missing folder. For project P, tag T and build.log the
	 * file is .RemoteBuild/P/T.ibuild/build.log. On a CoreException the error is logged and null
	 * is returned if the file was not yet resolved.
	 */
	private IFile getLocalBuildLogFile(JobTicket ticket, String logFileName) {

		// The name must be read here: inside the try block the local variable project refers to
		// the remote edit project, not to the RBProject field.
		String projectName = project.getName();
		IFile localFile = null;
		try {
		IProject project = SystemRemoteEditManager.getInstance().getRemoteEditProject();
		IFolder folder = project.getFolder(".RemoteBuild"); //$NON-NLS-1$
		if (!folder.exists()) {
			folder.create(true, true, null);
		}

		folder = folder.getFolder(projectName);
		if (!folder.exists()) {
			folder.create(true, true, null);
		}

		folder = folder.getFolder(tag + ".ibuild"); //$NON-NLS-1$
		if (!folder.exists()) {
			folder.create(true, true, null);
		}
		localFile = folder.getFile(logFileName);


	}catch(CoreException e){
			ProjectsPlugin.logError(e);
		}
		return localFile;
	}



	/**
	 * The same local file is reused on every request, and readBuildLog overwrites it. The editor
	 * opens only if the file exists after the transfer; any exception, including a null local
	 * file, is logged.
	 */
	private void retrieveBuildLog(JobTicket ticket){
	try{
			IFile localFile = getLocalBuildLogFile(ticket, "build.log");

		IBMiConnection connection = ticket.getConnection();

		readBuildLog(connection, tag, localFile,"build.log"); //$NON-NLS-1$
		if (localFile.exists())
			openLogFile("org.eclipse.ui.DefaultTextEditor", localFile); //$NON-NLS-1$
		}catch(Exception e){BuildSpecBuildStylePlugin.logError("Error when retrieving build log file. ", e);};
	}

	/**
	 * Same as retrieveBuildLog but for buildRecord.xml, which is also opened in the default text
	 * editor.
	 */
	private void retrieveBuildOutputRecord(JobTicket ticket){
		try{

			IFile localFile = getLocalBuildLogFile(ticket, "buildRecord.xml");

			IBMiConnection connection = ticket.getConnection();

		readBuildLog(connection, tag, localFile,"buildRecord.xml"); //$NON-NLS-1$
		if (localFile.exists())
			openLogFile("org.eclipse.ui.DefaultTextEditor", localFile); //$NON-NLS-1$
		}catch(Exception e){BuildSpecBuildStylePlugin.logError("Error when retrieving build log file. ", e);};
	}

	private RBStatus readBuildLog(IBMiConnection connection, String tag, IFile localFile, String buildFileName) {
		// When a local copy exists and the connection is down, the existing copy is used without
		// connecting, and OK is returned.
		if(localFile.exists() && !connection.isConnected()){
			return RBStatus.OK;
		}

		try {
			connection.connect();
		}
		catch (SystemMessageException e) {
			// will catch in line below
		}
		// A failed connect is detected here instead of in the catch above, and a sign-on error
		// status with code 3010 and the host name is logged and returned.
		if (!connection.isConnected()) {
			// need to connect for next part
			RBStatus status = new RBStatus(3010, IPBmessages.CODE_SIGNON_ERROR, IPBmessages.CODE_SIGNON_ERROR_DETAILS, null, connection.getHostName());
			ProjectsPlugin.logError(status);
			return status;
		}

		try {
			RBSystem rbSystem = project.getSystem();

			// The remote path is the metadata name for the tag with ".ibuild", then "/", then the
			// file name, for example <metadata name>/build.log.
			String ifsWorkingDirectoryPath = rbSystem.getMetadataFileName(tag, ".ibuild") + "/"; //$NON-NLS-1$ //$NON-NLS-2$

			String buildFilePath = ifsWorkingDirectoryPath + buildFileName;

			AS400 as400 = connection.getAS400ToolboxObject();

			String localFileName = localFile.getLocation().toString();
			if (buildFilePath == null) {
				RBStatus status = new RBStatus(3003, IPBmessages.CODE_TARGET_TRANSFER, IPBmessages.CODE_TARGET_TRANSFER_DETAILS, localFile.getName());
			    ProjectsPlugin.logError(status);
			    return status;
			}
			// copy the remote stream file to the local file
			readStreamFile(as400, buildFilePath, localFileName);
			// refresh new contents
			localFile.refreshLocal(IResource.DEPTH_ZERO, null);
		}
		catch (Exception e) {
			// Any failure while copying or refreshing is logged as transfer error 3003, naming the
			// local file, and returned.
			RBStatus status = new RBStatus(3003, IPBmessages.CODE_TARGET_TRANSFER, IPBmessages.CODE_TARGET_TRANSFER_DETAILS, localFile.getName());
			ProjectsPlugin.logError(status);
			return status;
		}

		return RBStatus.OK;
	}

		/**
		 * Without an active workbench window nothing is opened and null is returned. An existing
		 * editor is closed without saving, and the editor is then opened on the file; a
		 * PartInitException is logged and null is returned.
		 */
		private static IEditorPart openLogFile(String editorID, IFile file) { 
		IWorkbenchWindow workbenchWindow = QSYSSubSystemPlugin.getActiveWorkbenchWindow();
		if (workbenchWindow != null) {
			IWorkbenchPage activePage = workbenchWindow.getActivePage();

			// Close any editor already open on the file so that it is
			// reopened with the given editor and the refreshed contents.

			IEditorPart editorP = QSYSEditorUtils.findEditor(file);
			if (editorP != null) {
				activePage.closeEditor(editorP, false);
			}
			try {

				IEditorInput input = new FileEditorInput(file);
				editorP = activePage.openEditor(input, editorID);
				return editorP;
			}
			catch (PartInitException e) {
				BuildSpecBuildStylePlugin.logError("Error opening editor " + editorID + " on file: " + file, e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return null;
	}


}
