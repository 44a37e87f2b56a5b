/*
 * Shows and stores how the XSD importer should treat eight schema constructs, each as an integer
 * choice of 0 (modify) or 1 (reject) kept in the plugin's preference store. The page builds a
 * two-column grid of label and read-only combo rows, and fills the combos from the store through
 * initializeValues. It writes the combo indices back through the static setters on OK or Apply.
 * Those static getters and setters, plus getPreferencesMap, read the same store without a page
 * instance, so importer code can query the settings directly. initializePreferences registers the
 * defaults that the setters and performDefaults compare against.
 */
package com.ibm.etools.msg.importer.preferences;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Preference page for the importer that works on the plugin's shared preference store, with static
 * accessors usable without creating the page.
 */
public class XSD21ImporterPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - "
			+ //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Preference store keys, one per schema construct; each maps to an int that is used as a combo
	 * index.
	 */
	public static final String UI_IMPORT_SETTING_PREF = "UI_IMPORT_SETTING_PREF"; //$NON-NLS-1$
	public static final String UI_REDEFINE_SETTING_PREF = "UI_REDEFINE_SETTING_PREF"; //$NON-NLS-1$
	public static final String UI_LIST_SETTING_PREF = "UI_LIST_SETTING_PREF"; //$NON-NLS-1$
	public static final String UI_UNION_SETTING_PREF = "UI_UNION_SETTING_PREF"; //$NON-NLS-1$
	public static final String UI_ABSTRACT_CT_SETTING_PREF = "UI_ABSTRACT_CT_SETTING_PREF"; //$NON-NLS-1$
	public static final String UI_ABSTRACT_ELEMENT_SETTING_PREF = "UI_ABSTRACT_ELEMENT_SETTING_PREF"; //$NON-NLS-1$
	public static final String UI_SUBSTITUTION_GROUP_SETTING_PREF = "UI_SUBSTITUTION_GROUP_SETTING_PREF"; //$NON-NLS-1$
	public static final String UI_RECURSION_SETTING_PREF = "UI_RECURSION_SETTING_PREF"; //$NON-NLS-1$

	/**
	 * Setting values that match the combo item order built in createCombo: index 0 is the Modify
	 * label and index 1 the Reject label.
	 */
	public static final int MODIFY = 0;
	public static final int REJECT = 1;

	/**
	 * Combos created in createContents; they are null until the page's controls exist, so
	 * performDefaults, performOk and initializeValues must not run before that.
	 */
	private Combo fImport;
	private Combo fRedefine;
	private Combo fList;
	private Combo fUnion;
	private Combo fAbstractComplexType;
	private Combo fAbstractElement;
	private Combo fSubstitutionGroup;
	private Combo fRecursion;

	/**
	 * Binds the page to the plugin's preference store, so getPreferenceStore() in instance methods
	 * reads the same store the static accessors use.
	 */
	public XSD21ImporterPreferencePage() {
		setPreferenceStore(((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore());
	}

	/**
	 * Builds the page as two equal-width columns, where each combo row puts its label in the left
	 * cell and its combo in the right.
	 */
	protected Control createContents(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, true);
		panel.setLayout(layout);

		// The description label spans both columns, so it fills a whole row by itself.
		createLabel(panel, GenMsgDefinitionPlugin.getMSGString("MSGModel.Preferences.XSD21Import.Desc"), SWT.NONE); //$NON-NLS-1$

		// An empty label that also spans both columns, giving a blank row between the description
		// and the first combo.
		createLabel(panel, "", SWT.NONE); //$NON-NLS-1$

		// Six combo rows are built here, each with the same two items, so every stored value has
		// to be 0 or 1 to be selectable.
		fImport = createCombo(panel, GenMsgDefinitionPlugin.getMSGString("MSGModel.Preferences.Import.Label")); //$NON-NLS-1$
		fRedefine = createCombo(panel, GenMsgDefinitionPlugin.getMSGString("MSGModel.Preferences.Redefine.Label")); //$NON-NLS-1$
		fList = createCombo(panel, GenMsgDefinitionPlugin.getMSGString("MSGModel.Preferences.List.Label")); //$NON-NLS-1$
		fUnion = createCombo(panel, GenMsgDefinitionPlugin.getMSGString("MSGModel.Preferences.Union.Label")); //$NON-NLS-1$
		fAbstractComplexType = createCombo(panel, GenMsgDefinitionPlugin
				.getMSGString("MSGModel.Preferences.AbstractComplexTypes.Label")); //$NON-NLS-1$
		fAbstractElement = createCombo(panel, GenMsgDefinitionPlugin
				.getMSGString("MSGModel.Preferences.AbstractElement.Label")); //$NON-NLS-1$

		// Runs only after all combos exist, because initializeValues dereferences each of them.
		initializeValues();

		return panel;
	}

	/**
	 * Adds a label spanning both grid columns; returned so callers can adjust it further.
	 */
	public static Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		if (text != null) {
			label.setText(text);
		} else {
			// A null text still yields a hidden label holding "." so the row keeps its space in
			// the grid.
			label.setText("."); //$NON-NLS-1$
			label.setVisible(false);
		}
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		data.verticalAlignment = GridData.FILL_BOTH;
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Adds a label in one cell and a read-only combo in the next, so each call fills exactly one
	 * row of the two-column panel.
	 */
	public static Combo createCombo(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);

		// READ_ONLY lets the user pick only from the listed items, so the selection index is
		// always -1, 0 or 1.
		Combo combo = new Combo(parent, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		combo.setLayoutData(data);

		// Item order defines the stored values: choosing the first item stores MODIFY (0), the
		// second REJECT (1).
		String[] items = new String[] {
				GenMsgDefinitionPlugin.getMSGString("MSGModel.Preferences.Modify.Label"), //$NON-NLS-1$
				GenMsgDefinitionPlugin.getMSGString("MSGModel.Preferences.Reject.Label") };//$NON-NLS-1$

		combo.setItems(items);
		return combo;
	}

	/**
	 * Nothing to set up from the workbench; the store is already assigned in the constructor.
	 */
	public void init(IWorkbench workbench) {

	}

	/**
	 * Registers a default of 0 (MODIFY) for all eight keys; the setters compare against these
	 * defaults, so this must run before settings are saved.
	 */
	public static void initializePreferences() {
		IPreferenceStore preferenceStore = ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore();
		preferenceStore.setDefault(UI_IMPORT_SETTING_PREF, 0); // Default to Modify
		preferenceStore.setDefault(UI_REDEFINE_SETTING_PREF, 0); // Default to Modify
		preferenceStore.setDefault(UI_LIST_SETTING_PREF, 0); // Default to Modify
		preferenceStore.setDefault(UI_UNION_SETTING_PREF, 0); // Default to Modify
		preferenceStore.setDefault(UI_ABSTRACT_CT_SETTING_PREF, 0); // Default to Modify
		preferenceStore.setDefault(UI_ABSTRACT_ELEMENT_SETTING_PREF, 0); // Default to Modify
		preferenceStore.setDefault(UI_SUBSTITUTION_GROUP_SETTING_PREF, 0); // Default to modify
		preferenceStore.setDefault(UI_RECURSION_SETTING_PREF, 0); // Default to modify
	}

	/**
	 * Moves the six combos to the registered defaults without writing to the store; the values are
	 * saved only by a later OK or Apply.
	 */
	protected void performDefaults() {
		fImport.select(getPreferenceStore().getDefaultInt(UI_IMPORT_SETTING_PREF));
		fRedefine.select(getPreferenceStore().getDefaultInt(UI_REDEFINE_SETTING_PREF));
		fList.select(getPreferenceStore().getDefaultInt(UI_LIST_SETTING_PREF));
		fUnion.select(getPreferenceStore().getDefaultInt(UI_UNION_SETTING_PREF));
		fAbstractComplexType.select(getPreferenceStore().getDefaultInt(UI_ABSTRACT_CT_SETTING_PREF));
		fAbstractElement.select(getPreferenceStore().getDefaultInt(UI_ABSTRACT_ELEMENT_SETTING_PREF));
	}

	/**
	 * Copies each combo's selection into the store through the static setters, skipping any combo
	 * with no selection (index -1) so the stored value is left unchanged.
	 */
	public boolean performOk() {
		if (fImport.getSelectionIndex() != -1) {
			setImportSetting(fImport.getSelectionIndex());
		}
		if (fRedefine.getSelectionIndex() != -1) {
			setRedefineSetting(fRedefine.getSelectionIndex());
		}
		if (fList.getSelectionIndex() != -1) {
			setListSetting(fList.getSelectionIndex());
		}
		if (fUnion.getSelectionIndex() != -1) {
			setUnionSetting(fUnion.getSelectionIndex());
		}
		if (fAbstractComplexType.getSelectionIndex() != -1) {
			setAbstractComplexTypeSetting(fAbstractComplexType.getSelectionIndex());
		}
		if (fAbstractElement.getSelectionIndex() != -1) {
			setAbstractElementSetting(fAbstractElement.getSelectionIndex());
		}
		// Returning true lets the preference dialog close.
		return true;
	}

	// /////////////////////////////////////
	//
	// get and set preference settting
	//
	// /////////////////////////////////////

	public static int getImportSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(UI_IMPORT_SETTING_PREF);
	}

	/**
	 * Stores a setting, except that a value equal to the default resets the key instead, so only
	 * non-default values are kept. With default 0: setting 0 calls setToDefault and
	 * getImportSetting then returns 0 from the default; setting 1 stores 1.
	 */
	public static void setImportSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_IMPORT_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(UI_IMPORT_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(UI_IMPORT_SETTING_PREF,
					setting);
		}
	}

	/**
	 * Returns the stored redefine setting, or its default when none is stored.
	 */
	public static int getRedefineSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(UI_REDEFINE_SETTING_PREF);
	}

	/**
	 * Same default-or-store rule as setImportSetting, for the redefine key.
	 */
	public static void setRedefineSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_REDEFINE_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(
					UI_REDEFINE_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(UI_REDEFINE_SETTING_PREF,
					setting);
		}
	}

	public static int getListSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(UI_LIST_SETTING_PREF);
	}

	/**
	 * Same default-or-store rule as setImportSetting, for the list key.
	 */
	public static void setListSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_LIST_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(UI_LIST_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(UI_LIST_SETTING_PREF,
					setting);
		}
	}

	public static int getUnionSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(UI_UNION_SETTING_PREF);
	}

	/**
	 * Same default-or-store rule as setImportSetting, for the union key.
	 */
	public static void setUnionSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_UNION_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(UI_UNION_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(UI_UNION_SETTING_PREF,
					setting);
		}
	}

	public static int getAbstractComplexTypeSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(
				UI_ABSTRACT_CT_SETTING_PREF);
	}

	/**
	 * Same default-or-store rule as setImportSetting, for the abstract complex type key.
	 */
	public static void setAbstractComplexTypeSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_ABSTRACT_CT_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(
					UI_ABSTRACT_CT_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(
					UI_ABSTRACT_CT_SETTING_PREF, setting);
		}
	}

	public static int getAbstractElementSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(
				UI_ABSTRACT_ELEMENT_SETTING_PREF);
	}

	/**
	 * Same default-or-store rule as setImportSetting, for the abstract element key.
	 */
	public static void setAbstractElementSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_ABSTRACT_ELEMENT_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(
					UI_ABSTRACT_ELEMENT_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(
					UI_ABSTRACT_ELEMENT_SETTING_PREF, setting);
		}
	}

	public static int getSubstitutionGroupSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(
				UI_SUBSTITUTION_GROUP_SETTING_PREF);
	}

	/**
	 * Same default-or-store rule, for the substitution group key; this key has no combo on the
	 * page, so it changes only when code calls this setter.
	 */
	public static void setSubstitutionGroupSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_SUBSTITUTION_GROUP_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(
					UI_SUBSTITUTION_GROUP_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(
					UI_SUBSTITUTION_GROUP_SETTING_PREF, setting);
		}
	}

	public static int getRecursionSetting() {
		return ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getInt(UI_RECURSION_SETTING_PREF);
	}

	/**
	 * Same default-or-store rule, for the recursion key; like the substitution group key it is set
	 * only through this static method.
	 */
	public static void setRecursionSetting(int setting) {
		if (setting == ((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().getDefaultInt(
				UI_RECURSION_SETTING_PREF)) {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setToDefault(
					UI_RECURSION_SETTING_PREF);
		} else {
			((AbstractUIPlugin) GenMsgDefinitionPlugin.getPlugin()).getPreferenceStore().setValue(
					UI_RECURSION_SETTING_PREF, setting);
		}
	}

	/**
	 * Reloads the combos from the store when the user leaves the page, dropping any selection that
	 * was not applied, so the page shows saved values on return.
	 */
	public boolean okToLeave() {
		initializeValues();
		return super.okToLeave();
	}

	/**
	 * Saves the selections first, then lets the base class finish the apply.
	 */
	protected void performApply() {
		performOk();
		super.performApply();
	}

	/**
	 * Selects each combo by its stored index; an index outside 0..1 is ignored by SWT's
	 * Combo.select, leaving that combo's selection as it was.
	 */
	protected void initializeValues() {
		fImport.select(getPreferenceStore().getInt(UI_IMPORT_SETTING_PREF));
		fRedefine.select(getPreferenceStore().getInt(UI_REDEFINE_SETTING_PREF));
		fList.select(getPreferenceStore().getInt(UI_LIST_SETTING_PREF));
		fUnion.select(getPreferenceStore().getInt(UI_UNION_SETTING_PREF));
		fAbstractComplexType.select(getPreferenceStore().getInt(UI_ABSTRACT_CT_SETTING_PREF));
		fAbstractElement.select(getPreferenceStore().getInt(UI_ABSTRACT_ELEMENT_SETTING_PREF));
	}

	/**
	 * Snapshot of all eight settings keyed by their preference names, with each value boxed as an
	 * Integer; it includes the two keys the page does not display. Later store changes do not
	 * affect a map already returned.
	 */
	public static Map getPreferencesMap() {
		Map map = new HashMap();

		map.put(UI_IMPORT_SETTING_PREF, new Integer(getImportSetting()));
		map.put(UI_REDEFINE_SETTING_PREF, new Integer(getRedefineSetting()));
		map.put(UI_LIST_SETTING_PREF, new Integer(getListSetting()));
		map.put(UI_UNION_SETTING_PREF, new Integer(getUnionSetting()));
		map.put(UI_ABSTRACT_CT_SETTING_PREF, new Integer(getAbstractComplexTypeSetting()));
		map.put(UI_ABSTRACT_ELEMENT_SETTING_PREF, new Integer(getAbstractElementSetting()));
		map.put(UI_SUBSTITUTION_GROUP_SETTING_PREF, new Integer(getSubstitutionGroupSetting()));
		map.put(UI_RECURSION_SETTING_PREF, new Integer(getRecursionSetting()));

		return map;
	}
}
