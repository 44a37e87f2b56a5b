/*
 * Adds no state of its own: each getLinks call goes to the inherited StrutsLinkFactory version
 * with the fixed first argument "template", and the tag name, attributes, text and text location
 * pass through unchanged.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/**
 * This link factory gets links out of a template taglibs.
 * 
 */
public class StrutsTemplateLinkFactory extends StrutsLinkFactory {
    public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
        return super.getLinks("template", tagname, attributes, text, textLocation); //$NON-NLS-1$
    }
}
