package com.ibm.etools.tiles.links;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.tiles.util.ITilesConstants;

/**
 * A factory for Tiles links whose target depends on the tag's type.
 * <p>
 * Only values typed as a page or template become links.
 * </p>
 */
public class TilesTypedLinkFactory extends TilesLinkFactory implements ITilesConstants {
	
	/**
	 * Create a link for the value (or body text) of a tag
	 * whose type is "page" or "template".
	 * <p>
	 * Without a type attribute, a "direct" attribute that is not "true"
	 * or a value that names a JSP/JSF resource marks it as a page.
	 * </p>
	 */
	/* (non-Javadoc)
	 * @see com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkFactory#getLinks(java.lang.String, com.ibm.etools.linksmanagement.collection.LinkTagAttribute[], java.lang.String, com.ibm.etools.linksmanagement.collection.LinkLocation)
	 */
	public IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		linkTagArray.initialize();
		// Each index stays -1 when its attribute is absent; when an attribute repeats, the last
		// occurrence wins.
		int i, direct = -1, type = -1, value = -1, beanName = -1;
		for (i = 0; i < attributes.length; i++) {
			if (attributes[i] != null && attributes[i].name != null) {
				if (attributes[i].name.equals("direct")) //$NON-NLS-1$
					direct = i;
				else
				if (attributes[i].name.equals("type")) //$NON-NLS-1$
					type = i;
				else
				if (attributes[i].name.equals("content") || attributes[i].name.equals("value")) //$NON-NLS-1$ //$NON-NLS-2$
					value = i;
				else
				if (attributes[i].name.equals("beanName")) //$NON-NLS-1$
					beanName = i;
			}
		}

		// An explicit type decides alone; direct and the value's extension are consulted only when
		// type is missing.
		String typeString = (type != -1) ? attributes[type].value : null; // let type override presence of direct
		if (type == -1 && direct != -1) {
			// only check direct if no type attribute
			if (attributes[direct].value.equals("true")) //$NON-NLS-1$
				return new IGeneralLinkTag[] {};
			// assume we aren't directly replacing a jsp page
			typeString = "page"; //$NON-NLS-1$
		} else
		if (typeString == null && value != -1) {
			// only look at content if no type attribute and direct is "false" or not present
			String valueStr = attributes[value].value;
			// Without type or direct, only an absolute path ending in .jsp, .jspf or .jsf is taken
			// as a page.
			if (valueStr != null && valueStr.startsWith("/") && (valueStr.endsWith(".jsp") || valueStr.endsWith(".jspf") || valueStr.endsWith(".jsf"))) //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				typeString = "page"; //$NON-NLS-1$
		}
		// Any type other than page or template yields an empty link array.
		if (typeString == null || (!typeString.equals("page") && !typeString.equals("template"))) { //$NON-NLS-1$ //$NON-NLS-2$
			return linkTagArray.getLinkArray();
		}
		if (value != -1) {
			Link link = new Link(tagName, attributes[value].name, attributes[value].value, attributes[value].valueCouldBeDynamic);
			link.setLocation(attributes[value].location);
			setAttributes(tagName, attributes[value].name, link);
			linkTagArray.addLink(link);
		} else if (beanName == -1 && text != null && text.length() > 0) {
			Link link = new Link(tagName, "", text, false); //$NON-NLS-1$
			link.setLocation(textLocation);
			setAttributes(tagName, "", link); //$NON-NLS-1$
			linkTagArray.addLink(link);
		}
		return linkTagArray.getLinkArray();
	}
}
