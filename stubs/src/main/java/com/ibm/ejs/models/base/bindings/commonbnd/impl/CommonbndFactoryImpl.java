/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): creates reference bindings, kept in memory.
 */
package com.ibm.ejs.models.base.bindings.commonbnd.impl;

import org.eclipse.emf.ecore.EObject;

import com.ibm.ejs.models.base.bindings.commonbnd.EjbRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;

/**
 * Creates both binding kinds as one class sharing one reference field, so the ejb-ref and
 * resource-ref setters of one object overwrite each other.
 */
public class CommonbndFactoryImpl {

	private static final CommonbndFactoryImpl ACTIVE = new CommonbndFactoryImpl();

	public static CommonbndFactoryImpl getActiveFactory() {
		return ACTIVE;
	}

	public EjbRefBinding createEjbRefBinding() {
		return new RefBinding();
	}

	public ResourceRefBinding createResourceRefBinding() {
		return new RefBinding();
	}

	static class RefBinding implements EjbRefBinding, ResourceRefBinding {
		private String jndiName;
		private EObject ref;

		public String getJndiName() { return jndiName; }
		public void setJndiName(String value) { jndiName = value; }
		public EObject getBindingEjbRef() { return ref; }
		public void setBindingEjbRef(EObject value) { ref = value; }
		public EObject getBindingResourceRef() { return ref; }
		public void setBindingResourceRef(EObject value) { ref = value; }
	}
}
