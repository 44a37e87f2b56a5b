/*
 * Creates NeoWSDLResourceImpl instances. NeoOperationsResourceSetHelper registers this factory for
 * the wsdl extension, so its resource set builds these instead of the default WSDL resource type.
 */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class NeoWSDLResourceFactoryImpl extends WSDLResourceFactoryImpl {

	public static final String copyright = "Licensed Materials - Property of IBM"
			+ " AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2005 All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Each call returns a new resource for the given URI.
	 */
	public Resource createResource(URI uri) {
		WSDLResourceImpl result = new NeoWSDLResourceImpl(uri);
		return result;
	}

}
