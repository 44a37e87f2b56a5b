/*
 * Holds the connection settings, credentials and HTTP client shared by the mashup operation
 * classes, and performs the form login that each of their operations runs first. The two-argument
 * constructor builds a client whose https scheme uses the given port. webFormLogin posts the
 * stored credentials, then probes an atom collection to see whether the session was accepted. It
 * reports the outcome as an HttpResponse whose status callers test for 200 before sending their
 * own requests over the same client. The host, port and credential setters each clear the loggedIn
 * flag.
 */
package com.ibm.etools.lmc.server.mashuptools;

import com.ibm.etools.lmc.server.core.internal.LMCServerPlugin;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.message.BasicStatusLine;

public class AbstractLMCOperations {

	protected String host;
	protected int port;
	
	protected String username;
	protected String password;
	HttpClient client;
	boolean loggedIn;
	
	public AbstractLMCOperations() {
		
	}
	
	public AbstractLMCOperations(String host, int port) {
		this.port = port;
		this.host = host;
		try {
			// If building the client throws, client stays null; a later webFormLogin then catches
			// the resulting NullPointerException and returns its 404 invalid-host response until
			// setHttpClient supplies a client.
			client = getDefaultHttpClient(port);
		} catch (Exception e) {
		}
	}
	
	public HttpResponse webFormLogin() {
		// Cleared first so that every early return below leaves the flag false; only reaching the
		// end of the method sets it.
		loggedIn = false;
		
		String domain = host + ":" + port;
		
		List<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();
		formparams.add(new BasicNameValuePair("j_username", username));
		formparams.add(new BasicNameValuePair("j_password", password));
		
		UrlEncodedFormEntity formentity = null;
		try {
			formentity = new UrlEncodedFormEntity(formparams, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		HttpPost post = new HttpPost("https://" + domain + "/mashuphub/secured" + "/j_security_check");
		
		post.setEntity(formentity);
		post.addHeader("Content-Type", "application/x-www-form-urlencoded");
		
		try {
			client.execute(post);
		} catch (Exception e) {
			// A failure to reach the server is reported as a synthetic 404 response carrying a
			// localized message, not as an exception.
			return new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, 404, LMCServerPlugin.getResourceStr("E-InvalidHostPort"))); //$NON-NLS-1$
		}
		// Frees the connection held by the login exchange, whose response body is never read, so
		// the next execute on the same client can proceed.
		post.abort();
		HttpResponse testResponse = null;
		HttpPost testConn = new HttpPost("https://" + host + "/mashuphub/atom?collection=widgets.lightweightWP");
		
        try {
        	testResponse = client.execute(testConn);
        	// A 401 on the probe means the credentials were rejected, and the server's response is
        	// returned with its reason phrase replaced by a localized message. Other probe
        	// failures are only printed, and the login still counts as successful.
        	if(testResponse.getStatusLine().getStatusCode()==401) {
            	testResponse.setReasonPhrase(LMCServerPlugin.getResourceStr("E-InvalidHttpsLogin")); //$NON-NLS-1$
            	return testResponse;
            }
		} catch (Exception e){ 
			e.printStackTrace();
		}
		testConn.abort(); 
		
		loggedIn = true;
		
		return new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, 200, LMCServerPlugin.getResourceStr("L-TestConnectionSuccessful")));
	}
	
	public static DefaultHttpClient getDefaultHttpClient(int port) throws Exception {
		HttpClient stubclient = new DefaultHttpClient();
		
		// Init the SSL context with the platform's default trust managers.
	    SSLContext sslcontext = SSLContext.getInstance("TLS");
	    sslcontext.init(null, null, null);
	    
	    SSLSocketFactory sf = new SSLSocketFactory(sslcontext);
		// Host names are checked with the browser-compatible rule, under which a wildcard
		// certificate also matches deeper subdomains.
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		ClientConnectionManager ccm = stubclient.getConnectionManager();
		SchemeRegistry sr = ccm.getSchemeRegistry();
		// Registering https on the caller's port means an https URL that omits a port, like the
		// probe URL in webFormLogin, still connects to that port.
		sr.register(new Scheme("https", sf, port));

		HttpClientParams.setRedirecting(stubclient.getParams(),true);
		// The returned client reuses the stub's connection manager, which carries the https
		// registration, and its parameters, which have redirects enabled.
		return new DefaultHttpClient(ccm, stubclient.getParams());
	}
	
	public void setPort(int port) {
		this.port = port;
		loggedIn = false;
	}
	
	public int getPort() {
		return port;
	}

	public void setHost(String host) {
		this.host = host;
		loggedIn = false;
	}
	
	public String getHost() {
		return this.host;
	}

	public void setUsernamePassword(String username, String password) {
		this.username = username;
		this.password = password;
		
		loggedIn = false;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public HttpClient getHttpClient() {
		return client;
	}

	public void setHttpClient(HttpClient client) {
		this.client = client;
	}
}
