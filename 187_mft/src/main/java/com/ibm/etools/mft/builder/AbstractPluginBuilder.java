package com.ibm.etools.mft.builder;

import org.eclipse.core.runtime.Plugin;

/**
 * Builder variant that also processes plugins, given their class path.
 */
public abstract class AbstractPluginBuilder extends AbstractBuilder {
    
    /**
     * Processes a plugin with the given class path.
     * @param plugin
     * @param classPath
     */
    protected abstract void processPluginFile(Plugin plugin, String classPath);
}
