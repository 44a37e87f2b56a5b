/*
 * Base for JAX-RS library definitions bound to one server runtime: subclasses supply isStub and
 * addJars, and the library is offered in a combo only for one fixed runtime ID.
 */
package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.internal.project.facet.AbstractWASJAXRSLibraryDefinition;

import org.eclipse.wst.server.core.IRuntime;

public abstract class AbstractWAS8JAXRSLibraryDefinition extends
		AbstractWASJAXRSLibraryDefinition {

	public AbstractWAS8JAXRSLibraryDefinition() {
		super();
	}

	public AbstractWAS8JAXRSLibraryDefinition(int jarsVersion) {
		super(jarsVersion);
	}

	protected abstract boolean isStub();
	
	protected abstract void addJars(IRuntime rt) throws Exception;

	public boolean shouldShowInCombo(String runtimeID) {
		// Any other ID, null included, returns false; calling equals on the constant needs no null
		// check.
		if ("com.ibm.ws.ast.st.runtime.v80"
				.equals(runtimeID)) {
			return true;
		} 
		return false;
	}

}
