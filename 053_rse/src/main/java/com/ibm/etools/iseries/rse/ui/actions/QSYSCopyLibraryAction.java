/*
 * Copies one or more selected QSYS libraries under new names. createDialog opens a multi- or
 * single-name rename dialog whose library-name validator is seeded with the host's existing
 * library names. getDialogValue then reads the new names and runs CopyLibraryJob, blocking the
 * caller until the job ends, either by pumping the SWT event loop or by joining. The job copies
 * each library in selection order through the first library's object subsystem and reports
 * failures as an InvocationTargetException wrapping a SystemMessageException. showOperationMessage
 * unwraps such exceptions into message dialogs. mode only changes the dialog title and the
 * progress texts.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteLibrary;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.dialogs.SystemRenameDialog;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.dialogs.SystemRenameSingleDialog;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * AS400-specific action for copying libraries
 */
public class QSYSCopyLibraryAction extends QSYSSystemBaseDialogAction
{
    public static final String copyright = "(c) Copyright Example Vendor 2002, 2008."; //$NON-NLS-1$
    
    /**
     * In the shown code these values pick only the dialog title and progress messages; the job
     * calls copyLibrary whatever the mode.
     */
    public static final int MODE_COPY = 0;
    public static final int MODE_MOVE = 1;
 
    protected int mode = MODE_COPY;
    
    /**
     * Set by createDialog; its subsystem's host is used to list existing library names.
     */
    protected QSYSRemoteLibrary firstLibrary = null;
    /**
     * Cache of the selection cast to libraries, rebuilt only when getSelection returns a different
     * object than previousSelection.
     */
    protected QSYSRemoteLibrary[] selectedObjects;
    protected String[] newNames;
    /**
     * Filled after the job finishes from the job's own exception, and left unchanged when the copy
     * succeeds.
     */
    protected Exception runException = null;
    /**
     * Lives only inside createDialog: created, shown while library names are fetched, then
     * disposed.
     */
    protected Cursor busyCursor;
    
    protected ISelection previousSelection;
    

    /**
     * Background job that copies the libraries; getDialogValue polls isDone or joins it, then
     * reads getException.
     */
    protected class CopyLibraryJob extends Job
	{
	    /**
	     * Parallel to newNames: oldLibraries[i] is copied to newNames[i].
	     */
	    private IQSYSLibrary[] oldLibraries;
	    private String[] newNames;
	    private boolean fromTableView;
	    private Exception runException;
	    /**
	     * Set at the end of run whether or not a copy failed, so the polling loop always ends.
	     */
	    private boolean done;
	    
	    public CopyLibraryJob(IQSYSLibrary[] oldLibraries, String[] newNames, boolean fromTableView)
		{
	    	super(IBMiUIResources.RESID_RUNNABLE_JOB_COPY);		    	
		    this.oldLibraries = oldLibraries;
		    this.newNames = newNames;
		    this.fromTableView = fromTableView;
		    this.runException = null;
		    this.done = false;
		}
	    
	    public boolean isDone()
	    {
	    	return done;
	    }
	    
	    public Exception getException()
	    {
	    	return runException;
	    }
	    
		/**
		 * One monitor unit per library. A false return from copyLibrary ends the loop; an
		 * exception leaves copiedOK unchanged, so the loop goes on and runException keeps the
		 * latest failure. OK_STATUS is returned even on failure.
		 */
		protected IStatus run(IProgressMonitor monitor) 
	    {			
		    // Every library is copied through the subsystem of the first one.
		    QSYSObjectSubSystem ss = (QSYSObjectSubSystem) getQSYSObjectSubSystem(oldLibraries[0]);
			SystemMessage msg = getCopyingMessage();
			int steps = oldLibraries.length;
			monitor.beginTask(msg.getLevelOneText(), steps);
			
			String oldName = null;
			String newName = null;
			IQSYSLibrary oldLibrary = null;
			
			boolean copiedOK = true;
			for (int idx = 0; copiedOK && (idx<steps); idx++)
			{
			    oldName = oldLibraries[idx].getName();
			    newName = newNames[idx];
			    
			    oldLibrary = (IQSYSLibrary) oldLibraries[idx];
			    // The subtask text substitutes both names, e.g. "MYLIB" and "MYLIB2".
			    monitor.subTask(getCopyingMessage(oldName, newName).getLevelOneText());
				try
				{
				    copiedOK = ss.copyLibrary(getShell(), oldLibrary, newName, fromTableView, monitor);
				    monitor.worked(1);
				}
				catch (Exception e)
				{					
					monitor.done();
					IBMiRSEPlugin.logError("Copy of library failed", e);
					String msgText = NLS.bind(IBMiUIResources.MSG_COPYLIBRARY_FAILED, oldName);
					String msgDetails = IBMiUIResources.MSG_COPYLIBRARY_FAILED_DETAILS;
				    // The failure message names the library that failed and is wrapped twice, so
				    // showOperationMessage can unwrap it back to a SystemMessageException.
				    msg = new SimpleSystemMessage("EVFF1040", IStatus.ERROR, msgText, msgDetails); //$NON-NLS-1$
					runException = new InvocationTargetException(new SystemMessageException(msg));
				}
			}
					
		    done = true;
		    return Status.OK_STATUS;
		}
	    
	}
	
    /**
     * Constructor when invoked from popup menu.
     */
    public QSYSCopyLibraryAction(Shell parent)
    {
      super(SystemResources.ACTION_COPY_LABEL,
    		SystemResources.ACTION_COPY_TOOLTIP,
            PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY"), //$NON-NLS-1$
            parent);
      // Several libraries can be selected; each gets its own new name in the multi-name dialog.
      allowOnMultipleSelection(true);
      setProcessAllSelections(true);
      setContextMenuGroup("group.reorganize"); //$NON-NLS-1$
      setHelp("com.ibm.etools.iseries.rse.ui.aclb0000"); //$NON-NLS-1$
      setDialogHelp("com.ibm.etools.iseries.rse.ui.dclb0000"); //$NON-NLS-1$
    }
	
    /**
     * Accepts every object; getSelectedLibraries later casts each selected element to
     * QSYSRemoteLibrary.
     */
    public boolean checkObjectType(Object selectedObject)
    {
        return true;
    }
    
    /**
     * Create the dialog... called right after run has fired
     */
    protected Dialog createDialog(Shell shell)
    {
        firstLibrary = getFirstSelectedLibrary();
        // With no first library no dialog is created.
        if (firstLibrary == null)
            return null;
        
        // Wait cursor covers the remote call that lists library names.
        busyCursor = new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT);
        SystemPromptDialog.setDisplayCursor(shell, busyCursor);
        SystemPromptDialog dlg = null;
        
        String dlgTitle = (mode==MODE_COPY) ? SystemResources.RESID_COPY_TITLE : SystemResources.RESID_MOVE_TITLE;
        // Validator that checks the typed new names, including against existingLibs when that list
        // is set.
        ValidatorIBMiLibrary validator = new ValidatorIBMiLibrary(false, false);
        String[] existingLibs = null;
        
        // Try to retrieve the existing library names. An error on this
        // will result in no name validation against the new library name.
        try
        {
            IBMiConnection connection = IBMiConnection.getConnection(getQSYSObjectSubSystem(firstLibrary).getHost());
            existingLibs = connection.listLibraryNames(null, new NullProgressMonitor());
        }
        catch (Exception e)
        {
            IBMiRSEPlugin.logError("AS400CopyLibraryAction: Error retrieving library names", e); //$NON-NLS-1$
        }
        // If listing failed, existingLibs stays null and new names are not checked against
        // existing libraries.
        if (existingLibs != null)
            validator.setExistingNamesList(existingLibs);
        
        
        // More than one selected library uses the multi-name rename dialog; a single one uses the
        // single-name dialog.
        if (getSelection().size() > 1)
        {
            dlg = new SystemRenameDialog(shell, dlgTitle);
            ((SystemRenameDialog)dlg).setNameValidator(validator);
        }
        else
        {
            dlg = new SystemRenameSingleDialog(shell, dlgTitle);
            ((SystemRenameSingleDialog)dlg).setNameValidator(validator);
        }
        // Restores the normal cursor before disposing the busy cursor it replaced.
        SystemPromptDialog.setDisplayCursor(shell, null);
        busyCursor.dispose();
        return dlg;
    }
    /**
     * Returns null when the library does not provide a remote object context.
     */
    private SubSystem getQSYSObjectSubSystem(IQSYSLibrary library)
    {
    	SubSystem result=null;
    	if (library instanceof IRemoteObjectContextProvider)
        {
        	result=((IRemoteObjectContextProvider)library).getRemoteObjectContext().getObjectSubsystem();
        }
    	return result;
    }
    /**
     * Called after the dialog is closed. Reads the new names from the dialog
     * and, unless cancelled, runs the copy job and waits for it to finish.
     */
    protected Object getDialogValue(Dialog dlg)
    {
        // Reset so that a cancelled dialog leaves newNames null and nothing is copied.
        newNames = null;
        if (dlg instanceof SystemRenameDialog)
        {
            SystemRenameDialog rnmDlg = (SystemRenameDialog)dlg;
            if (!rnmDlg.wasCancelled())
            {
                newNames = rnmDlg.getNewNames();
            }
        }
        else
        {
            SystemRenameSingleDialog rnmDlg = (SystemRenameSingleDialog)dlg;
            if (!rnmDlg.wasCancelled())
            {
                String name = rnmDlg.getNewName();
                // A single name is wrapped in a one-element array so the job handles both dialog
                // kinds the same way.
                newNames = new String[1];
                newNames[0] = name;
            }
        }
        
        if (newNames != null)
        {
            QSYSRemoteLibrary[] oldLibraries = getSelectedLibraries();
            // Tells copyLibrary whether the action runs from the object table view.
            boolean fromTableView = (getViewer() instanceof ObjectTableViewer);            
		    CopyLibraryJob copyJob = new CopyLibraryJob(oldLibraries, newNames, fromTableView);
			copyJob.schedule();		
		    
		    // On the UI thread the loop keeps dispatching events while waiting, sleeping 100 ms
		    // between checks of isDone.
		    Display display = Display.getCurrent();
		    if (display != null)
		    {
		    	while (!copyJob.isDone())
		    	{
			    	while (display.readAndDispatch());
		    		try { Thread.sleep(100); } catch (InterruptedException e) {}
		    	}
		    }
		    else
		    {
			    try 
			    {
			    	// Off the UI thread the caller blocks; an interrupt is only logged and the
			    	// exception is still read below.
			    	copyJob.join();
				} 
			    catch (InterruptedException e)
				{
			    	IBMiRSEPlugin.logInfo("Copy library canceled"); //$NON-NLS-1$
				}
		    }
			
			if (copyJob.getException() != null)
			{
				runException =  copyJob.getException();
			}
        }
        // Always null; the result of the copy is kept in runException.
        return null;
    }
    
    /**
     * Retrieve the selected libraries
     */
    protected QSYSRemoteLibrary[] getSelectedLibraries()
    {
        // Identity comparison: an equal but new selection object still rebuilds the array.
        if ((selectedObjects == null) || (getSelection() != previousSelection))
        {
            IStructuredSelection selection = getSelection();
            previousSelection = selection;
            selectedObjects = new QSYSRemoteLibrary[selection.size()];
            Iterator i = selection.iterator();
            int idx = 0;
            while (i.hasNext())
            {
                selectedObjects[idx++] = (QSYSRemoteLibrary)i.next();
            }
        }
        return selectedObjects;
    }
    
    /**
     * Retrieve the first selected library.
     */
    protected QSYSRemoteLibrary getFirstSelectedLibrary()
    {
        // Element 0 of the cached array, i.e. the first library in selection order.
        return (QSYSRemoteLibrary)getSelectedLibraries()[0];
    }
    
    /**
     * Copy or move progress title, used as the job's main task name.
     */
    protected SystemMessage getCopyingMessage()
    {
        if (mode == MODE_COPY)
            return RSEUIPlugin.getPluginMessage("RSEG1115"); //$NON-NLS-1$
        else
            return RSEUIPlugin.getPluginMessage("RSEG1116"); //$NON-NLS-1$
    }
    
    protected SystemMessage getCopyingMessage(String oldName, String newName)
    {
        SystemMessage msg = null;
        if (mode == MODE_COPY)
            msg = RSEUIPlugin.getPluginMessage("RSEG1072"); //$NON-NLS-1$
        else
        {
        	String msgText = IBMiUIResources.MSG_MOVE_PROGRESS;
            msg = new SimpleSystemMessage("RSEG1118", IStatus.INFO, msgText, null); //$NON-NLS-1$
        }
        // Substitutes the old and new library names into the per-library progress text.
        msg.makeSubstitution(oldName, newName);
        return msg;
    }
    
    /**
     * Decide which error message to display
     * @param exc The exception that caused the operation to fail.
     */
    protected void showOperationMessage(Exception exc, Shell shell)
    {
        // Cancellation gets its own message; an InvocationTargetException is unwrapped to its
        // target, e.g. the SystemMessageException built by the job.
        if (exc instanceof InterruptedException)
            showOperationCancelledMessage(shell);
        else if (exc instanceof InvocationTargetException)
            showOperationErrorMessage(shell, ((InvocationTargetException)exc).getTargetException());
        else
            showOperationErrorMessage(shell, exc);
    }
    /**
     * Show error when operation failed due to something other than user cancelling.
     * By default, we assume this is an exception, not a pre-loaded message. We concatenate
     *  the message text to outer error message text
     */
    protected void showOperationErrorMessage(Shell shell, Throwable exc)
    {
        if (exc instanceof SystemMessageException)
            showOperationErrorMessage(shell, (SystemMessageException)exc);
        else
        {
            String msg = exc.getMessage();
            // Falls back to the exception class name when there is no message or the exception is
            // a ClassCastException.
            if ((msg == null) || (exc instanceof ClassCastException))
                msg = exc.getClass().getName();
            SystemMessageDialog msgDlg = new SystemMessageDialog(shell, RSEUIPlugin.getPluginMessage("RSEG1066").makeSubstitution(msg)); //$NON-NLS-1$
            msgDlg.setException(exc);
            msgDlg.open();
        }
    }
    
    protected void showOperationErrorMessage(Shell shell, SystemMessageException exc)
    {
        // Shows the carried message as is, with no outer error text.
        SystemMessage msg = exc.getSystemMessage();
        SystemMessageDialog msgDlg = new SystemMessageDialog(shell, msg);
        msgDlg.open();
        
    }
    
    protected void showOperationCancelledMessage(Shell shell)
    {
        SystemMessageDialog msgDlg = new SystemMessageDialog(shell, RSEUIPlugin.getPluginMessage("RSEG1067")); //$NON-NLS-1$
        msgDlg.open();
    }
    
    

    
}
