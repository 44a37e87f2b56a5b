/*
 * Creates link tags for Struts taglib attributes on top of the HTML link factory. getLinks handles
 * the content attribute of template:put itself. It builds module-relative or application-root
 * links for attributes listed in MODULE_RELATIVE_TAGS and passes everything else to the HTML
 * factory without the taglib. Both static sets hold "taglib:tag:attribute" keys. setAttributes
 * applies the HTML defaults and then overrides the link flags for keys in
 * NOT_CONTEXT_ROOT_SENSITIVE_TAGS. Subclasses supply the taglib through their own getLinks.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

import java.util.HashSet;

public class StrutsLinkFactory extends HTMLLinkFactory {

	/**
	 * Keys are exact, case-sensitive strings, so "html:Link:page" misses the set while
	 * "html:link:page" hits it.
	 */
	private static final HashSet NOT_CONTEXT_ROOT_SENSITIVE_TAGS = new HashSet();
	static {
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("bean:include:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("html:image:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("html:img:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("html:link:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("html:rewrite:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("logic:redirect:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("template:insert:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("template:insert:template");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("template:definition:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("template:put:content");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("html:frame:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("nested:image:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("nested:img:page");
		NOT_CONTEXT_ROOT_SENSITIVE_TAGS.add("nested:link:page");

	}

	/**
	 * getLinks checks only the first attribute it receives against this set.
	 */
	private static final HashSet MODULE_RELATIVE_TAGS = new HashSet();
	static {
		MODULE_RELATIVE_TAGS.add("bean:include:page");
		MODULE_RELATIVE_TAGS.add("bean:resource:name");
		MODULE_RELATIVE_TAGS.add("html:frame:page");
		MODULE_RELATIVE_TAGS.add("html:image:page");
		MODULE_RELATIVE_TAGS.add("html:img:page");
		MODULE_RELATIVE_TAGS.add("html:rewrite:page");
		MODULE_RELATIVE_TAGS.add("html:link:page");
		MODULE_RELATIVE_TAGS.add("logic:redirect:page");
		MODULE_RELATIVE_TAGS.add("nested:image:page");
		MODULE_RELATIVE_TAGS.add("nested:img:page");
		MODULE_RELATIVE_TAGS.add("nested:link:page");
		MODULE_RELATIVE_TAGS.add("template:insert:template");
	}
	/**
	 * The link argument plays no part; the answer depends only on the joined key.
	 */
	private static final boolean knownContextRootInsensitive(String taglib, String tagName, String attributeName, Link link) {
		return NOT_CONTEXT_ROOT_SENSITIVE_TAGS.contains(taglib + ":" + tagName + ":" + attributeName);
	}

	protected void setAttributes(String taglib, String tagName, String attributeName, Link link) {
		// The HTML defaults are applied first so the taglib-specific settings below replace them.
		super.setAttributes(tagName, attributeName, link);
		// For example, html:link:page is in the set, so its link is marked relative to the web
		// application and not sensitive to the server context root.
		if (knownContextRootInsensitive(taglib, tagName, attributeName, link)) {
			link.setClassLink(false);
			link.setFullpath2WebApp(false);
			link.setIgnoreHTMLBaseHref(false);
			link.setRelative2WebApp(true);
			link.setServletMapping(false);
			link.setUseServerContextRootSensitive(false);
			link.setCodebaseRelative(false);
		}
		// Only bean:resource:name gets the WEB-INF target flag set.
		if ("bean".equals(taglib) && "resource".equals(tagName) && "name".equals(attributeName)) {
			link.setWEBINFTargetAllowed(true);
		}

	}

	public IGeneralLinkTag[] getLinks(String taglib, String tagname, LinkTagAttribute[] attributes, String text,
			LinkLocation textLocation) {
		// The inherited linkTagArray is reset at the start of every call, before any branch
		// returns.
		linkTagArray.initialize();
		if ("template".equals(taglib) && "put".equals(tagname)) {
			// handle <template:put ... content="uri" ...>...</template:put>
			int contentIndex = -1;

			// A direct="true" attribute anywhere yields no links, even when content came earlier.
			// If content appears twice, the last one wins. Names and values are matched
			// case-sensitively here.
			for (int i = 0; i < attributes.length; i++) {
				if (attributes[i].name.equals("direct") && attributes[i].value.equals("true")) {
					return new IGeneralLinkTag[0];
				} else if (attributes[i].name.equals("content")) {
					contentIndex = i;
				}
			}

			if (contentIndex >= 0) {
				Link link = new Link(tagname, attributes[contentIndex].name, attributes[contentIndex].value,
						false);
				link.setLocation(attributes[contentIndex].location);
				// This uses the three-argument HTML setAttributes, so the taglib overrides are not
				// applied to content; its doc-root and context-root flags are set directly
				// afterwards.
				setAttributes(tagname, "content", link);
				link.setForceMakeDocRootRelative(true);
				link.setUseServerContextRootSensitive(false);
				return new IGeneralLinkTag[] { link };
			} else
				return new IGeneralLinkTag[0];
		} else if (MODULE_RELATIVE_TAGS.contains(taglib + ":" + tagname + ":" + attributes[0].name)) {
			Link link = null;
			// A value such as "/../other/page.jsp" leaves the module. It becomes a plain Link that
			// is relative to the web app, sensitive to the server context root and unrefactorable.
			// Any other value becomes a ModuleRelativeLink that gets the taglib overrides and
			// requires a leading slash.
			if (applicationContextRootRelative(attributes[0].value)) {
				link = new Link(tagname, attributes[0].name, attributes[0].value, false);
				link.setLocation(attributes[0].location);
				super.setAttributes(tagname, attributes[0].name, link);
				link.setUseRelativeServerContextRootOnly(false);
				link.setUseServerContextRootSensitive(true);
				link.setFullpath2WebApp(true);
				link.setRelative2WebApp(true);
				link.setUnRefactorable(true);
			} else {
				link = new ModuleRelativeLink(tagname, attributes[0].name, attributes[0].value);
				link.setLocation(attributes[0].location);
				setAttributes(taglib, tagname, attributes[0].name, link);
				((ModuleRelativeLink) link).setRequiresLeadingSlash(true);
			}
			return new IGeneralLinkTag[] { link };
		} else {
			// Any other combination, such as html:link:href, goes to the HTML factory with the
			// taglib dropped.
			return super.getLinks(tagname, attributes, text, textLocation);
		}
	}
	/**
	 * Null values and values not starting with "/../" give false; "/.." alone gives false as well.
	 */
	private boolean applicationContextRootRelative(String attributeValue) {
		if (attributeValue != null && attributeValue.startsWith("/../")) {
			return true;
		}
		return false;
	}

}
