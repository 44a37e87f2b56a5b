package com.ibm.etools.linkscollection.collection;

import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/**
 * Makes the links of one tag. Named by the links rules (link-factory-class) for a tag or an
 * attribute; the collectors give it the tag's name, the attributes that hold links (with their
 * values and locations) and the tag's text, when the text holds a link.
 */
public interface ILinkFactory {

	IGeneralLinkTag[] getLinks(String tagName, LinkTagAttribute[] attributes, String text, LinkLocation textLocation);
}
