package com.ibm.etools.multicore.tuning.views.source.inlining;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;

import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Loads code for a function
 */
public interface ICodeLoader {
    /**
     * Load the code for a function.
     * @param function the function
     * @param dataContextId the dataset Id (activity or aggregate)
     * @param monitor the progress monitor
     * @return the code or null if none is found for the function
     */
    public abstract String loadCode(IFunctionModel function, UUID dataContextId, IProgressMonitor monitor);
}
