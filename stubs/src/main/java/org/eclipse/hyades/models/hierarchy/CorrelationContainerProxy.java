// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.hierarchy), which no registry serves.
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/** Proxy of a correlation container and the engine that fills it. */
public interface CorrelationContainerProxy extends EObject {
    CorrelationContainer getCorrelationContainer();

    CorrelationEngine getCorrelationEngine();
}
