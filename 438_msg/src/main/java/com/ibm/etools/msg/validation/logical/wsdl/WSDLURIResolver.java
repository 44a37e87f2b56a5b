/*
 * EMF adapter that serves as a WSDLModelLocator and hands each URI resolution to the WST URI
 * resolver plugin.
 */
package com.ibm.etools.msg.validation.logical.wsdl;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.wst.wsdl.internal.util.WSDLModelLocator;

/*
 * Class provides support for WSDL URI Resolution.
 */
public class WSDLURIResolver extends AdapterImpl implements WSDLModelLocator {
	public WSDLURIResolver() {
		super();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.wsdl.internal.util.WSDLModelLocator#resolveURI(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String resolveURI(final String baseLocation, final String publicId, final String systemId)
	{
		// A new resolver is created on every call, and its resolved location string is returned
		// unchanged.
		return URIResolverPlugin.createResolver().resolve(baseLocation, publicId, systemId );
	}

	
	/**
	 * Compares by identity, so the adapter answers true only for WSDLModelLocator.class itself.
	 */
	public boolean isAdapterForType(Object type) {
		if (type == WSDLModelLocator.class) 
			return true;
		else 
			return false;
	}

}
