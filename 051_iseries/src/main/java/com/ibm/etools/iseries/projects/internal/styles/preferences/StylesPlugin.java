/*
 * Keeps the plug-in object the platform constructs in a static field, so other classes can reach
 * its preference store.
 */
package com.ibm.etools.iseries.projects.internal.styles.preferences;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class StylesPlugin extends AbstractUIPlugin {

	private static StylesPlugin instance=null;

	public static StylesPlugin getDefault() {
		return instance;
	}

	public StylesPlugin() {
		super();
		instance= this;
	}

}
