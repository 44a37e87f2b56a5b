// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// a soap12:header element: the message and part it names (as attributes), and its soap12:headerfault elements.
package com.ibm.xwt.wsdl.binding.soap12.internal.impl;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.extensions.soap12.SOAP12HeaderFault;
import javax.xml.namespace.QName;

import com.ibm.xwt.wsdl.binding.soap12.SOAP12Header;

public class SOAP12HeaderImpl extends SOAP12ElementImpl implements SOAP12Header {

	private static final long serialVersionUID = 1L;

	private QName message;

	private final List headerFaults = new ArrayList();

	public SOAP12HeaderImpl() {
		super("header"); //$NON-NLS-1$
	}

	public void setMessage(QName message) {
		this.message = message;
		setAttribute("message", message == null ? null : message.getLocalPart()); //$NON-NLS-1$
	}

	public QName getMessage() {
		return message;
	}

	public void setPart(String part) {
		setAttribute("part", part); //$NON-NLS-1$
	}

	public String getPart() {
		return getAttributes().get("part"); //$NON-NLS-1$
	}

	public void addSOAP12HeaderFault(SOAP12HeaderFault fault) {
		headerFaults.add(fault);
	}

	public SOAP12HeaderFault removeSOAP12HeaderFault(SOAP12HeaderFault fault) {
		return headerFaults.remove(fault) ? fault : null;
	}

	public List getSOAP12HeaderFaults() {
		return headerFaults;
	}
}
