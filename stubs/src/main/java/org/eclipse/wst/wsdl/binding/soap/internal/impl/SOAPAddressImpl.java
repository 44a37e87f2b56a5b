// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a soap:address element (the class SOAPFactory.createSOAPAddress makes).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

public class SOAPAddressImpl extends SOAPElementImpl implements org.eclipse.wst.wsdl.binding.soap.SOAPAddress {

	public SOAPAddressImpl() {
		super("address"); //$NON-NLS-1$
	}
}
