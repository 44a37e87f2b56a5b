/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class ContextDataElementImpl extends CbeObjectImpl implements ContextDataElement {
    protected int classifierId() { return 7; }
    protected String contextId = null;
    protected String contextValue = null;
    protected String name = null;
    protected String type = null;
    public String getContextId() { return contextId; }
    public void setContextId(String value) { contextId = value; }
    public String getContextValue() { return contextValue; }
    public void setContextValue(String value) { contextValue = value; }
    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getType() { return type; }
    public void setType(String value) { type = value; }
    public void init() {
        contextId = null;
        contextValue = null;
        name = null;
        type = null;
    }
}
