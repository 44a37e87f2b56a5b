/*
 * Gathers, as constants, attribute names for the navigation tag kinds, fixed values such as the
 * boolean and menu style strings, tag delimiters, and arrays of candidate values. Because it
 * extends NavTagAttributesConstants, any class implementing SiteTagStrings can use both sets of
 * constants by simple name.
 */
package com.ibm.etools.siteedit.sitetags.model;

public interface SiteTagStrings extends NavTagAttributesConstants {


    // NAV_BAR attributes.
    public static final String NAV_CLASS = "navclass"; //$NON-NLS-1$
    public static final String NAV_INDENT = "indent"; //$NON-NLS-1$
    /**
     * NAV_PRE_LABEL further down holds the same "label" value, so both constants name one and the
     * same attribute.
     */
    public static final String NAV_LABEL = "label"; //$NON-NLS-1$
    public static final String NAV_ONLYCHILDREN = "onlychildren"; //$NON-NLS-1$
    /**
     * A separate constant whose value differs from NAV_ONLYCHILDREN's by one letter, so the two
     * match different attribute names.
     */
    public static final String NAV_ONLYCHILDREN_DUMMY= "onlychilden";//$NON-NLS-1$
    public static final String NAV_SEPARATOR = "separator"; //$NON-NLS-1$
    public static final String NAV_SPEC = "spec"; //$NON-NLS-1$
    public static final String NAV_STYLE = "navstyle"; //$NON-NLS-1$
    public static final String NAV_TARGET = "target"; //$NON-NLS-1$
    public static final String NAV_TARGETLEVEL = "targetlevel"; //$NON-NLS-1$
    public static final String NAV_TOPSIBLING = "topsibling"; //$NON-NLS-1$
    public static final String NAV_USERVALUE = "uservalue"; //$NON-NLS-1$

    // NAV_TRAIL attributes
    public static final String NAV_START = "start"; //$NON-NLS-1$
    public static final String NAV_END = "end"; //$NON-NLS-1$

    // NAV_TAB attributes
    public static final String NAV_IMG = "img"; //$NON-NLS-1$
    public static final String NAV_IMGSIZE = "imgsize"; //$NON-NLS-1$
    public static final String NAV_PRE_LABEL = "label"; //$NON-NLS-1$
    public static final String NAV_IMGSEL = "imgsel"; //$NON-NLS-1$
    public static final String NAV_IMGSELSIZE = "imgselsize"; //$NON-NLS-1$

    public static final String NAV_GROUP = "group"; //$NON-NLS-1$
    public static final String NAV_GROUPNAME = "groupname"; //$NON-NLS-1$
    
    // next generation attributes.
    
    public static final String NAV_TYPE = "type"; // //$NON-NLS-1$
    public static final String NAV_STYLECLASS = "styleClass"; //$NON-NLS-1$
    public static final String NAV_KEEPSELECT = "keepSelection"; //$NON-NLS-1$
    public static final String NAV_STARTLEVEL = "startLevel"; //$NON-NLS-1$
    public static final String NAV_STARTGROUP = "startGroup"; //$NON-NLS-1$
    public static final String NAV_DEPTH = "depth"; //$NON-NLS-1$
    public static final String NAV_INCLUDETOP = "includeTop"; //$NON-NLS-1$
    public static final String NAV_ROOT = "navRoot"; //$NON-NLS-1$
    // consts
    public static final String TRUE = String.valueOf(true);
    public static final String FALSE = String.valueOf(false);
    
    //NAV_STYLE
    public static final String HORIZONTALMN = "horizontalMenu"; //$NON-NLS-1$
    public static final String VERTICALMN = "verticalMenu"; //$NON-NLS-1$
    public static final String TABBEDMN = "tabbedMenu"; //$NON-NLS-1$

    //common
    public static final String NONE = "none"; //$NON-NLS-1$
    public static final String EMPTY = ""; //$NON-NLS-1$
    public static final String SPACE = " "; //$NON-NLS-1$
    
    // comment
    public static final String COMMENT_START = "<!--"; //$NON-NLS-1$
    public static final String COMMENT_END = "-->"; //$NON-NLS-1$
    public static final String CUSTOM_START = "<"; //$NON-NLS-1$
    public static final String CUSTOM_END = ">"; //$NON-NLS-1$
 
    // candidates

    public static final String[] TYPE_CANDIDATES = {
            HORIZONTALMN,
            VERTICALMN,
            TABBEDMN};
    /**
     * Holds TRUE and FALSE in that order; each parses back to its own boolean through
     * SiteTagModel.getBoolean.
     */
    public static final String[] BOOLEAN_CANDIDATES = {
            SiteTagStrings.TRUE,
            SiteTagStrings.FALSE};
    /**
     * Ten fixed keywords listed as choices, kept in this order, alongside the NAV_TARGET attribute
     * name.
     */
    public static final String[] TARGET_TAG_CANDIDATES={
            "home", //$NON-NLS-1$
            "parent", //$NON-NLS-1$
            "ancestor", //$NON-NLS-1$
            "self", //$NON-NLS-1$
            "children", //$NON-NLS-1$
            "sibling", //$NON-NLS-1$
            "topchildren", //$NON-NLS-1$
            "firstchild", //$NON-NLS-1$
            "previous", //$NON-NLS-1$
            "next"}; //$NON-NLS-1$


}
