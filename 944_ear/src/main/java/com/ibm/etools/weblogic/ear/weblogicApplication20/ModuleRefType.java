/*
 * References one module of the application by its URI, stored as a string.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;module-ref&gt;</code> element of the descriptor.
 */
public interface ModuleRefType extends EObject {
	String getModuleUri();

	void setModuleUri(String value);
}
