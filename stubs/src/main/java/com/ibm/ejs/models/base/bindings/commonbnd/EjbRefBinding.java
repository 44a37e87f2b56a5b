/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): the JNDI binding of an ejb-ref.
 */
package com.ibm.ejs.models.base.bindings.commonbnd;

import org.eclipse.emf.ecore.EObject;

public interface EjbRefBinding {
	String getJndiName();
	void setJndiName(String value);
	/** The bound reference (an ejb-ref or ejb-local-ref of the J2EE model). */
	EObject getBindingEjbRef();
	void setBindingEjbRef(EObject value);
}
