/*
 * Carries the outcome of a preview run as a success flag, plus a dialog title and message for
 * reporting it.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

/**
 * Object that stores information on the result of the portlet preview process.
 */
public class PortletPreviewResult {

	/**
	 * Defaults to true, so a result made with the no-argument constructor reads as success, with
	 * null title and message, until setResult(false) is called.
	 */
	protected boolean result = true;
	protected String dlgTitle = null;
	protected String dlgMessage = null;

	public PortletPreviewResult() {
		super();
	}

	public PortletPreviewResult(boolean result, String dlgTitle, String dlgMessage) {
		super();
		this.result = result;
		this.dlgTitle = dlgTitle;
		this.dlgMessage = dlgMessage;
	}
	
	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getDlgTitle() {
		return dlgTitle;
	}

	public void setDlgTitle(String dlgTitle) {
		this.dlgTitle = dlgTitle;
	}

	public String getDlgMessage() {
		return dlgMessage;
	}

	public void setDlgMessage(String dlgMessage) {
		this.dlgMessage = dlgMessage;
	}

}
