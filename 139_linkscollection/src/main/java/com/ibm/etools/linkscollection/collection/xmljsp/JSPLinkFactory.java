package com.ibm.etools.linkscollection.collection.xmljsp;

import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Link factory of JSP pages. The include directive and the jsp:include and jsp:forward actions
 * name a resource the server reads, relative to the page or (beginning with '/') to the document
 * root, without the context root, marked as a forward or include; every other link is one the
 * browser requests, so it is under the server context root and resolves against the page's
 * HTML base.
 */
public class JSPLinkFactory extends XMLJSPLinkFactory {

	protected void setAttributes(String tagName, String attributeName, Link link) {
		String tag = tagName != null ? tagName.substring(tagName.lastIndexOf('/') + 1) : ""; //$NON-NLS-1$
		boolean include = ("include".equalsIgnoreCase(tag) || "jsp:directive.include".equalsIgnoreCase(tag)) //$NON-NLS-1$ //$NON-NLS-2$
				&& "file".equalsIgnoreCase(attributeName); //$NON-NLS-1$
		boolean action = ("jsp:include".equalsIgnoreCase(tag) || "jsp:forward".equalsIgnoreCase(tag)) //$NON-NLS-1$ //$NON-NLS-2$
				&& "page".equalsIgnoreCase(attributeName); //$NON-NLS-1$
		super.setAttributes(tagName, attributeName, link);
		link.setRelative2WebApp(false);
		if (include || action) {
			link.setIsJspForwardOrInclude(true);
		} else {
			link.setIgnoreHTMLBaseHref(false);
			link.setUseServerContextRootSensitive(true);
			link.setWEBINFTargetAllowed(false);
		}
	}
}
