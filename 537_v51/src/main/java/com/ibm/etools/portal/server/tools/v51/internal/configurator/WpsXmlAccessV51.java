/*
 * Adapts the request sender to a V51 test server. setServerInfo copies the endpoint and
 * credentials from the server configuration. sendRequestWithResponseXml sends a request and
 * returns the parsed response object for later queries.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class WpsXmlAccessV51 extends WpsXmlAccess {

	public WpsXmlAccessV51() {
		super();
	}

	/**
	 * The base URL is the server's base URL followed by the portal base URI and is set only when a
	 * server instance is given. The credentials are copied whenever the configuration has WPS
	 * info.
	 */
	public void setServerInfo(WPTestServer serverInstance,
			WPServerConfiguration  configuration) {
		if (configuration != null) {
			WPSInfo wpsInfo = configuration.getWpsInfo();
			if (wpsInfo != null) {
				if (serverInstance != null) {
					setBaseUrl(new StringBuffer(String.valueOf(serverInstance
							.getBaseURL())).append(wpsInfo.getPortalBaseURI())
							.toString());
				}
				setAdminId(wpsInfo.getAdminId());
				setAdminPassword(wpsInfo.getAdminPassword());
			}
		}

	}

	/**
	 * Send xmlaccess request.
	 *
	 * @param bout -
	 *            xmlaccess request data
	 * @return response xml
	 */
	public WpsV5ResponseXml sendRequestWithResponseXml(ByteArrayOutputStream bout)
			throws Exception {
		if (Logger.isLog()) {
			Logger.println(1, this, "sendRequest()",
					"Sending XmlAccess request");
		}
		InputStream inputStream = null;
		// Created up front, so a response object is returned even when no request was sent; its
		// query methods then give empty results.
		WpsV5ResponseXml wpsV5ResponseXml  = new WpsV5ResponseXml();
		String result = null;
		try {
			inputStream = getResponse(bout);
			if (inputStream != null) {
				result = wpsV5ResponseXml.readInputStream(inputStream);
				inputStream.close();
			}
		} catch (Exception e) {
			throw e;
		}
		// An error string is logged at level 2 instead of being returned, so callers learn of
		// failures only through the log or the response object.
		if (result != null) {
			Logger.println(2, this, "sendRequest()", result);
		}
		if (Logger.isLog()) {
			Logger.println(1, this, "sendRequest()",
					"Finish XmlAccess request");
		}
		return wpsV5ResponseXml;
	}
}
