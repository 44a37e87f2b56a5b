package com.ibm.etools.siteedit.site.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * A node figure of the site tree that stands for a real site item (a page, a web project). Its
 * anchor is where the tree's connecting line reaches it. Branch nodes that are not of this type
 * (group headers, the root's placeholder) count as dummy nodes for the anchor rectangles.
 */
public interface SiteTreeNodeFigure extends IFigure {

	/** The point where the line from the parent meets this node. */
	Point getAnchorPoint();
}
