/*
 * Builds the date and time format tab: two read-only combos whose items come from the RASConstants
 * format lists, preset from the strings stored under LogAnalyzer.DateFormat and
 * LogAnalyzer.TimeFormat. On OK the selected index of each combo is mapped back through the same
 * list to a string, written to the store, and then the plugin preferences are saved. The combos
 * exist only after createContents, which the owning page calls before performDefaults or
 * performOk.
 */
package com.ibm.etools.pd.ras.preferences;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.RASConstants;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.WorkbenchHelp;

public class LogAnalyzerFormatPrefPage{
	private static final String kCBIBMCopyright = "Acme Software Confidential OCO Source Materials 5724-D14 (c) Copyright Acme Software 2002"; //$NON-NLS-1$
	
	private Combo dateFormatCombo;

	private Combo timeFormatCombo;

	private IPreferenceStore _preferenceStore;

	public LogAnalyzerFormatPrefPage(IPreferenceStore preferenceStore) {
		_preferenceStore = preferenceStore;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(GridUtil.createHorizontalFill());

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DESCRIPTION")); //$NON-NLS-1$

		Composite labelsComposite = createComboGroup(composite);
		createFormatComboBoxes(labelsComposite);

		return composite;

	}

	private Composite createComboGroup(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 20;
		layout.verticalSpacing = 10;
		// With two columns, each label and its combo share one row, date first and then time,
		// because children fill the grid in creation order.
		layout.numColumns = 2;

		// combo group
		Composite group = new Composite(parent, SWT.LEFT);
		group.setLayout(layout);
		
		group.setLayoutData(GridUtil.createHorizontalFill());

		return group;
	}

	private void createFormatComboBoxes(Composite parent) {
		Label dateFormatLabel = new Label(parent, SWT.NONE);
		dateFormatLabel.setText(RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE_FORMAT_LABEL")); //$NON-NLS-1$

		dateFormatCombo = new Combo(parent, SWT.READ_ONLY);
		// The items come from the same array that performOk indexes, so a combo index and an array
		// index always name the same format string.
		dateFormatCombo.setItems(RASConstants.LOG_ANALYZER_FORMAT_DATE_LIST);
		dateFormatCombo.setLayoutData(GridUtil.createHorizontalFill());

		Label timeFormatLabel = new Label(parent, SWT.NONE);
		timeFormatLabel.setText(RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_TIME_FORMAT_LABEL")); //$NON-NLS-1$

		timeFormatCombo = new Combo(parent, SWT.READ_ONLY);
		timeFormatCombo.setItems(RASConstants.LOG_ANALYZER_FORMAT_TIME_LIST);
		timeFormatCombo.setLayoutData(GridUtil.createHorizontalFill());

		// indexOf returns -1 when the stored string is not one of the items, and SWT's
		// Combo.select ignores an out-of-range index, which leaves the combo with no selection. If
		// the stored date is the third list entry, indexOf yields 2 and that item is shown.
		int index = dateFormatCombo
				.indexOf(_preferenceStore
						.getString("LogAnalyzer.DateFormat"));
		dateFormatCombo.select(index);

		index = timeFormatCombo
				.indexOf(_preferenceStore
						.getString("LogAnalyzer.TimeFormat"));
		timeFormatCombo.select(index);

		WorkbenchHelp.setHelp(dateFormatCombo, ContextIds.ACTLOG_PREF_FORMAT_DATE);
		WorkbenchHelp.setHelp(timeFormatCombo, ContextIds.ACTLOG_PREF_FORMAT_TIME);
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
		// The defaults are read as int indices and selected directly; a value outside the list's
		// range leaves the current selection unchanged, because select ignores it.
		int index = _preferenceStore
				.getDefaultInt("LogAnalyzer.DateFormat");
		dateFormatCombo.select(index);
		index = _preferenceStore
				.getDefaultInt("LogAnalyzer.TimeFormat");
		timeFormatCombo.select(index);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		// The combo must have a selection here, since the index is used directly on the array:
		// index 2 stores the list's third string.
		int index = dateFormatCombo.getSelectionIndex();
		String value = RASConstants.LOG_ANALYZER_FORMAT_DATE_LIST[index];
		_preferenceStore
				.setValue(
						"LogAnalyzer.DateFormat",
						value);

		index = timeFormatCombo.getSelectionIndex();
		value = RASConstants.LOG_ANALYZER_FORMAT_TIME_LIST[index];
		_preferenceStore
				.setValue(
						"LogAnalyzer.TimeFormat",
						value);

		((Plugin)RASPlugin.getDefault()).savePluginPreferences();
		return true;
	}
}
