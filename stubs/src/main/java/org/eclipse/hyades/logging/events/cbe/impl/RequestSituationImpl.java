/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class RequestSituationImpl extends SituationTypeImpl implements RequestSituation {
    protected int classifierId() { return 17; }
    protected String successDisposition = null;
    protected String situationQualifier = null;
    public String getSuccessDisposition() { return successDisposition; }
    public void setSuccessDisposition(String value) { successDisposition = value; }
    public String getSituationQualifier() { return situationQualifier; }
    public void setSituationQualifier(String value) { situationQualifier = value; }
    public void init() {
        super.init();
        successDisposition = null;
        situationQualifier = null;
    }
}
