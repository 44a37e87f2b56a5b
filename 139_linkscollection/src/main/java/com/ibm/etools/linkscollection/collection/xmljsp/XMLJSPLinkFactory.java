package com.ibm.etools.linkscollection.collection.xmljsp;

import com.ibm.etools.linkscollection.collection.xml.XMLLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Link factory of the XML documents of a web application (deployment descriptors, configuration
 * files, XML-syntax pages): the links are paths of the web application, resolved on the server
 * against its document root (a path beginning with '/' as well as a relative one), without the
 * context root and without an HTML base; targets under WEB-INF are allowed.
 */
public class XMLJSPLinkFactory extends XMLLinkFactory {

	protected void setAttributes(String tagName, String attributeName, Link link) {
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(true);
		link.setRelative2WebApp(true);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(false);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(true);
		link.setWEBINFTargetAllowed(true);
	}
}
