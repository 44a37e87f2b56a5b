// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.hierarchy), which no registry serves.
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/** A registered correlation engine. */
public interface CorrelationEngine extends EObject {
    String getName();
}
