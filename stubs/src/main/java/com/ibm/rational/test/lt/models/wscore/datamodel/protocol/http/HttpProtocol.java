/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;

/** A call sent over HTTP. */
public class HttpProtocol extends Protocol {
	private final HttpCallConfigurationAlias alias = new HttpCallConfigurationAlias();

	public HttpCallConfigurationAlias getProtocolConfigurationAlias() {
		return alias;
	}
}
