package com.ibm.etools.portlet.jsr286;

import javax.portlet.PortletURL;

/**
 * This class is a base class for all shipping javabeans.
 */
public class ShippingBaseBean {

	/** The action url. */
	private PortletURL actionURL;

	/** The error msg. */
	private String errorMsg;

	/**
	 * Sets the action URL.
	 * 
	 * @param actionURL
	 *            PortletURL
	 */
	public void setActionURL(PortletURL actionURL) {
		this.actionURL = actionURL;
	}

	/**
	 * Returns the action url.
	 * 
	 * @return PortletURL
	 */
	public PortletURL getActionURL() {
		return actionURL;
	}

	/**
	 * Sets the given parameter on the action url and returns it.
	 * 
	 * @param name
	 *            String
	 * @param value
	 *            String
	 * @return PortletURL
	 */
	public PortletURL getActionURLWithParam(String name, String value) {
		// Changes the shared actionURL itself, so the parameter stays on it for every later
		// getActionURL call. setActionURL must be called first.
		actionURL.setParameter(name, value);
		return actionURL;
	}


	/**
	 * Sets the error message.
	 * 
	 * @param errorMsg
	 *            String
	 */
	public void setErrorMessage(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Returns the error message.
	 * 
	 * @return String
	 */
	public String getErrorMessage() {
		return errorMsg;
	}
}
