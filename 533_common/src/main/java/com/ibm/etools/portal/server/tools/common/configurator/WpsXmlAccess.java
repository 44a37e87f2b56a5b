package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an XmlAccess request to the portal and returns the parsed result; the three setters must
 * all be called first or no request is sent.
 */
public class WpsXmlAccess {

	/**
	 * Base URL
	 */
	private String baseUrl;

	/**
	 * Administrator ID
	 */
	private String adminId;

	/**
	 * password of administrator
	 */
	private String adminPassword;

	public WpsXmlAccess() {
		super();
	}

	/**
	 * Sets base URL.
	 * @param parameter	Base URL
	 */
	public void setBaseUrl( String parameter ) {
		this.baseUrl = parameter;
	}

	/**
	 * Sets administrator ID.
	 * @param parameter	Administrator ID
	 */
	public void setAdminId( String parameter ) {
		this.adminId = parameter;
	}

	/** 
	 * Sets password of administrator.
	 * @param parameter		Password of administrator
	 */
	public void setAdminPassword( String parameter ) {
		this.adminPassword = parameter;
	}

	/**
	 * Sends request and receives response.
	 * @param out							XmlAccess request
	 * @return String						Result
	 * @throws java.lang.Exception
	 */
	public String sendRequest ( ByteArrayOutputStream out ) throws Exception {

		// Logging is guarded by isLog so the message is only built when logging is on.
		if ( Logger.isLog() )
			Logger.println( 1, this, "sendRequest()", "Start XmlAccess request");

		String result = null;

		try {
			InputStream in = getResponse ( out );
			// A null stream means base URL, ID or password was not set, so the result stays null
			// and no parse happens.
			if ( in != null ) {
				WpsResponseXml response = new WpsResponseXml();
				result = response.parse( in );
				in.close();
			}
		} catch ( Exception ex ) {
			// The exception is rethrown unchanged, so callers see the same failure as from
			// getResponse or the parser.
			throw ex;
		}

		if ( Logger.isLog() )
			Logger.println( 1, this, "sendRequest()", "Finish XmlAccess request");

		return result;
	}

	/**
	 * Get response of XmlAccess request.
	 * @param out		ByteArrayOutputStream
	 * @return			InputStream
	 */
	public InputStream getResponse( ByteArrayOutputStream out ) throws Exception {
		InputStream result = null;
		HttpURLConnection urlcon = null;

		// Any missing setting returns null instead of throwing, which sendRequest treats as "no
		// result".
		if ( baseUrl == null || adminId == null || adminPassword == null )
			return null;

		try {
			// The request always goes to the "/config" path under the base URL, so the base URL
			// must not end with a slash to avoid "//config".
			URL url = new URL ( baseUrl + "/config" );
			urlcon = ( HttpURLConnection ) url.openConnection();

			// The credential is sent as plain "id:password" in a custom header, not Base64 Basic
			// authentication.
			String credential = adminId + ":" + adminPassword;
			credential = new String( credential );
			byte b[] = out.toByteArray();
			urlcon.setRequestProperty( "WPS-Authorization", credential );
			// Content-Length comes from the byte array, so the whole request must be written into
			// the stream before this call.
			urlcon.setRequestProperty( "Content-Length", String.valueOf( b.length ));
			urlcon.setRequestProperty( "Content-Type", "text/xml; charset=UTF-8" );
			urlcon.setRequestMethod( "POST" );
			urlcon.setDoOutput( true );
			urlcon.setDoInput( true );

			// Closing the output stream completes the POST body; getInputStream then throws on an
			// HTTP error status.
			OutputStream os = urlcon.getOutputStream();
			os.write( b );
			os.close();

			result = urlcon.getInputStream();

		} catch ( Exception ex ) {
			throw ex;
		}

		return result;
	}
}
