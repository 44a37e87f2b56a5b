/*
 * Shows a modal dialog that edits a CommandConfiguration's build command and auto-push flag.
 * createDialogArea stacks the widgets top to bottom with a FormLayout and fills them from the
 * configuration. okPressed copies the field values back before closing, so cancelling leaves the
 * configuration unchanged.
 */
package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.systems.core.ui.Mnemonics;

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
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This dialog is opened to obtain the build command and auto-push 
 * setting for a project.
 */
public class CommandConfigurationPropertyDialog extends Dialog
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";	

	// The configuration being edited
	private CommandConfiguration configuration;

	// Widgets....
	private Composite composite;
	/**
	 * These widgets are created in createDialogArea and read in okPressed, so okPressed relies on
	 * the dialog area having been built.
	 */
	private Text commandField;
	private Button autoPushCheckbox;
	private Label instructionLabel;
	private Label commandFieldLabel;
	private Label autoPushFieldLabel;

	/**
	 * Constructor.
	 */
	public CommandConfigurationPropertyDialog(Shell parentShell,
											  CommandConfiguration configuration)
	{
		super(parentShell);

		// The dialog is application modal and resizable, with a title bar and a close button.
		this.setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.BORDER | SWT.APPLICATION_MODAL);

		this.configuration = configuration;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		// The cast at the next step relies on the JFace parent area carrying GridData layout data.
		composite = (Composite)super.createDialogArea(parent);

		GridData data = (GridData)composite.getLayoutData();
		// A 500-pixel width hint gives the wrapping instruction label a fixed width to wrap
		// within.
		data.widthHint = 500;

		// This FormLayout replaces the grid layout that came with the composite.
		Layout layout = new FormLayout();
		composite.setLayout(layout);

		instructionLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
		commandFieldLabel = new Label(composite, SWT.LEFT);
		commandField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		autoPushCheckbox = new Button(composite, SWT.CHECK);

		// This must run before convertHeightInCharsToPixels, because those conversions use the
		// font metrics measured here.
		initializeDialogUnits(instructionLabel);

		FormData fd = new FormData();
		fd.top = new FormAttachment(0, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		// The label is three text lines high so the wrapped instruction fits.
		fd.height = convertHeightInCharsToPixels(3);
		instructionLabel.setLayoutData(fd);

		fd = new FormData();
		// Each control is attached 5 pixels below the one before it and inset 5 pixels from both
		// edges.
		fd.top = new FormAttachment(instructionLabel, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.height = convertHeightInCharsToPixels(1);
		commandFieldLabel.setLayoutData(fd);

		fd = new FormData();
		fd.top = new FormAttachment(commandFieldLabel, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.height = convertHeightInCharsToPixels(1);
		commandField.setLayoutData(fd);

		fd = new FormData();
		fd.top = new FormAttachment(commandField, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.height = convertHeightInCharsToPixels(1);
		autoPushCheckbox.setLayoutData(fd);

		// Only the two editable controls are in the tab order, so tabbing skips the labels.
		Control[] tabList = new Control[] { commandField, autoPushCheckbox };
		composite.setTabList(tabList);
		commandField.setFocus();

		instructionLabel.setText(Message.bind("CommandBuildStyle.instruction"));
		commandFieldLabel.setText(Message.bind("CommandBuildStyle.commandLabel"));
		autoPushCheckbox.setText(Message.bind("CommandBuildStyle.autoPushLabel"));

		WorkbenchHelp.setHelp(composite,
							  "com.ibm.etools.iseries.remotebuild.styles.StyleCommandConfigurationDialog"); //$NON-NLS-1$

		// Load with the previous values
		commandField.setText(configuration.getBuildCommand());
		// The values come from the configuration as it stands, which is either its defaults or
		// what loadFrom read.
		autoPushCheckbox.setSelection(configuration.isAutoPush());

		// Assign mnemonics to the dialog's controls
		Mnemonics mnemonics = new Mnemonics();
		// Mnemonics are assigned after every control text has been set, across the whole parent
		// area.
		mnemonics.setMnemonics(parent);

		return composite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(Message.bind("CommandBuildStyle.title")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed()
	{
		String command = commandField.getText();
		// The check ignores case, so "*SAME" also keeps the stored command. For example, a stored
		// "CRTPGM X" stays unchanged if "*same" is entered.
		if (!command.equalsIgnoreCase("*same")) {
			configuration.setBuildCommand(commandField.getText());
		}
		// The auto-push flag is always copied, even when the command is kept.
		configuration.setAutoPush(autoPushCheckbox.getSelection());
		// The superclass closes the dialog with the OK return code.
		super.okPressed();
	}
}
