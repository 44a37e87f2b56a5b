// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the SOAPInput node; its URL selector is the path it receives requests on.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.Node;

public class SOAPInputNode extends Node {

	private String urlSelector;

	public String getUrlSelector() {
		return urlSelector;
	}

	public void setUrlSelector(String urlSelector) {
		this.urlSelector = urlSelector;
	}

	private String targetNamespace;

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}
}
