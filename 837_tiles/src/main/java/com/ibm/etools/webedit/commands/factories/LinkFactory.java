package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

import org.w3c.dom.Document;

/**
 * Factory of an A element linking to a URL. The href is pushed as a URL attribute, so it is made
 * relative to the page by the factory's link context.
 */
public class LinkFactory extends AbstractNodeFactory {
	private String url;

	public LinkFactory(String url) {
		super("A"); //$NON-NLS-1$
		this.url = url;
		if (url != null && url.length() > 0)
			pushUrlAttribute("href", url); //$NON-NLS-1$
	}

	/**
	 * The text to show for the link when it has no content: the URL it links to.
	 */
	public String getTitleString(Document document) {
		return url;
	}
}
