// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the HTTPInput node, with the security profile that authenticates its callers.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.OutputTerminal;

public class HTTPInputNode extends Node {

	public final OutputTerminal OUTPUT_TERMINAL_OUT = new OutputTerminal(this, "out");

	private String securityProfileName;

	public String getSecurityProfileName() {
		return securityProfileName;
	}

	public void setSecurityProfileName(String securityProfileName) {
		this.securityProfileName = securityProfileName;
	}
}
