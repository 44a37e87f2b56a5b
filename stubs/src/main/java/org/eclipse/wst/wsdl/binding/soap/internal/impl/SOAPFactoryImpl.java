// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// the factory class behind SOAPFactory.eINSTANCE (its creation methods are SOAPFactory's).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;

public class SOAPFactoryImpl implements SOAPFactory {
}
