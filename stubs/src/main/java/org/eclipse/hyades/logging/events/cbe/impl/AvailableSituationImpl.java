/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

/**
 * Plain fields whose setters send no EMF notifications, unlike EMF-generated setters, which notify
 * any attached adapters.
 */
public class AvailableSituationImpl extends SituationTypeImpl implements AvailableSituation {
    protected int classifierId() { return 2; }
    protected String operationDisposition = null;
    protected String processingDisposition = null;
    protected String availabilityDisposition = null;
    public String getOperationDisposition() { return operationDisposition; }
    public void setOperationDisposition(String value) { operationDisposition = value; }
    public String getProcessingDisposition() { return processingDisposition; }
    public void setProcessingDisposition(String value) { processingDisposition = value; }
    public String getAvailabilityDisposition() { return availabilityDisposition; }
    public void setAvailabilityDisposition(String value) { availabilityDisposition = value; }
    public void init() {
        super.init();
        operationDisposition = null;
        processingDisposition = null;
        availabilityDisposition = null;
    }
}
