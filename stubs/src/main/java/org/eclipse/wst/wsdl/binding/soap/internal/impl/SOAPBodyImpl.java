// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a soap:body element (the class SOAPFactory.createSOAPBody makes).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

public class SOAPBodyImpl extends SOAPElementImpl implements org.eclipse.wst.wsdl.binding.soap.SOAPBody {

	public SOAPBodyImpl() {
		super("body"); //$NON-NLS-1$
	}
}
