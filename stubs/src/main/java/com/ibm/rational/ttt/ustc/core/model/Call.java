/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.core.model;

/** A call of a Web service operation prepared in the Generic Service Client. */
public class Call {
	private final Request request = new Request();

	public Request getRequest() {
		return request;
	}
}
