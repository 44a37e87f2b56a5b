package com.ibm.etools.probekit.editor;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The probe kit editor plug-in: the resource locator (strings, images) that the item providers
 * reach through INSTANCE and the editor code through getPlugin().
 */
public final class ProbekitEditorPlugin extends EMFPlugin {
	public static final ProbekitEditorPlugin INSTANCE = new ProbekitEditorPlugin();

	private static Implementation plugin;

	public ProbekitEditorPlugin() {
		super(new ResourceLocator[] {});
	}

	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	/** The bundle activator; it records itself as the running plug-in. */
	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
