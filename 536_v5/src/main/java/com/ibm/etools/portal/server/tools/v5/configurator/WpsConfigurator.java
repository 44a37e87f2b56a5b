/*
 * Registers and removes the server's portlet projects on a portal test server by building XML
 * requests and sending them through one shared WpsXmlAccessV5 client. setConfiguration resolves
 * the portal configuration for the server and points the client at it. It then builds a setup
 * request with WpsPortletSetupXml and sends it. resetConfiguration first sends an export-all
 * request, reads the returned object ids, and then sends a reset request built by
 * WpsPortletResetXml from those ids plus a fixed unique name. In both paths a non-null error
 * string is logged, passed to showErrDlg and turned into a false result.
 */
package com.ibm.etools.portal.server.tools.v5.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5ExportAllPortletsXml;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5ResponseXml;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.server.PortalServerConfiguration;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class WpsConfigurator {

	/**
	 * Server being configured; used to look up its portal configuration and handed to the XML
	 * builders and the access client.
	 */
	protected UnitTestServer	serverInstance;

	protected boolean	isSetConfiguration = false;
	
	/**
	 * Shared client; each public method calls setServerInfo on it before sending, so the URL and
	 * credentials always come from the current configuration.
	 */
	protected WpsXmlAccessV5	wpsXmlAccessV5 = null;

	/**
	 * コンストラクタ
	 * 
	 * @param serverInstance
	 */
	public WpsConfigurator(UnitTestServer serverInstance) {
		this.serverInstance = serverInstance;

		wpsXmlAccessV5 = new WpsXmlAccessV5();
	}

	/**
	 * Registers the portlet projects of the server configuration on the server.
	 *  
	 * @return true on success
	 */
	public boolean setConfiguration() {
		if (wpsXmlAccessV5 == null) {
			return false;
		}

		PortalServerConfiguration serverConfiguration = WPSDebugUtilV5
				.getPortalConfiguration(serverInstance);
		// The configuration lookup runs before this check, but either value missing ends the call
		// with false before any request is sent.
		if (serverInstance == null || serverConfiguration == null) {
			return false;
		}
		// Must come before sendRequest so the request goes to this server's portal URL with its
		// admin credentials.
		wpsXmlAccessV5.setServerInfo(serverInstance, serverConfiguration);
		WpsPortletSetupXml wpsPortletSetupXml = null;
			wpsPortletSetupXml = new WpsPortletSetupXml(serverInstance,serverConfiguration);
		if (wpsPortletSetupXml == null) {
			return false;
		}
		
		ByteArrayOutputStream request = null;
		// The separate-page flag from the configuration is passed to the builder; a null request
		// means there is nothing to send and counts as success.
		request = wpsPortletSetupXml.create(serverConfiguration.getIsUseSeparatePage());
		if (request == null) {
			return true;
		}
		
		String errMsg = null;
		try {
			// A null result is treated as success; any other string is an error message.
			errMsg = wpsXmlAccessV5.sendRequest(request);
			request.close();
		} catch (Exception e) {
			// Any exception during sending is replaced by a localized message that names the
			// configuration.
			errMsg =  WPSDebugPlugin.getResourceStr("L-PortletPublisherCannotStartServer", serverConfiguration.getName() ); //$NON-NLS-1$
		}		
		if (errMsg != null) {
			if (Logger.isLog())
				Logger.println(0, this, "setConfiguration()",
						"Cannot configure the server : " + errMsg);
			// showErrDlg does nothing in this class, so the failure is only reported through the
			// log and the false result unless a subclass overrides it.
			showErrDlg(errMsg);
			return false;
		}
		return true;
	}

	/**
	 * Removes the portlets registered by setConfiguration() from the server.
	 * 
	 * @return true on success
	 */
	public boolean resetConfiguration() {
		if (wpsXmlAccessV5 == null) {
			return false;
		}
		PortalServerConfiguration serverConfiguration = WPSDebugUtilV5.getPortalConfiguration(serverInstance);
		if (serverInstance == null || serverConfiguration == null) {
			return false;
		}
		wpsXmlAccessV5.setServerInfo(serverInstance, serverConfiguration);

		ByteArrayOutputStream request1 = new WpsV5ExportAllPortletsXml().create();
		if(request1==null) {
			return false;
		}
		ByteArrayOutputStream request = null;
		
		WpsV5ResponseXml responseXml = null;
		try {
			// The export-all response lists the portlets now on the server; the object ids parsed
			// from it decide what the reset removes.
			request = new WpsV5ExportAllPortletsXml().create();
			responseXml = wpsXmlAccessV5.sendRequestWithResponseXml(request);
			// The stream is closed only when sending succeeds; on an exception the method returns
			// false at once.
			request.close();
		} catch (Exception e) {
			Logger.println(0, this, "resetConfiguration()",
					"Cannot connect to remote host", e);
			return false;
		}
		WpsPortletResetXml wpsPortletResetXml = new WpsPortletResetXml(serverInstance, serverConfiguration);

		// The parsed id map and the unique names below are the two inputs to the reset request.
		Map objIds = responseXml.parseObjectIds();
		// Fixed unique name that the reset request removes together with the exported portlets.
		String[] uniqueNames =  {
				"wps.Toolkit Debug Label" //$NON-NLS-1$
                };
		if (objIds.size() > 0 || uniqueNames.length >0) {
			String errMsg = null;
			request = null;
			if (Logger.isLog()) {
				for(int i=0; i< uniqueNames.length; i++){
					Logger.println(1, this, "resetConfiguration()","uniqueNames=" + uniqueNames[i] ); //$NON-NLS-1$
				}
			}
			try {
				// An exception from either building or sending becomes its toString text, so it
				// follows the same error path as a returned message.
				request = wpsPortletResetXml.create(objIds,uniqueNames);
				errMsg = wpsXmlAccessV5.sendRequest(request);
				request.close();
			} catch (Exception e) {
				errMsg = e.toString();
			}
			
			if (errMsg != null) {
				if (Logger.isLog())
					Logger.println(0, this,"resetConfiguration()",
							"Cannot configure the server : " + errMsg);
				showErrDlg(errMsg);
				return false;
			}
		}
		return true;
	}

	/**
	 * Error message hook; does nothing here.
	 * 
	 * @param msg
	 */
	public void showErrDlg(final String msg) {
	}
}
