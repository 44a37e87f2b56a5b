package com.ibm.etools.struts.config.file.identifiers;

import com.ibm.etools.struts.graphical.config.managers.ModuleChangeEvent;

/**
 * Listener notified of module changes reported by the config file cache.
 */
public interface IConfigFileCacheListener 
{
	/**
	 * Called with each module change the cache reports.
	 */
	public abstract void handleChange(ModuleChangeEvent event);
}
