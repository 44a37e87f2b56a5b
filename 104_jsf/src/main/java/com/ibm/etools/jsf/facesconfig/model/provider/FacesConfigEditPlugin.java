package com.ibm.etools.jsf.facesconfig.model.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Resource locator of the faces-config item providers (written for the build, in EMF's edit plug-in
 * pattern): their _UI_ strings and images come from this bundle's plugin.properties and icons.
 */
public final class FacesConfigEditPlugin extends EMFPlugin {
	public static final FacesConfigEditPlugin INSTANCE = new FacesConfigEditPlugin();

	private static Implementation plugin;

	public FacesConfigEditPlugin() {
		super(new ResourceLocator[] {});
	}

	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
