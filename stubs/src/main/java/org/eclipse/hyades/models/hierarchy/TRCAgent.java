// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.hierarchy), which no registry serves.
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/** An agent that produced events. */
public interface TRCAgent extends EObject {
    TRCAgentProxy getAgentProxy();
}
