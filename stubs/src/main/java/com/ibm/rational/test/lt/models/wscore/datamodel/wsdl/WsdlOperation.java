/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

import java.util.ArrayList;
import java.util.List;

/** An operation of a WSDL binding and the ports it is offered at. */
public class WsdlOperation {
	private final List<WsdlPort> ports = new ArrayList<WsdlPort>();

	public List<WsdlPort> getWsdlPort() {
		return ports;
	}
}
