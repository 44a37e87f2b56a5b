// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.logc), which no registry serves.
package org.eclipse.hyades.logc.extensions;

import org.eclipse.core.runtime.IProgressMonitor;

/** Progress monitor handed to correlation engines. */
public interface ICorrelationMonitor extends IProgressMonitor {
}
