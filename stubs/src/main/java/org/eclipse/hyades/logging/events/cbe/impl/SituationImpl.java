/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class SituationImpl extends CbeObjectImpl implements Situation {
    protected int classifierId() { return 18; }
    protected String categoryName = null;
    protected SituationType situationType;
    public String getCategoryName() { return categoryName; }
    /**
     * Like the other setters here, this only stores the value, whereas the library's EMF-generated
     * setter also notifies any attached adapters of the change.
     */
    public void setCategoryName(String value) { categoryName = value; }
    public SituationType getSituationType() { return situationType; }
    public void setSituationType(SituationType value) { situationType = value; adopt(value); }
    public void init() {
        categoryName = null;
        situationType = null;
    }
    public void setOtherSituation(String reasoningScope, String anyData) {
        OtherSituation t = new OtherSituationImpl();
        t.setReasoningScope(reasoningScope);
        t.setAny(anyData);
        setCategoryName("OtherSituation");
        setSituationType(t);
    }
    public void setStartSituation(String reasoningScope, String successDisposition, String situationQualifier) {
        StartSituation t = new StartSituationImpl();
        t.setReasoningScope(reasoningScope);
        t.setSuccessDisposition(successDisposition);
        t.setSituationQualifier(situationQualifier);
        setCategoryName("StartSituation");
        setSituationType(t);
    }
    public void setStopSituation(String reasoningScope, String successDisposition, String situationQualifier) {
        StopSituation t = new StopSituationImpl();
        t.setReasoningScope(reasoningScope);
        t.setSuccessDisposition(successDisposition);
        t.setSituationQualifier(situationQualifier);
        setCategoryName("StopSituation");
        setSituationType(t);
    }
    public void setReportSituation(String reasoningScope, String reportCategory) {
        ReportSituation r = new ReportSituationImpl();
        r.setReasoningScope(reasoningScope);
        r.setReportCategory(reportCategory);
        categoryName = "ReportSituation";
        setSituationType(r);
    }
}
