// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.cbe), which no registry serves.
package org.eclipse.hyades.models.cbe;

import org.eclipse.emf.ecore.EObject;

/** Identification of the component that reported an event. */
public interface CBEComponentIdentification extends EObject {
    String getThreadId();

    String getSubComponent();
}
