/*
 * Resolves a conflict between the local temporary copy of a QSYS member and the remote member when
 * saving. run() opens UploadConflictDialog modally and, on OK, acts on the chosen radio option:
 * upload the local copy over the remote member, download the remote member over the local copy, or
 * save the editor contents to another member. The save-as path looks up or creates the target
 * member, refuses to write when the target is locked, and then queues ReopenRunnable on the UI
 * thread to perform the actual save. Each path that completes records its outcome in the temporary
 * file's SystemIFileProperties, through the remote timestamp and the dirty flag.
 */
package com.ibm.etools.iseries.rse.ui.resources.actions;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.dialogs.IQSYSSaveAsDialog;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSaveAsDialog;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSystemPromptDialog;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;
import com.ibm.lpex.core.LpexResources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Implementing Runnable lets callers pass the whole prompt-and-resolve sequence to a Display exec;
 * run() creates SWT dialogs, so it has to execute where widgets may be created.
 */
public class QSYSUploadConflictAction extends QSYSSystemBaseAction implements Runnable
{
    public static String copyright = "\u00A9 Copyright Example Corp 2008."; //$NON-NLS-1$
    /**
     * The local temporary file; its SystemIFileProperties hold the remote timestamp and dirty flag
     * that run() updates.
     */
    private IFile _tempFile;
    /**
     * The remote member; after a successful overwrite-remote it is replaced by the freshly fetched
     * member so its modification date is current.
     */
    private IQSYSMember _member;
    // Needed for upload
    private QSYSEditableRemoteSourceFileMember _editMember;

    // Progress monitor used for upload and member lookup
    private IProgressMonitor _monitor;
    
    /**
     * Constructor
     * 
     * @param shell - parent shell
     * @param monitor - progress monitor used for the transfer
     * @param editMember - editable member being saved, or null
     * @param tempFile - local temporary copy of the member
     * @param member - remote member
     * @param remoteNewer - true if the remote member is newer than the local copy
     */
    public QSYSUploadConflictAction(Shell shell, IProgressMonitor monitor, QSYSEditableRemoteSourceFileMember editMember, IFile tempFile, IQSYSMember member, boolean remoteNewer)
    {
        super(IBMiUIResources.RESID_CONFLICT_SAVE_TITLE, shell);

        _tempFile = tempFile;
        _member = member;
        // May be null; the overwrite paths then use QSYSRemoteMemberTransfer on the temp file
        // directly, and the save-as path does nothing.
        _editMember = editMember;
        // Passed to the upload and to the member lookups in the save-as path; ReopenRunnable uses
        // its own monitor instead.
        _monitor = monitor;
    }
    
    /**
     * Prompts the user how to resolve the conflict and carries out the chosen resolution.
     */
    public void run()
    {
      // The properties object is created before the dialog so that every branch, including cancel,
      // can update the dirty flag.
      SystemIFileProperties properties = new SystemIFileProperties(_tempFile);
      
		UploadConflictDialog cnfDialog = new UploadConflictDialog(getShell()); 
		
		// buttonPressed stores the pressed button id as the return code, so 0 (the JFace OK id)
		// means the user confirmed; cancel or closing the window falls to the else branch.
		if (cnfDialog.open() == 0) {
		    // The member must implement IRemoteObjectContextProvider; the subsystem is used only
		    // to re-fetch the member after an upload.
		    QSYSObjectSubSystem fs = ((IRemoteObjectContextProvider) _member)
                .getRemoteObjectContext().getObjectSubsystem();

			// The three flags were copied from mutually exclusive radio buttons in buttonPressed,
			// so at most one branch runs.
			if (cnfDialog.getOverwriteRemote())
			{
			    try
			    {
	                if (_editMember != null)
	                {
                        // The editable member uploads with its own logic; the plain transfer below
                        // is used when no editor is attached.
                        _editMember.upload(_monitor);
	                }
	                else
	                {
	                    // getLocation() gives the temp file's path on the local file system, which
	                    // the transfer reads from.
	                    QSYSRemoteMemberTransfer memberTransfer = new QSYSRemoteMemberTransfer(_member, _tempFile.getLocation().toString());
	                    memberTransfer.upload();
	                }    

				    // re-acquire the member so the stored timestamp matches the uploaded copy
	                IQSYSMember element = (IQSYSMember)fs.getObjectWithAbsoluteName(_member.getFullName());
				    // If the lookup returns null, the old timestamp is kept, but the dirty flag is
				    // still cleared below.
				    if (element != null)
	                {
				        _member = element;
	    			    // The timestamp is stored in milliseconds, so a later comparison with the
	    			    // remote date will not report another conflict.
	    			    long newTimeStamp = _member.getDateModified().getTime();
					    properties.setRemoteFileTimeStamp(newTimeStamp);
	                }
					// Skipped when the upload throws, because the catch only prints the trace; the
					// file then stays dirty.
					properties.setDirty(false);
				} catch (Exception e) {e.printStackTrace();}
			}
			else if (cnfDialog.getOverwriteLocal())
			{
	            try
				{
                    if (_editMember != null)
                    {
				        // The stream is closed first so the download can replace the local
				        // contents; properties are left to the editable member's download.
				        _editMember.closeStream();                              // close out if open
		                _editMember.download(getShell(), true, false);          // download the file
                    }
                    else
                    {
                        QSYSRemoteMemberTransfer memberTransfer = new QSYSRemoteMemberTransfer(_member, _tempFile.getLocation().toString());
                        memberTransfer.download();
                        // Unlike the upload path, this uses the cached modification date of
                        // _member without fetching the member again.
                        properties.setRemoteFileTimeStamp(_member.getDateModified().getTime());
                        properties.setDirty(false);
                    }
				} catch (Exception e) {e.printStackTrace(); }
			}
			else if (cnfDialog.getSaveas())
			{
			    // Both values are set only by a successful Browse; in save-as mode OK stays
			    // disabled until the location is non-null.
			    IQSYSFile remoteFile = cnfDialog.getSaveasLocation();
	            String memberName = cnfDialog.getSaveasName();
	            
	            // The source type of the original member becomes SRCTYPE for the target member if
	            // that member has to be created.
	            String type = _member.getType();

	            // Save-as needs the editor buffer, so with a null _editMember this branch does
	            // nothing and leaves the properties unchanged.
	            if (_editMember != null)
                {
	                IQSYSMember remoteMember = null;
	                try
                    { 
    	                // Get the target member (if it exists)
	                    IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)remoteFile).getRemoteObjectContext().getObjectSubsystem().getHost());
                        // Returns null when the member does not exist yet, which triggers the
                        // ADDPFM creation. For example, library MYLIB, file QRPGSRC, member NEWMBR
                        // and type RPGLE give the command ADDPFM FILE(MYLIB/QRPGSRC) MBR(NEWMBR)
                        // SRCTYPE(RPGLE).
                        remoteMember = connection.getMember(remoteFile.getLibrary(), remoteFile.getName(), memberName, _monitor);
    
                        if( remoteMember == null )
                        {
                            // Create the member via the command subsystem
                            if ((type != null) && (!type.equals("")))
                                connection.getCommandSubSystem().runCommand(
                                new StringBuilder("ADDPFM FILE(").append(remoteFile.getLibrary()).append("/").append(remoteFile.getName()).append(")").append(" MBR(").append(memberName).append(")").
                                   append(" SRCTYPE(").append(type).append(")").toString());
                           else
                                connection.getCommandSubSystem().runCommand(
                                new StringBuilder("ADDPFM FILE(").append(remoteFile.getLibrary()).append("/").append(remoteFile.getName()).append(")").append(" MBR(").append(memberName).append(")").toString() );
                                
                           // Get the newly created member
                            remoteMember = connection.getMember(remoteFile.getLibrary(), remoteFile.getName(), memberName, _monitor);
                            // Tell the Remote Systems registry that a remote resource has been added
                            RSECorePlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(remoteFile, 82, null));
                        }
                        
                        // If the target member is locked, the buffer is not written to it
                        ISeriesHostObjectLock lock = _editMember.queryLocks(remoteMember);
                        
                        // A non-null lock means another job holds the target member, so nothing is
                        // written; the dirty flag is set so the local edits stay pending.
                        if (lock != null)
                        {
                            // Display a message from this thread and quit
                        	QSYSObjectSubSystem subsys = ((IRemoteObjectContextProvider)remoteMember).getRemoteObjectContext().getObjectSubsystem();
                            // The message placeholders are filled with the member's full name, the
                            // host name and the name of the job holding the lock; the details text
                            // omits the job.
                            String msgText = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE, new String[]{remoteMember.getFullName(), subsys.getHostName(), lock.getJobName()});
                            String msgDetails = NLS.bind(IBMiUIResources.MSG_UPLOAD_LOCK_NO_WRITE_DETAILS, new String[]{remoteMember.getFullName(), subsys.getHostName()});

                        	SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.ui", 
                        	                     "EVFF5011", IStatus.ERROR, msgText, msgDetails);
    
                            DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
                            // syncExec runs the message action on the UI thread and waits until it
                            // finishes before run() returns.
                            Display.getDefault().syncExec(msgAction);
                            properties.setDirty(true);
                            return;
                        }
                    }
                    catch (SystemMessageException exc) 
                    {
                        // A SystemMessageException carries its own message, which is shown as is;
                        // the properties are left untouched on this early return.
                        RSEUIPlugin.logError("Error in performSaveAs", exc); //$NON-NLS-1$
                        DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
                        Display.getDefault().syncExec(msgAction);
                        return;
                    }
                    catch (Exception e)
                    {
                        RSEUIPlugin.logError("Error in performSaveAs", e); //$NON-NLS-1$
                        // Any other failure is shown with a generic plugin message, and the cause
                        // goes only to the log.
                        SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002");
                        DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
                        Display.getDefault().syncExec(msgAction);
                        return;
                    }

	                // asyncExec queues the save and returns at once, so the property updates below
	                // happen before saveAs has actually run.
	                ReopenRunnable reopen = new ReopenRunnable(remoteMember);
	                getShell().getDisplay().asyncExec(reopen);

	                // The stored remote timestamp is zeroed and the dirty flag cleared as soon as
	                // the save is queued, not after it finishes.
	                properties.setRemoteFileTimeStamp(0L);
                    properties.setDirty(false);
	            }
			}
		}
		else
		{
		    // Cancelled: keep the local copy marked dirty
		    properties.setDirty(true);
		}
    }


    // ---------------------------------------
    // Inner class to get us on the UI thread
    // ---------------------------------------
    protected class ReopenRunnable implements Runnable
    {
        /**
         * The target member chosen or created in the save-as path; it may have been created by
         * ADDPFM just before.
         */
        private IQSYSMember _newMember;
        public ReopenRunnable(IQSYSMember newMember)
        {
            _newMember = newMember;
        }
        
        public void run()
        {
            // The progress dialog is opened by hand so its monitor can be passed to saveAs, and it
            // is closed once saveAs returns.
            ProgressMonitorDialog monitorDlg = new ProgressMonitorDialog(getShell());
            monitorDlg.setCancelable(true);
            monitorDlg.open();
            IProgressMonitor monitor = monitorDlg.getProgressMonitor();
            
            _editMember.saveAs(_newMember, monitor);

            monitorDlg.close();

            // The title is refreshed after the save so that the editor shows the member it now
            // edits.
            _editMember.getEditor().updateTitle();
        }
    }



	/**
	 * Dialog that prompts user whether to replace the local copy, overwrite the remote member, or save to a different member
	 */
	private class UploadConflictDialog extends QSYSSystemPromptDialog
			implements ISystemMessages, SelectionListener
	{
		/**
		 * The dialog's widgets are disposed on close, so buttonPressed copies their selections
		 * into the boolean fields that run() reads.
		 */
		private Button _overwriteLocalButton;	
		private Button _overwriteRemoteButton;	
		private Button _saveasButton;
		private Button _browseButton;
		private Text _saveasMemberEntry;
		private SystemMessage _errorMessage;
		private boolean _overwriteLocal;
		private boolean _overwriteRemote;
		private boolean _saveas;
        /**
         * Null until Browse returns a file and name that differ from the current member; it is
         * reset to null when the same member is picked.
         */
        private IQSYSFile _saveasLocation;         
        private String _saveasName;
		
        /**
         * Constructor
         */
        public UploadConflictDialog(Shell shell)
        {
            super(shell);
            setTitle(IBMiUIResources.RESID_CONFLICT_SAVE_TITLE);
        }

        /**
         * Called when one of the buttons is pressed
         */
        protected void buttonPressed(int buttonId)
        {
            // This return code becomes the result of open(), which run() compares against 0.
            setReturnCode(buttonId);		
            _overwriteLocal = _overwriteLocalButton.getSelection();
            _overwriteRemote = _overwriteRemoteButton.getSelection();
            _saveas = _saveasButton.getSelection();
            // The selections are read before close() because close() disposes the buttons.
            close();
        }

        /**
         * Return boolean as to whether the user elected to overwrite the local file.
         */
		public boolean getOverwriteLocal()
		{
			return _overwriteLocal;
		}
		
        /**
         * Return boolean as to whether the user elected to overwrite the remote file.
         */
		public boolean getOverwriteRemote()
		{
			return _overwriteRemote;
		}

        /**
         * Return boolean as to whether the user elected to save to a different member.
         */
		public boolean getSaveas()
		{
			return _saveas;
		}
		
        /**
         * Return remote location element for the Save-as request.
         */
		public IQSYSFile getSaveasLocation()
		{
			return _saveasLocation;
		}
		
		/**
		 * Return string for the Save-as member name request.
		 */
		public String getSaveasName()
		{
			return _saveasName;
		}
		
        /**
         * createInner:
         * Override from superclass to fill in contents of the dialog, other than the standard ok/cancel/help buttons
         */
        public Control createInner(Composite parent)
        {
            // System images belong to the display, so this icon is shared and not disposed here.
            Image image = getShell().getDisplay().getSystemImage(SWT.ICON_QUESTION);

            Composite c = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout();
            layout.numColumns = 1;
            c.setLayout(layout);
            GridData data = new GridData(GridData.FILL_BOTH);
            c.setLayoutData(data);
           
            // Message composite
            Composite m = new Composite(c,SWT.NONE);
            GridLayout mlayout = new GridLayout();
            mlayout.numColumns = 2;
            m.setLayout(mlayout);
            data = new GridData(GridData.FILL_BOTH);
            m.setLayoutData(data);
            
            Label label = new Label(m, SWT.NONE);
            image.setBackground(label.getBackground());
            label.setImage(image);
            label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));

            // A read-only, wrapping Text is used for the message so that a long absolute member
            // name breaks over several lines.
            Text text = new Text(m,SWT.MULTI | SWT.WRAP);
            
            text.setEditable(false);
            // The absolute name of the member is substituted into the conflict message.
            text.setText(NLS.bind(IBMiUIResources.RESID_CONFLICT_SAVE_MESSAGE, _member.getAbsoluteName()));

            data = new GridData(GridData.FILL_BOTH);
            data.widthHint = 100;
            data.horizontalSpan = 2;
            data.verticalSpan = 5;
    
            Composite options = new Composite(c, SWT.NONE);
            GridLayout olayout = new GridLayout();
            olayout.numColumns = 1;
            options.setLayout(olayout);
            data = new GridData(GridData.FILL_BOTH);
            options.setLayoutData(data);

            _overwriteLocalButton = new Button(options,SWT.RADIO);
            _overwriteLocalButton.setText(IBMiUIResources.RESID_CONFLICT_SAVE_REPLACELOCAL);
            _overwriteLocalButton.addSelectionListener(this);
            // Replace-local is the default choice; it needs no further input, which is why
            // getInitialFocusControl enables OK.
            _overwriteLocalButton.setSelection(true);
            
            _overwriteRemoteButton = new Button(options,SWT.RADIO);
            _overwriteRemoteButton.setText(IBMiUIResources.RESID_CONFLICT_SAVE_OVERWRITEREMOTE);
            _overwriteRemoteButton.addSelectionListener(this);
            
            _saveasButton = new Button(options,SWT.RADIO);
            _saveasButton.setText(IBMiUIResources.RESID_CONFLICT_SAVE_SAVETODIFFERENT);
            _saveasButton.addSelectionListener(this);
            
            // nested sub composite holding the target entry and "Browse" button
            Composite s = new Composite(options,SWT.NONE);
            GridLayout slayout = new GridLayout();
            slayout.numColumns = 2;
            s.setLayout(slayout);
            data = new GridData(GridData.FILL_BOTH);
            s.setLayoutData(data);
            
            // The entry is never editable; it only shows the target picked with Browse, and it is
            // enabled together with the save-as option.
            _saveasMemberEntry = new Text(s, SWT.BORDER);
            _saveasMemberEntry.setEnabled(false);
            data = new GridData(GridData.FILL_BOTH);
            data.widthHint = 100;
            _saveasMemberEntry.setLayoutData(data);
            _saveasMemberEntry.setEditable(false);

            _browseButton = new Button(s, SWT.PUSH);
            _browseButton.setText(SystemResources.BUTTON_BROWSE);
            _browseButton.addSelectionListener(this);
            // Browse stays disabled until the save-as option is selected.
            _browseButton.setEnabled(false);
            
            setHelp();

            return c;
        }

    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     * Enables the save-as controls and handles the "Browse" button.
     */
    public void widgetSelected(SelectionEvent e) 
    {
        // Every selection event, including the Browse push, first brings the enabled state of the
        // controls in line with the current radio choice.
        if (_saveasButton.getSelection()) 
        {
            _browseButton.setEnabled(true);
            _saveasMemberEntry.setEnabled(true);

            // In save-as mode OK is allowed only after a valid target has been chosen; the other
            // options can always be confirmed.
            enableOkButton(_saveasLocation != null);

            _errorMessage = null;
            setErrorMessage(_errorMessage);
        } 
        else 
        {
            _browseButton.setEnabled(false);
            _saveasMemberEntry.setEnabled(false);
            // Leaving save-as mode re-enables OK, but the stored target is kept, so returning to
            // save-as does not require browsing again.
            enableOkButton(true);

            _errorMessage = null;
            setErrorMessage(_errorMessage);
        }

        // Browse is handled after the enable logic because it can only be pressed while save-as is
        // selected.
        if( e.getSource() == _browseButton )
        {
            try
            {
                // The current parent file is kept for the comparison that rejects saving onto the
                // same member.
                IQSYSFile currentParent = (IQSYSFile) _member.getParent();
    
                IQSYSSaveAsDialog dlg = QSYSSaveAsDialog.getSaveAsDialog(getShell(), LpexResources.message("fileDialog.saveAs"));
                dlg.setMultipleSelectionMode(false);
                
                QSYSObjectSubSystem subsystem = ((IRemoteObjectContextProvider)_member).getRemoteObjectContext().getObjectSubsystem();
                // The browse dialog opens on the host, library, file and member being edited.
                dlg.setPreSelection(subsystem.getHost(), _member.getLibrary(), _member.getFile(), _member.getName());
                
                if( dlg.open() == Window.OK )
                {
                    Object output = dlg.getOutputObject();
                    String oldName = _member.getName();

                    // The source name typed or picked in the dialog becomes the target member
                    // name.
                    String newName = dlg.getSrcName();

                    // Results that are not an IQSYSFile are ignored, leaving the earlier target
                    // and OK state as they were.
                    if( output instanceof IQSYSFile )
                    {
                        IQSYSFile newParent = (IQSYSFile)output;

                        _errorMessage = null;
                        // Saving to the same member is rejected
                        if ( (newParent.getFullName().equals(currentParent.getFullName())) && oldName.equals(newName) )
                        {
                            // Picking the same file and member name clears any stored target, so
                            // OK is disabled by the line below.
                            _errorMessage = RSEUIPlugin.getPluginMessage("RSEG1007");
                            _saveasLocation = null;
                            _saveasName = null;
                            
                            _saveasMemberEntry.setText("");
                            enableOkButton(_errorMessage==null);
                        }
                        else
                        {
                            _errorMessage = null;
                            _saveasLocation = newParent;
                            _saveasName = newName;
                            
                            // The entry shows the file's full name followed by the member in
                            // parentheses; for a file whose full name is X and member NEWMBR it
                            // reads X(NEWMBR).
                            _saveasMemberEntry.setText(_saveasLocation.getFullName() + "(" + newName + ")");
                            enableOkButton(_errorMessage==null);
                        }
                        setErrorMessage(_errorMessage);
                    }
                }
            }
            catch(SystemMessageException exc)
            {
                // Failures while browsing are only printed; the stored target and OK state stay as
                // they were.
                exc.printStackTrace();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }                          
    }

    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
    }
    

    /**
     * Enables the OK button and gives initial focus to the replace-local option.
     */
    protected Control getInitialFocusControl()
    {
       // Enabling OK here matches the default replace-local choice, which needs nothing else
       // before it can be confirmed.
       enableOkButton(true);
        
       return _overwriteLocalButton;
    }

    /**
     * Sets help-context IDs for widgets.
     */
    private void setHelp()
    {  
        // A single help context id covers the whole dialog.
        setHelp("com.ibm.etools.iseries.rse.ui.smemc0000"); //$NON-NLS-1$
    }    
        
 }
}
