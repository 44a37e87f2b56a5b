package com.ibm.etools.terminal.flowoperation;

import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the operation file name and the input and output message file names, checks them on
 * every edit, and keeps the OK button disabled while any check fails.
 */
public class CreateFlowOperationDialog extends TitleAreaDialog implements ModifyListener {

	public static final String copyright = "Licensed Materials - " + //$NON-NLS-1$
	 "Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
	 "(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
	 "US Government Users Restricted Rights - " + //$NON-NLS-1$
	 "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	 "Contract with Example Vendor."; //$NON-NLS-1$
	
	private String flowName;
	private IFolder msetFolder;
	//GUI input fields
	private Text operationFilename;
	private Text inputMessageFilename;
	private Text outputMessageFilename;

	//returned values
	private String operationWsdlFilename;
	private String inputMxsdFilename;
	private String outputMxsdFilename;

	//validator return codes
	private final int FILENAME_GOOD =0;
	private final int FILENAME_EMPTY=1;
	private final int FILENAME_BAD =2;
	private final int FILENAME_EXISTS =3;	
	
	/**
	 * Creates the dialog that asks for the file names used when creating a flow
	 * operation.
	 * 
	 * @param flowName The name of the flow that the operation will be generated for
	 * @param msetFolder The folder in which the files must not already exist
	 */
	public CreateFlowOperationDialog(Shell parentShell, String flowName, IFolder msetFolder) {

		super(parentShell);
		this.flowName = flowName;
		this.msetFolder = msetFolder;
		// Start as empty strings so the getters never return null, even if the dialog is
		// cancelled; the real values are only set in okPressed.
		this.operationWsdlFilename = ""; //$NON-NLS-1$
		this.inputMxsdFilename = ""; //$NON-NLS-1$
		this.outputMxsdFilename = ""; //$NON-NLS-1$
	}	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout;
		Label myLabel;
		GridData layoutData;

		setTitle(TerminalMessages.getMessage("CREATEFLOWOPERATION_TITLE")); //$NON-NLS-1$
		setMessage(TerminalMessages.getMessage("CREATEFLOWOPERATION_MESSAGE")); //$NON-NLS-1$

		//Create the layout
		layout = new GridLayout();
		layout.numColumns = 1;
		area.setLayout(layout);

		//		Get appropriate LayoutData for the parent		
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		//operation filename label
		myLabel = new Label(area, SWT.NONE);
		myLabel.setText(TerminalMessages.getMessage("CREATEFLOWOPERATION_OPERATIONLABEL")); //$NON-NLS-1$

		//operation Name text box
		operationFilename = new Text(area, SWT.SINGLE | SWT.BORDER | SWT.DROP_DOWN);
		operationFilename.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//input filename label
		myLabel = new Label(area, SWT.NONE);
		myLabel.setText(TerminalMessages.getMessage("CREATEFLOWOPERATION_INPUTFILENAMELABEL")); //$NON-NLS-1$

		//input filename name text box
		inputMessageFilename = new Text(area, SWT.SINGLE | SWT.BORDER | SWT.DROP_DOWN);
		inputMessageFilename.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//output filename label
		myLabel = new Label(area, SWT.NONE);
		myLabel.setText(TerminalMessages.getMessage("CREATEFLOWOPERATION_OUTPUTFILENAMELABEL")); //$NON-NLS-1$

		//output filename name text box
		outputMessageFilename = new Text(area, SWT.SINGLE | SWT.BORDER	| SWT.DROP_DOWN);
		outputMessageFilename.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Initial text is set before the listeners are added, so filling the fields does not
		// trigger validation while the button bar does not exist yet.
		setInitialValues();

		//Add listeners
		operationFilename.addModifyListener(this);
		inputMessageFilename.addModifyListener(this);
		outputMessageFilename.addModifyListener(this);

		return area;
	}

	private void setInitialValues() {

		String theText;
		
		//operation filename
		theText = flowName + TerminalMessages.getMessage("CREATEFLOWOPERATION_OPERATIONEXTENSION"); //$NON-NLS-1$
		operationFilename.setText(theText);
		
		//input mxsd filename
		theText = TerminalMessages.getMessage("CREATEFLOWOPERATION_INPUTFILENAMEPREFIX") + flowName + TerminalMessages.getMessage("CREATEFLOWOPERATION_MESSAGEEXTENSION"); //$NON-NLS-1$	//$NON-NLS-2$
		inputMessageFilename.setText(theText);
		
		//output mxsd filename		
		theText = TerminalMessages.getMessage("CREATEFLOWOPERATION_OUTPUTFILENAMEPREFIX") + flowName + TerminalMessages.getMessage("CREATEFLOWOPERATION_MESSAGEEXTENSION"); //$NON-NLS-1$	//$NON-NLS-2$
		outputMessageFilename.setText(theText);
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(TerminalMessages.getMessage("CREATEFLOWOPERATION_SHELLTITLE")); //$NON-NLS-1$		
	}	
	
	/**
	 * The stored names always end with the expected extension, which is appended if the user left
	 * it off, so "Logon" becomes "Logon" plus the operation extension. The returned names are
	 * trimmed.
	 */
	protected void okPressed() {

		final String operationExtension = TerminalMessages.getMessage("CREATEFLOWOPERATION_OPERATIONEXTENSION"); //$NON-NLS-1$
		final String messageExtension = TerminalMessages.getMessage("CREATEFLOWOPERATION_MESSAGEEXTENSION"); //$NON-NLS-1$

		//get the operation name, add the extension, if necessary
		operationWsdlFilename = operationFilename.getText().trim();
		if (!operationWsdlFilename.endsWith(operationExtension)) {
			operationWsdlFilename = operationWsdlFilename + operationExtension;
		}

		//get the input message, add the extension, if necessary
		inputMxsdFilename = inputMessageFilename.getText().trim();		
		if (!inputMxsdFilename.endsWith(messageExtension)) {
			inputMxsdFilename = inputMxsdFilename + messageExtension;
		}

		//get the output message, add the extension, if necessary
		outputMxsdFilename = outputMessageFilename.getText().trim();		
		if (!outputMxsdFilename.endsWith(messageExtension)) {
			outputMxsdFilename = outputMxsdFilename + messageExtension;
		}

		// The fields are read before super.okPressed closes the dialog and disposes the text
		// widgets.
		super.okPressed();

	}
	
	public void modifyText(ModifyEvent e) {
		dialogChanged();

	}
	
	/**
	 * Validate the input fields
	 */
	private void dialogChanged() {
		// Fields are checked in order (operation, input, output), and only the first error found
		// is shown, since every later check runs only while next is still null.
		String next = null;
		int validateFileNameResult = FILENAME_GOOD;

		if (next == null) {
			validateFileNameResult = validateFilename(operationFilename.getText().trim(), TerminalMessages.getMessage("CREATEFLOWOPERATION_OPERATIONEXTENSION")); //$NON-NLS-1$
			switch (validateFileNameResult) {
				case FILENAME_EMPTY :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_NOOPERATION"); //$NON-NLS-1$
					break;
				case FILENAME_BAD :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_BADOPERATION", operationFilename.getText().trim()); //$NON-NLS-1$
					break;
				case FILENAME_EXISTS :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_EXISTSOPERATION", operationFilename.getText().trim()); //$NON-NLS-1$
					break;
				default :
					next = null;
					break;
			}
		}

		if (next == null) {
			validateFileNameResult = validateFilename(inputMessageFilename.getText().trim(), TerminalMessages.getMessage("CREATEFLOWOPERATION_MESSAGEEXTENSION")); //$NON-NLS-1$
			switch (validateFileNameResult) {
				case FILENAME_EMPTY :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_NOINPUTMESSAGE"); //$NON-NLS-1$
					break;
				case FILENAME_BAD :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_BADINPUTMESSAGE", inputMessageFilename.getText().trim()); //$NON-NLS-1$
					break;
				case FILENAME_EXISTS :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_EXISTSINPUTMESSAGE", inputMessageFilename.getText().trim()); //$NON-NLS-1$
					break;
				default :
					next = null;
					break;
			}
		}
		if (next == null) {
			validateFileNameResult = validateFilename(outputMessageFilename.getText().trim(), TerminalMessages.getMessage("CREATEFLOWOPERATION_MESSAGEEXTENSION")); //$NON-NLS-1$
			switch (validateFileNameResult) {
				case FILENAME_EMPTY :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_NOOUTPUTMESSAGE"); //$NON-NLS-1$
					break;
				case FILENAME_BAD :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_BADOUTPUTMESSAGE", outputMessageFilename.getText().trim()); //$NON-NLS-1$
					break;
				case FILENAME_EXISTS :
					next = TerminalMessages.getMessage("CREATEFLOWOPERATION_ERROR_EXISTSOUTPUTMESSAGE", outputMessageFilename.getText().trim()); //$NON-NLS-1$
					break;
				default :
					next = null;
					break;
			}
		}		

		setErrorMessage(next);
		// OK is enabled only when all three names pass.
		getButton(OK).setEnabled(next == null);

	}	

	/**
	 * Checks are applied in order and the first failure wins: empty, then invalid name, then
	 * existing file. The name is expected to be trimmed already.
	 */
	private int validateFilename(String theFileName, String extension) {

		int status = FILENAME_GOOD;

		// Check if the file name is empty.	
		if (status == FILENAME_GOOD) {	
			if (theFileName.equals("")) { //$NON-NLS-1$
				status = FILENAME_EMPTY;
			}
		}
		
		if (status == FILENAME_GOOD) {
			// Check if the file name is a valid resource name without blanks or '#'
			IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(theFileName, IResource.FILE);

			if (!nameStatus.isOK()) {
				status = FILENAME_BAD;
			} else if (theFileName.indexOf(' ') != -1 || theFileName.indexOf('#') != -1) {
				status = FILENAME_BAD;
			}
		}

		//Check if a file with this name already exists
		if (status == FILENAME_GOOD) {		
			// Determine what the filename would be
			String localFileName = theFileName;
			// The existence check uses the name with the extension added, matching the name
			// okPressed will return, so "x" and "x" plus the extension are seen as the same file.
			if (!theFileName.endsWith(extension)) {
				localFileName = theFileName + extension;
			}

			// Get a handle to the file
			IFile tempFile = msetFolder.getFile(localFileName);
			if(tempFile.exists()){
				status = FILENAME_EXISTS;
			}
			
		}
		
		return status;
		
	}
	
	/**
	 * Get the name of the input mxsd
	 */
	public String getInputMxsdFilename() {
		return inputMxsdFilename;
	}
	
	/**
	 * Get the name of the operation
	 */
	public String getOperationWsdlFilename() {
		return operationWsdlFilename;
	}

	/**
	 * Get the name of the output mxsd
	 */
	public String getOutputMxsdFilename() {
		return outputMxsdFilename;
	}			
	
	/**
	 * Validation runs only after the button bar is created, because dialogChanged needs the OK
	 * button; this sets the correct initial error message and button state.
	 */
	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		dialogChanged();
		return c;
	}	

}
