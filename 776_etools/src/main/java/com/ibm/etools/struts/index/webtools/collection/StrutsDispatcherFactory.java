/*
 * Turns the link-bearing attributes of a Struts html tag into link tags for the index. getLinks
 * first scans the attributes for a "module" value. It then asks handleAttribute for links for each
 * attribute allowed on a link, form or frame tag, and stamps each WebLink result with that module.
 * handleAttribute picks a factory by attribute name: action, href and forward go to dedicated
 * factories, while page goes through the inherited html-taglib handling.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.model2.webtools.indexing.WebLink;

import java.util.ArrayList;
import java.util.List;

public class StrutsDispatcherFactory extends StrutsHtmlLinkFactory {
	public IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		List tags = new ArrayList();
		String module = null;
		// Only the first "module" attribute counts, and its value is lowercased before use; with
		// none present the module stays null and null is still passed to every WebLink.
		for (int i = 0; i < attributes.length; i++) {
			String attributeName = attributes[i].name.toLowerCase();
			String attributeValue = attributes[i].value.toLowerCase();
			if ("module".equals(attributeName)) {
				module = attributeValue;
				break;
			}
		}

		for (int i = 0; i < attributes.length; i++) {
			boolean valid = false;
			String attributeName = attributes[i].name.toLowerCase();
			String lowerTagName = tagName.toLowerCase();
			// Tag and attribute names are compared in lower case. For example, a tag "FORM" with
			// attributes action and href yields links for action only, while "link" accepts
			// forward, href, page and action. Any other tag name yields nothing.
			if ("link".equals(lowerTagName)) {
				if ("forward".equals(attributeName) || "href".equals(attributeName) || "page".equals(attributeName) || "action".equals(attributeName)) {
					valid = true;
				}
			}
			else if ("form".equals(lowerTagName)) {
				if ("action".equals(attributeName)) {
					valid = true;
				}
			}

			else if ("frame".equals(lowerTagName)) {
				if ("forward".equals(attributeName) || "href".equals(attributeName) || "page".equals(attributeName) || "action".equals(attributeName)) {
					valid = true;
				}
			}

			if (valid) {
				IGeneralLinkTag[] newTags = handleAttribute(tagName, attributes[i], text, textLocation);
				if (newTags != null) {
					for (int j = 0; j < newTags.length; j++) {
						IGeneralLinkTag t = newTags[j];
						if (t instanceof WebLink) {
							((WebLink) t).setModuleAttribute(module);
						}
						tags.add(t);
					}
				}
			}
		}
		// With no matching attribute the result is an empty array, not null.
		return (IGeneralLinkTag[]) tags.toArray(new IGeneralLinkTag[tags.size()]);
	}

	private IGeneralLinkTag[] handleAttribute(String tagName, LinkTagAttribute linkTagAttribute, String text, LinkLocation textLocation) {
		String attributeName = linkTagAttribute.name.toLowerCase();

		HTMLLinkFactory factory = null;
		if ("action".equals(attributeName)) {
			factory = new ActionMappingLinkFactory();
		} else if ("page".equals(attributeName)) {
			// page goes through the superclass with the tag name, text and location, so it gets
			// the html taglib's module-relative and context-root rules.
			return super.getLinks(tagName, new LinkTagAttribute[]{linkTagAttribute}, text, textLocation);
		} else if ("href".equals(attributeName)) {
			factory = new HrefReferenceLinkFactory();
		} else if ("forward".equals(attributeName)) {
			factory = new ForwardLinkFactory();
		}
		if (factory != null) {
			// These factories receive null text and location, so only the single attribute's own
			// data shapes their links.
			return factory.getLinks(tagName, new LinkTagAttribute[]{linkTagAttribute}, null, null);

		}
		// Unrecognised attribute names give an empty array rather than null.
		return new IGeneralLinkTag[0];
	}

}
