/*
 * Hands every getLinks call to the inherited StrutsLinkFactory version with "nested" as the extra
 * first argument, passing tag name, attributes, text and location through unchanged.
 */
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

public class StrutsNestedLinkFactory extends StrutsLinkFactory {
    public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
        return super.getLinks("nested", tagname, attributes, text, textLocation); //$NON-NLS-1$
    }
}
