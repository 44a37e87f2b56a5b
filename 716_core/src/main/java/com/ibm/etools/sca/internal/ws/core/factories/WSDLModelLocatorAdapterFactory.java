package com.ibm.etools.sca.internal.ws.core.factories;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.wst.wsdl.internal.util.WSDLModelLocator;

/**
 * Gives the resource set of a WSDL document the locator with which the WSDL model finds the
 * documents it imports: the platform's URI resolver.
 */
public class WSDLModelLocatorAdapterFactory extends AdapterFactoryImpl {

	protected WSDLModelLocatorImpl modelLocator = new WSDLModelLocatorImpl();

	public boolean isFactoryForType(Object type) {
		return type == WSDLModelLocator.class;
	}

	public Adapter adaptNew(Notifier target, Object type) {
		return modelLocator;
	}

	/** Resolves an import's location against the importing document, through the URI resolver. */
	public static class WSDLModelLocatorImpl extends AdapterImpl implements WSDLModelLocator {

		public String resolveURI(String baseLocation, String namespace, String location) {
			return URIResolverPlugin.createResolver().resolve(baseLocation, namespace, location);
		}

		@Override
		public boolean isAdapterForType(Object type) {
			return type == WSDLModelLocator.class;
		}
	}
}
