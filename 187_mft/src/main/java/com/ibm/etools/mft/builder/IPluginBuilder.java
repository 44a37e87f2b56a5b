package com.ibm.etools.mft.builder;

import org.eclipse.core.runtime.Plugin;

/**
 * Implemented by builders that process files contributed by plugins
 */
public interface IPluginBuilder
{
	/**
	 * Identifies the builder, used to match it to plugin file contributions.
	 */
	String getBuilderId();
	void processPluginFile(Plugin plugin, String pluginId, String fileName);
	/**
	 * Discards everything the builder recorded from plugin files.
	 */
	void clean();
}
