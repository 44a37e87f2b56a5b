/*
 * Names one shutdown class and a URI, both strings, set through paired accessors.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;shutdown&gt;</code> element of the descriptor.
 */
public interface ShutdownType extends EObject {
	String getShutdownClass();

	void setShutdownClass(String value);

	String getShutdownUri();

	void setShutdownUri(String value);
}
