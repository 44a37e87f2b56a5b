package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.ifs.files.IFSFileServiceSubSystem;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.validators.ValidatorFileName;
import org.eclipse.rse.ui.validators.ValidatorLocalPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Prompt dialog for exporting the table view to a local file.
 * <p>
 * The file name entry field has a browse button; its contents are checked with
 * a ValidatorFileName for the name part and a ValidatorLocalPath for the folder part.
 */
public class ISeriesTableViewExportDialog
		extends
		SystemPromptDialog
		implements
		Listener
	{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	// GUI widgets
	private Text textName;
	private Button btnExportSelected;
	private Button btnWithHeadingAndFooting;

	private SystemMessage errorMessage;
	private String fileName = ""; //$NON-NLS-1$
	/**
	 * Static, so the check box states persist across dialog instances and each new dialog starts
	 * with the last confirmed choice.
	 */
	private static boolean exportSelected = false;
	private static boolean withHeadingAndFooting = false;
	private Shell shell;

	private ValidatorFileName fileNameValidator = new ValidatorFileName();
	private ValidatorLocalPath folderNameValidator = new ValidatorLocalPath();

	/**
	 * Constructor
	 *
	 * @param shell Parent shell for this dialog.
	 */
	public ISeriesTableViewExportDialog(Shell shell)
		{
		super(shell, IBMiUIResources.ACTION_NFS_EXPORT_TITLE);

		setBlockOnOpen(true);
		this.shell = shell;
		setHelp("com.ibm.etools.iseries.rse.ui.tblv0016"); //$NON-NLS-1$
		}

	/**
	 * Create the message line
	 */
	protected ISystemMessageLine createMessageLine(Composite c)
		{
		return super.createMessageLine(c);
		}

	/**
	 * We override this to return the top entry field
	 */
	protected Control getInitialFocusControl()
		{
		return textName;
		}

	/**
	 * Creates the custom control for this prompt dialog.
	 * <p>
	 * Here, we insert the contents specific to this dialog, gridded for 3 columns.
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @return the composite holding the dialog's controls.
	 */
	protected Control createInner(Composite parent)
		{
		int nbrColumns = 3;
		Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);

		textName = SystemWidgetHelpers.createLabeledTextField(
				composite,
				null,
				IBMiUIResources.RESID_NFS_EXPORT_FILENAME_LABEL,
				IBMiUIResources.RESID_NFS_EXPORT_FILENAME_TIP);
		textName.setText(fileName);

		SystemWidgetHelpers.createBrowseButton(composite, this);
		btnExportSelected = SystemWidgetHelpers.createCheckBox(
				composite,
				2,
				null,
				IBMiUIResources.RESID_NFS_EXPORT_SELECTED_LABEL,
				IBMiUIResources.RESID_NFS_EXPORT_SELECTED_TIP);
		btnExportSelected.setSelection(exportSelected);
		
		btnWithHeadingAndFooting = SystemWidgetHelpers.createCheckBox(
				composite,
				2,
				null,
				IBMiUIResources.RESID_NFS_EXPORT_WITHHEADING_LABEL,
				IBMiUIResources.RESID_NFS_EXPORT_WITHHEADING_TIP);
		btnWithHeadingAndFooting.setSelection(withHeadingAndFooting);
                                        
		// Validation runs on every keystroke, keeping the error line and OK button current.
		textName.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e)
                {
                validateNameInput();
                }   
        });

		// The field starts from fileName, so OK is enabled at once only when a name is already
		// present.
		if (fileName.equals("")) //$NON-NLS-1$
			setPageComplete(false);
		else
			setPageComplete(true);

		return composite;
		}

	/**
	 * This is invoked after the user presses the OK push button
	 */
	protected boolean processOK()
		{
		boolean closeDialog = verify();
		if (closeDialog)
			{
			// Check box states are saved only on a successful verify, so a cancelled dialog leaves
			// the previous choices in place.
			exportSelected = btnExportSelected.getSelection();
			withHeadingAndFooting= btnWithHeadingAndFooting.getSelection();
			File targetFile = new File(fileName);
			// getParent is null for a bare name such as "t.txt", and then no folder check or
			// creation is attempted.
			String directory = targetFile.getParent();
			if (directory != null)
				{
				File targetdirectory = new File(directory);
				if (!targetdirectory.isDirectory())
					{
					String msgTxt = NLS.bind(IBMiUIResources.MSG_NFS_CREATE_DIR_QUESTION, directory);
					String msgDetails = IBMiUIResources.MSG_NFS_CREATE_DIR_QUESTION_DETAILS;
					SystemMessage msg = new SimpleSystemMessage("EVFN1014", IStatus.ERROR, msgTxt, msgDetails); //$NON-NLS-1$
					msg.setIndicator('Q');
					SystemMessageDialog msgDlg = new SystemMessageDialog(shell, msg);

					boolean createDir = false;
					try
						{
						// If the question dialog throws, createDir stays false and the dialog
						// stays open.
						createDir = msgDlg.openQuestion(); 
						} 
					catch (Exception e)
						{
						} 
					if (!createDir)
						{
						return false;
						}
					// mkdirs creates every missing parent; on failure the user is told and the
					// dialog stays open.
					if (!targetdirectory.mkdirs())
						{
						msgTxt = NLS.bind(IBMiUIResources.MSG_NFS_DIR_NOT_CREATED, directory);
						msgDetails = IBMiUIResources.MSG_NFS_DIR_NOT_CREATED_DETAILS;
						msg = new SimpleSystemMessage("EVFN1016", IStatus.ERROR, msgTxt, msgDetails); //$NON-NLS-1$
						msgDlg = new SystemMessageDialog(shell, msg);
						msgDlg.open();
						return false;
						}
					}
				}
			if (targetFile.exists())
				{
				// A hidden existing file is refused as well as a read-only one, before the
				// overwrite question is asked.
				if (!targetFile.canWrite() || targetFile.isHidden())
					{
					SystemMessage msg =
						new SimpleSystemMessage(
								"EVFN1017", //$NON-NLS-1$
								IStatus.ERROR,
								NLS.bind(IBMiUIResources.MSG_NFS_READONLY_FILE, targetFile.getName()),
								IBMiUIResources.MSG_NFS_READONLY_FILE_DETAILS);
					SystemMessageDialog msgDlg = new SystemMessageDialog(shell, msg);
					msgDlg.open();
					return false;
					}

				SystemMessage msg =
					new SimpleSystemMessage(
							"EVFN1015", //$NON-NLS-1$
							IStatus.ERROR,
							NLS.bind(IBMiUIResources.MSG_NFS_OVERWRITE_FILE_QUESTION, new String[] { targetFile.getName(), directory }),
							IBMiUIResources.MSG_NFS_OVERWRITE_FILE_QUESTION_DETAILS);
				msg.setIndicator('Q');
				SystemMessageDialog msgDlg = new SystemMessageDialog(shell, msg);
				boolean replaceFile = false;
				try
					{
					// If the question dialog throws, replaceFile stays false and the file is not
					// overwritten.
					replaceFile = msgDlg.openQuestion();  
					} 
				catch (Exception e)
					{
					}
				if (!replaceFile)
					{
					return false;
					}
				}
			}
		// Reaching here means the input is valid, the folder exists or was created, and any
		// existing file may be replaced.
		return closeDialog;
		}

	/*
	 * Verifies the contents of this page
	 * 
	 *  @return true if contents are valid, false if invalid
	 */
	public boolean verify()
		{
		// check contents of each editable field
		// if error, set error message and return false
		// "Ok" button will be automatically disabled if all fields aren't valid.
		SystemMessage errMsg = null;
		clearErrorMessage();
		errMsg = validateNameInput();
		if (errMsg == null)
			{
			return true;
			}
		else
			{
			return false;
			}
		}

	/**
	 * Validates the entered file name, shows any error and updates the page completion state
	 */
	protected SystemMessage validateNameInput()
		{
		errorMessage = null;
		// Storing the trimmed text here means fileName always reflects the last validated entry,
		// which processOK and getTargetFileName rely on.
		fileName = textName.getText().trim();
		if (fileName.length() > 0)
			{
			// Only a backslash splits folder from name; a path using forward slashes is validated
			// whole as a file name.
			int idx = fileName.lastIndexOf("\\"); //$NON-NLS-1$
			if (idx == -1)
				{
				errorMessage = fileNameValidator.isSyntaxOk(fileName);
				}
			else
				{
				String fileNameName = fileName.substring(idx+1, fileName.length());
				// The folder part keeps its trailing backslash, e.g. "C:\out\t.txt" gives folder
				// "C:\out\" and name "t.txt".
				String fileNameFolder = fileName.substring(0, idx+1);				
				
				errorMessage = fileNameValidator.isSyntaxOk(fileNameName);
				// The folder is checked only when the name part passed, so at most one error
				// message is shown.
				if (errorMessage == null)
					errorMessage = folderNameValidator.isSyntaxOk(fileNameFolder);
				}
			}
		setErrorMessage(errorMessage);
		setPageComplete();
		return errorMessage;
		}

	/* (non-Javadoc)
	 * Determines whether the page is complete: there is no validation error and a file name was entered.
	 */
	public boolean isPageComplete()
		{
		boolean pageComplete = false;
		// An existing validation error makes the page incomplete even if text is present.
		if (errorMessage == null)
			{
			fileName = textName.getText().trim();
			if (fileName.length() > 0)
				{
				pageComplete = true;
				}
			}
		return pageComplete;
		}

	/* (non-Javadoc)
	 * Updates the page completion state from isPageComplete()
	 */
	public void setPageComplete()
		{
		setPageComplete(isPageComplete());
		}

	/**
	 * Returns the specified file name
	 */
	public String getTargetFileName()
		{
		return this.fileName;
		}

	/**
	 * Returns the value of the 'selected only' check box
	 */
	public boolean getExportSelected()
		{
		return exportSelected;
		}  
	
	

	/**
	 * Returns the value of the 'with heading and footing' check box
	 */
	public boolean getWithHeadingAndFooting()
		{
		return withHeadingAndFooting;
		}  
	
	protected IFSFileServiceSubSystem getIFSFileServiceSubSystem(IHost host)
		{
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(host);
		// Returns the first matching subsystem in registry order, or null if the host has none.
		for (int i = 0; i < sses.length; i++)
			{
			if (sses[i] instanceof IFSFileServiceSubSystem)
				{
				IFSFileServiceSubSystem subSystem = (IFSFileServiceSubSystem) sses[i];
				return subSystem;
				}
			}
		return null;
		}

	protected static IRemoteFileSubSystem getFileSubSystem(IHost connection)
		{
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();

		ISubSystem[] sses = sr.getSubSystems(connection);

		for (int i = 0; i < sses.length; i++)
			{
			// The first subsystem implementing IRemoteFileSubSystem is returned; null when there
			// is none.
			if (sses[i] instanceof IRemoteFileSubSystem)
				{
				IRemoteFileSubSystem subSystem = (IRemoteFileSubSystem) sses[i];
				return subSystem;
				}
			}
		return null;
		}

	/**
	 * Implements the Browse button: opens a save file dialog and puts the chosen
	 * file into the file name field.
	 */
    public void handleEvent(Event event)
		{  
        FileDialog dlg = new FileDialog(shell, SWT.SAVE);
        dlg.setText(IBMiUIResources.ACTION_NFS_EXPORT_TITLE);
        String tempFileName = textName.getText().trim();  
        if ((tempFileName != null) && (tempFileName.length() != 0))
            {
            dlg.setFileName(tempFileName);
            Path fpath = new Path(tempFileName);
            String fsuff = fpath.getFileExtension();
            // With no extension or ".txt", the text filter comes first; any other extension is
            // listed first and "*.txt" last.
            if ((fsuff == null) || ("txt".equals(fsuff))) //$NON-NLS-1$
            	dlg.setFilterExtensions(new String[] {  "*.txt", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
            else
            	dlg.setFilterExtensions(new String[] { "*." + fsuff, "*.*", "*.txt" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        else
        	dlg.setFilterExtensions(new String[] { "*.txt", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
    	
    	String result = dlg.open();
        // null means the user cancelled the file dialog, so the field is left unchanged.
        if (result == null)
            return;
        
    	// Setting the text fires the modify listener, which revalidates the chosen path.
    	textName.setText(result);
		}    
	}
