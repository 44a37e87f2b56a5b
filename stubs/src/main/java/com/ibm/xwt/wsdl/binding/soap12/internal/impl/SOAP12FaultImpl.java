// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// a soap12:fault element: its name, use, encoding style and namespace (as attributes).
package com.ibm.xwt.wsdl.binding.soap12.internal.impl;

import com.ibm.xwt.wsdl.binding.soap12.SOAP12Fault;

public class SOAP12FaultImpl extends SOAP12ElementImpl implements SOAP12Fault {

	private static final long serialVersionUID = 1L;

	public SOAP12FaultImpl() {
		super("fault"); //$NON-NLS-1$
	}

	public void setName(String name) {
		setAttribute("name", name); //$NON-NLS-1$
	}

	public String getName() {
		return getAttributes().get("name"); //$NON-NLS-1$
	}
}
