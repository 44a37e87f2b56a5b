package com.ibm.etools.patterns.dialog;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public class PatternInstanceNameDialog extends TitleAreaDialog {
	
	/**
	 * These fields are used to store final values that have been entered in this
	 * dialog. By the time OK has been clicked these should contain the newly
	 * entered values.
	 */
	private String patternInstanceName = "";

	// Text field for the instance name
	private Text instanceNameField;
	private Button okButton;
	private Button cancelButton;

	protected String titleAreaTitle;
	protected String titleAreaDescription;

	/**
	 * The main constructor for this class. 
	 * @param parentShell
	 */
	public PatternInstanceNameDialog(Shell parentShell) {
		super(parentShell);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// setting up the help for this dialog
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell,
				"org.eclipse.ui.ide.new_project_wizard_page_context");
	}

	/**
	 * Title, message and image are set only after super.createContents, because that call creates
	 * the title area they are shown in.
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);

		getShell().setText(getDialogTitle());
		setTitle(getTitleAreaTitle());
		setMessage(getTitleAreaDescription());
		
		if (getTitleAreaImage() != null) {
			setTitleImage(getTitleAreaImage());
		}

		return contents;
	}
	
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// A failure to register the help context is ignored so the dialog still opens.
		try {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
					"com.ibm.etools.patterns.ui.PATTERN_NEW_INSTANCE");
		} catch (Exception ex) {
			// intentionally left blank
		}
		
		// create the top level composite for the dialog
		Composite topLevel = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		topLevel.setLayout(layout);
		topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));
		topLevel.setFont(composite.getFont());

		// creating the top level group
		Composite instanceNameGroup = new Composite(topLevel, SWT.NONE);
		// Two columns put the label and the text field on one row.
		instanceNameGroup.setLayout(new GridLayout(2, false));
		instanceNameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// instance name label
		Label instanceNameLabel = new Label(instanceNameGroup, SWT.NONE);
		instanceNameLabel.setText(getInstanceNameFieldLabel());
		instanceNameLabel.setFont(parent.getFont());

		// instance name entry field
		instanceNameField = new Text(instanceNameGroup, SWT.BORDER | SWT.SINGLE);
		GridData instanceNameData = new GridData(GridData.FILL_HORIZONTAL);
		instanceNameData.widthHint = 250;
		instanceNameField.setLayoutData(instanceNameData);
		instanceNameField.setFont(parent.getFont());
		instanceNameField.addListener(SWT.Modify, instanceModifyListener);
		
		// Applied after all children are created so that every one of them gets the dialog font.
		Dialog.applyDialogFont(topLevel);
		return topLevel;
		
	}

	/**
	 * Create the buttons for the button bar
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		// Starts disabled because the field is empty until the first Modify event runs validation.
		okButton.setEnabled(false);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Enables the OK button only while the entered name is valid; validation
	 * shows an error message otherwise.
	 */
	private Listener instanceModifyListener = new Listener() {
		public void handleEvent(Event e) {
			if (validateName()) {
				okButton.setEnabled(true);
			}
			else {
				okButton.setEnabled(false);
			}
		}
	};
	
	/**
	 * The name is stored before validation, so it is updated even when validation fails and the
	 * dialog stays open. Validating again here covers a project with the same name being created
	 * after the last edit.
	 */
	protected void okPressed() {
		patternInstanceName = getProjectName();
		if (validateName()) {
			super.okPressed();	
		}
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so only one error message is
	 * shown. The existence check runs only after the workspace has accepted the text as a project
	 * name. Whitespace-only input is trimmed to "" and reported as empty.
	 */
	protected boolean validateName() {

		IWorkspace workspace = IDEWorkbenchPlugin.getPluginWorkspace();
		String instanceName = getInstanceNameFieldValue();
		
		// for the name to be valid, it is non-empty, it is valid as a project
		// name according to the workspace, the project does not already exist,
		// and it is a valid XML NCName
		if (instanceName.equals(("" //$NON-NLS-1$
		))) {
			setErrorMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectNameEmpty);
			return false;
		}

		IStatus nameStatus = workspace.validateName(instanceName, IResource.PROJECT);
		if (!nameStatus.isOK()) {
			setErrorMessage(nameStatus.getMessage());
			return false;
		}

		if (getProjectHandle().exists()) {
			setErrorMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectExistsMessage);
			return false;
		}
		else if (!DataValue.XMLChar.isValidNCName(getInstanceNameFieldValue())) {
			setErrorMessage(PatternUIMessages.PatternInstanceDialogMessage_InvalidName);
			return false;
		}

		setErrorMessage(null);
		return true;
	}
	
	/**
	 * Get a handle to the new project
	 * 
	 * @return org.eclipse.core.resources.IProject
	 */
	public IProject getProjectHandle() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
	}
	
	/**
	 * Gets the new project name.
	 * 
	 * @return String
	 */
	public String getProjectName() {
		return getInstanceNameFieldValue();
	}

		
	public String getDialogTitle() {
		return PatternUIMessages.PatternInstanceDialogWindowTitle;
	}
	
	public String getTitleAreaTitle() {
		// A null, empty or whitespace-only override falls back to the default title.
		if (titleAreaTitle != null && titleAreaTitle.trim().length() > 0) {
			return titleAreaTitle;
		}
		return PatternUIMessages.PatternInstanceDialogTitle; 
	}

	public String getTitleAreaDescription() {
		// A null, empty or whitespace-only override falls back to the default description.
		if (titleAreaDescription != null && titleAreaDescription.trim().length() > 0) {
			return titleAreaDescription;
		}
		return PatternUIMessages.PatternInstanceDialogMessage; 
	}
	
	public Image getTitleAreaImage() {
		return PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_PATTERN_SOLUTION_WIZARD_KEY");
	}
	
	public String getInstanceNameFieldLabel() {
		return PatternUIMessages.PatternInstanceNameLabel;
	}
	
	/**
	 * Returns "" before createDialogArea has built the field, so validation then reports an empty
	 * name instead of failing on a null field.
	 */
	public String getInstanceNameFieldValue() {
		if(instanceNameField == null) {
			return "";
		}
		return instanceNameField.getText().trim();
	}
	
	protected boolean isResizable() {
		return true;
	}

	public String getPatternInstanceName() {
		return patternInstanceName;
	}
	
	public void setTitleAreaTitle(String titleAreaTitle) {
		this.titleAreaTitle = titleAreaTitle;
	}
	
	public void setTitleAreaDescription(String titleAreaDescription) {
		this.titleAreaDescription = titleAreaDescription;
	}

}
