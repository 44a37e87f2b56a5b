/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.core.model;

import java.util.HashMap;
import java.util.Map;

/** The Generic Service Client's model: a Web service per WSDL port. */
public class UstcModel {
	private final Map<Object, WebService> services = new HashMap<Object, WebService>();

	public synchronized WebService getWebService(Object port) {
		WebService service = services.get(port);
		if (service == null) {
			service = new WebService();
			services.put(port, service);
		}
		return service;
	}
}
