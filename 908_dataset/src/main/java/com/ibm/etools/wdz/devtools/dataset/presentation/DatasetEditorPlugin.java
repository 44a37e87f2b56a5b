package com.ibm.etools.wdz.devtools.dataset.presentation;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

import com.ibm.etools.wdz.devtools.dataset.provider.DatasetEditPlugin;

/**
 * The editor plug-in of the data set application wizard: its texts (plugin.properties), images
 * (icons/) and log; it falls back to the model's edit plug-in for texts it lacks.
 */
public final class DatasetEditorPlugin extends EMFPlugin {
	public static final DatasetEditorPlugin INSTANCE = new DatasetEditorPlugin();

	private static Implementation plugin;

	public DatasetEditorPlugin() {
		super(new ResourceLocator[] { DatasetEditPlugin.INSTANCE });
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
