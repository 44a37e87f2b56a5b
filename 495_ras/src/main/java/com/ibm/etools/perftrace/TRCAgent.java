package com.ibm.etools.perftrace;

import org.eclipse.emf.ecore.EObject;

/**
 * An agent (for example the profiling agent) attached to a process, and the trace data it collected.
 */
public interface TRCAgent extends EObject {
	/** @return the agent's name */
	String getName();

	/** @return the agent's type */
	String getType();

	/** @return the agent's runtime id (null when not known) */
	String getRuntimeId();

	/** @return when the agent started, in the agent's clock */
	double getStartTime();

	/** @return the node the agent runs on */
	TRCNode getNode();

	/** @return the process the agent is attached to */
	TRCProcessProxy getProcessProxy();

	/** @return the process data the agent collected */
	TRCProcess getProcess();
}
