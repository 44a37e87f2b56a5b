/*
 * Preference page with one check box deciding whether the msgmap conversion allows ESQL with
 * reference parameters, plus a note under it. createContents builds the controls and then loads
 * the stored value, performDefaults resets only the check box to the default, and performOk writes
 * the selection to the plug-in's preference store.
 */
package com.ibm.etools.mft.map.msgmap.preference;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPlugin;
import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;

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

/**
 *  Preference page for message map to map .msgmap conversion, to capture specific user preferences    
 */
public class MsgMap2MapConvertPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Created in createOptions; performDefaults and initializeValues dereference it, so they work
	 * only after createContents has run.
	 */
	private Button allowESQLwithRefParam = null;

	public void init(IWorkbench workbench) {
	}

	protected void performDefaults() {
		// Only the check box changes here; the store keeps its old value until performOk.
		allowESQLwithRefParam.setSelection(MsgMap2MapConvertPreferences.preferenceDefaultAllowEsqlWithRefParam);
	}
	
	protected void initializeValues() {
		// Reads through MsgMap2MapConvertPreferences, which uses the same plug-in store that
		// doGetPreferenceStore returns.
		allowESQLwithRefParam.setSelection(MsgMap2MapConvertPreferences.allowEsqlWithRefParam());
	}

	@Override
	public boolean performOk() {
		String key = MsgMap2MapConvertPreferences.PREF_STORE_ALLOW_ESQL_WITH_REF_PARAM;
		IPreferenceStore store = getPreferenceStore();
		boolean currentValue = store.getBoolean(key);
		boolean newValue = allowESQLwithRefParam.getSelection();
		if (currentValue != newValue) { //if it's the same, don't bother setting it again.
			store.setValue(key, newValue);
		}
		return super.performOk();
	}


	@Override
	protected Control createContents(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		contents.setLayout(layout);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		createOptions(contents);
		
		// Must follow createOptions, because it sets the selection on the button created there.
		initializeValues();
		
		return contents;
	}
	
	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		return MsgmapConverterPlugin.getInstance().getPreferenceStore();
	}

	protected void createOptions(Composite parent) { 
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout(1, false));
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// SWT.CHECK makes this a toggle whose getSelection value is saved as the boolean
		// preference.
		allowESQLwithRefParam = new Button(contents, SWT.CHECK);
		allowESQLwithRefParam.setText(MsgmapConverterPluginMessages.Preference_allowEsqlWithReferenceParameter);
		allowESQLwithRefParam.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		//add note under checkbox
		Label note = new Label(contents, SWT.NONE); 
		note.setText(MsgmapConverterPluginMessages.Preference_allowEsqlWithReferenceParameter_Note);
	}
	
}
