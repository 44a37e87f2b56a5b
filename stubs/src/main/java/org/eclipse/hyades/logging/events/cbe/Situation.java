/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface Situation extends org.eclipse.emf.ecore.EObject {
    String getCategoryName();
    void setCategoryName(String value);
    SituationType getSituationType();
    void setSituationType(SituationType value);
    /** Clears every field back to its unset state. */
    void init();
    /** Makes this an other situation of the given reasoning scope, carrying the given data. */
    void setOtherSituation(String reasoningScope, String anyData);
    /** Makes this a start situation. */
    void setStartSituation(String reasoningScope, String successDisposition, String situationQualifier);
    /** Makes this a stop situation. */
    void setStopSituation(String reasoningScope, String successDisposition, String situationQualifier);
    /** Makes this a report situation with the reasoning scope and report category. */
    void setReportSituation(String reasoningScope, String reportCategory);
}
