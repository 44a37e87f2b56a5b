package com.ibm.etools.siteedit.preference;

import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;

/**
 * The site designer's preferences, kept in the site designer plug-in's preference store. Written here
 * (no part holds this class); only the members the built callers use: the page icon display switches.
 */
public class SiteDesignerPreference {

	private static IPreferenceStore getStore() {
		return SiteDesignerPlugin.getDefault().getPreferenceStore();
	}

	/** Whether the page icon item of the key (e.g. its title) is shown. */
	public static boolean getDisplayPreference(String key) {
		return getStore().getBoolean(key);
	}

	public static void setDisplayPreference(String key, boolean display) {
		getStore().setValue(key, display);
	}

	/** Writes changed preferences to disk. */
	public static void save() {
		IPreferenceStore store = getStore();
		if (store instanceof IPersistentPreferenceStore && store.needsSaving()) {
			try {
				((IPersistentPreferenceStore) store).save();
			} catch (IOException e) {
				SiteDesignerPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, SiteDesignerPlugin.PLUGIN_ID, e.getMessage(), e));
			}
		}
	}
}
