// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a soap:binding element (the class SOAPFactory.createSOAPBinding makes).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

public class SOAPBindingImpl extends SOAPElementImpl implements org.eclipse.wst.wsdl.binding.soap.SOAPBinding {

	public SOAPBindingImpl() {
		super("binding"); //$NON-NLS-1$
	}
}
