/*
 * Dialog for picking one workbench file through a FileSelectionGroup. The constructor turns the
 * given path into a workspace file to preselect, logging and dropping it on failure. While the
 * user selects, a listener runs the optional validator, showing its message in a status line and
 * turning the OK button on or off. When OK is pressed the chosen full path is saved so getFile can
 * return it after the dialog closes.
 */
package com.ibm.etools.subuilder.mqudf.selectiondialog;

import com.ibm.etools.subuilder.SUBuilderPlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.dialogs.SelectionDialog;

public class WorkbenchFileSelectionDialog extends SelectionDialog {
	private IResource initialSelection;
	private String title;
	private String message;
	private String filterPatterns;
	/**
	 * Remains null until OK is pressed, so getFile returns null after a cancel.
	 */
	private org.eclipse.core.runtime.IPath result;

	private org.eclipse.swt.widgets.Label statusMessage;

	/**
	 * When no validator is set, the listener never changes the status line or the OK button.
	 */
	private org.eclipse.ui.dialogs.ISelectionValidator validator;

	private org.eclipse.swt.widgets.Button okButton;

	private org.eclipse.swt.widgets.Button cancelButton;

	private FileSelectionGroup resourceGroup;
	
	private final String workbenchFileSlectionStoreID = "WORKBENCH_FILE_SELECTION_ID";
/**
 * WorkbenchFileSelectionDialog constructor comment.
 * @param parentShell org.eclipse.swt.widgets.Shell
 */
public WorkbenchFileSelectionDialog(Shell parentShell, org.eclipse.core.runtime.IPath initialSelection, String message) {
	this(parentShell, initialSelection, message, null);
}

/**
 * WorkbenchFileSelectionDialog constructor comment.
 * @param parentShell org.eclipse.swt.widgets.Shell
 */
public WorkbenchFileSelectionDialog(Shell parentShell, org.eclipse.core.runtime.IPath initialSelection, String message, String filterPatterns) {
  super(parentShell);

  IPath initialPath = (org.eclipse.core.runtime.IPath)initialSelection;
  try {
    // Any exception is logged and leaves initialSelection null, which createDialogArea checks
    // before preselecting.
    this.initialSelection = ResourcesPlugin.getWorkspace().getRoot().getFile(initialPath);
  } catch (Exception e) {
    SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR,IStatus.OK, SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_ERROR_FOUND"), e);    
  }

  this.title = SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_FILE_DIALOG");
  this.message = message;
  // Adds resizing to the shell style inherited from the dialog.
  setShellStyle(getShellStyle() | SWT.RESIZE);
  this.filterPatterns = filterPatterns;
}
/**
 * Set the name of the shell to the title.
 */
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	shell.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_FILE_DIALOG"));
}
/**
 * Add the buttons.
 */
protected void createButtonsForButtonBar(Composite parent) {
	okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
}
/**
 * Builds the file selection group and the status line below it.
 */
protected Control createDialogArea(Composite parent) {
	Composite composite = (Composite) super.createDialogArea(parent);

	Listener listener = new Listener() {
		public void handleEvent(Event event) {
			// The null checks skip validation for events fired while the group is still being
			// built, before the status label exists.
			if (statusMessage != null && validator != null) {
				String errorMessage = validator.isValid(resourceGroup.getResourceFullPath());
				// A null or empty result counts as valid; any other text is shown in red and
				// blocks OK.
				if (errorMessage != null && (! errorMessage.equals(""))) {
					statusMessage.setForeground(statusMessage.getDisplay().getSystemColor(SWT.COLOR_RED));
					statusMessage.setText(errorMessage);
					getOkButton().setEnabled(false);
				} else {
					statusMessage.setText("");
					getOkButton().setEnabled(true);
				}
			}
		}
	};

	resourceGroup = new FileSelectionGroup(composite, listener, message, filterPatterns);
	if (initialSelection != null)
		resourceGroup.setSelectedResource(initialSelection);

	// Created on the parent rather than the dialog composite, so it sits below the file group.
	statusMessage = new Label(parent, SWT.NONE);
	statusMessage.setLayoutData(new GridData(GridData.FILL_BOTH));

		
	return composite;
}
public org.eclipse.core.runtime.IPath getFile() {
	return result;
}
/**
 * Stores the selected path before the dialog closes.
 */
protected void okPressed() {
	// Read before super.okPressed closes the dialog and its controls are disposed.
	result = resourceGroup.getResourceFullPath();
	super.okPressed();
}
/**
 * Must be called before the dialog area is created and events fire for validation to take effect.
 */
public void setValidator(ISelectionValidator aValidator) {
	validator = aValidator;
}
}
