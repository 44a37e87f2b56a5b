package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A thread of a profiled process and the method invocations run in it.
 */
public interface TRCThread extends EObject {
	/** @return the thread name */
	String getName();

	/** @return the thread id (0 when not known) */
	int getId();

	/** @return the process owning the thread */
	TRCProcess getProcess();

	/** @return the method invocations run in this thread ({@link TRCMethodInvocation}) */
	EList getMethodInvocations();
}
