/*
 * Registers the default spell-check language and addenda dictionary file name in the plugin's
 * preference store.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.SpellCheckPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * <p>The class to initialize the preference.</p>
 * @see AbstractPreferenceInitializer
 */
public class SpellCheckPreferenceInitializer extends AbstractPreferenceInitializer {

	/**
	 * Constructor<br>.
	 */
	public SpellCheckPreferenceInitializer() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore p = SpellCheckPlugin.getDefault().getPreferenceStore();		
		// When the plugin has no preference store, no defaults are set.
		if (p == null) {
			return;
		}
		// These defaults apply only while no explicit value is stored under the same key.
		p.setDefault("spellchecklang", SpellCheckOptions.DEFAULT_LANG);
		p.setDefault("addenda_dictionary", "addenda.dic");
	}
}
