/*
 * Builds the filter tab shown inside the log analyzer preference page and hands all filter widgets
 * to a WASAnalyzerFilterUI placed in a one-column composite. The store passed in by the owning
 * page is where the filter settings are written on OK, after which the plugin preferences are
 * saved. The methods mirror a preference page, but the class is a plain object driven by
 * LogAnalyzerBasePrefPage.
 */
package com.ibm.etools.pd.ras.preferences;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.WASAnalyzerFilterUI;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class LogAnalyzerFilterPrefPage  {
	
	
	/**
	 * Created in createContents, so performDefaults and performOk need that call to have run
	 * first.
	 */
	private WASAnalyzerFilterUI _options;
	
	private IPreferenceStore _preferenceStore;
	
	public LogAnalyzerFilterPrefPage(IPreferenceStore preferenceStore){
		_preferenceStore = preferenceStore;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 5;
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(GridUtil.createFill());

		_options = new WASAnalyzerFilterUI();
		_options.createControl(composite);

		initializeValues();
		WorkbenchHelp.setHelp(composite, ContextIds.ACTLOG_PREF_FILTER_PROPERTIES);
		
		return composite;
	}
	
	
	protected IPreferenceStore doGetPreferenceStore() {
		return ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
	
	private void initializeDefaults() {
		((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore();
		_options.initializeValues();
	}

	private void initializeValues() {
		((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore();
		_options.initializeValues();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {

		initializeDefaults();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {

		// Values go into the store before savePluginPreferences, so the save includes the new
		// filter settings when the store is the plugin's own, as the base page passes.
		storeValues();

		((Plugin)RASPlugin.getDefault()).savePluginPreferences();

		// Always true; nothing here can stop the dialog from closing.
		return true;
	}

	private void storeValues() {
		_options.storeValues(_preferenceStore);
	}

}
