/*
 * EMF adapter that lets the WSDL model resolve referenced locations through the workbench URI
 * resolver.
 */
package com.ibm.etools.msg.validation.wsdl;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.wst.wsdl.internal.util.WSDLModelLocator;

public class WSDLURIResolver extends AdapterImpl implements
		WSDLModelLocator {

	public String resolveURI(String baseLocation, String publicId,
			String systemId) {
		// A new resolver is created on every call rather than kept in a field.
		return URIResolverPlugin.createResolver().resolve(baseLocation,
				publicId, systemId);
	}

	public boolean isAdapterForType(Object type) {
		// Identity comparison: only the WSDLModelLocator class object itself matches, not
		// subtypes.
		if(type == WSDLModelLocator.class)
			return true;
		return false;
	}

}
