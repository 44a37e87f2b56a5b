/*
 * Draws a thin bar beside a target page figure to mark where a dragged item would drop.
 * setTargetFigure places and sizes the bar from the direction current at that call, so
 * setTargetDir must come first. paintFigure fills the bar in the foreground colour only while a
 * target is set and the direction is not TARGET_NONE.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.geometry.Point;

import org.eclipse.swt.graphics.Color;

/**
 * Feedback figure showing the drop position while dragging.
 */
public class DragFeedbackFigure extends Figure {
	/**
	 * Constants indicating drop target position
	 */
	public static final int TARGET_NONE=0, TARGET_LEFT=1, TARGET_RIGHT=2, TARGET_UPPER=3, TARGET_LOWER=4;
	
	protected PageFigure target=null;

	protected Point loc=null;
	
	protected int targetDir=TARGET_NONE;
	
	/**
	 * Thickness of the bar in pixels.
	 */
	protected int caretSize=6;
	
	/**
	 * Creates a DragFeedbackFigure with defaults.
	 */
	public DragFeedbackFigure() {
		super();
		setOpaque(false);
		loc = new Point(0,0);
	}

	/**
	 * Sets the target figure and positions the caret next to it.
	 */
	public void setTargetFigure(PageFigure fig) {
		target = fig;
		if( target!=null ) {
			int x=0, y=0;
			
			// Example: target at x=100, width 40, height 30: TARGET_LEFT gives a 6x30 bar at
			// x=140, TARGET_RIGHT one at x=94.
			switch(targetDir) {
				case TARGET_LEFT:
					x = target.getBounds().x+target.getSize().width;
					y = target.getBounds().y;
					setSize(caretSize, target.getBounds().height);
					break;
				case TARGET_RIGHT:
					x = target.getBounds().x-caretSize;
					y = target.getBounds().y;
					setSize(caretSize, target.getBounds().height);
					break;
				case TARGET_UPPER:
					x = target.getBounds().x;
					y = target.getBounds().y+target.getSize().height;
					setSize(target.getBounds().width, caretSize);
					break;
				case TARGET_LOWER:
					x = target.getBounds().x;
					y = target.getBounds().y-caretSize;
					setSize(target.getBounds().width, caretSize);
					break;
				// With TARGET_NONE the size is unchanged and the location becomes (0,0).
				default:
					break;					
			}					
			setLocation(new Point(x,y));
		}
	}

	public void setTargetDir(int dir) {
		targetDir = dir;
	}
	
	public void setLoc(Point p) {
		loc = p;
	}
	
	public int getTargetDir() {
		return targetDir;
	}
		
	/**
	 * @see Figure#paintFigure(Graphics)
	 */
	protected void paintFigure(Graphics g) {
		if( target!=null && targetDir!=TARGET_NONE ) {
			Color save = g.getBackgroundColor();
			// fillRectangle uses the background colour, so it is swapped to the foreground colour
			// and restored afterwards.
			g.setBackgroundColor(g.getForegroundColor());
			g.fillRectangle(getBounds());
			g.setBackgroundColor(save);			
		}
	}
}
