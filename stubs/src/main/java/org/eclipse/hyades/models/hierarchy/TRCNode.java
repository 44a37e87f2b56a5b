// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.hierarchy), which no registry serves.
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/** A host node, with its time delta. */
public interface TRCNode extends EObject {
    double getDeltaTime();
}
