// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.hierarchy), which no registry serves.
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/** Holds the correlations: each parent event maps to the list of its correlated events. */
public interface CorrelationContainer extends EObject {
    EMap getCorrelations();
}
