// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// creates the model's objects.
package org.eclipse.wst.wsdl;

public interface WSDLFactory {

	WSDLFactory eINSTANCE = new org.eclipse.wst.wsdl.internal.impl.WSDLFactoryImpl();

	Definition createDefinition();
}
