package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A process launched on a node, as the trace model sees it before any agent attaches.
 */
public interface TRCProcessProxy extends EObject {
	/** @return the process name */
	String getName();

	/** @return the node the process runs on */
	TRCNode getNode();

	/** @return the agents attached to the process ({@link TRCAgent}) */
	EList getAgents();

	/** @return the operating system's process id (0 when not known) */
	int getId();
}
