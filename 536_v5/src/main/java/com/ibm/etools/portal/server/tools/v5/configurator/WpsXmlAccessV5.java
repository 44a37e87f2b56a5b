/*
 * Adapts the generic XmlAccess client to one portal test server. setServerInfo takes the base URL
 * and admin credentials from the configuration's WPS info. sendRequestWithResponseXml sends a
 * request through the inherited getResponse and reads the reply text into a WpsV5ResponseXml for
 * the caller to parse.
 */
package com.ibm.etools.portal.server.tools.v5.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsV5ResponseXml;
import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.server.PortalServerConfiguration;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * WPSXmlAccess
 * 
 */
public class WpsXmlAccessV5 extends WpsXmlAccess {
	/**
	 * Sets the base URL and the admin credentials from the server configuration.
	 * @param serverInstance
	 * @param serverConfiguration
	 */
	public void setServerInfo(UnitTestServer serverInstance, PortalServerConfiguration serverConfiguration) {
		if( serverConfiguration !=null ){
			WPSInfo info=serverConfiguration.getWpsInfo();
			if(info != null){
				// With no server instance the base URL is left unchanged, but the admin id and
				// password are still updated.
				if(serverInstance!=null) {
					// The two parts are joined as they are, with no separator added between them.
					super.setBaseUrl(serverInstance.getBaseURL() + info.getPortalBaseURI());
				}
				super.setAdminId(info.getAdminId());
				super.setAdminPassword(info.getAdminPassword());
			}
		}
	}
	
	public WpsV5ResponseXml sendRequestWithResponseXml(ByteArrayOutputStream request) throws Exception {
		if (Logger.isLog())
			Logger.println(1, this, "sendRequest()",
					"Sending XmlAccess request");
		String xml = null;
		
		InputStream response = null;
		WpsV5ResponseXml resXml = new WpsV5ResponseXml();
		try {
			response = getResponse(request);
			// A null response leaves xml null, and the method returns a response object with
			// nothing read into it.
			if (response != null){
				xml = resXml.readInputStream(response);
				response.close();
			}
		} catch (Exception e) {
			// Failures are passed on to the caller, which handles connection errors itself.
			throw e;
		}
		if (xml != null)
			Logger.println(2, this, "sendRequest()", xml); //$NON-NLS-1$
		if (Logger.isLog())
			Logger.println(1, this, "sendRequest()",
					"Finish XmlAccess request");
		
		// Always returns a non-null object, so callers can parse it without a null check.
		return resXml;
	}
}
