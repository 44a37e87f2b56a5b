// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a soap:operation element (the class SOAPFactory.createSOAPOperation makes).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

public class SOAPOperationImpl extends SOAPElementImpl implements org.eclipse.wst.wsdl.binding.soap.SOAPOperation {

	public SOAPOperationImpl() {
		super("operation"); //$NON-NLS-1$
	}
}
