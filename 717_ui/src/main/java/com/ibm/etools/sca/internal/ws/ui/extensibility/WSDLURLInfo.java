package com.ibm.etools.sca.internal.ws.ui.extensibility;

import org.eclipse.wst.server.core.IServer;

/**
 * Pairs a WSDL URL with the server it was resolved against; both can be null.
 */
public class WSDLURLInfo {
	private IServer server;
	private String url;

	/**
	 * The WSDL URL info
	 * @param url
	 * @param server
	 */
	public WSDLURLInfo(String url, IServer server)
	{
		this.url = url;
		this.server = server;
	}
	
	
	public IServer getServer() {
		return server;
	}

	public String getUrl() {
		return url;
	}

}
