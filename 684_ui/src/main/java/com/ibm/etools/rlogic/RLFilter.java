package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EObject;

/** A filter on the routines listed for a connection. */
public interface RLFilter extends EObject {
	void setEnabled(boolean value);
	void setAll(boolean value);
}
