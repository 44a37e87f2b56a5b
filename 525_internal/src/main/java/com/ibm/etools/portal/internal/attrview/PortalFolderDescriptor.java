package com.ibm.etools.portal.internal.attrview;

/**
 * Describes one folder of the portal attributes view: its name, which is also the short name of its
 * class in com.ibm.etools.portal.internal.attrview.folders (PortalAttributesViewFactory.createFolder),
 * its label, the descriptors of the pages it shows and its help context id (may be null).
 */
public class PortalFolderDescriptor {

	private final String name;
	private final String label;
	private final PortalPageDescriptor[] pages;
	private final String helpId;

	public PortalFolderDescriptor(String name, String label, PortalPageDescriptor[] pages, String helpId) {
		this.name = name;
		this.label = label;
		this.pages = pages;
		this.helpId = helpId;
	}

	public String getName() {
		return name;
	}

	/** The short name of the folder class: the folder's name. */
	public String getClassName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public PortalPageDescriptor[] getPages() {
		return pages;
	}

	public String getHelpId() {
		return helpId;
	}
}
