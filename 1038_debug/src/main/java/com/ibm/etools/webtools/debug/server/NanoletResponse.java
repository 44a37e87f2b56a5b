package com.ibm.etools.webtools.debug.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Response of a Nanolet: status, MIME type and either a String body
 * or a data stream, plus optional headers.
 */
public class NanoletResponse {
	/**
	 * HTTP status ok
	 */
	public static final int OK = 200;
	public static final int NOT_FOUND = 404;
	public static final int ERROR = 500;

	protected int status;
	protected String mimetype;
	protected String body;

	protected HashMap<String, String> headers;
	protected InputStream data;
	private long contentLength;
	
	
	/**
	 * Create a NanoletRespose containing Strings only
	 * @param status
	 * @param mimetype
	 * @param body
	 */
	public NanoletResponse(int status, String mimetype, String body) {
		this.status = status;
		this.mimetype = mimetype;
		this.body = body;
	}
	
	public NanoletResponse(int status, String mimetype, File file)
			throws FileNotFoundException {
		this(status, mimetype, new FileInputStream(file));
		contentLength = file.length();
	}
	
	/**
	 * 
	 * @param status
	 * @param mimetype
	 * @param istream
	 */
	public NanoletResponse(int status, String mimetype, InputStream istream) {
		this.status = status;
		this.mimetype = mimetype;
		this.data = istream;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getMimetype() {
		return mimetype;
	}

	public String getBody() {
		return body;
	}
	
	public void addHeader(String key, String value) {
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put(key, value);
	}
	
	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public InputStream getData() {
		return data;
	}

	public long getContentLength() {
		return contentLength;		
	}
}
