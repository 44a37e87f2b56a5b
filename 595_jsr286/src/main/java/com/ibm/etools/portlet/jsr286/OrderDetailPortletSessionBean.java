package com.ibm.etools.portlet.jsr286;

/**
 * 
 * Javabean for the OrderDetailPortlet portlet session.
 * 
 * 
 */
public class OrderDetailPortletSessionBean {

	/**
	 * Starts empty, so getFormText returns null only after setFormText(null).
	 */
	private String formText = "";

	public void setFormText(String formText) {
		this.formText = formText;
	}

	public String getFormText() {
		return formText;
	}

}
