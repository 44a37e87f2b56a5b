/*
 * Claims WSDL port types and web service bindings as model objects it can resolve, and builds a
 * WSDLDocumentResolver around the artifact context for each resolution request.
 */
package com.ibm.etools.sca.internal.ws.core.model.impl;

import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolverFactory;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;

public class WSDLDocumentResolverFactory implements ISCAArtifactResolverFactory {

	public boolean canResolve(Object modelObject) {
		if (modelObject instanceof WSDLPortType || modelObject instanceof WebServiceBinding) {
			return true;
		}
		return false;
	}

	/**
	 * Each call creates a new resolver, so no resolver state is shared between contexts.
	 */
	public ISCAArtifactResolver newResolver(final ISCAArtifact<?> context) {
		return new WSDLDocumentResolver(context);
	}

}
