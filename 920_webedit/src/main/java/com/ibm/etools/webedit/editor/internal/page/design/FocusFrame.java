package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.ElementHighlighter;
import com.ibm.etools.xve.renderer.figures.ElementFigure;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class FocusFrame extends ElementHighlighter {
	/**
	 * The default frame-color.R
	 */
	public static final int DEFAULT_FRAME_COLOR_R = 255;
	
	/**
	 * The default frame-color.G
	 */
	public static final int DEFAULT_FRAME_COLOR_G = 192;
	
	/**
	 * The default frame-color.B
	 */
	public static final int DEFAULT_FRAME_COLOR_B = 203;
	
	/**
	 * The line-type for solid frame-line.
	 */
	public static final int LINE_SOLID = 0;
	
	/**
	 * The line-type for diagonal frame-line.
	 */
	public static final int LINE_HATCH = 1;
	
	/**
	 * The line-type for dash frame-line.
	 */
	public static final int LINE_DASH = 2;
	
	/**
	 * The line-width.
	 */
	private static final int frameLineWidth = 4; 
		
	private int frame_r = DEFAULT_FRAME_COLOR_R;	// R of frame-color
	private int frame_g = DEFAULT_FRAME_COLOR_G;	// G of frame-color
	private int frame_b = DEFAULT_FRAME_COLOR_B;	// B of frame-color
	private int bg_r = 255;									// R of background-color
	private int bg_g = 255;									// G of background-color
	private int bg_b = 255;									// B of background-color
	private Color frameColor = null;						// frame-color
	
	private IFigure figure = null;		// currently targeted figure
	private Point targetPosition = null;	// targeted position (screen-coordinate)
	private Rectangle fragment;			// outer rectangle of targeted area (window-coordinate)
	private int lineType = LINE_HATCH;	// line style
	
	private WysiwygView viewer = null;	/* viewer notified to update the focus when the tracked part moves */
	
/**
 * The constructor of default frame.
 */
public FocusFrame() {
	this(DEFAULT_FRAME_COLOR_R,
		 DEFAULT_FRAME_COLOR_G,
		 DEFAULT_FRAME_COLOR_B);
}

/**
 * The constructor with the specified frame-color.
 * @param	r	The R value of frame-color
 * @param	g	The G value of frame-color
 * @param	b	The B value of frame-color
 */
public FocusFrame(int r, int g, int b) {
	setColor(r, g, b);
}

/**
 *  set the viewer for which we're targeted
 */
public void setViewer(WysiwygView viewer) {
	this.viewer = viewer;
}

/**
 * Obtains the proper partial area of specified element.
 * @return Returns the partial area of specified element. (window-coordinate)
 */
private Rectangle getFragment() {
	// Only flow figures have line fragments; any other figure yields an empty rectangle rather
	// than null.
	if( figure == null || !(figure instanceof IFlowFigure) ) {
		return new Rectangle(0, 0, 0, 0);
	}
	if( targetPosition != null ) {
		Rectangle rect;	// partial area
		Point pt;
		// get Y position that is targeted (window coordinate)

		pt = ((ElementFigure) figure).getRelativeOffset();
		// The target position is shifted by the figure's relative offset so it can be compared
		// with fragment coordinates, and matching fragments are shifted back.
		int targetY = (pt == null)? targetPosition.y: (targetPosition.y - pt.y);
		List fragments = ((IFlowFigure)figure).getFragments();
		Iterator itr = fragments.iterator();
		
		// search the targeted fragment
		while( itr.hasNext() ) {
			rect = (Rectangle)itr.next();
			// A zero-height fragment, such as an empty line, matches only when its top equals the
			// target Y exactly.
			if( (rect.y <= targetY && targetY < rect.bottom()) ||
				(rect.y == targetY && rect.height == 0) ) {
			 	return (pt == null)? rect: rect.getCopy().translate(pt);
			}
		}
		
		// if the targeted fragment is not found(blank area)
		if( fragments.size() > 0 ) {
			// A point between fragments falls back to the whole figure bounds; null is returned
			// only when there are no fragments or no target position.
			return figure.getBounds();
		}
	}
	
	// if targeted area is not exist
	return null;
}


/**
 * Obtains the frame-rectangle in consideration of width of frame-line.
 * @return	Returns a frame-rectangle
 */
private Rectangle getFrameRect() {
	if(lineType == LINE_HATCH) {
		return super.getBounds().getCopy();
	}
	else {
		// the adjust value of frame-rectangle
		// direction-x : 2, direction-y : 2 (window-coordinate)
		return super.getBounds().getCopy().shrink(frameLineWidth/2,frameLineWidth/2);
	}
}

/**
 * Draws a solid frame.
 * @param	graphics	The graphics of treated figure
 */
private void drawSolid(Graphics graphics, Rectangle rect) {
	// Sets the property of line
	graphics.setLineWidth(frameLineWidth);
	graphics.setForegroundColor(frameColor);
	graphics.setXORMode(true);

	// draws rectangle
	graphics.drawRectangle(rect);
}

/**
 * Draws a hatched frame.
 * @param	graphics	The graphics of treated figure
 */
private void drawHatch(Graphics graphics, Rectangle rect) {
	// Sets the property of line
	graphics.setForegroundColor(frameColor);
	graphics.setXORMode(true);
	graphics.setLineWidth(1);

	// Defines area and calculates clipping
	Point p1 = new Point(0, 0);
	Point p2 = new Point(0, 0);
	Rectangle clip = new Rectangle(0, 0, 0, 0);
    int hatchWidth = frameLineWidth;
    int space      = hatchWidth;
    // The current clip is saved so that each of the four edge strips can be clipped in turn and
    // then restored.
    Rectangle clipRect = graphics.getClip(figure.getBounds().getCopy());
	Rectangle restrict = new Rectangle(0, 0, 0, 0);

	// draws top line
	clip.x = rect.x;
	clip.y = rect.y;
	clip.width  = rect.width;
	clip.height = hatchWidth;
	if(clip.intersects(clipRect)) {
		p1.x = rect.x;
		p1.y = rect.y;
		p2.x = rect.x - hatchWidth;
		p2.y = rect.y + hatchWidth;
		graphics.clipRect(clip);
		restrict = graphics.getClip(restrict);
		while(p2.x <= restrict.right()) {
			if(p1.x >= restrict.x) {
				graphics.drawLine(p1, p2);
			}
			p1.x += space;
			p2.x += space;
		}
		graphics.setClip(clipRect);
	}

	// draws left line
	clip.x = rect.x;
	clip.y = rect.y + hatchWidth;
	clip.width  = hatchWidth;
	clip.height = rect.height - hatchWidth * 2;
	if(clip.intersects(clipRect)) {
		// Rounding up to a multiple of space keeps the left-edge diagonals in phase with the top
		// edge; with width 4 and space 4 this is rect.x + 4.
		p1.x = rect.x + (hatchWidth + space - 1)/space * space;
		p1.y = rect.y;
		p2.x = rect.x;
		p2.y = rect.y + p1.x - rect.x;
		graphics.clipRect(clip);
		restrict = graphics.getClip(restrict);
		while(p1.y <= restrict.bottom()) {
			if(p2.y >= restrict.y) {
				graphics.drawLine(p1, p2);
			}
			p1.y += space;
			p2.y += space;
		}
		graphics.setClip(clipRect);
	}

	// draws bottom line
	clip.x = rect.x;
	clip.y = rect.bottom() - hatchWidth;
	clip.width  = rect.width;
	clip.height = hatchWidth;
	if(clip.intersects(clipRect)) {
		p2.x = rect.x - space;
		// The bottom-edge start is rounded the same way, so with height 10 and space 4 the first
		// line starts at rect.y + 12 and the stripes stay continuous around the corner.
		p2.y = rect.y + (rect.height + space - 1)/space * space;
		p1.x = rect.x + hatchWidth + p2.y - rect.bottom() - space;
		p1.y = rect.bottom() - hatchWidth;
		graphics.clipRect(clip);
		restrict = graphics.getClip(restrict);
		while(p2.x <= restrict.right()) {
			if(p1.x >= restrict.x) {
				graphics.drawLine(p1, p2);
			}
			p1.x += space;
			p2.x += space;
		}
		graphics.setClip(clipRect);
	}

	// draws right line
	clip.x = rect.right() - hatchWidth;
	clip.y = rect.y + hatchWidth;
	clip.width  = hatchWidth;
	clip.height = rect.height - hatchWidth * 2;
	if(clip.intersects(clipRect)) {
		p1.x = rect.x + (rect.width + space - 1)/space * space;
		p1.y = rect.y;
		p2.x = rect.right() - hatchWidth;
		p2.y = rect.y + hatchWidth + p1.x - rect.right();
		graphics.clipRect(clip);
		restrict = graphics.getClip(restrict);
		while(p1.y <= restrict.bottom()) {
			if(p2.y >= restrict.y) {
				graphics.drawLine(p1, p2);
			}
			p1.y += space;
			p2.y += space;
		}
		graphics.setClip(clipRect);
	}
}

/**
 * Draws a dashed frame.
 * @param	graphics	The graphics of treated figure
 */
private void drawDash(Graphics graphics, Rectangle rect) {
	// Sets the property of line
	graphics.setLineStyle(Graphics.LINE_DASH);
	graphics.setLineWidth(1);
	graphics.setForegroundColor(frameColor);
	graphics.setXORMode(true);
	// draws rectangle
	graphics.drawRectangle(rect);  
}


/**
 * Paints this along with the specified renderer.
 * <p>
 * Though this method is defined public, this is only for implementation
 * but not for using from the application.
 * </p>
 * @param graphics The Graphics to paint this frame.
 * @undocumented
 */
public void paint(Graphics graphics) {

	// stops to paint in the following cases;
	//  - The hilighted fragment is empty.
	//  - The targeted figure is invisible.
	if( fragment == null ||
		figure == null ||
		!figure.isVisible() ) return;

	// saves state
	graphics.pushState();

	// sets clip-area
	Rectangle clip = getClip();
	if( clip != null ) {
		graphics.setClip(clip);
	}
	
	// sets background color
	setBackgroundColor();
	
	// draws highlighter
	Rectangle rect = getFrameRect();
	if( rect != null ) {
		switch( lineType ) {
		case LINE_HATCH:
			drawHatch(graphics, rect);
			break;
		case LINE_DASH:
			drawDash(graphics, rect);
			break;
		case LINE_SOLID:
		default:
			drawSolid(graphics, rect);
			break;
		}
	}
	// restores state
	graphics.popState();
}

/**
 * Reset frame-color.
 */
private void resetColor() {
	int r;
	int g;
	int b;
	// If the frame colour matches the background, XOR would give black, so each channel moves by
	// 64: up when at least two channels are dark, down otherwise. White 255,255,255 becomes
	// 191,191,191.
	if (bg_r == frame_r && bg_g == frame_g && bg_b == frame_b) {
		int dark = 0;
		dark += (bg_r < 128)?1:0;
		dark += (bg_g < 128)?1:0;
		dark += (bg_b < 128)?1:0;
		int shift = (dark > 1)?64:-64;
		r = bg_r + shift;
		g = bg_g + shift;
		b = bg_b + shift;
	} else {
		// Obtains Exclusive OR
		r = bg_r ^ frame_r;
		g = bg_g ^ frame_g;
		b = bg_b ^ frame_b;
	}

	// correction
	r = (r < 0)? 0: (r > 255)? 255: r;
	g = (g < 0)? 0: (g > 255)? 255: g;
	b = (b < 0)? 0: (b > 255)? 255: b;

	// Create frame-color
	if( frameColor == null || frameColor.isDisposed() ) {
		frameColor = new Color(null, r, g, b);
	}
	else if( r != frameColor.getRed()   ||
			 g != frameColor.getGreen() ||
		 	 b != frameColor.getBlue()     ) {
		frameColor.dispose();
		frameColor = new Color(null, r, g, b);
	}

}

/**
 * Obtains background-color of target.
 */
private void setBackgroundColor() {
	if (figure == null) return;
	Color bgColor = null;
	IFigure colFigure = figure.getParent();
	// The background is taken from the nearest ancestor that has a background colour set, because
	// the figure itself is painted over.
	while(colFigure != null) {
		bgColor = colFigure.getBackgroundColor();
		if(bgColor != null) {
			break;
		}
		colFigure = colFigure.getParent();
	}
	if(bgColor == null) {
		// white is the default
		bg_r = 255; bg_g = 255; bg_b = 255;
	} else {
		bg_r = bgColor.getRed();
		bg_g = bgColor.getGreen();
		bg_b = bgColor.getBlue();
	}
	resetColor();
}

/**
 * Sets a frame-color.
 * @param	r	The R value of frame-color
 * @param	g	The G value of frame-color
 * @param	b	The B value of frame-color
 */
public void setColor(int r, int g, int b) {
	// Any channel outside 0..255 falls back to its default channel on its own, so the other
	// channels are still applied.
	frame_r = (r < 0 || r > 255)? DEFAULT_FRAME_COLOR_R: r;
	frame_g = (g < 0 || g > 255)? DEFAULT_FRAME_COLOR_G: g;
	frame_b = (b < 0 || b > 255)? DEFAULT_FRAME_COLOR_B: b;
	resetColor();
}

/**
 * Sets line-type.
 * @param	lineType	The line-type
 */
public void setLineType(int lineType) {
	this.lineType = lineType;
}

/**
 * Gets line-type and returns it.
 * @return	The line-type
 */
public int getLineType() {
	return lineType;
}

/**
 * Sets a targeted EditPart.
 * @param	editPart	The target EditPart
 */
public void setEditPart(ElementEditPart editPart) {
	IFigure fig = null;
	
	if( editPart != null ) {
		fig = editPart.getFigure();
	}
	// The cached fragment and position are cleared only when the figure really changes, so setting
	// the same part again keeps the frame.
	if( figure != fig ) {
		figure = fig;
		
		// Initializes a targeted area
		fragment       = null;
		targetPosition = null;
	}
}

/**
 * Sets highlight-position, and makes new highlight-frame.
 * @param	point	A highlight-position
 * @return	Returns a true value if position is changed.
 */
public boolean setTargetPosition(Point point) {

	// gets a new frame rectangle
	boolean reset = false;
	targetPosition = point;
	Rectangle newRect = getFragment();

	// resets a targeted area
	if( newRect != null ) {
		// The fragment is stored expanded by the line width, so a widened copy of the new
		// rectangle is never compared with a stored unwidened one.
		reset = (fragment == null || !newRect.equals(fragment));	// checks whether as same as previous
		if( reset ) {
			fragment = newRect.getCopy();
			fragment.expand(frameLineWidth, frameLineWidth);
			setBounds(fragment);
		}
	}
	else {
		// With no target area, the bounds collapse to an empty rectangle; the result is true only
		// if a frame was showing before.
		reset = (fragment != null);
		fragment = new Rectangle(0, 0, 0, 0);
		setBounds(fragment);
	}
	return reset;
}

/**
 * Disposes this
 */
public void dispose() {
	if( frameColor != null ) {
		frameColor.dispose();
		frameColor = null;
	}
}

	/**
	 * This is called when the figure tracked by this parts has moved.
	 */
	public void editPartMoved(ElementEditPart part) {
		super.editPartMoved(part);
		// update the focus display
		if(viewer!=null) {
			viewer.updateFocus();
		}
	}

}
