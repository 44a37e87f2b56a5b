/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.core.model;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;

/** The request of a call and the transport chosen for it. */
public class Request {
	private Protocol selectedProtocol;

	public Protocol getSelectedProtocol() {
		return selectedProtocol;
	}

	public void setSelectedProtocol(Protocol protocol) {
		this.selectedProtocol = protocol;
	}
}
