/*
 * Fetches an IBM i events file member from its host, downloads a local copy, opens the error list
 * view on that copy and parses it into the view. The main constructor drives the whole sequence.
 * It looks up the member and notes the workspace file at its download path before retrieval. It
 * then runs the retrieval runnable in a forked context, opens the view, and runs the parser in the
 * calling thread with both the new and the old file. The inner runnable either downloads the
 * member directly or, for members under QTEMP, copies it to a stream file in the user's IFS
 * directory, downloads that and removes the link. The runnable's QTEMP route reads the connection
 * field set by the main constructor.
 */
package com.ibm.etools.iseries.rse.util;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.CachedQSYSRemoteMember;
import com.ibm.etools.iseries.rse.ui.resources.QSYSTempFileListener;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;
import com.ibm.etools.iseries.rse.util.evfparser.EventsFileParser;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSEventFileInformation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;

public class ShowEventsFileInErrorListView 
{

	
	public static final String Copyright = "(C) Copyright IBM Corp. 2008  All Rights Reserved.";

	/**
	 * Set by the main constructor from the events file information; constructTitle reads it for
	 * the view title.
	 */
	IHost host = null;
	
	/**
	 * Resolved from host; the inner runnable uses it to reach the command and file subsystems.
	 */
	IBMiConnection connection = null;
	
	/**
	 * Constructor when used as a top-level, as is the case for long-running create/compile actions
	 * @param shell - the shell from the thread creating/compiling, used for messages
	 * @param monitor - progress monitor shared with code generator
	 * @param evfInfo - location of the events file to show
	 */
	public ShowEventsFileInErrorListView(Shell shell,			
										 IProgressMonitor monitor,
										 QSYSEventFileInformation evfInfo)
	{
	
		try
		{
			host = evfInfo.getHost();
			connection = IBMiConnection.getConnection(host);
			IQSYSMember evfMember = connection.getMember(evfInfo.getEventFileLibraryName(),
														evfInfo.getEventFileName(),
														evfInfo.getEventFileMemberName(), monitor);
			
			// A missing member is only logged at info level; the constructor returns without
			// opening the view or showing a dialog.
			if (evfMember == null) 
			{
				IBMiRSEPlugin.logInfo("Events file doesn't exist in ShowEventsFileInErrorListView - nothing to show");
				return;
			}
			
			CachedQSYSRemoteMember remoteEvfMember = new CachedQSYSRemoteMember(evfMember);

			// Captured before retrieval so the parser gets the file as it stood at the download
			// path before this run; getFileForLocation gives null when no workspace file maps to
			// that location.
			IFile oldFile = IBMiRSEPlugin.getWorkspaceRoot().getFileForLocation(new Path(remoteEvfMember.getDownloadPath()));
			
			// (re)retrieve events file
			EventsFileRetrieveRunnable runnable = new EventsFileRetrieveRunnable(evfMember);
			IRunnableContext evfRetrieveContext = getRunnableContext(shell);
			// Forked off the UI thread and cancelable; a cancel surfaces as InterruptedException,
			// which the catch below ignores without a message.
			evfRetrieveContext.run(true, true, runnable);

			IFile newFile = remoteEvfMember.getLocalResource();
			// open error list view
			openErrorListView(evfMember, newFile);
						
			
			IRunnableContext parseContext = getRunnableContext(shell);
			EventsFileParser parser = new EventsFileParser(newFile, oldFile, host, null);
			// Parsing runs unforked, after the view has been configured with the new file. Parse
			// errors are not thrown but read back through getException.
			parseContext.run(false, true, parser);
			
			//Check to see if there was a parsing error
			SystemMessage error = parser.getException();
			if (error != null)
			{
				// The member's absolute name and the host name are substituted into the parser's
				// message.
				SystemMessageDialog.displayErrorMessage(shell, error.
						makeSubstitution(evfMember.getAbsoluteName(), connection.getHostName()));
			}
			
		}
		catch (Exception e)
		{
			// Cancellation is silent. A SystemMessageException shows its own message. An
			// InvocationTargetException, such as a retrieval failure wrapped by the runnable,
			// shows its localized message or falls back to the exception dialog. Anything else is
			// logged and shown as an exception.
			if (e instanceof InterruptedException)
			{
				// Suppress for user cancelled
			}
			else if (e instanceof SystemMessageException){
				IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e);
				SystemMessageDialog.displayErrorMessage(shell, ((SystemMessageException)e).getSystemMessage());
			}
			else if (e instanceof InvocationTargetException)
			{
				IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e);
				InvocationTargetException iTE = (InvocationTargetException)e;
				String msg = iTE.getLocalizedMessage();
				if (msg != null)
				{
					SystemMessageDialog.displayErrorMessage(shell, msg);
				}
				else
				{
					SystemMessageDialog.displayExceptionMessage(shell, e);
				}	
			}
			else 
			{
				IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e);
				SystemMessageDialog.displayExceptionMessage(shell, e);
			}	
		}				
	}

	/**
	 * Creates an instance without showing any events file.
	 */
	public ShowEventsFileInErrorListView()
	{
	}
	
	private void openErrorListView(IQSYSMember evfMember, IFile newFile) throws Exception
	{				
		IWorkbenchPage activePage = QSYSSubSystemPlugin.getActiveWorkbenchWindow().getActivePage();
		// The cast relies on the view registered under this id being a QSYSErrorListViewPart.
		QSYSErrorListViewPart view = (QSYSErrorListViewPart) activePage.showView("com.ibm.etools.iseries.rse.ui.ErrorListView");
		view.configure(newFile, constructTitle(evfMember));
	}

	private String constructTitle(IQSYSMember mbr)
	{
		// The title is the host name, a colon, then the member's full name.
		return host.getHostName() + ":" + mbr.getFullName();
	}


	/**
	 * Preference order is the registry's context, then the active workbench window, then a new
	 * ProgressMonitorDialog on the given shell, so each call may build a fresh dialog.
	 */
	protected IRunnableContext getRunnableContext(Shell shell)
	{
		//Get the runnable context from the registry.
		IRunnableContext re = null;
		ISystemRegistryUI registry = RSEUIPlugin.getTheSystemRegistryUI();
		if (registry != null)
			re = registry.getRunnableContext();
		
		if (re == null) // not defined, so use the workbench window
			re = (IRunnableContext)IBMiRSEPlugin.getActiveWorkbenchWindow();
		
		//Default to progress dialog if nothing else.
		if (re == null)
			re = new ProgressMonitorDialog(shell);
		
		return re;
	}	


	

	/**
	 * Creates a runnable that retrieves the given events file member.
	 */
	public EventsFileRetrieveRunnable getEvfRetrieveRunnableInstance(IQSYSMember member)
	{
		return new EventsFileRetrieveRunnable(member);
	}
	/**
	 * This inner class uses the given IQSYSMember to download the associated file.
	 */
	public class EventsFileRetrieveRunnable implements IRunnableWithProgress
	{
		/**
		 * Wraps member to give its remote path, local resource and download path.
		 */
		private CachedQSYSRemoteMember remoteMember;
		private IQSYSMember member;
		
		private EventsFileRetrieveRunnable(IQSYSMember member)
		{
			this.member = member;
			remoteMember = new CachedQSYSRemoteMember(member);
		}
		
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
		{			
			monitor.beginTask(IBMiUIResources.RESID_COMPILE_EVFRETRIEVE, IProgressMonitor.UNKNOWN);

			try
			{
				// members in QTEMP can't be downloaded directly
				String path = remoteMember.getRemotePath();
				// Any remote path containing /QTEMP.LIB/ takes the IFS route instead of a direct
				// download.
				if (path.indexOf("/QTEMP.LIB/") == -1)
				{
					IFile localFile = remoteMember.getLocalResource();
					if (localFile != null)
					{
						// The local file is registered as ignored only around the download, so the
						// temp file listener does not react to this overwrite.
						QSYSTempFileListener listener = QSYSTempFileListener.getListener();											
						// ignore file change events while we overwrite this file ourselves;
						// make sure we remove this at the end
						listener.addIgnoreFile(localFile);
						
						remoteMember.download(monitor, true, true);

						listener.removeIgnoreFile(localFile);
					}
					else
					{
						remoteMember.download(monitor, true, true);
					}
					// The finally block calls done again, so on this route it runs twice.
					monitor.done();
				}
				else // gotta do the IFS workaround
				{
					getMemberFromQTemp();

					// The cached member is refreshed only on this route, after the stream file has
					// been downloaded to its download path.
					remoteMember.refresh();
					
				}
			}
			catch (Exception e)
			{
				// Cancellation passes through unchanged. Any other failure is logged and wrapped
				// in an InvocationTargetException with its localized message, which the
				// constructor's catch then displays.
				if (e instanceof InterruptedException)
					throw (InterruptedException)e;
				IBMiRSEPlugin.logError("error retrieving events file: " + e.getLocalizedMessage());
				throw new InvocationTargetException(e, e.getLocalizedMessage());
			}
			finally
			{
				monitor.done();
			}
		}
		
		private void getMemberFromQTemp() throws Exception
		{

			// The steps depend on order: the stream file must exist before it is downloaded and is
			// removed only afterwards.
			String path = getIFSPath();
			if (path == null)
			{
				return;// we cannot retrieve the IFS path
			}
			
			copyMemberToIFS(path); //copy the member from QTEMP to IFS
			
			getIFSFile(path); // download the IFS file
			
			removeIFSFile(path); //remove the IFS file & link
		}
			
		private String getIFSPath()
		{	
			QSYSCommandSubSystem subsys = connection.getCommandSubSystem();
			String dir = subsys.getUserPreferencesIFSDirectory();
			String toReturn;
			// The directory preference is joined directly to the member name, so it must end in a
			// separator, e.g. "/home/u/" and "EVF" give "/home/u/EVF".
			toReturn = dir + member.getName();
			return toReturn;			
		}
		
		private void copyMemberToIFS(String path) throws Exception
		{
			QSYSCommandSubSystem subsys = connection.getCommandSubSystem();
			// CPYTOSTMF copies the member at its QSYS remote path into the stream file, and
			// STMFOPT(*REPLACE) overwrites any file already at that path.
			String cmd = "QSYS/CPYTOSTMF FROMMBR('" + remoteMember.getRemotePath() + "'"
			+ ")" + " TOSTMF(" + "'" + path + "'" + ")" + " STMFOPT(*REPLACE)";
			subsys.runCommand(cmd);
		}
		
		private void getIFSFile(String remoteFile) throws SystemMessageException
		{
			ISubSystem[] subsys = connection.getSubSystems();
			FileServiceSubSystem fileServiceSubSystem = null;
			
			// Every subsystem is checked, so when several are file service subsystems the last one
			// wins.
			for (int i = 0; i < subsys.length; i++){
				if (subsys[i] instanceof FileServiceSubSystem){
					fileServiceSubSystem = (FileServiceSubSystem)subsys[i];
				}
			}
			
			NullProgressMonitor monitor = new NullProgressMonitor();
			
			IRemoteFile remote = fileServiceSubSystem.getRemoteFileObject(remoteFile, monitor);
			// Writes to the member's download path, the same local location the direct route
			// fills, so the parser reads the same file either way.
			fileServiceSubSystem.download(remote, remoteMember.getDownloadPath(), null, monitor);
		}
		
		private void removeIFSFile(String path) throws Exception
		{
			QSYSCommandSubSystem subsys = connection.getCommandSubSystem();

			// RMVLNK deletes the temporary stream file once its contents are local.
			String cmd = "RMVLNK OBJLNK('" + path + "'" + ")"; 
			subsys.runCommand(cmd);
		}
		
	}

}
