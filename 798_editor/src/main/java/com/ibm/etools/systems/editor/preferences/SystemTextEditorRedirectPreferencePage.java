package com.ibm.etools.systems.editor.preferences;

import com.ibm.etools.systems.editor.SystemEditorResources;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This entity keeps related editors linked to the text editor's
 * preference page.
 */
public class SystemTextEditorRedirectPreferencePage extends FieldEditorPreferencePage 
                                                 implements IWorkbenchPreferencePage, ISystemTextEditorPreferenceConstants {

	/**
	 * Property for the corresponding copyright.
	 */
    public static final String copyright = " \u00A9  Copyright IBM Corporation 2002, 2007.";

	/**
	 * Creates a new instance of the SystemTextEditorRedirectPreferencePage.
	 */
	public SystemTextEditorRedirectPreferencePage() {
		super(GRID);
		// The page holds only a link, so it has no values for Defaults or Apply to act on.
		noDefaultAndApplyButton();
	}

    /**
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
    }

	/**
	 * Sets the default values of the preferences in the given preference
	 * store.
	 * 
	 * @param store the preference store
	 */
	public static void initDefaults(IPreferenceStore store) {
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
	}

	/**
	 * Creates the contents of the given editor's preference page.
	 * 
	 * @param parent the parent composite
	 */
	@Override
	protected Control createContents(Composite parent) {
		// The link is created before super.createContents, so it sits above the (empty) field
		// editor area on the parent. With no expandLink argument, the linked page's tree node is
		// expanded after navigation.
		new SystemPreferenceLink(
		    parent,
		    SystemEditorResources.PREF_REMOTESYSTEMSLPEXEDITOR_LINK,
			SWT.NONE,
			getContainer(),
		    "com.ibm.etools.systems.editor.preferences.SystemTextEditorPreferencePage"); //$NON-NLS-1$

		return super.createContents(parent);
	}
}
