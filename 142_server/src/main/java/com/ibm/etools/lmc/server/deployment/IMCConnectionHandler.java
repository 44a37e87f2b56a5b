/*
 * Holds the host, port, credentials and one HttpClient that the builder and hub operations share.
 * webFormLogin posts the credentials to the secured security check and sets the loggedIn flag. The
 * host, port and credential setters clear that flag so that isLoggedIn checks force a new login.
 * The client treats https as being on the given port and does not follow redirects, which lets the
 * login step read the redirect itself.
 */
package com.ibm.etools.lmc.server.deployment;

import com.ibm.etools.lmc.server.core.internal.LMCServerPlugin;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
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

public class IMCConnectionHandler 
{


	private String host;
	private int port;
	private String username;
	private String password;
	
	HttpClient client;

	// have we already logged in?
	boolean loggedIn;
	public IMCConnectionHandler()
	{
		
	}
	
	
	/**
	 * If building the client throws, the error is swallowed and client stays null. setPort changes
	 * only the URLs built later, not the https port registered in this client.
	 */
	public IMCConnectionHandler(String host, int port)
	{
		this.port = port;
		this.host = host;
		try
		{
			client = getDefaultHttpClient(port);
		}
		catch(Exception e){
		}
	}
	

/**
 * Clears loggedIn first, so every early return leaves it false. It returns a synthetic 404
 * carrying E-InvalidHostPort when the request throws. It returns the real response set to 401 when
 * the login is rejected. Otherwise it returns a synthetic 200, not the server's own response.
 */
public HttpResponse webFormLogin()
{
	loggedIn= false;
	String host =  this.host + ":" + this.port;
	HttpResponse response = null;
	List<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();
	formparams.add(new BasicNameValuePair("j_username", username));
	formparams.add(new BasicNameValuePair("j_password", password));
	UrlEncodedFormEntity formentity = null;
	try
	{
		formentity = new UrlEncodedFormEntity(formparams, "UTF-8");
	}
	catch (UnsupportedEncodingException e1)
	{
		e1.printStackTrace();
	}
	HttpPost post = new HttpPost("https://" + host + "/mashuphub/secured/j_security_check");
	post.setEntity(formentity);
	post.addHeader("Content-Type", "application/x-www-form-urlencoded");
	try
	{
		response = client.execute(post);
	}
	catch (Exception e)
	{
		return new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, HttpStatus.SC_NOT_FOUND,
                LMCServerPlugin.getResourceStr("E-InvalidHostPort")));
	}
	try
	{
		// Redirects are not followed, so the login outcome is read from the Location header. A
		// query containing "fail", or no Set-Cookie headers at all, counts as rejected
		// credentials.
		URL url = new URL(response.getHeaders("Location")[0].getValue());
		Header[] cookies = response.getHeaders("Set-Cookie");
		String query = url.getQuery();
		if ((query != null && query.contains("fail")) || cookies.length == 0)
		{
			response.setStatusCode(HttpStatus.SC_UNAUTHORIZED);
			response.setReasonPhrase(LMCServerPlugin.getResourceStr("E-InvalidHttpsLogin"));
			return response;
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	// Aborting frees the connection still held by the unread login response, so the same client
	// can run the next request.
	post.abort();
	loggedIn = true;
	return new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1,HttpStatus.SC_OK,LMCServerPlugin.getResourceStr("L-TestConnectionSuccessful")));
}

/**
 * The first client exists only to supply a connection manager and params. The returned client
 * shares both, with https on the given port and automatic redirects turned off.
 */
public static DefaultHttpClient getDefaultHttpClient(int port) throws Exception
{
	HttpClient stubclient = new DefaultHttpClient();
	SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

	ClientConnectionManager ccm = stubclient.getConnectionManager();
	SchemeRegistry sr = ccm.getSchemeRegistry();
	sr.register(new Scheme("https", sf, port));

	HttpClientParams.setRedirecting(stubclient.getParams(), false);
	DefaultHttpClient tmpClient = new DefaultHttpClient(ccm, stubclient.getParams());
	return tmpClient;
}



/**
 * The host, port and credential setters reset loggedIn, because a session opened against old
 * values no longer applies.
 */
public void setPort(int port)
{
	this.port = port;
	loggedIn = false;
}
public int getPort()
{
	return port;
}
public void setHost(String host)
{
	this.host = host;
	loggedIn = false;
}
public String getHost()
{
	return host;
}
public void setUsernamePassword(String username, String password)
{
	this.username = username;
	this.password = password;
	loggedIn = false;
}
public String getUsername()
{
	return username;
}
public String getPassword()
{
	return password;
}
public boolean isLoggedIn()
{
	return loggedIn;
}

public HttpClient getHttpClient()
{
	return client;
}

public void setHttpClient(HttpClient request)
{
	this.client = request;
}

/**
 * Copies the stream one byte at a time until -1 and decodes it with the platform default charset.
 * On a read error it returns whatever was read so far; the stream is not closed here.
 */
public String getHttpResponseMessage(InputStream is)
{
		ByteArrayOutputStream bostream = new ByteArrayOutputStream();
		try
		{
			int b=0;
			while((b= is.read()) != -1)
			{
				bostream.write(b);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		String response = new String(bostream.toByteArray());
		return response;

}

/**
 * Does not log in first. It reads majorVersion from the JSON body, so {"majorVersion":3} gives
 * "3". It returns null if the request, the parsing or the field lookup fails.
 */
public String getIMCVersion()
{
	String version = null;
	HttpResponse response = null;
	String host =  this.host + ":" + this.port;
	String versionURL = "https://" + host +"/mashuphub/client/ui/version";
	HttpGet get = new HttpGet(versionURL);
	try
	{
		response = client.execute(get);
		JSONObject json = JSONObject.parse(response.getEntity().getContent());
		version = json.get("majorVersion").toString();
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
	return version;
}



	
}
