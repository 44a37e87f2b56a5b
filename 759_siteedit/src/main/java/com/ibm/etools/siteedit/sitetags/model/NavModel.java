package com.ibm.etools.siteedit.sitetags.model;

import java.util.List;

import org.w3c.dom.Node;

/**
 * Model of a site navigation tag (navbar, navtab, navtrail, sitemap, navmenu): its display
 * attributes, read from the tag each time they are asked for; an absent attribute reads as null.
 */
public class NavModel extends SiteTagModel {

    public NavModel() {
        super();
    }

    /** The model of the given page element, whichever navigation tag it is. */
    public NavModel(Node node) {
        super(node);
    }

    public String getSeparatorAttribute() {
        return getAttribute(SiteTagStrings.NAV_SEPARATOR);
    }

    /** Text put before the trail. */
    public String getStartAttribute() {
        return getAttribute(SiteTagStrings.NAV_START);
    }

    /** Text put after the trail. */
    public String getEndAttribute() {
        return getAttribute(SiteTagStrings.NAV_END);
    }

    /** The tab images, split at ",". */
    public List getImgAttribute() {
        return getAttributeList(SiteTagStrings.NAV_IMG);
    }

    /** The images of the selected tab, split at ",". */
    public List getImgSelAttribute() {
        return getAttributeList(SiteTagStrings.NAV_IMGSEL);
    }

    public String getUserValueAttribute() {
        return getAttribute(SiteTagStrings.NAV_USERVALUE);
    }

    public String getClassAttribute() {
        return getAttribute(SiteTagStrings.NAV_CLASS);
    }

    public String getStyleAttribute() {
        return getAttribute(SiteTagStrings.NAV_STYLE);
    }
}
