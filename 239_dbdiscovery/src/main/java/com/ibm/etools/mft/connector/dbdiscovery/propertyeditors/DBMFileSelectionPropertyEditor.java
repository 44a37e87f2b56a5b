package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import com.ibm.etools.mft.connector.dbdiscovery.DatabaseConnectorHelper;
import com.ibm.etools.mft.connector.dbdiscovery.Messages;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Activator;
import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizard;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractWorkspaceFileSelectionPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.CustomTextCellEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.WorkspaceNavigatorFileSelectionDialog;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Special property editor for selecting a dbm file in the workspace.
 * Main features:
 *  1) Browse into workspace and only allow selecting .dbm files
 *  2) When new value is selected stored common value as workspace relative string
 *  3) Validate the dbm by loading it into the dbm model (to verify a valid dbm was selected).
 */
public class DBMFileSelectionPropertyEditor extends AbstractWorkspaceFileSelectionPropertyEditor {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Text createTextControl(Composite parent, int style) {
		Text textControl = (Text) new CustomTextCellEditor(parent, style) {

			public String isValid(Object value) {
				String errorMessage = null;
				Text control = DBMFileSelectionPropertyEditor.this.getTextControl();
				// Before the control exists or after disposal, the cell reports valid instead of
				// failing.
				if (control == null || control.isDisposed()) {
					return null;
				}
				
				errorMessage = DatabaseConnectorHelper.getInstance().isValidDBMFile(control.getText());

				return errorMessage;
			}

			// no-op
			public void deactivate() {
			}
		}.getControl();
		// Shown but disabled, so the path can only be changed through Browse or New.
		textControl.setVisible(true);
		textControl.setEnabled(false);
		return textControl;
	}

	private Text getTextControl() {
		return text;
	}

	
	// Last seen dbm file validated
	private String fLastDBMFileValidated;
	
	// Associated error or validated message linked to last seen dbm file
	private String fResultOfLastDBMFileValidated; 


	/**
	 * Caches by text so the expensive load runs once per distinct value; an unchanged text returns
	 * the stored result without reloading.
	 */
	public String isValid() {
		if (getTextControl().getText() != null && !getTextControl().getText().isEmpty()) {
			if (fLastDBMFileValidated == null || ! fLastDBMFileValidated.equals(getTextControl().getText())) {
				
				fLastDBMFileValidated = getTextControl().getText();
				fResultOfLastDBMFileValidated = DatabaseConnectorHelper.getInstance().isValidDBMFile(fLastDBMFileValidated);
								
				
				// The heavier load runs only when the quick file check returned no message.
				if (fResultOfLastDBMFileValidated == null) {
				
					// Loading the dbm file is relatively heavyweight, so it is only done when the quick check passes
					IStatus result = validateLoadingOfDBMFile(fLastDBMFileValidated);
					
					// Only an error replaces the cached result; a vendor warning leaves it null,
					// so a non-DB2 file still counts as valid here.
					if (result != null && result.getSeverity() == IStatus.ERROR) {
						fResultOfLastDBMFileValidated = result.getMessage();
					}
				}
			}
			return fResultOfLastDBMFileValidated;
		}
		
		// An empty or null text is treated as valid and does not touch the cache.
		return null;
	}

	/**
	 * Process and return the file extensions associated with the target file
	 * 
	 * @return list of file extensions
	 */
	protected List<String> getTargetFileExtensions() {
		List<String> result = new ArrayList<String>();
		result.add("dbm"); //$NON-NLS-1$
		return result;
	}	
	
	/**
	 * 
	 * @return true if the selected objects tree is not empty - meaning some objects are selected
	 */
	private boolean areThereAnySelectedObjects() {
		boolean result = false;
		Controller controller = (Controller) getPropertyEditorHelper().getController();
		IDiscoveryTree discoveryTree = null;
		try {
			discoveryTree = controller.getSelectedObjectsTree();
			if (discoveryTree != null) {
				// Any ConnectorException is logged and treated as having no selected objects, so
				// no confirmation prompt appears.
				result = discoveryTree.getRoot().size() > 0;
			}
			} catch (ConnectorException e) {
				IStatus errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbdiscovery", e.getMessage(), e);
				Activator.getDefault().getLog().log(errorStatus);			
			}
		return result;
	}
	
	/**
	 * Check if user entered response
	 */
	
	private boolean isUpdatedValue(String newValue) {
		boolean result = false;
		String currentValue = text.getText();
		// Null-safe inequality; both null counts as unchanged.
		if ((currentValue != null && !currentValue.equals(newValue)) ||
				(currentValue == null && newValue != null)) {
			result = true;
		}
		return result;
	}

	/**
	 * If the Browse button is pressed display a workspace browse dialog
	 * 
	 * @return
	 */
	protected String handleBrowseButtonPressed() {
		String result = null;
		WorkspaceNavigatorFileSelectionDialog dlg = new WorkspaceNavigatorFileSelectionDialog(getTargetFileExtensions());

		if (dlg.open() == Window.OK) {

			// Only a file result is accepted; a folder or project leaves the result null.
			if (dlg.getFirstResult() instanceof IFile) {
				result = ((IFile) dlg.getFirstResult()).getFullPath().toString();
			}
		}
		
		return validateDBMFileBeforeSetting(result);

	}

	
	/**
	 * When clicking 'New' button in the property editor a further dialog opens to 
	 * create a new DBM resource.
	 * @return
	 */
	protected String handleNewButtonPressed() {
		String result = null;
		
		// The informational message is always shown before the wizard opens, even if the user then
		// cancels.
		MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.DBM_FILE_ERROR_DIALOG_TITLE, Messages.DBM_FILE_NEW_DBM_WARNING);

		ImportRDBDefinitionsWizard wizard = new ImportRDBDefinitionsWizard();
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		int dialogResult = dialog.open();
		
		if (dialogResult == Window.OK) {
			// The created file passes through the same checks as a browsed one, so a prompt
			// answered no or a load error still yields null.
			result = validateDBMFileBeforeSetting(((ImportRDBDefinitionsWizard) wizard).getCreatedDBMFile().getFullPath().toString());
		}
		return result;
	}
	
	/**
	 * 
	 * @param result dbm file
	 * @return
	 */
	protected String validateDBMFileBeforeSetting(String result) {
		// A null input, from a cancelled dialog or a non-file selection, passes straight through
		// as null.
		if (result != null) {

			// user selected a file check that it can be manipulated
			if (isUpdatedValue(result)) {
				IStatus status = validateLoadingOfDBMFile(result);
				if (status != null && status.getSeverity() == IStatus.ERROR) {
					MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.DBM_FILE_ERROR_DIALOG_TITLE,
							status.getMessage());
					return null;
				}

				else if (status != null && status.getSeverity() == IStatus.WARNING) {
					MessageDialog.openWarning(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.DBM_FILE_ERROR_DIALOG_TITLE,
							status.getMessage());
				}

				// Switching files while objects are already selected asks for confirmation,
				// because those selections came from the old model.
				if (areThereAnySelectedObjects()) { 
					boolean changeDBMFile = MessageDialog.openQuestion(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(), Messages.CHANGE_DBM_WARNING_DIALOG_TITLE, Messages.CHANGE_DBM_WARNING_DIALOG_DESCRIPTION);
					// Returning null keeps the current reference unchanged.
					if (!changeDBMFile) { // change specified but still keep original file dbm reference			
						return null;
					}
				}
			}
		}
		
		return result;
		
	}

	

	/**
	 * Loads the dbm file and checks that it is a DB2 database
	 * 
	 * @param result
	 * @return
	 */
	protected IStatus validateLoadingOfDBMFile(String result) {
		String message = null;
		int severity = IStatus.OK; 
		if (result != null) {

			Database database = null;
			try {
				database = DatabaseConnectorHelper.getInstance().loadDBM(result);
				
				 if (database == null) {
						message = Messages.DBM_FILE_INVALID_ERROR;
						severity = IStatus.ERROR;
					} else if (database.getVendor() != null && !database.getVendor().toUpperCase().contains("DB2")) {
						message = NLS.bind(Messages.DBM_FILE_NOT_DB2_ERROR, database.getVendor());
						severity = IStatus.WARNING;
					} 
				
				
				
			} catch (CoreException e) {
				Activator.getDefault().logError(e);
				message = Messages.DBM_FILE_INVALID_ERROR;
				severity = IStatus.ERROR;
			}
		}
		// Returns null when the file loaded and is DB2 or has no vendor, so callers must
		// null-check before reading severity.
		return message != null ? new Status(severity, "com.ibm.etools.mft.connector.dbdiscovery", message) : null;
	}

}
