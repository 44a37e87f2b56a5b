/*
 * Serves as a tree node figure made of an icon and a name label. It sizes itself to at most 120
 * pixels wide and computes the connector anchor points from its parent tree branch's orientation.
 * It also passes the paled display state on to its children. The anchor and orientation helpers
 * cast the parent to a TreeBranch whose layout manager is a BranchLayout, so the figure must sit
 * inside such a branch.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.siteedit.site.figures.treelayout.BranchLayout;
import com.ibm.etools.siteedit.site.ui.SitePaledStatable;

import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class WebprojectFigure extends Figure implements SiteTreeNodeFigure, SitePaledStatable {

	private final SiteLabel name;

	public WebprojectFigure(IFigure icon, SiteLabel nameLabel) {
		add(icon);
		add(nameLabel);
		this.name = nameLabel;
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension result = super.getPreferredSize(wHint, hHint);
		// Example: a natural width of 150 is capped to 120, and the odd-width rule below then
		// makes it 121.
		if (result.width > 120)
			result.width = 120;
		if ((result.width & 1) == 0)  // keep the width odd
			result.width++;
		return result;
	}

	public Point getAnchorPoint() {
		Point result = getClientArea().getCenter();
		// When orientation and hanging agree, the incoming anchor sits on the top edge of the
		// bounds, centered horizontally. Otherwise it sits on the left edge, centered vertically.
		if (!(getTreeBranch().isVertical() ^ getTreeBranch().isParentHanging()))
			result.y = getBounds().y;
		else
			result.x = getBounds().x;
		return result;
	}

	public Point getAnchorPointToLower() {
		Point result = getBounds().getCenter();
		// With the layout not transposed, child connectors leave from the bottom center. With it
		// transposed, they leave from the right center.
		if (!isVertical())
			result.y = getBounds().bottom();
		else
			result.x = getBounds().right();
		return result;
	}

	private boolean isVertical() {
		LayoutManager lay = getParent().getLayoutManager();
		return ((BranchLayout)lay).getTransposer().isEnabled();
	}
	
	private TreeBranch getTreeBranch() {
		return (TreeBranch)getParent();
	}

	public void setPaled(boolean paled) {
		for (Iterator it = getChildren().iterator(); it.hasNext();){ 
			IFigure fig = (IFigure)it.next();
			if ( fig instanceof SitePaledStatable ) {
				((SitePaledStatable)fig).setPaled(paled);
			}
		}
		// The name label is recolored directly, whether or not it also implements the paled
		// interface.
		name.setForegroundColor(SiteColorUtil.getTextColor(paled));
	}

	public boolean getPaled() {
		return false;
	}
	
}
