/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

import java.util.ArrayList;
import java.util.List;

/** A WSDL document as the tester models it: its bindings. */
public class Wsdl {
	private final List<WsdlBinding> bindings = new ArrayList<WsdlBinding>();

	public List<WsdlBinding> getWsdlBinding() {
		return bindings;
	}
}
