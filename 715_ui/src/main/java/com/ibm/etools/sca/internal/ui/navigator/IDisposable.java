package com.ibm.etools.sca.internal.ui.navigator;

/**
 * An object that can be disposed and queried for whether it has been disposed.
 * 
 *
 */
public interface IDisposable {

    /**
     * Reports whether dispose has already run.
     */
    public boolean isDisposed();
    
    public void dispose();
    
}
