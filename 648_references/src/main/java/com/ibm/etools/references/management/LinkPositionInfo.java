/*
 * Holds one fixed record of where a link sits in text: the link's range and text, the surrounding
 * context's range and text, and the ILink itself. Every field is set once in the constructor and
 * read through getters, and toString joins the link, link text and context text.
 */
package com.ibm.etools.references.management;

public class LinkPositionInfo {

	private final TextRange linkLocation;
	private final TextRange contextLocation;
	private final ILink link;
	private final String linkText;
	private final String contextText;


	public LinkPositionInfo(TextRange linkLocation, String linkText, TextRange contextLocation,
			String contextText, ILink link) {

		this.linkLocation = linkLocation;
		this.linkText = linkText;
		this.contextLocation = contextLocation;
		this.contextText = contextText;
		this.link = link;
	}


	public TextRange getLinkLocation() {
		return linkLocation;
	}


	public TextRange getContextLocation() {
		return contextLocation;
	}


	public ILink getLink() {
		return link;
	}


	public String getLinkText() {
		return linkText;
	}


	public String getContextText() {
		return contextText;
	}


	public String toString() {

		return getLink() + " linktext: " + getLinkText() + "contextText: " + getContextText(); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
