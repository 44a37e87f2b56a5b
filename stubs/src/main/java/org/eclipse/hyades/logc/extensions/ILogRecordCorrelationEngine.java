// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.logc), which no registry serves.
package org.eclipse.hyades.logc.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;

/** A log correlation engine: correlates the records of the given record lists into the proxy's container. */
public interface ILogRecordCorrelationEngine {
    void correlate(CorrelationContainerProxy correlationContainerProxy, EList recordLists, ICorrelationMonitor monitor);
}
