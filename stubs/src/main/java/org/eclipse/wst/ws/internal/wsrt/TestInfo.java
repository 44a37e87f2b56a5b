/*
 * Stand-in for Web Tools' web service runtime framework (org.eclipse.wst.ws, internal wsrt package), which no
 * registry serves at the level used here. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

import java.util.List;

/** What a web service tester is given: the service WSDL, its endpoints and where to show the tester. */
public class TestInfo {
	private String wsdlServiceURL;
	private List endpoint;
	private boolean externalBrowser;

	public String getWsdlServiceURL() {
		return wsdlServiceURL;
	}

	public void setWsdlServiceURL(String wsdlServiceURL) {
		this.wsdlServiceURL = wsdlServiceURL;
	}

	public List getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(List endpoint) {
		this.endpoint = endpoint;
	}

	public boolean getExternalBrowser() {
		return externalBrowser;
	}

	public void setExternalBrowser(boolean externalBrowser) {
		this.externalBrowser = externalBrowser;
	}
}
