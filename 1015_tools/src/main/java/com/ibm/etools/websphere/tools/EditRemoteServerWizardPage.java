package com.ibm.etools.websphere.tools;

import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;
import com.ibm.etools.websphere.tools.model.IWebSphereRemoteServer;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page to enter where WebSphere is on a remote server: the install path, deploy directory,
 * DB2 location and platform part of the remote instance page (EditRemoteInstanceWizardPage), for
 * an IWebSphereRemoteServer whose host EditRemoteServerHostWizardPage asks for.
 */
public class EditRemoteServerWizardPage extends WizardPage implements IActionWizardPage {

	/** The remote server */
	protected IWebSphereRemoteServer instance;

	/** page widgets */
	protected Text wasInstallPath;
	protected Button useDefaultDeployDirCheckbox;
	protected Text deployDir;
	protected Text db2Location;
	protected Button windowsButton;
	protected Button othersButton;

	/** page validation */
	private static final int WAS_INSTALL_PATH_VALID_INDEX = 0;
	private static final int DEPLOY_DIR_VALID_INDEX       = 1;
	/** One slot per validated field; null means valid. The DB2 location is never required. */
	protected String [] validationErrors                  = new String [2];

	/**
	 * Constructor for the remote server wizard page.
	 */
	public EditRemoteServerWizardPage(String pageId, IWebSphereRemoteServer instance) {
		super(pageId);

		setTitle(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardTitle"));
		setDescription(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardDescription"));
		setMessage(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardDescription"));
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("configWiz"));

		setPageComplete(false);

		this.instance = instance;
	}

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

		wasInstallPath = createTextField(composite, WebSpherePlugin.getResourceStr("L-WasInstallPath") + ":" + System.getProperty("line.separator") + WebSpherePlugin.getResourceStr("L-WasInstallPathExample"), false);
		wasInstallPath.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					if (useDefaultDeployDirCheckbox != null && useDefaultDeployDirCheckbox.getSelection()) {
						calculateDefaultDeployDir();
					}
					setPageComplete(validatePage());
				}
			}
		);
		WorkbenchHelp.setHelp(wasInstallPath, new String[]{"com.ibm.etools.websphere.tools.riwi0002", "com.ibm.etools.websphere.tools.riwi0000"});

		useDefaultDeployDirCheckbox = new Button(composite, SWT.CHECK);
		useDefaultDeployDirCheckbox.setText( WebSpherePlugin.getResourceStr("L-UseDefaultDeployDir") );
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		useDefaultDeployDirCheckbox.setLayoutData(data);
		useDefaultDeployDirCheckbox.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					useDefaultDeployDirChanged();
					setPageComplete(validatePage());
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
		deployDir = createTextField(composite, WebSpherePlugin.getResourceStr("L-DeployDir") + ":", true);
		deployDir.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					setPageComplete(validatePage());
				}
			}
		);
		WorkbenchHelp.setHelp(deployDir, new String[]{"com.ibm.etools.websphere.tools.riwi0003", "com.ibm.etools.websphere.tools.riwi0000"});

		db2Location = createTextField(composite, WebSpherePlugin.getResourceStr("L-Db2Location") + ":", false);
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
		windowsButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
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
		othersButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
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
	 * Creates a label and a text field filling the row, and sets their layout data.
	 */
	private Text createTextField(Composite composite, String labelText, boolean indentLabel) {
		Label label = new Label(composite, SWT.NULL);
		label.setText(labelText);
		if (indentLabel) {
			GridData labelData = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
			labelData.horizontalIndent = 20;
			label.setLayoutData(labelData);
		}
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData( GridData.FILL_HORIZONTAL));
		return text;
	}

	// initialize values for the page
	protected void initializeValues() {
		useDefaultDeployDirCheckbox.setSelection(true);
		useDefaultDeployDirChanged();

		// default the DB2 location to the driver path from the plug-in preferences
		IPreferenceStore store = WebSpherePlugin.getInstance().getPreferenceStore();
		if (store != null) {
			String db2Path = store.getString("DB2_DRIVER_PATH");
			if (db2Path != null) {
				db2Location.setText(db2Path);
			}
		}

		windowsButton.setSelection(true);
	}

	/**
	 * Returns whether this page is complete: the install path and deploy directory are given.
	 */
	public boolean isPageComplete() {
		boolean complete = wasInstallPath != null;
		for (int i=0; complete && i < validationErrors.length; i++) {
			complete &= (validationErrors[i] == null);
		}
		return complete;
	}

	/**
	 * Peform Finish on this page: writes the fields into the remote server.
	 */
	public boolean performFinish() {
		instance.setWebSphereInstallPath(wasInstallPath.getText());
		instance.setAppDeployDir(deployDir.getText());
		instance.setDb2Location(db2Location.getText());
		return true;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (wasInstallPath != null) {
			wasInstallPath.setFocus();
		}
	}

	final void useDefaultDeployDirChanged() {
		if ( useDefaultDeployDirCheckbox.getSelection() ) {
			deployDir.setEnabled(false);
			calculateDefaultDeployDir();
		} else {
			deployDir.setEnabled(true);
		}
	}

	/**
	 * Validates every field, sets the first error message or clears it.
	 */
	protected boolean validatePage() {
		validationErrors[WAS_INSTALL_PATH_VALID_INDEX] = validateTextField(wasInstallPath, "L-WasInstallPath");
		validationErrors[DEPLOY_DIR_VALID_INDEX] = validateTextField(deployDir, "L-DeployDir");
		String message = null;
		for (int i = 0; message == null && i < validationErrors.length; i++) {
			message = validationErrors[i];
		}
		setErrorMessage(message);
		return message == null;
	}

	/**
	 * The error message for an empty field, or null when the field has a value.
	 */
	private String validateTextField(Text text, String fieldName) {
		if (text != null) {
			String value = text.getText();
			if (value != null && value.length() > 0)
				return null;
		}
		return WebSpherePlugin.getResourceStr("E-EmptyTextField", fieldName);
	}
}
