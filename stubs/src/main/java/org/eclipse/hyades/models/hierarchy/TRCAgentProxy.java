// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.hierarchy), which no registry serves.
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/** Proxy of an agent, with its time delta and its process. */
public interface TRCAgentProxy extends EObject {
    double getDeltaTime();

    TRCProcessProxy getProcessProxy();
}
