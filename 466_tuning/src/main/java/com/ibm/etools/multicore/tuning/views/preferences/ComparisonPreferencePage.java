/*
 * Builds a preference page for comparing hotspot reports: three checkbox field editors choose
 * which kinds of functions are shown, and six plain checkboxes choose which table columns are
 * visible. The field editors follow the usual register, load, loadDefault and store path, while
 * the columns live in one comma-separated string of numeric ids under the comparison columns key.
 * parseColumnsPreference turns that string into checkbox selections through getColumnButton; on
 * OK, collectVisibleColumns and saveColumnPreference turn the selections back into a string. OK is
 * refused while no column is checked.
 */
package com.ibm.etools.multicore.tuning.views.preferences;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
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

/**
 * the preference page for comparison of hotspot reports.
 */
public class ComparisonPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
	public static final String PREFERENCE_PAGE_ID = "com.ibm.etools.multicore.tuning.views.preferences.ComparisonPreferencePage";

	private IPreferenceStore preferenceStore;
	/**
	 * Holds the three checkbox editors registered in createContents, which performDefaults and
	 * performOk loop over.
	 */
	private List<FieldEditor> fieldEditors;

	private BooleanFieldEditor showCommonFieldEditor;
	private BooleanFieldEditor showBaseOnlyFieldEditor;
	private BooleanFieldEditor showSecondOnlyFieldEditor;
	private Text thresholdText;

	private Button nameButton;
	private Button moduleButton;
	private Button cuButton;
	private Button deltaFunctionButton;
	private Button deltaFilterButton;
	private Button deltaSystemButton;
	private Button srcButton;
	/**
	 * Replaced by the result of collectVisibleColumns each time performOk runs.
	 */
	private ArrayList<String> visibleColumns = new ArrayList<String>();

	public ComparisonPreferencePage() {
		super();
		preferenceStore = Activator.getDefault().getPreferenceStore();
		fieldEditors = new ArrayList<FieldEditor>();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		// main composite
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		// 1st group : showing functions
		Group categoryGroup = new Group(container, SWT.NONE);
		categoryGroup.setText(Messages.NL_Comparison_Preference_Functions_Group);
		categoryGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		categoryGroup.setLayout(new GridLayout(1, true));

		Label categoryDescription = new Label(categoryGroup, SWT.NONE);
		categoryDescription.setText(Messages.NL_Comparison_Preference_Functions_Group_Desc);

		Composite checkboxContainer = new Composite(categoryGroup, SWT.NONE);
		// PreferenceInitializer gives each of these three keys a default of true.
		showCommonFieldEditor = new BooleanFieldEditor("com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showcommon", Messages.NL_Compare_Hotspots_Config_Content_Common, SWT.CHECK, checkboxContainer);
		registerFieldEditor(showCommonFieldEditor);
		showSecondOnlyFieldEditor = new BooleanFieldEditor("com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showsecondly", Messages.NL_Compare_Hotspots_Config_Content_SecondOnly, SWT.CHECK, checkboxContainer);
		registerFieldEditor(showSecondOnlyFieldEditor);
		showBaseOnlyFieldEditor = new BooleanFieldEditor("com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showbaseonly", Messages.NL_Compare_Hotspots_Config_Content_BaseOnly, SWT.CHECK, checkboxContainer);
		registerFieldEditor(showBaseOnlyFieldEditor);

		// separating 2 groups
		new Label(container, SWT.NONE);

		// 2nd group : showing selected columns
		Group thresholdGroup = new Group(container, SWT.NONE);
		thresholdGroup.setText(Messages.NL_Comparison_Preference_Column_Group);
		thresholdGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		thresholdGroup.setLayout(new GridLayout());

		nameButton = new Button(thresholdGroup, SWT.CHECK);
		nameButton.setText(Messages.NL_Compare_Hotspots_Table_FunctionName);
		deltaFunctionButton = new Button(thresholdGroup, SWT.CHECK);
		deltaFunctionButton.setText(Messages.NL_Compare_Hotspots_Table_FunctionDelta);
		deltaFilterButton = new Button(thresholdGroup, SWT.CHECK);
		deltaFilterButton.setText(Messages.NL_Compare_Hotspots_Table_FilterDelta);

		srcButton = new Button(thresholdGroup, SWT.CHECK);
		srcButton.setText(Messages.NL_SourceFile);
		cuButton = new Button(thresholdGroup, SWT.CHECK);
		cuButton.setText(Messages.NL_Compare_Hotspots_Table_CU);
		moduleButton = new Button(thresholdGroup, SWT.CHECK);
		moduleButton.setText(Messages.NL_Module);

		// These three checkboxes cannot be changed here, yet their selection is still set from the
		// stored string and still collected on OK.
		nameButton.setEnabled(false);
		deltaFunctionButton.setEnabled(false);
		deltaFilterButton.setEnabled(false);

		// setup columns
		setupColumns();

		return container;
	}

	private void setupColumns() {
		// getString falls back to the default when the user has stored nothing, e.g.
		// "81,84,86,85,831,83" from PreferenceInitializer.
		String visColumns = preferenceStore.getString("com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns");
		parseColumnsPreference(visColumns);
	}

	/**
	 * register field editor to preference store.
	 * 
	 * @param editor
	 */
	private void registerFieldEditor(FieldEditor editor) {
		fieldEditors.add(editor);

		editor.setPage(this);
		editor.setPreferenceStore(preferenceStore);
		// load must follow setPreferenceStore, since it reads from the store just assigned.
		editor.load();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() {
		for (FieldEditor editor : fieldEditors) {
			editor.loadDefault();
		}

		// load default for columns selection
		String visColumns = preferenceStore.getDefaultString("com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns");
		// Only the checkboxes are reset; the stored column string changes when performOk saves.
		parseColumnsPreference(visColumns);

		super.performDefaults();
	}

	private void parseColumnsPreference(String visColumns) {
		// Every entry has to parse as an integer, because getColumnButton converts it with new
		// Integer.
		String[] columns = visColumns.split(",");
		// Starts with every known column id; ids named in the preference are removed below, and
		// what remains gets unchecked. Example: "81,86" checks nameButton and cuButton, leaving
		// 84, 85, 831 and 83 to be cleared.
		ArrayList<String> totalColumns = new ArrayList<String>();
		totalColumns.add(new Integer(81).toString());
		totalColumns.add(new Integer(84).toString());
		totalColumns.add(new Integer(86).toString());
		totalColumns.add(new Integer(85).toString());
		totalColumns.add(new Integer(831).toString());
		totalColumns.add(new Integer(83).toString());

		for (int i = 0; i < columns.length; i++) {
			Button visibleColumnButton = getColumnButton(columns[i]);
			// remove(Object) drops the first equal string only, so a repeated id does no harm: the
			// second removal finds nothing.
			totalColumns.remove(columns[i]);
			if (visibleColumnButton != null) {
				visibleColumnButton.setSelection(true);
			}
		}

		for (int j = 0; j < totalColumns.size(); j++) {
			Button invisibleColumnButton = getColumnButton(totalColumns.get(j));
			if (invisibleColumnButton != null) {
				invisibleColumnButton.setSelection(false);
			}
		}
	}

	private Button getColumnButton(String columnIDStr) {
		Button checkBox = null;
		// The parsed string is auto-unboxed; a non-numeric string throws NumberFormatException
		// here.
		int column_id = new Integer(columnIDStr);
		switch (column_id) {
		case 81:
			checkBox = nameButton;
			break;
		case 831:
			checkBox = deltaFunctionButton;
			break;
		case 83:
			checkBox = deltaFilterButton;
			break;
		case 86:
			checkBox = cuButton;
			break;
		case 85:
			checkBox = srcButton;
			break;
		case 84:
			checkBox = moduleButton;
			break;
		// An id with no button leaves checkBox null, which both callers test before use.
		default:
		}
		return checkBox;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
		visibleColumns = collectVisibleColumns();

		// verify columns
		if (visibleColumns.size() == 0) {
			setErrorMessage(Messages.NL_Error_Comparison_Preference_Invalid_Columns);
			return false;
		}

		// Reached only with at least one checked column, so a saved column string is never empty.
		saveColumnPreference(visibleColumns);

		for (FieldEditor editor : fieldEditors) {
			editor.store();
		}

		return super.performOk();
	}

	private ArrayList<String> collectVisibleColumns() {
		// Ids are added in a fixed order, not the checkbox order: name and module checked gives
		// ["81", "84"].
		ArrayList<String> visibleColumns = new ArrayList<String>(6);
		if (nameButton.getSelection()) {
			visibleColumns.add(new Integer(81).toString());
		}
		if (moduleButton.getSelection()) {
			visibleColumns.add(new Integer(84).toString());
		}
		if (srcButton.getSelection()) {
			visibleColumns.add(new Integer(85).toString());
		}
		if (cuButton.getSelection()) {
			visibleColumns.add(new Integer(86).toString());
		}
		if (deltaFunctionButton.getSelection()) {
			visibleColumns.add(new Integer(831).toString());
		}
		if (deltaFilterButton.getSelection()) {
			visibleColumns.add(new Integer(83).toString());
		}
		return visibleColumns;
	}

	private void saveColumnPreference(ArrayList<String> visibleColumns) {
		// An empty list writes nothing and leaves the stored value as it was.
		if (visibleColumns.size() == 0) {
			return;
		}

		// Comma-joined with no trailing separator, so ["81", "84"] becomes "81,84", the form
		// parseColumnsPreference splits.
		StringBuffer b = new StringBuffer(visibleColumns.get(0));
		for (int i = 1; i < visibleColumns.size(); i++) {
			b.append(",");
			b.append(visibleColumns.get(i));
		}

		preferenceStore.setValue("com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns", b.toString());
	}

}
