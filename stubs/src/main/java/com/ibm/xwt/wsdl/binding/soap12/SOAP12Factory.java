// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// creates the SOAP 1.2 extension elements.
package com.ibm.xwt.wsdl.binding.soap12;

import com.ibm.xwt.wsdl.binding.soap12.internal.impl.SOAP12ElementImpl;
import com.ibm.xwt.wsdl.binding.soap12.internal.impl.SOAP12HeaderImpl;

public interface SOAP12Factory {

	SOAP12Factory eINSTANCE = new SOAP12Factory() {
	};

	default SOAP12Binding createSOAP12Binding() {
		return new SOAP12ElementImpl("binding"); //$NON-NLS-1$
	}

	default SOAP12Body createSOAP12Body() {
		return new SOAP12ElementImpl("body"); //$NON-NLS-1$
	}

	default SOAP12Operation createSOAP12Operation() {
		return new SOAP12ElementImpl("operation"); //$NON-NLS-1$
	}

	default SOAP12Address createSOAP12Address() {
		return new SOAP12ElementImpl("address"); //$NON-NLS-1$
	}

	default SOAP12Fault createSOAP12Fault() {
		return new com.ibm.xwt.wsdl.binding.soap12.internal.impl.SOAP12FaultImpl();
	}

	default SOAP12Header createSOAP12Header() {
		return new SOAP12HeaderImpl();
	}
}
