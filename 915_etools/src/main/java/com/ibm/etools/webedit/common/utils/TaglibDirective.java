package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.util.ITaglibDirective;

/**
 * A tag library declaration read from a page (a taglib directive or an xmlns: attribute of
 * a JSP document).
 */
public class TaglibDirective implements ITaglibDirective {
	private final String prefix;
	private final String uri;

	public TaglibDirective(String prefix, String uri) {
		this.prefix = prefix;
		this.uri = uri;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getURI() {
		return uri;
	}
}
