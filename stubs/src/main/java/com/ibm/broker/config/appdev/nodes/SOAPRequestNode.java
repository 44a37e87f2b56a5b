// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the SOAPRequest node, which calls the web service at its URL.
package com.ibm.broker.config.appdev.nodes;

import com.ibm.broker.config.appdev.Node;

public class SOAPRequestNode extends Node {

	private String webServiceURL;

	public String getWebServiceURL() {
		return webServiceURL;
	}

	public void setWebServiceURL(String webServiceURL) {
		this.webServiceURL = webServiceURL;
	}
}
