package com.ibm.etools.iwd.ui.internal.preferences;

import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.util.HashMap;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class IWDPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, Listener {

	/**
	 * Spinner widget for choosing the operation timeout period.
	 */
	protected Spinner operationTimeoutSpinner_;

	/**
	 * Spinner widget for choosing the start timeout period.
	 */
	protected Spinner startTimeoutSpinner_;

	/**
	 * Spinner widget for choosing the stop timeout period.
	 */
	protected Spinner stopTimeoutSpinner_;

	/**
	 * Spinner widget for choosing the ping timeout period.
	 */
	protected Spinner pingTimeoutSpinner_;

	/**
	 * Spinner widget for choosing the ping interval period.
	 */
	protected Spinner pingIntervalSpinner_;

	/**
	 * Spinner widget for choosing the app sync check interval period.
	 */
	protected Spinner appSyncCheckIntervalSpinner_;

	/**
	 * Button widget that enables/disables application startup on publish.
	 */
	protected Button startAppButton_;

	/**
	 * Button widget that enables/disables connecting to servers after a workbench startup.
	 */
	protected Button connectServerButton_;
	
	/**
	 * Button widget that enables/disables including associations during an export.
	 */
	protected Button includeAssociationsButton_;

	/**
	 * Button widget that indicates whether or not to save information about artifacts.
	 */
	protected Button saveArtifactsInfoButton_;

	/**
	 * Button widget that indicates whether or not to include source files during a project export.
	 */
	protected Button expSourceButton_;

	/**
	 * Button widget that indicates whether or not to include source files during a project publish.
	 */
	protected Button pubIncludesSourceButton_;

	/**
	 * Combobox widget containing the default export format.
	 */
	protected Combo exportFormatCombo_;

	/**
	 * Combobox widget containing the default import format.
	 */
	protected Combo importFormatCombo_;

	/**
	 * Text widget containing the Acquire Dialog's search filter.
	 */
	protected Text searchFilterText_;

	/**
	 * Text widget that displays the default folder setting.
	 */
	protected Text defaultFolderText_;

	/**
	 * Flag indicating whether to save the state of widgets to store.
	 */
	protected boolean saveToStore_ = false;

	/**
	 * HashMap where we store each preference value.
	 */
	protected HashMap<String, Object> prefValues_;

	/**
	 * HashMap where we keep the default value for each preference.
	 */
	protected HashMap<String, Object> defaultPrefValues_;

	/**
	 * License information. If not null, all controls are disabled.
	 */
	protected String licenseInfo_ = null;


	/****************************************************************
	 * Method:
	 *      <CODE>createContents(Composite parent)</CODE>
	 * <p>
	 * 		Create the contents for this preference page.
	 * <p>
	 * @param parent Composite widget in which the page contents will be hosted.
	 * @return Composite widget holding the page contents.
	 ****************************************************************/
	@Override
	protected Control createContents(final Composite parent) {
		// The returned composite becomes the page body. All groups are created inside it and
		// inherit its enabled state.
		final Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		main.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Check license
		licenseInfo_ = IWDUIUtil.getDefault().getComponentLicenseInfo(true);
		// Disabling the parent composite makes every child control unusable while still showing
		// the current values. validate() then reports the license text as the page error.
		if (licenseInfo_ != null) {
			// Disable the page if license information was reported
			main.setEnabled(false);
		}

		// The call order sets the vertical order of the groups. The main composite uses a
		// single-column GridLayout.
		createGeneralGroup(main);
		createServerGroup(main);
		createTimeoutsGroup(main);
		createImportExportGroup(main);

		// The widgets must exist before they are populated. initWidgets() reads every field
		// created by the four group methods above.
		initWidgets();

		return main;
	}

	/****************************************************************
	 * Method:
	 *      <CODE>createGeneralGroup(Composite parent)</CODE>
	 * <p>
	 * 		Creates widgets regarding general settings.
	 * <p>
	 * @param parent Composite widget wherein the group is created.
	 ****************************************************************/
	protected void createGeneralGroup(final Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The two-column layout pairs each label with its control. The check box below spans both
		// columns to take a full row.
		layout.numColumns = 2;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.PREFERENCE_GENERAL_SETTINGS);

		Label label = new Label(group, SWT.WRAP);
		label.setText(Messages.PREFERENCE_DEFAULT_FOLDER);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		defaultFolderText_ = new Text(group, SWT.BORDER);
		defaultFolderText_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(group, SWT.WRAP);
		label.setText(Messages.PREFERENCE_ACQUIRE_SEARCH_FILTER);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		searchFilterText_ = new Text(group, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Together with FILL_HORIZONTAL, the small width hint keeps a long filter value from
		// widening the whole page. The field still stretches to the available space.
		gd.widthHint = 20;

		searchFilterText_.setLayoutData(gd);

		saveArtifactsInfoButton_ = new Button(group, SWT.CHECK);
		saveArtifactsInfoButton_.setText(Messages.PREFERENCE_SAVE_ARTIFACTS_INFO);
		// horizontalSpan 2 gives the check box a whole row, so the following controls stay aligned
		// in label/control pairs.
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;

		saveArtifactsInfoButton_.setLayoutData(gd);
	}

	/****************************************************************
	 * Method:
	 *      <CODE>createServerGroup(Composite parent)</CODE>
	 * <p>
	 * 		Creates widgets regarding server.
	 * <p>
	 * @param parent Composite widget wherein the group is created.
	 ****************************************************************/
	protected void createServerGroup(final Composite parent) {
		Group serverGroup = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		serverGroup.setLayout(layout);
		serverGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		serverGroup.setText(Messages.PREFERENCE_SERVER_SETTINGS);

		connectServerButton_ = new Button(serverGroup, SWT.CHECK);
		connectServerButton_.setText(Messages.PREFERENCE_CONNECT_AFTER_WORKBENCH_STARTS_UP);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;

		connectServerButton_.setLayoutData(gd);

		startAppButton_ = new Button(serverGroup, SWT.CHECK);
		startAppButton_.setText(Messages.SERVER_EDITOR_SERVER_SECTION_START_APPLICATION_IN_PUBLISH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;

		startAppButton_.setLayoutData(gd);

		pubIncludesSourceButton_ = new Button(serverGroup, SWT.CHECK);
		pubIncludesSourceButton_.setText(Messages.PREFERENCE_PUBLISHING_INCLUDES_SOURCE_FILES);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;

		pubIncludesSourceButton_.setLayoutData(gd);
	}

	/****************************************************************
	 * Method:
	 *      <CODE>createTimeoutsGroup(Composite parent)</CODE>
	 * <p>
	 * 		Creates widgets regarding timeout periods.
	 * <p>
	 * @param parent Composite widget wherein the group is created.
	 ****************************************************************/
	protected void createTimeoutsGroup(final Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.PREFERENCE_TIME_OUTS);

		Label label = new Label(group, SWT.WRAP);
		label.setText(Messages.SERVER_EDITOR_SERVER_SECTION_PING_TIMEOUT);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		pingTimeoutSpinner_ = new Spinner(group, SWT.NULL | SWT.BORDER);
		pingTimeoutSpinner_.setEnabled(true);
		pingTimeoutSpinner_.setMinimum(1);
		// The upper bound is 24 * 60 * 60 = 86400, the same for every spinner in this group. The
		// step is 5 for the arrow keys and buttons.
		pingTimeoutSpinner_.setMaximum(24 * 60 * 60);
		pingTimeoutSpinner_.setIncrement(5);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// The width hint keeps the spinner narrow. HORIZONTAL_ALIGN_BEGINNING stops it from
		// stretching to fill the second column.
		gd.widthHint = 30;

		pingTimeoutSpinner_.setLayoutData(gd);

		label = new Label(group, SWT.WRAP);
		label.setText(Messages.SERVER_EDITOR_SERVER_SECTION_PING_INTERVAL);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		pingIntervalSpinner_ = new Spinner(group, SWT.NULL | SWT.BORDER);
		pingIntervalSpinner_.setEnabled(true);
		pingIntervalSpinner_.setMinimum(1);
		pingIntervalSpinner_.setMaximum(24 * 60 * 60);
		pingIntervalSpinner_.setIncrement(5);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = 30;

		pingIntervalSpinner_.setLayoutData(gd);

		label = new Label(group, SWT.WRAP);
		label.setText(Messages.SERVER_EDITOR_SERVER_SECTION_APP_SYNC_CHECK_INTERVAL);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		appSyncCheckIntervalSpinner_ = new Spinner(group, SWT.NULL | SWT.BORDER);
		appSyncCheckIntervalSpinner_.setEnabled(true);
		// This spinner is the only one that allows 0. All the other timeouts and intervals start
		// at 1.
		appSyncCheckIntervalSpinner_.setMinimum(0);
		appSyncCheckIntervalSpinner_.setMaximum(24 * 60 * 60);
		appSyncCheckIntervalSpinner_.setIncrement(5);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = 30;

		appSyncCheckIntervalSpinner_.setLayoutData(gd);

		label = new Label(group, SWT.WRAP);
		label.setText(Messages.PREFERENCE_START_TIMEOUT);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		startTimeoutSpinner_ = new Spinner(group, SWT.NULL | SWT.BORDER);
		startTimeoutSpinner_.setEnabled(true);
		startTimeoutSpinner_.setMinimum(1);
		startTimeoutSpinner_.setMaximum(24 * 60 * 60);
		startTimeoutSpinner_.setIncrement(5);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = 30;

		startTimeoutSpinner_.setLayoutData(gd);

		label = new Label(group, SWT.WRAP);
		label.setText(Messages.PREFERENCE_STOP_TIMEOUT);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		stopTimeoutSpinner_ = new Spinner(group, SWT.NULL | SWT.BORDER);
		stopTimeoutSpinner_.setEnabled(true);
		stopTimeoutSpinner_.setMinimum(1);
		stopTimeoutSpinner_.setMaximum(24 * 60 * 60);
		stopTimeoutSpinner_.setIncrement(5);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = 30;

		stopTimeoutSpinner_.setLayoutData(gd);

		label = new Label(group, SWT.WRAP);
		label.setText(Messages.PREFERENCE_OPERATION_TIMEOUT);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		operationTimeoutSpinner_ = new Spinner(group, SWT.NULL | SWT.BORDER);
		operationTimeoutSpinner_.setEnabled(true);
		operationTimeoutSpinner_.setMinimum(1);
		operationTimeoutSpinner_.setMaximum(24 * 60 * 60);
		operationTimeoutSpinner_.setIncrement(5);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = 30;

		operationTimeoutSpinner_.setLayoutData(gd);
	}

	/****************************************************************
	 * Method:
	 *      <CODE>createImportExportGroup(Composite parent)</CODE>
	 * <p>
	 * 		Creates widgets regarding import/export options.
	 * <p>
	 * @param parent Composite widget wherein the group is created.
	 ****************************************************************/
	protected void createImportExportGroup(final Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gd);
		group.setText(Messages.PREFERENCE_IMPORT_EXPORT_SETTINGS);

		Label label = new Label(group, SWT.WRAP);
		label.setText(Messages.PREFERENCE_DEFAULT_EXPORT_FORMAT);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		// READ_ONLY restricts the combo to the listed formats, so getSelectionIndex() in
		// handleEvent() returns an index into that list.
		exportFormatCombo_ = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 20;

		exportFormatCombo_.setLayoutData(gd);

		label = new Label(group, SWT.WRAP);
		label.setText(Messages.PREFERENCE_DEFAULT_IMPORT_FORMAT);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		importFormatCombo_ = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 20;

		importFormatCombo_.setLayoutData(gd);

		includeAssociationsButton_ = new Button(group, SWT.CHECK);
		includeAssociationsButton_.setText(Messages.PREFERENCE_INCLUDE_ASSOCIATIONS);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;

		includeAssociationsButton_.setLayoutData(gd);

		expSourceButton_ = new Button(group, SWT.CHECK);
		expSourceButton_.setText(Messages.PREFERENCE_EXPORT_SOURCE_FILES);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;

		expSourceButton_.setLayoutData(gd);
	}

	/****************************************************************
	 * Method:
	 *      <CODE>initWidgets()</CODE>
	 * <p>
	 * 		Initializes widget values and listeners.
	 * <p>
	 ****************************************************************/
	protected void initWidgets() {
		// The order of this array fixes the meaning of the stored format index. 0 selects the
		// archive entry and 1 the directory entry, for both combos.
		String[] formats = new String[] {Messages.PREFERENCE_DEFAULT_FORMAT_ARCHIVE,
		                                 Messages.PREFERENCE_DEFAULT_FORMAT_DIRECTORY};
		importFormatCombo_.setItems(formats);
		exportFormatCombo_.setItems(formats);

		// Populate widgets with saved values
		prefValues_ = IWDPreferenceStore.getValues();
		defaultPrefValues_ = IWDPreferenceStore.getDefaultValues();

		populateDefaultValues();
		// Listeners are added only after the widgets are populated. Calling setText/setSelection
		// earlier would fire Modify events, write back into prefValues_ and raise saveToStore_
		// before the user has changed anything.
		addListenerToWidgets();

		// Make sure the loaded values are valid and set the initial error
		validate();

		// Reset for actual use
		saveToStore_ = false;
	}

	/****************************************************************
	 * Method:
	 *      <CODE>populateDefaultValues()</CODE>
	 * <p>
	 * 		Populates the page controls with current preference values.
	 * <p>
	 ****************************************************************/
	protected void populateDefaultValues() {
		// Every key read here must match the key written in handleEvent() and provided by the
		// store. A missing key returns null, and unboxing null with the (boolean) or (int) casts
		// throws a NullPointerException.
		defaultFolderText_.setText((String) prefValues_.get("app.default.folder"));
		searchFilterText_.setText((String) prefValues_.get("acquire.search.filter"));
		saveArtifactsInfoButton_.setSelection((boolean) prefValues_.get("save.artifacts.info"));

		connectServerButton_.setSelection((boolean) prefValues_.get("connect.after.workbench.starts.up"));
		startAppButton_.setSelection((boolean) prefValues_.get("start.app.on.publish"));

		// Spinner.setSelection clamps values outside the minimum and maximum set in
		// createTimeoutsGroup(). A stored value of 0 is shown as 1 here, except for the app sync
		// interval, which allows 0.
		pingTimeoutSpinner_.setSelection((int) prefValues_.get("ping.timeout"));
		pingIntervalSpinner_.setSelection((int) prefValues_.get("ping.interval"));
		appSyncCheckIntervalSpinner_.setSelection((int) prefValues_.get("app.sync.check.interval"));
		startTimeoutSpinner_.setSelection((int) prefValues_.get("start.timeout"));
		stopTimeoutSpinner_.setSelection((int) prefValues_.get("stop.timeout"));
		operationTimeoutSpinner_.setSelection((int) prefValues_.get("operation.timeout"));

		// The stored value is an index into the formats array set in initWidgets(). An index
		// outside 0..1 leaves the combo with no selection.
		exportFormatCombo_.select((int) prefValues_.get("default.export.format"));
		importFormatCombo_.select((int) prefValues_.get("default.import.format"));

		includeAssociationsButton_.setSelection((boolean) prefValues_.get("include.associations"));
		expSourceButton_.setSelection((boolean) prefValues_.get("export.source.files"));
		pubIncludesSourceButton_.setSelection((boolean) prefValues_.get("publishing.includes.source.files"));
	}

	/****************************************************************
	 * Method:
	 *      <CODE>addListenerToWidgets()</CODE>
	 * <p>
	 * 		Adds listener to each control.
	 * <p>
	 ****************************************************************/
	protected void addListenerToWidgets() {
		// Each widget registered here must be handled in handleEvent() and removed in
		// removeListenerFromWidgets(). Spinners, texts and combos use Modify; check boxes use
		// Selection.
		pingTimeoutSpinner_.addListener(SWT.Modify, this);
		pingIntervalSpinner_.addListener(SWT.Modify, this);
		appSyncCheckIntervalSpinner_.addListener(SWT.Modify, this);
		startTimeoutSpinner_.addListener(SWT.Modify, this);
		stopTimeoutSpinner_.addListener(SWT.Modify, this);
		operationTimeoutSpinner_.addListener(SWT.Modify, this);
		startAppButton_.addListener(SWT.Selection, this);
		connectServerButton_.addListener(SWT.Selection, this);
		searchFilterText_.addListener(SWT.Modify, this);
		defaultFolderText_.addListener(SWT.Modify, this);
		includeAssociationsButton_.addListener(SWT.Selection, this);
		importFormatCombo_.addListener(SWT.Modify, this);
		exportFormatCombo_.addListener(SWT.Modify, this);
		saveArtifactsInfoButton_.addListener(SWT.Selection, this);
		expSourceButton_.addListener(SWT.Selection, this);
		pubIncludesSourceButton_.addListener(SWT.Selection, this);
	}

	/****************************************************************
	 * Method:
	 *      <CODE>removeListenerFromWidgets()</CODE>
	 * <p>
	 * 		Remove listener from each control.
	 * <p>
	 ****************************************************************/
	protected void removeListenerFromWidgets() {
		// This must mirror addListenerToWidgets() exactly. A listener left attached would cause a
		// Restore Defaults to be recorded twice and would mark individual fields as changed.
		pingTimeoutSpinner_.removeListener(SWT.Modify, this);
		pingIntervalSpinner_.removeListener(SWT.Modify, this);
		appSyncCheckIntervalSpinner_.removeListener(SWT.Modify, this);
		startTimeoutSpinner_.removeListener(SWT.Modify, this);
		stopTimeoutSpinner_.removeListener(SWT.Modify, this);
		operationTimeoutSpinner_.removeListener(SWT.Modify, this);
		startAppButton_.removeListener(SWT.Selection, this);
		connectServerButton_.removeListener(SWT.Selection, this);
		searchFilterText_.removeListener(SWT.Modify, this);
		defaultFolderText_.removeListener(SWT.Modify, this);
		includeAssociationsButton_.removeListener(SWT.Selection, this);
		importFormatCombo_.removeListener(SWT.Modify, this);
		exportFormatCombo_.removeListener(SWT.Modify, this);
		saveArtifactsInfoButton_.removeListener(SWT.Selection, this);
		expSourceButton_.removeListener(SWT.Selection, this);
		pubIncludesSourceButton_.removeListener(SWT.Selection, this);
	}

	/****************************************************************
	 * Method:
	 *      <CODE>handleEvent(Event event)</CODE>
	 * <p>
	 * 		Event handler.
	 * <p>
     * @param event Event that occurred
	 ****************************************************************/
	@Override
	public void handleEvent(final Event event) {
		// The value defaults to true so that only the unhandled-widget branch and an empty folder
		// have to clear it.
		boolean isChanged = true;

		if (event.widget == pingTimeoutSpinner_) {
			prefValues_.put("ping.timeout", pingTimeoutSpinner_.getSelection());
		}
		else if (event.widget == pingIntervalSpinner_) {
			prefValues_.put("ping.interval", pingIntervalSpinner_.getSelection());
		}
		else if (event.widget == appSyncCheckIntervalSpinner_) {
			prefValues_.put("app.sync.check.interval", appSyncCheckIntervalSpinner_.getSelection());
		}
		else if (event.widget == startTimeoutSpinner_) {
			prefValues_.put("start.timeout", startTimeoutSpinner_.getSelection());
		}
		else if (event.widget == stopTimeoutSpinner_) {
			// Empty-folder edits are skipped above, so isChanged stays false. The map then keeps
			// the last non-empty folder, and validate() marks the page invalid because the field
			// is blank.
			prefValues_.put("stop.timeout", stopTimeoutSpinner_.getSelection());
		}
		else if (event.widget == operationTimeoutSpinner_) {
			prefValues_.put("operation.timeout", operationTimeoutSpinner_.getSelection());
		}
		else if (event.widget == startAppButton_) {
			prefValues_.put("start.app.on.publish", startAppButton_.getSelection());
		}
		else if (event.widget == connectServerButton_) {
			prefValues_.put("connect.after.workbench.starts.up", connectServerButton_.getSelection());
		}
		else if (event.widget == searchFilterText_) {
			// The search filter is stored trimmed. An empty filter is accepted, because validate()
			// checks only the folder.
			prefValues_.put("acquire.search.filter", searchFilterText_.getText().trim());
		}
		else if (event.widget == defaultFolderText_) {
			// The value is trimmed before it is stored. validate() trims the same way, so a folder
			// of only spaces counts as empty in both places.
			String folder = defaultFolderText_.getText().trim();

			// Save the folder only if it's not empty, it will be caught by validate()
			if (!folder.isEmpty()) {
				prefValues_.put("app.default.folder", folder);
			}
			else {
				// Don't consider change since it's invalid anyway
				isChanged = false;
			}
		}
		else if (event.widget == importFormatCombo_) {
			prefValues_.put("default.import.format", importFormatCombo_.getSelectionIndex());
		}
		else if (event.widget == exportFormatCombo_) {
			prefValues_.put("default.export.format", exportFormatCombo_.getSelectionIndex());
		}
		else if (event.widget == includeAssociationsButton_) {
			prefValues_.put("include.associations", includeAssociationsButton_.getSelection());
		}
		else if (event.widget == saveArtifactsInfoButton_) {
			prefValues_.put("save.artifacts.info", saveArtifactsInfoButton_.getSelection());
		}
		else if (event.widget == expSourceButton_) {
			prefValues_.put("export.source.files", expSourceButton_.getSelection());
		}
		else if (event.widget == pubIncludesSourceButton_) {
			prefValues_.put("publishing.includes.source.files", pubIncludesSourceButton_.getSelection());
		}
		else {
			isChanged = false;
		}

		// Validation runs on every event, including events from widgets not handled above. The
		// error message and valid state therefore always reflect the current field contents.
		validate();

		// The flag is only ever raised here, never cleared. Once an edit has been recorded,
		// reverting it by hand still leaves the page marked for saving until performOk() writes
		// the values.
		if (isChanged) {
			saveToStore_ = true;
		}
	}

	/****************************************************************
	 * Method:
	 *      <CODE>validate()</CODE>
	 * <p>
	 * 		Validation check.
	 * <p>
	 * @return <CODE>true</CODE> if the content is correct,
	 * otherwise <CODE>false</CODE>.
	 ****************************************************************/
	public boolean validate() {
		// The license text takes precedence over any field error and is always reported as a
		// failure. The folder check is not reached.
		if (licenseInfo_ != null) {
			setErrorMessage(licenseInfo_);
			return false;
		}

		// The default folder is the only required value. An empty or blank folder shows the "value
		// not set" error and disables OK through setValid(false).
		String value = defaultFolderText_.getText().trim();
		if (value.isEmpty()) {
			setErrorMessage(NLS.bind(Messages.PREFERENCE_ERROR_VALUE_NOT_SET,
			                         Messages.PREFERENCE_DEFAULT_FOLDER));
			setValid(false);
			return false;
		}

		// Clearing the message restores the page after a previous error, for example once the
		// folder is filled in again.
		setErrorMessage(null);
		setValid(true);
		return true;
	}

	/****************************************************************
	 * Method:
	 *      <CODE>performDefaults()</CODE>
	 * <p>
	 * 		Event handler for the Restore Defaults button.
	 * <p>
	 ****************************************************************/
	@Override
	protected void performDefaults() {
		// When license information is present, the widgets and values are left untouched. Only the
		// superclass handling runs.
		if (licenseInfo_ == null) {
			// Listeners are detached so that repopulating the widgets does not route every field
			// through handleEvent(). Storing happens once, through the flag set below.
			removeListenerFromWidgets();

			// Populate the values from defaults
			prefValues_ = new HashMap<String, Object>(defaultPrefValues_);

			populateDefaultValues();
			addListenerToWidgets();

			// Save the defaults
			saveToStore_ = true;

			// Validate (to remove eventual error messages)
			validate();
		}

		super.performDefaults();
	}

	/****************************************************************
	 * Method:
	 *      <CODE>performOk()</CODE>
	 * <p>
	 * 		Event handler for the Ok button.
	 * <p>
	 * @return the result of <CODE>super.performOk()</CODE>.
	 ****************************************************************/
	@Override
	public boolean performOk() {
		// The store is written only when at least one recorded change (or a Restore Defaults)
		// happened and no license information blocks the page. On success the flag is cleared so a
		// later OK does not rewrite unchanged values.
		if ((licenseInfo_ == null) && saveToStore_) {
			IWDPreferenceStore.saveValues(prefValues_);
			saveToStore_ = false;
		}

		return super.performOk();
	}

	/****************************************************************
	 * Method:
	 *      <CODE>init(IWorkbench workbench)</CODE>
	 * <p>
	 * 	    Called to initialize this <CODE>IWorkbenchPreferencePage</CODE> using
     * the desktop workbench.
	 * <p>
	 ****************************************************************/
	@Override
	public void init(final IWorkbench workbench) {
		// Not used
	}

}
