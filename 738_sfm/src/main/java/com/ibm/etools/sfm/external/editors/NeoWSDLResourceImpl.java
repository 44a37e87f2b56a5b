/*
 * Subclasses WSDLResourceImpl with no changes, giving resources made by NeoWSDLResourceFactoryImpl
 * a distinct type; the constructor only forwards the URI.
 */
package com.ibm.etools.sfm.external.editors;

import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import org.eclipse.emf.common.util.URI;

public class NeoWSDLResourceImpl extends WSDLResourceImpl {

	public static final String copyright = "Licensed Materials - Property of IBM"
			+ " AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2005 All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	public NeoWSDLResourceImpl(URI uri) {
		super(uri);
	}
}
