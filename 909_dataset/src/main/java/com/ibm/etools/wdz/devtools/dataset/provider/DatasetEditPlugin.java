package com.ibm.etools.wdz.devtools.dataset.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The edit plug-in of the data set application model: the labels of its types and literals
 * (plugin.properties).
 */
public final class DatasetEditPlugin extends EMFPlugin {
	public static final DatasetEditPlugin INSTANCE = new DatasetEditPlugin();

	private static Implementation plugin;

	public DatasetEditPlugin() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	/** The plug-in class the platform starts. */
	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
