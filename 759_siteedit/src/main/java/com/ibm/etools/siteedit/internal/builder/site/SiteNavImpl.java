/*
 * Holds one navigation result as a fixed bean. The item list, the top tree nodes and the group map
 * are kept as given. Separator, start and end text, tab images and their sizes, selected-tab
 * images and their sizes, user data, and the class and style attributes are read from the NavModel
 * once, at construction. Each getter returns the stored reference, and only getTopcount derives a
 * value.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode;
import com.ibm.etools.siteedit.sitetags.model.NavModel;

import java.util.List;
import java.util.Map;

public class SiteNavImpl implements SiteNav {
	private final SiteNavItem[] items;
	private final SiteNavTreeNode[] tops;
	private final String separator;
	private final String start;
	private final String end;
	private final List navtabImgs;
	private final List navtagImgSize;
	private final List navtabSelImgs;
	private final List navtagImgSelSize;
	private final Object  userData;
	private final String navClass;
	private final String navStyle;
	private final Map    groupMap;

	public SiteNavImpl(SiteNavItem[] items, SiteNavTreeNode[] tops,
			NavModel nav, Map groupMap) {
		super();
		this.items = items;
		this.tops = tops;
		// nav must be non-null. Every attribute is read here and kept, so later getters never go
		// back to the NavModel.
		this.separator = nav.getSeparatorAttribute();
		this.start = nav.getStartAttribute();
		this.end = nav.getEndAttribute();
		this.navtabImgs = nav.getImgAttribute();
		// Image sizes are read as a list of lists under the attribute name imgsize, and
		// selected-image sizes under imgselsize.
		this.navtagImgSize = nav.getAttributeListList("imgsize"); //$NON-NLS-1$
		this.navtabSelImgs = nav.getImgSelAttribute();
		this.navtagImgSelSize = nav.getAttributeListList("imgselsize"); //$NON-NLS-1$
		this.userData = nav.getUserValueAttribute();
		this.navClass = nav.getClassAttribute();
		this.navStyle = nav.getStyleAttribute();
		this.groupMap = groupMap;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getItems()
	 */
	public Object getItems() {
		// The array is returned as the same reference that was passed in, typed as Object, so
		// callers share it.
		return items;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getTops()
	 */
	public Object getTops() {
		return tops;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getTopcount()
	 */
	public int getTopcount() {
		// A null tops array counts as zero top nodes instead of failing.
		return tops == null ? 0 : tops.length;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getSeparator()
	 */
	public String getSeparator() {
		return separator;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getStart()
	 */
	public String getStart() {
		return start;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getEnd()
	 */
	public String getEnd() {
		return end;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getNavtabImg()
	 */
	public Object getNavtabImg() {
		return navtabImgs;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getNavtabImgSize()
	 */
	public Object getNavtabImgSize() {
		return navtagImgSize;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getNavtabSelImg()
	 */
	public Object getNavtabSelImg() {
		return navtabSelImgs;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getNavtabSelImgSize()
	 */
	public Object getNavtabSelImgSize() {
		return navtagImgSelSize;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getUserdata()
	 */
	public Object getUserdata() {
		return userData;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getNavclass()
	 */
	public String getNavclass() {
		return navClass;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getNavstyle()
	 */
	public String getNavstyle() {
		return navStyle;
	}
	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav#getGroups()
	 */
	public Object getGroups() {
		// The group map is returned as given, so it is null if the constructor received null.
		return groupMap;
	}
}
