package com.ibm.etools.pd.ras.preferences;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.WASAnalyzerSortUI;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The sort tab of the log analyzer preference page: the record sort order, kept by
 * WASAnalyzerSortUI in the given store. Like the filter tab, a helper the base page forwards to.
 */
public class LogAnalyzerSortPrefPage {

	private WASAnalyzerSortUI _options;

	private IPreferenceStore _preferenceStore;

	public LogAnalyzerSortPrefPage(IPreferenceStore preferenceStore) {
		_preferenceStore = preferenceStore;
	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 5;
		composite.setLayout(layout);
		composite.setLayoutData(GridUtil.createFill());

		_options = new WASAnalyzerSortUI();
		_options.createControl(composite);
		_options.initializeValues();
		WorkbenchHelp.setHelp(composite, ContextIds.ACTLOG_PREF_SORT_RECORDS);
		return composite;
	}

	protected void performDefaults() {
		_options.initializeValues();
	}

	public boolean performOk() {
		_options.storeValues(_preferenceStore);
		RASPlugin.getDefault().savePluginPreferences();
		return true;
	}
}
