package com.ibm.etools.webtools.debug.server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The answer of a nanolet to the servlet: a NanoletResponse under the name the servlet and the
 * nanolets use.
 */
public class Response extends NanoletResponse {

	private long length = -1;

	public Response(int status, String mimetype, String body) {
		super(status, mimetype, body);
	}

	public Response(int status, String mimetype, File file) throws FileNotFoundException {
		super(status, mimetype, file);
	}

	public Response(int status, String mimetype, InputStream istream) {
		super(status, mimetype, istream);
	}

	/** The same answer as the given one (status, type, body or data, headers and length). */
	static Response of(NanoletResponse r) {
		if (r instanceof Response) {
			return (Response) r;
		}
		Response copy = r.getData() != null ? new Response(r.getStatus(), r.getMimetype(), r.getData())
				: new Response(r.getStatus(), r.getMimetype(), r.getBody());
		copy.headers = r.getHeaders();
		copy.length = r.getContentLength();
		return copy;
	}

	public long getContentLength() {
		return length >= 0 ? length : super.getContentLength();
	}
}
