package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A node (host) of a monitor in the profiling trace model.
 */
public interface TRCNode extends EObject {
	/** @return the monitor holding this node */
	TRCMonitor getMonitor();

	/** @return the processes launched on this node ({@link TRCProcessProxy}) */
	EList getProcessProxies();

	/** @return the agents running on this node ({@link TRCAgent}) */
	EList getAgents();

	/** @return this node's clock offset, added to its agents' times to line up several hosts */
	double getDeltaTime();
}
