/*
 * Renders a page's navigation bar from the site structure and a theme. The setters store tag
 * attributes, and most of them are "on"/"off" switches compared case-insensitively. Before
 * doEndTag runs, init must set up the site manager and page paths, and setRealStylePath must
 * supply the theme file. doEndTag asks SiteManager for related pages, passes each one to a
 * NavigationGenerator as an AnchorPair, then loads the theme and picks button backgrounds by type.
 * Backgrounds with small images get Parts, built from theme images and CSS class names, for the
 * fine layout; otherwise the generator gets only a CSS class prefix.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteComponentIterator;
import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.ThemeMaker;
import com.ibm.etools.siteedit.style.model.ThemeModel;

import java.util.LinkedList;

/**
 * The proxy for the Navigation Custom Tag.
 */
public class NavigationTagProxy {
	/**
	 * Prefix for every generated link; with the empty default, links come out root-relative, such
	 * as /page.html.
	 */
	private String contextRoot = "";
	private final String OFF = "off";
	private final String ON = "on";
	private final String HOR = "hor";
	private final String VER = "ver";

	/* attributes */
	private String site = SiteManager.getSiteFile(); // default site file
	private String home = ON; // default home link: on
	private String parent = OFF; // default parent link: off
	private String ancestor = OFF; // default ancestor link, off
	private String self = OFF; // default self link: off
	private String children = OFF; // default children link: off
	private String topChildren = OFF; // default top children link: off
	private String firstChild = OFF; // default first child link: off
	private String sibling = OFF; // default sibling link: off
	private String next = OFF; // default next link: off
	private String previous = OFF; // default previous link: off
	/**
	 * Only used when type is not 0, 1 or 2, because doEndTag overwrites it for those types.
	 */
	private String direction = HOR; // default direction: horizontal
	/**
	 * Type 0 uses getNavigation, 1 uses getNavigationLeft and 2 uses getNavigationBottom from the
	 * theme; any other value falls back to the styling of type 0.
	 */
	private String type = "0"; // navigation-0

	// work areas, valid after init has been called.
	private SiteManager siteMan;
	/**
	 * Page path without its leading slash; this is the form compared with PageModel.getSRC() to
	 * flag the current page.
	 */
	private String myPath;
	/**
	 * Style path as SiteManager reports it for the page; its folder part becomes siteCompFolder.
	 */
	private String stylePath;
	/**
	 * File location handed to ThemeMaker; only setRealStylePath sets it, init does not.
	 */
	private String realStylePath;
	private String siteCompFolder; // the path of the folder that contains the
	                               // style file.

	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getSite() {
		return site;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDirection() {
		return direction;
	}

	public void setHomelink(String home) {
		this.home = home;
	}

	public String getHomelink() {
		return home;
	}

	public void setParentlink(String parent) {
		this.parent = parent;
	}

	public String getParentlink() {
		return parent;
	}

	public void setAncestorlink(String ancestor) {
		this.ancestor = ancestor;
	}

	public String getAncestorlink() {
		return ancestor;
	}

	public void setSelflink(String self) {
		this.self = self;
	}

	public String getSelflink() {
		return self;
	}

	public void setChildrenlink(String children) {
		this.children = children;
	}

	public String getChildrenlink() {
		return children;
	}

	public void setTopChildrenlink(String topChildren) {
		this.topChildren = topChildren;
	}

	public String getTopChildrenlink() {
		return topChildren;
	}

	public void setFirstChildlink(String firstChild) {
		this.firstChild = firstChild;
	}

	public String getFirstchildlink() {
		return firstChild;
	}

	public void setSiblinglink(String sibling) {
		this.sibling = sibling;
	}

	public String getSiblinglink() {
		return sibling;
	}

	public void setNextlink(String next) {
		this.next = next;
	}

	public String getNextlink() {
		return next;
	}

	public void setPreviouslink(String previous) {
		this.previous = previous;
	}

	public String getPreviouslink() {
		return previous;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/**
	 * Joins with a single slash: contextRoot "/app" and "a/b.html" give "/app/a/b.html", and the
	 * empty default gives "/a/b.html".
	 */
	private String appendToContextRoot(String path) {
		return new StringBuffer().append(contextRoot).append("/").append(path).toString();
	}

	/**
	 * Drops the first character whatever it is, so callers must pass a path that starts with a
	 * slash; an empty string throws StringIndexOutOfBoundsException.
	 */
	private String removeSlash(String path) {
		return path.substring(1);
	}

	public String getStylePath() {
		return stylePath;
	}

	public void setRealStylePath(String path) {
		this.realStylePath = path;
	}

	/**
	 * Prepares the work areas that doEndTag reads. resourcePath is the page path with a leading
	 * slash; the style lookup keeps the slash, but myPath has it removed.
	 */
	public void init(String resourcePath, String realPath) throws ParsingException {
		siteMan = new SiteManager(realPath);
		myPath = removeSlash(resourcePath);

		stylePath = siteMan.getStyleOf(resourcePath);
		// Keeps everything up to and including the last slash, so "theme/blue.css" gives "theme/";
		// a path without a slash gives "" because lastIndexOf returns -1.
		siteCompFolder = stylePath.substring(0, stylePath.lastIndexOf("/") + 1);
	}

	/**
	 * Builds the anchors, loads the theme and returns the generated markup. Types 0 and 2 force a
	 * horizontal layout and type 1 a vertical one, overriding setDirection; other types keep the
	 * stored direction but use the styling of type 0.
	 */
	public String doEndTag() throws ParsingException {
		// the type decides the direction
		if (type.equalsIgnoreCase("0")) {
			direction = "HOR";
		} else if (type.equalsIgnoreCase("1")) {
			direction = "VER";
		} else if (type.equalsIgnoreCase("2")) {
			direction = "HOR";
		}

		NavigationGenerator generator = new NavigationGenerator();

		/*
		 * Add links.
		 */

		if (ancestor.equalsIgnoreCase(ON)) {
			// Ancestor mode replaces the separate home and parent links; the home attribute still
			// matters in its fallback.
			addAncestorLinkIfRequired(myPath, siteMan, generator);
		} else {
			addHomeLinkIfRequired(myPath, siteMan, generator);
			addParentLinkIfRequired(myPath, siteMan, generator);
		}
		// Anchors reach the generator in this fixed order, no matter in which order the attributes
		// were set.
		addSelfLinkIfRequired(myPath, siteMan, generator);
		addFirstChildLinkIfRequired(myPath, siteMan, generator);
		addChildrenLinkIfRequired(myPath, siteMan, generator);
		addSiblingLinkIfRequired(myPath, siteMan, generator);
		addPreviousLinkIfRequired(myPath, siteMan, generator);
		addNextLinkIfRequired(myPath, siteMan, generator);
		addTopChildrenLinkIfRequired(myPath, siteMan, generator);

		/*
		 * Load the theme.
		 */

		ThemeModel model;
		try {
			// Any failure while building the theme is rethrown as a ParsingException that carries
			// only the message.
			model = ThemeMaker.createTheme(realStylePath);
		} catch (Exception e) {
			throw new ParsingException(e.getMessage());
		}

		/*
		 * Set up branding.
		 */

		String buttonClass = "";
		BackgroundModel normal;
		BackgroundModel hilite;

		// Every branch sets both normal and hilite. buttonClass ends with a hyphen so that
		// suffixes join directly, for example "navigation-1-normal".
		if (type.equalsIgnoreCase("0")) {
			buttonClass = "navigation-0-";
			NavigationModel nav = model.getNavigation();
			normal = nav.getNormalButton().getBackground();
			hilite = nav.getHighlightedButton().getBackground();

		} else if (type.equalsIgnoreCase("1")) {
			buttonClass = "navigation-1-";
			NavigationModel nav = model.getNavigationLeft();
			normal = nav.getNormalButton().getBackground();
			hilite = nav.getHighlightedButton().getBackground();

		} else if (type.equalsIgnoreCase("2")) {
			buttonClass = "navigation-2-";
			NavigationModel nav = model.getNavigationBottom();
			normal = nav.getNormalButton().getBackground();
			hilite = nav.getHighlightedButton().getBackground();
		} else {
			// default: use navigation-0.
			buttonClass = "navigation-0-";
			NavigationModel nav = model.getNavigation();
			normal = nav.getNormalButton().getBackground();
			hilite = nav.getHighlightedButton().getBackground();
		}

		Parts ln = null;
		Parts ld = null; // normal/highlighted parts.

		// Small images select the fine layout, which takes Parts for both button states; otherwise
		// the generator gets just the class prefix.
		if (normal.hasSmallImages()) {
			// An empty north-west image selects the variant with only west and east images; only
			// the normal background is tested, and the highlighted one follows the same choice.
			if (normal.getImageNWAttribute().equals("")) {
				// variant
				ln = createPartsVariant(normal, buttonClass + "normal");
				ld = createPartsVariant(hilite, buttonClass + "highlighted");
			} else {
				ln = createParts(normal, buttonClass + "normal");
				ld = createParts(hilite, buttonClass + "highlighted");
			}

			// Known types set direction in upper case above, and equalsIgnoreCase lets "HOR" match
			// the lowercase constant; any value other than hor, including an unrecognised one,
			// renders vertically.
			if (direction.equalsIgnoreCase(HOR)) {
				return generator.generateHorizontalFine(ln, ld);
			} else {
				return generator.generateVerticalFine(ln, ld);
			}
		} else {
			if (direction.equalsIgnoreCase(HOR)) {
				return generator.generateHorizontal(buttonClass);
			} else {
				return generator.generateVertical(buttonClass);
			}
		}
	}

	/**
	 * Adds the home page when the home attribute is on and the home page takes part in navigation;
	 * the anchor is flagged current when the page being rendered is home itself.
	 */
	private void addHomeLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (home.equalsIgnoreCase(ON)) {
			// Add home link.
			PageModel homePage = siteMan.getHomeOf(myPath);
			if (homePage.getNavigation()) {
				boolean isCurrentPage = myPath.equals(homePage.getSRC());
				generator.addAnchor(new AnchorPair(homePage.getTitle(), appendToContextRoot(homePage.getSRC()), isCurrentPage));
			}
		}
	}

	/**
	 * Adds the direct parent; top-level pages, for which getParentOf yields null, get no parent
	 * link.
	 */
	private void addParentLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (parent.equalsIgnoreCase(ON)) {
			// Add parent link.
			PageModel parentPage = siteMan.getParentOf(myPath);
			if (parentPage != null && parentPage.getNavigation()) {
				PageModel homePage = siteMan.getHomeOf(myPath);
				// Skips the parent when it is the home page that the home link already emitted.
				// The comparison is by reference, so the duplicate is suppressed only when both
				// lookups return the same object.
				if (!homeOutput(myPath, siteMan) || homePage != parentPage) // no
				                                                            // double
				                                                            // home
				                                                            // +
				                                                            // parent.
				{
					boolean isCurrentPage = myPath.equals(parentPage.getSRC());
					generator.addAnchor(new AnchorPair(parentPage.getTitle(), appendToContextRoot(parentPage.getSRC()), isCurrentPage));
				}
			}
		}
	}

	/**
	 * Repeats the conditions of addHomeLinkIfRequired and tells whether a home anchor is emitted,
	 * so that the parent and self links can avoid repeating it.
	 */
	private boolean homeOutput(String myPath, SiteManager siteMan) {
		if (home.equalsIgnoreCase(ON)) {
			PageModel homePage = siteMan.getHomeOf(myPath);
			return homePage.getNavigation();
		} else {
			return false;
		}
	}

	/**
	 * Emits the navigation-enabled ancestors from home down to the direct parent. The walk goes up
	 * from the page and pushes each qualifying parent to the front of a list: for page c under b
	 * under home a, the list becomes [b], then [a, b], and is flushed in that order once home is
	 * met. Parents with navigation off are left out but still climbed through. If the parents run
	 * out before home is met, or home has navigation off, the list is dropped and only the home
	 * link is tried, subject to the home attribute.
	 */
	private void addAncestorLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (ancestor.equalsIgnoreCase(ON)) {
			// output every ancestor up to and including home.
			PageModel homePage = siteMan.getHomeOf(myPath);
			String currentPath = myPath;
			LinkedList linkList = new LinkedList();

			while (true) {
				PageModel parentPage = siteMan.getParentOf(currentPath);
				if (parentPage == null) {
					break;
				}
				if (parentPage.getNavigation()) {
					// parent is part of navigation: add to list.
					boolean isCurrentPage = myPath.equals(parentPage.getSRC());
					linkList.addFirst(new AnchorPair(parentPage.getTitle(), appendToContextRoot(parentPage.getSRC()), isCurrentPage));
					// Home is recognised by reference identity with the result of getHomeOf.
					if (parentPage == homePage) {
						while (!linkList.isEmpty()) {
							generator.addAnchor((AnchorPair) linkList.removeFirst());
						}
						// Returning here keeps the fallback home link below from being added a
						// second time.
						return;
					}
				}

				// Examine the parent's parent.
				currentPath = parentPage.getSRC();
			}

			// home not reached -> add home link only
			addHomeLinkIfRequired(myPath, siteMan, generator);
		}
	}

	/**
	 * Adds the current page itself, flagged as current; it is left out when it is the home page
	 * and a home anchor has already been emitted.
	 */
	private void addSelfLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (self.equalsIgnoreCase(ON)) {
			PageModel selfPage = siteMan.getPageOf(myPath);
			if (selfPage.getNavigation()) {
				PageModel homePage = siteMan.getHomeOf(myPath);
				if (!homeOutput(myPath, siteMan) || homePage != selfPage) // no
				                                                           // double
				                                                           // home
				                                                           // +
				                                                           // self.
				{
					boolean isCurrentPage = myPath.equals(selfPage.getSRC());
					generator.addAnchor(new AnchorPair(selfPage.getTitle(), appendToContextRoot(selfPage.getSRC()), isCurrentPage));

				}
			}
		}
	}

	/**
	 * Adds each navigation-enabled direct child in the page's child order; grandchildren are not
	 * visited.
	 */
	private void addChildrenLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (children.equalsIgnoreCase(ON)) {
			// Show the children.
			PageModel thisPage = siteMan.getPageOf(myPath);
			SiteComponentIterator iter = (SiteComponentIterator) thisPage.iterator();
			while (iter.hasNext()) {
				PageModel child = (PageModel) iter.next();
				if (child.getNavigation()) {
					boolean isCurrentPage = myPath.equals(child.getSRC());
					generator.addAnchor(new AnchorPair(child.getTitle(), appendToContextRoot(child.getSRC()), isCurrentPage));
				}
			}
		}
	}

	/**
	 * Considers only the child at index 0 and adds it when its navigation flag is set.
	 */
	private void addFirstChildLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (firstChild.equalsIgnoreCase(ON)) {
			PageModel thisPage = siteMan.getPageOf(myPath);
			if (thisPage.numberOfChildren() > 1) {
				PageModel child = (PageModel) thisPage.getChildAt(0);
				if (child.getNavigation()) {
					boolean isCurrentPage = myPath.equals(child.getSRC());
					generator.addAnchor(new AnchorPair(child.getTitle(), appendToContextRoot(child.getSRC()), isCurrentPage));
				}
			}
		}
	}

	/**
	 * Lists the home page's direct children whatever the depth of the current page; the current
	 * page is flagged if it is one of them.
	 */
	private void addTopChildrenLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (topChildren.equalsIgnoreCase(ON)) {
			// show home children
			PageModel homePage = siteMan.getHomeOf(myPath);
			SiteComponentIterator iter = (SiteComponentIterator) homePage.iterator();
			while (iter.hasNext()) {
				PageModel child = (PageModel) iter.next();
				if (child.getNavigation()) {
					boolean isCurrentPage = myPath.equals(child.getSRC());
					generator.addAnchor(new AnchorPair(child.getTitle(), appendToContextRoot(child.getSRC()), isCurrentPage));
				}
			}
		}
	}

	/**
	 * Lists every navigation-enabled child of the parent, including the current page itself, which
	 * is flagged current; pages without a parent get no sibling links.
	 */
	private void addSiblingLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (sibling.equalsIgnoreCase(ON)) {
			PageModel parentPage = siteMan.getParentOf(myPath);
			if (parentPage != null) {
				SiteComponentIterator iter = (SiteComponentIterator) parentPage.iterator();
				while (iter.hasNext()) {
					PageModel child = (PageModel) iter.next();
					if (child.getNavigation()) {
						boolean isCurrentPage = myPath.equals(child.getSRC());
						generator.addAnchor(new AnchorPair(child.getTitle(), appendToContextRoot(child.getSRC()), isCurrentPage));
					}
				}
			}
		}
	}

	/**
	 * Walks the parent's children while keeping the one seen just before; when that one is the
	 * current page, the present child is its next sibling. For siblings a, b, c on page b, this
	 * adds "Next" pointing to c. The last sibling gets no link, and a next sibling with navigation
	 * off is not replaced by a later one.
	 */
	private void addNextLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (next.equalsIgnoreCase(ON)) {
			PageModel parentPage = siteMan.getParentOf(myPath);
			if (parentPage != null) {
				SiteComponentIterator iter = (SiteComponentIterator) parentPage.iterator();
				PageModel prevPage = null;
				while (iter.hasNext()) {
					PageModel thisPage = (PageModel) iter.next();
					if (prevPage != null) {
						if (thisPage.getNavigation() && myPath.equals(prevPage.getSRC())) {
							boolean isCurrentPage = myPath.equals(thisPage.getSRC());
							generator.addAnchor(new AnchorPair("Next", appendToContextRoot(thisPage.getSRC()), isCurrentPage));
						}
					}
					prevPage = thisPage;
				}
			}
		}
	}

	/**
	 * Mirror of the next link: when the present child is the current page, the child kept from the
	 * step before is its previous sibling. For siblings a, b, c on page b, this adds "Previous"
	 * pointing to a; the first sibling gets no link.
	 */
	private void addPreviousLinkIfRequired(String myPath, SiteManager siteMan, NavigationGenerator generator) {
		if (previous.equalsIgnoreCase(ON)) {
			PageModel parentPage = siteMan.getParentOf(myPath);
			if (parentPage != null) {
				SiteComponentIterator iter = (SiteComponentIterator) parentPage.iterator();
				PageModel prevPage = null;
				while (iter.hasNext()) {
					PageModel thisPage = (PageModel) iter.next();
					if (prevPage != null) {
						if (prevPage.getNavigation() && myPath.equals(thisPage.getSRC())) {
							boolean isCurrentPage = myPath.equals(prevPage.getSRC());
							generator.addAnchor(new AnchorPair("Previous", appendToContextRoot(prevPage.getSRC()), isCurrentPage));
						}
					}
					prevPage = thisPage;
				}
			}
		}
	}

	/**
	 * Builds the four-corner layout, where the corners become image URLs under the style folder
	 * and the other cells become CSS class names. With contextRoot "/app", siteCompFolder "theme/"
	 * and a north-west image "nw.gif", nw is "/app/theme/nw.gif" while n is
	 * "navigation-0-normal-bg-n".
	 */
	private Parts createParts(BackgroundModel bg, String cssClassName) {
		Parts parts = new Parts();
		BackgroundModel back = bg;

		parts.nw = appendToContextRoot(siteCompFolder + back.getImageNWAttribute());
		parts.n = cssClassName + "-bg-n";
		parts.ne = appendToContextRoot(siteCompFolder + back.getImageNEAttribute());
		parts.w = cssClassName + "-bg-w";
		parts.e = cssClassName + "-bg-e";
		parts.m = cssClassName;
		parts.sw = appendToContextRoot(siteCompFolder + back.getImageSWAttribute());
		parts.s = cssClassName + "-bg-s";
		parts.se = appendToContextRoot(siteCompFolder + back.getImageSEAttribute());

		return parts;
	}

	/**
	 * Builds the layout without corner images: the corners are empty strings, west and east become
	 * image URLs under the style folder, and north, south and middle stay CSS class names.
	 */
	private Parts createPartsVariant(BackgroundModel bg, String cssClassName) {
		Parts parts = new Parts();
		BackgroundModel back = bg;

		parts.nw = "";
		parts.n = cssClassName + "-bg-n";
		parts.ne = "";
		parts.w = appendToContextRoot(siteCompFolder + back.getImageWAttribute());
		parts.e = appendToContextRoot(siteCompFolder + back.getImageEAttribute());
		parts.m = cssClassName;
		parts.sw = "";
		parts.s = cssClassName + "-bg-s";
		parts.se = "";

		return parts;
	}
}
