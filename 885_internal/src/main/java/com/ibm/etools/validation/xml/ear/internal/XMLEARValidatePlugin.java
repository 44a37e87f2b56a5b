/*
 * Plugin class that keeps the most recently constructed instance in a static field for getDefault
 * to return.
 */
package com.ibm.etools.validation.xml.ear.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class XMLEARValidatePlugin extends AbstractUIPlugin {

	private static XMLEARValidatePlugin plugin;

	public XMLEARValidatePlugin() {
		super();
		plugin = this;
	}
	
	public static XMLEARValidatePlugin getDefault() {
		return plugin;
	}
}
