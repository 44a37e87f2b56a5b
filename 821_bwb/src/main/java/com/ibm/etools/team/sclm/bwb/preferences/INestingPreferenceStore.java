package com.ibm.etools.team.sclm.bwb.preferences;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A preference store that holds child stores under names (one per SCLM language, for example), and
 * can list the preferences it holds.
 */
public interface INestingPreferenceStore extends IPreferenceStore {

	/** The child store of the name; this store itself for an empty name. */
	public INestingPreferenceStore getChildPreferenceStore(String name);

	/** The names of the preferences this store holds. */
	public String[] preferenceNames();
}
