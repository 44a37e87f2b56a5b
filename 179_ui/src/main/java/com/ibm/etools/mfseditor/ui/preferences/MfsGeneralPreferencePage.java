/*
 * Builds the general MFS editor preference page: three check boxes for showing line numbers and
 * opening the outline and properties views, plus a group of text fields for naming conventions.
 * createContents creates the widgets, and initValues fills them from the plugin preference store.
 * performDefaults resets them to the store's defaults, and storeValues writes them back when the
 * user presses Apply or OK. Between these steps the widgets themselves hold the edited state; the
 * page keeps no separate copy.
 */
package com.ibm.etools.mfseditor.ui.preferences;

import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.internal.help.WorkbenchHelpSystem;

public class MfsGeneralPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	
	//ID to this page
	public final static String PREFERENCE_PAGE_ID = "com.ibm.etools.mfseditor.ui.preferences.generalPage";

	/*
	 * UI components
	 */
	protected Button showLineNumbersButton, 
					 showOutlineButton,
					 showPropertiesButton,
					 showPaletteButton;
		
	protected Text inputNameField;
	protected Text outputNameField;
	protected Text sysmsgNameField;
	protected Text mapNameField;
	protected Text devNameField;

	/**
	 * Set while the page is constructed. PreferencePage.getPreferenceStore asks the overridden
	 * doGetPreferenceStore, so this is the plugin's store, which every later read and write here
	 * uses.
	 */
	private IPreferenceStore store = getPreferenceStore();
	
	/**
	 * Static, so it is looked up once when the class loads, which needs the plugin instance to
	 * exist by then.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	public MfsGeneralPreferencePage() {
		super();
		setDescription(bundle.getString("MFS_Preferences_Configure_General"));
	}

	/**
	 * Nothing to prepare from the workbench; all widget setup happens in createContents.
	 */
	public void init(IWorkbench workbench) {	
	}

	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		return MfsUiPlugin.getInstance().getPreferenceStore();
	}

	@Override
	protected Control createContents(Composite parent) {

		// Outer column for all controls. A default GridLayout has one column, and a margin width
		// of zero keeps the controls flush with the page edges.
		Composite control = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		control.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
		control.setLayoutData(data);
		
		// Each check box gets a help context id so that context help opens its topic.
		showLineNumbersButton = new Button(control, SWT.CHECK);
		showLineNumbersButton.setText(bundle.getString("MFS_Preferences_Show_Line_Numbers"));
		WorkbenchHelpSystem.getInstance().setHelp(showLineNumbersButton, "com.ibm.etools.mfseditor.ui.mfs_prefs_numbers");
		data = new GridData();
		data.horizontalSpan = 1;				
		showLineNumbersButton.setLayoutData(data);
		
		showOutlineButton = new Button(control, SWT.CHECK);
		showOutlineButton.setText(bundle.getString("MFS_Preferences_Open_Outline"));
		WorkbenchHelpSystem.getInstance().setHelp(showOutlineButton, "com.ibm.etools.mfseditor.ui.mfs_prefs_outline");
		data = new GridData();
		data.horizontalSpan = 1;

		showOutlineButton.setLayoutData(data);
		
		showPropertiesButton = new Button(control, SWT.CHECK);
		showPropertiesButton.setText(bundle.getString("MFS_Preferences_Open_Properties"));
		WorkbenchHelpSystem.getInstance().setHelp(showPropertiesButton, "com.ibm.etools.mfseditor.ui.mfs_prefs_properties");
		data = new GridData();
		data.horizontalSpan = 1;						
		showPropertiesButton.setLayoutData(data);
		
		// Two-column grid: each row is a caption label followed by its text field.
		Group namingConventionInfo = new Group(control, SWT.NONE);
		namingConventionInfo.setText(bundle.getString("MFS_Preferences_Naming_Conventions"));
		layout = new GridLayout(2, false);
		namingConventionInfo.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		namingConventionInfo.setLayoutData(data);
		
		createLabel(namingConventionInfo, bundle.getString("MFS_Preferences_Maps"));
		// Single-line bordered field, stretched across the second column and indented 20 pixels
		// from its label.
		mapNameField = new Text(namingConventionInfo, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		mapNameField.setLayoutData(data);
		
		createLabel(namingConventionInfo, bundle.getString("MFS_Preferences_Dev"));
		devNameField = new Text(namingConventionInfo, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		devNameField.setLayoutData(data);
		WorkbenchHelpSystem.getInstance().setHelp(devNameField, "com.ibm.etools.mfseditor.ui.mfs_prefs_devices");
		
		createLabel(namingConventionInfo, bundle.getString("MFS_Preferences_Input_Fields"));
		inputNameField = new Text(namingConventionInfo, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		inputNameField.setLayoutData(data);
		WorkbenchHelpSystem.getInstance().setHelp(inputNameField, "com.ibm.etools.mfseditor.ui.mfs_prefs_input");
		
		// The caption is built from two bundle strings joined by a space.
		createLabel(namingConventionInfo, bundle.getString("MFS_PROPERTIES_OUTPUT") + " " + bundle.getString("_UI_MFSDeviceField_type"));
		outputNameField = new Text(namingConventionInfo, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		outputNameField.setLayoutData(data);
		WorkbenchHelpSystem.getInstance().setHelp(outputNameField, "com.ibm.etools.mfseditor.ui.mfs_prefs_input");

		createLabel(namingConventionInfo, bundle.getString("_UI_MFSDevice_systemMessage_feature"));
		sysmsgNameField = new Text(namingConventionInfo, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		sysmsgNameField.setLayoutData(data);
		WorkbenchHelpSystem.getInstance().setHelp(sysmsgNameField, "com.ibm.etools.mfseditor.ui.mfs_prefs_input");

		// Must run after every widget above exists, since initValues dereferences each field.
		initValues();
		
		return control;
	}
	
	/**
	 * Writes the widgets to the store and returns true so the dialog may close; no value is
	 * checked first.
	 */
	@Override
	public boolean performOk() {

		storeValues();

		return true;
	}

	/**
	 * Same write as OK, but the page stays open.
	 */
	@Override
	protected void performApply() {

		storeValues();
	}
		

	/**
	 * Copies the current stored values into the widgets; called from createContents.
	 */
	protected void initValues() {
		showLineNumbersButton.setSelection(store.getBoolean(MfsEditorPreferences.PREF_SHOW_LINE_NUMBERS));
		showOutlineButton.setSelection(store.getBoolean(MfsEditorPreferences.PREF_OPEN_OUTLINE));
		showPropertiesButton.setSelection(store.getBoolean(MfsEditorPreferences.PREF_OPEN_PROPERTIES));	
		inputNameField.setText(store.getString(MfsEditorPreferences.PREF_INPUT_NAME));	
		outputNameField.setText(store.getString(MfsEditorPreferences.PREF_OUTPUT_NAME));	
		sysmsgNameField.setText(store.getString(MfsEditorPreferences.PREF_SYSMSG_NAME));		
		mapNameField.setText(store.getString(MfsEditorPreferences.PREF_MAP_NAME));		
		devNameField.setText(store.getString(MfsEditorPreferences.PREF_DEV_NAME));		
	}
	
	/**
	 * Only the widgets change here, each taking the store's default for its key. Nothing reaches
	 * the store until Apply or OK calls storeValues.
	 */
	@Override
	protected void performDefaults() {
		
		showLineNumbersButton.setSelection(store.getDefaultBoolean(MfsEditorPreferences.PREF_SHOW_LINE_NUMBERS));
		showOutlineButton.setSelection(store.getDefaultBoolean(MfsEditorPreferences.PREF_OPEN_OUTLINE));
		showPropertiesButton.setSelection(store.getDefaultBoolean(MfsEditorPreferences.PREF_OPEN_PROPERTIES));		
		inputNameField.setText(store.getDefaultString(MfsEditorPreferences.PREF_INPUT_NAME));
		outputNameField.setText(store.getDefaultString(MfsEditorPreferences.PREF_OUTPUT_NAME));
		sysmsgNameField.setText(store.getDefaultString(MfsEditorPreferences.PREF_SYSMSG_NAME));		
		mapNameField.setText(store.getDefaultString(MfsEditorPreferences.PREF_MAP_NAME));		
		devNameField.setText(store.getDefaultString(MfsEditorPreferences.PREF_DEV_NAME));		
		
		// Lets the base page finish its own defaults handling after the widgets are reset.
		super.performDefaults();
	}
	
	/**
	 * One setValue per widget, using the same keys that initValues reads, so a stored value shows
	 * up again the next time the page is opened.
	 */
	protected void storeValues() {
		store.setValue(MfsEditorPreferences.PREF_SHOW_LINE_NUMBERS, showLineNumbersButton.getSelection());
		store.setValue(MfsEditorPreferences.PREF_OPEN_OUTLINE, showOutlineButton.getSelection());
		store.setValue(MfsEditorPreferences.PREF_OPEN_PROPERTIES, showPropertiesButton.getSelection());
		store.setValue(MfsEditorPreferences.PREF_INPUT_NAME, inputNameField.getText());
		store.setValue(MfsEditorPreferences.PREF_OUTPUT_NAME, outputNameField.getText());
		store.setValue(MfsEditorPreferences.PREF_SYSMSG_NAME, sysmsgNameField.getText());
		store.setValue(MfsEditorPreferences.PREF_MAP_NAME, mapNameField.getText());
		store.setValue(MfsEditorPreferences.PREF_DEV_NAME, devNameField.getText());
	}

	/**
	 * Creates a plain caption label and returns it.
	 */
	public Label createLabel(Composite parent, String caption) {
		
		Label l = new Label(parent, SWT.H_SCROLL);
		l.setText(caption);
		
		return l;
	}
}
