package com.ibm.etools.msg.coremodel.resource.mxsd;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * Adapter factory that a resource set carries so the XSD model finds a schema location resolver
 * (written for the build: MXSDResourceImpl adds a subclass of it to its resource set). The XSD model
 * asks the set's factories for an XSDSchemaLocationResolver adapter when it resolves an include or
 * import.
 */
public class XSDURIResolverAdapterFactory extends AdapterFactoryImpl {

	public boolean isFactoryForType(Object type) {
		return type == XSDSchemaLocationResolver.class;
	}

	protected Adapter createAdapter(Notifier target) {
		return (Adapter) createXSDSchemaLocationResolver();
	}

	protected XSDSchemaLocationResolver createXSDSchemaLocationResolver() {
		return new MSGSchemaLocationResolver();
	}
}
