/*
 * Callback whose implementers receive a TuningModelChangeEvent for a changed element.
 */
package com.ibm.etools.multicore.tuning.model;

public interface ITuningModelChangeListener {
    void tuningModelElementChanged(TuningModelChangeEvent modelEvent);
}
