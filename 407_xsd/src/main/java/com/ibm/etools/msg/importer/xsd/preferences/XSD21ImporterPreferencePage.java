/*
 * Builds an Eclipse preference page where each XML Schema import setting is chosen from a
 * read-only combo, and offers static accessors for the same settings backed by the plugin's
 * preference store. Each setting is stored as an int that is also the combo item index: MODIFY,
 * REJECT or ACCEPT. createContents builds the combos and loads them from the store; OK and Apply
 * write the selections back through the static setters; leaving the page reloads the combos from
 * the store. initializePreferences registers the defaults that the setters and performDefaults
 * compare against. getPreferencesMap gathers all eight stored values for callers outside the page.
 */
package com.ibm.etools.msg.importer.xsd.preferences;

import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.importer.xsd.XsdPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class XSD21ImporterPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	public static final String		copyright				= "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	// Preference store keys
	public final static String	UI_IMPORT_SETTING_PREF			= "UI_IMPORT_SETTING_PREF";
	public final static String	UI_REDEFINE_SETTING_PREF		= "UI_REDEFINE_SETTING_PREF";
	public final static String	UI_LIST_SETTING_PREF			= "UI_LIST_SETTING_PREF";
	public final static String	UI_UNION_SETTING_PREF			= "UI_UNION_SETTING_PREF";
	public final static String	UI_ABSTRACT_CT_SETTING_PREF		= "UI_ABSTRACT_CT_SETTING_PREF";
	public final static String	UI_ABSTRACT_ELEMENT_SETTING_PREF		= "UI_ABSTRACT_ELEMENT_SETTING_PREF";
	public final static String	UI_SUBSTITUTION_GROUP_SETTING_PREF		= "UI_SUBSTITUTION_GROUP_SETTING_PREF";	
	public final static String	UI_RECURSION_SETTING_PREF		= "UI_RECURSION_SETTING_PREF";
	
	/**
	 * Stored setting values, which double as combo indexes because createCombo adds the option
	 * strings in this same order (modify, reject, accept).
	 */
	public static final int MODIFY			= 0;
	public static final int REJECT			= 1;
	public static final int ACCEPT			= 2;
	/**
	 * Combo fields are null until createContents runs, so performDefaults, performOk and
	 * initializeValues depend on the page contents having been created first.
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
	 * Create a new XSD 2.1 importer preference page
	 */
	public XSD21ImporterPreferencePage() {
		super();
		// Binding the page to the plugin store means getPreferenceStore() and the static get/set
		// methods read and write the same values.
		setPreferenceStore(XsdPlugin.getPlugin().getPreferenceStore());
	}

	/**
	 * Create the page contents
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Two equal-width columns: each createCombo call fills one row with a label on the left
		// and its combo on the right, while createLabel spans both columns.
		GridLayout layout = new GridLayout(2, true);
		composite.setLayout(layout);
		createLabel(composite, NLS.bind(XSDDefinitionConstants.UI_XMLSCHEMA21IMPORT_DESC, null), SWT.NONE);
		// An empty string, not null, so the label stays visible but blank and takes a full row of
		// space.
		createLabel(composite,"", SWT.NONE);  // spacer
		fImport = createCombo(composite, NLS.bind(XSDDefinitionConstants.UI_IMPORT_SETTING, null));
		fRedefine = createCombo(composite, NLS.bind(XSDDefinitionConstants.UI_REDEFINE_SETTING, null));
		fList = createCombo(composite, NLS.bind(XSDDefinitionConstants.UI_LIST_SETTING, null));
		fUnion = createCombo(composite, NLS.bind(XSDDefinitionConstants.UI_UNION_SETTING, null));
		fAbstractComplexType = createCombo(composite, NLS.bind(XSDDefinitionConstants.UI_ABSTRACT_CT_SETTING, null));
		fAbstractElement = createCombo(composite, NLS.bind(XSDDefinitionConstants.UI_ABSTRACT_ELEMENT_SETTING, null));
		// Combos must exist before their selections can be loaded from the store.
		initializeValues();
		return composite;
	}
	
	public static Label createLabel(Composite parent, final String labelString, int swtStyle) {
		Label label = new Label(parent, swtStyle);
		// With null text the label gets "." and is hidden, so it still takes up a grid row without
		// showing anything.
		if (labelString != null)
			label.setText(labelString);
		else {
			label.setText(".");
			label.setVisible(false);
		}
		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		// Spans both columns of the two-column grid, so the label takes a whole row instead of
		// pairing with a combo.
		layoutData.horizontalSpan = 2;
		layoutData.verticalAlignment = GridData.FILL_BOTH;
		label.setLayoutData(layoutData);
		return label;
	}


	public static Combo createCombo(Composite parent, final String labelString) {
		// The label is created before the combo so that it lands in the left column and the combo
		// in the right.
		Label label = new Label(parent,SWT.NONE);
		label.setText(labelString);
		Combo combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		combo.setLayoutData(gridData);
		
		String[] options = new String[]{NLS.bind(XSDDefinitionConstants.UI_COMBO_OPTION_MODIFY, null), 
		                   NLS.bind(XSDDefinitionConstants.UI_COMBO_OPTION_REJECT, null) , 
		                   NLS.bind(XSDDefinitionConstants.UI_COMBO_OPTION_ACCEPT, null)};	
		String[] importOptions = new String[]{NLS.bind(XSDDefinitionConstants.UI_COMBO_OPTION_MODIFY, null), 
		                   NLS.bind(XSDDefinitionConstants.UI_COMBO_OPTION_REJECT, null)};
		// The import setting offers no "accept" option
		if (labelString.equals(NLS.bind(XSDDefinitionConstants.UI_IMPORT_SETTING, null))){
		    combo.setItems(importOptions);
		} else {
		    combo.setItems(options);
		}
		return combo;
	}

	/**
	 * Init the workbench
	 */
	public void init(IWorkbench workbench) {
	}

	// Add sensible defaults for the preference values (as the 
	// fields are initialized from the preference settings).
	public static void initializePreferences() {
	    IPreferenceStore store = XsdPlugin.getPlugin().getPreferenceStore();
		// Use IPreferenceStore setDefault methods to initialize each
		// preference.
		store.setDefault(UI_IMPORT_SETTING_PREF, MODIFY);
		store.setDefault(UI_REDEFINE_SETTING_PREF, MODIFY);
		store.setDefault(UI_LIST_SETTING_PREF, MODIFY);
		store.setDefault(UI_UNION_SETTING_PREF, MODIFY);
		store.setDefault(UI_ABSTRACT_CT_SETTING_PREF, MODIFY);
		store.setDefault(UI_ABSTRACT_ELEMENT_SETTING_PREF, MODIFY);
		store.setDefault(UI_SUBSTITUTION_GROUP_SETTING_PREF, MODIFY);
		store.setDefault(UI_RECURSION_SETTING_PREF, MODIFY);
	}	
	
	
    /*
     * @see PreferencePage#performDefaults()
     */
    protected void performDefaults() {
        // Only changes the combo selections to the store defaults; nothing is saved until
        // performOk runs on OK or Apply.
        fImport.select(getPreferenceStore().getDefaultInt(UI_IMPORT_SETTING_PREF));
        fRedefine.select(getPreferenceStore().getDefaultInt(UI_REDEFINE_SETTING_PREF));
        fList.select(getPreferenceStore().getDefaultInt(UI_LIST_SETTING_PREF));
        fUnion.select(getPreferenceStore().getDefaultInt(UI_UNION_SETTING_PREF));
        fAbstractComplexType.select(getPreferenceStore().getDefaultInt(UI_ABSTRACT_CT_SETTING_PREF));
        fAbstractElement.select(getPreferenceStore().getDefaultInt(UI_ABSTRACT_ELEMENT_SETTING_PREF));        
    }

	public boolean performOk() {
		// getSelectionIndex returns -1 when no item is selected, and in that case the stored value
		// is left as it is.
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

		return true;
	}

	/**
	 * Get the Import setting
	 * 
	 * @return int
	 */
	public static int getImportSetting() {
		// Returns the stored value, or the registered default (MODIFY) when the key holds no
		// explicit value.
		int value = XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_IMPORT_SETTING_PREF);
		return value;
	}

    public static void setImportSetting(int value) {
        
        // A value equal to the default is saved by resetting the key rather than storing it, so
        // the store keeps no explicit entry. For example, 0 (MODIFY) calls setToDefault, while 1
        // (REJECT) stores 1.
        if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_IMPORT_SETTING_PREF)) {
            XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_IMPORT_SETTING_PREF);
            return;
        }
        
        XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_IMPORT_SETTING_PREF, value);
    }
        
	/**
	 * Get the Redefine setting
	 * 
	 * @return int
	 */
	public static int getRedefineSetting() {
		return XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_REDEFINE_SETTING_PREF);
	}

	/**
	 * Set the Redefine setting
	 * 
	 * @param value
	 */
	public static void setRedefineSetting(int value) {
		
		// Same default-reset pattern as setImportSetting: a value equal to the default clears the
		// key, and any other value is stored as is.
		if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_REDEFINE_SETTING_PREF)) {
			XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_REDEFINE_SETTING_PREF);
			return;
		}
		
		XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_REDEFINE_SETTING_PREF, value);
	}

	/**
	 * Get the common Item List setting
	 * @return int
	 */
	public static int getListSetting() {
	    return XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_LIST_SETTING_PREF);
	}

	/**
	 * Set the common Item List setting
	 * @param value
	 */
	public static void setListSetting(int value) {
		
		// Reset to the default instead of storing it, so getListSetting returns whatever default
		// is registered at the time.
		if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_LIST_SETTING_PREF)) {
		    XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_LIST_SETTING_PREF);
			return;
		}
		
		XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_LIST_SETTING_PREF, value);
	}

	/**
	 * Get the common Item Union setting
	 * @return int
	 */
	public static int getUnionSetting() {
	    return XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_UNION_SETTING_PREF);
	}

	/**
	 * Set the common Item Union setting
	 * @param value
	 */
	public static void setUnionSetting(int value) {
		
		// A value equal to the default clears the explicit entry; other values are written with
		// setValue.
		if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_UNION_SETTING_PREF)) {
		    XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_UNION_SETTING_PREF);
			return;
		}
		
		XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_UNION_SETTING_PREF, value);
	}

	/**
	 * Get the Complex type has Abstract attribute setting
	 * 
	 * @return int
	 */
	public static int getAbstractComplexTypeSetting() {
		return XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_ABSTRACT_CT_SETTING_PREF);
	}

	/**
	 * Set the Complex type has Abstract attribute setting
	 * 
	 * @param value
	 */
	public static void setAbstractComplexTypeSetting(int value) {
	    
		// Resetting on the default value keeps the store free of entries that only repeat the
		// default.
		if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_ABSTRACT_CT_SETTING_PREF)) {
		    XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_ABSTRACT_CT_SETTING_PREF);
			return;
		}
	    
		XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_ABSTRACT_CT_SETTING_PREF, value);
	}
	
	/**
	 * Get the Element has Abstract attribute setting
	 * 
	 * @return int
	 */
	public static int getAbstractElementSetting() {
		return XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_ABSTRACT_ELEMENT_SETTING_PREF);
	}

	/**
	 * Set the Element has Abstract attribute setting
	 * 
	 * @param value
	 */
	public static void setAbstractElementSetting(int value) {
		
		// Same default-reset rule as the other setters; a non-default value such as 2 (ACCEPT) is
		// stored explicitly.
		if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_ABSTRACT_ELEMENT_SETTING_PREF)) {
		    XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_ABSTRACT_ELEMENT_SETTING_PREF);
			return;
		}
		
		XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_ABSTRACT_ELEMENT_SETTING_PREF, value);
	}

	/**
	 * Get the Substitution Group setting
	 * 
	 * @return int
	 */
	public static int getSubstitutionGroupSetting() {
		return XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_SUBSTITUTION_GROUP_SETTING_PREF);
	}

	/**
	 * Set the Substitution Group setting
	 * 
	 * @param value
	 */
	public static void setSubstitutionGroupSetting(int value) {
		
		// Reset to the default when the value matches it; otherwise store the value.
		if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_SUBSTITUTION_GROUP_SETTING_PREF)) {
			XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_SUBSTITUTION_GROUP_SETTING_PREF);
			return;
		}
		
		XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_SUBSTITUTION_GROUP_SETTING_PREF, value);
	}
	
	/**
	 * Get the Element Recursion setting
	 * 
	 * @return int
	 */
	public static int getRecursionSetting() {
		return XsdPlugin.getPlugin().getPreferenceStore().getInt(UI_RECURSION_SETTING_PREF);
	}

	/**
	 * Set the Element Recursion setting
	 * 
	 * @param value
	 */
	public static void setRecursionSetting(int value) {
		
		// Reset to the default when the value matches it; otherwise store the value.
		if (value == XsdPlugin.getPlugin().getPreferenceStore().getDefaultInt(UI_RECURSION_SETTING_PREF)) {
			XsdPlugin.getPlugin().getPreferenceStore().setToDefault(UI_RECURSION_SETTING_PREF);
			return;
		}
		
		XsdPlugin.getPlugin().getPreferenceStore().setValue(UI_RECURSION_SETTING_PREF, value);
	}	

	@Override
	public boolean okToLeave() {
		// Reloads the combos from the store before leaving, so any selection not applied with OK
		// or Apply is dropped and the page shows the saved values when revisited.
		initializeValues();
		return super.okToLeave();
	}
	

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performApply()
     */
    @Override
    protected void performApply() {
        // Saves the current selections through the static setters before the base Apply handling
        // runs.
        performOk();
        super.performApply();
    }

	protected void initializeValues() {		
		// Stored ints are used directly as combo indexes. SWT's Combo.select ignores indexes out
		// of range, so a stored 2 (ACCEPT) leaves the two-item import combo unchanged.
		fImport.select(getPreferenceStore().getInt(UI_IMPORT_SETTING_PREF));
		 fRedefine.select(getPreferenceStore().getInt(UI_REDEFINE_SETTING_PREF));
		 fList.select(getPreferenceStore().getInt(UI_LIST_SETTING_PREF));
		 fUnion.select(getPreferenceStore().getInt(UI_UNION_SETTING_PREF));
		 fAbstractComplexType.select(getPreferenceStore().getInt(UI_ABSTRACT_CT_SETTING_PREF));
		 fAbstractElement.select(getPreferenceStore().getInt(UI_ABSTRACT_ELEMENT_SETTING_PREF));
	}
    
    /**
     * Builds a new map holding all eight settings, keyed by their preference key constants and
     * boxed as Integer. The values are read from the store through the static getters, so they
     * reflect saved values only, not unsaved combo selections.
     */
    public static Map getPreferencesMap() {
        Map p = new HashMap();
        
        p.put(UI_IMPORT_SETTING_PREF, new Integer(getImportSetting()));
        p.put(UI_REDEFINE_SETTING_PREF, new Integer(getRedefineSetting()));
        p.put(UI_LIST_SETTING_PREF, new Integer(getListSetting()));
        p.put(UI_UNION_SETTING_PREF, new Integer(getUnionSetting()));
        p.put(UI_ABSTRACT_CT_SETTING_PREF, new Integer(getAbstractComplexTypeSetting()));
        p.put(UI_ABSTRACT_ELEMENT_SETTING_PREF, new Integer(getAbstractElementSetting()));
        p.put(UI_SUBSTITUTION_GROUP_SETTING_PREF, new Integer(getSubstitutionGroupSetting()));
        p.put(UI_RECURSION_SETTING_PREF, new Integer(getRecursionSetting()));
        
        return p;
    }

}
