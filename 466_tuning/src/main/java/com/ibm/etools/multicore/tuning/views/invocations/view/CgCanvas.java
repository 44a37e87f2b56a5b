package com.ibm.etools.multicore.tuning.views.invocations.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.LineAttributes;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * A drawable scrolled region
 *
 */
public class CgCanvas extends CgScrolledCanvas
{
	/**
	 * length of the lines of the arrow heads in terms of ARROW_FACTOR*unscaled pixels
	 */
	protected static final int ARROW_FACTOR = 4;
	
	/**
	 * World-to-pixel scale factors; denormX/denormY multiply by these before adding translation
	 * and insets, and normX/normY divide by them, so a zero scale makes normX/normY return
	 * infinity or NaN.
	 */
	protected float _fScaleX = 1.5f;
	protected float _fScaleY = 1.5f;
	/**
	 * Pixel offsets added after scaling, so they shift the diagram without depending on the zoom.
	 */
	protected float _fTranslationX = 0;
	protected float _fTranslationY = 0;
	/**
	 * Fixed pixel margin added after translation; getInsets returns this same Point, so changes
	 * made through it move every later drawing call.
	 */
	protected Point _ptInsets = new Point(16, 16);

	/**
	 * Constructor
	 * @param compositeParent parent composite
	 * @param iStyle           SWT style
	 */
	public CgCanvas
	(
		Composite compositeParent,
		int       iStyle
	)
	{
		super(compositeParent, iStyle);
	}

	/**
	 * transform virtual x coordinate to real coordinate
	 * @param x virtual (world) x coordinate
	 * @return real (pixel) x coordinate
	 */
	protected int denormX
	(
		float x
	)
	{
		// Scale, then translate, then inset, then round, e.g. x=10 with defaults gives
		// round(10*1.5+0+16)=31; normX reverses this except for the rounding.
		return Math.round(x * _fScaleX + _fTranslationX + _ptInsets.x);
	}

	/**
	 * transform virtual y coordinate to real coordinate
	 * @param y virtual (world) y coordinate
	 * @return real (pixel) y coordinate
	 */
	protected int denormY
	(
		float y
	)
	{
		return Math.round(y * _fScaleY + _fTranslationY + _ptInsets.y);
	}

	/**
	 * draw arrow
	 * @param gc             graphics context
	 * @param nx1            virtual (world) x coordinate of initial point 
	 * @param ny1            virtual (world) y coordinate of initial point 
	 * @param nx2            virtual (world) x coordinate of ending point 
	 * @param ny2            virtual (world) y coordinate of ending point 
	 * @param col            color
	 * @param lineAttributes line attributes for arrow line itself
	 */
	public void drawArrow
	(
		GC                 gc,
		float              nx1,
		float              ny1, 
		float              nx2,
		float              ny2,
		Color              col,
		LineAttributes     lineAttributes
	)
	{
		int x1 = denormX(nx1);
		int y1 = denormY(ny1);
		int x2 = denormX(nx2);
		int y2 = denormY(ny2);
		
		int xd = x2 - x1;
		int yd = y2 - y1;
		// Pixel length of the arrow, truncated to an int; the integer products can overflow for
		// very distant endpoints.
		int len = (int)Math.sqrt((double)(xd * xd + yd * yd));
		
		// For lengths of 0 or 1 the raw deltas are kept instead of being divided, so a zero-length
		// arrow gets no head and a one-pixel arrow gets a one-pixel head.
		if (len > 1)
		{
			// Shrinks the direction vector to about ARROW_FACTOR*scale pixels, e.g. a horizontal
			// 300 px line at scale 1.5 gives xd=round(300*4*1.5/300)=6, yd=0.
			xd = Math.round(xd * ARROW_FACTOR * _fScaleX / len);
			yd = Math.round(yd * ARROW_FACTOR * _fScaleY / len);
		}
		
		gc.setLineAttributes(lineAttributes);
		gc.setForeground(col);
		gc.drawLine(x1, y1, x2, y2);
		// Short arrows whose head rounds to zero get only the line.
		if (xd != 0 || yd != 0)
		{
			gc.setForeground(col);
			// The head is always solid, even when lineAttributes makes the shaft dashed.
			gc.setLineStyle(SWT.LINE_SOLID);
			// The two head strokes go back along the direction, each turned sideways by half the
			// perpendicular, giving a roughly 53 degree spread; with xd=6, yd=0 the ends are
			// (x2-6, y2+3) and (x2-6, y2-3).
			gc.drawLine(x2, y2, x2 - xd - yd / 2, y2 + xd / 2 - yd);
			gc.drawLine(x2, y2, x2 - xd + yd / 2, y2 - xd / 2 - yd);
		}
	}

	/**
	 * draw diamond
	 * @param gc       graphics context
	 * @param nx       virtual (world) x coordinate of min-x vertex 
	 * @param ny       virtual (world) y coordinate of min-y vertex 
	 * @param nw       width
	 * @param nh       height
	 * @param col      color
	 * @param bFill    draw filled
	 */
	public void drawDiamond
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		float              nh,
		Color              col,
		boolean            bFill
	)
	{
		float xs = _fScaleX;
		float ys = _fScaleY;
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(xs * nw);
		int h = Math.round(ys * nh);

		// Clamped to one pixel so a very small diamond is still drawn rather than disappearing.
		if (w < 1)
			w = 1;
		if (h < 1)
			h = 1;

		// Vertices top, right, bottom, left, at the midpoints of the w by h bounding box; integer
		// halving moves odd sizes half a pixel up and left.
		int[] points =
		{
			x + w / 2, y,
			x + w, y + h / 2,
			x + w / 2, y + h,
			x, y + h / 2
		};
		gc.setForeground(col);
		// Background is set too because fillPolygon uses the background color.
		gc.setBackground(col);

		if (bFill)
			gc.fillPolygon(points);
		else
			gc.drawPolygon(points);
	}

	/**
	 * draw line
	 * @param gc             graphics context
	 * @param nx1            virtual (world) x coordinate of initial point 
	 * @param ny1            virtual (world) y coordinate of initial point 
	 * @param nx2            virtual (world) x coordinate of ending point 
	 * @param ny2            virtual (world) y coordinate of ending point 
	 * @param col            color
	 * @param lineAttributes line attributes for the line
	 */
	public void drawLine
	(
	     GC             gc,        // graphics context
			float          nx1,       // virtual x of starting point
			float          ny1,       // virtual y of starting point
			float          nx2,       // virtual x of ending point
			float          ny2,       // virtual y of ending point
			Color          col,       // color
			LineAttributes lineAttributes
	)
	{
		// Color and attributes are set on the shared GC and stay in effect for whatever draws
		// next.
		gc.setForeground(col);
		gc.setLineAttributes(lineAttributes);

		int x1 = denormX(nx1);
		int y1 = denormY(ny1);
		int x2 = denormX(nx2);
		int y2 = denormY(ny2);

		gc.drawLine(x1, y1, x2, y2);
	}

	/**
	 * draw loop
	 * @param gc       graphics context
	 * @param nx       virtual (world) x coordinate of horizontal center 
	 * @param ny       virtual (world) y coordinate of bottom side 
	 * @param nw       width
	 * @param nh       height
	 * @param col      color
	 */
	public void drawLoop
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		float              nh,
		Color              col
	)
	{
		// Unlike the other shapes, nx is the horizontal center and ny the bottom edge, so the oval
		// is placed up and to the left of that point.
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(_fScaleX * nw);
		int h = Math.round(_fScaleY * nh);

		gc.setForeground(col);
		gc.drawOval(x - w / 2, y - h, w, h);
	}

	/**
	 * draw Expand/Contract control
	 * @param gc       graphics context
	 * @param fX       virtual x coordinate 
	 * @param fY       virtual y coordinate 
	 * @param bExpanded true to render expanded, false to render contracted
	 * @param lineAttributes line attributes for control itself
	 */
	public void drawExpandContractControl
	(
		GC                 gc,
		float              fX,
		float              fY,
		boolean            bExpanded,
		LineAttributes     lineAttributes
	)
	{
		int x = denormX(fX);
		int y = denormY(fY);
		// The control is 7 world units on each side, so it grows with the zoom.
		int w = Math.round(7 * _fScaleX);
		int h = Math.round(7 * _fScaleY);
		
		// favor odd dimensions for interior plus-sign
		if (w % 2 == 0)
			w++;
		if (h % 2 == 0)
			h++;
		
		// The frame and glyph use the smaller side so the box stays square; a w or h that is
		// larger only widens the white fill.
		int iExtent = Math.min(w, h);
		
		// At scales that round the box below 7 px the glyph would not fit, so nothing is drawn;
		// with scale 1.0 the size is exactly 7 and is drawn.
		if (iExtent < 7)
			return;
		
		gc.setLineAttributes(lineAttributes);
		
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		gc.fillRectangle(x, y, w, h);
		
		gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		// Four edges that stop one pixel short of each corner, which rounds the corners; the frame
		// spans iExtent+2 px, e.g. 0..12 for iExtent 11.
		gc.drawLine(x + 1,         y,             x + iExtent    , y            );
		gc.drawLine(x + 1,         y + iExtent + 1, x + iExtent    , y + iExtent + 1);
		gc.drawLine(x,             y + 1,         x,             y + iExtent    );
		gc.drawLine(x + iExtent + 1, y + 1,         x + iExtent + 1, y + iExtent    );
		
		gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
		// Minus bar, centered on iExtent/2+1 (row 6 for iExtent 11), inset two pixels from each
		// side of the frame.
		gc.drawLine(x + 2, y + iExtent / 2 + 1, x + iExtent - 1, y + iExtent / 2 + 1); // horizontal line
		if (bExpanded)
		{
			// Adding the vertical bar turns the minus into a plus, so the plus marks the expanded
			// state.
			gc.drawLine(x + iExtent / 2 + 1, y + 2, x + iExtent / 2 + 1, y + iExtent - 1); // vertical line
		}
	}

	/**
	 * draw rectangle; nothing is drawn if the scaled size is below one pixel
	 * @param gc       graphics context
	 * @param nx       virtual (world) x coordinate of left side 
	 * @param ny       virtual (world) y coordinate of top side 
	 * @param nw       width
	 * @param nh       height
	 * @param col      color
	 */
	public void drawRect
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		float              nh,
		Color              col
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(_fScaleX * nw);
		int h = Math.round(_fScaleY * nh);

		// When a side rounds below one pixel nothing is drawn; the assignment to w and h has no
		// effect afterwards.
		if (w < 1 || h < 1)
			w = h = 1;
		else
		{
			gc.setForeground(col);
			gc.drawRectangle(x, y, w, h);
		}
	}

	public void drawRectXor
	(
		float              nx,
		float              ny,
		float              nw,
		float              nh
	)
	{
		// intentionally does nothing
	}

	/**
	 * draw square
	 * @param gc       graphics context
	 * @param nx       virtual (world) x coordinate of left side 
	 * @param ny       virtual (world) y coordinate of top side 
	 * @param nw       width
	 * @param col      color
	 */
	public void drawSquare
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		Color              col
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(_fScaleX * nw);

		// Below one pixel nothing is drawn, while fillSquare clamps to one pixel instead.
		if (w < 1)
			return;
		
		gc.setForeground(col);
		gc.drawRectangle(x, y, w, w);
	}

	/** 
	 * draw string at specified location
	 * @param gc       graphics context 
	 * @param s        string to draw
	 * @param nx       virtual (world) x
	 * @param ny       virtual (world) y
	 * @param color    color
	 */
	public void drawString
	(
		GC                 gc,
		String             s,
		float              nx,
		float              ny,
		Color              color
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);

		gc.setForeground(color);
		// Transparent background: only the glyphs are painted over what is already drawn.
		gc.drawString(s, x, y, true);
	}

	/** 
	 * draw string on white background, shifted up by one line height from the specified location
	 * @param gc       graphics context 
	 * @param s        string to draw
	 * @param nx       virtual (world) x
	 * @param ny       virtual (world) y
	 * @param color    color
	 */
	public void drawStringLowered
	(
		GC                 gc,
		String             s,
		float              nx,
		float              ny,
		Color              color
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);
		
		// Moves the text up by one font height so its bottom lands at ny.
		y -= gc.getFontMetrics().getHeight();

		gc.setForeground(color);
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Opaque drawing, so the white background set just above hides anything under the text.
		gc.drawString(s, x, y, false);
	}

	/** 
	 * draw string at specified location using the current background of the graphics context
	 * @param gc       graphics context 
	 * @param s        string to draw
	 * @param nx       virtual (world) x
	 * @param ny       virtual (world) y
	 * @param col      color
	 * @param bgColor  background color (not used)
	 */
	public void drawString
	(
		GC                 gc,
		String             s,
		float              nx,
		float              ny,
		Color              col,
		Color              bgColor
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);

		gc.setForeground(col);
		// The bgColor argument is ignored; drawString with no transparency flag paints the GC's
		// current background behind the text.
		gc.drawString(s, x, y);
	}

	/**
	 * fill a 3D diamond
	 * @param gc        graphics context
	 * @param nx        virtual x left
	 * @param ny        virtual y top
	 * @param nw        virtual width
	 * @param nh        virtual height
	 * @param color     color
	 * @param bShadow   draw shadow
	 * @param bSelected is selected
	 * @param bHighlight is highlighted
	 */
	public void fill3DDiamond
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		float              nh,
		Color              color,
		boolean            bShadow,
		boolean            bSelected,
		boolean            bHighlight
	)
	{
		// scaling
		float xs = _fScaleX;
		float ys = _fScaleY;
		
		// denormalize
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(xs * nw);
		int h = Math.round(ys * nh);

		// Clamped to one pixel; the inner layers below subtract up to 4+2*thickness, so small
		// shapes can get zero or negative sizes.
		if (w < 1)
			w = 1;
		if (h < 1)
			h = 1;
		
		//
		// draw shadow
		//
		if (bShadow)
		{
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_GRAY));
			// The shadow sits 2 px lower than the border, which sits 2 px to the right, so a gray
			// edge shows below and to the left.
			gc.fillPolygon(generate3DDiamondPoints(x, y + 2, w, h));
		}
		//
		// draw border
		//
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
		// Every layer is a filled polygon painted over the one before it, so this order decides
		// which ring stays visible.
		gc.fillPolygon(generate3DDiamondPoints(x + 2, y, w, h));

		//
		// if selected, draw green first
		//
		if (bSelected)
		{
			// Ring width is a tenth of the pixel width, at least 1, e.g. w=45 gives 4.
			int iThickness = Math.max(1, (w / 10));
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_GREEN));
			// Green ring, then a black ring inset by the thickness, then the body inset by one
			// more pixel.
			gc.fillPolygon(generate3DDiamondPoints(x + 3, y + 1, w - 2, h - 2));
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			gc.fillPolygon(generate3DDiamondPoints(x + 3 + iThickness, y + 1 + iThickness, w - 2 - iThickness * 2, h - 2 - iThickness * 2));
			gc.setBackground(color);
			gc.fillPolygon(generate3DDiamondPoints(x + 4 + iThickness, y + 2 + iThickness, w - 4 - iThickness * 2, h - 4 - iThickness * 2));
		}
		else
		{
			gc.setBackground(color);
			gc.fillPolygon(generate3DDiamondPoints(x + 3, y + 1, w - 2, h - 2));
		}
		//
		// if highlighted, draw black border and yellow interior
		//
		if (bHighlight)
		{
			// Painted after the body, so a highlighted shape shows a yellow center in place of its
			// own color.
			int iThickness = Math.max(1, (w / 10));
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			gc.fillPolygon(generate3DDiamondPoints(x + 3 + iThickness, y + 1 + iThickness, w - 2 - iThickness * 2, h - 2 - iThickness * 2));
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_YELLOW));
			gc.fillPolygon(generate3DDiamondPoints(x + 4 + iThickness, y + 2 + iThickness, w - 4 - iThickness * 2, h - 4 - iThickness * 2));
		}
	}

	/**
	 * generate points for a diamond shape
	 * @param nx real (pixel) x left
	 * @param ny real (pixel) y top
	 * @param nw real (pixel) width
	 * @param nh real (pixel) height
	 * @return array of int's representing (x, y) pairs
	 */
	protected int[]
	generate3DDiamondPoints
	(
		int                nx,
		int                ny,
		int                nw,
		int                nh
	)
	{
		// Same vertex order as drawDiamond, but the inputs are already pixels and are not scaled
		// again.
		return
			new int[]
			{
				nx + nw / 2, ny,
				nx + nw,     ny + nh / 2,
				nx + nw / 2, ny + nh,
				nx,          ny + nh / 2
			};
	}
	
	/**
	 * fill a 3D rectangle
	 * @param gc        graphics context
	 * @param nx        virtual x left
	 * @param ny        virtual y top
	 * @param nw        virtual width
	 * @param nh        virtual height
	 * @param color     color
	 * @param bShadow   draw shadow
	 * @param bSelected is selected
	 * @param bHighlight is highlighted
	 */
	public void fill3DRect
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		float              nh,
		Color              color,
		boolean            bShadow,
		boolean            bSelected,
		boolean            bHighlight
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(_fScaleX * nw);
		int h = Math.round(_fScaleY * nh);

		if (w < 1)
			w = 1;
		if (h < 1)
			h = 1;
		//
		// draw shadow
		//
		if (bShadow)
		{
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_GRAY));
			// Same layering and offsets as fill3DDiamond, using rounded corners: 4 px arcs for the
			// outer layers and 3 px arcs for the inner ones.
			gc.fillRoundRectangle(x, y + 2, w, h, 4, 4);
		}
		//
		// draw border
		//
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
		gc.fillRoundRectangle(x + 2, y, w, h, 4, 4);

		//
		// if selected, draw green first
		//
		if (bSelected)
		{
			int iThickness = Math.max(1, (w / 10));
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_GREEN));
			gc.fillRoundRectangle(x + 3, y + 1, w - 2, h - 2, 3, 3);
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			gc.fillRoundRectangle(x + 3 + iThickness, y + 1 + iThickness, w - 2 - iThickness * 2, h - 2 - iThickness * 2, 3, 3);
			gc.setBackground(color);
			gc.fillRoundRectangle(x + 4 + iThickness, y + 2 + iThickness, w - 4 - iThickness * 2, h - 4 - iThickness * 2, 3, 3);
		}
		else
		{
			gc.setBackground(color);
			gc.fillRoundRectangle(x + 3, y + 1, w - 2, h - 2, 3, 3);
		}
		//
		// if highlighted, draw black border and yellow interior
		//
		if (bHighlight)
		{
			int iThickness = Math.max(1, (w / 10));
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			gc.fillRoundRectangle(x + 3 + iThickness, y + 1 + iThickness, w - 2 - iThickness * 2, h - 2 - iThickness * 2, 3, 3);
			gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_YELLOW));
			gc.fillRoundRectangle(x + 4 + iThickness, y + 2 + iThickness, w - 4 - iThickness * 2, h - 4 - iThickness * 2, 3, 3);
		}
	}



	/**
	 * fill oval at specified location
	 * @param gc     graphics context 
	 * @param nx virtual (world) x
	 * @param ny virtual (world) y
	 * @param nw virtual (world) width
	 * @param nh virtual (world) height
	 * @param col    color
	 */
	public void fillOval
	(
		GC                 gc,     // graphics context 
		float              nx,     // virtual x
		float              ny,     // virtual y
		float              nw,     // virtual width
		float              nh,     // virtual height
		Color              col     // color
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(_fScaleX * nw);
		int h = Math.round(_fScaleY * nh);

		gc.setForeground(col);
		gc.setBackground(col);
		// No clamping, so sizes that round to zero draw nothing.
		gc.fillOval(x, y, w, h);
	}

	/**
	 * fill rectangle
	 * @param gc       graphics context
	 * @param nx virtual (world) x coordinate of left side 
	 * @param ny virtual (world) y coordinate of top side 
	 * @param nw virtual (world) width
	 * @param nh virtual (world) height
	 * @param col      color
	 */
	public void fillRect
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		float              nh,
		Color              col
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(_fScaleX * nw);
		int h = Math.round(_fScaleY * nh);

		if (w < 1)
			w = 1;
		if (h < 1)
			h = 1;
		gc.setBackground(col);
		gc.fillRectangle(x, y, w, h);
	}

	/**
	 * fill square
	 * @param gc       graphics context
	 * @param nx       virtual (world) x coordinate of left side 
	 * @param ny       virtual (world) y coordinate of top side 
	 * @param nw       width
	 * @param col      color
	 */
	public void fillSquare
	(
		GC                 gc,
		float              nx,
		float              ny,
		float              nw,
		Color              col
	)
	{
		int x = denormX(nx);
		int y = denormY(ny);
		int w = Math.round(_fScaleX * nw);

		if (w < 1)
			w = 1;
		gc.setBackground(col);
		gc.fillRectangle(x, y, w, w);
	}

	/**
	 * get horizontal and vertical offset used to fit diagram into canvas area
	 * @return point containing insets
	 */
	public Point getInsets()
	{
		return _ptInsets;
	}
	
	/**
	 * get horizontal scaling factor
	 * @return horizontal scaling factor
	 */
	public float getScalingX()
	{
		return _fScaleX;
	}
	
	/**
	 * get vertical scaling factor
	 * @return vertical scaling factor
	 */
	public float getScalingY()
	{
		return _fScaleY;
	}
	
	/**
	 * get horizontal translation factor
	 * @return horizontal translation factor
	 */
	public float getTranslationX()
	{
		return _fTranslationX;
	}
	
	/**
	 * get vertical translation factor
	 * @return vertical translation factor
	 */
	public float getTranslationY()
	{
		return _fTranslationY;
	}

	/**
	 * convert real x coordinate to virtual coordinate
	 * @param x real (pixel) x coordinate
	 * @return virtual (world) x coordinate
	 */
	public float normX(int x)
	{
		// Inverse of denormX, without rounding; it divides by _fScaleX.
		float nx = (x - _ptInsets.x - _fTranslationX) / _fScaleX;
		
		return nx;
	}

	/**
	 * convert real y coordinate to virtual coordinate
	 * @param y real (pixel) y coordinate
	 * @return virtual (world) y coordinate
	 */
	public float normY(int y)
	{
		return (y - _ptInsets.y - _fTranslationY) / _fScaleY;
	}

	/**
	 * set horizontal scaling factor
	 * @param fScalingX horizontal scaling factor
	 */
	public void setScalingX(float fScalingX)
	{
		_fScaleX = fScalingX;
	}
	
	/**
	 * set vertical scaling factor
	 * @param fScalingY vertical scaling factor
	 */
	public void setScalingY(float fScalingY)
	{
		_fScaleY = fScalingY;
	}

	/**
	 * set horizontal translation factor
	 * @param fTranslationX horizontal translation factor
	 */
	public void setTranslationX(float fTranslationX)
	{
		_fTranslationX = fTranslationX;
	}
	
	/**
	 * set vertical translation factor
	 * @param fTranslationY vertical translation factor
	 */
	public void setTranslationY(float fTranslationY)
	{
		_fTranslationY = fTranslationY;
	}
}
