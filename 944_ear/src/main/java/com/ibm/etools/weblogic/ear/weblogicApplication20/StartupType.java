/*
 * Names one startup class and a URI, both held as strings.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;startup&gt;</code> element of the descriptor.
 */
public interface StartupType extends EObject {
	String getStartupClass();

	void setStartupClass(String value);

	String getStartupUri();

	void setStartupUri(String value);
}
