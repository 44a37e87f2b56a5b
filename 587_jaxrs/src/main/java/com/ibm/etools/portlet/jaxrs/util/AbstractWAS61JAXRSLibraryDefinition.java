/*
 * Base for WAS 6.1 JAXRS library definitions. Subclasses supply the stub check and add jars from a
 * runtime. This class shows the definition in the combo only for the WAS 6.1 runtime type.
 */
package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.internal.project.facet.AbstractWASJAXRSLibraryDefinition;

import org.eclipse.wst.server.core.IRuntime;

public abstract class AbstractWAS61JAXRSLibraryDefinition extends AbstractWASJAXRSLibraryDefinition {
	
	public AbstractWAS61JAXRSLibraryDefinition() {
		super();
	}

	public AbstractWAS61JAXRSLibraryDefinition(int jarsVersion) {
		super(jarsVersion);
	}

	protected abstract boolean isStub();

	public boolean shouldShowInCombo(String runtimeID) {
	
		// Exact match only, so the 6.1 portal id and a null id both return false.
		if ("com.ibm.ws.ast.st.runtime.v61".equals(runtimeID))
			return true;
		
		return false;		
			
	}
	
	protected abstract  void addJars(IRuntime rt) throws Exception;

}
