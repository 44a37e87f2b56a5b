/*
 * Fetches a compile events file member from an IBM i host, shows it in the error list view and
 * parses it into that view. The monitor-taking constructor does all the work in order: it resolves
 * the connection and member, downloads the member through EventsFileRetrieveRunnable, queues the
 * view opening on the display thread, then schedules a UI job that parses the new local file
 * against the old one. The host and connection fields are set only by that constructor, and
 * parsing, title building and the QTEMP copy all read them. A member whose remote path contains
 * /QTEMP.LIB/ is first copied to an IFS stream file, downloaded from there, and the stream file is
 * then removed.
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

public class ShowEventsFileInErrorListViewV2
{
  /**
   * Set by the monitor-taking constructor and read by constructTitle and the events file parser;
   * both fields stay null after the no-arg constructor.
   */
  IHost host = null;
  IBMiConnection connection = null;

  /**
   * Constructor
   * @param monitor Progress monitor
   * @param information QSYS Event File Information
   */
  public ShowEventsFileInErrorListViewV2(IProgressMonitor monitor,QSYSEventFileInformation information)
  {
    // Returns without downloading or showing anything while the workbench is shutting down.
    if (PlatformUI.getWorkbench().isClosing())
    {
      return;
    }
    // The shell parents every error dialog and is handed on to the parse job.
    Shell shell = IBMiRSEPlugin.getActiveWorkbenchShell();
    if (shell.isDisposed())
    {
      return;
    }

    try
    {
      host = information.getHost();
      connection = IBMiConnection.getConnection(host);

      // The member is looked up by the library, file and member names carried in the event file
      // information.
      IQSYSMember evfMember = connection.getMember(information.getEventFileLibraryName(), 
                                                   information.getEventFileName(), 
                                                   information.getEventFileMemberName(), 
                                                   monitor);

      // If evfMember is null this means the information has problems (most likely, 
      // the Event File name and/or Event File Library variables are not known)
      // So, there is no point in continuing
      if (evfMember == null)
      {
        return;
      }

      CachedQSYSRemoteMember remoteEvfMember = new CachedQSYSRemoteMember(evfMember);

      // Resolved before the download runs, so the parser receives this workspace file as the
      // previous file next to the newly downloaded one.
      IFile oldFile = IBMiRSEPlugin.getWorkspaceRoot().getFileForLocation(new Path(remoteEvfMember.getDownloadPath()));

      EventsFileRetrieveRunnable evfr = new EventsFileRetrieveRunnable(evfMember);
      // Runs synchronously on the caller's thread and monitor; failures reach the handler below as
      // InterruptedException or InvocationTargetException.
      evfr.run(monitor);
      
      IFile newFile = remoteEvfMember.getLocalResource();
      

      // Only queues the view opening, so the parse job below is scheduled without waiting for the
      // view to appear.
      openErrorListView(evfMember, newFile);

      ParseEventsJob uijob = new ParseEventsJob(shell,evfMember, newFile, oldFile);
      uijob.schedule();
    }
    catch (Exception e)
    {
      // Cancellation ends quietly, with no log entry or dialog.
      if (e instanceof InterruptedException)
      {
        return;
      }
      else if (e instanceof SystemMessageException)
      {
        IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e); //$NON-NLS-1$
        SystemMessageDialog.displayErrorMessage(shell,((SystemMessageException) e).getSystemMessage());
      }
      else if (e instanceof InvocationTargetException)
      {
        IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e); //$NON-NLS-1$
        // The exception wraps the download's real cause; its localized message is shown when
        // present, otherwise the full exception dialog is used.
        InvocationTargetException iTE = (InvocationTargetException) e;
        String msg = iTE.getLocalizedMessage();
        if (msg!=null) SystemMessageDialog.displayErrorMessage(shell,msg);
        else SystemMessageDialog.displayExceptionMessage(shell, e);
      }
      else
      {
        IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e); //$NON-NLS-1$
        SystemMessageDialog.displayExceptionMessage(shell,e);
      }      
    }
  }


  /**
   * Runs the events file parser over the new and old files on the job's monitor. Parse problems
   * come back through getException rather than as a thrown exception, and are shown with the
   * member's absolute name and the host name substituted in. It needs host and connection to have
   * been set by the constructor.
   */
  private void parseEvent(Shell shell, IProgressMonitor monitor, IQSYSMember evfMember, IFile newFile, IFile oldFile)
  {
    try
    {
      EventsFileParser parser = new EventsFileParser(newFile,oldFile,host,null);
  
      parser.run(monitor);
  
      SystemMessage error = parser.getException();
      if (error!=null)
      {
        SystemMessageDialog.displayErrorMessage(shell,error.makeSubstitution(evfMember.getAbsoluteName(),connection.getHostName()));
      }
  
    }
    catch (Exception e)
    {
      if (e instanceof InterruptedException)
      {
        return;
      }
      else if (e instanceof SystemMessageException)
      {
        IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e); //$NON-NLS-1$
        SystemMessageDialog.displayErrorMessage(shell,((SystemMessageException) e).getSystemMessage());
      }
      else if (e instanceof InvocationTargetException)
      {
        IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e); //$NON-NLS-1$
        InvocationTargetException iTE = (InvocationTargetException) e;
        String msg = iTE.getLocalizedMessage();
        if (msg!=null) SystemMessageDialog.displayErrorMessage(shell,msg);
        else SystemMessageDialog.displayExceptionMessage(shell, e);
      }
      else
      {
        IBMiRSEPlugin.logError("Error when trying to show events file in error list view", e); //$NON-NLS-1$
        SystemMessageDialog.displayExceptionMessage(shell,e);
      }  
    }
  }
  

  /**
   * Empty no-arg constructor.
   */
  public ShowEventsFileInErrorListViewV2()
  {
    
  }

  /**
   * Does nothing if the workbench is closing or there is no active window or page; otherwise it
   * posts a ShowELV to the default display.
   */
  private void openErrorListView(IQSYSMember evfMember, IFile newFile) throws Exception
  {
    if (PlatformUI.getWorkbench().isClosing())
    {
      return;
    }
    final IWorkbenchWindow activeWindow = QSYSSubSystemPlugin.getActiveWorkbenchWindow();
    if (activeWindow == null)
    {
      return;
    }

    final IWorkbenchPage activePage = activeWindow.getActivePage();
    if (activePage == null)
    {
      return;
    }

    // show the error list view
    ShowELV showElv = new ShowELV(newFile,activePage,constructTitle(evfMember));
    // asyncExec returns at once, so the constructor carries on while the view opens later on the
    // UI thread.
    Display.getDefault().asyncExec(showElv);

  }
  
  /**
   * Shows the error list view and configures it with the events file and title.
   */
  private static class ShowELV implements Runnable
  {
    private final IFile newFile;
    private final IWorkbenchPage activePage;
    private final String title;
    
    public ShowELV(
        IFile newFile,
        IWorkbenchPage activePage,
        String title)
    {
      super();
      this.newFile = newFile;
      this.activePage = activePage;
      this.title = title;
    }

    @Override
    public void
    run()
    {
        try
        {
          // showView opens or activates the view by its id; the cast relies on that view being a
          // QSYSErrorListViewPart.
          QSYSErrorListViewPart view = (QSYSErrorListViewPart)activePage.showView("com.ibm.etools.iseries.rse.ui.ErrorListView"); //$NON-NLS-1$
          view.configure(newFile,title);
        }
        catch (PartInitException e)
        {
          // A view that fails to open is only logged, and the user sees no dialog.
          SystemBasePlugin.logError("Error showing error list",e); //$NON-NLS-1$
        }      
    }
  }

  /**
   * A UIJob, so parseEvent and any dialogs it raises run on the display thread. It always returns
   * OK because failures are reported through dialogs instead of the job status.
   */
  private class ParseEventsJob extends UIJob
  {
    private final Shell shell;
    private final IQSYSMember evfMember;
    private final IFile newFile;
    private final IFile oldFile;
    
    public ParseEventsJob(Shell shell, IQSYSMember evfMember, IFile newFile, IFile oldFile)
    {
      super(IBMiUIResources.RESID_COMPILE_EVFPARSE);
      this.shell = shell;
      this.evfMember = evfMember;
      this.newFile = newFile;
      this.oldFile = oldFile;
    }

    @Override
    public IStatus runInUIThread(IProgressMonitor monitor)
    {
      parseEvent(shell,monitor,evfMember,newFile,oldFile);
      return Status.OK_STATUS;
    }
  }

  private String constructTitle(IQSYSMember mbr)
  {
    // The left operand is a String, so the ':' char is appended as text; for host SYS1 this gives
    // "SYS1:" followed by the member's full name.
    return host.getHostName()+':'+mbr.getFullName();
  }

  public EventsFileRetrieveRunnable getEvfRetrieveRunnableInstance(IQSYSMember member)
  {
    // Lets outside callers build the inner runnable bound to this instance; it reads connection
    // from this object, which only the monitor-taking constructor sets.
    return this.new EventsFileRetrieveRunnable(member);
  }

  public class EventsFileRetrieveRunnable implements IRunnableWithProgress
  {
    private CachedQSYSRemoteMember remoteMember;
    private IQSYSMember member;

    /**
     * Builds its own CachedQSYSRemoteMember to do the download and refresh.
     */
    private EventsFileRetrieveRunnable(IQSYSMember member)
    {
      this.member = member;
      remoteMember = new CachedQSYSRemoteMember(member);
    }

    /**
     * Do the download of the events file
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
    {

      // A total of -1 is IProgressMonitor.UNKNOWN, which makes the progress indeterminate.
      monitor.beginTask(IBMiUIResources.RESID_COMPILE_EVFRETRIEVE,-1);

      try
      {

        // QTEMP is detected purely by the /QTEMP.LIB/ substring in the remote path.
        if (remoteMember.getRemotePath().indexOf("/QTEMP.LIB/")==-1)  //Not currently in QTemp //$NON-NLS-1$
        {

          IFile localFile = remoteMember.getLocalResource();
          if (localFile!=null)
          {
            QSYSTempFileListener listener = QSYSTempFileListener.getListener();
            // The local file is marked as ignored by the temp file listener while the download
            // overwrites it, and is unmarked right after.
            listener.addIgnoreFile(localFile);
            remoteMember.download(monitor, true, true);
            listener.removeIgnoreFile(localFile);
          }
          else
          {
            remoteMember.download(monitor, true, true);
          }

          monitor.done();
        }
        else // Currently in QTemp
        {
          // For QTEMP the member is staged through the IFS, then refresh makes the cached member
          // pick up the file written to its download path.
          getMemberFromQTemp();
          remoteMember.refresh();
        }

      }
      catch (Exception e)
      {
        if (e instanceof InterruptedException)
        {
          // Cancellation passes through unchanged, while every other failure is logged and wrapped
          // with its localized message.
          throw (InterruptedException)e;
        }
        else
        {
          IBMiRSEPlugin.logError("error retrieving events file: "+e.getLocalizedMessage()); //$NON-NLS-1$
          throw new InvocationTargetException(e,e.getLocalizedMessage());
        }

      }
      finally
      {
        // Runs on every path, including failures, so the task is always ended.
        monitor.done();
      }
    }

    /**
     * The member is in QTEMP.  We need to copy it down to the PC.
     * In order to do this, we
     * 1. Copy the member to the IFS
     * 2. Copy it from the IFS to the PC
     * 3. Delete the file from the IFS
     */
    private void getMemberFromQTemp() throws Exception
    {
      String ifsPath = getIFSPath();
      if (ifsPath == null)
      {
        return;
      }
      // The three steps must run in this order, and an exception in any of them skips the rest and
      // propagates to run.
      copyMemberToIFS(ifsPath);
      getIFSFile(ifsPath);
      removeIFSFile(ifsPath);
    }

    /**
     * Create the path of a file in the user's preferred IFS directory.
     */
    private String getIFSPath()
    {
      // No separator is inserted, so the path is right only when the preferred directory string
      // already ends with one.
      return connection.getCommandSubSystem().getUserPreferencesIFSDirectory() +
          member.getName();
    }

    /**
     * Copy the member to the IFS
     */
    private void copyMemberToIFS(String ifsPath) throws Exception
    {
      QSYSCommandSubSystem subsys = connection.getCommandSubSystem();
      // STMFOPT(*REPLACE) overwrites any stream file already at that path, for example one left
      // from an earlier retrieval of the same member name.
      String command = "QSYS/CPYTOSTMF FROMMBR('" + remoteMember.getRemotePath() + //$NON-NLS-1$
          "') TOSTMF('" + ifsPath + "') STMFOPT(*REPLACE)"; //$NON-NLS-1$ //$NON-NLS-2$
      subsys.runCommand(command);
    }

    /**
     * Get the given IFS File.  Copy it to the PC.
     */
    private void getIFSFile(String ifsPath) throws SystemMessageException
    {
      ISubSystem[] subsys = connection.getSubSystems();
      FileServiceSubSystem fileServiceSubSystem = null;
      // The loop keeps the last FileServiceSubSystem found among the connection's subsystems.
      for (int i = 0;i < subsys.length; i++)
      {
        if (subsys[i] instanceof FileServiceSubSystem)
        {
          fileServiceSubSystem = (FileServiceSubSystem)subsys[i];
        }
      }
      // A fresh NullProgressMonitor means the caller's monitor cannot cancel or track this
      // transfer.
      NullProgressMonitor monitor = new NullProgressMonitor();
      IRemoteFile remoteFile = fileServiceSubSystem.getRemoteFileObject(ifsPath, monitor);
      // Downloads to the cached member's own download path, which is where the later refresh reads
      // from.
      fileServiceSubSystem.download(remoteFile, remoteMember.getDownloadPath(), null, monitor);
    }

    /**
     * Delete the IFS file
     */
    private void removeIFSFile(String ifsPath) throws Exception
    {
      QSYSCommandSubSystem subsys = connection.getCommandSubSystem();
      // RMVLNK removes the temporary stream file's link, so it does not linger in the IFS
      // directory.
      String command = "RMVLNK OBJLNK('" + ifsPath + "')"; //$NON-NLS-1$ //$NON-NLS-2$
      subsys.runCommand(command);
    }

  }


}
