package org.eclipse.cdt.ui;

import org.eclipse.jface.preference.IPreferenceStore;

/* Stand-in for the C/C++ tools' UI plug-in (CDT): only the members the tuning views call. */
public class PreferenceConstants {
	public static IPreferenceStore getPreferenceStore() {
		return CUIPlugin.getDefault().getPreferenceStore();
	}
}
