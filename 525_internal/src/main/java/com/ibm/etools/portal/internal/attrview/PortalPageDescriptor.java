package com.ibm.etools.portal.internal.attrview;

/**
 * Describes one page of the portal attributes view: its name, which is also the short name of its
 * class in com.ibm.etools.portal.internal.attrview.pages (PortalAttributesViewFactory.createPage),
 * its label, and the help context id of the page (may be null).
 */
public class PortalPageDescriptor {

	private final String name;
	private final String label;
	private final String helpId;

	public PortalPageDescriptor(String name, String label, String helpId) {
		this.name = name;
		this.label = label;
		this.helpId = helpId;
	}

	public String getName() {
		return name;
	}

	/** The short name of the page class: the page's name. */
	public String getClassName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getHelpId() {
		return helpId;
	}
}
