/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class OtherSituationImpl extends SituationTypeImpl implements OtherSituation {
    protected int classifierId() { return 15; }
    protected String any = null;
    public String getAny() { return any; }
    public void setAny(String value) { any = value; }
    public void init() {
        super.init();
        any = null;
    }
}
