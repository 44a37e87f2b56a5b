package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The trace data of one profiled process: its threads.
 */
public interface TRCProcess extends EObject {
	/** @return the process name */
	String getName();

	/** @return the agent that collected this process */
	TRCAgent getAgent();

	/** @return the process's threads ({@link TRCThread}) */
	EList getOwns();
}
