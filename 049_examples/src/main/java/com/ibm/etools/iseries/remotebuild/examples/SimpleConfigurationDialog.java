package com.ibm.etools.iseries.remotebuild.examples;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This class is the collaboration class for a dialog
 * that gets configuration information from a user.  This
 * information is then saved to a project as model properties.
 */
public class SimpleConfigurationDialog extends Dialog
{
  // Constants 
	public static final String Copyright =
	"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	// Spacing in pixels between the controls and the dialog edges
	private static final int LAYOUT_MARGIN = 5;
/**
 * Data fields required by the dialog
 */
private SimpleConfiguration configuration;
private Composite composite;
private Text commandField;
private Button autoPushCheckbox;

private Label instructionLabel;
private Label commandFieldLabel;
private Label autoPushFieldLabel;
/**
 * This constructor does basic initialization and registration of the dialog.
 *
 * @param parentShell The shell which hosts the dialog.
 */
public SimpleConfigurationDialog(Shell parentShell, SimpleConfiguration myConfiguration)
{
	super(parentShell);
	// Let the superclass know that we do want to be resizable
	int style = SWT.TITLE|SWT.CLOSE|SWT.BORDER|SWT.RESIZE|SWT.APPLICATION_MODAL;
	setShellStyle(style);
	// Save the given configuration
	configuration = myConfiguration;
}
/**
 * This method implements the creation of the dialog's controls.  It
 * creates only the area's contents, and does not do any of the default
 * dialog stuff (like title and buttons).
 *
 * @return Parent composite of the dialog's contents.
 */
protected Control createDialogArea(Composite parent)
{
	// Get our default composite
	composite = (Composite) super.createDialogArea(parent);
	// Make sure we don't get too wide
	GridData gridData = (GridData)composite.getLayoutData();
	// The hint caps the width at 500 pixels so that the wrapping instruction label does not
	// stretch the dialog.
	gridData.widthHint = 500;
	// Set the layout
	FormLayout layout = new FormLayout();
	// FormLayout replaces the grid layout of the default composite; each control below needs
	// FormData instead.
	composite.setLayout(layout);
	// Create the controls
	instructionLabel = new Label(composite, SWT.WRAP|SWT.LEFT);
	commandFieldLabel = new Label(composite, SWT.LEFT);
	commandField = new Text(composite, SWT.SINGLE|SWT.BORDER);
	autoPushCheckbox = new Button(composite, SWT.CHECK);
	// Do initialization so that we're ready for control layout
	initializeDialogUnits(instructionLabel);
	FormData formData;
	// Set up the controls using FormData layout
	formData = new FormData();
	// The controls are stacked by attaching each top to the control above it, so any reordering
	// must update those attachments.
	formData.top = new FormAttachment(0, LAYOUT_MARGIN);
	formData.left = new FormAttachment(0, LAYOUT_MARGIN);
	formData.right = new FormAttachment(100, -LAYOUT_MARGIN);
	// Three lines of height leave room for the wrapped instruction text.
	formData.height = convertHeightInCharsToPixels(3);
	instructionLabel.setLayoutData(formData);

	formData = new FormData();
	formData.top = new FormAttachment(instructionLabel, LAYOUT_MARGIN);
	formData.left = new FormAttachment(0, LAYOUT_MARGIN);
	formData.right = new FormAttachment(100, -LAYOUT_MARGIN);
	formData.height = convertHeightInCharsToPixels(1);
	commandFieldLabel.setLayoutData(formData);

	formData = new FormData();
	formData.top = new FormAttachment(commandFieldLabel, LAYOUT_MARGIN);
	formData.left = new FormAttachment(0, LAYOUT_MARGIN);
	formData.right = new FormAttachment(100, -LAYOUT_MARGIN);
	formData.height = convertHeightInCharsToPixels(1);
	commandField.setLayoutData(formData);

	formData = new FormData();
	formData.top = new FormAttachment(commandField, LAYOUT_MARGIN);
	formData.left = new FormAttachment(0, LAYOUT_MARGIN);
	formData.right = new FormAttachment(100, -LAYOUT_MARGIN);
	formData.height = convertHeightInCharsToPixels(1);
	autoPushCheckbox.setLayoutData(formData);
	// Set the tab order
	Control[] tabList = {commandField, autoPushCheckbox};
	// The labels are left out of the tab list, so only the two input controls take keyboard focus.
	composite.setTabList(tabList);
	// Set the focus
	commandField.setFocus();
	// Set the text
	instructionLabel.setText(Message.bind("SimpleBuildStyle.instruction"));
	commandFieldLabel.setText(Message.bind("SimpleBuildStyle.commandLabel"));
	autoPushCheckbox.setText(Message.bind("SimpleBuildStyle.autoPushLabel"));
	// Set the help context
	WorkbenchHelp.setHelp(composite, "com.ibm.etools.iseries.remotebuild.examples.SimpleConfigurationDialog");
	// Set the default values
	commandField.setText(configuration.getBuildCommand());
	autoPushCheckbox.setSelection(configuration.isAutoPush());
	// Return the composite that was created
	return composite;
}
/**
 * @see Dialog.configureShell
 *
 * This method is invoked by the superclass before the contents of the
 * dialog are created.  This method is used to set the shell's title.
 */
protected void configureShell(Shell newShell)
{
	// The superclass must configure the shell first; the title is set afterwards.
	super.configureShell(newShell);
	newShell.setText(Message.bind("SimpleBuildStyle.title"));
}
/**
 * @see Dialog.okPressed
 *
 * Called when the OK button is pressed.  We override to save the
 * build command (unless it is *same) and the value of the autoPush checkbox.
 */
protected void okPressed()
{
    // Get the string from the command field
    String command = commandField.getText();
    // "*same" in any case keeps the previous build command unchanged, while the checkbox is always
    // saved.
    if (!command.equalsIgnoreCase("*same"))
        configuration.setBuildCommand(commandField.getText());
    configuration.setAutoPush(autoPushCheckbox.getSelection());
    // The superclass call closes the dialog, so it comes after the values are copied out of the
    // widgets.
    super.okPressed();
}
}
