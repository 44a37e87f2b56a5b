/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.configuration;

import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.Wsdl;

/** What the tester knows of one imported WSDL file. */
public class WSDLInformationContainer {
	private final Wsdl wsdl = new Wsdl();

	public Wsdl getWsdl() {
		return wsdl;
	}
}
