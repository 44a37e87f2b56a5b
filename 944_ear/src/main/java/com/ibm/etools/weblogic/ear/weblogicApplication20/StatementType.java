/*
 * Holds one statement setting, a profiling flag kept as a string.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;statement&gt;</code> element of the descriptor.
 */
public interface StatementType extends EObject {
	String getProfilingEnabled();

	void setProfilingEnabled(String value);
}
