package com.ibm.etools.sca.internal.core.model;

/**
 * a listener for model changes
 */
public interface ISCAModelChangeListener {

    /**
     * Receives each SCAModelChangeEvent on the thread that fired it.
     */
    public void modelChanged(SCAModelChangeEvent event);
}
