package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A monitor of the profiling trace model: the top of a trace, holding the nodes (hosts) it watches.
 */
public interface TRCMonitor extends EObject {
	/** @return the monitor's name */
	String getName();

	/** @return the monitored nodes ({@link TRCNode}) */
	EList getNodes();
}
