package com.ibm.etools.mft.uri.pluginspace.internal;

/**
 * Constants of the plug-in space resources.
 */
public interface PluginConstants {

	/** No resources: the members of an empty container. */
	PluginResource[] EMPTYRESOURCES = new PluginResource[0];
}
