package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.collection.xml.XMLLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Link factory of HTML pages: a link for the tag's text, if any, and for each attribute given,
 * as the browser requests it: under the server context root, resolved against the page's HTML
 * base.
 */
public class HTMLLinkFactory extends XMLLinkFactory {

	protected void setAttributes(String tagName, String attributeName, Link link) {
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(false);
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(true);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(true);
	}
}
