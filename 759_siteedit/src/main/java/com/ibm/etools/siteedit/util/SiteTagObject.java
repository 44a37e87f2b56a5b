package com.ibm.etools.siteedit.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.siteedit.internal.builder.SiteNavConstants;

/**
 * The site navigation tags' target keywords (the spec's "target" values) that depend on the site map,
 * and the kind of navigation an id names: the id of an Insert Navigation action
 * (com.ibm.etools.siteedit.extensions.actions.InsertNavigation.*, ".graphical" the tab form, ".menu" the
 * menu form) or the name of a navigation tag (the bar tag serves the horizontal, vertical and drop-down
 * bars, the tab tag the two tab forms).
 */
public class SiteTagObject implements SiteTagValidationMessagStrings {
	protected SiteTagObject() {
	}

	private static final String INSERT_NAV = "com.ibm.etools.siteedit.extensions.actions.InsertNavigation."; //$NON-NLS-1$

	private static boolean isInsertNav(String id, String kind) {
		return (INSERT_NAV + kind).equals(id);
	}

	public static boolean isNavHorizontal(String id) {
		return isInsertNav(id, "horizontal"); //$NON-NLS-1$
	}

	public static boolean isNavVertical(String id) {
		return isInsertNav(id, "vertical"); //$NON-NLS-1$
	}

	public static boolean isNavHorizontalGr(String id) {
		return isInsertNav(id, "horizontal.graphical"); //$NON-NLS-1$
	}

	public static boolean isNavVerticalGr(String id) {
		return isInsertNav(id, "vertical.graphical"); //$NON-NLS-1$
	}

	public static boolean isNavHorizontalMn(String id) {
		return isInsertNav(id, "horizontal.menu"); //$NON-NLS-1$
	}

	public static boolean isNavVerticalMn(String id) {
		return isInsertNav(id, "vertical.menu"); //$NON-NLS-1$
	}

	public static boolean isNavTabMn(String id) {
		return isInsertNav(id, "tabs.menu"); //$NON-NLS-1$
	}

	public static boolean isNavTrail(String id) {
		return isInsertNav(id, "trail") || SiteNavConstants.TAG_NAVTRAIL.equals(id); //$NON-NLS-1$
	}

	public static boolean isNavDropdown(String id) {
		return isInsertNav(id, "dropdown"); //$NON-NLS-1$
	}

	public static boolean isNavSitemap(String id) {
		return isInsertNav(id, "sitemap") || TAG_SITEMAP.equals(id); //$NON-NLS-1$
	}

	/** The bar tag, whose spec may be any of the horizontal, vertical and drop-down bars. */
	public static boolean isNavBar(String id) {
		return SiteNavConstants.TAG_NAVBAR.equals(id);
	}

	/** The image tab tag, whose spec may be either tab form. */
	public static boolean isNavImgTab(String id) {
		return TAG_NAVTAB.equals(id);
	}

	/** The menu forms: the three menu actions and the menu tag. */
	public static boolean isNavMenu(String id) {
		return isNavHorizontalMn(id) || isNavVerticalMn(id) || isNavTabMn(id) || TAG_NAVMENU.equals(id);
	}

	private static final String TAG_SITEMAP = SiteNavConstants.TAG_PREFIX + "sitemap"; //$NON-NLS-1$
	private static final String TAG_NAVMENU = SiteNavConstants.TAG_PREFIX + "navmenu"; //$NON-NLS-1$
	private static final String TAG_NAVTAB = SiteNavConstants.TAG_PREFIX + "navtab"; //$NON-NLS-1$

	/** target keyword → its label (the labels SiteTagValidation compares with). */
	public static final Map MAPPED_TARGETS;
	static {
		Map m = new HashMap();
		m.put("home", TOP); //$NON-NLS-1$
		m.put("parent", PARENT); //$NON-NLS-1$
		m.put("ancestor", ANCESTOR); //$NON-NLS-1$
		m.put("self", CURRENT); //$NON-NLS-1$
		m.put("children", CHILDREN); //$NON-NLS-1$
		m.put("sibling", SIBLING); //$NON-NLS-1$
		m.put("topchildren", TOPCHILDREN); //$NON-NLS-1$
		m.put("firstchild", FIRSTCHILD); //$NON-NLS-1$
		m.put("previous", PREVIOUS); //$NON-NLS-1$
		m.put("next", NEXT); //$NON-NLS-1$
		MAPPED_TARGETS = Collections.unmodifiableMap(m);
	}
}
