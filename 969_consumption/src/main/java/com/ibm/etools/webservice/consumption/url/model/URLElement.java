package com.ibm.etools.webservice.consumption.url.model;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A URL of the URL service model: a named HTTP address invoked with GET or POST (the element's
 * name is the URL's name).
 */
public class URLElement extends BasicElement {

	// Containment of the URLs under their ServiceElement
	public static final String urlRelName = "urlRel"; //$NON-NLS-1$
	public static final String urlParentRel = "urlParentRel"; //$NON-NLS-1$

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

	/**
	 * The operations connected under this URL (OperationElement.operationRelName), in the order
	 * they were connected (for BuildWSDLModelTask, which makes a binding operation of each).
	 */
	public OperationElement[] getOperationElements() {
		Vector v = new Vector();
		for (Enumeration e = getElements(OperationElement.operationRelName); e.hasMoreElements();)
			v.add(e.nextElement());
		return (OperationElement[]) v.toArray(new OperationElement[v.size()]);
	}
}
