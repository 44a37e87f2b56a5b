/*
 * Draws an SCA component node as a rounded outline whose bottom edge has a gap bridged by a small
 * downward hump, and holds one inner child figure laid out by InnerComponentFigureLayout. The
 * nested ComponentFeedbackFigure reads this figure's current bounds, grows them by
 * totalBorderWidth on every side, and paints a two-colour border with the same hump, in selection
 * or hover colours. The shared geometry is the reduced body height and the gap from spacingStartX
 * to spacingEndX, which the outline and the border both recompute the same way. A single tooltip
 * Label is reused across every tooltip update.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.layout.InnerComponentFigureLayout;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.swt.graphics.Color;

/**
 * Node figure whose default size is the component minimum width by the minimum height that still
 * leaves room for the hump.
 */
public class ComponentFigure extends DefaultSizeNodeFigure {

	/**
	 * Paints only the outline strokes in the component foreground colour, with line width 1,
	 * through drawRoundedRectangle.
	 */
	protected void paintFigure(Graphics g) {
		//draw overall box
		Rectangle r = getBounds();
		// Width and height shrink by one so the right and bottom strokes, drawn at x + width and y
		// + height, stay inside the figure's bounds.
		r = new Rectangle(r.x, r.y, r.width - 1, r.height - 1);
		g.setForegroundColor(ComponentRelatedFigureConstants.COMPONENT_FOREGROUND_COLOR);

		drawRoundedRectangle(g, r,
							ComponentRelatedFigureConstants.IMPLEMENTATION_HUMP_HORIZONTAL_WIDTH,
							ComponentRelatedFigureConstants.COMPONENT_ARC_WIDTH,
							ComponentRelatedFigureConstants.COMPONENT_ARC_HEIGHT,
							1);
	}

	/**
	 * Created once and reused; setHoverTooltipString only changes its text or detaches it.
	 */
	private Label tooltipLabel = new Label();
	
	public ComponentFigure(){
		super(ComponentRelatedFigureConstants.COMPONENT_MINIMUM_WIDTH, ComponentRelatedFigureConstants.COMPONENT_WITH_HUMP_MINIMUM_HEIGHT);
		
		// The inner figure is created and added here, so getInnerFigure never returns null after
		// construction.
		innerFigure = new InnerComponentFigure();
		innerFigure.setLayoutManager(new InnerComponentFigureLayout());
		add(innerFigure);
	}
	
	private InnerComponentFigure innerFigure;
	
	public InnerComponentFigure getInnerFigure() {
		return innerFigure;
	}

	/**
	 * Body heights below COMPONENT_WITH_HUMP_MINIMUM_HEIGHT are replaced by
	 * COMPONENT_MINIMUM_HEIGHT; taller ones lose VERTICAL_IMPLEMENTATION_BOTTOM_HUMP, leaving room
	 * under the bottom edge for the hump. The rectangle's own height is ignored in the first case.
	 */
	protected void drawRoundedRectangle(Graphics g, Rectangle rectangle,
								 int implHorizontalWidth,
								 int arcWidth, int arcHeight,
								 int lineWidth) {
		int x = rectangle.x;
		int y = rectangle.y;
		int width = rectangle.width;
		int height = rectangle.height;

		g.setLineWidth(lineWidth);

		if (height < ComponentRelatedFigureConstants.COMPONENT_WITH_HUMP_MINIMUM_HEIGHT) {
			height = ComponentRelatedFigureConstants.COMPONENT_MINIMUM_HEIGHT;
		} else {
			height -= ComponentRelatedFigureConstants.VERTICAL_IMPLEMENTATION_BOTTOM_HUMP;
		}

		// The gap in the bottom edge is the hump's flat width plus 8 pixels for its two sloped
		// ends.
		int spacing = implHorizontalWidth + 8;

		// The top edge, both bottom segments and the hump are drawn only when the corner arcs
		// leave horizontal room.
		if(arcWidth < width){
			g.drawLine(x + arcWidth / 2, y, x + width - arcWidth / 2, y);

			// Example: centre 100 and implHorizontalWidth 10 give spacing 18, so the gap runs from
			// 91 to 110.
			int spacingStartX = x + width / 2 - spacing / 2;
			int spacingEndX = x + width / 2 + spacing / 2 + 1;

			g.drawLine(x + arcWidth / 2, y + height, spacingStartX, y + height);

			g.drawLine(spacingEndX, y + height,
					   x + width - arcWidth / 2, y + height);

			// xIndex and yIndex step by two through the interleaved x,y pairs; each pair is offset
			// from the pair before it.
			int xIndex = 0;
			int yIndex = 1;

			//starting with implementation loop grounding pix
			int humpX = spacingStartX;
			int humpY = y + height;

			// Nine points. The x offsets 1,1,2,w,2,1,1,1 add up to w + 9, so with w = 10 the
			// polyline runs 91 to 110 and ends on spacingEndX. The y offsets 1,3,1,0,-1,-3,-1,0
			// dip 5 pixels and return to the bottom edge.
			int[] hump = new int[18];

			hump[0] = humpX;
			hump[1] = humpY;

			hump[xIndex += 2] = hump[xIndex - 2] + 1;
			hump[yIndex += 2] = hump[yIndex - 2] + 1;

			hump[xIndex += 2] = hump[xIndex - 2] + 1;
			hump[yIndex += 2] = hump[yIndex - 2] + 3;

			hump[xIndex += 2] = hump[xIndex - 2] + 2;
			hump[yIndex += 2] = hump[yIndex - 2] + 1;

			hump[xIndex += 2] = hump[xIndex - 2] + implHorizontalWidth;
			hump[yIndex += 2] = hump[yIndex - 2];

			hump[xIndex += 2] = hump[xIndex - 2] + 2;
			hump[yIndex += 2] = hump[yIndex - 2] - 1;

			hump[xIndex += 2] = hump[xIndex - 2] + 1;
			hump[yIndex += 2] = hump[yIndex - 2] - 3;

			hump[xIndex += 2] = hump[xIndex - 2] + 1;
			hump[yIndex += 2] = hump[yIndex - 2] - 1;

			hump[xIndex += 2] = hump[xIndex - 2] + 1;
			hump[yIndex += 2] = hump[yIndex - 2];

			g.drawPolyline(hump);
		}

		// The sides are drawn only when the body height exceeds the arc height, so the side lines
		// cannot run backwards.
		if (arcHeight < height) {
			g.drawLine(x,
					   y + arcHeight / 2,
					   x,
					   y + height - arcHeight / 2);

			g.drawLine(x + width,
					   y + arcHeight / 2,
					   x + width,
					   y + height - arcHeight / 2);
		}

		// Corners use draw2d's counter-clockwise degrees: top-left 90 to 180, top-right 0 to 90,
		// bottom-right 0 to -90, and bottom-left 180 to 270.
		if(arcWidth != 0 && arcHeight != 0){
			g.drawArc(x, y, arcWidth, arcHeight, 90, 90);

			g.drawArc(x + width - arcWidth, y, arcWidth, arcHeight, 0, 90);

			g.drawArc(x + width - arcWidth, y + height - arcHeight, arcWidth,
					  arcHeight, 0, -90);

			g.drawArc(x, y + height - arcHeight, arcWidth, arcHeight, 180, 90);
		}

	}

	/**
	 * Border thicknesses used by the feedback border.
	 */
	int innerBorderWidth = 2;
	int outerBorderWidth = 1;
	/**
	 * Computed once at construction (3 with the values above); later changes to the two fields do
	 * not update it.
	 */
	int totalBorderWidth = innerBorderWidth + outerBorderWidth;

	/**
	 * Fills a horizontal strip borderWidth pixels tall, from x + arcWidth / 2 + 1 to x + width -
	 * arcWidth / 2 - 1, leaving the corners to the arcs.
	 */
	private void drawTopBorderLine(Graphics g, int x, int y, int width,
							int height, int arcWidth, int borderWidth, Color color) {

		// Five points, with the last equal to the first, so the polygon is closed explicitly.
		int[] p = new int[10];

		p[0] = x + totalBorderWidth + arcWidth / 2 - 2;
		p[1] = y;

		p[2] = x + totalBorderWidth + width - arcWidth / 2 - 2 * totalBorderWidth + 2;
		p[3] = p[1];

		p[4] = p[2];
		p[5] = p[3] + borderWidth;

		p[6] = p[0];
		p[7] = p[5];

		p[8] = p[0];
		p[9] = p[1];

		g.setBackgroundColor(color);

		g.fillPolygon(p);
	}

	/**
	 * Fills a vertical strip lineWidth pixels wide on the left edge, inset by totalBorderWidth at
	 * the top and bottom.
	 */
	private void drawLeftBorderLine(Graphics g, int x, int y, int width, int height,
						int lineWidth, Color color) {

		int[] p = new int[10];

		p[0] = x;
		p[1] = y + totalBorderWidth;

		p[2] = p[0];
		p[3] = p[1] + height - 2*totalBorderWidth;

		p[4] = p[2] + lineWidth;
		p[5] = p[3];

		p[6] = p[4];
		p[7] = p[1];

		p[8] = p[0];
		p[9] = p[1];

		g.setBackgroundColor(color);

		g.fillPolygon(p);
	}

	
	/**
	 * Fills a vertical strip on the right edge starting totalBorderWidth inside x + width and
	 * spanning the same rows as the left strip.
	 */
	private void drawRightBorderLine(Graphics g, int x, int y, int width, int height, Color color) {

		int[] p = new int[10];

		p[0] = x + width - totalBorderWidth;
		p[1] = y + totalBorderWidth;

		p[2] = p[0] + 2;
		p[3] = p[1];

		p[4] = p[2];
		p[5] = y + height - totalBorderWidth;

		p[6] = p[0];
		p[7] = p[5];

		p[8] = p[0];
		p[9] = p[1];

		g.setBackgroundColor(color);
		g.setForegroundColor(color);

		g.fillPolygon(p);
		// Strokes the column at x + width - 1 in the same colour, along the strip's right edge.
		g.drawLine(x + width-1, p[1], x + width-1, p[5]);
	}

	/**
	 * Fills a band 2 pixels tall along the bottom, from just past the bottom-left arc to
	 * spacingStartX, then strokes its lower edge.
	 */
	private void drawBottomLeftBorderLine(Graphics g, int x, int y, int width, int height, int arcWidth, int lineWidth, int spacingStartX, Color color) {

		int[] p = new int[10];

		p[0] = x + 1+ arcWidth / 2;
		p[1] =  y + height - totalBorderWidth+1;

		p[2] = spacingStartX;
		p[3] = p[1];

		p[4] = p[2];
		p[5] = p[3] + 2;

		p[6] = p[0];
		p[7] = p[5];

		p[8] = p[0];
		p[9] = p[1];

		g.setBackgroundColor(color);

		g.fillPolygon(p);
		g.setForegroundColor(color);
		g.drawLine(p[0], p[5], p[2], p[5]);

	}

	/**
	 * Like the bottom-left band but running from spacingEndX minus totalBorderWidth to just before
	 * the bottom-right arc, with lineWidth as its height.
	 */
	private void drawBottomRightBorderLine(Graphics g, int x, int y, int width, int height, int arcWidth, int lineWidth, int spacingEndX, 	Color color) {

		int[] p = new int[10];

		p[0] = spacingEndX - totalBorderWidth;
		p[1] = y + height - totalBorderWidth + 1;

		p[2] = x + width - arcWidth / 2 - 1;
		p[3] = p[1];

		p[4] = p[2];
		p[5] = p[3] + lineWidth;

		p[6] = p[0];
		p[7] = p[5];

		p[8] = p[0];
		p[9] = p[1];

		g.setBackgroundColor(color);
		g.setForegroundColor(color);

		g.fillPolygon(p);
		g.drawLine(p[0], p[5], p[2], p[5]);
	}

	/**
	 * Builds a closed filled band that follows the hump shape. It goes forward along the upper
	 * contour (x offsets add up to implHorizontalWidth + 8), then back along a deeper contour, and
	 * the last point returns to the first.
	 */
	private void drawImplementationHumpBorderLine(Graphics g, int spacingStartX, int y, int implHorizontalWidth, int height, Color color ) {
		int xIndex = 0;
		int yIndex = 1;

		//starting with implementation loop grounding pix
		int humpX = spacingStartX + 1;
		int humpY = y + height - 2;

		int[] hump = new int[38];

		hump[0] = humpX;
		hump[1] = humpY;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 1;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 3;

		hump[xIndex += 2] = hump[xIndex - 2] + 2;
		hump[yIndex += 2] = hump[yIndex - 2] + 1;

		hump[xIndex += 2] = hump[xIndex - 2] + implHorizontalWidth - 2;
		hump[yIndex += 2] = hump[yIndex - 2];

		hump[xIndex += 2] = hump[xIndex - 2] + 2;
		hump[yIndex += 2] = hump[yIndex - 2] - 1;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] - 3;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] - 1;

		hump[xIndex += 2] = hump[xIndex - 2] + 2;
		hump[yIndex += 2] = hump[yIndex - 2];


		// Turning point: from here the offsets head back left and then up, so the fill covers the
		// band between the two contours instead of a thin line.
		hump[xIndex += 2] = hump[xIndex - 2];
		hump[yIndex += 2] = hump[yIndex - 2] + 2;

		hump[xIndex += 2] = hump[xIndex - 2] - 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 3;

		hump[xIndex += 2] = hump[xIndex - 2] - 2;
		hump[yIndex += 2] = hump[yIndex - 2] + 2;

		hump[xIndex += 2] = hump[xIndex - 2] - 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 1;

		hump[xIndex += 2] = hump[xIndex - 2] - implHorizontalWidth-1;
		hump[yIndex += 2] = hump[yIndex - 2];

		hump[xIndex += 2] = hump[xIndex - 2] -1;
		hump[yIndex += 2] = hump[yIndex - 2] - 1;

		hump[xIndex += 2] = hump[xIndex - 2] -2;
		hump[yIndex += 2] = hump[yIndex - 2] - 2;

		hump[xIndex += 2] = hump[xIndex - 2];
		hump[yIndex += 2] = hump[yIndex - 2] - 2;

		hump[xIndex += 2] = hump[xIndex - 2] -1;
		hump[yIndex += 2] = hump[yIndex - 2] - 3;

		// Closing on the first point keeps the polygon's end equal to its start.
		hump[xIndex += 2] = hump[0];
		hump[yIndex += 2] = hump[1];
		
		g.setBackgroundColor(color);

		g.fillPolygon(hump);
	}

	/**
	 * Same band construction as drawImplementationHumpBorderLine, with 17 points and offsets tuned
	 * for the outer colour, which is drawn after the inner band and around it.
	 */
	private void drawImplementationHumpBorderLine2(Graphics g, int spacingStartX, int y, int implHorizontalWidth, int height, Color color ) {
		int xIndex = 0;
		int yIndex = 1;

		//starting with implementation loop grounding pix
		int humpX = spacingStartX + 2;
		int humpY = y + height -1;

		int[] hump = new int[34];

		hump[0] = humpX;
		hump[1] = humpY;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 1;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 3;

		hump[xIndex += 2] = hump[xIndex - 2] + 2;
		hump[yIndex += 2] = hump[yIndex - 2] + 1;

		hump[xIndex += 2] = hump[xIndex - 2] + implHorizontalWidth - 3;
		hump[yIndex += 2] = hump[yIndex - 2];

		hump[xIndex += 2] = hump[xIndex - 2] + 2;
		hump[yIndex += 2] = hump[yIndex - 2] - 1;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] - 3;

		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2] - 1;


		hump[xIndex += 2] = hump[xIndex - 2] + 1;
		hump[yIndex += 2] = hump[yIndex - 2];

		hump[xIndex += 2] = hump[xIndex - 2] - 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 2;

		hump[xIndex += 2] = hump[xIndex - 2] - 1;
		hump[yIndex += 2] = hump[yIndex - 2] + 3;

		hump[xIndex += 2] = hump[xIndex - 2] - 3;
		hump[yIndex += 2] = hump[yIndex - 2] + 1;

		hump[xIndex += 2] = hump[xIndex - 2] - implHorizontalWidth+5-2;
		hump[yIndex += 2] = hump[yIndex - 2];

		hump[xIndex += 2] = hump[xIndex - 2] -3;
		hump[yIndex += 2] = hump[yIndex - 2] - 1;

		hump[xIndex += 2] = hump[xIndex - 2] -1;
		hump[yIndex += 2] = hump[yIndex - 2] - 3;

		hump[xIndex += 2] = hump[xIndex - 2] -1;
		hump[yIndex += 2] = hump[yIndex - 2] - 2;

		hump[xIndex += 2] = hump[0];
		hump[yIndex += 2] = hump[1];
		
		g.setBackgroundColor(color);

		g.fillPolygon(hump);
	}
	
	/**
	 * Paints the thick feedback border. Each edge is drawn in the outer colour and then in the
	 * inner colour, so the inner colour wins where they overlap. The corners are filled wedges in
	 * outer and then inner colour. Last, wedges in the saved background colour cut out the corner
	 * interiors so only a ring is left. Reordering these steps changes which colour shows and can
	 * leave the corners solid.
	 */
	protected void drawRoundedRectangleBorder(Graphics g, Rectangle rectangle,
			int implHorizontalWidth, int arcWidth, int arcHeight,
			ZoomManager zoomManager, Color outerBorderColor, Color innerBorderColor) {
		int x = rectangle.x;
		int y = rectangle.y;
		int width = rectangle.width;
		int height = rectangle.height;

		// Saved so the corner cut-outs can use it. It also stays set as the background colour when
		// the method returns.
		Color originalBackgroundColor = g.getBackgroundColor();
		
		if (height < ComponentRelatedFigureConstants.COMPONENT_WITH_HUMP_MINIMUM_HEIGHT) {
			height = ComponentRelatedFigureConstants.COMPONENT_MINIMUM_HEIGHT;
		} else {
			height -= ComponentRelatedFigureConstants.VERTICAL_IMPLEMENTATION_BOTTOM_HUMP;
		}

		int spacing = implHorizontalWidth + 8;

		int spacingStartX = x + width / 2 - spacing / 2;
		int spacingEndX = x + width / 2 + spacing / 2 + 1;


		// The outer strip sits one pixel higher; the inner 2-pixel strip starts at y.
		drawTopBorderLine(g, x,y-1,width, height, arcWidth, 1 ,outerBorderColor);
		drawTopBorderLine(g, x,y,width, height, arcWidth, 2, innerBorderColor);
		
		
		drawBottomLeftBorderLine(g,x-1,y+1,width, height, arcWidth, 2, spacingStartX + totalBorderWidth-3, outerBorderColor);
		
		drawLeftBorderLine(g, x-1,y,width, height + 1, 1, outerBorderColor);
		drawLeftBorderLine(g, x,y,width, height, 2, innerBorderColor);
				
		drawRightBorderLine(g, x+1,y-1,width, height+2, outerBorderColor);
		drawRightBorderLine(g, x,y,width, height, innerBorderColor);

			
		// Both hump bands use the same gap as drawRoundedRectangle: inner at spacingStartX, outer
		// shifted 2 left, one down, and 4 wider so it surrounds the inner one.
		drawImplementationHumpBorderLine(g, spacingStartX, y, implHorizontalWidth, height, innerBorderColor);
		drawImplementationHumpBorderLine2(g, spacingStartX-2, y+1, implHorizontalWidth+4, height, outerBorderColor);
		
		drawBottomRightBorderLine(g, x, y+1, width, height, arcWidth, 2, spacingEndX + 3, outerBorderColor);       
		drawBottomRightBorderLine(g, x, y, width, height, arcWidth, 2, spacingEndX, 	innerBorderColor);
		
		drawBottomLeftBorderLine(g,x,y,width, height, arcWidth, 2, spacingStartX + totalBorderWidth-1, innerBorderColor);
 
		// Corner wedges are slightly larger than arcWidth and arcHeight so they overlap the
		// straight strips with no seams.
		g.setBackgroundColor(outerBorderColor);
		g.fillArc(x-1, y-1, arcWidth+5, arcHeight+5, 90, 90);
		
		g.setBackgroundColor(innerBorderColor);
		g.fillArc(x, y, arcWidth+4, arcHeight+4, 90, 90);
		
		g.setBackgroundColor(outerBorderColor);
		g.fillArc(x + width - arcWidth-3, y-1, arcWidth+4, arcHeight+4, 0, 90);
		
		g.setBackgroundColor(innerBorderColor);
		g.fillArc(x + width - arcWidth-4, y, arcWidth+4, arcHeight+3, 0, 90);
		
		g.setBackgroundColor(outerBorderColor);
		g.fillArc(x + width - arcWidth-2-1, y + height - arcHeight-3, arcWidth+3+1, arcHeight+5, 0, -90);
		
		g.setBackgroundColor(innerBorderColor);
		g.fillArc(x + width - arcWidth-3, y + height - arcHeight-3, arcWidth+3, arcHeight+4, 0, -90); 

		g.setBackgroundColor(outerBorderColor);
		g.fillArc(x-1, y + height - arcHeight-2, arcWidth+3, arcHeight+4, 180, 90);
		
		g.setBackgroundColor(innerBorderColor);
		g.fillArc(x, y + height - arcHeight-3, arcWidth+3, arcHeight+4, 180, 90);
		
		// These wedges in the original background colour hollow each corner, turning the filled
		// pies into curved border segments.
		g.setBackgroundColor(originalBackgroundColor);
		g.fillArc(x+2, y+2,arcWidth+1 , arcHeight+1, 90, 90);
		g.fillArc(x + width - arcWidth-9, y+2, arcWidth+7, arcHeight, 0, 90);
		g.fillArc(x + width - arcWidth -2, y + height - arcHeight-7, arcWidth, arcHeight+6, 0, -90);
		g.fillArc(x+2, y + height - arcHeight-2, arcWidth+4, arcHeight+1, 180, 90);
	}

	/**
	 * Inner (non-static) class: it needs an enclosing ComponentFigure, whose bounds,
	 * totalBorderWidth and drawing methods it uses.
	 */
	public class ComponentFeedbackFigure extends Figure{

		private ZoomManager zoomManager;

		Color innerBorderColor;
		Color outerBorderColor;
		
		/**
		 * isSelection picks the selection colour pair; otherwise the hover pair is used.
		 */
		public ComponentFeedbackFigure(ZoomManager zoomManager, boolean isSelection) {
			this.zoomManager = zoomManager;
			if (isSelection){
				innerBorderColor = ComponentRelatedFigureConstants.COMPONENT_SELECTION_INNER_BORDER_COLOR;
				outerBorderColor = ComponentRelatedFigureConstants.COMPONENT_SELECTION_OUTER_BORDER_COLOR;
			}
			else{
				innerBorderColor = ComponentRelatedFigureConstants.COMPONENT_HOVER_INNER_BORDER_COLOR;
				outerBorderColor = ComponentRelatedFigureConstants.COMPONENT_HOVER_OUTER_BORDER_COLOR;
			}			
		}
		
		/**
		 * Bounds are derived on every call from the component's current bounds, so the feedback
		 * follows moves and resizes. Example: component (10,20,100,60) gives (7,17,107,66),
		 * growing by 3 per side plus one extra pixel of width.
		 */
		public Rectangle getBounds(){
			if (ComponentFigure.this == null) {
				return new Rectangle(0, 0, 0, 0);
			}
			
			Rectangle componentBounds = ComponentFigure.this.getBounds();
			
			Rectangle newBounds = new Rectangle();
			
			newBounds.x = componentBounds.x - totalBorderWidth;
			newBounds.y = componentBounds.y - totalBorderWidth;
			newBounds.width = componentBounds.width + totalBorderWidth*2 + 1;
			newBounds.height = componentBounds.height + totalBorderWidth*2;
			
			return newBounds;
		}
		
		/**
		 * Insets the border area so the painted border stays inside getBounds. Example:
		 * (7,17,107,66) becomes (7,17,106,65), then bounds2 (8,18,104,63).
		 */
		public void paintFigure(Graphics g){

			Rectangle borderBounds = getBounds();

			Rectangle paintBorderBounds = new Rectangle();
			paintBorderBounds.x = borderBounds.x;
			paintBorderBounds.y = borderBounds.y;
			paintBorderBounds.width = borderBounds.width - 1;
			paintBorderBounds.height = borderBounds.height - 1;

			Rectangle bounds2 = new Rectangle();
			bounds2.x = paintBorderBounds.x + 1;
			bounds2.y = paintBorderBounds.y + 1;
			bounds2.width = paintBorderBounds.width - 2;
			bounds2.height = paintBorderBounds.height - 2;

			Rectangle r = getBounds();
			r = new Rectangle(r.x, r.y, r.width - 1, r.height - 1);
			
			// The hump width is 2 more than the component's own, so the border hump clears the
			// outline hump beneath it.
			drawRoundedRectangleBorder(g, bounds2,
					ComponentRelatedFigureConstants.IMPLEMENTATION_HUMP_HORIZONTAL_WIDTH+2,
					ComponentRelatedFigureConstants.COMPONENT_ARC_WIDTH,
					ComponentRelatedFigureConstants.COMPONENT_ARC_HEIGHT,
					zoomManager, outerBorderColor, innerBorderColor);
		}	
	}
	
	/**
	 * Each call builds a new feedback figure bound to this component.
	 */
	public IFigure getSelectionFeedbackFigure(ZoomManager manager){
		return new ComponentFeedbackFigure(manager, true);
	}

	public IFigure getHoverFeedbackFigure(ZoomManager manager) {
		return new ComponentFeedbackFigure(manager, false);
	}

	/**
	 * A null string removes the tooltip entirely.
	 */
	public void setHoverTooltipString(String string) {
		if (string==null) {
			setToolTip(null);
		} else {
			// The shared label is attached only when no tooltip is set, so repeated calls just
			// replace its text.
			if (getToolTip()==null) {
				setToolTip(tooltipLabel);
			}
			tooltipLabel.setText(string);
		}		
	}
}
