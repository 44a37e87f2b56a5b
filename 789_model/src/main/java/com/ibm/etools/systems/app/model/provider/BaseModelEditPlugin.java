package com.ibm.etools.systems.app.model.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The edit plug-in of the application model: the resource locator of its item providers' texts
 * (plugin.properties) and icons (icons/full/obj16).
 */
public final class BaseModelEditPlugin extends EMFPlugin {

	/** The singleton instance. */
	public static final BaseModelEditPlugin INSTANCE = new BaseModelEditPlugin();

	private static Implementation plugin;

	public BaseModelEditPlugin() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/** The running plug-in; null outside the platform. */
	public static Implementation getPlugin() {
		return plugin;
	}

	/** The plug-in class the platform makes (the bundle's activator). */
	public static class Implementation extends EclipsePlugin {

		public Implementation() {
			super();
			plugin = this;
		}
	}
}
