package com.ibm.etools.team.sclm.bwb.preferences;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.IOException;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

/**
 * This class represents the main SCLM preference page that is contributed to
 * the Preferences dialog.
 * <p>
 * This page is used to modify preferences only. They are stored in the
 * preference store that belongs to the main plug-in class. That way,
 * preferences can be accessed directly via the preference store.
 */
public class SCLMMainPrefPage extends SCLMPreferencePage {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private IWorkbench workbench;

	// Used to cache the plugin logging values
	public static final String ENABLE_LOG = "enable log"; //$NON-NLS-1$
	public static final String LOG_LOCATION = "log location"; //$NON-NLS-1$
	public static final String LOG_MAX_AGE = "log max age"; //$NON-NLS-1$
	public static final String LOG_MAX_SIZE = "log max size"; //$NON-NLS-1$

	//Used to cache the perspective switch or no switch value
	public static final String CHECK_PERSPECTIVE = "check perspective"; //$NON-NLS-1$
	public static final String ZIP_FILE_SIZE = "Zip File Size"; //$NON-NLS-1$
	public static final String CONFIG_PROJ_NAME = "Config Proj Name"; //$NON-NLS-1$

	// Used to cache batch build monitor settings
	public static final String ENABLE_BATCH_BUILD_MONITOR = "enable batch build monitor"; //$NON-NLS-1$
	public static final String PROMPT_FOR_BATCH_BUILD_MONITOR = "batch montor prompt"; //$NON-NLS-1$
	public static final String BATCH_BUILD_MONITOR_INTERVAL = "batch build monitor interval";

	// Used to cache project information refresh setting 
	public static final String ENABLE_REFRESH_PROJECT_INFORMATION = "enable project information refresh"; //$NON-NLS-1$
	
	// Used to cache persistent session setting
	public static final String PERSISTENT_SESSION = "persistSession"; //$NON-NLS-1$
	public static final String LOGIN_SHELL = "loginShell"; //$NON-NLS-1$

	// Used to cache enable/disable auto refresh of the SCLM view
	public static final String ENABLE_AUTO_REFRESH = "enable auto refresh"; //$NON-NLS-1$
	
	// Used to cache the auto refresh interval for the SCLM view
	public static final String AUTO_REFRESH_INTERVAL = "auto refersh interval"; //$NON-NLS-1$

	public static final String TRANSPORT_MECHANISM = "transport mechanism"; //$NON-NLS-1$
	public static final int USE_HTTP_TRANSPORT = 0;
	public static final int USE_RSE_TRANSPORT = 1;

	private Button loggingButton;
	private Text locationText;
	private Text zipFileSize;
	private Button sclmViewButton;
	private Button perspectiveButton;
	private Button enableRCDialogButton;

	private Button deleteAfterBtn, maxSizeButton;
	private Text maxAgeText, maxSizeText;
	private Button explorerButton, developerButton;
	// Project Information Refresh controls
	private Button refreshProjInfoButton, viewCachedProjInfoButton,
			clearProjInfoButton;

	// Auto Refresh controls
	private Button autoRefreshButton;
	private Text autoRefreshIntervalField;
	
	private Button httpButton, rseButton;
	private boolean transportDebug = false;

	private Button persistButton, loginShellButton;
	private boolean persist, loginShell;

	private Group persistComposite = null;
	
	private static final Pattern numericPattern = Pattern
			.compile("[0-9]*"); //$NON-NLS-1$

	/**
	 * Create the preference controls
	 * @return control
	 *   control representing the preferences contents.
	 */
	protected Control createContents(Composite parent) {
		Composite mainComposite = createComposite(parent, 1);

		setPreferenceStore(SCLMTeamPlugin.getSCLMData());

		String[] commandLineArgs = Platform.getCommandLineArgs();
		for (int i = 0; i < commandLineArgs.length; i++) {
			String arg = commandLineArgs[i];
			// The flag is matched case-insensitively against the whole argument; only with it is
			// the transport selector shown.
			if (arg.equalsIgnoreCase("-DSCLMTRANSPORT")) { //$NON-NLS-1$
				transportDebug = true; // used internally for development testing
			}
		}

		// General options
		Group generalOptionGroup = createGroup(mainComposite, 1, NLS
				.getString("SCLMMainPrefPage.GeneralOption")); //$NON-NLS-1$

		createEnableRCDialogButton(generalOptionGroup);
		createPerspectiveButton(generalOptionGroup);
		createZipFileSizeAndConfigProjComposite(generalOptionGroup);

		// Logging options
		Group logOptionGroup = createGroup(mainComposite, 1, NLS
				.getString("SCLMMainPrefPage.LogOption")); //$NON-NLS-1$

		createLoggingButton(logOptionGroup);
		createLogLocationComposite(logOptionGroup);

		// Project information refresh options
		Group projectInfoGroup = createGroup(mainComposite, 1, NLS
				.getString("SCLMMainPrefPage.ProjectInfoOption")); //$NON-NLS-1$
		createProjectInfoComposite(projectInfoGroup);

		// Auto Refresh options
		Group autoRefreshGroup = createGroup(mainComposite, 3, NLS
				.getString("SCLMMainPrefPage.AutoRefresh")); //$NON-NLS-1$
		createAutoRefreshComposite(autoRefreshGroup);

		// Transport selector
		if (transportDebug && SCLMTeamPlugin.isTransportInstalled("rse")) { //$NON-NLS-1$
			String title = NLS.getString("SCLMMainPrefPage.TransportOption"); //$NON-NLS-1$
			// The marker is removed from the group title only when it follows some text; at
			// position 0 the title is kept as is.
			int pos = title.indexOf("(FOR DEVELOPMENT TESTING ONLY)"); //$NON-NLS-1$
			if(pos > 0) title = title.substring(0,pos);
				
			Group transportGroup = createGroup(mainComposite, 1, title);
			createTransportComposite(transportGroup);
		}
		
		// Session persistence
		if(SCLMTeamPlugin.isTransportInstalled("rse")) {  //$NON-NLS-1$
			createPersistenceComposite(mainComposite);
		}
		
		return mainComposite;
	}

	/**
	 * Create the logging buttons
	 * @param mainComposite
	 *   composite that will present the logging buttons
	 */
	private void createLoggingButton(Composite mainComposite) {
		loggingButton = createCheckBox(mainComposite, NLS
				.getString("SCLMMainPrefPage.LogOperation")); //$NON-NLS-1$
		loggingButton.setSelection(getPreferenceStore().getBoolean(ENABLE_LOG));
	}

	private void createEnableRCDialogButton(Composite mainComposite) {
		enableRCDialogButton = createCheckBox(mainComposite, NLS
				.getString("SCLMMainPrefPage.EnableRCDialogMsg")); //$NON-NLS-1$
		enableRCDialogButton.setSelection(getPreferenceStore().getBoolean(
				"enable RC dialog")); //$NON-NLS-1$
	}

	/**
	 * Create the Perspective checkbox
	 * @param mainComposite
	 *   composite where the Perspective checkbox will be created
	 */
	private void createPerspectiveButton(Composite mainComposite) {
		perspectiveButton = createCheckBox(mainComposite, NLS
				.getString("SCLMMainPrefPage.CheckPerspectiveMessage")); //$NON-NLS-1$
		perspectiveButton.setSelection(getPreferenceStore().getBoolean(
				CHECK_PERSPECTIVE));
	}

	/**
	 * Create the log location and the log age and size limit controls
	 * @param parent
	 *   composite where the log controls will be created
	 */
	private void createLogLocationComposite(Composite parent) {
		Composite locationComposite = createComposite(parent, 1);
		Composite locCmposite = createComposite(locationComposite, 4);
		createLabel(locCmposite, NLS.getString("SCLMMainPrefPage.LogLocation")); //$NON-NLS-1$
		locationText = createTextField(locCmposite);
		locationText.setText(getPreferenceStore().getString(LOG_LOCATION));
		// Read-only, so the location can only be changed through the Browse dialog.
		locationText.setEditable(false);
		GridData gd1 = ((GridData) (locationText.getLayoutData()));
		gd1.horizontalSpan = 2;
		locationText.setLayoutData(gd1);

		// Create the Browse button
		Button browseButton = new Button(locCmposite, SWT.PUSH);
		browseButton.setText(NLS.getString("SCLM.Browse"));//$NON-NLS-1$
		browseButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				setMessage(getDescription());
				DirectoryDialog directoryDialog = new DirectoryDialog(
						getShell());
				directoryDialog.setFilterPath(locationText.getText());
				String newPath = directoryDialog.open();
				// Null means the dialog was cancelled, so the current location is kept.
				if (newPath != null) {
					locationText.setText(newPath);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		Composite optionsComposite = createComposite(locationComposite, 4);

		// This widget is used to delete log files older than x days
		deleteAfterBtn = createCheckBox(optionsComposite, NLS
				.getString("SCLMMainPrefPage.DiscardOld")); //$NON-NLS-1$
		maxAgeText = createTextField(optionsComposite);
		maxAgeText.setTextLimit(4);
		int maxLogAge = getPreferenceStore().getInt(LOG_MAX_AGE);
		// Zero means no limit, so it is shown as an empty field with the checkbox cleared rather
		// than as "0".
		String maxAge = (maxLogAge != 0) ? String.valueOf(maxLogAge) : ""; //$NON-NLS-1$
		maxAgeText.setText(maxAge);
		deleteAfterBtn.setSelection(maxLogAge != 0);
		GridData gd2 = ((GridData) (maxAgeText.getLayoutData()));
		// Sized for four characters to match the text limit of four digits.
		gd2.widthHint = 4 * SCLMTeamConstants.CharacterWidth;
		gd2.grabExcessHorizontalSpace = false;
		maxAgeText.setLayoutData(gd2);
		maxAgeText.addVerifyListener(new VerifyListener() {

			public void verifyText(VerifyEvent e) {
				// Only digit input is accepted; an empty insert is allowed so deletions and cuts
				// still work.
				e.doit = (e.text.length() == 0) ? true : numericPattern
						.matcher(e.text).matches();
			}
		});
		maxAgeText.setEnabled(deleteAfterBtn.getSelection());
		createLabel(optionsComposite, NLS
				.getString("SCLMMainPrefPage.Days"));//$NON-NLS-1$
		deleteAfterBtn.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				boolean enabled = deleteAfterBtn.getSelection();
				maxAgeText.setEnabled(enabled);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		maxSizeButton = createCheckBox(optionsComposite, NLS
				.getString("SCLMMainPrefPage.LogFileStorage")); //$NON-NLS-1$
		maxSizeText = createTextField(optionsComposite);
		int maxLogSize = getPreferenceStore().getInt(LOG_MAX_SIZE);
		String maxSize = (maxLogSize != 0) ? String.valueOf(maxLogSize) : ""; //$NON-NLS-1$
		maxSizeText.setText(maxSize);
		maxSizeText.setTextLimit(4);
		maxSizeButton.setSelection(maxLogSize != 0);
		GridData gd3 = ((GridData) (maxSizeText.getLayoutData()));
		gd3.widthHint = 4 * SCLMTeamConstants.CharacterWidth;
		gd3.grabExcessHorizontalSpace = false;
		maxSizeText.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				e.doit = (e.text.length() == 0) ? true : numericPattern
						.matcher(e.text).matches();
			}
		});
		maxSizeText.setLayoutData(gd3);
		maxSizeText.setEnabled(maxSizeButton.getSelection());
		createLabel(optionsComposite, NLS
				.getString("SCLMMainPrefPage.MegaBytes"));//$NON-NLS-1$
		maxSizeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				boolean enabled = maxSizeButton.getSelection();
				maxSizeText.setEnabled(enabled);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	private void createProjectInfoComposite(Composite parent) {

		// Checkbox
		refreshProjInfoButton = createCheckBox(parent, NLS
				.getString("SCLMMainPrefPage.RefreshProjInfoButton")); //$NON-NLS-1$
		refreshProjInfoButton.setSelection(getPreferenceStore().getBoolean(
				ENABLE_REFRESH_PROJECT_INFORMATION));

		// Button Container
		Composite buttonComposite = createComposite(parent, 2);
		FillLayout layout = new FillLayout();
		layout.spacing = 10;
		buttonComposite.setLayout(layout);

		// View Cached Info button
		viewCachedProjInfoButton = new Button(buttonComposite, SWT.PUSH);
		viewCachedProjInfoButton.setText(NLS
				.getString("SCLMMainPrefPage.ViewCachedProjInfo")); //$NON-NLS-1$
		viewCachedProjInfoButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Get all the project information
				String info = SclmResourceManager.getAllProjectInformation();
				TextDialogPage page = new TextDialogPage(NLS
						.getString("SCLM.ProjInfo"), info, 50, 80, 0, true); //$NON-NLS-1$
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				dialog.open();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Create the auto refresh composite
	 * @param parent
	 *   composite where the auto refresh controls will be created
	 */
	private void createAutoRefreshComposite(Composite parent) {

		// Checkbox
		autoRefreshButton = createCheckBox(parent, NLS
				.getString("SCLMMainPrefPage.AutoRefresh")); //$NON-NLS-1$
		autoRefreshButton.setSelection(getPreferenceStore().getBoolean(
				ENABLE_AUTO_REFRESH));

		// Label
		createLabel(parent, ""); //$NON-NLS-1$

		// Interval
		createLabel(parent, NLS.getString("SCLM.RefreshInterval")); //$NON-NLS-1$
		autoRefreshIntervalField = createTextField(parent);
		int interval = getPreferenceStore().getInt(AUTO_REFRESH_INTERVAL);
		// A stored 0 means no interval was saved yet, so 5 minutes is offered.
		if (interval == 0)
			interval = 5; // default value
		autoRefreshIntervalField.setText(Integer.toString(interval));

		// Label
		createLabel(parent, NLS.getString("SCLM.Minutes")); //$NON-NLS-1$
		autoRefreshIntervalField.setEnabled(autoRefreshButton.getSelection());

		// Mini-listener to enable/disable control
		autoRefreshButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				autoRefreshIntervalField.setEnabled(autoRefreshButton
						.getSelection());
			}
		});
	}

	private void createTransportComposite(Composite mainComposite) {
		Composite selectionComposite = createComposite(mainComposite, 2);
		httpButton = createRadioButton(selectionComposite, NLS
				.getString("SCLMMainPrefPage.httpMode"), 1); //$NON-NLS-1$
		rseButton = createRadioButton(selectionComposite, NLS
				.getString("SCLMMainPrefPage.rseMode"), 1); //$NON-NLS-1$

		// Any stored value other than USE_HTTP_TRANSPORT selects the rse button.
		boolean useHttp = getPreferenceStore().getInt(TRANSPORT_MECHANISM) == USE_HTTP_TRANSPORT;
		httpButton.setSelection(useHttp);
		rseButton.setSelection(!useHttp);

		rseButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				// Session options are shown only while rse is selected; the group is null when rse
				// is not installed.
				if(persistComposite != null)
					persistComposite.setVisible(true);
			}
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		httpButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				if(persistComposite != null)
					persistComposite.setVisible(false);
			}
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
	}

	private void createPersistenceComposite(Composite mainComposite) {			
		persistComposite = createGroup(mainComposite, 1, NLS
				.getString("SCLMMainPrefPage.SessionManagement")); //$NON-NLS-1$
		Composite selectionComposite = createComposite(persistComposite, 1);
		
		persistButton = createCheckBox(selectionComposite, NLS.getString("SCLMMainPrefPage.PersistSession")); //$NON-NLS-1$
		persist = getPreferenceStore().getBoolean(PERSISTENT_SESSION);		
		persistButton.setSelection(persist);
		
		loginShellButton = createCheckBox(selectionComposite, NLS.getString("SCLMMainPrefPage.UseLoginShell")); //$NON-NLS-1$
		loginShell = getPreferenceStore().getBoolean(LOGIN_SHELL);		
		loginShellButton.setSelection(loginShell);
	}	
	
	/**
	 * Create the ZipFileSize Text.
	 * 
	 * @param parent
	 */
	private void createZipFileSizeAndConfigProjComposite(Composite parent) {
		Composite main = createComposite(parent, 2);
		createLabel(main, NLS.getString("SCLMMainPrefPage.ZipFSize"));//$NON-NLS-1$
		zipFileSize = createTextField(main, 5);
		zipFileSize.setTextLimit(5);
		zipFileSize.setText(getPreferenceStore().getString(ZIP_FILE_SIZE));
		zipFileSize.addVerifyListener(new VerifyListener() {

			public void verifyText(VerifyEvent e) {
				e.doit = (e.text.length() == 0) ? true : numericPattern
						.matcher(e.text).matches();
			}
		});

	}

	public void init(IWorkbench bench) {
		this.workbench = bench;
	}

	/**
	 * Handle the apply operation.
	 */
	public void performApply() {
		performOk();
	}

	/**
	 * Handle the OK or programmatically-induced save of the preferences
	 * @return boolean
	 */
	public boolean performOk() {

		// Check if the text field contains number (Zip File Size). 
		try {
			// Validated before anything is written, so a non-numeric or empty zip size rejects the
			// whole OK without changing any stored value.
			Integer.parseInt(zipFileSize.getText().trim());
		} catch (NumberFormatException e) {
			this.setMessage(com.ibm.etools.team.sclm.bwb.util.NLS
					.getString("SCLM.NumErr"), //$NON-NLS-1$
					ERROR);
			zipFileSize.setFocus();
			return false;

		}
		
		// Update auto refresh setting
		getPreferenceStore().setValue(ENABLE_AUTO_REFRESH,
				autoRefreshButton.getSelection());
		// Auto refresh is switched on or off before the interval is checked, so this change takes
		// effect even when the OK is rejected below.
		SCLMTeamPlugin.getDefault().enableAutoRefresh(
				getPreferenceStore().getBoolean(ENABLE_AUTO_REFRESH));
		try {
			// An empty or non-numeric interval lands in the catch below, so it is rejected the
			// same way as an out-of-range one.
			int interval = Integer.parseInt(autoRefreshIntervalField.getText());
			// The value is written to the store before the 1 to 180 range check, so a rejected
			// interval such as 0 or 500 still stays in the in-memory store although the timer
			// keeps its old interval.
			getPreferenceStore().setValue(AUTO_REFRESH_INTERVAL, interval);
			// Accepted range is 1 to 180 minutes inclusive; anything else is reported as an
			// invalid interval.
			if (interval < 1 || interval > 180)
				throw new NumberFormatException();
			SCLMTeamPlugin.getDefault().setIntervalMinutes(interval);
		} catch (NumberFormatException e) {
			this.setMessage(NLS.getString("InvalidIntervalValue"), ERROR); //$NON-NLS-1$
			autoRefreshIntervalField.setFocus();
			return false;
		}

		// Update RC Dialog setting
		getPreferenceStore().setValue("enable RC dialog", //$NON-NLS-1$
			enableRCDialogButton.getSelection());

		// Update logging settings
		getPreferenceStore().setValue(ENABLE_LOG, loggingButton.getSelection());
		getPreferenceStore().setValue(LOG_LOCATION,
			locationText.getText().trim());
		
		// These buttons exist only when the rse transport is installed; otherwise the stored
		// values are left unchanged.
		if(persistButton != null)
			getPreferenceStore().setValue(PERSISTENT_SESSION,
					persistButton.getSelection());
		if(loginShellButton != null)
			getPreferenceStore().setValue(LOGIN_SHELL,
					loginShellButton.getSelection());
		
		// A cleared checkbox, or an empty field with it checked, stores 0, which the page reads
		// back as "no age limit" and shows as unchecked.
		if (deleteAfterBtn.getSelection()) {
			String maxAge = maxAgeText.getText().trim();
			// The verify listener allows digits only and the limit is four characters, so parseInt
			// here handles at most 9999.
			int maxAgeVal = (SCLMTeamPlugin.isNonEmptyString(maxAge)) ? Integer
					.parseInt(maxAge)
					: 0;
			getPreferenceStore().setValue(LOG_MAX_AGE, maxAgeVal);
		} else
			getPreferenceStore().setValue(LOG_MAX_AGE, 0);
		if (maxSizeButton.getSelection()) {
			String maxSize = maxSizeText.getText().trim();
			int maxSizeVal = (SCLMTeamPlugin.isNonEmptyString(maxSize)) ? Integer
					.parseInt(maxSize)
					: 0;
			getPreferenceStore().setValue(LOG_MAX_SIZE, maxSizeVal);
		} else
			getPreferenceStore().setValue(LOG_MAX_SIZE, 0);

		//Set perspective
		getPreferenceStore().setValue(CHECK_PERSPECTIVE,
				perspectiveButton.getSelection());
		// Set Zip File Size
		getPreferenceStore().setValue(ZIP_FILE_SIZE,
				zipFileSize.getText().trim());
		// Set Project Information Refresh Option
		getPreferenceStore().setValue(ENABLE_REFRESH_PROJECT_INFORMATION,
				refreshProjInfoButton.getSelection());

		// Save off the new preferences
		try {
			((PreferenceStore) getPreferenceStore()).save();
		} catch (IOException ioe) {
			// A save failure is only logged; the method still returns true and the values remain
			// in the in-memory store.
			SCLMTeamPlugin.log(2, com.ibm.etools.team.sclm.bwb.util.NLS
					.getString("SCLMMainPrefPage.SveErr"), ioe); //$NON-NLS-1$
		}

		return true;
	}

	/**
	 * This method validates the configuration proj name.
	 * 
	 * @param name
	 * @return true if the name is non-empty and consists only of Java
	 *         identifier characters
	 */
	private boolean validateConfigProjectName(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}

		// Each character must be valid inside a Java identifier, so a name such as "my-proj" is
		// rejected while "my_proj1" is accepted.
		for (int i = 0; i < name.length(); i++) {
			if (!Character.isJavaIdentifierPart(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Set the items to their default
	 */
	public void performDefaults() {
		// Only the widgets are reset; nothing is written to the store until OK or Apply.
		super.performDefaults();
		enableRCDialogButton.setSelection(true);
		loggingButton.setSelection(true);
		locationText.setText(SCLMTeamPlugin.getPath().append(
				"SCLMLogs").toString()); //$NON-NLS-1$
		deleteAfterBtn.setSelection(false);
		maxSizeButton.setSelection(false);
		if(sclmViewButton != null) sclmViewButton.setSelection(true);
		
		// Resets the field to 20; the maximum age and size fields keep their text, and only their
		// checkboxes are cleared.
		zipFileSize.setText("20"); //$NON-NLS-1$
		if(explorerButton != null) explorerButton.setSelection(true);
		
		if(persistButton != null) persistButton.setSelection(true);
		if(loginShellButton != null) loginShellButton.setSelection(true);
	}
	
	public boolean usingRse() {
		// Reads the shared store directly, so it reflects the last saved transport, not an unsaved
		// radio choice.
		if (USE_RSE_TRANSPORT == SCLMTeamPlugin
				.getSCLMData().getInt(
				SCLMMainPrefPage.TRANSPORT_MECHANISM))
			return true;
		return false;
	}
}
