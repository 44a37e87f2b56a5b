package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EObject;

/** A filter on the routines listed for a connection. */
public interface RLFilter extends EObject {
	void setEnabled(boolean value);
	void setAll(boolean value);
	String getName();
	void setName(String value);
	boolean isEnabled();
	boolean isAll();
	/** RLFilterElement, in order (the "elements" feature). */
	org.eclipse.emf.common.util.EList getFilterElement();
	/** The element of the given name, or null. */
	RLFilterElement findFilterElement(String name);
}
