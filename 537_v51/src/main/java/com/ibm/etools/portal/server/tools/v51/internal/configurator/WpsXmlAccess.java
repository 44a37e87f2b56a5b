/*
 * Posts an XMLAccess request body to the portal's config endpoint and reads the reply. The setters
 * must supply the base URL, admin id and password first. getResponse sends the bytes and returns
 * the raw reply stream. sendRequest passes that stream to WpsResponseXml to obtain an error
 * string.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WpsXmlAccess {
	private String baseUrl;

	private String adminId;

	private String adminPassword;

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public void setAdminPassword(String adminPassword) {
		this.adminPassword = adminPassword;
	}

	/**
	 * Returns null both on success and when nothing was sent because a setting is missing;
	 * connection and parse exceptions propagate to the caller.
	 */
	public String sendRequest(ByteArrayOutputStream bout) throws Exception {
		if (Logger.isLog()) {
			Logger.println(1, this, "sendRequest()",
					"Start XmlAccess request");
		}
		InputStream inputStream = null;
		String result = null;
		try {
			inputStream = getResponse(bout);
			if (inputStream != null) {
				WpsResponseXml wpsResponseXml = new WpsResponseXml();
				result = wpsResponseXml.parse(inputStream);
				inputStream.close();
			}
		} catch (Exception e) {
			throw e;
		}
		if (Logger.isLog()) {
			Logger.println(1, this, "sendRequest()",
					"Finish XmlAccess request");
		}
		return result;
	}


	public InputStream getResponse(ByteArrayOutputStream bout) throws Exception {
		URLConnection connection = null;
		InputStream inputStream = null;
		// If any of the three settings is null, no connection is opened and null is returned.
		if (this.baseUrl != null && adminId != null && adminPassword != null) {
			try {
				// The suffix is written back into the field, so repeated calls do not append it
				// twice; a base ending in /wps becomes .../wps/config.
				if (!this.baseUrl.endsWith("/config")) {
					this.baseUrl = baseUrl + "/config";
				}
				URL url = new URL(this.baseUrl);
				connection = url.openConnection();
				HttpURLConnection httpConn = (HttpURLConnection) connection;
				// WPS-Authorization carries "id:password" as plain text, next to separate user and
				// password headers.
				String userpassword = new String(new StringBuffer(String
						.valueOf(adminId)).append(":").append(adminPassword)
						.toString());
				byte[] b = bout.toByteArray();
				httpConn.setRequestProperty("WPS-Authorization", userpassword);
				httpConn.setRequestProperty("WPS-User", adminId);
				httpConn.setRequestProperty("WPS-Password", adminPassword);
				// Content-Length is the byte count of the buffer written to the body below.
				httpConn.setRequestProperty("Content-Length", String
						.valueOf(b.length));
				httpConn.setRequestProperty("Content-Type",
						"text/xml; charset=UTF-8");
				httpConn.setRequestMethod("POST");
				httpConn.setDoOutput(true);
				httpConn.setDoInput(true);
				OutputStream out = httpConn.getOutputStream();
				out.write(b);
				out.close();
				// Reading the reply only after the body is written and closed completes the POST
				// exchange.
				inputStream = httpConn.getInputStream();
			} catch (Exception e) {
				throw e;
			}
		}
		return inputStream;
	}
}
