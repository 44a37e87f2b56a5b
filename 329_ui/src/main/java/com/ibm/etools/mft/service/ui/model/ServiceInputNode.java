package com.ibm.etools.mft.service.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's input as the editor shows it: the SOAP over HTTP bindings it has.
 */
public class ServiceInputNode {

	private final List<SOAPHTTPBinding> soapHTTPBindings = new ArrayList<SOAPHTTPBinding>();

	/** The SOAP over HTTP bindings, in the order they were added (the live list). */
	public List<SOAPHTTPBinding> getSOAPHTTPBindings() {
		return soapHTTPBindings;
	}
}
