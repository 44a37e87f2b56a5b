package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

import java.io.IOException;

/**
 * Exception class that handles any errors that could occur during the
 * process of generating a preview.
 */
public class PortletPreviewException extends IOException {
	
	/**
	 * The title is null unless the two-argument constructor is used.
	 */
	private String dlgTitle = null;
	
	public PortletPreviewException() {
		super();
	}
	
	public PortletPreviewException(String message) {
		super(message);
	}
	
	public PortletPreviewException(String title, String message) {
		super(message);
		this.dlgTitle = title;
	}
	
	public String getDlgTitle() {
		return dlgTitle;
	}
	
}
