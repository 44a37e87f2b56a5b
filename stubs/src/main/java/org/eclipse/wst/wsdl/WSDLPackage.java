// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the WSDL model's package, which gives the model's factory.
package org.eclipse.wst.wsdl;

public interface WSDLPackage {

	WSDLPackage eINSTANCE = new WSDLPackage() {
		public WSDLFactory getWSDLFactory() {
			return WSDLFactory.eINSTANCE;
		}
	};

	/** The factory that creates the WSDL model's objects. */
	WSDLFactory getWSDLFactory();
}
