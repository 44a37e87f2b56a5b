package com.ibm.etools.mft.service.ui.model;

/**
 * A SOAP over HTTP binding of the service's input: the URL path suffix its input node listens on.
 */
public class SOAPHTTPBinding {

	private final String urlSuffix;

	public SOAPHTTPBinding(String urlSuffix) {
		this.urlSuffix = urlSuffix;
	}

	/** The URL path suffix of the binding (for example "/Service"). */
	public String getURLSuffix() {
		return urlSuffix;
	}
}
