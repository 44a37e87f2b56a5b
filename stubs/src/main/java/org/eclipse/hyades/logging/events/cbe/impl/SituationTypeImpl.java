/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class SituationTypeImpl extends CbeObjectImpl implements SituationType {
    protected int classifierId() { return 19; }
    protected String reasoningScope = null;
    public String getReasoningScope() { return reasoningScope; }
    public void setReasoningScope(String value) { reasoningScope = value; }
    public void init() {
        reasoningScope = null;
    }
}
