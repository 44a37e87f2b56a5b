// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a soap:headerfault element: the message and part it names (as attributes).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;

public class SOAPHeaderFaultImpl extends SOAPElementImpl implements SOAPHeaderFault {

	private QName message;

	public SOAPHeaderFaultImpl() {
		super("headerfault"); //$NON-NLS-1$
	}

	public void setMessage(QName message) {
		this.message = message;
		if (message == null)
			getAttributes().remove("message"); //$NON-NLS-1$
		else
			getAttributes().put("message", message.getLocalPart()); //$NON-NLS-1$
	}

	public QName getMessage() {
		return message;
	}

	public void setPart(String part) {
		if (part == null)
			getAttributes().remove("part"); //$NON-NLS-1$
		else
			getAttributes().put("part", part); //$NON-NLS-1$
	}

	public String getPart() {
		return getAttributes().get("part"); //$NON-NLS-1$
	}
}
