// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.cbe), which no registry serves.
package org.eclipse.hyades.models.cbe;

import org.eclipse.emf.ecore.EObject;

/** A context data element of an event: name, type and value. */
public interface CBEContextDataElement extends EObject {
    String getName();

    String getType();

    String getContextValue();
}
