package com.ibm.etools.webedit.internal.visualizer;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Extension contract that turns an adaptable into the enabler used for it.
 */
public interface IVisualizerEnablerProvider {
    /**
     * @param adaptable the adaptable  
     * @return the context extracted from the Adaptable  
     */
    public IVisualizerEnabler getContext(IAdaptable adaptable);
}
