/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface AssociatedEvent extends org.eclipse.emf.ecore.EObject {
    String getAssociationEngine();
    void setAssociationEngine(String value);
    String getResolvedEvents();
    void setResolvedEvents(String value);
    AssociationEngine getAssociationEngineInfo();
    void setAssociationEngineInfo(AssociationEngine value);
    /** Clears every field back to its unset state. */
    void init();
    void setResolvedEventsAsArray(String[] ids);
    String[] getResolvedEventsAsArray();
    /** Adds one id to the resolved events. */
    void addResolvedEvent(String globalInstanceId);
}
