// Stand-in for the Web Tools WSDL validator's Eclipse front (org.eclipse.wst.wsdl.validation, which no
// registry serves): the shared validator instance.
package org.eclipse.wst.wsdl.validation.internal.eclipse;

public class WSDLValidator extends org.eclipse.wst.wsdl.validation.internal.WSDLValidator {

	private static WSDLValidator instance;

	public static synchronized WSDLValidator getInstance() {
		if (instance == null)
			instance = new WSDLValidator();
		return instance;
	}
}
