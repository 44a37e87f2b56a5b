/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class MsgCatalogTokenImpl extends CbeObjectImpl implements MsgCatalogToken {
    protected int classifierId() { return 13; }
    protected String value = null;
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public void init() {
        value = null;
    }
}
