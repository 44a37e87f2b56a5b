package com.ibm.etools.webservice.consumption.url.model;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * A URL of the URL service model: a named HTTP address invoked with GET or POST (the element's
 * name is the URL's name).
 */
public class URLElement extends BasicElement {

	private static final String URL_ADDRESS = "urlAddress"; //$NON-NLS-1$
	private static final String HTTP_METHOD = "httpMethod"; //$NON-NLS-1$

	public URLElement(String name, Model model) {
		super(name, model);
	}

	public String getURLAddress() {
		return getPropertyAsString(URL_ADDRESS);
	}

	public void setURLAddress(String address) {
		setPropertyAsString(URL_ADDRESS, address);
	}

	/** GET or POST. */
	public String getHTTPMethod() {
		return getPropertyAsString(HTTP_METHOD);
	}

	public void setHTTPMethod(String method) {
		setPropertyAsString(HTTP_METHOD, method);
	}
}
