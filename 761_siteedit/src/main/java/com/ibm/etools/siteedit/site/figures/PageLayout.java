/*
 * Sizes and positions page, group, site and grip figures, as a horizontal tree or a vertical list
 * depending on the preference manager's vertLayout setting. For a page, the preferred-size pass
 * measures its title and source text and shortens the shown label with a trailing "..." until it
 * fits the image width plus the grip margin. That pass also records text, title, file-name,
 * children and descendant sizes on the page. layout later reads those recorded sizes to place each
 * child. The preference manager is fetched only during size calculation and kept in a field that
 * layout reads, so a preferred-size pass must run before layout.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.FigureUtilities;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.XYLayout;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;

import java.util.List;

import org.eclipse.swt.graphics.Font;

public class PageLayout extends XYLayout {

	
	private static final int offsetX = 10;
	private static final int offsetY = 10;
	private static final int offsetX2 = 5;
	/**
	 * Extra width for the grip beside a page image. Adding it to the image width gives the widest
	 * label a page may show and the width of a nested page.
	 */
	private static final int gripMargin = 18;
	/**
	 * Assigned only in the preferred-size methods. It is read by layout and calcCompactStr, which
	 * therefore depend on an earlier size pass.
	 */
	private SitePreferenceManager prefMgr;

	/**
	 * Chooses the vertical or horizontal calculation from the current preference, so a change to
	 * vertLayout takes effect on the next size pass.
	 */
	protected Dimension calculatePreferredSize(IFigure container) {
		
		// Check preference
		prefMgr = com.ibm.etools.siteedit.site.editor.SitePreferenceManager.getInstance();
		Dimension prefSize;
		if(prefMgr.vertLayout()) {
			prefSize = calculatePreferredSizeVert(container);
		}
		else {
			prefSize = calculatePreferredSizeHorz(container);
		}
		
		return prefSize;
	}
             
	// for compact string
    public class CompactString {
		String compactString;
		int width;
		
		public CompactString(String str, int w) {
			compactString = str;
			width = w;
		}
		public String getString() { return compactString; }
		public int getWidth()     { return width; }
    }	
    	
	/**
	 * Returns -1 when any argument is null and 0 when the page has no font. Otherwise it returns
	 * the font's text width plus 3 pixels of padding; a string measuring 40 gives 43.
	 */
	private int getTextWidth(PageFigureUtilities pageUtil, String str, PageFigure page) {
		if((pageUtil == null) || (str == null) || (page == null)) {
			return -1; //error
		}
		Font font = getFont(page);
		if(font == null) { return 0; } //may not show
		else { return FigureUtilities.getTextWidth(str, font) + 3; }
	}
	
	/**
	 * Returns null only when the width limit is negative. Otherwise the label is shortened to the
	 * limit and stored on the page.
	 */
	private CompactString calcCompactStr(PageFigureUtilities pageUtil, PageFigure page) { 	
    	// are we going to get result of enough width?
		int maxWidth = getMaxFigureWidth(page);	
		if(maxWidth < 0) { return null; } // error
	
    	CompactString cStr = null;
		// The label being shortened is the source when titles are hidden and the title when they
		// are shown, matching the text the page displays.
		if(false == prefMgr.showTitle()) {
    		String resultStr = page.getSrc(); 
			cStr =  getSpecifiedSizeText(pageUtil, resultStr, page, maxWidth);
    	}
    	else {
			String resultStr = ((NodeFigure)page).getTitle(); 
			cStr =  getSpecifiedSizeText(pageUtil, resultStr, page, maxWidth);
    	}
    	// A null or empty result leaves the page's previous compact string in place.
    	if(cStr != null) {
	    	String bStr = cStr.getString();
			if( (bStr != null) && (bStr.length() > 0) ) {
				page.setCompactStr(bStr);
			}
    	}
    	return cStr;
	}
	
	// compact input str to specified size
	private CompactString getSpecifiedSizeText(PageFigureUtilities pageUtil, String str, PageFigure page, int maxWid) { 
		int w = getTextWidth( pageUtil, str, page );
		// A null string measures -1 and a page without a font measures 0, so both return here
		// unchanged, because the limit is never negative at this point.
		if(w <= maxWid) { return new CompactString(str, w); }
				
		int len = str.length();
		String tmpStr = str;
		while(w > maxWid) {
			len--;
			// If even a single character plus "..." is too wide, the loop gives up and keeps the
			// full string.
			if(len == 0) { tmpStr = str; break; }
			tmpStr = str.substring(0, len);
			tmpStr +="...";
			w = getTextWidth( pageUtil, tmpStr, page );
		}		
		CompactString cStr = new CompactString(tmpStr, w);
		return cStr;
	}
					
	/**
	 *  calculation of available text space: image width plus grip size
	 */
	private int getMaxFigureWidth(PageFigure page) {	
		// For example, a 32-pixel image allows a 50-pixel label.
		return page.getImgSize().width + gripMargin;
	}		
	/**
	 * For a page container, this method measures and records its text sizes first. It then derives
	 * the preferred size from the page's position in the tree, and finally records child and
	 * descendant sizes for layoutHorz to use.
	 */
	protected Dimension calculatePreferredSizeHorz(IFigure container) {		
  		Dimension prefSize = null;
		int textWidth = 0;
		int textHeight = 0;
		// Check preference
		prefMgr = com.ibm.etools.siteedit.site.editor.SitePreferenceManager.getInstance();

		// Check parent
		IFigure parent = null;
		PageFigure thisPage = null;
		PageFigureUtilities pageUtil = new PageFigureUtilities();
		
		if(container instanceof PageFigure) {
			thisPage = (PageFigure)container;
			parent = thisPage.getParent();
			
			// Set width and height to the figure
			if(pageUtil != null) {
				String titleStr = 	((NodeFigure)thisPage).getTitle();
				String srcStr =		thisPage.getSrc();
							
				// A missing title or source is measured as an empty string.
				if(titleStr == null) { titleStr = ""; } 
				if(srcStr == null) { srcStr = ""; } 			 
				Font font = getFont(thisPage);
				
				int txtWidth = 0;
				int txtHeight = 0;
				int fileWidth = 0;
				int fileHeight = 0;
				
				// Without a font, every text size stays 0.
				if(font != null) {
					txtWidth = FigureUtilities.getTextWidth(titleStr, font) + 3; 
					fileWidth = FigureUtilities.getTextWidth(srcStr, font) + 3;		
					txtHeight  = FigureUtilities.getTextExtents(titleStr, font).height;		
					fileHeight  = FigureUtilities.getTextExtents(srcStr, font).height;	
				}	

				// calculate CompactString	
				CompactString cStr = calcCompactStr(pageUtil, thisPage);

	   	    	// The shortened label's width replaces the measured title width, which feeds the
	   	    	// title size and, when titles are shown, the text size.
	   	    	if(cStr != null) {
	    	    	String bStr = cStr.getString();
					if( (bStr != null) && (bStr.length() > 0) ) {
						txtWidth = cStr.getWidth();
					}
			    }
			    
			    // determine width and height of the title and the source file
				textWidth = txtWidth;
				textHeight = txtHeight;	
				// The text size follows whichever label is displayed; the title and file-name
				// sizes are always both recorded.
				if(prefMgr.showTitle()) {
					textWidth = txtWidth;
					textHeight = txtHeight;	
				}
				else {	
					textWidth = fileWidth;
					textHeight = fileHeight; 
				}
				
				((NodeFigure)thisPage).setTextSize(textWidth, textHeight);
				thisPage.setTitleSize(txtWidth, txtHeight);
				thisPage.setFnameSize(fileWidth, fileHeight);				
			}						
		}
		
		prefSize = new Dimension(0, 0);
		prefSize.width = 0;
		prefSize.height = 0;
		Dimension dim = null;
		
		List children = container.getChildren();
		int smax = children.size();

		// Get a child's bound
		for(int i=0; i<smax; i++) {
			IFigure child = (IFigure)children.get(i);
			dim = child.getPreferredSize();	
		}
		
		// container is a page
		if(thisPage != null) {
			Dimension imgSize = thisPage.getImgSize();	
			// Because && binds tighter than ||, this holds for a page inside another page or
			// inside a group. Such a page is as wide as its label limit and as tall as its text
			// over its image; a 32x32 image with 15-pixel text gives 50x47.
			if((parent != null) && (parent instanceof PageFigure) || (parent instanceof GroupFigure)) {
				prefSize.width = getMaxFigureWidth(thisPage);
				prefSize.height = textHeight + imgSize.height;				
			}
			else {
					// A top-level site is sized to its recomputed descendant bounds, at least 1x1.
					// Any other page under a non-page, non-group parent stays 0x0.
					if(thisPage instanceof SiteFigure){
						((NodeFigure)thisPage).setDescendantBounds(((NodeFigure)thisPage).calcDescendantBounds());	
						Rectangle bound = ((NodeFigure)thisPage).getDescendantBounds();                               
						prefSize.width = Math.max(bound.width, 1);
						prefSize.height = Math.max(bound.height, 1);
					}
			}
		}
		// container is not a page
		else {
			List childs = container.getChildren();
			if(childs.size() > 0) {
				IFigure child = (IFigure)childs.get(0);
				if(child instanceof SiteFigure) {	
					// Starting from a 1x1 rectangle at the origin makes the union always reach
					// back to 0,0, so the size covers the space from the origin to the farthest
					// page.
					Rectangle childrenBound = new Rectangle(0, 0, 1, 1);
					List pages = ((SiteFigure)child).getChildren();
					for(int i=0; i< pages.size(); i++) {
					 	IFigure page = (IFigure)pages.get(i);
						if(page instanceof NodeFigure){
							childrenBound.union(((NodeFigure)page).getDescendantBounds());
						}
						else {
							childrenBound.union(page.getBounds());
						}
					}
					prefSize.width = childrenBound.width;
					prefSize.height = childrenBound.height;
				}
				else {
					// The list is not empty here, so the loop above has set dim from the last
					// child.
					prefSize.width = dim.width;
					prefSize.height = dim.height;
				}				
			}
			else if(dim != null) {
				prefSize.width = dim.width;
				prefSize.height = dim.height;
			}
			else {
				prefSize.width = 0; 
				prefSize.height = 0;
			}
		}
		// calc children size
		if(thisPage != null) {
			thisPage.calcChildrenSize();
			((NodeFigure)thisPage).setDescendantBounds(((NodeFigure)thisPage).calcDescendantBounds());
		}

		return prefSize;
	}
	
	/**
	 * Same steps as calculatePreferredSizeHorz with three differences. A nested page is at least
	 * as wide as its displayed text, the file-name height reuses the title height, and child sizes
	 * use the vertical calculation.
	 */
	protected Dimension calculatePreferredSizeVert(IFigure container)
	{		
  		Dimension prefSize = null;
		int textWidth = 0;
		int textHeight = 0;
		// Check preference
		prefMgr = com.ibm.etools.siteedit.site.editor.SitePreferenceManager.getInstance();

		// Check parent
		IFigure parent = null;
		PageFigure thisPage = null;
		PageFigureUtilities pageUtil = new PageFigureUtilities();
		
		if(container instanceof PageFigure) {
			thisPage = (PageFigure)container;
			parent = thisPage.getParent();
			
			// Set width and height to the figure
			if(pageUtil != null) {
				String titleStr = 	((NodeFigure)thisPage).getTitle();
				String srcStr =		thisPage.getSrc();
							
				if(titleStr == null) { titleStr = ""; } 
				if(srcStr == null) { srcStr = ""; } 			 
				
				int txtWidth = 0;
				int txtHeight = 0;
				int fileWidth = 0;
				Font font = getFont(thisPage);
				
				if(font != null) {
					txtWidth = FigureUtilities.getTextWidth(titleStr, font) + 3; 
					fileWidth = FigureUtilities.getTextWidth(srcStr, font) + 3;		
					txtHeight  = FigureUtilities.getTextExtents(titleStr, font).height;		
				}	
				
				// calculate CompactString	
				CompactString cStr = calcCompactStr(pageUtil, thisPage);

	   	    	if(cStr != null) {
	    	    	String bStr = cStr.getString();
					if( (bStr != null) && (bStr.length() > 0) ) {
						txtWidth = cStr.getWidth();
					}
			    }
			    
			    // determine width and height of the title and the source file
				textWidth = txtWidth;
				textHeight = txtHeight;	
				if(prefMgr.showTitle()) {
					textWidth = txtWidth;
					textHeight = txtHeight;	
				}
				else {	
					textWidth = fileWidth;
					textHeight = txtHeight; //height is same
				}
				
				((NodeFigure)thisPage).setTextSize(textWidth, textHeight);
				thisPage.setTitleSize(txtWidth, txtHeight);
				thisPage.setFnameSize(fileWidth, txtHeight); //file height is same
			}						
		}
		
		prefSize = new Dimension(0, 0);
		prefSize.width = 0;
		prefSize.height = 0;
		Dimension dim = null;
		
		List children = container.getChildren();
		int smax = children.size();

		// Get a child's bound
		for(int i=0; i<smax; i++) {
			IFigure child = (IFigure)children.get(i);
			dim = child.getPreferredSize();	
		}
		
		// container is a page
		if(thisPage != null) {
			Dimension imgSize = thisPage.getImgSize();	
			if((parent != null) && (parent instanceof PageFigure) || (parent instanceof GroupFigure)) {
				// With a 32-pixel image and an 80-pixel label, the width is max(80, 50) = 80.
				prefSize.width = Math.max(textWidth, imgSize.width + gripMargin);  // 18 = size of grip 
				prefSize.height = textHeight + imgSize.height;				
			}
			else {
					if(thisPage instanceof SiteFigure){
						((NodeFigure)thisPage).setDescendantBounds(((NodeFigure)thisPage).calcDescendantBounds());	
						Rectangle bound = ((NodeFigure)thisPage).getDescendantBounds();                               
						prefSize.width = Math.max(bound.width, 1);
						prefSize.height = Math.max(bound.height, 1);
					}
			}
		}
		// container is not a page
		else {
			List childs = container.getChildren();
			if(childs.size() > 0) {
				IFigure child = (IFigure)childs.get(0);				
				if(child instanceof SiteFigure) {	
					Rectangle childrenBound = new Rectangle(0, 0, 1, 1);
					List pages = ((SiteFigure)child).getChildren();
					for(int i=0; i< pages.size(); i++) {
					 	IFigure page = (IFigure)pages.get(i);
						if(page instanceof NodeFigure){
							childrenBound.union(((NodeFigure)page).getDescendantBounds());
						}
						else {
							childrenBound.union(page.getBounds());
						}
					}
					prefSize.width = childrenBound.width;
					prefSize.height = childrenBound.height;
				}
				else {
					prefSize.width = dim.width;
					prefSize.height = dim.height;
				}				
			}
			else if(dim != null) {
				prefSize.width = dim.width;
				prefSize.height = dim.height;
			}
			else {
				prefSize.width = 0; 
				prefSize.height = 0;
			}
		}
		// calc children size
		if(thisPage != null) {
			thisPage.calcChildrenSize4Vert();
			((NodeFigure)thisPage).setDescendantBounds(((NodeFigure)thisPage).calcDescendantBounds());
		}

		return prefSize;
	}
		
	/**
	 * Depends on prefMgr, which a preferred-size pass must already have set.
	 */
	public void layout(IFigure fig) {
		if(prefMgr.vertLayout()) {
			layoutVert(fig);
		}
		else {
			layoutHorz(fig);
		}
	}
	
	public void layoutHorz(IFigure fig)
	{	
		Rectangle bounds = fig.getClientArea();
		Point selectedPt = bounds.getLocation();
		int offset = 0;
		if(fig instanceof PageFigure) {
			PageFigure pageFig = (PageFigure)fig;	
			// This is half the amount by which the children's row is wider than the page, used to
			// center that row under the page. With children 300 wide and a page 50 wide, the
			// offset is 125, so a start x of 200 moves to 75. The shift is skipped when x is not
			// greater than the offset.
			offset = (pageFig.getChildrenSize().width - pageFig.getSize().width) / 2;	
		}
		if (selectedPt.x > offset)
			selectedPt.x -= offset;		
	
		int xPos = selectedPt.x;
		int yPos = selectedPt.y;
		
		// Children of a page, but not of a site, go in a row 24 pixels below the page.
		if(fig instanceof PageFigure && !(fig instanceof SiteFigure)) {
			yPos +=  fig.getSize().height + 24;
		}
		
		int nextX = 0;
		List children = fig.getChildren();
		int max = children.size();
		for(int i=0; i<max; i++) {
			IFigure child = (IFigure)children.get(i);
			// A site is placed 30 pixels in from the client area's corner at its preferred size.
			if(child instanceof SiteFigure) {
				PageFigure childPage = (PageFigure)child;
				// set a child to the client area
				Dimension size = childPage.getPreferredSize();				
				((NodeFigure)childPage).setDescendantBounds(((NodeFigure)childPage).calcDescendantBounds());
				childPage.setSize(childPage.getPreferredSize());
				Point loc = new Point();
				loc.x = selectedPt.x + 30; 				
				loc.y = selectedPt.y + 30; 			
				
				childPage.setSize(size);
				childPage.setLocation(loc);
			}
			else if(child instanceof PageFigure) {
				PageFigure childPage = (PageFigure)child;
				// set a child to the client area
				Dimension bnd = ((NodeFigure)childPage).getChildrenSize();
				Dimension size = childPage.getPreferredSize();
			
				// Each page is centered in a slot as wide as its own children row. A slot of 120
				// and a page width of 50 give a margin of 35, and the next slot starts 120 further
				// right.
				int mar = (bnd.width - size.width) / 2;
				int xIn = selectedPt.x + nextX + mar;
				
				Point loc = new Point();
				loc.x = xIn; 				
				loc.y = yPos; 			
				
				childPage.setSize(size);
				childPage.setLocation(loc);
				nextX = nextX + bnd.width;
			}
			else if(child instanceof GroupFigure) {
				GroupFigure grpChild = (GroupFigure)child;				
				Dimension size = grpChild.getPreferredSize();				
				Point loc = new Point();
				int xIn = selectedPt.x + nextX; 
				loc.x = xIn; 				
				loc.y = yPos;
				
				grpChild.setLocation(loc);
				grpChild.setSize(size);
				// Groups are not centered; each takes its preferred width plus a 5-pixel gap.
				nextX = nextX + size.width + 5;
			}
			else if(child instanceof GripFigure) {
				Point loc = new Point();
				IFigure page = child.getParent();
				Rectangle pageBnd = page.getBounds();	
				Rectangle gripBnd = child.getBounds();	
				int xIn = 0;
				if(page instanceof PageFigure) {
		 			xIn = (pageBnd.width - ((PageFigure)page).getImgSize().width) / 2
		 					+ ((PageFigure)page).getImgSize().width;
				}
				// This first position is kept only when the grip's parent is not a page.
				loc.x = pageBnd.getLocation().x + pageBnd.width - xIn;
				loc.y = pageBnd.getLocation().y + pageBnd.height - gripBnd.height - 16;
				
				if(page instanceof PageFigure) {
					PageFigure pageFig = (PageFigure)page;
					// The grip sits inside the page's right edge with its bottom 2 pixels above
					// the image's bottom.
					loc.x = pageBnd.getLocation().x + pageBnd.width - child.getBounds().width - 2;
					loc.y = pageBnd.getLocation().y + pageFig.getImgSize().height - child.getBounds().height - 2;
				}			
				child.setLocation(loc);						
			}	
		}
	}

	public void layoutVert(IFigure fig)
	{	
		Rectangle bounds = fig.getClientArea();
		Point selectedPt = bounds.getLocation();
		int xPos = selectedPt.x;
		int yPos = selectedPt.y;
		if(fig instanceof PageFigure && !(fig instanceof SiteFigure)) {
			// Children of a page, but not of a site, form a column 30 pixels to the right of the
			// page.
			xPos +=  fig.getSize().width + 30;
		}
				
		int nextY = 0;
		List children = fig.getChildren();
		int max = children.size();
		for(int i=0; i<max; i++) {
			IFigure child = (IFigure)children.get(i);
			if(child instanceof SiteFigure) {
				PageFigure childPage = (PageFigure)child;
				// set a child to the client area
				Dimension size = childPage.getPreferredSize();
				((NodeFigure)childPage).setDescendantBounds(((NodeFigure)childPage).calcDescendantBounds());
				childPage.setSize(childPage.getPreferredSize());
				Point loc = new Point();
				loc.x = selectedPt.x + 30;
				loc.y = selectedPt.y + 30;
				
				childPage.setSize(size);
				childPage.setLocation(loc);
			}
			else if(child instanceof PageFigure) {
				PageFigure childPage = (PageFigure)child;
				// set a child to the client area
				Dimension bnd = ((NodeFigure)childPage).getDescendantBounds().getSize();
				Dimension size = childPage.getPreferredSize();
			
				int yIn = selectedPt.y + nextY;
				Point loc = new Point();
				loc.x = xPos; 
				loc.y = yIn;
				
				childPage.setSize(size);
				childPage.setLocation(loc);		
				// Each page advances the column by its whole descendant height plus 10, so the
				// next sibling starts below this page's subtree.
				nextY = nextY + bnd.height + offsetY;		
			}
			else if(child instanceof GroupFigure) {
				GroupFigure grpChild = (GroupFigure)child;			
				Dimension size = grpChild.getPreferredSize();					
				Point loc = new Point();
				loc.x = xPos; 				
				int yIn = selectedPt.y + nextY;
				
				loc.y = yIn; 			
				grpChild.setLocation(loc);
				grpChild.setSize(size);
				// Groups advance the column by their preferred height plus 24.
				nextY = nextY + size.height + 24;
			}
			else if(child instanceof GripFigure) {
				Point loc = new Point();
				IFigure page = child.getParent();
				Rectangle pageBnd = page.getBounds();	
				Rectangle gripBnd = child.getBounds();	
				int xIn = 0;
				if(page instanceof PageFigure) {
	 				xIn = ((PageFigure)page).getImgSize().width; 
				}
				loc.x = pageBnd.getLocation().x + xIn;
				loc.y = pageBnd.getLocation().y + pageBnd.height - gripBnd.height - 16;
				
				if(page instanceof PageFigure) {
					PageFigure pageFig = (PageFigure)page;
					// In vertical layout the grip sits just right of the image, with its bottom 2
					// pixels above the image's bottom.
					loc.x = pageBnd.getLocation().x + pageFig.getImgSize().width;
					loc.y = pageBnd.getLocation().y + pageFig.getImgSize().height - child.getBounds().height - 2;
				}
				
				child.setLocation(loc);				
			}	
		}
	}
	
	/**
	 * Returns the figure's current bounds instead of a stored constraint, so the constraint always
	 * matches where the figure now is.
	 */
	public Object getConstraint(IFigure fig) {
		Object rect = fig.getBounds();
		return rect;
	}
	
	/**
	 * Any exception while reading the font yields null, which the callers treat as zero text size.
	 */
	protected Font getFont(IFigure fig) {

		Font font = null;
	    try {
	    	font = fig.getFont();
		} catch(Exception e) { font = null; }
		return font;
	}	
}
