package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * One call of a method in the trace: who called it, what it called, on which object and thread, and when.
 */
public interface TRCMethodInvocation extends EObject {
	/** @return the invocation id */
	int getId();

	/** @return the thread the invocation ran in */
	TRCThread getEnvironment();

	/** @return the thread the invocation ran in (the same as getEnvironment) */
	TRCThread getThread();
	/** @return the stack depth of the invocation (how many calls deep it ran in its thread) */
	int getStackDepth();
	/** @return the method called */
	TRCMethod getMethodType();

	/** @return the object the method ran on */
	TRCObject getOwnedBy();

	/** @return the calling invocation (null at the top of a thread) */
	TRCMethodInvocation getInvokedBy();

	/** @return the invocations this one made ({@link TRCMethodInvocation}) */
	EList getInvokes();

	/** @return when the call was entered */
	double getEntryTime();

	/** @return when the call returned (0 when it never returned in the trace) */
	double getExitTime();
}
