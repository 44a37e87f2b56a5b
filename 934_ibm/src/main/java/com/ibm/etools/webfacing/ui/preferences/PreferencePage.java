package com.ibm.etools.webfacing.ui.preferences;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the preferences dialog. By
 * subclassing <samp>FieldEditorPreferencePage</samp>, we can use the field support built into
 * JFace that allows us to create a page that is small and knows how to save, restore and apply
 * itself.
 * <p>
 * This page is used to modify preferences only. They are stored in the preference store that
 * belongs to the main plug-in class. That way, preferences can be accessed directly via the
 * preference store.
 */

public class PreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {
	/**
	 * Preference key whose stored value is JAR or NOJAR; the two constant values are what the
	 * store persists, so renaming them would change how saved settings read back.
	 */
	public static final String P_CHOICE = "webfacingXMLJarchoicePreference"; //$NON-NLS-1$
	public static final String JAR = "choice1"; //$NON-NLS-1$
	public static final String NOJAR = "choice2"; //$NON-NLS-1$

	public PreferencePage() {
		super(GRID);
		// Set the preference store for the preference page.
		setPreferenceStore(WebFacingPlugin.getPlugin().getPreferenceStore());
		setDescription(WFPropResourceBundle.IDE_XMLJAR_PAGE_DESC);
		// The default must be registered before the field editors load, or a fresh workspace would
		// show no radio choice selected.
		initializeDefaults();
	}

	/**
	 * Returns whether XML Jar should be used or not
	 */
	public static boolean isPreferenceToJar() {
		// Any value other than NOJAR, compared case-insensitively, including an unset or unknown
		// value, means use the jar.
		String tmp = WebFacingPlugin.getPlugin().getPreferenceStore()
				.getString(PreferencePage.P_CHOICE);
		if (tmp == null)
			return true; // default is true
		if (tmp.equalsIgnoreCase(NOJAR))
			return false;
		return true;
	}

	/**
	 * Sets the default values of the preferences.
	 */
	private void initializeDefaults() {
		IPreferenceStore store = getPreferenceStore();
		// Makes JAR the default, matching what isPreferenceToJar returns when nothing is stored.
		store.setDefault(P_CHOICE, JAR);
	}

	protected Control createContents(Composite parent) {
		WFHelp.setHelp(
				parent,
				new StringBuffer(String.valueOf(WebFacingPlugin.HELPPREFIX))
						.append("pref0000").toString());
		return super.createContents(parent);
	}

	/**
	 * Creates the field editors. Field editors are abstractions of the common GUI blocks needed to
	 * manipulate various types of preferences. Each field editor knows how to save and restore
	 * itself.
	 */
	public void createFieldEditors() {
		// One column of two radio buttons; each pair is a label and the value stored under
		// P_CHOICE.
		addField(new RadioGroupFieldEditor(
				PreferencePage.P_CHOICE,
				WFPropResourceBundle.IDE_XMLJAR_JARRING,
				1,
				new String[][] {
						{ WFPropResourceBundle.JAR_SELECTION_CHK,
								PreferencePage.JAR },
						{ WFPropResourceBundle.JAR_SELECTION_NOTCHK,
								PreferencePage.NOJAR }, }, getFieldEditorParent(), true));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
}
