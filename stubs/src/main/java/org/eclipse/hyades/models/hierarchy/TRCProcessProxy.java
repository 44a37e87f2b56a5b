// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.hierarchy), which no registry serves.
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/** Proxy of a process on a node. */
public interface TRCProcessProxy extends EObject {
    TRCNode getNode();
}
