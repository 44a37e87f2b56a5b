/*
 * Reuses the shared push/pull preference page, pointing it at this plugin's preference store and
 * its three preference keys.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.systems.projects.internal.ui.preferences.PushPullPreferencePage;
import com.ibm.etools.unix.cobol.projects.Activator;

public class CobolPushPullPreferencePage extends PushPullPreferencePage {

	public CobolPushPullPreferencePage() {
		// These keys must match the ones PreferenceInitializer gives defaults for.
		super(Activator.getDefault().getPreferenceStore(), 
				"com.ibm.etools.unix.cobol.projects.pushonsave", 
				"com.ibm.etools.unix.cobol.projects.pushonbuild", 
				"com.ibm.etools.unix.cobol.projects.pullfromremotelocationonlocalprojectcreation");
	}

}
