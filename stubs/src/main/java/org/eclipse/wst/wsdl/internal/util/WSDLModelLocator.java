// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the adapter a resource set gives the model to find the documents a WSDL imports.
package org.eclipse.wst.wsdl.internal.util;

public interface WSDLModelLocator {

	String resolveURI(String baseLocation, String namespace, String location);
}
