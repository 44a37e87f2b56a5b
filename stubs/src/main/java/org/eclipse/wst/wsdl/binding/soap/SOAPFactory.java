// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// creates the SOAP extension elements.
package org.eclipse.wst.wsdl.binding.soap;


public interface SOAPFactory {

	SOAPFactory eINSTANCE = new SOAPFactory() {
	};

	default SOAPBinding createSOAPBinding() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBindingImpl();
	}

	default SOAPBody createSOAPBody() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBodyImpl();
	}

	default SOAPOperation createSOAPOperation() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPOperationImpl();
	}

	default SOAPAddress createSOAPAddress() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPAddressImpl();
	}

	default SOAPFault createSOAPFault() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFaultImpl();
	}

	default SOAPHeader createSOAPHeader() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderImpl();
	}

	default SOAPHeaderFault createSOAPHeaderFault() {
		return new org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderFaultImpl();
	}
}
