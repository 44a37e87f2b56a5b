/*
 * Layout that sizes and places figures in the style tree. calculatePreferredSize chooses a size by
 * figure kind. A PropFigure nested in another PropFigure gets its image plus title text. A
 * StyleFigure under a RootFigure fills the root's client area. A container that is not a
 * PropFigure takes its size from its children. For a PropFigure it also refreshes the children
 * size and descendant bounds. layout reads these back: StyleFigure children are sized to their
 * descendant bounds, and other PropFigure children are placed side by side below their container.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.AbstractLayout;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.FigureUtilities;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

import java.util.Iterator;
import java.util.List;

public class DefaultPageLayout extends AbstractLayout 
{	private static int offsetX = 10, offsetY = 10, offsetX2 = 5;
	

protected Dimension calculatePreferredSize(IFigure fig) 
{
	int iTextW=0;
	int iTextH=0;

	// utilities is never null right after construction, so the null check below always passes.
	PropFigureUtilities utilities = new PropFigureUtilities();
	PropFigure propfig=null;
	IFigure parent= null;

	if (fig instanceof PropFigure)	{
		propfig = (PropFigure)fig;
		parent = ((Figure)propfig).getParent();

		if (utilities != null)	{
			// Text is measured only when a title exists and the figure reports showText();
			// otherwise width and height stay 0.
			if (((NodeFigure)propfig).getTitle() != null && propfig.showText())	{
				String title = ((NodeFigure)propfig).getTitle();
				iTextW = FigureUtilities.getTextWidth(title,((IFigure)propfig).getFont());
				Dimension titleExtents = FigureUtilities.getTextExtents(title, ((IFigure)propfig).getFont() );
				iTextH = titleExtents.height;
			}
		}
	}
	Dimension pref = new Dimension(0,0);

	Dimension childPref=null;
	pref.width=0; // default to 0
	pref.height=0;
	// get the size of the children of the container 
	List children = fig.getChildren();
	// Every child is asked for its preferred size, but only the last child's size is kept in
	// childPref for the branches below.
	for (int i = 0; i < children.size(); i++) {
		childPref = ((IFigure)children.get(i)).getPreferredSize();
	}

	if (propfig != null)
	{
		Dimension d = propfig.getImgSize();
		if (parent != null && parent instanceof PropFigure) // i.e. not the RootFigure
		{
			pref.width=Math.max(iTextW,d.width)+offsetX;
			// For a 32x32 image and a title 20 pixels tall, height is 32+20+40 = 92, and width is
			// max(title width, 32) plus 10.
			pref.height=d.height+iTextH+60-20;
		}
		else if (propfig instanceof StyleFigure) {

			IFigure parent__ = fig.getParent() ;
			
	
			// A StyleFigure whose parent is not a RootFigure keeps the 0x0 default.
			if (parent__ instanceof RootFigure) {
				Rectangle rect = parent__.getClientArea();
				pref.width = rect.width;
				pref.height = rect.height;

			}
		}
	}
	else
	{
		List list = fig.getChildren();
		if (list.size() > 0)
		{
			IFigure child = (IFigure) list.get(0);
			if (child instanceof StyleFigure)	{
				// Style Figure is child
				IFigure root = fig.getParent() ;
				if (root instanceof RootFigure) {
					int rw = ((RootFigure)root).getWidth();
					Rectangle rect = root.getClientArea();
					pref.width = rect.width;
					pref.height = rect.height;
					// A nonzero width held by the root overrides the client-area width; the height
					// always comes from the client area.
					if (rw != 0)
						pref.width = rw;
				}
			}
			else {	// it is probably PC
				// The child list is not empty here, so childPref holds the last child's preferred
				// size.
				pref.width = childPref.width;
				pref.height = childPref.height;
			}
		}
		else if (childPref != null)
		{
			pref.width = childPref.width;
			pref.height = childPref.height;
		}
	}
	if (propfig != null)
	{
		// These run after sizing so that layout can read the current children size and descendant
		// bounds.
		propfig.calcChildrenSize();
		((NodeFigure)propfig).setDescendantBounds(((NodeFigure)propfig).calcDescendantBounds());
	}

	return pref;
}

public void layout(IFigure fig) {
	Point p = fig.getClientArea().getLocation();
	int iDefX = p.x;
	int iDefY = p.y;
	int iMargin=0;
	// Children of a nested PropFigure start below it, at its own height plus 40.
	if ((fig instanceof PropFigure) && !(fig instanceof StyleFigure))
		iDefY+=fig.getSize().height+60-20; // 20 is the label height

	PropFigure pchild;
	
	Iterator iter = fig.getChildren().iterator();

	while(iter.hasNext())
	{
		IFigure child = (IFigure)iter.next();
		if (child instanceof StyleFigure)
		{
			Dimension dchild;
			pchild = (PropFigure)child;
			// The StyleFigure's size comes from the descendant bounds cached by
			// calculatePreferredSize; its location is not changed.
			dchild = ((NodeFigure)pchild).getDescendantBounds().getSize();
			((Figure)pchild).setSize(dchild);
		}
		else if (child instanceof PropFigure)
		{
			Dimension cd;
			Dimension cc;
			Point point;

			pchild = (PropFigure)child;
			cd = ((NodeFigure)pchild).getChildrenSize();
			
			cc = ((Figure)pchild).getPreferredSize();
			point = new Point();
			point.x = iDefX + iMargin;
			point.y = iDefY;
			((Figure)pchild).setSize(cc);
			((Figure)pchild).setLocation(point);
			// The x offset grows by each child's children-size width; with widths 100 and 80, the
			// third child starts at x+180.
			iMargin+=cd.width;
		}
	}

}
}
