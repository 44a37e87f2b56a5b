package com.ibm.etools.portal.internal.model.topology;

import org.eclipse.emf.ecore.EObject;

/**
 * A navigation entry that refers, by unique name, to an application element or a window.
 */
public interface NavigationContent extends EObject {
	String getApplicationElementRef();

	void setApplicationElementRef(String value);

	String getUniqueName();

	void setUniqueName(String value);

	String getWindowRef();

	void setWindowRef(String value);
}
