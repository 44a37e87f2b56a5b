/*
 * Builds the navigation output string for one page from a site map and a theme. Callers set the
 * on/off link attributes and the `type`. They also call `setContextRoot`, `setRealStylePath` and
 * `setStyleMap`, then `init` with the page path and site file, then `doEndTag`. `doEndTag` asks
 * the `SiteManager` for related pages and queues an `AnchorPair` for each enabled link in a
 * `NavigationGenerator`, in a fixed order. It then picks the theme's navigation model for the
 * type. It renders either image-based "fine" parts or plain class-based output.
 */
package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentIterator;
import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.ThemeMaker;
import com.ibm.etools.siteedit.style.model.ThemeModel;

import java.util.LinkedList;
import java.util.Map;

public class NavigationTagProxy {
	
	/**
	 * Thirty style class names: for each type 0, 1 and 2 there are highlighted and normal, plus
	 * the eight -bg-n/w/e/s variants of those two. `createParts` looks up the same key shapes in
	 * `styleMap`.
	 */
	private static final String[] classes = {"navigation-0-highlighted","navigation-0-normal","navigation-1-highlighted","navigation-1-normal","navigation-2-highlighted","navigation-2-normal","navigation-0-highlighted-bg-n","navigation-0-normal-bg-n","navigation-0-highlighted-bg-w","navigation-0-normal-bg-w","navigation-0-highlighted-bg-e","navigation-0-normal-bg-e","navigation-0-highlighted-bg-s","navigation-0-normal-bg-s","navigation-1-highlighted-bg-n","navigation-1-normal-bg-n","navigation-1-highlighted-bg-w","navigation-1-normal-bg-w","navigation-1-highlighted-bg-e","navigation-1-normal-bg-e","navigation-1-highlighted-bg-s","navigation-1-normal-bg-s","navigation-2-highlighted-bg-n","navigation-2-normal-bg-n","navigation-2-highlighted-bg-w","navigation-2-normal-bg-w","navigation-2-highlighted-bg-e","navigation-2-normal-bg-e","navigation-2-highlighted-bg-s","navigation-2-normal-bg-s"};

	/**
	 * Prefix for every generated link. With the default empty value, "a.html" becomes "/a.html".
	 */
	private String contextRoot = "";
	
	private final String OFF = "off";
	private final String ON = "on";
	private final String HOR = "hor";
	private final String VER = "ver";
	
	/* tag attributes */
	private String site=SiteManager.getSiteFile();
	/**
	 * Each link attribute is compared case-insensitively against "on", and any other value leaves
	 * that link out. Only `home` starts out enabled.
	 */
	private String home=ON;
	private String parent=OFF;
	private String ancestor=OFF;
	private String self=OFF;
	private String children=OFF;
	private String topChildren=OFF;
	private String firstChild=OFF;
	private String sibling=OFF;
	private String next=OFF;
	private String previous=OFF;
	private String direction=HOR;
	private String type = "0";
	
	private SiteManager siteMan;
	
	private String myPath;
	private String stylePath;
	/**
	 * The theme is parsed from `realStylePath`. `stylePath`, which comes from the site manager,
	 * only supplies `siteCompFolder`, the prefix for background image URLs.
	 */
	private String realStylePath;
	private String siteCompFolder;
	
	
	/**
	 * Must be set before `doEndTag` when the theme uses small images, because `createParts` and
	 * `createPartsVariant` call `get` on it directly.
	 */
	private Map styleMap = null;
	
	public void setContextRoot(String contextRoot){
		this.contextRoot = contextRoot;	
	}
	
		
	public void setSite(String siteRelList){
		this.site = siteRelList;
	}
		
	public String getSite(){ return site; }


	public void setDirection(String direction) { this.direction = direction; }

	public String getDirection() { return direction; }
	
	public void setHomelink(String home) { this.home = home; }

	public String getHomelink() { return home; }

	public void setParentlink(String parent) { this.parent = parent; }

	public String getParentlink() { return parent; }

	public void setAncestorlink(String ancestor) { this.ancestor = ancestor; }

	public String getAncestorlink() { return ancestor; }

	public void setSelflink(String self) { this.self = self; }

	public String getSelflink() { return self; }

	public void setChildrenlink(String children) { this.children = children; }

	public String getChildrenlink() { return children; }

	public void setTopChildrenlink(String topChildren) { this.topChildren = topChildren; }

	public String getTopChildrenlink() { return topChildren; }

	public void setFirstChildlink(String firstChild) { this.firstChild = firstChild; }

	public String getFirstchildlink() { return firstChild; }

	public void setSiblinglink(String sibling) { this.sibling = sibling; }

	public String getSiblinglink() { return sibling; }

	public void setNextlink(String next) { this.next = next; }

	public String getNextlink() { return next; }

	public void setPreviouslink(String previous) { this.previous = previous; }

	public String getPreviouslink() { return previous; }

	public void setType(String type) { this.type = type; }

	public String getType() { return type; }

	/**
	 * For example, contextRoot "/app" and "x.html" give "/app/x.html".
	 */
	private String appendToContextRoot(String relativePath) {
		return new StringBuffer().append(contextRoot).append("/").append(relativePath).toString();	
	}
	
	private String removeSlash(String value) {
		return value.substring(1);
	}
	
	public String getStylePath() {
		return stylePath;
	}

	public void setRealStylePath(String realStylePath) {
		this.realStylePath = realStylePath;
	}

	/**
	 * Must run before `doEndTag`, which relies on `siteMan`, `myPath` and `siteCompFolder` set
	 * here.
	 */
	public void init(String myPath, String siteFile) throws ParsingException{
		this.siteMan = new SiteManager(siteFile);
		this.myPath = myPath;
		this.stylePath = this.siteMan.getStyleOf(myPath);
		// The folder keeps its trailing slash. "themes/a/style.css" has its last "/" at 8, so the
		// substring to 9 is "themes/a/". A path with no slash gives index 0 and an empty folder.
		int index = this.stylePath.lastIndexOf("/") + 1;
		this.siteCompFolder = this.stylePath.substring(0,index);
	}
	
	/**
	 * Returns the generator's rendered string. It throws `ParsingException` when the theme cannot
	 * be built.
	 */
	public String doEndTag() throws ParsingException {

		// Types 0 and 2 force a horizontal layout and type 1 a vertical one. Only for any other
		// type does the value from `setDirection` survive. The later checks use
		// `equalsIgnoreCase`, so "HOR" matches "hor".
		if (type.equalsIgnoreCase("0")){
			direction = "HOR";
		} else if (type.equalsIgnoreCase("1")){
			direction = "VER";		
		} else if (type.equalsIgnoreCase("2")){
			direction = "HOR";		
		}

		NavigationGenerator ng = new NavigationGenerator();

		// Ancestor mode replaces the separate home and parent links, because the ancestor walk
		// ends in the home page itself or falls back to `addHomeLinkIfRequired`. The order of the
		// calls below is the order of the anchors in the output.
		if (ancestor.equalsIgnoreCase(ON)){
			addAncestorLinkIfRequired(myPath, siteMan,ng);
		} else {
			addHomeLinkIfRequired(myPath, siteMan,ng);
			addParentLinkIfRequired(myPath, siteMan,ng);
		}
		addSelfLinkIfRequired(myPath, siteMan,ng);
		addFirstChildLinkIfRequired(myPath, siteMan,ng);
		addChildrenLinkIfRequired(myPath, siteMan,ng);
		addSiblingLinkIfRequired(myPath, siteMan,ng);
		addPreviousLinkIfRequired(myPath, siteMan,ng);
		addNextLinkIfRequired(myPath, siteMan,ng);		
		addTopChildrenLinkIfRequired(myPath, siteMan,ng);		

		Parts parts1 = null;
		Parts parts2 = null;
		ThemeModel model = null;
		// Any failure while building the theme is rethrown as `ParsingException`, keeping only the
		// message.
		try {
			model = ThemeMaker.createTheme(realStylePath);
		} catch (Exception e) {
			throw new ParsingException(e.getMessage());
		}
		BackgroundModel bgm1 = null;
		BackgroundModel bgm2 = null;
		
		String cls = null;
		// `cls` is the class prefix that `createParts` and `generateHorizontal`/`generateVertical`
		// extend. For example, type "1" gives keys such as "navigation-1-normal-bg-w".
		if (type.equalsIgnoreCase("0")){
			cls = "navigation-0-";
			NavigationModel nm = model.getNavigation();
			bgm1 = nm.getNormalButton().getBackground();
			bgm2 = nm.getHighlightedButton().getBackground();
		} else if (type.equalsIgnoreCase("1")){
			cls = "navigation-1-";
			NavigationModel nm = model.getNavigationLeft();
			bgm1 = nm.getNormalButton().getBackground();
			bgm2 = nm.getHighlightedButton().getBackground();
		} else if (type.equalsIgnoreCase("2")){
			cls = "navigation-2-";
			NavigationModel nm = model.getNavigationBottom();
			bgm1 = nm.getNormalButton().getBackground();
			bgm2 = nm.getHighlightedButton().getBackground();
		} else {
			cls = "navigation-0-";
			NavigationModel nm = model.getNavigation();
			bgm1 = nm.getNormalButton().getBackground();
			bgm2 = nm.getHighlightedButton().getBackground();
		}
		
		// When no link produced an anchor, a single non-current placeholder keeps the output
		// non-empty. It points at the current page when the site knows it.
		if (ng.length() == 0){
			PageModel page = siteMan.getPageOf(myPath);
			if (page == null){
				ng.addAnchor(new AnchorPair("No Navigation Available","",false));
			} else {
				ng.addAnchor(new AnchorPair("No Navigation Available",appendToContextRoot(page.getSRC()),false));				
			}			
		}
		
		// Normal parts always come from the normal button background and highlighted parts from
		// the highlighted one. The choice between the corner and the simple variant is made from
		// the normal background alone and applies to both.
		if (bgm1.hasSmallImages()){
			BackgroundModel bgVarient1 = null;
			BackgroundModel bgVarient2 = null;	
			if (bgm1.getImageNWAttribute().equals("")){
				parts1 = createPartsVariant(bgm1,cls + "normal");
				parts2 = createPartsVariant(bgm2,cls + "highlighted");
			} else {
				parts1 = createParts(bgm1,cls + "normal");
				parts2 = createParts(bgm2,cls + "highlighted");
			}
			// Only the small-image branch passes `Parts`. The class-based branch below passes the
			// prefix and the whole `styleMap` instead.
			if (direction.equalsIgnoreCase("hor")){
				return ng.generateHorizontalFine(parts1,parts2);			
			} else {
				return ng.generateVerticalFine(parts1,parts2);
			}
		}
		
		if (direction.equalsIgnoreCase("hor")){
			return ng.generateHorizontal(cls,styleMap);			
		} else {
			return ng.generateVertical(cls,styleMap);
		}
	}
	

	/**
	 * A missing home, or one whose navigation flag is off, still takes a slot as the empty "*Top*"
	 * entry. A real home link is marked current when this page is the home.
	 */
	private void addHomeLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng){
		
		if (home.equalsIgnoreCase(ON)){
			PageModel page = siteMan.getHomeOf(myPath);
			if (page == null || !page.getNavigation()){				
				ng.addAnchor(new AnchorPair("*Top*","",false));		
			} else {
				boolean current = myPath.equals(page.getSRC());							
				ng.addAnchor(new AnchorPair(page.getTitle(),appendToContextRoot(page.getSRC()),current));								
			}
		}		
	}

	// ファイルのリクエストパスから、リクエストされたファイルが属するサイトから parent 要素を出力
	private void addParentLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng) {		
		if (parent.equalsIgnoreCase(ON)){
			PageModel page = siteMan.getParentOf(myPath);
			if (page == null || !page.getNavigation()){
				ng.addAnchor(new AnchorPair("*Parent*","",false));
			} else {
			
				// `homeOutput` is true only when the home attribute is on and the home page is
				// navigable. In that case a parent that is the same home object (compared by
				// reference) is skipped, so the home does not appear twice.
				PageModel home = siteMan.getHomeOf(myPath);
				if (homeOutput(myPath,siteMan) && (home == page)){
					// do not output
				} else {						
					boolean current = myPath.equals(page.getSRC());
					ng.addAnchor(new AnchorPair(page.getTitle(),appendToContextRoot(page.getSRC()),current));
				}
			}
		}
	}

	/**
	 * This checks the home attribute, not whether a home anchor was actually added. In ancestor
	 * mode it therefore still reports true when the home is on and navigable.
	 */
	private boolean homeOutput(String myPath,SiteManager siteMan){
		boolean output = false;
		if (home.equalsIgnoreCase(ON)){
			PageModel home = siteMan.getHomeOf(myPath);
			output = home.getNavigation();			
		}
		return output;		
	}
	
	/**
	 * Walks up the parent chain from `myPath`. Navigable ancestors are prepended so the list ends
	 * up root-first, and the list is flushed into `ng` only on reaching the home object. For
	 * example, c under b under home a gives [b], then [a, b], which is output as a, b. If the
	 * chain runs out first, the collected list is dropped and only the home link is tried.
	 */
	private void addAncestorLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng) {
		if (ancestor.equalsIgnoreCase(ON)){
			int size = ng.length();
			PageModel home = siteMan.getHomeOf(myPath);
			String current = myPath;
			LinkedList list = new LinkedList();
			while (true){
				PageModel page = siteMan.getParentOf(current);
				if (page == null){
					addHomeLinkIfRequired(myPath,siteMan,ng);
					break;				
				}
				if (page.getNavigation()){				
					boolean isCurrent = myPath.equals(page.getSRC());
					list.addFirst(new AnchorPair(page.getTitle(),appendToContextRoot(page.getSRC()),isCurrent));
					// The home is recognised only when it is navigable, since this test sits
					// inside the navigation check. A non-navigable home makes the walk continue
					// past it until the parent is null.
					if (page == home){
						while (!list.isEmpty()){
							ng.addAnchor((AnchorPair)list.removeFirst());							
						}
						break;
					}				
				}
				current = page.getSRC();
			}
			
			// Comparing against the length taken at the start tells whether this method added
			// anything. If not, the "*Ancestors*" placeholder is added. The same pattern is used
			// by the children, top-children, sibling, next and previous links.
			if (ng.length() == size){
				ng.addAnchor(new AnchorPair("*Ancestors*","",false));	
			}			
		}		
	}

	private void addSelfLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng) {
		if (self.equalsIgnoreCase(ON)){
			PageModel page = siteMan.getPageOf(myPath);
			if (page == null || !page.getNavigation()){
				ng.addAnchor(new AnchorPair("*Current*","",false));
			} else {
				
				// Same duplicate rule as the parent link: the current page is not repeated when it
				// is the home and the home link was output.
				PageModel home = siteMan.getHomeOf(myPath);
				if (homeOutput(myPath,siteMan) && (home == page)){
					// do not output			
				} else {
					boolean current = myPath.equals(page.getSRC());
					ng.addAnchor(new AnchorPair(page.getTitle(),appendToContextRoot(page.getSRC()),current));
				}
			}
		}
	}

	/**
	 * Only the current page's direct children whose navigation flag is set are listed, in iterator
	 * order. Each child is cast to `PageModel`.
	 */
	private void addChildrenLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng) {
		if (children.equalsIgnoreCase(ON)){
			int size = ng.length();
	
			SiteComponent sc = siteMan.getPageOf(myPath);

			if (sc != null){
				SiteComponentIterator citr = (SiteComponentIterator)sc.iterator();
				while (citr.hasNext()){
					PageModel page = (PageModel)citr.next();
					if (page.getNavigation()){
						boolean current = myPath.equals(page.getSRC());					
						ng.addAnchor(new AnchorPair(page.getTitle(),appendToContextRoot(page.getSRC()),current));
					}
				}
			}
			
			if (ng.length() == size){
				ng.addAnchor(new AnchorPair("*Children*","",false));	
			}			
		}		
	}

	/**
	 * A missing page, or one with no children, gets the "*First Child*" placeholder. A first child
	 * with navigation off adds nothing at all, and no placeholder either.
	 */
	private void addFirstChildLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng) {
		if (firstChild.equalsIgnoreCase(ON)){
			SiteComponent sc = siteMan.getPageOf(myPath);
			if (sc == null || sc.numberOfChildren() < 1) {
				ng.addAnchor(new AnchorPair("*First Child*","",false));			
			} else {
				PageModel first = (PageModel)sc.getChildAt(0);
				if (first.getNavigation()){
					boolean current = myPath.equals(first.getSRC());
					ng.addAnchor(new AnchorPair(first.getTitle(),appendToContextRoot(first.getSRC()),current));
				}
			}
		}
	}
	
	/**
	 * Lists the home page's navigable children, whatever level the current page is at. The home
	 * returned for `myPath` is iterated without a null check.
	 */
	private void addTopChildrenLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng) {
		if (topChildren.equalsIgnoreCase(ON)){
			int size = ng.length();
			PageModel home = siteMan.getHomeOf(myPath);
			SiteComponentIterator citr = (SiteComponentIterator)home.iterator();
			while (citr.hasNext()){
				PageModel page = (PageModel)citr.next();
				if (page.getNavigation()){
					boolean current = myPath.equals(page.getSRC());					
					ng.addAnchor(new AnchorPair(page.getTitle(),appendToContextRoot(page.getSRC()),current));
				}
			}
			if (ng.length() == size){
				ng.addAnchor(new AnchorPair("*Top Page Children*","",false));	
			}
		}				
	}

	/**
	 * Siblings are the parent's navigable children, so the current page itself appears among them
	 * marked as current. A page without a parent gets only the "*Sibling*" placeholder.
	 */
	private void addSiblingLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng) {
		if (sibling.equalsIgnoreCase(ON)){
			int size = ng.length();
			SiteComponent sc = siteMan.getParentOf(myPath);
			if (sc != null){
				SiteComponentIterator citr = (SiteComponentIterator)sc.iterator();
				while (citr.hasNext()){
					PageModel page = (PageModel)citr.next();
					if (page.getNavigation()){
						boolean current = myPath.equals(page.getSRC());					
						ng.addAnchor(new AnchorPair(page.getTitle(),appendToContextRoot(page.getSRC()),current));
					}
				}
			}
			if (ng.length() == size){
				ng.addAnchor(new AnchorPair("*Sibling*","",false));	
			}
			
		}		
	}

	private void addNextLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng){
		if (next.equalsIgnoreCase(ON)){
			int size = ng.length();
			SiteComponent sc = siteMan.getParentOf(myPath);
			if (sc != null){
				PageModel previousPage = null;
				SiteComponentIterator citr = (SiteComponentIterator)sc.iterator();
				while (citr.hasNext()){
					PageModel page = (PageModel)citr.next();
					// `previousPage` trails the iterator by one, so a match means the preceding
					// child is this page. For siblings [a, b, c] and `myPath` b, the check
					// succeeds at c and adds "Next" pointing to c, but only if c is navigable.
					if (previousPage != null
							&& page.getNavigation() 					// this
							&& myPath.equals(previousPage.getSRC())){	// previous
						boolean current = myPath.equals(page.getSRC());		
						ng.addAnchor(new AnchorPair("Next",appendToContextRoot(page.getSRC()),current));					
					}
					previousPage = page;
				}
			}
			
			if (ng.length() == size){
				ng.addAnchor(new AnchorPair("*Next*","",false));	
			}					
		}
	}

	private void addPreviousLinkIfRequired(String myPath,SiteManager siteMan,NavigationGenerator ng){
		if (previous.equalsIgnoreCase(ON)){
			int size = ng.length();
			SiteComponent sc = siteMan.getParentOf(myPath);
			if (sc != null){
				PageModel previousPage = null;
				SiteComponentIterator citr = (SiteComponentIterator)sc.iterator();
				while (citr.hasNext()){
					PageModel page = (PageModel)citr.next();
					// Here the current child must be this page and the trailing one navigable. For
					// siblings [a, b, c] and `myPath` b, the check succeeds at b and adds
					// "Previous" pointing to a.
					if (previousPage != null
							&& previousPage.getNavigation()			// previous
							&& myPath.equals(page.getSRC())){		// this
						boolean current = myPath.equals(previousPage.getSRC());
						ng.addAnchor(new AnchorPair("Previous",appendToContextRoot(previousPage.getSRC()),current));													
					}
					previousPage = page;
				}
			}
			
			if (ng.length() == size){
				ng.addAnchor(new AnchorPair("*Previous*","",false));	
			}		
		}		
	}
	
	/**
	 * Used when the background has a north-west image. The four corners become image URLs under
	 * the context root and style folder. The edges and middle are style strings from `styleMap`,
	 * keyed by `cls` plus "-bg-n", "-bg-w", "-bg-e", "-bg-s", or `cls` alone for the middle.
	 */
	private Parts createParts(BackgroundModel bgm1,String cls){

		Parts p = new Parts();
		
		// complex style
		p.nw = appendToContextRoot(siteCompFolder + bgm1.getImageNWAttribute());
		p.n = (String)styleMap.get(cls + "-bg-n");
		p.ne = appendToContextRoot(siteCompFolder + bgm1.getImageNEAttribute());
		
		p.w = (String)styleMap.get(cls + "-bg-w");
		p.m = (String)styleMap.get(cls);
		p.e = (String)styleMap.get(cls + "-bg-e");
		
		p.sw = appendToContextRoot(siteCompFolder + bgm1.getImageSWAttribute());		
		p.s = (String)styleMap.get(cls + "-bg-s");
		p.se = appendToContextRoot(siteCompFolder + bgm1.getImageSEAttribute());
		
		return p;
	}
	
	/**
	 * Used when the north-west image attribute is empty. The corners are left empty, the west and
	 * east edges become image URLs, and the north, south and middle still come from `styleMap`.
	 */
	private Parts createPartsVariant(BackgroundModel bgm1,String cls){

		Parts p = new Parts();
		
		// simple style
		p.nw = "";
		p.n = (String)styleMap.get(cls + "-bg-n");
		p.ne = "";
		
		p.w = appendToContextRoot(siteCompFolder + bgm1.getImageWAttribute());
		p.m = (String)styleMap.get(cls);
		p.e = appendToContextRoot(siteCompFolder + bgm1.getImageEAttribute());
		
		p.sw = "";
		p.s = (String)styleMap.get(cls + "-bg-s");
		p.se = "";
		
		return p;
	}

	public void setStyleMap(Map styleMap) {
		this.styleMap = styleMap;
	}
	
	/**
	 * Returns the shared static array itself.
	 */
	public String[] getClasses(){
		return classes;
	}
}
