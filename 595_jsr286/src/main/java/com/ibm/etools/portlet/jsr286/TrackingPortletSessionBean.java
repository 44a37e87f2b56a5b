package com.ibm.etools.portlet.jsr286;

/**
 * Portlet Session Bean for Tracking Tools
 */
public class TrackingPortletSessionBean {

	/**
	 * Starts empty, so getFormText returns "" rather than null before any set.
	 */
	private String formText = ""; //$NON-NLS-1$

	/**
	 * Sets the formText.
	 * 
	 * @param formText
	 *            The formText to set
	 */
	public void setFormText(String formText) {
		this.formText = formText;
	}

	/**
	 * Returns the formText.
	 * 
	 * @return String
	 */
	public String getFormText() {
		return formText;
	}

}
