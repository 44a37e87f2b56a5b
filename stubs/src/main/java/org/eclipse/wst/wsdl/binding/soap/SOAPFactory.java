// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// creates the SOAP extension elements.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPElementImpl;

public interface SOAPFactory {

	SOAPFactory eINSTANCE = new SOAPFactory() {
	};

	default SOAPBinding createSOAPBinding() {
		return new SOAPElementImpl("binding"); //$NON-NLS-1$
	}

	default SOAPBody createSOAPBody() {
		return new SOAPElementImpl("body"); //$NON-NLS-1$
	}

	default SOAPOperation createSOAPOperation() {
		return new SOAPElementImpl("operation"); //$NON-NLS-1$
	}

	default SOAPAddress createSOAPAddress() {
		return new SOAPElementImpl("address"); //$NON-NLS-1$
	}

	default SOAPFault createSOAPFault() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFaultImpl();
	}

	default SOAPHeader createSOAPHeader() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderImpl();
	}
}
