/*
 * Posts a fixed message body over HTTP to an endpoint URL that the constructor builds once, then
 * returns the reply as text. makeSOAPRequest drives the call: it opens a POST connection, writes
 * and closes the body, reads the reply in chunks and decodes it as UTF-8. Every failure leaves as
 * a CoreException whose status carries a localised message naming the endpoint. CoreExceptions
 * raised by the helpers pass through unchanged.
 */
package com.ibm.etools.mft.unittest.core.http;

import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.unittest.core.CorePlugin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;

public class HttpClient {
	
	private String fEndpoint;
	private String fMessage;
	
	public HttpClient(String host, String port, String path, String message) {
		
		this.fMessage = message;
		fEndpoint = createEndpoint(host, port, path);
	}
	
	public String getEndpoint() {
		
		return fEndpoint;
	}
	
	private String createEndpoint(String host, String port,  String pathInfo) {
		
		String endpoint = null;
		
		if (host != null && pathInfo != null) {
			if (pathInfo.startsWith("http")) { //$NON-NLS-1$
				URI uri = URI.createURI(pathInfo);
				pathInfo = uri.path();
			}
			if (port == null) {
				endpoint = "http://" + host + ":" + "7080" + pathInfo; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			} else {
				endpoint = "http://" + host + ":" + port + pathInfo; //$NON-NLS-2$ //$NON-NLS-1$
			}
		}
		
		return endpoint;
	}

	
	/**
	 * CoreExceptions from the helpers are rethrown as they are, so their more specific message
	 * survives. Anything else, such as a malformed or null endpoint, is wrapped with the
	 * unknown-error message.
	 */
	public String makeSOAPRequest() throws CoreException {
		
		try {
			URL url = new URL(fEndpoint);
			byte[] soapMessage = getTestInput();
			byte[] reply = makeHttpCall(url, soapMessage);
			String replyString = new String(reply,"UTF-8"); //$NON-NLS-1$
			return replyString;
			
		} catch(CoreException e){
			throw e;
		} catch (Exception ex) {
			IStatus status = StatusUtil.createErrorStatus(CorePlugin.getResource("%HttpClient.unknownError", new Object[] {fEndpoint}), ex); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

	private HttpURLConnection getHttpConnection(URL url, String method)
			throws CoreException {

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod(method);
			// Output must be enabled before connect so that the request body can be written
			// afterwards.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.connect();
		} catch (Exception e) {
			IStatus status = StatusUtil.createErrorStatus(CorePlugin.getResource("%HttpClient.connectionError", new Object[] {fEndpoint}), e); //$NON-NLS-1$
			throw new CoreException(status);
		}
		return conn;
	}

	private byte[] getTestInput() {
		
		return this.fMessage.getBytes();
	}

	private byte[] makeHttpCall(URL url, byte[] input) throws CoreException {

		byte[] retValue = null;
		HttpURLConnection conn;
		try {
			conn = getHttpConnection(url, "POST"); //$NON-NLS-1$
			// The body is written and its stream closed before the input stream is opened, so the
			// whole request is sent before the response is read.
			OutputStream os = conn.getOutputStream();
			writeStream(os, input);
			InputStream is = conn.getInputStream();
			retValue = readStream(is);
			conn.disconnect();
		} catch(CoreException e){
			throw e;
		} catch (Exception e) {
			// The exception's own message is preferred, and the generic text naming the endpoint
			// is only a fallback.
			String message = e.getMessage();
			if (message == null) {
				message = CorePlugin.getResource("%HttpClient.unknownError", new Object[] {fEndpoint}); //$NON-NLS-1$
			}
			IStatus status = StatusUtil.createErrorStatus(message, e);
			throw new CoreException(status);
		}
		return retValue;
	}

	private byte[] readStream(InputStream is) throws CoreException {

		byte[] retValue = null;
		byte[] buffer = new byte[1000];
		int len;
		ByteArrayOutputStream baos = null;
		try {

			baos = new ByteArrayOutputStream();
			// Reads in 1000-byte chunks until read returns zero or less; a 2500-byte reply takes
			// three data reads plus the final end-of-stream read.
			len = is.read(buffer);
			while (len > 0) {
				baos.write(buffer, 0, len);
				len = is.read(buffer);
			}

		} catch (Exception e) {
			IStatus status = StatusUtil.createErrorStatus(CorePlugin.getResource("%HttpClient.replyError", new Object[] {fEndpoint}), e); //$NON-NLS-1$
			throw new CoreException(status);
		} finally {
			try {
				// The bytes are collected in finally, but a CoreException thrown by the catch
				// still propagates, so this value is returned only on success.
				retValue = baos.toByteArray();
				baos.close();
			} catch (Exception e) {
			}
		}

		return retValue;
	}

	private void writeStream(OutputStream os, byte[] message) throws CoreException {

		try {
			os.write(message);
			os.flush();
			os.close();
		} catch (Exception ex) {

			IStatus status = StatusUtil.createErrorStatus(CorePlugin.getResource("%HttpClient.requestError", new Object[] {fEndpoint}), ex); //$NON-NLS-1$
			throw new CoreException(status);
		}
	}

}
