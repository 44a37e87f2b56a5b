package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternModel;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.PluginType;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

/**
 * {@link PatternModel} implementation.
 * 
 * <p>
 * 
 * Wraps the EMF {@link DocumentRoot} behind the pattern API.
 * 
 */
public class PatternModelImpl implements PatternModel {
	private DocumentRoot documentRoot;
	private PatternPlugin[] plugins;

	/**
	 * Construct wrapper for the given root document.
	 * 
	 * @param documentRoot
	 */
	public PatternModelImpl(final DocumentRoot documentRoot) {
		super();
		this.documentRoot = documentRoot;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternModel#getPlugin(java.lang.String)
	 */
	public PatternPlugin getPlugin(final String pluginId) {
		// Linear search in document order; the first plugin whose id matches wins, and null is
		// returned when none does.
		for (final PatternPlugin plugin : getPlugins()) {
			if (plugin.getPluginId().equals(pluginId)) {
				return plugin;
			}
		}
		return null;
	}

	/**
	 * Get model version.
	 * 
	 * @return Pattern model version.
	 */
	public String getVersion() {
		// Reads the model version from the plugins element on every call, so nothing about it is
		// cached.
		return this.documentRoot.getPlugins().getModelVersion();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternModel#getPlugins()
	 */
	public PatternPlugin[] getPlugins() {
		// The wrappers are built once on first use and reused, so later changes to the EMF plugin
		// list are not seen here.
		if (this.plugins == null) {
			final ArrayList<PatternPlugin> list  = new ArrayList();
			final EList pluginList = this.documentRoot.getPlugins().getPlugin();
			for (int i = 0; i < pluginList.size(); i++) {
				final PluginType pluginType = (PluginType) pluginList.get(i);
				// Each plugin wrapper is given this model so it can navigate back to it.
				list.add(new PatternPluginImpl(pluginType, this));
			}
			this.plugins = (PatternPlugin[]) list.toArray(new PatternPlugin[0]);
		}
		return this.plugins;
	}
}
