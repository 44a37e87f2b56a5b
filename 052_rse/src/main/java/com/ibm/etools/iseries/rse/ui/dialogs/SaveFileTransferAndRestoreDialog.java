package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSObjectPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSLibraryPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;
import com.ibm.etools.iseries.rse.util.SaveFileUtil;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.util.NlsUtil;

import java.io.IOException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog prompt for save file transfer and restore.
 */
public class SaveFileTransferAndRestoreDialog 
	extends SystemPromptDialog 
	implements IQSYSObjectPromptListener, ModifyListener
{

    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
	
	private IBMiConnectionCombo connPrompt;
	private QSYSObjectPrompt savfPrompt;
	
	private QSYSLibraryPrompt savedlibPrompt;
	private QSYSLibraryPrompt rstlibPrompt;
	private Button objsRB;
	private Button librRB;
	private Button promptCB;
	
	private ResourceBundle rb;
	
	private SystemMessage errMsg;
	
	private String localFileName;
	private String localFileFullName;
	private SaveFileUtil util;
	private String restoreLibraryName = null;

	/**
	 * Constructor
	 * @param shell - the parent shell.
	 */
	public SaveFileTransferAndRestoreDialog(Shell shell) {
		super(shell, IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_TITLE);
		
		// setup the help link
		setHelp("com.ibm.etools.iseries.rse.ui.dialogSAVFandRestore"); //$NON-NLS-1$

		setNeedsProgressMonitor(true);
		util = SaveFileUtil.getInstance();
		
	}
	
	/**
	 * Set file name for the save file to be uploaded and restored.
	 */
	public void setLocalFileName(String fullName, String name) {
		localFileFullName = fullName;
		localFileName = name;
	}

	/**
	 * Create the content of the dialog
	 */
	protected Control createInner(Composite parent) {
		int nbrColumns = 3;
		Composite compositePrompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);

		SystemWidgetHelpers.createVerbiage(compositePrompts,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_CONNECTION_VERBAGE,nbrColumns,false,200);

		connPrompt = new IBMiConnectionCombo(compositePrompts);
		
		connPrompt.setLabel(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_CONNECTION_LABEL);
		connPrompt.setToolTipText(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_CONNECTION_TOOLTIP);
		connPrompt.addModifyListener(this);
		((GridData)connPrompt.getLayoutData()).horizontalSpan = nbrColumns;
		
		addFillerLine(compositePrompts, nbrColumns);
		addSeparatorLine(compositePrompts, nbrColumns);
		
		// Objects vs. library selection
		SystemWidgetHelpers.createVerbiage(compositePrompts,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_OBJvsLIB_VERBAGE,nbrColumns,false,200);

		// Radio buttons
		Composite compositeRB = SystemWidgetHelpers.createComposite(compositePrompts,2);
		GridData rbData = (GridData) compositeRB.getLayoutData();
		rbData.horizontalSpan = nbrColumns;
		objsRB = SystemWidgetHelpers.createRadioButton(compositeRB,null,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_OBJSRB_LABEL,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_OBJSRB_TOOLTIP);
		librRB = SystemWidgetHelpers.createRadioButton(compositeRB,null,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_LIBRRB_LABEL,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_LIBRRB_TOOLTIP);
		Composite currParent = compositePrompts;

		addFillerLine(compositePrompts, nbrColumns);
		addSeparatorLine(compositePrompts, nbrColumns);
		SystemWidgetHelpers.createVerbiage(compositePrompts,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_SAVEFILE_VERBAGE,nbrColumns,false,200);

		savfPrompt = new QSYSObjectPrompt(currParent, SWT.NONE, false, false, 
				"com.ibm.etools.iseries.rse.ui.savf.lib", "com.ibm.etools.iseries.rse.ui.savf.names"); //$NON-NLS-1$ //$NON-NLS-2$
		savfPrompt.setShowNewConnectionPrompt(false);	
		savfPrompt.setLibraryPromptLabel(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_SAVFLIBR_LABEL);
		savfPrompt.setLibraryToolTipText(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_SAVFLIBR_TOOLTIP);
		savfPrompt.setObjectPromptLabel(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_SAVFNAME_LABEL);
		savfPrompt.setObjectToolTipText(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_SAVFNAME_TOOLTIP);
		// Prompt listeners are muted while defaults are filled in programmatically and are turned
		// back on after the defaults are set.
		savfPrompt.setIgnoreChanges(true);
		
		String[] defaultHistory = new String[]{"QRSETEMP","*CURLIB"};
		savfPrompt.getLibraryCombo().setDefaultHistory(defaultHistory);
		// Index 0 makes QRSETEMP the default save file library. checkLibrary can create that name
		// on demand.
		savfPrompt.getLibraryCombo().select(0);
		savfPrompt.getLibraryCombo().clearTextSelection();
		// Restricts the object prompt to save files.
		String[] objTypes = new String[]{"*FILE:SAVF"};
		savfPrompt.setObjectTypes(objTypes);
		savfPrompt.setObjectChangeListener(this);
		
		((GridData)savfPrompt.getLayoutData()).horizontalSpan = nbrColumns;

		addFillerLine(compositePrompts, nbrColumns);
		addSeparatorLine(compositePrompts, nbrColumns);
		SystemWidgetHelpers.createVerbiage(compositePrompts,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_RSTLIB_VERBAGE,nbrColumns,false,200);	

		// only allow a single library name
		savedlibPrompt = new QSYSLibraryPrompt(currParent, SWT.NONE, false, "com.ibm.etools.iseries.rse.ui.savf.savedlib"); //$NON-NLS-1$
		savedlibPrompt.setShowNewConnectionPrompt(false);	
		savedlibPrompt.setLibraryPromptLabel(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_SAVELIBR_LABEL);
		savedlibPrompt.setToolTipText(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_SAVELIBR_TOOLTIP);
		savedlibPrompt.setIgnoreChanges(true);
		savedlibPrompt.setLibraryChangeListener(this);
		((GridData)savedlibPrompt.getLayoutData()).horizontalSpan = nbrColumns;
					
		// Library name
		// only allow a single library name
		rstlibPrompt = new QSYSLibraryPrompt(currParent, SWT.NONE, false, "com.ibm.etools.iseries.rse.ui.savf.rstlib"); //$NON-NLS-1$
		rstlibPrompt.setShowNewConnectionPrompt(false);	
		rstlibPrompt.setLibraryPromptLabel(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_RESTLIBR_LABEL);
		rstlibPrompt.setToolTipText(IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_RESTLIBR_TOOLTIP);
		rstlibPrompt.setIgnoreChanges(true);
		// Lets *SAVLIB pass validation although it is not a library name.
		rstlibPrompt.getLibraryValidator().addSpecialName("*SAVLIB");
		defaultHistory = new String[]{"*SAVLIB"};
		rstlibPrompt.getCombo().setDefaultHistory(defaultHistory);
		rstlibPrompt.setLibraryChangeListener(this);
		((GridData)rstlibPrompt.getLayoutData()).horizontalSpan = nbrColumns;
		
		addFillerLine(compositePrompts, nbrColumns);
		addSeparatorLine(compositePrompts, nbrColumns);		
		promptCB = 
			SystemWidgetHelpers.createCheckBox(compositePrompts,nbrColumns,
					             null,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_PROMPTCB_LABEL,IBMiUIResources.DIALOG_SAVF_XFER_RESTORE_PROMPTCB_TOOLTIP);

		// set default save command
		try {
			int savCommand = getSaveFileCommand();
			// A value of 1 selects the objects radio button. Any other value, or a read failure,
			// selects library.
			if (savCommand == 1) 	objsRB.setSelection(true);
			else 					librRB.setSelection(true);
		}
		catch (IOException e) {
			IBMiRSEPlugin.logError("Can not get save file command",e);
			librRB.setSelection(true);
		}
		
		// set default save file library name and name
		// Strip the extension and use the rest of the file name as the save file name
		int idx = localFileName.indexOf(".");
		// Expects a local name containing a dot and keeps everything before the first one,
		// uppercased. "backup.savf" gives BACKUP, and "a.b.savf" gives A.
		String fileName = NlsUtil.toUpperCase(localFileName.substring(0,idx));
		// Try to get the library name from the local save file
		String libName = null;
		try {
			libName = getSaveFileLibraryName();
		}
		catch (IOException e) {
			IBMiRSEPlugin.logError("Can not get the save file library",e);
			// Falls back to the save file name as the saved library name.
			libName = fileName;
		}
		
		savfPrompt.setObjectName(fileName);
		savedlibPrompt.setLibraryName(libName);
		rstlibPrompt.setLibraryName("*SAVLIB");
		
		// reset ignore changes before rest of controls get connection:
		savfPrompt.setIgnoreChanges(false);
		savedlibPrompt.setIgnoreChanges(false);
		rstlibPrompt.setIgnoreChanges(false);

		// line up controls:
		savfPrompt.lineUpWith(connPrompt);		
		savedlibPrompt.lineUpWith(connPrompt);
		rstlibPrompt.lineUpWith(connPrompt);		

		// Sets the initial OK state from the defaults just filled in.
		setPageComplete(isPageComplete());
		
		return compositePrompts;
	}
	
	/**
	 * Get the restore command type from the save file.
	 */
	public int getSaveFileCommand() throws IOException {
		return util.getSaveFileCommand(localFileFullName);
	}
	
	/**
	 * Return the library at the time the save file was saved.
	 */
	public String getSaveFileLibraryName() throws IOException {
		return util.getSaveFileLibrary(localFileFullName);
	}
	
	/**
	 * Return a control to receive focus at the start
	 */
	protected Control getInitialFocusControl() {
		// Null before createInner has built the prompts.
		return (savfPrompt == null) ? null : savfPrompt.getLibraryCombo().getCombo();
	}
	
	/**
	 * Stores the prompt's error so isPageComplete and verify see it. A null message clears the
	 * error.
	 */
	public void objectNameChanged(SystemMessage errorMessage) {
		errMsg = errorMessage;
		setErrorMessage(errorMessage);
		setPageComplete(isPageComplete());
	}
	
	public void libraryNameChanged(SystemMessage errorMessage) {
		errMsg = errorMessage;
		setErrorMessage(errorMessage);
		setPageComplete(isPageComplete());
	}
	
	/**
	 * For prompts
	 */
	public void modifyText(ModifyEvent e)
	{
		setPageComplete(isPageComplete());
	}
		
	/**
	 * Return true if a connection is selected, there is no error and all fields are filled in.
	 */
	private boolean isPageComplete()
	{
		// Besides answering, this pushes the current host into every prompt, so a connection
		// change reaches their validation. It runs on every change event.
		IHost conn = connPrompt.getHost();
		savfPrompt.setSystemConnection(conn);
		savedlibPrompt.setHost(conn);
		rstlibPrompt.setHost(conn);
		boolean ok = (conn != null && errMsg == null);
		if (ok)
		{
			ok = (savfPrompt.getLibraryName().length() > 0 &&
				  savfPrompt.getObjectName().length() > 0 &&
				  savedlibPrompt.getLibraryName().length() > 0 && 
				  rstlibPrompt.getLibraryName().length() > 0);
		}
		return ok;
	}
	
	
	/**
	 * Verify prompted values, before finish
	 */
	protected SystemMessage verify(boolean setFocus)
	{
		// Resets errMsg and relies on each validate*Input call reporting back through
		// objectNameChanged or libraryNameChanged to set it. Checks run in order (save file
		// library, save file name, saved library, restore library, QTEMP), and once errMsg is set
		// the later checks are skipped and that control gets focus.
		errMsg = null;
		Control ctlInError = null;
		savfPrompt.validateLibInput();
		if (errMsg == null) {
			savfPrompt.validateObjInput();			
			if (errMsg != null) { // first error
				ctlInError = savfPrompt.getObjectCombo().getCombo();
			}
		}
		else { // library error
			ctlInError = savfPrompt.getLibraryCombo().getCombo();
		}
		if (errMsg == null) {
			savedlibPrompt.validateLibInput();
			if (errMsg != null) { // first error
				ctlInError = savedlibPrompt.getCombo();
			}		
		}
		if (errMsg == null) {
			rstlibPrompt.validateLibInput();
			if (errMsg != null) { // first error
				ctlInError = rstlibPrompt.getCombo();
			}		
		}

		
		// Ensure the save file library is not QTEMP, which is a problem in save/restore
		if (errMsg == null) {
		    String lib = savfPrompt.getLibraryName();
		
		    // Exact, case-sensitive match on the library name.
		    if ( lib.equals("QTEMP"))
		    {
			    String msg              = IBMiUIResources.MSG_LIB_QTEMP_NOTALLOWED;
			    String msgDetails       = IBMiUIResources.MSG_LIB_QTEMP_NOTALLOWED_DETAILS;
	    	    errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFC1128", 4, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
    	        setErrorMessage(errMsg);	    
			    ctlInError = savfPrompt.getLibraryCombo().getCombo();
		    }
		}
		
		if (setFocus && ctlInError != null) {
			ctlInError.setFocus();
		}
		return errMsg;
	}
	
	/**
	 * Validates the inputs, creates or clears the save file on the server,
	 * uploads the local save file into it and runs the restore command.
	 * @return true if all steps succeeded.
	 */
	protected boolean processOK()
	{
		clearErrorMessage();
		boolean replaceSavf = false;
		String savfLibName = null;
		String rstLibName = null;
		String savfName = null;
		IQSYSObject savfObj = null;
		IBMiConnection connection = null;
		boolean rstlib = false;
		
		String msg = IBMiUIResources.MSG_STATUS_VERIFYING;
		String msgDetails = IBMiUIResources.MSG_STATUS_VERIFYING_DETAILS;
		SystemMessage statusMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFG0701", 1, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
		setMessage(statusMsg);
		
		// Validation runs before OK and Cancel are disabled. Every later step is skipped once ok
		// is false.
		boolean ok = (verify(true) == null);
		
		// Disable OK and Cancel while processing.
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);

		// verify save file
		if (ok) {
			
			// get some parameters shared by the following logic
			rstlib = librRB.getSelection();
			IHost conn = connPrompt.getHost();
			connection = IBMiConnection.getConnection(conn);

			// verify save file library
			savfLibName = savfPrompt.getLibraryName();
			boolean mustExist = true;
			ok = checkLibrary(savfLibName,mustExist,connection,null);
			if (!ok) {
				savfPrompt.getLibraryCombo().getCombo().setFocus();
			}

			// verify save file name																	
			if (ok) {
				savfName = savfPrompt.getObjectName();
				savfObj = null;
				try {
					savfObj = connection.getObject(savfLibName, savfName, "*FILE",new NullProgressMonitor());
				}
				catch (SystemMessageException exc) {
					errMsg = exc.getSystemMessage();
					ok = false;
				}
				catch (InterruptedException e) {
					ok = false;
					IBMiRSEPlugin.logError("SaveFileTransferAndRestoreDialog.processOK(): ",e);
				}

				// A null object is not an error here; the save file is created later.
				if (ok && savfObj != null) {
					// save file exists, ensure it is save file type.
					String attr = savfObj.getSubType();
					// Another *FILE with the same name but a different subtype is refused, never
					// replaced.
					if (attr != null && attr.equals("SAVF")) {
						// confirm replace save file
						msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_EXIST_REPLACE, savfName, savfLibName); 
						msgDetails = IBMiUIResources.MSG_SAVEFILE_EXIST_REPLACE_DETAILS;			
						errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1101", 1, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
						SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(),errMsg);
						replaceSavf = msgDlg.openQuestionNoException();
						if (!replaceSavf) {
							// The user declined replacing the existing save file.
							errMsg = RSEUIPlugin.getPluginMessage("RSEG1067"); //$NON-NLS-1$
							ok = false;
						}
						else {
							errMsg = null;
						}
					}
					else { // save file exists, but not of save file type
						msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_EXIST_NOTSAVF, savfName, savfLibName); 
						msgDetails = IBMiUIResources.MSG_SAVEFILE_EXIST_NOTSAVF_DETAILS;						
						errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1102", 4, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
						ok = false;
					}
				}
				if (errMsg != null) {
					setErrorMessage(errMsg);
					savfPrompt.getObjectCombo().getCombo().setFocus();
				}
			} //if (ok got file name)
			
			// verify restore library name
			// When restoring a library, the library must exist; when restoring objects, it need not.
			// If the name is *SAVLIB, the saved library name is checked instead.
			if (ok) {
				rstLibName = rstlibPrompt.getLibraryName();
				// Passing EVFF1103 below lets checkLibrary ask whether to go on when an object
				// restore library already exists, instead of failing outright.
				mustExist = rstlib ? true : false;

				String libToCheck = rstLibName;

				if (rstLibName.equals("*SAVLIB")) {
					libToCheck = savedlibPrompt.getLibraryName();
				}
				
				ok = checkLibrary(libToCheck,mustExist,connection,"EVFF1103");
				if (!ok) {
					rstlibPrompt.getCombo().setFocus();
				}
				// Holds the resolved name even when the check failed. With *SAVLIB and a saved
				// library of MYLIB this is MYLIB, while rstLibName and the restore command keep
				// *SAVLIB.
				restoreLibraryName = libToCheck;
			}
		} // if (ok verified all inputs)

		if (ok) {
			// Histories are saved only after all inputs pass, before any server command runs.
			savfPrompt.getLibraryCombo().updateHistory();
			savfPrompt.getObjectCombo().updateHistory();
			savedlibPrompt.getCombo().updateHistory();
			rstlibPrompt.getCombo().updateHistory();
		}
	

		String command = null;
		// Built before the ok checks. It is used only in steps that run after both names were set.
		String qualifiedSavfName = savfLibName + "/" + savfName;

		// create the save file if needed
		if (ok) {

			// A null savfObj means no *FILE of that name was found, so the save file is created.
			// Otherwise the user already agreed to replace an existing SAVF, and it is emptied
			// before the upload.
			if (savfObj == null) {
				msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_CREATING, qualifiedSavfName); 
				msgDetails = IBMiUIResources.MSG_SAVEFILE_CREATING_DETAILS;							
				statusMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1104", 1, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
				setMessage(statusMsg);
				command = "CRTSAVF FILE(" + qualifiedSavfName+ ")";
				try {
					connection.runCommand(command);
				}
				catch (SystemMessageException exc) {
					errMsg = exc.getSystemMessage();
					setErrorMessage(errMsg);
					ok = false;
				}
			}
			else {
				command = "CLRSAVF FILE(" + qualifiedSavfName+ ")";
				try {
					connection.runCommand(command);
				}
				catch (SystemMessageException exc) {
					errMsg = exc.getSystemMessage();
					setErrorMessage(errMsg);
					ok = false;
				}
			}
		}
		
		// upload to the save file
		if (ok) {
			msg = NLS.bind(IBMiUIResources.MSG_STATUS_UPLOADING, qualifiedSavfName); 
			msgDetails = IBMiUIResources.MSG_STATUS_UPLOADING_DETAILS;			
			statusMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFG0702", 1, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
			setMessage(statusMsg);
			
			try {
				connection.uploadSavf(localFileFullName, savfLibName, savfName);
			}
			catch (SystemMessageException e) {
				 errMsg = e.getSystemMessage();
			    
			}
			// The upload outcome is read from errMsg, which the catch above sets when the upload
			// throws.
			ok = (errMsg != null) ? false : true;
		}
		
		// restore 
		if (ok) {
			msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_RESTORING, rstLibName); 
			msgDetails = IBMiUIResources.MSG_SAVEFILE_RESTORING_DETAILS;								
			statusMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1105", 1, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
			setMessage(statusMsg);

			String savedLib = savedlibPrompt.getLibraryName();
			command = "";
			boolean prompt = promptCB.getSelection();
			if (prompt) {
				// A leading "? " makes the restore command go through the CL prompter before it
				// runs.
				command = "? ";
			}
			if (rstlib) { // restore library
				// RSTLIB restores the whole saved library, while RSTOBJ OBJ(*ALL) restores every
				// object from it. In both, RSTLIB(*SAVLIB) targets the library the data was saved
				// from.
				command += "RSTLIB SAVLIB(" + savedLib + ") DEV(*SAVF) SAVF(" + qualifiedSavfName +") RSTLIB(" + rstLibName +")" ;
			}
			else {
				command += "RSTOBJ OBJ(*ALL) SAVLIB(" + savedLib + ") DEV(*SAVF) SAVF(" + qualifiedSavfName +") RSTLIB(" + rstLibName +")" ;
			}		
			IBMiRSEPlugin.logInfo("About to run restore command: '" + command + "'");
			try {
				connection.runCommand(command);
			}
			catch (SystemMessageException exc) {
				errMsg = exc.getSystemMessage();
				setErrorMessage(errMsg);
				ok = false;
			}
		}
		// OK and Cancel are enabled again on every path, including failure, so the user can
		// correct input and retry.
		clearMessage();
		// Re-enable OK and Cancel
		okButton.setEnabled(true);
		cancelButton.setEnabled(true);
		return ok;
	}
	
	/**
	 * Check library existence
	 * @param libName the library to check
	 * @param mustExist true if the library must exist, false if it should not exist yet
	 * @param connection the connection to check the library on
	 * @param msgID (optional) if set, the user is asked whether to continue when the library already exists
	 */
	private boolean checkLibrary(String libName, boolean mustExist,
			                     IBMiConnection connection, String msgID)
	{
		boolean ok = true;
		// Only the QRSETEMP name, and only when the library must exist, skips the plain lookup. It
		// goes to getRSETempLibrary instead, which creates it as a *TEST library owned by QSYS
		// rather than the *PROD library offered for other names.
		boolean tempLib = (mustExist && libName.equals("QRSETEMP"));
		IQSYSLibrary libObj = null;
		// Check if library exists
		try {
			if (!tempLib) { 
				libObj = connection.getLibrary(libName, null);
			}
		}
		catch (SystemMessageException exc) {
			ok = false;
			errMsg = exc.getSystemMessage();
			setErrorMessage(errMsg);
		}
		catch (Exception exc) {
			ok = false;        		
			errMsg = RSEUIPlugin.getPluginMessage("RSEO1012"); //$NON-NLS-1$
			errMsg.makeSubstitution(exc.getLocalizedMessage());
			setErrorMessage(errMsg);
		}
		// A failed lookup ends the check with the error already shown.
		if (!ok)   return false;
		// verify restore library name does not exist
		if (!mustExist && (libObj != null)) {
			ok = false;
			// Only EVFF1103 gets the restore-library wording; any other caller gets the generic
			// library-exists message.
			if (msgID != null && msgID.equalsIgnoreCase("EVFF1103")) {
				String msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_RSTLIB_EXISTS, libName);
				String msgDetails = IBMiUIResources.MSG_SAVEFILE_RSTLIB_EXISTS_DETAILS;
				errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1103", 4, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				String msg = NLS.bind(IBMiUIResources.MSG_LIB_EXISTS, libName);
				String msgDetails = IBMiUIResources.MSG_LIB_EXISTS_DETAILS;
				errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFC1129", 4, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
	
			}
			// With a message id the user may continue despite the existing library. Without one,
			// an existing library always fails.
			if (msgID != null) {
				SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(),errMsg);
				boolean cont = msgDlg.openQuestionNoException();
				if (cont){
					errMsg = null;
					ok = true;
				}
			}
			setErrorMessage(errMsg);
		}
			// verify save or restore library exists
		else if (mustExist && (libObj == null)) {
			try {
				if (tempLib) {
					libObj = getRSETempLibrary(getShell(),connection,libName,"EVFC1130");
				}
				else{
					String msg = NLS.bind(IBMiUIResources.MSG_LIB_NOTFOUND_CREATE, libName); 
					String msgDetails = IBMiUIResources.MSG_LIB_NOTFOUND_CREATE_DETAILS;
					SystemMessage sysMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFC1130", 1, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
					SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(),sysMsg);
					boolean crtLib = msgDlg.openQuestionNoException();
					if (crtLib) { 
						// Created as *PROD with no text, authority or extra parameters.
						libObj = createLibrary(getShell(),connection,libName,"*PROD",null,null,null,null);
					}
				}	
			}
			catch (SystemMessageException exc) {
				ok = false;
				errMsg = exc.getSystemMessage();
				setErrorMessage(errMsg);
			}
			// Also covers the user declining creation, or creation returning null.
			if (libObj == null) {
				String msg = NLS.bind(IBMiUIResources.MSG_LIB_NOTFOUND, libName); 
				String msgDetails = IBMiUIResources.MSG_LIB_NOTFOUND_DETAILS;							
				errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFC1126", 4, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
				setErrorMessage(errMsg);
				ok = false;
			}
		} // otherwise the library state is acceptable
		return ok;
	}

	/**
	 * Return the name of the restore library that will be used for this dialog.
	 * This  ensures that if *SAVLIB is entered, that this library name gets
	 * resolved to the save library name.
	 */
	public String getRestoreLibraryName() {
		return restoreLibraryName;
	}

	/**
	 * Creates a library.
	 * @return the new library, or null if it was not created.
	 */
	protected IQSYSLibrary createLibrary(Shell shell, IBMiConnection connection, String libName, String libType, String libText, String libAut, String libCrtAut, String libAddlParms) throws SystemMessageException 
	{
		// Send to the server a "create library" command
		String crtLibCmd = "CRTLIB LIB(" + libName + ")";
		// Optional parameters are appended only when non-null. libAddlParms is appended as is,
		// with no separating space. For example, libType "*TEST" and libAut "*ALL" give CRTLIB
		// LIB(X) TYPE(*TEST) AUT(*ALL).
		if (libType != null)      crtLibCmd += " TYPE(" + libType + ")";
		if (libText != null)      crtLibCmd += " TEXT(" + ClSyntax.quote(25, libText) + ")";
		if (libAut != null)       crtLibCmd += " AUT(" + libAut + ")";
		if (libCrtAut != null)    crtLibCmd += " CRTAUT(" + libCrtAut + ")";
		if (libAddlParms != null) crtLibCmd += libAddlParms;
	
		// Create the library on the server
		IQSYSLibrary libObj = null;
		boolean updateTreeView = false;
		boolean updateTableView = false;
		QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(shell, updateTreeView, updateTableView);
		cmdHandler.setCommandSubSystem(connection.getCommandSubSystem());
		int retCode = cmdHandler.crtRemoteObject(null, null, null, null, crtLibCmd);
		// Zero means success. A positive code throws the handler's message, and a negative one
		// returns null so callers treat the library as not created.
		if (retCode != 0) {		
			if (retCode > 0) 
			    throw new SystemMessageException(cmdHandler.getReturnMsg().getSystemMessage());
			else
			    return null;
		} 
		
		// Get a pointer to the new library's Library object so we can return it.
		try {
			// Fetches the new library so it can be returned. An interrupt is logged and yields
			// null.
			libObj = connection.getLibrary(libName, new NullProgressMonitor());
		} 
		catch (InterruptedException e) {
			IBMiRSEPlugin.logError("SaveFileTransferAndRestoreDialog.createLibrary",e);
		}
	    return libObj;
	}	

	/**
	 * Return the temporary library, creating it (owned by QSYS) if it does not exist.
	 * With message ID EVFC1130 the user is asked before the library is created.
	 */
	public IQSYSLibrary getRSETempLibrary(Shell shell, IBMiConnection connection, String libName, String msgId) throws SystemMessageException
	{
		IQSYSLibrary libObj;
		try {
			libObj = connection.getLibrary(libName, new NullProgressMonitor());
		}
		catch (InterruptedException e) {
			IBMiRSEPlugin.logError("SaveFileTransferAndRestoreDialog.getRSETempLibrary can't get library " + libName, e);
			return null;
		}
		if (libObj == null) {
			// A null msgId becomes EVFC1127, and only EVFC1130 shows the question, so any other id
			// creates the library without asking the user.
			if (msgId == null) {
				msgId = "EVFC1127";
			}
			boolean crtLib = true;
			if (msgId.equals("EVFC1130")) {
				String msg = NLS.bind(IBMiUIResources.MSG_LIB_NOTFOUND_CREATE, libName);
				String msgDetails = IBMiUIResources.MSG_LIB_NOTFOUND_CREATE_DETAILS;
				SystemMessage sysMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFC1130", 1, msg, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
				SystemMessageDialog msgDlg = new SystemMessageDialog(shell, sysMsg);
				crtLib = msgDlg.openQuestionNoException();
			}
			if (crtLib) {
				// The temporary library is *TEST with *ALL for both AUT and CRTAUT.
				libObj = createLibrary(shell, connection, libName, "*TEST", IBMiUIResources.RESID_NEWLIB_TEXT, "*ALL", "*ALL", null);
				if (libObj != null) {
					try {
						// Libraries are objects in QSYS, hence the QSYS/ qualifier. A failed owner
						// change is ignored and the library is still returned.
						connection.runCommand("CHGOBJOWN OBJ(QSYS/" + libName + ") OBJTYPE(*LIB) NEWOWN(QSYS) CUROWNAUT(*SAME)");
					}
					catch (Exception e) {
						// changing the owner is best effort
					}
				}
			}
		}
		return libObj;
	}

}
