/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

import java.util.ArrayList;
import java.util.List;

/** A binding of a WSDL document and its operations. */
public class WsdlBinding {
	private final List<WsdlOperation> operations = new ArrayList<WsdlOperation>();

	public List<WsdlOperation> getWsdlOperation() {
		return operations;
	}
}
