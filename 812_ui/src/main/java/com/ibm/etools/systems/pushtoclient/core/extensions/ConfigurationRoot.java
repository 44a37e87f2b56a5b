package com.ibm.etools.systems.pushtoclient.core.extensions;

/** The invisible root of a configuration tree: its children are the extensions' top elements. */
public class ConfigurationRoot extends ConfigurationElement {

	public ConfigurationRoot() {
		super("", ""); //$NON-NLS-1$ //$NON-NLS-2$
		setToExport(true);
	}
}
