/*
 * Renders a navigation bar for one page of a site as an HTML table, choosing which related pages
 * to link from a set of on/off flags. doEndTag loads the site structure for the page file and
 * picks a horizontal or vertical layout. It then joins the output of the per-relation helpers in a
 * fixed order: ancestors (or home and parent), self, children, first child, siblings, previous,
 * next and top-level children. Each helper asks the SiteManager for related PageModels, keeps
 * those whose navigation flag is set, and turns them through anchor into table cells, or into rows
 * when vertical. The type, styleMap and contextRoot fields are set before doEndTag and decide cell
 * classes or inline styles and the link prefix.
 */
package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentIterator;
import com.ibm.etools.siteedit.site.model.SiteManager;

import java.util.Map;

public class NavigationTagProxy_keep {

	/**
	 * CSS class names in highlighted/normal pairs, one pair per navigation type; getTdClass picks
	 * entries 0-1, 2-3 or 4-5 for types 0, 1 and 2, and the same names serve as keys into
	 * styleMap.
	 */
	private static final String[] classes = {
		"navigation-0-highlighted",
		"navigation-0-normal",
		
		"navigation-1-highlighted",
		"navigation-1-normal",
		
		"navigation-2-highlighted",
		"navigation-2-normal",
	};


	/**
	 * Prefix for every generated href; with the empty default, links become root-relative, e.g.
	 * "/a/b.html".
	 */
	private String contextRoot = "";
	private final String OFF = "off";
	private final String ON = "on";
	private final String HOR = "hor";
	private final String VER = "ver";

	private String site = SiteManager.getSiteFile();

	/**
	 * Each link flag counts as enabled only when it equals "on" ignoring case, and any other text
	 * counts as off; only the home link is enabled by default.
	 */
	private String home = ON;
	private String parent = OFF;
	private String children = OFF;
	private String ancestor = OFF;
	private String self = OFF;
	private String topChildren = OFF;
	private String firstChild = OFF;
	private String sibling = OFF;
	private String next = OFF;
	private String previous = OFF;
	
	/**
	 * Layout used when type is not 0, 1 or 2; doEndTag overwrites it for those types.
	 */
	private String direction = HOR;
	/**
	 * Navigation type that sets both the forced layout in doEndTag and the class pair in
	 * getTdClass; unknown values get the type 0 classes.
	 */
	private String type = "0";
	
	/**
	 * When null, cells carry a class attribute; when set, it maps class names to inline style
	 * text, which is used instead.
	 */
	private Map styleMap = null;
	
	public NavigationTagProxy_keep() {
		super();
	}
	
	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getSite() {
		return this.site;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDirection() {
		return this.direction;
	}
	
	public void setHomelink(String home) {
		this.home = home;
	}

	public String getHomelink() {
		return this.home;
	}

	public void setParentlink(String parent) {
		this.parent = parent;
	}

	public String getParentlink() {
		return this.parent;
	}

	public void setAncestorlink(String ancestor) {
		this.ancestor = ancestor;
	}

	public String getAncestorlink() {
		return this.ancestor;
	}

	public void setSelflink(String self) {
		this.self = self;
	}

	public String getSelflink() {
		return this.self;
	}

	public void setChildrenlink(String children) {
		this.children = children;
	}

	public String getChildrenlink() {
		return this.children;
	}

	public void setTopChildrenlink(String topChildren) {
		this.topChildren = topChildren;
	}

	public String getTopChildrenlink() {
		return this.topChildren;
	}

	public void setFirstChildlink(String firstChild) {
		this.firstChild = firstChild;
	}

	public String getFirstChildlink() {
		return this.firstChild;
	}

	public void setSiblinglink(String sibling) {
		this.sibling = sibling;
	}

	public String getSiblinglink() {
		return this.sibling;
	}

	public void setNextlink(String next) {
		this.next = next;
	}

	public String getNextlink() {
		return this.next;
	}

	public void setPreviouslink(String previous) {
		this.previous = previous;
	}

	public String getPreviouslink() {
		return this.previous;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	/**
	 * Joins context root and page path with one slash, e.g. "/app" and "a.html" give
	 * "/app/a.html"; callers pass paths whose leading slash was already removed.
	 */
	private String appendToContextRoot(String str) {
		String contextRoot = this.contextRoot;
		StringBuffer sb = new StringBuffer();
		sb.append(contextRoot);
		sb.append("/");
		sb.append(str);
		return sb.toString();
	}
	
	/**
	 * src is the current page path, possibly with a leading slash, and pageFilePath locates the
	 * site through SiteManagerUtil. The type check writes into the direction field, so the forced
	 * layout stays on this instance for later calls.
	 */
	public String doEndTag(String src, String pageFilePath) throws ParsingException {
		String srcWithRemoved = removeSlash(src);
		SiteManager manager = SiteManagerUtil.getSiteManager(pageFilePath);
		
		// Types 0 and 2 force horizontal and type 1 vertical; e.g. type "1" stores "VER", which
		// does not match "hor" ignoring case, so the vertical branch runs.
		if(type.equalsIgnoreCase("0")) {
			direction = "HOR";
		}
		else if(type.equalsIgnoreCase("1")) {
			direction = "VER";
		}
		else if(type.equalsIgnoreCase("2")) {
			direction = "HOR";
		}
		
		if(direction.equalsIgnoreCase(HOR)) {
			return createHorizontalNavi(srcWithRemoved, manager);
		}
		else {
			return createVerticalNavi(srcWithRemoved, manager);
		}
	}
	
	/**
	 * Strips at most one leading slash, so the path matches page SRC values and
	 * appendToContextRoot adds exactly one slash.
	 */
	private String removeSlash(String src) {
		String srcWithRemoved = src;
		if(src.indexOf("/") == 0) {
			srcWithRemoved = src.substring(1);
		}
		return srcWithRemoved;
	}

	/**
	 * All links go into a single table row, one TD per link.
	 */
	private String createHorizontalNavi(String src, SiteManager mgr) {

		String anchor = "";

		// Ancestor mode replaces the separate home and parent links, because the ancestor walk
		// ends at the home page and includes it.
		if(this.ancestor.equalsIgnoreCase(ON)) {
			anchor = anchor + ancestorLinkIfRequired(src, mgr, false);
		}
		else {
			anchor = anchor + homeLinkIfRequired(src, mgr, false) + parentLinkIfRequired(src, mgr, false);
		}
		anchor = anchor + selfLinkIfRequired(src, mgr, false) + childrenLinkIfRequired(src, mgr, false) + firstChildLinkIfRequired(src, mgr, false) +
				siblingLinkIfRequired(src, mgr, false) + previousLinkIfRequired(src, mgr, false) + nextLinkIfRequired(src, mgr, false) +
				topChildrenLinkIfRequired(src, mgr, false);

		StringBuffer sb = new StringBuffer();
		sb.append("<TABLE width=\"100%\" height=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n");
		sb.append("  <TBODY>\n    <TR>\n");
		sb.append(anchor);
		sb.append("    </TR>\n");
		sb.append("  </TBODY>\n</TABLE>\n");
		return sb.toString();
	}

	/**
	 * Same link order as the horizontal form, but anchor wraps each cell in its own TR, so the
	 * body has one row per link.
	 */
	private String createVerticalNavi(String src, SiteManager mgr) {
		String anchor = "";
		
		if(this.ancestor.equalsIgnoreCase(ON)) {
			anchor = anchor + ancestorLinkIfRequired(src, mgr, true);
		}
		else {
			anchor = anchor + homeLinkIfRequired(src, mgr, true) + parentLinkIfRequired(src, mgr, true);
		}
		anchor = anchor + selfLinkIfRequired(src, mgr, true) + childrenLinkIfRequired(src, mgr, true) + firstChildLinkIfRequired(src, mgr, true) +
				siblingLinkIfRequired(src, mgr, true) + previousLinkIfRequired(src, mgr, true) + nextLinkIfRequired(src, mgr, true) +
				topChildrenLinkIfRequired(src, mgr, true);
		
		StringBuffer sb = new StringBuffer();
		sb.append("<TABLE width=\"100%\" height=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n");
		sb.append("  <TBODY>\n");
		sb.append(anchor);
		sb.append("  </TBODY>\n</TABLE>\n");
		return sb.toString();
	}

	/**
	 * The home link is highlighted when the current page is itself the home page.
	 */
	private String homeLinkIfRequired(String src, SiteManager mgr, boolean vertical) {
		String anchor = "";
		if (this.home.equalsIgnoreCase(ON)) {
			PageModel homePage = mgr.getHomeOf(src);
			if (homePage.getNavigation()) {
				boolean markAsCurrent = src.equals(homePage.getSRC());
				anchor = anchor(homePage.getSRC(), homePage.getTitle(), markAsCurrent, vertical);
			}
		}
		return anchor;
	}

	/**
	 * Emitted only when the home link is also output and the parent is not the home page, so a
	 * home parent never appears twice; with the home flag off, no parent link is produced.
	 */
	private String parentLinkIfRequired(String src, SiteManager mgr, boolean vertical) {
		String anchor = "";
		
		if (this.parent.equalsIgnoreCase(ON)) {
			PageModel parentPage = mgr.getParentOf(src);
			if (parentPage != null) {
				if (parentPage.getNavigation()) {
					PageModel homePage = mgr.getHomeOf(src);
					if (homeOutput(src, mgr) && homePage != parentPage) {
						anchor = anchor(parentPage.getSRC(), parentPage.getTitle(), false, vertical);
					}
				}
			}
		}
		return anchor;
	}

	/**
	 * True exactly when homeLinkIfRequired would produce output: home flag on and the home page
	 * navigable.
	 */
	private boolean homeOutput(String src, SiteManager mgr) {
		boolean bool = false;
		if (this.home.equalsIgnoreCase(ON)) {
			bool = mgr.getHomeOf(src).getNavigation();
		}
		else {
			bool = false;
		}
		return bool;
	}

	/**
	 * Walks up from the current page through getParentOf, prepending each navigable ancestor so
	 * the result reads home first, e.g. home, section, then the current page's parent.
	 * Non-navigable ancestors get no link, but the walk continues through them.
	 */
	private String ancestorLinkIfRequired(String src, SiteManager mgr, boolean vertical) {
		String tmp = "";
		String anchor = "";

		if (this.ancestor.equalsIgnoreCase(ON)) {
			PageModel homePage = mgr.getHomeOf(src);
			String currentSrc = src;
			// walk up the parents until the home page is reached
			while (true) {
				PageModel parentPage = mgr.getParentOf(currentSrc);
				// If the parents run out before the home page is matched, the collected anchors
				// are dropped and only the home link is returned.
				if (parentPage == null) {
					return homeLinkIfRequired(src, mgr, vertical);
				}
				if (parentPage.getNavigation()) {
					boolean markAsCurrent = src.equals(parentPage.getSRC());
					tmp = anchor(parentPage.getSRC(), parentPage.getTitle(),
								  markAsCurrent, vertical);
					anchor = tmp + anchor;
					// Identity comparison: the walk ends on the same PageModel object that
					// getHomeOf returned.
					if (parentPage == homePage) {
						return anchor;
					}
				}
				currentSrc = parentPage.getSRC();
			}
		}
		return anchor;
	}

	private String selfLinkIfRequired(String srcInRequest, SiteManager mgr, boolean vertical) {
		String anchor = "";
		
		if (this.self.equalsIgnoreCase(ON)) {
			PageModel differentPage = mgr.getPageOf(srcInRequest);
			if (differentPage.getNavigation()) {
				PageModel homePage = mgr.getHomeOf(srcInRequest);
				// Skipped only when this is the home page and the home link is already output,
				// which avoids a duplicate cell.
				if (!homeOutput(srcInRequest, mgr) || differentPage != homePage) {
					boolean markAsCurrent =
						srcInRequest.equals(differentPage.getSRC());
					anchor = anchor(differentPage.getSRC(), differentPage.getTitle(), markAsCurrent, vertical);
				}
			}
		}
		return anchor;
		
	}

	/**
	 * Lists the navigable direct children of the current page in iterator order, none highlighted;
	 * every child is cast to PageModel.
	 */
	private String childrenLinkIfRequired(String srcInRequest, SiteManager mgr, boolean vertical) {
		String anchor = "";
		if (this.children.equalsIgnoreCase(ON)) {
			PageModel selfPage = mgr.getPageOf(srcInRequest);
			SiteComponentIterator iter = (SiteComponentIterator) selfPage.iterator();
			while (iter.hasNext()) {
				PageModel differentPage = (PageModel) iter.next();
				if (differentPage.getNavigation()) {
					anchor = anchor + anchor(differentPage.getSRC(), differentPage.getTitle(), false, vertical);
				}
			}
		}
		return anchor;
	}

	/**
	 * Same as the children list, but uses the children of the site's home page.
	 */
	private String topChildrenLinkIfRequired(String src, SiteManager mgr, boolean vertical) {
		String anchor = "";
		if (this.topChildren.equalsIgnoreCase(ON)) {
			PageModel homePage = mgr.getHomeOf(src);
			SiteComponentIterator iter = (SiteComponentIterator) homePage.iterator();
			while (iter.hasNext()) {
				PageModel differentPage = (PageModel) iter.next();
				if (differentPage.getNavigation()) {
					anchor = anchor + anchor(differentPage.getSRC(), differentPage.getTitle(), false, vertical);
				}
			}
		}
		return anchor;
	}

	private String firstChildLinkIfRequired(String src, SiteManager mgr, boolean vertical) {
		String anchor = "";
		if (this.firstChild.equalsIgnoreCase(ON)) {
			PageModel selfPage = mgr.getPageOf(src);
			if (selfPage != null) {
				// A first-child link is produced only when the page has at least two children; a
				// page with exactly one child gets none.
				if (selfPage.numberOfChildren() > 1) {
					PageModel aChildPage = (PageModel) selfPage.getChildAt(0);
					if (aChildPage.getNavigation()) {
						boolean markAsCurrent = src.equals(aChildPage.getSRC());
						anchor = anchor + anchor(aChildPage.getSRC(), aChildPage.getTitle(), markAsCurrent, vertical);
					}
				}
			}
		}
		return anchor;
	}

	/**
	 * Siblings are all navigable children of the parent, the current page included and
	 * highlighted; a page without a parent yields nothing.
	 */
	private String siblingLinkIfRequired(String srcInRequest, SiteManager mgr, boolean vertical) {
		String anchor = "";
		if (this.sibling.equalsIgnoreCase(ON)) {
			PageModel selfPage = mgr.getParentOf(srcInRequest);
			if (selfPage != null) {
				SiteComponentIterator iter = (SiteComponentIterator) selfPage.iterator();
				while (iter.hasNext()) {
					PageModel differentPage = (PageModel) iter.next();
					if (differentPage.getNavigation()) {
						boolean markAsCurrent =
							srcInRequest.equals(differentPage.getSRC());
						anchor = anchor + anchor(differentPage.getSRC(), differentPage.getTitle(), markAsCurrent, vertical);
					}
				}
			}
		}
		return anchor;
		
	}

	/**
	 * Scans the parent's children and links the one directly after the current page, titled
	 * "Next", if it is navigable; the last child or a page without a parent yields an empty
	 * string.
	 */
	private String nextLinkIfRequired(String src, SiteManager mgr, boolean vertical) {
		String anchor = "";
		if (this.next.equalsIgnoreCase(ON)) {
			SiteComponent selfPage = mgr.getParentOf(src);
			if (selfPage != null) {
				SiteComponentIterator iter = (SiteComponentIterator) selfPage.iterator();
				PageModel prev = null;
				while (iter.hasNext()) {
					PageModel differentPage = (PageModel) iter.next();
					if (prev != null && differentPage.getNavigation() && src.equals(prev.getSRC())) {
						return anchor(differentPage.getSRC(), "Next", false, vertical);
					}
					prev = differentPage;
				}
			}
		}
		return anchor;
	}

	/**
	 * Mirror of nextLinkIfRequired: links the navigable child directly before the current page,
	 * titled "Previous".
	 */
	private String previousLinkIfRequired(String src, SiteManager mgr, boolean vertical) {
		String anchor = "";
		if (this.previous.equalsIgnoreCase(ON)) {
			SiteComponent selfPage = mgr.getParentOf(src);
			if (selfPage != null) {
				SiteComponentIterator iter = (SiteComponentIterator) selfPage.iterator();
				PageModel prev = null;
				while (iter.hasNext()) {
					PageModel differentPage = (PageModel) iter.next();
					if (prev != null && prev.getNavigation() && src.equals(differentPage.getSRC())) {
						return anchor(prev.getSRC(), "Previous", false, vertical);
					}
					prev = differentPage;
				}
			}
		}
		return anchor;
	}
	
	
	/**
	 * Builds one link cell; the vertical layout also wraps the cell in its own row.
	 */
	private String anchor(String src, String title, boolean highlighted, boolean vertical) {
		String strSRC = appendToContextRoot(src);
		String anchor =
			"<A href=\"" + strSRC + "\">" + title + "</A>";
		if (vertical) {
			return makeRow(makeColumn(anchor, highlighted));
		}
		else {
			return makeColumn(anchor, highlighted);
		}
	}
	
	/**
	 * Empty anchor text gives an empty string, so no blank cell is emitted.
	 */
	private String makeColumn(String anchor, boolean highlighted) {
		String tdClass = null;
		tdClass = getTdClass(type, highlighted);
		String styleOrClass = null;
		if(styleMap == null) {
			styleOrClass = "class=\"" + tdClass + "\"";
		}
		else {
			String style = (String) styleMap.get(tdClass);
			styleOrClass = "style=\"" + style + "\"";
		}
		return (anchor.equals("") ? "" : "      <TD align=\"center\"" + styleOrClass + ">" + anchor + "</TD>\n");
	}
	
	private String makeRow(String anchor) {
		return (anchor.equals("") ? "" : "    <TR>\n" + anchor + "    </TR>\n");
	}
	
	/**
	 * Returns the shared static array itself, so callers can read the class names, e.g. to build a
	 * style map.
	 */
	public String[] getClasses() {
		return classes;
	}

	/**
	 * E.g. type "1" with highlighted true gives "navigation-1-highlighted"; unrecognised types
	 * fall back to the type 0 pair.
	 */
	private static String getTdClass(String type, boolean highlighted) {
		if (type.equalsIgnoreCase("0")) {
			return highlighted ? classes[0] : classes[1];
		}
		else if (type.equalsIgnoreCase("1")) {
			return highlighted ? classes[2] : classes[3];
		}
		else if (type.equalsIgnoreCase("2")) {
			return highlighted ? classes[4] : classes[5];
		}
		else {
			return highlighted ? classes[0] : classes[1];
		}
	}
	
	public void setStyleMap(Map styleMap) {
		this.styleMap = styleMap;
	}
}
