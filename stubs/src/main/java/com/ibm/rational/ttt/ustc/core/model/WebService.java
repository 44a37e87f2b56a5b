/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.core.model;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** A Web service (one WSDL port) in the Generic Service Client and the calls prepared for it. */
public class WebService {
	private final EList<Call> calls = new BasicEList<Call>();

	public EList<Call> getCalls() {
		return calls;
	}
}
