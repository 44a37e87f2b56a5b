package com.ibm.etools.portlet.jsr286;

/**
 * Represents the javabean kept in the portlet session, holding
 * the form text.
 */
public class CustomerDetailPortletSessionBean {

	/**
	 * Starts non-null; setFormText stores whatever it is given, including null.
	 */
	private String formText = "";

	public void setFormText(String text) {
		formText = text;
	}

	public String getFormText() {
		return formText;
	}

}
