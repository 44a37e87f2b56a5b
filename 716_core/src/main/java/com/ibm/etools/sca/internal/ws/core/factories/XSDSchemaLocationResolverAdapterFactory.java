/*
 * Supplies an XSD schema location resolver to EMF notifiers through the adapter factory mechanism,
 * handing every target the same resolver instance that this factory creates once.
 */
package com.ibm.etools.sca.internal.ws.core.factories;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * A wrapper for the {@link XSDSchemaLocationResolverImpl}. 
 * 
 */
public class XSDSchemaLocationResolverAdapterFactory extends AdapterFactoryImpl {
	
	/**
	 * The cached schema location resolver
	 */
	protected XSDSchemaLocationResolverImpl schemaLocator = new XSDSchemaLocationResolverImpl();


	/**
	 * Matches only the XSDSchemaLocationResolver class object itself, compared by identity.
	 */
	public boolean isFactoryForType(Object type) {
		if (type == XSDSchemaLocationResolver.class)
			return true;
		return false;
	}

	/**
	 * Ignores both target and type and returns the shared resolver held in schemaLocator.
	 */
	public Adapter adaptNew(Notifier target, Object type) {
		return schemaLocator;
	}


}
