/*
 * Edits a remote server instance through host address, install path, deploy directory, DB2
 * location and platform controls. Three text fields are required; each has a slot in
 * validationErrors that validateTextField sets to an error string or clears. isPageComplete reads
 * those slots, and handleEvent and enter recompute completeness after changes. The host address
 * and platform are pushed into the instance as soon as they change. performFinish copies the four
 * text values at the end. createControl must finish building every widget before initializeValues
 * runs, because each initializing step is skipped when its widget is still null.
 */
package com.ibm.etools.websphere.tools;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page to allow users to modify a WebSphere remote server instance
 */
public class EditRemoteInstanceWizardPage extends WizardPage implements Listener, IActionWizardPage {
	
	public final static String copyright = "(c) Copyright Sample Works 2001.";
	
	/** The remote server instance */
	protected WebSphereRemoteServerInstance instance;
	
	/** page widgets */
	protected Text hostAddress;
	protected Text wasInstallPath;
	protected Button useDefaultDeployDirCheckbox;
	protected Text deployDir;
	protected Text db2Location;
	protected Button windowsButton;
	protected Button othersButton;
	
	/** page validation */
	private static final int HOST_ADDRESS_VALID_INDEX     = 0;
	private static final int WAS_INSTALL_PATH_VALID_INDEX = 1;
	private static final int DEPLOY_DIR_VALID_INDEX       = 2;		
	protected String [] validationErrors                  = new String [3]; 
	
	private final static String DEFAULT_DEPLOY_DIR_POSTFIX = "/installedApps";

	/**
	 * Constructor for remote server instance creation wizard page.
	 */
	public EditRemoteInstanceWizardPage(String pageId, WebSphereRemoteServerInstance instance) {
		super(pageId);
		
		setTitle(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardTitle"));
		setDescription(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardDescription"));
		setMessage(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardDescription"));
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("configWiz"));
		
		setPageComplete(false);

		this.instance = instance;
	}
	
	/**
	 * Copies the install path text as-is into the deploy directory, so "C:/WAS" becomes "C:/WAS".
	 * Setting the text fires the deploy directory's modify listener, which revalidates it. The
	 * null checks cover calls made before both fields exist.
	 */
	private void calculateDefaultDeployDir() {
		if ( deployDir != null && wasInstallPath != null ) {
			String baseDir = wasInstallPath.getText();
			if (baseDir != null) {
				deployDir.setText(baseDir);
			}
		}
	}
	
	/**
	 * Creates the controls for the wizard page.
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 10;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, new String[] {"com.ibm.etools.websphere.tools.riwi0000"} );

		hostAddress = createTextField(composite,"L-HostAddress", true, false);
		hostAddress.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					// Updates this field's error slot first, so that handleEvent sees the new
					// state. The host address is then written to the instance right away, not only
					// at finish.
					validateTextField(hostAddress, HOST_ADDRESS_VALID_INDEX, "E-EmptyTextField","L-HostAddress");
					handleEvent(null);
					instance.setHostAddress(hostAddress.getText());
				}
			}
		);
		WorkbenchHelp.setHelp(hostAddress, new String[]{"com.ibm.etools.websphere.tools.riwi0001", "com.ibm.etools.websphere.tools.riwi0000"});
		
		wasInstallPath = createTextField(composite, WebSpherePlugin.getResourceStr("L-WasInstallPath") + ":" + System.getProperty("line.separator") + WebSpherePlugin.getResourceStr("L-WasInstallPathExample"), true, false);
		wasInstallPath.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					validateTextField(wasInstallPath, WAS_INSTALL_PATH_VALID_INDEX, "E-EmptyTextField","L-WasInstallPath");
					// While the default box is checked, the deploy directory follows each edit of
					// the install path. The null check covers edits made before the checkbox is
					// created.
					if (useDefaultDeployDirCheckbox != null && useDefaultDeployDirCheckbox.getSelection()) {
						calculateDefaultDeployDir();
					}
					handleEvent(null);
				}
			}
		);
		WorkbenchHelp.setHelp(wasInstallPath, new String[]{"com.ibm.etools.websphere.tools.riwi0002", "com.ibm.etools.websphere.tools.riwi0000"});

		useDefaultDeployDirCheckbox = new Button(composite, SWT.CHECK);
		useDefaultDeployDirCheckbox.setText( WebSpherePlugin.getResourceStr("L-UseDefaultDeployDir") );
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The grid has two columns, so a span of 2 gives the checkbox a whole row.
		data.horizontalSpan = 2;
		useDefaultDeployDirCheckbox.setLayoutData(data);
		useDefaultDeployDirCheckbox.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					useDefaultDeployDirChanged();
					handleEvent(null);
				}
			}
		);
		WorkbenchHelp.setHelp(useDefaultDeployDirCheckbox, new String[]{"com.ibm.etools.websphere.tools.riwi0004", "com.ibm.etools.websphere.tools.riwi0000"});

		Label warningLabel = new Label(composite, SWT.NULL);
		warningLabel.setText( WebSpherePlugin.getResourceStr("L-ReplaceDirWarning"));
		GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
		data1.horizontalSpan = 2;
		data1.horizontalIndent = 20;
		warningLabel.setLayoutData(data1);
		// The indented label places this field visually under the checkbox and warning that
		// control it.
		deployDir = createTextField(composite,"L-DeployDir",true, true);
		deployDir.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					validateTextField(deployDir, DEPLOY_DIR_VALID_INDEX, "E-EmptyTextField","L-DeployDir");
					handleEvent(null);
				}
			}
		);
		WorkbenchHelp.setHelp(deployDir, new String[]{"com.ibm.etools.websphere.tools.riwi0003", "com.ibm.etools.websphere.tools.riwi0000"});

		// Not validated, so any value, including none, leaves the page complete.
		db2Location = createTextField(composite,"L-Db2Location",true, false);
		db2Location.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					handleEvent(null);
				}
			}
		);
		WorkbenchHelp.setHelp(db2Location, new String[]{"com.ibm.etools.websphere.tools.riwi0005", "com.ibm.etools.websphere.tools.riwi0000"});
	
		Group platformGroup = new Group(composite, SWT.NONE);
		platformGroup.setLayout(new GridLayout());
		platformGroup.setText( WebSpherePlugin.getResourceStr("L-RemoteMachinePlatform") );
		GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data2.horizontalIndent = 8;
		data2.horizontalSpan = 2;
		platformGroup.setLayoutData(data2);

		windowsButton = new Button(platformGroup, SWT.RADIO);
		windowsButton.setText( WebSpherePlugin.getResourceStr("L-Windows") );
		GridData windowsButtonData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		windowsButton.setLayoutData(windowsButtonData);
		windowsButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// 0 selects the Windows platform
					instance.setRemotePlatform(0);
				}
			}
		);
		WorkbenchHelp.setHelp(windowsButton, new String[]{"com.ibm.etools.websphere.tools.riwi0006", "com.ibm.etools.websphere.tools.riwi0000"});

		othersButton = new Button(platformGroup, SWT.RADIO);
		othersButton.setText( WebSpherePlugin.getResourceStr("L-Others") );
		GridData othersButtonData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		othersButton.setLayoutData(othersButtonData);
		othersButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// 1 selects any other platform
					instance.setRemotePlatform(1);
				}
			}
		);
		WorkbenchHelp.setHelp(othersButton, new String[]{"com.ibm.etools.websphere.tools.riwi0007", "com.ibm.etools.websphere.tools.riwi0000"});

		initializeValues();
		validatePage();
		
		setControl(composite);		
	}

	/**
	 * Creates a label and a text field, and sets their layout data.
	*/
	private Text createTextField(Composite composite,String labelKey, boolean expandHorizontally, boolean indentLabel) {
		Label label = new Label(composite, SWT.NULL);
		// labelKey is always looked up through the resource bundle, and a colon is appended to the
		// result.
		label.setText( WebSpherePlugin.getResourceStr(labelKey) + ":" );
		if (indentLabel) {
			GridData labelData = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
			labelData.horizontalIndent = 20;
			label.setLayoutData(labelData);
		}
		Text text = new Text(composite, SWT.BORDER);
		GridData data = null;
		if (expandHorizontally) {
			data = new GridData( GridData.FILL_HORIZONTAL);
		}
		else {
			data = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING);
			// Fields that do not expand stay left-aligned at a width hint of 170 pixels.
			data.widthHint =170;
		}
		text.setLayoutData(data);
		return text;
	}

	/**
	 * Invoked when the user reaches this page. (e.g. user selected next)
	 */ 
	protected void enter(int dir) {
		setPageComplete(validatePage());
	}

	/**
	 * Called when text criteria changes
	 * @param Event
	 */
	public void handleEvent(Event event) {
		setPageComplete(validatePage());
	}
	
	// initialize values for the page
	protected void initializeValues() {
		
		if (hostAddress != null) {
			// Setting the text fires the modify listener, which validates the field and updates
			// the instance.
			hostAddress.setText("127.0.0.1");
		}
		
		if (useDefaultDeployDirCheckbox != null) {
			// A programmatic setSelection sends no SWT selection event, so the handler is called
			// directly. It disables the deploy directory and copies the install path into it.
			useDefaultDeployDirCheckbox.setSelection(true);
			useDefaultDeployDirChanged();
		}

		if (db2Location != null) {
			// default the DB2 location to the driver path from the plug-in preferences
			IPreferenceStore store = WebSpherePlugin.getInstance().getPreferenceStore();
			if (store != null) {
				// The DB2 location defaults to the stored DB2_DRIVER_PATH preference.
				String db2Path = store.getString("DB2_DRIVER_PATH");
				if (db2Path != null) {
					db2Location.setText(db2Path);		
				}
			}
		}

		if (windowsButton != null) {
			// Like the checkbox, this sends no selection event, so the instance's platform is not
			// set by this default.
			windowsButton.setSelection(true);
		}
			
	}
	
	/**
	 * Returns whether this page is complete or not.  A page is complete when all attributes have valid values.
	 * @return boolean
	 */
	public boolean isPageComplete() {
		
		boolean complete = true;
		// A null host address field means createControl has not run yet, so the page cannot be
		// complete.
		if (hostAddress == null)
			complete = false;

		for (int i=0; complete && i < validationErrors.length; i++) {
			// Completeness is computed from the slots, not from setPageComplete. The loop stops at
			// the first non-null error.
			complete &= (validationErrors[i] == null);
		}
		
		return complete;
	}
	
	/**
	 * Peform Finish on this page
	 *
	 * @return boolean
	 */
	public boolean performFinish() {
		// overwrite the old instance data
		boolean successful = true;
		
		// All four fields are assumed to exist, so this requires that createControl has run. The
		// method always reports success.
		instance.setHostAddress(hostAddress.getText()); 
		instance.setWebSphereInstallPath(wasInstallPath.getText()); 
		instance.setAppDeployDir(deployDir.getText()); 
		instance.setDb2Location(db2Location.getText());
		
		return successful;
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (wasInstallPath != null) {
			wasInstallPath.setFocus();
		}
	}

	
	final void useDefaultDeployDirChanged() {
		if ( useDefaultDeployDirCheckbox != null ) {
			if ( useDefaultDeployDirCheckbox.getSelection() ) {
				// While checked, the deploy directory is read-only and mirrors the install path.
				// When unchecked it becomes editable and keeps its current text.
				deployDir.setEnabled(false);
				calculateDefaultDeployDir();
			} else {
				deployDir.setEnabled(true);
			}
		}
	}

	/**
	 * Common point for validating on the page
	 * @return boolean
	 */
	protected boolean validatePage() {
		boolean results = true;
		results &= validateTextField(hostAddress, HOST_ADDRESS_VALID_INDEX, "E-EmptyTextField", "L-HostAddress");
		results &= validateTextField(wasInstallPath, WAS_INSTALL_PATH_VALID_INDEX, "E-EmptyTextField", "L-WasInstallPath");
		results &= validateTextField(deployDir, DEPLOY_DIR_VALID_INDEX, "E-EmptyTextField", "L-DeployDir");
		return results;
	}

	/**
	 * Clears the error message when no field has a validation error.
	 *
	 * @param index index of the field that was just validated
	 */
	protected void validatePage(int index) {
		
		// If this page has errors and they are from anything other than the parameter
		//    then do nothing.
		if ((index >= 0) && (validationErrors[index] != null)) {
			return;
		}

		// If there are no validation errors then clear the error message.
		int length = validationErrors.length;
		// Any remaining error in another slot also keeps the current message.
		for (int i = 0; i < length; i++) {
			if (validationErrors[i] != null) {
				return;
			}
		}
		
		setErrorMessage(null);
	}
	
	/**
	 * Validates the user input for length and contents.
	 * Sets an error message if there is a problem.
	 *
	 * @return boolean
	 */
	private boolean validateTextField(Text text, int textFieldIndex, String errorMessageKey, String fieldName) {
		
		boolean result = false;
		// A missing widget counts as invalid. Any text of length greater than zero, even a single
		// space, counts as valid.
		if (text != null) {
			String value = text.getText();
			if (value != null && value.length() > 0)
				result = true;
		}
		if ( ! result) {
			// The error text is the message for errorMessageKey with the fieldName key as its
			// argument.
			validationErrors[textFieldIndex] = WebSpherePlugin.getResourceStr(errorMessageKey, fieldName);
		} else {
			validationErrors[textFieldIndex] = null;
		}
		
		validatePage(textFieldIndex);
		return result;
	}	
}
