/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

/** A port of a WSDL service, by name. */
public class WsdlPort {
	private final String name;

	public WsdlPort(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
