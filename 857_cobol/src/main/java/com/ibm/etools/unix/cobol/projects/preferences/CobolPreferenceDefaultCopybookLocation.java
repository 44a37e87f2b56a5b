/*
 * Preference page that edits the workspace's default copybook list in a
 * DefaultCopybookLocationForm and keeps it as one ':'-joined string in the plug-in's store.
 * Opening the page splits the stored string into the form's list, OK joins the list back into the
 * store, and Restore Defaults refills the form from the default string, which initDefaults sets to
 * empty.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.forms.DefaultCopybookLocationForm;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Default copybook locations (joined with ':'), searched for files that are not in a COBOL
 * project with its own locations.
 */
public class CobolPreferenceDefaultCopybookLocation extends PreferencePage implements IWorkbenchPreferencePage {

	public static final String COPYBOOK_LOCATIONS = "com.ibm.etools.unix.cobol.projects.copybookLocations"; //$NON-NLS-1$

	private DefaultCopybookLocationForm _form;

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(COPYBOOK_LOCATIONS, ""); //$NON-NLS-1$
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}

	protected Control createContents(Composite parent) {
		_form = new DefaultCopybookLocationForm(getShell(), null);
		Control control = _form.createContents(parent);
		_form.setCopyBookLocationsList(split(getPreferenceStore().getString(COPYBOOK_LOCATIONS)));
		CblHelp.setHelp(parent, CblHelp.CobolPreferenceDefaultCopybookLocation);
		return control;
	}

	/**
	 * An empty string gives an empty array; without this check String.split would return one empty
	 * entry. Example: "a:b" gives {"a", "b"}.
	 */
	static String[] split(String locations) {
		return locations.length() == 0 ? new String[0] : locations.split(":"); //$NON-NLS-1$
	}

	/**
	 * Inverse of split: {"a", "b"} gives "a:b", a single entry is returned unchanged and an empty
	 * array gives "".
	 */
	static String join(String[] locations) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < locations.length; i++) {
			if (i > 0) {
				buf.append(':');
			}
			buf.append(locations[i]);
		}
		return buf.toString();
	}

	public boolean performOk() {
		getPreferenceStore().setValue(COPYBOOK_LOCATIONS, join(_form.getCopyBookLocations()));
		return super.performOk();
	}

	protected void performDefaults() {
		// Only the form is reset here; the store keeps its value until performOk writes the list.
		_form.setCopyBookLocationsList(split(getPreferenceStore().getDefaultString(COPYBOOK_LOCATIONS)));
		super.performDefaults();
	}

	public void init(IWorkbench workbench) {
	}
}
