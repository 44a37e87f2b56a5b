package com.ibm.etools.sca.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The plug-in of the SCA assembly model's item providers: the resource locator from which they take
 * their labels (plugin.properties) and images (icons/full/obj16), inside Eclipse and outside it.
 */
public final class AssemblyEditPlugin extends EMFPlugin {

	/** The singleton the item providers use as their resource locator. */
	public static final AssemblyEditPlugin INSTANCE = new AssemblyEditPlugin();

	private static Implementation plugin;

	public AssemblyEditPlugin() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/** The running plug-in, when inside Eclipse. */
	public static Implementation getPlugin() {
		return plugin;
	}

	/** The OSGi side of the plug-in, started by the platform. */
	public static class Implementation extends EclipsePlugin {

		public Implementation() {
			super();
			plugin = this;
		}
	}
}
