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

    /** True when the "target" list (split at ",") names the given target, ignoring case. */
    public boolean getTargetAttribute(String target) {
        List targets = getAttributeList(SiteTagStrings.NAV_TARGET);
        if (targets != null) {
            for (int i = 0; i < targets.size(); i++) {
                if (target.equalsIgnoreCase((String) targets.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The label given for a target in the "label" rows ("target,label" rows split at "|"); null when none. */
    public String getLabelAttribute(String target) {
        List label = getAttributeFromListList(SiteTagStrings.NAV_LABEL, target);
        return (label == null || label.isEmpty()) ? null : (String) label.get(0);
    }

    /**
     * The "targetlevel" range "start-end" as ints; a missing or non-numeric bound is Integer.MIN_VALUE,
     * and an absent attribute gives null.
     */
    public int[] getTargetLevelAttributeInt() {
        return getListStringInt(getAttributeList(SiteTagStrings.NAV_TARGETLEVEL, "-")); //$NON-NLS-1$
    }

    /** The "group" names, split at ","; empty when absent. */
    public String[] getGroupAttribute() {
        return toArray(getAttributeList(SiteTagStrings.NAV_GROUP));
    }

    /** The "startGroup" names, split at ","; empty when absent. */
    public String[] getStartGroupAttribute() {
        return toArray(getAttributeList(SiteTagStrings.NAV_STARTGROUP));
    }

    public boolean getGroupNameAttribute() {
        return getAttributeBoolean(SiteTagStrings.NAV_GROUPNAME);
    }

    public boolean getOnlyChildrenAttribute() {
        return getAttributeBoolean(SiteTagStrings.NAV_ONLYCHILDREN);
    }

    public boolean getTopSiblingAttribute() {
        return getAttributeBoolean(SiteTagStrings.NAV_TOPSIBLING);
    }

    private static String[] toArray(List list) {
        return (list == null) ? new String[0] : (String[]) list.toArray(new String[list.size()]);
    }
}
