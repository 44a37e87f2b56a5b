package com.ibm.etools.portal.server.tools.common.operations.configurator;

/** A failure of the portal configurator: its message and the title of the dialog that shows it. */
public class PortalConfiguratorException extends Exception {
	private static final long serialVersionUID = 1L;
	private final String dlgTitle;

	public PortalConfiguratorException(String message) {
		this(null, message);
	}

	public PortalConfiguratorException(String dlgTitle, String message) {
		super(message);
		this.dlgTitle = dlgTitle;
	}

	/** The dialog title given, or else the message. */
	public String getDlgTitle() {
		return dlgTitle != null ? dlgTitle : getMessage();
	}
}
