package com.ibm.etools.sca.internal.core.model;

/**
 * A simple filter to be used for filtering purposes
 */
public interface ISCAFilter<T> {
    
    /**
     * @param object an object we might be interested in
     * @return returns interest in the specified object
     */
    public boolean accept(T object);
}
