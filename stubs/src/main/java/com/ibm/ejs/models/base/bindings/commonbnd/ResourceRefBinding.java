/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): the JNDI binding of a resource-ref.
 */
package com.ibm.ejs.models.base.bindings.commonbnd;

import org.eclipse.emf.ecore.EObject;

public interface ResourceRefBinding {
	String getJndiName();
	void setJndiName(String value);
	/** The bound resource-ref of the J2EE model. */
	EObject getBindingResourceRef();
	void setBindingResourceRef(EObject value);
}
