// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a soap:fault element: its name, use, encoding styles and namespace (as attributes).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import org.eclipse.wst.wsdl.binding.soap.SOAPFault;

public class SOAPFaultImpl extends SOAPElementImpl implements SOAPFault {

	public SOAPFaultImpl() {
		super("fault"); //$NON-NLS-1$
	}

	public void setName(String name) {
		if (name == null)
			getAttributes().remove("name"); //$NON-NLS-1$
		else
			getAttributes().put("name", name); //$NON-NLS-1$
	}

	public String getName() {
		return getAttributes().get("name"); //$NON-NLS-1$
	}
}
