/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

public class AssociatedEventImpl extends CbeObjectImpl implements AssociatedEvent {
    protected int classifierId() { return 0; }
    protected String associationEngine = null;
    protected String resolvedEvents = null;
    protected AssociationEngine associationEngineInfo;
    public String getAssociationEngine() { return associationEngine; }
    public void setAssociationEngine(String value) { associationEngine = value; }
    public String getResolvedEvents() { return resolvedEvents; }
    public void setResolvedEvents(String value) { resolvedEvents = value; }
    public AssociationEngine getAssociationEngineInfo() { return associationEngineInfo; }
    public void setAssociationEngineInfo(AssociationEngine value) { associationEngineInfo = value; adopt(value); }
    public void init() {
        associationEngine = null;
        resolvedEvents = null;
        associationEngineInfo = null;
    }
    /** The resolved event ids are held as one space-separated list, as in the XML form. */
    public void setResolvedEventsAsArray(String[] ids) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (i > 0) b.append(' ');
            b.append(ids[i]);
        }
        resolvedEvents = ids == null ? null : b.toString();
    }
    public String[] getResolvedEventsAsArray() {
        return resolvedEvents == null || resolvedEvents.trim().length() == 0 ? new String[0] : resolvedEvents.trim().split("\\s+");
    }
    public void addResolvedEvent(String id) {
        resolvedEvents = resolvedEvents == null || resolvedEvents.length() == 0 ? id : resolvedEvents + " " + id;
    }
}
