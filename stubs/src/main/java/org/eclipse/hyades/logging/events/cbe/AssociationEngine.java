/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface AssociationEngine extends org.eclipse.emf.ecore.EObject {
    String getId();
    void setId(String value);
    String getName();
    void setName(String value);
    String getType();
    void setType(String value);
    /** Clears every field back to its unset state. */
    void init();
}
