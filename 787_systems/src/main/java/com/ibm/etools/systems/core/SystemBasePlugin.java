package com.ibm.etools.systems.core;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base class of the remote systems tool plug-ins: a UI plug-in known by the id it is given, whose
 * subclass fills the image registry in initializeImageRegistry() when the registry is first used.
 */
public abstract class SystemBasePlugin extends AbstractUIPlugin {

	/** The id the plug-in was created with. */
	protected final String pluginId;

	protected SystemBasePlugin(String pluginId) {
		this.pluginId = pluginId;
	}

	/** Puts the plug-in's images in its registry; called once, when the registry is first used. */
	protected void initializeImageRegistry() {
	}

	protected void initializeImageRegistry(ImageRegistry reg) {
		initializeImageRegistry();
	}
}
