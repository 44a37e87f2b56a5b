/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class ReportSituationImpl extends SituationTypeImpl implements ReportSituation {
    protected int classifierId() { return 16; }
    protected String reportCategory = null;
    public String getReportCategory() { return reportCategory; }
    public void setReportCategory(String value) { reportCategory = value; }
    public void init() {
        super.init();
        reportCategory = null;
    }
}
