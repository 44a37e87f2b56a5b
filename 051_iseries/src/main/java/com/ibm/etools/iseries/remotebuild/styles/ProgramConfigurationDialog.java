/*
 * Modal, resizable dialog that edits a ProgramConfiguration through its own copies of the values.
 * loadValues copies the config into the dialog's fields, putValues pushes those fields into the
 * controls, and getValues reads the controls back on each combo edit or selection and again on OK.
 * Each read is followed by validate, which checks the source file name, shows any error in the top
 * label and enables or disables OK. Only okPressed writes back to the config, through saveValues,
 * and only when validation passes, so cancelling leaves the config untouched.
 */
package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesFile;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.systems.core.ui.Mnemonics;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog that lets users pick the source file and push options
 * for a program build.
 */
public class ProgramConfigurationDialog extends Dialog {
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	

	// Variables

	private ProgramConfiguration config;
	private String[] sourceFileNames;
	private String  sourceFileName;
	private boolean autoPush;
	private boolean autoGenerate;
	/**
	 * Holds the result of the most recent validate call. okPressed relies on it to decide whether
	 * to close.
	 */
	private boolean valid;
	/**
	 * Set to false while putValues fills the controls. Without this, setItems, select and setText
	 * would fire the combo listeners, and getValues would read half-filled controls.
	 */
	private boolean processEvents = true;
	private String  message;


	// Controls

	private Composite composite;
	private Combo sourceFileField;
	private Button autoPushCheckbox;
	private Button autoGenerateCheckbox;
	private Label instructionLabel;
	private Label sourceFileFieldLabel;
	private Label messageLabel;


	// Constructor

	public ProgramConfigurationDialog(Shell parentShell, ProgramConfiguration config)  {
		
		super(parentShell);

		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);

		this.config = config;
	}


	// Contruct content area

	protected Control createDialogArea(Composite parent)  {

		composite = (Composite)super.createDialogArea(parent);
		((GridData)composite.getLayoutData()).widthHint = 500;
		Layout layout = new FormLayout();
		composite.setLayout(layout);

		messageLabel = new Label(composite, SWT.LEFT|SWT.WRAP);
		instructionLabel = new Label(composite, SWT.LEFT|SWT.WRAP);
		sourceFileFieldLabel = new Label(composite, SWT.LEFT);
		autoPushCheckbox = new Button(composite, SWT.CHECK);
		autoGenerateCheckbox = new Button(composite, SWT.CHECK);
		sourceFileField = new Combo(composite, SWT.BORDER|SWT.DROP_DOWN);
		
		// Must run before the convertHeightInCharsToPixels calls, which measure with the font of
		// the label passed here.
		initializeDialogUnits(instructionLabel);
		FormData fd = null;

		fd = new FormData();
		// The labels chain downward from the top edge. The two checkboxes chain upward from the
		// bottom edge, and the combo attaches to both groups, sitting 10 pixels above the generate
		// checkbox.
		fd.top = new FormAttachment(0, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.height = convertHeightInCharsToPixels(1);
		messageLabel.setLayoutData(fd);

		fd = new FormData();
		fd.top = new FormAttachment(messageLabel, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.height = convertHeightInCharsToPixels(3);
		instructionLabel.setLayoutData(fd);

		fd = new FormData();
		fd.top = new FormAttachment(instructionLabel, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.height = convertHeightInCharsToPixels(1);
		sourceFileFieldLabel.setLayoutData(fd);

		fd = new FormData();
		fd.top = new FormAttachment(sourceFileFieldLabel, 5);
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(autoGenerateCheckbox, -10);
		fd.height = convertHeightInCharsToPixels(1);
		sourceFileField.setLayoutData(fd);

		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(autoPushCheckbox, -5);
		fd.height = convertHeightInCharsToPixels(1);
		autoGenerateCheckbox.setLayoutData(fd);

		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(100, -5);
		fd.height = convertHeightInCharsToPixels(1);
		autoPushCheckbox.setLayoutData(fd);


		// Install listeners

		sourceFileField.addModifyListener(
			new ModifyListener()  {
				public void modifyText(ModifyEvent e)  {
					// Fires on every keystroke, so the error message and OK state track the typed
					// text as it changes.
					if (processEvents)  {
						getValues();
						validate();
					} 
				}
			}
		);
		
		sourceFileField.addSelectionListener(
			new SelectionListener()  {
				public void widgetDefaultSelected(SelectionEvent e)  {
					// Pressing Enter in the combo is handled the same way as picking an item.
					if (processEvents)  widgetSelected(e);
				}
				public void widgetSelected(SelectionEvent e)  {
					if (processEvents)  {
						getValues();
						validate();
					} 
				}
			}
		);


		// Tab ordering

		Control[] tabList = new Control[3];
		tabList[0] = sourceFileField;
		tabList[1] = autoGenerateCheckbox;
		tabList[2] = autoPushCheckbox;
		composite.setTabList(tabList);


		// Populate controls

		sourceFileField.setFocus();

		instructionLabel.setText(Message.bind("ProgramBuildStyle.sourceFileInstruction"));
		sourceFileFieldLabel.setText(Message.bind("ProgramBuildStyle.sourceFileLabel"));
		autoPushCheckbox.setText(Message.bind("ProgramBuildStyle.autoPushLabel"));
		autoGenerateCheckbox.setText(Message.bind("ProgramBuildStyle.autoGenerateLabel"));
		

		// Populate page with initial data

		WorkbenchHelp.setHelp(composite, "com.ibm.etools.iseries.remotebuild.styles.StyleProgramConfigurationDialog");
		// Order matters here: load from the config, then validate to set the message, then fill
		// the controls. At this point the button bar has not been built yet, so validate skips
		// enabling OK.
		loadValues();
		validate();
		putValues();
		// Runs after all labels have their text, so the mnemonics are assigned from the final
		// strings.
		new Mnemonics().setMnemonics(parent);
		return composite;
	}


	// Configure dialog

	protected void configureShell(Shell newShell) {
		
		super.configureShell(newShell);
		newShell.setText(Message.bind("ProgramBuildStyle.title"));
	}


	// Action callbacks

	protected void okPressed() {
		
		// The checkboxes have no listeners, so this read is where their final state is captured.
		getValues();
		validate();
		// When the name is invalid, the dialog stays open and the config is unchanged.
		if (valid) {
			saveValues();
			super.okPressed();
		}
	}


	// Validate field values

	private void validate()  {
		
		message = "";
		
		// The validator returns null for an acceptable name. Otherwise the shown message is built
		// from status code 3113 with the offending name.
		valid = (new ValidatorISeriesFile(false, false)).isValid(sourceFileName) == null;
		if (!valid) {
			RBStatus s = new RBStatus(3113, sourceFileName);
			message = s.getMessage();;
		}

		// An empty message clears any earlier error text.
		messageLabel.setText(message);

		Button okButton = getButton(IDialogConstants.OK_ID);
		// The button can be null while validate runs from createDialogArea.
		if (okButton != null) okButton.setEnabled(valid);
	}
	
	
	// Load/save/get/put values

	private void loadValues()  {
		
		autoPush = config.isAutoPush();
		autoGenerate = config.isAutoGenerate();
		sourceFileName = config.getSourceFileName();
		// This array is the config's own, not a copy.
		sourceFileNames = config.getSourceFileNames();
	}
	
	private void saveValues()  {
		
		// Called only from okPressed after validation passes.
		config.setSourceFileName(sourceFileName);
		config.setAutoGenerate(autoGenerate);
		config.setAutoPush(autoPush);
	}

	private void getValues()  {
		
		sourceFileName = sourceFileField.getText();
		autoGenerate = autoGenerateCheckbox.getSelection();
		autoPush = autoPushCheckbox.getSelection();
	}
	
	private void putValues()  {
		
		processEvents = false;
		
		autoPushCheckbox.setSelection(autoPush);
		autoGenerateCheckbox.setSelection(autoGenerate);
		sourceFileField.setItems(sourceFileNames);
		// Matching ignores case. For example, the name "src" with items ["SRC"] selects index 0,
		// so the combo shows "SRC" and the next getValues reads "SRC". A name with no match is
		// placed as free text.
		int i = getIndex(sourceFileNames, sourceFileName);
		if (i >= 0) 
			sourceFileField.select(i);
		else
			sourceFileField.setText(sourceFileName);
		
		processEvents = true;
	}


	// Get index of named item in list (-1 if not found)

	private int getIndex(String[] list, String name)  {
		
		// Returns the first match ignoring case, or -1 for an empty list or no match.
		for (int i=0; i<list.length; i++) {
			if (list[i].equalsIgnoreCase(name)) return i;
		}
		return -1;
	}
}
