/*
 * Draws a small right-pointing chevron with a notched left edge for a draw2d diagram, building
 * every shape as a hand-placed list of pixel vertices offset from the top-left corner of the
 * rectangle it is given. The outline and the three whiteout methods override drawing hooks of
 * BaseChevronFigure and read colour fields inherited from it. getChevronFeedbackFigure returns an
 * inner figure that shares this figure's bounds and paints two bands in caller-supplied colours.
 * drawOuterChevronFeedbackOutline paints first and drawInnerChevronFeedbackOutline second, so the
 * inner band covers the outer one wherever they overlap. Apart from the two right whiteouts, the
 * vertices ignore the rectangle's width and height, so the shapes assume the fixed 28x25 area that
 * getBounds reports.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.layout.ChevronLayout;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Draws a little chevron
 */
public abstract class CompositeChevronFigure extends BaseChevronFigure {

	/**
	 * Passes the fixed chevron size from ComponentRelatedFigureConstants to the base class, so the
	 * figure's preferred size does not depend on its contents.
	 */
	public CompositeChevronFigure() {
        super(new Dimension(
                ComponentRelatedFigureConstants.COMPOSITE_CHEVRON_WIDTH,
                ComponentRelatedFigureConstants.COMPOSITE_CHEVRON_HEIGHT));
        // Child figures placed inside the chevron are positioned by ChevronLayout rather than by
        // the default layout of Figure.
        setLayoutManager(new ChevronLayout());
	}

    /**
     * With r at the origin, the vertices are (1,2) down the notched left edge to (5,12) and back
     * out to (1,22), then along the bottom to (19,22), up the right slope to the tip at (24,12),
     * back along the top at y=2 and to the start. The polyline ends on its first point, so the
     * outline is closed.
     */
    @Override
    protected void drawChevronOutline(Rectangle r, Graphics g) {
        g.setForegroundColor(chevronBorderColor);
        // 25 points need exactly 50 ints. Every array in this class is sized to the points it
        // actually writes, because draw2d uses the whole array and any unset trailing entries
        // would become extra vertices at (0,0).
        int[] p = new int[50];
        // xIndex and yIndex always advance by 2 together, so p holds interleaved x,y pairs and
        // each step places a point relative to the previous one.
        int xIndex = 0;
        int yIndex = 1;
        
        p[0] = r.x + 1;
        p[1] = r.y + 2;
        
        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        // The step repeats the notch tip (5,12) with zero offset. The point count stays at 25 and
        // the polyline does not change.
        xIndex += 2;
        p[xIndex] = p[xIndex-2];
        yIndex += 2;
        p[yIndex] = p[yIndex-2];
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2];
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;
        
        // The bottom edge runs 18 pixels to the right, from (1,22) to (19,22), where the right
        // slope begins.
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 18;
        yIndex += 2;
        p[yIndex] = p[yIndex-2];
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 1;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 3;     
        
        // The tip (24,12) is repeated, just as the left notch tip is repeated.
        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 0;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 0;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 3;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] - 1;
        
        // The last point copies the first one instead of being computed, so the shape closes
        // exactly whatever the earlier offsets add up to.
        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1];
        
        g.setForegroundColor(chevronBorderColor);
        g.drawPolyline(p);  
    }
    
    /**
     * Fills four one-pixel bands in c that trace the same path as drawChevronOutline. The bands
     * are a left band, a bottom band, a top band and a band along the right slope. Only the
     * background colour is set, because every shape here is drawn with fillPolygon.
     */
    protected void drawInnerChevronFeedbackOutline(Rectangle r, Graphics g, Color c) {
        g.setBackgroundColor(c);
    
        int[] p = new int[50];
        int xIndex = 0;
        int yIndex = 1;
    
        // With r at the origin, the left band goes down from (2,2) through the notch at (6,12) to
        // (2,22), then steps one pixel left and climbs back up through (5,12) to (1,2). The result
        // is a strip one pixel wide beside the outline's left edge.
        p[0] = r.x + 2;
        p[1] = r.y + 2;
    
        // left border of chevron
    
        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        // The step one pixel left at the bottom gives the band its width before the path climbs
        // back up.
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1];
    
        // Filling the band in place of stroking it keeps the band exactly one pixel wide without
        // depending on the line width.
        g.fillPolygon(p);
    
        // bottom border of chevron
    
        p = new int[10];
    
        xIndex = 0;
        yIndex = 1;
    
        // The bottom band is a 5-point rectangle, (1,22) to (19,23), which covers the outline's
        // bottom edge and the row below it.
        p[0] = r.x + 1;
        p[1] = r.y + 22;
    
        xIndex += 2;
        p[xIndex] = p[0] + 18;
        yIndex += 2;
        p[yIndex] = p[1];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 18;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
    
        g.fillPolygon(p);
    
        // The array is reused for the top band, a rectangle from (1,1) to (19,2) that covers the
        // outline's top edge and the row above it.
        p = new int[10];
        xIndex = 0;
        yIndex = 1;
    
        // top border of chevron
        p[0] = r.x + 1;
        p[1] = r.y + 1;
    
        xIndex += 2;
        p[xIndex] = p[0] + 18;
        yIndex += 2;
        p[yIndex] = p[1];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 18;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
    
        g.fillPolygon(p);
    
    
        // inner portion of chevron
        p = new int[58];
    
        xIndex = 0;
        yIndex = 1;
    
        // With r at the origin, the right band follows the outline's right slope from (18,1) down
        // through the tip (24,12) to (18,23). It then returns one pixel further right through
        // (25,12) to (19,1). 29 points give 58 ints.
        p[0] = r.x + 18;
        p[1] = r.y + 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 3;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 0;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 3;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 1;
    
        // The band turns around at the bottom. The return path is shifted one pixel right of the
        // outward path, which makes the band one pixel thick.
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2];
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 3;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 0;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 3;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
    
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
    
        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1];
        // This fill completes the feedback ring together with the left, bottom and top bands.
        g.fillPolygon(p);
    
    }
    
    /**
	 * Draw the outer shell of the chevron feedback figure in the given color.
	 * 
	 * @param r bounds of feedback figure
	 * @param g graphic to use
	 * @param c color for outer shell of chevron feedback figure
	 */
	protected void drawOuterChevronFeedbackOutline(Rectangle r, Graphics g, Color c) {
		// This draws the same four bands as drawInnerChevronFeedbackOutline, but each band reaches
		// one pixel further out and one row higher and lower. The left band spans x 0-1 instead of
		// 1-2, and the right band reaches x 26 instead of 25. When paint draws the inner bands on
		// top, a one-pixel outer rim stays visible.
		g.setBackgroundColor(c);

		int[] p = new int[50];
		int xIndex = 0;
		int yIndex = 1;

		// Starts at y+0, not y+2, and the first drop is 4 pixels. The band therefore covers rows 0
		// to 24 and not just the outline's 2 to 22.
		p[0] = r.x + 1;
		p[1] = r.y + 0;

		// left border of chevron

		xIndex += 2;
		p[xIndex] = p[0];
		yIndex += 2;	  
		p[yIndex] = p[1] + 4;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		// The drop of 4 carries the left band down to row 24 at the bottom, to match the start at
		// row 0 at the top.
		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 4;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 4;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 4;

		xIndex += 2;
		p[xIndex] = p[0];
		yIndex += 2;
		p[yIndex] = p[1];

		g.fillPolygon(p);

		// bottom border of chevron
		
		p = new int[10];
		
		xIndex = 0;
		yIndex = 1;
		
		p[0] = r.x + 1;
		// The bottom rectangle spans rows 23-24, one row below the inner bottom band's rows 22-23.
		p[1] = r.y + 23;
		
		xIndex += 2;
		p[xIndex] = p[0] + 18;
		yIndex += 2;
		p[yIndex] = p[1];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 18;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		g.fillPolygon(p);

		p = new int[10];
		xIndex = 0;
		yIndex = 1;

		// top border of chevron
		p[0] = r.x + 1;
		// The top rectangle spans rows 0-1, one row above the inner top band's rows 1-2.
		p[1] = r.y;

		xIndex += 2;
		p[xIndex] = p[0] + 18;
		yIndex += 2;
		p[yIndex] = p[1];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 18;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		g.fillPolygon(p);
		
		
		// a little extra chevron lines
		g.setForegroundColor(this.topGradientDarkerColor);
		// Draws a line in the inherited topGradientDarkerColor on row 2, from x+1 to x+19, which
		// is where drawChevronOutline draws its top edge. Only the foreground colour changes here,
		// so the fills below still use c.
		int lineX = r.x + 1;
		int lineY = r.y + 2;
		g.drawLine(lineX,
				lineY,
				lineX + 18,
				lineY);
				
		// internal chevron piece
		p = new int[64];
		
		xIndex = 0;
		yIndex = 1;
		
		// With r at the origin, the vertices run from (19,1) down the right slope through (25,12)
		// to (18,24), then back up one pixel further right through (26,12) to (19,0). 32 points
		// give 64 ints.
		p[0] = r.x + 19;
		p[1] = r.y + 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 3;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 0;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 3;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] + 1;

		// The bottom turnaround steps right by one pixel on the same row, (18,24) to (19,24),
		// before the path climbs back up.
		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2];

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] + 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 3;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2];
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 0;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 3;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 2;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		xIndex += 2;
		p[xIndex] = p[xIndex - 2] - 1;
		yIndex += 2;
		p[yIndex] = p[yIndex - 2] - 1;

		xIndex += 2;
		p[xIndex] = p[0];
		yIndex += 2;
		p[yIndex] = p[1];
		// The final point (19,1) matches the first one, so fillPolygon receives a closed vertex
		// list.
		g.fillPolygon(p);	
	}
	
	/**
	 * Returns a new rectangle, shifted one pixel right and down from the stored bounds with a
	 * fixed size of 28x25. Callers can change the result without affecting the figure, and the
	 * feedback figure reuses it for its own bounds.
	 */
	@Override
	public Rectangle getBounds() {
		return new Rectangle(this.bounds.x + 1, this.bounds.y + 1, 28, 25);
	}

    /**
     * Draws a "sliver" of white over upper right to make it look "roundish"
     */
    @Override
    protected void whiteoutUpperRightArea(Rectangle r, Graphics g) {
        // Unlike the other shapes, this one is anchored to the right edge through r.width. With r
        // at the origin and width 28, the vertices are (25,12), (24,9), (23,7), (22,5), (21,3),
        // (20,2), then across to (25,2) and back to the start, which covers the wedge above the
        // upper right slope.
        int[] p = new int[16];
        int xIndex = 0;
        int yIndex = 1;
        
        // start at right most point
        p[xIndex] = r.x + r.width - 3;
        p[yIndex] = r.y + 12;

        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 3;
      
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;

        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;

        xIndex += 2;
        p[xIndex] = p[xIndex - 2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
      
        xIndex += 2;
        // Moves 5 pixels right on the same row, back to the starting x, so the wedge's right side
        // is vertical.
        p[xIndex] = p[xIndex - 2] + 5;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2];


        // close figure
        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1];

        // The wedge is filled and then stroked in the same colour, because the fill alone does not
        // paint the boundary pixels.
        g.setBackgroundColor(this.upperRightWhiteoutColor);
        g.fillPolygon(p);


        g.setForegroundColor(this.upperRightWhiteoutColor);
        g.drawPolygon(p);

    }

    /**
     * Draws a "sliver" of white over bottom right to make it look "roundish"
     */
    @Override
    protected void whiteoutBottomRightArea(Rectangle r, Graphics g) {
        // The x position is fixed at r.x+19, while the y position follows r.height. With height
        // 25, the vertices run from (19,23) up the lower right slope to (24,13), then straight
        // down to (24,23) and back. They cover the wedge below that slope.
        int[] p = new int[16];
        int xIndex = 0;
        int yIndex = 1;
        
        // start at bottom most point
        p[xIndex] = r.x + 19;
        p[yIndex] = r.y + r.height - 2;

        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 1;
      
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;
        
        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;

        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 2;

        xIndex += 2;
        p[xIndex] = p[xIndex - 2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] - 3;
      
        
        // The 10-pixel drop returns to the starting row, which closes the wedge with a vertical
        // right side.
        xIndex += 2;
        p[xIndex] = p[xIndex - 2];
        yIndex += 2;
        p[yIndex] = p[yIndex - 2] + 10;


        // close figure
        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1];

        g.setBackgroundColor(this.bottomRightWhiteoutColor);
        g.fillPolygon(p);

        g.setForegroundColor(this.bottomRightWhiteoutColor);
        g.drawPolygon(p);
    }

    
    /**
     * Whiteout left few pixels which are completely shaded
     */
    @Override
    protected void whiteoutLeftArea(Rectangle r, Graphics g) {
    	
        // The vertices trace the notch in the left edge, from (1,4) in to (5,12) and out to
        // (1,20), then down to (1,22) and back to (1,4). 12 points give 24 ints. Filling them in
        // leftWhiteoutColor covers the triangle between x=1 and the notch.
        int[] p = new int[24];
        int xIndex = 0;
        int yIndex = 1;

    	// left border of chevron

        p[xIndex] = r.x+1;
        p[yIndex] = r.y + 4;

        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2] + 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2];
        yIndex += 2;
        p[yIndex] = p[yIndex-2];

        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2] - 1;
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[xIndex-2];
        yIndex += 2;
        p[yIndex] = p[yIndex-2] + 2;

        xIndex += 2;
        p[xIndex] = p[0];
        yIndex += 2;
        p[yIndex] = p[1];
    	
        // This shape is only filled, not stroked as well, unlike the two right-hand whiteouts.
        g.setBackgroundColor(this.leftWhiteoutColor);
        g.fillPolygon(p);
    }

    /**
     * Each call creates a new feedback figure that holds the two colours. The figure does not
     * cache it.
     */
    @Override
    public IFigure getChevronFeedbackFigure(Color outerColor, Color innerColor) {
        return new CompositeChevronFeedbackBorder(outerColor, innerColor);
    }
    
    /**
     * The feedback figure has no geometry of its own. It draws through the enclosing figure's
     * methods and bounds, so it must be used with its owning chevron instance.
     */
    private class CompositeChevronFeedbackBorder
    extends Figure {
       private Color outerColor;
       private Color innerColor;
       
       public CompositeChevronFeedbackBorder(Color outerColor,
                                             Color innerColor) {
           super();
           
           this.outerColor = outerColor;
           this.innerColor = innerColor;
       }
       
       /**
        * Delegating to the enclosing figure makes the feedback report the same 28x25 rectangle as
        * the chevron and keeps the two in place together.
        */
       @Override
       public Rectangle getBounds() {
           return CompositeChevronFigure.this.getBounds();
       }
        
        /**
         * This replaces Figure.paint completely, so no border or children are painted. The outer
         * bands are drawn first, and the inner bands then cover all but their one-pixel outer rim.
         */
        public void paint(Graphics g) {
            drawOuterChevronFeedbackOutline(getBounds(), g, this.outerColor);
            drawInnerChevronFeedbackOutline(getBounds(), g, this.innerColor);
        }
    }      
}
