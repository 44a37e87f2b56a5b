/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): makes WSDL resources. */
package com.ibm.etools.wsdl.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class WSDLResourceFactoryImpl extends ResourceFactoryImpl {
	public Resource createResource(URI uri) {
		return new WSDLResourceImpl(uri);
	}
}
