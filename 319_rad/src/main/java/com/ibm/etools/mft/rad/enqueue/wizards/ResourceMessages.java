/*
 * Written for this build (msg30): the texts of the enqueue file wizard, which it reads unqualified
 * from its own package; they come from the RAD plug-in's resource bundle (plugin.properties).
 */
package com.ibm.etools.mft.rad.enqueue.wizards;

import com.ibm.etools.mft.rad.RADPlugin;

class ResourceMessages {

	private ResourceMessages() {
	}

	/** The text of the key, or the key itself when the bundle lacks it. */
	static String getString(String key) {
		return RADPlugin.getInstance().getString(key);
	}
}
