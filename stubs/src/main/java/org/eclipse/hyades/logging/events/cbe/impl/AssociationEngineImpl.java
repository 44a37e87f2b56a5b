/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class AssociationEngineImpl extends CbeObjectImpl implements AssociationEngine {
    protected int classifierId() { return 1; }
    protected String id = null;
    protected String name = null;
    protected String type = null;
    public String getId() { return id; }
    public void setId(String value) { id = value; }
    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getType() { return type; }
    public void setType(String value) { type = value; }
    public void init() {
        id = null;
        name = null;
        type = null;
    }
}
