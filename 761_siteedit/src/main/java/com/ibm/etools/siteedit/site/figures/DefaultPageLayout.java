/*
 * Sizes and places page figures in the site tree. calculatePreferredSize picks a size rule by
 * figure type. A page nested inside another page is sized from its title text and image. A site
 * figure is sized from its descendant bounds. Any other figure uses its first child's descendant
 * bounds if that child is a site figure, otherwise the last child's preferred size. Page figures
 * also get their descendant bounds refreshed, which layout then reads. layout sets each page child
 * to its preferred size and places the children left to right, advancing by each child's subtree
 * width.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.AbstractLayout;
import com.ibm.etools.draw2d.FigureUtilities;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

import java.util.Iterator;
import java.util.List;

/**
 * Default layout for page figures.
 */

public class DefaultPageLayout extends AbstractLayout {

	private static int offsetX = 10;
	private static int offsetY = 10;
	private static int offsetX2 = 5;

	/**
	 * Calculate the preferred size of the figure.
	 */
	protected Dimension calculatePreferredSize(IFigure f) {

		// These stay 0 unless the figure is a PageFigure with a non-null title and showText()
		// true.
		int nameWidth = 0;					// Width of the name strings for this figure
		int nameHeight = 0;					// Height of the name strings for this figure;
	
		PageFigureUtilities pageUtil = new PageFigureUtilities();
		PageFigure pageFigure = null;
		IFigure pf = null;

		if ( f instanceof PageFigure ){
			pageFigure = (PageFigure) f;
			pf = pageFigure.getParent();
									
			if ( pageUtil != null) {
				if (pageFigure.getTitle() != null) {

					if ( pageFigure.showText() == true ){

						String txt = pageFigure.getTitle();
						nameWidth = FigureUtilities.getTextWidth( txt, pageFigure.getFont());		// get the width of the name
						nameHeight = FigureUtilities.getTextExtents( txt, pageFigure.getFont()).height;		// get the height of the name
					}
				}
			}
		}
		
		Dimension ptSize = new Dimension(0,0);
		ptSize.width = 0;
		ptSize.height = 0;
	
		Dimension prefSize = null;
		List l = f.getChildren();
		// prefSize ends as the last child's preferred size, or null when there are no children.
		for (int i = 0; i < l.size(); i++) {
			IFigure child = (IFigure)l.get(i);
			prefSize = child.getPreferredSize();
		}
		
		if ( pageFigure != null ){
			Dimension tmpSize = pageFigure.getImgSize();		// image size of this figure
		
			if ( pf != null && pf instanceof PageFigure ){
				// Example: title 80 wide and 14 high with a 32x32 image gives max(80,32)+5 = 85
				// wide and 32+14+24 = 70 high.
				ptSize.width  = Math.max( nameWidth,tmpSize.width) + 5;
				ptSize.height = tmpSize.height + nameHeight + 24;
				
			} else if ( pageFigure instanceof SiteFigure ){
				// Child sizes are computed before the descendant bounds are read, and max(...,1)
				// keeps the size at least 1x1.
				pageFigure.calcChildrenSize();
				Rectangle bounds = pageFigure.getDescendantBounds();
				ptSize.width = Math.max( bounds.width, 1 );
				ptSize.height = Math.max( bounds.height, 1 );
			}
		} else {
			List l2 = f.getChildren();
			if ( l2.size() > 0 ){
				IFigure ch = (IFigure)l2.get(0);
				if ( ch instanceof SiteFigure ){
					SiteFigure sf = (SiteFigure)ch;
					sf.calcChildrenSize();
					// Bounds are recomputed and stored first so the width and height read next are
					// current.
					sf.setDescendantBounds(sf.calcDescendantBounds());
					ptSize.width =  sf.getDescendantBounds().width;
					ptSize.height =  sf.getDescendantBounds().height;

				} else {
					ptSize.width = prefSize.width;
					ptSize.height = prefSize.height;
				}
			} else {
				ptSize.width = prefSize.width;
				ptSize.height = prefSize.height;
			}
		}
			
		// Done after sizing so layout's getDescendantBounds() on page children returns values from
		// this pass.
		if ( pageFigure != null ){
			pageFigure.calcChildrenSize();
			pageFigure.setDescendantBounds( pageFigure.calcDescendantBounds() );
		}

		return ptSize;
	}


	public void layout(IFigure parent){

		Point offset = parent.getClientArea().getLocation();

		int nodeX = offset.x;
		int tmpOffset = 0;
		
		int nodeY = offset.y;
		// Only plain page figures push their children 24 pixels below their own height; site
		// figures and other parents start children at the client area top.
		if ( parent instanceof PageFigure && !(parent instanceof SiteFigure) ){
			Dimension prfSize = parent.getSize();
			nodeY = nodeY + prfSize.height + 24;		// place children below this figure
		}
						
		for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure)it.next();
			
			if ( child instanceof SiteFigure ){
				PageFigure pf = (PageFigure)child;
				// Site figures are only resized to their descendant bounds; their location is left
				// as is.
				pf.setSize(pf.getDescendantBounds().getSize());
				
			} else if ( child instanceof PageFigure ){
				
				PageFigure pf = (PageFigure)child;
				// Subtree widths keep siblings apart: with widths 120 and 90, the second child
				// sits at offset.x+120 and the third at offset.x+210.
				Dimension dim = pf.getChildrenSize();
				Dimension pfPfferred = pf.getPreferredSize();

				int sxa = offset.x + tmpOffset;		// x of the child
				Point sloc = new Point();
				sloc.x = sxa;
				sloc.y = nodeY;

				pf.setSize(pfPfferred);
				pf.setLocation(sloc);
				
				tmpOffset = tmpOffset + dim.width;
			}
		}
	}
}
