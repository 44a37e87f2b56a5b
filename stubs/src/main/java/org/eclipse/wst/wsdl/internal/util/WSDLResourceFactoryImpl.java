// Stand-in for org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl of the Web Tools WSDL model
// (org.eclipse.wst.wsdl, which no registry serves): the model's internal name for the factory of *.wsdl
// resources; it makes the same resources as org.eclipse.wst.wsdl.util.WSDLResourceFactoryImpl.
package org.eclipse.wst.wsdl.internal.util;

public class WSDLResourceFactoryImpl extends org.eclipse.wst.wsdl.util.WSDLResourceFactoryImpl {
}
