package com.ibm.etools.multicore.tuning.model;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Base type for every node in the tuning model tree.
 */
public interface ITuningModelElement extends IAdaptable {

    public String getName();
    
	/**
     * Returns the parent of this element, or <code>null</code> if this element
     * has no parent.
     */
	public ITuningModelElement getParent();
}
