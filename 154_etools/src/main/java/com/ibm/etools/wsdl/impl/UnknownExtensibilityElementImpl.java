/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): an extension element of unknown type. */
package com.ibm.etools.wsdl.impl;

public class UnknownExtensibilityElementImpl extends ExtensibilityElementImpl {
	private static final long serialVersionUID = 1L;

	/** Sets an attribute of the element (its type must be set first). */
	public void setProperty(String name, String value) {
		getElement().setAttribute(name, value);
	}
}
