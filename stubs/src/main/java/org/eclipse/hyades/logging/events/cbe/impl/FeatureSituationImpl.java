/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class FeatureSituationImpl extends SituationTypeImpl implements FeatureSituation {
    protected int classifierId() { return 12; }
    protected String featureDisposition = null;
    public String getFeatureDisposition() { return featureDisposition; }
    public void setFeatureDisposition(String value) { featureDisposition = value; }
    public void init() {
        super.init();
        featureDisposition = null;
    }
}
