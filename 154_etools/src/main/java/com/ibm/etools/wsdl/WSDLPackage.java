/*
 * Own gap (the older WSDL model com.ibm.etools.wsdl): the members the generation info node
 * (com.ibm.etools.sfm.generator.Node) and the terminal dialog visitor use.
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
