/*
 * Defines the shared names used by the site navigation builder: tag and attribute names, XML
 * comment delimiters, problem marker type IDs, marker attribute keys and violation codes. Every
 * tag constant is built from one "siteedit" prefix, so editing TAG_PREFIX_NAME renames all of them
 * together. The nested Util class uses these tag constants to decide whether an element is one of
 * the navigation tags.
 */
package com.ibm.etools.siteedit.internal.builder;

public interface SiteNavConstants {

	// XML tags
	public static final String TAG_PREFIX_NAME = "siteedit";
	/**
	 * Each TAG_ constant below is this prefix plus a local name; for example, TAG_NAVBAR becomes
	 * "siteedit:navbar".
	 */
	public static final String TAG_PREFIX = TAG_PREFIX_NAME + ":";
	public static final String TAG_NAVBAR = TAG_PREFIX + "navbar";
	public static final String TAG_OUT = TAG_PREFIX + "out";
	public static final String TAG_FOREACH = TAG_PREFIX + "forEach";
	public static final String TAG_IF = TAG_PREFIX + "if";
	public static final String TAG_CHOOSE = TAG_PREFIX + "choose";
	public static final String TAG_WHEN = TAG_PREFIX + "when";
	public static final String TAG_OTHERWISE = TAG_PREFIX + "otherwise";
	public static final String TAG_SET = TAG_PREFIX + "set";
	public static final String TAG_REMOVE = TAG_PREFIX + "remove";
	public static final String TAG_NAVTRAIL = TAG_PREFIX + "navtrail";

	// XML attributes
	public static final String ATTR_NAVSPEC = "spec";
	public static final String ATTR_TARGET = "target";
	public static final String ATTR_VALUE = "value";
	public static final String ATTR_ESCAPE_XML = "escapeXml";
	public static final String ATTR_DEFAULT = "default";
	public static final String ATTR_TEST = "test";
	public static final String ATTR_ITEMS = "items";
	public static final String ATTR_BEGIN = "begin";
	public static final String ATTR_END = "end";
	public static final String ATTR_STEP = "step";
	public static final String ATTR_VARSTATUS = "varStatus";
	public static final String ATTR_VAR = "var";
	/**
	 * String.valueOf yields "true" and "false", so attribute text can be compared against these
	 * constants as strings.
	 */
	public static final String ATTR_VALUE_TRUE = String.valueOf(true);
	public static final String ATTR_VALUE_FALSE = String.valueOf(false);

	// comment text
	public static final String BEGIN_COMMENT = "<!--";//$NON-NLS-1$
	public static final String END_COMMENT = "-->";//$NON-NLS-1$

	// Marker IDs
	public static final String SITENAV_MARKER_BASE = "com.ibm.etools.siteedit.SiteNavBuilder";
	/**
	 * Each marker type ID is the base plus a suffix; for example, this one is
	 * "com.ibm.etools.siteedit.SiteNavBuilder.navtagmarker".
	 */
	public static final String SITE_NAV_NAVTAG_MARKER_ID = SITENAV_MARKER_BASE + ".navtagmarker";
	public static final String SITE_NAV_NAVSPEC_MARKER_ID = SITENAV_MARKER_BASE + ".navspecmarker";
	public static final String SITE_NAV_SPECULATIVE_MARKER_ID = SITENAV_MARKER_BASE + ".speculativeNavMarker";

	// Marker attribute key
	public static final String KEY = "key";//$NON-NLS-1$
	public static final String VIOLATION = "violation";//$NON-NLS-1$
	
	public static final String MARKER_ATTR_CHARSTART = "charStart";
	public static final String MARKER_ATTR_CHAREND = "charEnd";
	public static final String MARKER_ATTR_MESSAGE = "message";

	// Violation kinds
	public static final int VIOLATION_NOSITE = 0x01;
	public static final int VIOLATION_NAVTYPE = 0x02;
	public static final int VIOLATION_TARGET = 0x03;

	public static final String ATTR_SPEC_IMG_KEY = "${sitenav.navtabSelImg[";

	// utility
	public class Util {

		/**
		 * Matches exactly and case-sensitively against five names, three of them written as
		 * literals rather than constants; calling equals on tagName means a null argument throws
		 * NullPointerException.
		 */
		public static boolean isNavigationTagName(String tagName) {
			if (tagName.equals(SiteNavConstants.TAG_NAVBAR) || tagName.equals("siteedit:sitemap") || tagName.equals("siteedit:navmenu") || tagName.equals(SiteNavConstants.TAG_NAVTRAIL) || tagName.equals("siteedit:navtab")) {
				return true;
			}
			return false;
		}
	}
}
