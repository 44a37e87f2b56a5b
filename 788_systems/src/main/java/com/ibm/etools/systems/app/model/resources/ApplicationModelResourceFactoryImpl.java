/*
 * Makes the EMF resource for each application model URI, so loading goes through
 * ApplicationModelResourceImpl and its ApplicationModelLoad.
 */
package com.ibm.etools.systems.app.model.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class ApplicationModelResourceFactoryImpl extends XMIResourceFactoryImpl
{
	public static final String copyright = "(c) Copyright Acme Tools 2008."; //$NON-NLS-1$
	
	
	@Override
	public Resource createResource(URI uri) {
		// Each call builds a new resource; none is cached.
		return new ApplicationModelResourceImpl(uri);
	}
	
}
