/*
 * Acts as the job-ticket source for the remote build of one RBProject, identified by a tag, and
 * supplies the Cancel and Retrieve Errors entries of the job monitor's task menu. Retrieving
 * errors copies the remote events file named from the tag into a cache folder under the remote
 * edit project, then parses it into the error list view. Removing a job deletes that cached file
 * and drops it from the error list. Both menu actions read the job status view's current
 * selection, so they act on every ticket selected there. The project and tag are fixed at
 * construction and persisted by the factory from getJobTicketSourceFactory.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileReader;
import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.evfparser.EventsFileParser;
import com.ibm.etools.iseries.core.ui.view.errorlist.ISeriesErrorListViewPart;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.edit.SystemRemoteEditManager;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.help.WorkbenchHelp;

public class RBJobTicketSource 
  implements com.ibm.etools.iseries.core.jobs.IJobTicketSource {

  static public final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  /**
   * Project whose name is used for the cache folder and by the events parser; the factory passes
   * null when no project with the saved name is found.
   */
  private RBProject       project;
  /**
   * Tag that names both the remote metadata file and the cached copy, as the tag plus ".evf".
   */
  private String          tag;

  public RBJobTicketSource(RBProject project, String tag) {
    this.project = project;
    this.tag     = tag;
  }

  public RBProject getProject() {
    return project;
  }

  public String getTag() {
    return tag;
  }

  // Task menu support
  
  private org.eclipse.jface.action.Action retrieveErrorsAction = new org.eclipse.jface.action.Action() {
    {
      // Instance initializer: the label and help ID are set once when this source is built; the
      // help ID becomes com.ibm.etools.iseries.remotebuild.BuildMonitorRetrieveErrorsAction
      // through getHelpID.
      this.setText(RBMessage.bind("BuildMonitor.menu.retrieveErrors"));
      org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(this, getHelpID("BuildMonitorRetrieveErrorsAction"));
    }

    // Works on the job status view's current selection rather than on one ticket; every selected
    // element must be a JobTicket.
    public void run() {
      IStructuredSelection selection = (IStructuredSelection) getJobMonitorView().getSite().getSelectionProvider().getSelection();
      doRetrieveErrors(selection);
    }
  };

  private org.eclipse.jface.action.Action cancelAction = new org.eclipse.jface.action.Action() {
    {
      this.setText(RBMessage.bind("BuildMonitor.menu.cancel"));
      org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(this, getHelpID("BuildMonitorCancelAction"));
    }

    // Cancels every selected ticket; as with retrieve, each selected element must be a JobTicket.
    public void run() {
      IStructuredSelection selection = (IStructuredSelection) getJobMonitorView().getSite().getSelectionProvider().getSelection();
      doCancel(selection);
    }
  };

  /**
   * The jobTicket argument is not consulted: the same two shared actions are added for any ticket,
   * cancel first.
   */
  public void populateTaskMenu(org.eclipse.jface.action.MenuManager menu, com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    menu.add(cancelAction);
    menu.add(retrieveErrorsAction);
  }

  /*
   * Reads the events file from the target system. 
   */
  private RBStatus readEvents(ISeriesConnection connection, String tag, IFile localFile) {
    
    // Connection failures are swallowed here; the isConnected check below decides whether to go
    // on.
    try {
      connection.connect();
    } catch (SystemMessageException e) {}
    
    // Still not connected after the attempt: logs and returns status 3010 with the host name,
    // leaving the local file untouched.
    if (!connection.isConnected()) {
      RBStatus status = new RBStatus(3010, null, connection.getHostName());
      RBPlugin.logError(status);
      return status;
    }
    
    try {
      String localFileName = localFile.getLocation().toString();
      AS400 system = connection.getAS400ToolboxObject(null);
      
      QRBUTIL qrbutil = QRBUTIL.getForSystem(system);
      // The remote path comes from QRBUTIL for this system, built from the tag and the .evf
      // suffix; a null name is reported as status 3003 with the local file's name.
      String eventFileName = qrbutil.makeMetadataFileName(tag, ".evf");
      
      if (eventFileName == null) {
        RBStatus status = new RBStatus(3003, localFile.getName());
        RBPlugin.logError(status);
        return status;
      }
      
      readStreamFile(system, eventFileName, localFileName);
      
      // The copy writes straight to the file system path, so the workspace does not know about it;
      // a depth-zero refresh makes the new file visible to exists() in retrieveErrors.
      localFile.refreshLocal(IResource.DEPTH_ZERO, null);
    } catch (Exception e) {
      // Any exception from the toolbox, the copy or the refresh becomes status 3003 with the local
      // file's name.
      RBStatus status = new RBStatus(3003, localFile.getName());
      RBPlugin.logError(status);
      return status;
    }
    
    return RBStatus.OK;
  }

  /**
   * Copies a remote IFS stream file to a local path as characters, 4096 at a time, until read
   * returns -1; FileWriter creates or overwrites the local file, and any exception yields status
   * 3003 with the remote name.
   */
  private RBStatus readStreamFile(AS400 system, String remoteFileName, String localFileName) {
    try {
      IFSFile ifsFile = new IFSFile(system, remoteFileName);
      IFSFileReader ifsReader = new IFSFileReader(ifsFile);
      BufferedReader in = new BufferedReader(ifsReader);
  
      BufferedWriter out = new BufferedWriter(new FileWriter(localFileName));
      char buffer[] = new char[4096];
      while (true) {
        int n = in.read(buffer);
        if (n == -1)
          break;
        out.write(buffer, 0, n);
      }
      // Closing the writer flushes its buffer; without it the last characters would not reach the
      // local file.
      out.close();
      in.close();
    } catch (Exception e) {
      return new RBStatus(3003, e, remoteFileName);
    }

    return RBStatus.OK;
  }

  /**
   * Get the IFile for the events file associated with the
   * given JobTicket.
   * The folders holding the file are created if they don't exist;
   * the file itself is not. Returns null if a folder cannot be created.
   */
  private IFile getLocalEventsFile(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    String projectName = this.project.getName();
    IFile file = null;
    try {
      IProject tempProject = SystemRemoteEditManager.getDefault().getRemoteEditProject();
    
      // Cache layout is remote edit project/.RemoteBuild/project name/tag.evf; e.g. tag T1 in
      // project P gives .RemoteBuild/P/T1.evf.
      IFolder folder = tempProject.getFolder(".RemoteBuild");
      // Each folder is created only when absent, with force and local set, so repeated calls reuse
      // the existing folders.
      if (!folder.exists())
        folder.create(true, true, null);
      folder = folder.getFolder(projectName);
      if (!folder.exists())
        folder.create(true, true, null);    
      // The file name depends only on this source's tag, so every ticket passed in maps to the
      // same file.
      file = folder.getFile(tag+".evf");
    }
    catch (CoreException e) {
      RBPlugin.logError(e);
    }
    return file;
  }

  /**
   * Make sure the ErrorListView is shown, and configure it to show
   * events for the given JobTicket
   */
  private void showErrorListViewer(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    try {
      IFile localFile = getLocalEventsFile(jobTicket);
      IWorkbenchPage activePage = ISeriesSystemPlugin.getActiveWorkbenchWindow().getActivePage();
      // showView opens or activates the error list view, which is then pointed at the cached
      // events file and titled with the ticket name; a PartInitException leaves the view
      // unconfigured.
      ISeriesErrorListViewPart view = (ISeriesErrorListViewPart) activePage.showView("com.ibm.etools.iseries.core.ErrorListView");
      String title = jobTicket.getTicketName();
      view.configure(localFile, title);
    } catch (org.eclipse.ui.PartInitException e) {}
  }

  /**
   * Performs the Retrieve Errors action on the given selection
   * of job tickets.
   */
  private void doRetrieveErrors(IStructuredSelection selection) {
    // Copied into a final local so the anonymous operation can read it.
    final IStructuredSelection finalSelection = selection;

    // Run as a workspace operation so the file creation and refresh inside retrieveErrors form one
    // workspace change; progress counts one unit per selected ticket.
    WorkspaceModifyOperation retrieveErrors = new WorkspaceModifyOperation() {
      protected void execute(IProgressMonitor monitor)
              throws CoreException, java.lang.reflect.InvocationTargetException, InterruptedException {
        monitor.beginTask(RBMessage.bind("BuildMonitor.retrieving"), finalSelection.size());

        Iterator i = finalSelection.iterator();
        while (i.hasNext()) {
          com.ibm.etools.iseries.core.jobs.JobTicket jobTicket = (com.ibm.etools.iseries.core.jobs.JobTicket) i.next();

          monitor.subTask(jobTicket.getTicketName());
          retrieveErrors(jobTicket);
          monitor.worked(1);
        }

        monitor.done();
      }
    };

    // Prefers the registry's runnable context and falls back to a progress dialog over the job
    // monitor view's shell.
    IRunnableContext runnableContext = SystemPlugin.getTheSystemRegistry().getRunnableContext();
    if (runnableContext == null)
      runnableContext = new ProgressMonitorDialog(getJobMonitorView().getSite().getShell());
    try {
      // fork is false, so the operation runs in the UI thread, where retrieveErrors opens views
      // and dialogs; cancelable is true. Errors and cancellation end the run without any message.
      runnableContext.run(false, true, retrieveErrors);
    } catch (java.lang.reflect.InvocationTargetException e) {
    } catch (InterruptedException wasCancel) {
    }
  }

  /**
   * Deletes the locally cached events file for the given job ticket.
   */
  private void removeEventsFile(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    // Uses the same cache path as retrieveErrors; delete is forced and keeps local history, and
    // failures are logged rather than thrown.
    IFile eventsFile = getLocalEventsFile(jobTicket);
    if (eventsFile.exists()) {
      try {
        eventsFile.delete(true, true, null);
      } catch (CoreException e) {
        ISeriesSystemPlugin.logError("JobMonitorView.removeEventsFile", e); //$NON-NLS-1$
      }
    }
  }

  private void removeErrorListViewer(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    IFile localFile = getLocalEventsFile(jobTicket);
    IWorkbenchPage activePage = ISeriesSystemPlugin.getActiveWorkbenchWindow().getActivePage();
    // findView, unlike showView, does not open the view; when it is closed there is nothing to
    // remove.
    ISeriesErrorListViewPart view = (ISeriesErrorListViewPart) activePage.findView("com.ibm.etools.iseries.core.ErrorListView");
    if (view != null) view.remove(localFile);
  }

  /**
   * Retrieve the events for the given JobTicket.
   */
  public void retrieveErrors(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    ISeriesConnection connection = jobTicket.getConnection();
    String projectName = project.getName();
    
    try {
      // get the events file from the remote system.
      IFile localFile = getLocalEventsFile(jobTicket);
      // The remote copy is fetched only when no cached file exists, so later retrievals reuse it
      // until jobRemoved deletes it.
      if (!localFile.exists())
        readEvents(connection, tag, localFile); // status ignored

      // populate the ErrorListView.
      if (localFile.exists()) {
        // Checked again since readEvents can return without creating the file; only then is the
        // view shown and the file parsed.
        showErrorListViewer(jobTicket);
        EventsFileParser parse = new EventsFileParser(localFile, null, connection.getSystemConnection(), null, projectName, true);
        parse.run(null);
        
        // Parser problems come back as a message rather than an exception; its substitution
        // variables are filled with the qualified job name and connection name before it is shown.
        SystemMessage msg = parse.getException();
        if (msg != null) {
          SystemMessageDialog.displayErrorMessage(getJobMonitorView().getSite().getShell(), msg.makeSubstitution(jobTicket.getQualifiedJobName(), connection.getConnectionName()));
        }
      }
    } catch (Exception e) {
      // Other failures are only logged, so one ticket's failure does not stop the loop in
      // doRetrieveErrors.
      RBPlugin.logError(e);
    }
  }

  private String getHelpID(String suffix) {
    // e.g. suffix BuildMonitorCancelAction gives
    // com.ibm.etools.iseries.remotebuild.BuildMonitorCancelAction.
    StringBuffer buf = new StringBuffer("com.ibm.etools.iseries.remotebuild");
    buf.append(".");
    buf.append(suffix);
    return buf.toString();
  }

  private void doCancel(IStructuredSelection selection) {
    Iterator i = selection.iterator();
    while (i.hasNext())
      cancel((com.ibm.etools.iseries.core.jobs.JobTicket)i.next());
  }

  public void cancel(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    ISeriesConnection connection = jobTicket.getConnection();
    // Tickets without a connection are skipped; otherwise the build system for the connection
    // cancels the job, the ticket is saved and the manager refreshes so monitors show the new
    // state.
    if (connection == null)
      return;
    RBSystem system = RBSystem.getSystemFor(connection);
    system.cancelJob(jobTicket);
    jobTicket.save();
    com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().refresh();
  }

  private IViewPart getJobMonitorView() {
    IWorkbenchPage page = SystemPlugin.getActiveWorkbenchWindow().getActivePage();
    // Looks up the job status view by ID among the active page's references; getView(false) does
    // not restore the view, so an uncreated view yields null, as does an absent one.
    IViewReference[] references = page.getViewReferences();
    if (references != null) {
      for (int i=0; i<references.length; i++) {
        if (references[i].getId().equals("com.ibm.etools.iseries.core.ui.view.job.JobStatusView")) {
          return references[i].getView(false);
        }
      }
    } else
    	return null;
    return null;
  }

  public boolean canRemove(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
      // Removal is allowed once the job has finished or its output is queued.
      if (jobTicket.isFinished() || jobTicket.isOutputQueued()) {
        return true;
      }
    return false;
  }

  public void jobRemoved(com.ibm.etools.iseries.core.jobs.JobTicket jobTicket) {
    // Deletes the cached events file first, then removes that file from the error list view if it
    // is open.
    removeEventsFile(jobTicket);
    removeErrorListViewer(jobTicket);
  }

  public com.ibm.etools.iseries.core.jobs.IJobTicketSourceFactory getJobTicketSourceFactory() {
    return RBJobTicketSourceFactory.getDefault();
  }

}
