/*
 * Own gap (the older WSDL model com.ibm.etools.wsdl, of which module 154_etools holds Message/Operation): the
 * members the generation info node (com.ibm.etools.sfm.generator.Node) uses. Belongs beside 154_etools's
 * com.ibm.etools.wsdl classes (see the report).
 */
package com.ibm.etools.wsdl;

/** The WSDL model's entry point: its factory. */
public interface WSDLPackage {
	WSDLPackage eINSTANCE = new WSDLPackage() {
		public WSDLFactory getWSDLFactory() {
			return WSDLFactory.eINSTANCE;
		}
	};

	WSDLFactory getWSDLFactory();
}
