// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the SecurityPEP node, with the security profile it enforces.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.InputTerminal;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.OutputTerminal;

public class SecurityPEPNode extends Node {

	public final InputTerminal INPUT_TERMINAL_IN = new InputTerminal(this, "in");

	public final OutputTerminal OUTPUT_TERMINAL_OUT = new OutputTerminal(this, "out");

	private String securityProfileName;

	public String getSecurityProfileName() {
		return securityProfileName;
	}

	public void setSecurityProfileName(String securityProfileName) {
		this.securityProfileName = securityProfileName;
	}
}
