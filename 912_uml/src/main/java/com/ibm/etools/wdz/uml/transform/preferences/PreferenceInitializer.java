/*
 * Registers the transformation's default preference values: the runtime calls
 * initializeDefaultPreferences, which copies each DEFAULT_ constant from PreferenceConstants into
 * the plugin's preference store under its P_ key.
 */
package com.ibm.etools.wdz.uml.transform.preferences;

import com.ibm.etools.wdz.uml.transform.TransformPlugin;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * @see AbstractPreferenceInitializer
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {

		// setDefault fills only the default layer of this store, so a value the user has saved
		// keeps precedence and lookups fall back to these defaults only for keys with no explicit
		// value.
		Preferences store = TransformPlugin.getDefault().getPluginPreferences();
		// CICS defaults
		store.setDefault(PreferenceConstants.P_JOBCARD,PreferenceConstants.DEFAULT_JOBCARD );

		// P_CICSDB2BINDPKG is not among these CICS entries, so it gets no default here.
		store.setDefault(PreferenceConstants.P_CICSTRAN, PreferenceConstants.DEFAULT_CICSTRAN);
		store.setDefault(PreferenceConstants.P_DSNSYSTEM, PreferenceConstants.DEFAULT_DSNSYSTEM);
		store.setDefault(PreferenceConstants.P_CICSUSER, PreferenceConstants.DEFAULT_CICSUSER);
		store.setDefault(PreferenceConstants.P_CICSGROUP, PreferenceConstants.DEFAULT_CICSGROUP);
		store.setDefault(PreferenceConstants.P_CICSDB2BIND, PreferenceConstants.DEFAULT_CICSDB2BIND);
		store.setDefault(PreferenceConstants.P_CICSPIPE, PreferenceConstants.DEFAULT_CICSPIPE);
		store.setDefault(PreferenceConstants.P_CICSURI, PreferenceConstants.DEFAULT_CICSURI);
		
		// MVS defaults
		store.setDefault(PreferenceConstants.P_MVSTARGETSYSTEM, PreferenceConstants.DEFAULT_MVSTARGETSYSTEM);
		store.setDefault(PreferenceConstants.P_MVSHOSTCODEPAGE, PreferenceConstants.DEFAULT_MVSHOSTCODEPAGE);
		store.setDefault(PreferenceConstants.P_MVSCOBOLSOURCEPDS, PreferenceConstants.DEFAULT_MVSCOBOLSOURCEPDS);
		store.setDefault(PreferenceConstants.P_MVSJCLSOURCEPDS, PreferenceConstants.DEFAULT_MVSJCLSOURCEPDS);
		store.setDefault(PreferenceConstants.P_MVSCOPYMEMBERPDS, PreferenceConstants.DEFAULT_MVSCOPYMEMBERPDS);
		store.setDefault(PreferenceConstants.P_MVSOBJMEMBERPDS, PreferenceConstants.DEFAULT_MVSOBJMEMBERPDS);
		store.setDefault(PreferenceConstants.P_MVSLOADLIBPDS, PreferenceConstants.DEFAULT_MVSLOADLIBPDS);
		// P_MVSDBLOADLIBPDS is skipped in this MVS group; giving it a default needs both a
		// DEFAULT_ constant and a line here.
		store.setDefault(PreferenceConstants.P_MVSDBRMLIBPDS, PreferenceConstants.DEFAULT_MVSDBRMLIBPDS);

		// USS defaults
		store.setDefault(PreferenceConstants.P_USSTARGETSYSTEM, PreferenceConstants.DEFAULT_USSTARGETSYSTEM);
		store.setDefault(PreferenceConstants.P_USSWSBINDLOC, PreferenceConstants.DEFAULT_USSWSBINDLOC);
		// Calling this again only re-sets the same defaults, since each setDefault replaces the
		// previous default for its key.
		store.setDefault(PreferenceConstants.P_USSWSDLLOC, PreferenceConstants.DEFAULT_USSWSDLLOC);
		
	}

}
