/*
 * Builds the MFS message preference page, a single check box for the automatic MFLD generation
 * setting in the plugin preference store. createContents builds the box and loads its stored
 * value. performDefaults resets the box to the store default without saving, and Apply or OK
 * writes it back through storeValues.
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/** 
 * The Preference page for MFS message (MFLD) preferences.
 */
public class MfsMessagePreferencesPage extends PreferencePage implements IWorkbenchPreferencePage {

	//The Page id	
	public final static String PREFERENCE_PAGE_ID = "com.ibm.etools.mfseditor.ui.preferences.messagePage";
 
	/*
	 * UI components
	 */
	private Button automaticallyGenerateMFLD;
		
	/**
	 * Resolved through the overridden doGetPreferenceStore while the page is constructed, so it is
	 * the plugin's store.
	 */
	private IPreferenceStore store = getPreferenceStore();
	
	/**
	 * Looked up once when the class loads.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	
	public MfsMessagePreferencesPage() {
		super();
		setDescription(bundle.getString("MFS_Preferences_Configure_MFLD_Label"));
	}

	public void init(IWorkbench workbench) {
	}


	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		return MfsUiPlugin.getInstance().getPreferenceStore();
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite control = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		control.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
		control.setLayoutData(data);
		
		automaticallyGenerateMFLD = new Button(control, SWT.CHECK);
		automaticallyGenerateMFLD.setText(bundle.getString("MFS_Preferences_Automatically_Generate_MFLD"));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(automaticallyGenerateMFLD, "com.ibm.etools.mfseditor.ui.mfs_prefs_numbers");
		data = new GridData();
		data.horizontalSpan = 1;				
		automaticallyGenerateMFLD.setLayoutData(data);

		// Called last, once the check box exists, to show the stored value.
		initValues();
		
		return control;
	}

	protected void initValues() {
		automaticallyGenerateMFLD.setSelection(store.getBoolean(MfsEditorPreferences.PREF_AUTO_GENERATE_MFLD));
	}
	
	/**
	 * Only the check box is reset; the store keeps its value until Apply or OK.
	 */
	@Override 
	protected void performDefaults() {		
		automaticallyGenerateMFLD.setSelection(store.getDefaultBoolean(MfsEditorPreferences.PREF_AUTO_GENERATE_MFLD));
		super.performDefaults();
	}
	
	/**
	 * Saves and returns true, letting the dialog close.
	 */
	public boolean performOk() {
		storeValues();
		return true;
	}

	protected void performApply() {
		storeValues();
	}

	/**
	 * Writes under the same key that initValues reads and that MfsEditorPreferences copies in its
	 * constructor.
	 */
	protected void storeValues() {
		store.setValue(MfsEditorPreferences.PREF_AUTO_GENERATE_MFLD, automaticallyGenerateMFLD.getSelection());
	} 
	
	//TODO - this method is repeated several times, move to a superclass
	public Label createLabel(Composite parent, String caption) {		
		Label l = new Label(parent, SWT.H_SCROLL);
		l.setText(caption);
		return l;
	}
}
