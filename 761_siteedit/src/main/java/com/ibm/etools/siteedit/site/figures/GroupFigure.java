package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;

import java.util.List;

import org.eclipse.swt.graphics.Color;

/**
 * This is a figure with optional label/icon for site structure editor.
 */

public class GroupFigure extends NodeFigure {

	private SitePreferenceManager prefMgr = SitePreferenceManager.getInstance();
	private String title;


	/**
	 * Paint the children
	 * 
	 */
	protected void paintChildren(Graphics graphics) {
	
		graphics.pushState();
		List list = getChildren();
		
		for(int i=0;i<list.size();i++) {
			IFigure f = (IFigure)list.get(i);			
			f.paint(graphics);
		}
		graphics.popState();
	}

	/**
	 * paintFigure() executes paint functions using Graphics 
	 * @param Graphics
	 */
	protected void paintFigure(Graphics graphics) {

		// Requests a new layout on every paint, so sizes track the title and children.
		revalidate();

		if ( this instanceof GroupFigure ){
	
			GroupFigure nf = (GroupFigure)this;
			
			// Hidden groups paint nothing here; children are still painted by paintChildren.
			if ( nf.bShown == false ){
				return;
			}
		
			Rectangle r = nf.getBounds();
			
			Color oFg = graphics.getForegroundColor();
			Color oBg = graphics.getBackgroundColor();
			
			graphics.setLineWidth(2);
			graphics.setForegroundColor(ColorConstants.darkGreen);

			// bounding rect around this node
			graphics.fillRoundRectangle ( getBounds(),8,8);
			// Drawn with a line width of 2 and corner arcs of 8. Width, color and background are
			// restored straight after.
			graphics.drawRoundRectangle ( getBounds(),8,8);
			
			graphics.setLineWidth(1);
			graphics.setForegroundColor(oFg);
			graphics.setBackgroundColor(oBg);
		
			List l = getChildren();
			int count = l.size();
			
			// draws a connecting line to each child node figure
			for (int i = 0; i < count; i++) {
				IFigure f = (IFigure)l.get(i);

				if ( f instanceof NodeFigure ){
					
					NodeFigure nFigure = (NodeFigure)f;
					
					connectLine(nFigure,graphics);
				}
			}
			
			if ( bShowText == true ){

				Dimension textD = getTextSize();		// this is the text area width and height

				// place the text in the lower right corner, inside the border
				int sxa = r.width - textD.width - graphics.getLineWidth() - 1;
				// After the width is reset to 1, getLineWidth() returns 1, so the text sits 2
				// pixels inside the right and bottom edges.
				int sya = r.height - textD.height - graphics.getLineWidth() - 1;

				Point pt = new Point ( (r.x+sxa), (r.y + sya) );
				Rectangle r2 = new Rectangle ( pt.x,pt.y, textD.width, textD.height );		// for the text bounds


				graphics.drawText(nf.getTitle(),pt);

				graphics.drawRoundRectangle ( r2, 2,2 );
			}
		}
	}
	
	/**
	 * Draws an elbow line from the top-centre of this figure to the top-centre of the child. It
	 * turns at the vertical midpoint and ends in a filled arrowhead pointing down at the child.
	 */
	public void connectLine ( NodeFigure f, Graphics graphics ){
		
		Point fromLoc = getLocation();			// parent
		Point toLoc = f.getLocation();			// child
		
		Dimension fromSize = getSize();
		Dimension toSize = f.getSize();

		Point fromCentre = new Point( (fromLoc.x + (fromSize.width/2)),fromLoc.y);
		Point toCentre = new Point( (toLoc.x + (toSize.width/2)),toLoc.y);
		
		// For example, parent top 0 and child top 100 give a horizontal run at y=50.
		int yMid = (fromCentre.y + toCentre.y) /2;
		
		Point midFrom = new Point(fromCentre.x,yMid);
		Point midTo = new Point(toCentre.x,yMid);
		
		graphics.drawLine(fromCentre.x,fromCentre.y,midFrom.x,midFrom.y);
		graphics.drawLine(midFrom.x,midFrom.y,midTo.x,midTo.y);
		graphics.drawLine(midTo.x,midTo.y,toCentre.x,toCentre.y);
				
		// draw the arrow
		int AL = 3;
		PointList pl = new PointList(0);
		pl.addPoint(toCentre.x,toCentre.y);
		// The triangle is 6 wide and 6 tall, with its tip on the child's top-centre.
		pl.addPoint((toCentre.x + AL),(toCentre.y - (AL*2)));
		pl.addPoint((toCentre.x - AL),(toCentre.y - (AL*2)));

		graphics.setBackgroundColor(ColorConstants.blue);
		graphics.fillPolygon(pl);	
		// The background is left white afterwards, not restored to its earlier value.
		graphics.setBackgroundColor(ColorConstants.white);
	}

	/*
	 * Repaints the area covered by this figure and its descendants.
	 */
	public void repaint() {

		// Repaints the whole descendant area, so connecting lines outside this figure's bounds are
		// cleared too.
		Rectangle r = getDescendantBounds();

		repaint ( r );
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		this.title = str;
	}

}
