package com.ibm.etools.portlet.jsr286;

/**
 * This javabean is for the session of the OrdersPortlet portlet.
 */
public class OrdersPortletSessionBean {

	/** The form text. */
	private String formText = "";

	/**
	 * Sets the form text.
	 * 
	 * @param formText
	 *            String
	 */
	public void setFormText(String formText) {
		this.formText = formText;
	}

	/**
	 * Gets the form text.
	 * 
	 * @return String
	 */
	public String getFormText() {
		// Returns an empty string, not null, until setFormText is called.
		return formText;
	}
}
