// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a soap:header element: the message and part it names (as attributes), and its soap:headerfault elements.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;

public class SOAPHeaderImpl extends SOAPElementImpl implements SOAPHeader {

	private QName message;

	private final List headerFaults = new ArrayList();

	public SOAPHeaderImpl() {
		super("header"); //$NON-NLS-1$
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

	public List getHeaderFaults() {
		return headerFaults;
	}

	public void addSOAPHeaderFault(javax.wsdl.extensions.soap.SOAPHeaderFault fault) {
		headerFaults.add(fault);
	}

	public javax.wsdl.extensions.soap.SOAPHeaderFault removeSOAPHeaderFault(javax.wsdl.extensions.soap.SOAPHeaderFault fault) {
		return headerFaults.remove(fault) ? fault : null;
	}

	public List getSOAPHeaderFaults() {
		return headerFaults;
	}
}
