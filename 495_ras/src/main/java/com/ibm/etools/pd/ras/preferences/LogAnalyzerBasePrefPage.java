/*
 * Builds one preference page that hosts the date/time format, sort and filter settings as three
 * tabs. Each tab's controls are created by a helper object bound to the plugin's preference store.
 * The constructor sets that store before createContents runs, because createContents hands
 * getPreferenceStore() to each helper. performDefaults and performOk only pass the call on to the
 * three helpers, which are created in createContents, so those calls rely on the contents having
 * been built first.
 */
package com.ibm.etools.pd.ras.preferences;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.util.GridUtil;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class LogAnalyzerBasePrefPage extends PreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Set only in createContents; until that runs, all three helper fields are null.
	 */
	private LogAnalyzerFormatPrefPage _format;

	private LogAnalyzerSortPrefPage _sort;

	private LogAnalyzerFilterPrefPage _filter;
	
	private static final String kCBIBMCopyright = "Acme Software Confidential OCO Source Materials 5724-D14 (c) Copyright Acme Software 2002"; //$NON-NLS-1$
	
	public LogAnalyzerBasePrefPage() {
		super();
		setPreferenceStore(((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = GridUtil.createFill();
		// heightHint is a preferred height in pixels for the grid layout; the tab folder below
		// asks for 350.
		gridData.heightHint = 100;
		composite.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.marginHeight = 5;
		layout.numColumns = 1;
		composite.setLayout(layout);

		// Creates the tab folder
		TabFolder tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayout(new GridLayout());
		gridData = GridUtil.createFill();
		gridData.heightHint = 350;
		tabFolder.setLayoutData(gridData);

		TabItem tabItem;
		tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE"));
		tabItem.setImage(RASPluginImages.getImage("datetime_obj.gif"));
		// Each tab repeats the same steps: create the TabItem, give it a label and icon, let the
		// helper build its controls with the tab folder as parent, then hand that control to the
		// item. An SWT TabItem accepts only a control whose parent is its folder.
		_format = new LogAnalyzerFormatPrefPage(getPreferenceStore());
		Control control = _format.createContents(tabFolder);
		tabItem.setControl(control);

		tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(RASPlugin.getResourceString("LOG_ANALYZER_SORT_PREF_PAGE"));
		tabItem.setImage(RASPluginImages.getImage("sortrecords_co.gif"));
		_sort = new LogAnalyzerSortPrefPage(getPreferenceStore());
		control = _sort.createContents(tabFolder);
		tabItem.setControl(control);

		tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(RASPlugin.getResourceString("LOG_ANALYZER_FILTER_PREF_PAGE"));
		tabItem.setImage(RASPluginImages.getImage("filter_ps.gif"));
		_filter = new LogAnalyzerFilterPrefPage(getPreferenceStore());
		control = _filter.createContents(tabFolder);
		tabItem.setControl(control);
		
		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {

		// The base page's own default handling runs first, then each tab resets its own widgets.
		super.performDefaults();

		_format.performDefaults();
		_sort.performDefaults();
		_filter.performDefaults();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		_format.performOk();
		_sort.performOk();
		_filter.performOk();

		// Returns true whatever the helpers return, so the preference dialog is allowed to close.
		return true;
	}

}
