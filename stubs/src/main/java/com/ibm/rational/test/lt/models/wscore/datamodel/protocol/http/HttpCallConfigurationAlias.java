/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

import com.ibm.rational.test.lt.models.wscore.utils.ReferencedString;

/** The HTTP settings of a call: its URL. */
public class HttpCallConfigurationAlias {
	private ReferencedString url = new ReferencedString();

	public ReferencedString getUrl() {
		return url;
	}

	public void setUrl(ReferencedString url) {
		this.url = url;
	}
}
