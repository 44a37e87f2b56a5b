package com.ibm.etools.emf.resource;

import com.ibm.etools.emf.resource.impl.URIConverterImpl;

/** Own library (the reflective model library, com.ibm.etools.emf): the URI converter of a resource set. */
public class URIConverterRegister {

	public static URIConverter getURIConverter(ResourceSet resourceSet) {
		if (resourceSet == null)
			return new URIConverterImpl();
		if (resourceSet.getURIConverter() == null)
			resourceSet.setURIConverter(new URIConverterImpl());
		return resourceSet.getURIConverter();
	}
}
