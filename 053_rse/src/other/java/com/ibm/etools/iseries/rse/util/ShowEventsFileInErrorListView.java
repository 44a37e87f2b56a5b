/*
 * Fetches a compile events file member from the host, shows it in the error list view and parses
 * it there. The main constructor does the work in order: it resolves the connection, looks up the
 * member, downloads it with EventsFileRetrieveRunnable in a forked, cancelable context, opens and
 * configures the view, then runs EventsFileParser unforked. The host and connection fields set by
 * that constructor are read by the title helper and the inner runnable. Members under QTEMP are
 * copied to an IFS stream file, downloaded from there, and the stream file removed. Failures other
 * than cancellation are logged and shown in a message dialog.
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
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class will show the event file member of a given iSeries command subsystem
 * in the error list viewer using the events file parser.
 */
public class ShowEventsFileInErrorListView
{
	public static final String Copyright = "(C) Copyright Example Corp. 2008  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Set only by the main constructor; the no-argument constructor leaves this and connection
	 * null, while constructTitle and the QTEMP retrieval path read them.
	 */
	IHost host = null;
	IBMiConnection connection = null;

	/**
	 * Retrieves the events file, opens the error list view and parses the events file into it.
	 * @param shell the current shell
	 * @param monitor the progress monitor
	 * @param evfInfo where the events file is stored  
	 */
	public ShowEventsFileInErrorListView(Shell shell,IProgressMonitor monitor,QSYSEventFileInformation evfInfo)
	{
		try
		{
			this.host = evfInfo.getHost();
			connection = IBMiConnection.getConnection(host);
			IQSYSMember evfMember = connection.getMember(
									evfInfo.getEventFileLibraryName(),
									evfInfo.getEventFileName(),
									evfInfo.getEventFileMemberName(),monitor);
			
			if (evfMember == null)
			{
				IBMiRSEPlugin.logInfo("Events file doesn't exist in ShowEventsFileInErrorListView - nothing to show");
				return; 
			}
			
			CachedQSYSRemoteMember remoteEvfMember = new CachedQSYSRemoteMember(evfMember);
			// Resolved from the download path before retrieval runs; the parser gets this
			// alongside the file obtained after the download.
			IFile oldFile = IBMiRSEPlugin.getWorkspaceRoot().getFileForLocation( new Path( remoteEvfMember.getDownloadPath() ) );
			
			// Retrieve evf member to local disk via runnable
			EventsFileRetrieveRunnable runnable = new EventsFileRetrieveRunnable(evfMember);
			
			IRunnableContext evfRetrieveContext = getRunnableContext(shell);
			// Forked and cancelable, so the download runs off the calling thread; a cancel
			// surfaces as InterruptedException, which the catch below ignores.
			evfRetrieveContext.run(true, true, runnable);
			
			// Read after the runnable completes, from a separate CachedQSYSRemoteMember built on
			// the same member.
			IFile newFile = remoteEvfMember.getLocalResource();
					
			// If no active window or page exists, this returns without opening the view, and
			// parsing below still runs.
			openErrorListView(evfMember, newFile);
	
			// Start parsing
			IRunnableContext parseContext = getRunnableContext(shell);
			EventsFileParser parser = new EventsFileParser(newFile,oldFile,host,null);
			// Not forked, so parsing runs in the calling thread once the view has been configured
			// with newFile.
			parseContext.run(false, true, parser);
			
			// Errors?
			SystemMessage error = parser.getException();
			if (error != null)
			{
				 // The message is filled in with the member's absolute name and the host name.
				 SystemMessageDialog.displayErrorMessage(shell, error.makeSubstitution(evfMember.getAbsoluteName(), connection.getHostName()));
			}
		}
		catch(Exception e)
		{
			// Cancellation is dropped without logging or a dialog.
			if( !(e instanceof InterruptedException) )
			{
				if( e instanceof SystemMessageException )
				{
					IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e);
					SystemMessageException sme = (SystemMessageException)e;
					SystemMessageDialog.displayErrorMessage(shell, sme.getSystemMessage());
				}
				else if( e instanceof InvocationTargetException )
				{
					IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e);
					InvocationTargetException iTE = (InvocationTargetException) e;					
					// For retrieval failures this is the cause's localized message, set by the
					// runnable's wrapper; a null message falls back to the generic exception
					// dialog.
					String msg = iTE.getLocalizedMessage();
					if( msg != null )
					{
						SystemMessageDialog.displayErrorMessage(shell,msg);
					}
					else
					{
						SystemMessageDialog.displayExceptionMessage(shell,e);
					}
				}
				else
				{
					IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e);
					SystemMessageDialog.displayExceptionMessage(shell,e);
				}
			}
		}
	}
	
	public ShowEventsFileInErrorListView() {}
	
	private void openErrorListView(IQSYSMember evfMember, IFile newFile) throws Exception
	{
		if (PlatformUI.getWorkbench().isClosing()) 
		{
			return;
		}
		
		IWorkbenchWindow activeWindow = QSYSSubSystemPlugin.getActiveWorkbenchWindow();
		if (activeWindow == null)
		{
			return;
		}
		
		IWorkbenchPage activePage = activeWindow.getActivePage();
		if (activePage == null) 
		{
			return;
		}
		
		// The cast relies on this view ID being registered to QSYSErrorListViewPart.
		QSYSErrorListViewPart view = (QSYSErrorListViewPart)activePage.showView("com.ibm.etools.iseries.rse.ui.ErrorListView");
		view.configure(newFile,constructTitle(evfMember));
		
	}
	
	private String constructTitle(IQSYSMember mbr)
	{
		// For host name "sys1" and a member full name X, the title is "sys1:X".
		return host.getHostName() + ":" + mbr.getFullName();
	}

	
	/**
	 * Returns an IRunnableContext
	 */
	protected IRunnableContext getRunnableContext(Shell shell)
	{
		// Tries the registry's context first, then the active workbench window, and finally a new
		// ProgressMonitorDialog on the shell, so a non-null context is returned.
		ISystemRegistryUI registry = RSEUIPlugin.getTheSystemRegistryUI();
		Object o = null;
		if (registry!=null)
			o = registry.getRunnableContext();
		if (o == null)
			o = IBMiRSEPlugin.getActiveWorkbenchWindow();
		if (o == null)
			o = new ProgressMonitorDialog(shell);
		return (IRunnableContext)o;
	}
	
	/**
	 * Retrieve an evf member from the iSeries to local disk
	 */
	public class EventsFileRetrieveRunnable implements IRunnableWithProgress
	{
		private CachedQSYSRemoteMember remoteMember;
		private IQSYSMember member;

		/**
		 * Private, so outside code obtains instances through getEvfRetrieveRunnableInstance; it
		 * keeps its own cached member for the download and refresh.
		 */
		private EventsFileRetrieveRunnable(IQSYSMember member)
		{
			this.member = member;
			this.remoteMember = new CachedQSYSRemoteMember(member);			
		}
			
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
		{
			monitor.beginTask(IBMiUIResources.RESID_COMPILE_EVFRETRIEVE, IProgressMonitor.UNKNOWN); 
			
			try
			{
				// Any remote path containing "/QTEMP.LIB/" takes the IFS copy route instead of a
				// direct download.
				if (remoteMember.getRemotePath().indexOf("/QTEMP.LIB/") == -1)
				{
					IFile localFile = remoteMember.getLocalResource();
					
					// If this displays a message box and subsequently prompts the user to sync the file to host
					// bad things will happen like Eclipse deadlocking. To get around this the temp file listener
					// ignores the local file while it is downloaded
					if (localFile != null)
					{
						QSYSTempFileListener listener = QSYSTempFileListener.getListener();
						listener.addIgnoreFile(localFile);
						
						remoteMember.download(monitor, true, true);
						
						listener.removeIgnoreFile(localFile);
					}else{
						remoteMember.download(monitor, true, true);
					}
				
					monitor.done();
				}
				else
				{
					// can't get an IFileResource if it's in QTEMP so we have to create it ourselves first 
					getMemberFromQTemp();
					// Updates the cached member's attributes after the file has been placed at its
					// download path.
					remoteMember.refresh(); // refreshes the attributes 
				}
				
			}catch (Exception e){
				// Rethrown as-is so the runnable context treats it as a cancel; anything else is
				// wrapped with its localized message, which the constructor then displays.
				if(e instanceof InterruptedException)
				{
					throw (InterruptedException)e;
				}
				
				IBMiRSEPlugin.logError("error retrieving events file: " + e.getLocalizedMessage());
				throw new InvocationTargetException(e, e.getLocalizedMessage());
			}finally{
				
				monitor.done();
			}
		}
		
		private void getMemberFromQTemp() throws Exception
		{
			// The three steps depend on order: the stream file must exist before download, and is
			// removed only after it.
			String ifsPath = getIFSPath();
			if(ifsPath == null)
			{
				return;
			}
				
			copyMemberToIFS(ifsPath);
			
			getIFSFile(ifsPath);
				
			removeIFSFile(ifsPath);
		}
		
		// returns the path of a file named after the member in the user's preferences IFS directory
		private String getIFSPath()
		{
			// Plain concatenation, so the directory string must end with a separator: "/home/u/"
			// plus member "EVFMBR" gives "/home/u/EVFMBR".
			return connection.getCommandSubSystem().getUserPreferencesIFSDirectory() + member.getName();
		}
		
		private void copyMemberToIFS(String ifsPath) throws Exception
		{
			QSYSCommandSubSystem subsys = connection.getCommandSubSystem();
			
			//copy member from QTEMP to ifs
			String command = "QSYS/CPYTOSTMF FROMMBR('"+ remoteMember.getRemotePath() + "'" +
									") TOSTMF(" + "'" + ifsPath + "'" + ") STMFOPT(*REPLACE)";
			
			// STMFOPT(*REPLACE) overwrites a stream file left at the same path by an earlier
			// retrieval.
			subsys.runCommand(command);
		}
		
		private void getIFSFile(String ifsPath) throws SystemMessageException
		{
			ISubSystem[] subsys = connection.getSubSystems();
			FileServiceSubSystem fileServiceSubSystem = null;
			
			// Scans every subsystem without breaking, so the last file service subsystem found is
			// used.
			for(int i = 0; i < subsys.length; i++)
			{
				if(subsys[i] instanceof FileServiceSubSystem)
				{
					fileServiceSubSystem = (FileServiceSubSystem)subsys[i];
				}
			}
			
			NullProgressMonitor monitor = new NullProgressMonitor();				
			IRemoteFile remoteFile = fileServiceSubSystem.getRemoteFileObject(ifsPath, monitor);
			
			// Downloads to the member's local download path, the same location the non-QTEMP
			// branch fills, so getLocalResource finds it afterwards.
			fileServiceSubSystem.download(
										remoteFile, 
										remoteMember.getDownloadPath(), 
										null, 
										monitor);
		}
		
		private void removeIFSFile(String ifsPath) throws Exception
		{
			QSYSCommandSubSystem subsys = connection.getCommandSubSystem();
			// Deletes the temporary stream file once its contents are on local disk.
			String command = "RMVLNK OBJLNK('" + ifsPath + "'" + ")";
			
			subsys.runCommand(command);
		}
	}

	/**
	 * Exposes the inner runnable to callers; it uses this instance's connection when the member is
	 * in QTEMP.
	 */
	public EventsFileRetrieveRunnable getEvfRetrieveRunnableInstance(IQSYSMember member)
	{
		return new EventsFileRetrieveRunnable(member);
	}
}
