/*
 * Records Draw2D painting calls as SVG by forwarding them to a Batik SVGGraphics2D that builds a
 * DOM document. Setters change only currentState; before drawing, checkGC, checkPaint, checkFill
 * and checkText copy any differences into appliedState and send them to the SVG generator, so
 * style changes reach the SVG only when something is drawn. Most coordinates are shifted by the
 * Draw2D translation and by an extra offset from setTranslationAdditionForMultipleFigures.
 * pushState and popState save and restore State copies on a list whose slots are reused. The
 * result is read through getRoot and stream, or printed by writeSvg.
 */
package com.ibm.etools.msg.reporting.imageutility;

import java.awt.BasicStroke;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.LineAttributes;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.TextLayout;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BToolsDraw2dSvgGraphics extends Graphics {
	
	
	/**
	 * Contains the current state of the SVGGraphics2D 
	 */
	protected static class State implements Cloneable {
		
		public org.eclipse.swt.graphics.Color bgColor;			// background color

		public org.eclipse.swt.graphics.Color fgColor;			// foreground color

		public int clipX;										// clip x

		public int clipY;										// clip y

		public int clipW;										// clip width

		public int clipH;										// clip height

		public org.eclipse.swt.graphics.Font font;				// font

		public int lineWidth;									// line width

		public int lineStyle;									// line style

		/**
		 * Translation is kept here as well as in translateX and translateY, so a pushed snapshot
		 * carries it and restoreState can copy it back.
		 */
		public int dx;											// used for translation

		public int dy;

		/**
		 * Set by setXORMode and carried through push and pop like the other fields.
		 */
		public boolean xor;

		/**
		 * Object.clone is shallow: the int fields are copied, while the colour and font references
		 * are shared with the source.
		 */
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		/**
		 * Lets pushState overwrite a stack slot left over from an earlier pop instead of
		 * allocating a new clone; every field, including translation, is copied.
		 */
		public void copyFrom(State src) {
			this.bgColor = src.bgColor;
			this.fgColor = src.fgColor;
			this.lineStyle = src.lineStyle;
			this.lineWidth = src.lineWidth;
			this.dx = src.dx;
			this.dy = src.dy;
			this.font = src.font;
			this.clipX = src.clipX;
			this.clipY = src.clipY;
			this.clipW = src.clipW;
			this.clipH = src.clipH;
			this.xor = src.xor;
		}

	}
	

	

	/**
	 * currentState holds what callers last asked for; appliedState holds what was last sent to
	 * svgGraphics, so the check methods can skip calls that would change nothing.
	 */
	private final State currentState = new State();
	private final State appliedState = new State();
	/**
	 * Text is split on the platform separator first, and on a bare newline only when the platform
	 * separator is absent.
	 */
	private final String SYSTEM_LINE_SEPARATOR 	= System.getProperty("line.separator");
	private final String NEW_LINE 				= "\n";
	private final String BLANK 					= " ";

	
	private SVGGraphics2D svgGraphics;
	private GC gc;

	/**
	 * Clip in the caller's translated coordinates; the absolute clip in currentState is this
	 * rectangle plus translateX and translateY. It starts unbounded at Integer.MAX_VALUE.
	 */
	private final Rectangle relativeClip;
	private int translateX = 0;
	private int translateY = 0;
	/**
	 * Count of saved states in use; the list may hold more entries, and those above the pointer
	 * are reused by the next pushState.
	 */
	private int stackPointer = 0;
	private List<State> stack = new ArrayList<State>();
	
	/**
	 * Added on top of the translation in most drawing calls and in the SVG clip, to move a whole
	 * figure within the shared document.
	 */
	private int multipleFigureOffsetX;
	private int multipleFigureOffsetY;

	static final String COPYRIGHT = "Confidential \r\n Source Materials \r\n 0000-000 \r\n \u00a9 Copyright Example Corporation 2002, 2011.";


	/**
	 * relativeClip must exist before init runs, because init copies it into the clip fields; the
	 * GC supplies the starting colours, font, line settings and XOR mode. Precision 3 limits how
	 * many decimal digits the generator writes for numbers.
	 */
	public BToolsDraw2dSvgGraphics(GC gc) {
		super();
		this.gc = gc;
		relativeClip = new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		init();
		DOMImplementation dom = GenericDOMImplementation.getDOMImplementation();
		Document doc = dom.createDocument(null, "svg", null);
		svgGraphics = new SVGGraphics2D(doc);
		svgGraphics.getGeneratorContext().setPrecision(3);
		return;
	}

	/**
	 * Draw2D fills use the background colour. In Java2D, setColor and setPaint share one paint
	 * slot, so once checkPaint has set the foreground, the fill colour must be sent again; this is
	 * why the test also compares the applied foreground with the current background.
	 */
	protected final void checkFill() {
		if (!appliedState.bgColor.equals(currentState.bgColor)
				|| (!appliedState.fgColor.equals(currentState.bgColor))) {
			svgGraphics.setPaint(getJavaColor(currentState.bgColor));
			appliedState.bgColor = currentState.bgColor;
		}
		checkGC();
	}

	/**
	 * Only the clip is synchronised here. The clip fields are already absolute, so just the
	 * multiple-figure offset is added: clip (10,20,100,50) with offset (200,0) becomes
	 * setClip(210,20,100,50).
	 */
	protected final void checkGC() {

		boolean update = false;

		update = appliedState.xor;
		update = currentState.xor;
		if ((appliedState.clipX != currentState.clipX) 	|| 
			(appliedState.clipY != currentState.clipY)	|| 
			(appliedState.clipW != currentState.clipW) 	|| 
				(appliedState.clipH != currentState.clipH)) {
			appliedState.clipX = currentState.clipX;
			appliedState.clipY = currentState.clipY;
			appliedState.clipW = currentState.clipW;
			appliedState.clipH = currentState.clipH;
			
			svgGraphics.setClip(
					appliedState.clipX + multipleFigureOffsetX, 
					appliedState.clipY + multipleFigureOffsetY, 
					appliedState.clipW, 
					appliedState.clipH);
		}
	}

	/**
	 * Mirrors checkFill: the colour is re-sent when the applied background differs from the wanted
	 * foreground, because a fill may have left the background in the shared paint slot.
	 */
	protected final void checkPaint() {
		checkGC();
		if (!appliedState.fgColor.equals(currentState.fgColor)
				|| !appliedState.bgColor.equals(currentState.fgColor)) {
			appliedState.fgColor = currentState.fgColor;
			svgGraphics.setColor(getJavaColor(currentState.fgColor));
		}

		float[] lineDashArray;
		
		// The stroke is rebuilt only when width or style changes; dash arrays are on/off lengths
		// in user units, so LINE_DASH draws 18 units and skips 6, and unknown styles fall back to
		// solid.
		if ((appliedState.lineWidth != currentState.lineWidth)
				|| (appliedState.lineStyle != currentState.lineStyle)) {
			appliedState.lineStyle = currentState.lineStyle;
			switch (currentState.lineStyle) 
			{
				case Graphics.LINE_SOLID:
					lineDashArray = null;
					break;
				case Graphics.LINE_DASH:
					lineDashArray = new float[] { 18, 6 };
					break;
				case Graphics.LINE_DOT:
					lineDashArray = new float[] { 3, 3 };
					break;
				case Graphics.LINE_DASHDOT:
					lineDashArray = new float[] { 9, 6, 3, 6 };
					break;
				case Graphics.LINE_DASHDOTDOT:
					lineDashArray = new float[] { 9, 3, 3, 3, 3, 3 };	
					break;
				default:
					lineDashArray = null;
					break;
			};

			appliedState.lineWidth = currentState.lineWidth;
			svgGraphics.setStroke(new BasicStroke(
					appliedState.lineWidth, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, 1, lineDashArray, 0));

		}
	}

	/**
	 * Sends the font on every call, even when it has not changed, after colour and stroke have
	 * been synchronised.
	 */
	protected final void checkText() {
		checkPaint();
		appliedState.font = currentState.font;
		svgGraphics.setFont(getJavaFont(appliedState.font));
	}

	/**
	 * Intersection can only narrow the clip; the result is stored in absolute terms by adding the
	 * current translation.
	 */
	public void clipRect(Rectangle rect) {
		relativeClip.intersect(rect);
		setClipAbsolute(
				(relativeClip.x + translateX), 
				(relativeClip.y + translateY),
				relativeClip.width, 
				relativeClip.height);
	}

	/**
	 * Unwinds every pushed state, leaving the settings that were current at the first pushState.
	 */
	public void dispose() {
		while (stackPointer > 0) {
			popState();
		}
	}

	/**
	 * Offset and length are start and extent angles, passed unchanged to Graphics2D.drawArc.
	 */
	public void drawArc(int x, int y, int w, int h, int offset, int length) {
		checkPaint();
		
		x += translateX + multipleFigureOffsetX;	
		y += translateY + multipleFigureOffsetY;	
		
		svgGraphics.drawArc(x, y, w, h, offset, length);
	}

	/**
	 * The coordinates here are shifted by the translation alone.
	 */
	public void fillArc(int x, int y, int w, int h, int offset, int length) {
		checkFill();
		svgGraphics.fillArc(x + translateX, y + translateY, w, h, offset,
				length);
	}

	public void fillGradient(int x, int y, int w, int h, boolean vertical) {
		// Gradients are not supported; a plain rectangle is filled instead
		fillRectangle(x, y, w, h);
	}

	/**
	 * Synchronises paint, fill and clip state but draws nothing.
	 */
	public void drawFocus(int x, int y, int w, int h) {
		checkPaint();
		checkFill();
	}

	/**
	 * SWT pixel data is converted to a BufferedImage on every call; the transform op is the
	 * identity, so the hints only ask for bicubic interpolation and quality alpha handling while
	 * the image is drawn unscaled.
	 */
	public void drawImage(Image srcImage, int x, int y) {
		checkGC();
		BufferedImage image = convertSWTImageToAWTImage(srcImage.getImageData());
		
		// Identity transform with high quality rendering hints
		RenderingHints rh =	new RenderingHints( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		rh.put( RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		AffineTransformOp wtfo = new AffineTransformOp( new AffineTransform() , rh);

		svgGraphics.drawImage(
				image, 	
				wtfo,
				x + translateX + multipleFigureOffsetX,
				y + translateY + multipleFigureOffsetY
			);

		return;	
	}

	public void drawImage(Image srcImage, int srcX, int srcY, int srcWidth, int srcHeight,
			int destX, int destY, int destWidth, int destHeight) {
		return;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		checkPaint();
		svgGraphics.drawLine(
				x1 + translateX + multipleFigureOffsetX, 
				y1 + translateY + multipleFigureOffsetY, 
				x2 + translateX + multipleFigureOffsetX, 
				y2 + translateY + multipleFigureOffsetY);
		return;
	}

	public void drawOval(int x, int y, int w, int h) {
		checkPaint();
		x += translateX + multipleFigureOffsetX;	
		y += translateY + multipleFigureOffsetY;	
		svgGraphics.drawOval(x, y, w, h);
	}

	public void fillOval(int x, int y, int w, int h) {
		checkFill();
		svgGraphics.fillOval(x + translateX, y + translateY, w, h);
	}

	/**
	 * toIntArray returns a flat x,y sequence, so points (1,2),(3,4) give [1,2,3,4], split into x
	 * table [1,3] and y table [2,4] before the shifts are added.
	 */
	public void drawPolygon(PointList points) {
		checkPaint();
		int[] coords = points.toIntArray();
		int arraySize = points.size();
		int[] xTable = new int[arraySize];
		int[] yTable = new int[arraySize];
		for (int i = 0; i < arraySize; i++) {
			xTable[i] = coords[i * 2] + translateX + multipleFigureOffsetX;
			yTable[i] = coords[i * 2 + 1] + translateY + multipleFigureOffsetY;
		}
		svgGraphics.drawPolygon(xTable,yTable,arraySize);
		return;
	}

	/**
	 * Same x,y splitting as drawPolygon, filled with the background colour.
	 */
	public void fillPolygon(PointList points) {
		checkFill();
		int[] coordinateSet = points.toIntArray();
		int pointCount = points.size();
		int[] xCoords = new int[pointCount];
		int[] yCoords = new int[pointCount];
		for (int i = 0; i < pointCount; i++) {
			xCoords[i] = coordinateSet[i * 2] + translateX + multipleFigureOffsetX;
			yCoords[i] = coordinateSet[i * 2 + 1] + translateY + multipleFigureOffsetY;
		}
		svgGraphics.fillPolygon(xCoords, yCoords, pointCount);
	}

	/**
	 * Same x,y splitting as drawPolygon, drawn as an open line.
	 */
	public void drawPolyline(PointList points) {
		checkPaint();
		int[] coordinateSet = points.toIntArray();
		int pointCount = points.size();
		int[] xCoords = new int[pointCount];
		int[] yCoords = new int[pointCount];
		for (int i = 0; i < pointCount; i++) {
			xCoords[i] = coordinateSet[i * 2] + translateX + multipleFigureOffsetX;
			yCoords[i] = coordinateSet[i * 2 + 1] + translateY + multipleFigureOffsetY;
		}
		svgGraphics.drawPolyline(xCoords, yCoords, pointCount);
		return;
	}

	public void drawRectangle(int x, int y, int width, int height) {
		checkPaint();
		svgGraphics.drawRect(x + translateX + multipleFigureOffsetX, y + translateY + multipleFigureOffsetY, width, height);
	}

	public void fillRectangle(int x, int y, int width, int height) {
		checkFill();
		svgGraphics.fillRect(x + translateX + multipleFigureOffsetX, y + translateY + multipleFigureOffsetY, width, height);
	}


	public void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		checkPaint();
		svgGraphics.drawRoundRect(r.x + translateX + multipleFigureOffsetX, r.y + translateY + multipleFigureOffsetY, r.width, r.height, arcWidth, arcHeight);
	}

	public void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		checkFill();
		svgGraphics.fillRoundRect(r.x + translateX + multipleFigureOffsetX, r.y + translateY + multipleFigureOffsetY, r.width, r.height, arcWidth, arcHeight);
		return;
	}

	/**
	 * Each line of a multi-line string is drawn one font size lower than the last, and lines after
	 * the first get an extra x shift of one blank's width per leading space. For "ab\n  cd" at
	 * y=10 with size 12, "ab" is drawn at y=10 and "  cd" at x+2w, y=22.
	 */
	public void drawText(String text, int x, int y) {
		int indexSep = getIndexOfLineSeparator(text);
		if (indexSep >= 0) {
			String pieceOfText = null;
			String remainingText = text;
			int stringWidth = svgGraphics.getFontMetrics().stringWidth(BLANK);
			
			while (indexSep >= 0) {
				pieceOfText = remainingText.substring(0, indexSep);
				remainingText = remainingText.substring(indexSep);
				remainingText = removeStartingLineSeparator(remainingText);
				drawString(pieceOfText, x + (numberOfLeadingBlanks(pieceOfText) * stringWidth), y);
				y += svgGraphics.getFont().getSize();
				indexSep = getIndexOfLineSeparator(remainingText);
			}
			
			drawString(remainingText, x + (numberOfLeadingBlanks(remainingText) * stringWidth), y);
		} else {
			drawString(text, x, y);
		}
	}
	
	/**
	 * Returns -1 for null or for text with no separator, which sends drawText down its single-line
	 * path.
	 */
	private int getIndexOfLineSeparator(String source) {
		int index = -1;
		
		if (source != null) {
			index = source.indexOf(SYSTEM_LINE_SEPARATOR);
			if (index == -1) {
				index = source.indexOf(NEW_LINE);			
			}
		}
		
		return index;
	}
	
	/**
	 * Expects the separator at position 0, as drawText arranges by cutting at indexSep; it removes
	 * as many characters as the first separator type found, and returns the text unchanged when
	 * none is found.
	 */
	private String removeStartingLineSeparator(String source) {
		String removedString = source;
		int index = -1;
		int lineSeparatorLength = 0;
		
		if (removedString != null) {
			// Test with the system line separator
			index = removedString.indexOf(SYSTEM_LINE_SEPARATOR);
			if (index >= 0) {
				lineSeparatorLength = SYSTEM_LINE_SEPARATOR.length();
			} else {
				// Test with the new line char
				index = removedString.indexOf(NEW_LINE);
				if (index >= 0) {
					lineSeparatorLength = NEW_LINE.length();
				}				
			}
			
			removedString = removedString.substring(lineSeparatorLength);
		}
		
		return removedString;
	}
	
	/**
	 * Counts only space characters at the start; text that does not begin with a space, including
	 * an empty string, gives 0.
	 */
	private int numberOfLeadingBlanks(String sourceString) {
		int stringLength = 0;
		String character = null;
		int index = sourceString.indexOf(BLANK);
		if (index == 0) {
			for (int i=0; i<sourceString.length(); i++) {
				character = sourceString.substring(i, i+1);
				if (character.equals(BLANK)) {
					stringLength++;
				} else {
					break;
				}
			}
		}
		
		return stringLength;
	}
	
	/**
	 * Only the layout's text is drawn; the selection range and selection colours are not used.
	 */
	public void drawTextLayout(TextLayout layout, int x, int y, int selectionStart,
			int selectionEnd, Color selectionForeground, Color selectionBackground) {
		String text = layout.getText();
		drawText(text, x, y);
		return;
	}

	/**
	 * Coordinates are shifted first, then raised to one unit inside the clip if they lie left of
	 * or above it. Draw2D gives the top of the text while SVG expects a baseline, so y is lowered
	 * by the font size: y=5 with size 12 draws at 17.
	 */
	public void drawString(String s, int x, int y) {
		checkText();
		
		x += translateX + multipleFigureOffsetX;	
		y += translateY + multipleFigureOffsetY;	
	
		// Constrain to clip
		if (x < currentState.clipX) {
			x = currentState.clipX + 1;
		}
		
		if (y < currentState.clipY) {
			y = currentState.clipY + 1; 
		}

		// The y coordinate is the baseline, so shift down by the font size
		svgGraphics.drawString(s, 
				x,
				(float)y + svgGraphics.getFont().getSize());
	
	
		return;
	}

	/**
	 * Draws at float coordinates shifted by the translation only, with no clip adjustment or
	 * baseline shift.
	 */
	public void fillString(String s, int x, int y) {
		checkText();	
		svgGraphics.drawString(s, x + (float) translateX, y + (float) translateY);
		return;
	}

	public void fillText(String s, int x, int y) {
		fillString(s, x, y);
	}

	public Color getBackgroundColor() {
		return currentState.bgColor;
	}

	/**
	 * Writes the relative clip into the caller's rectangle and returns that same object.
	 */
	public Rectangle getClip(Rectangle rect) {
		rect.setBounds(relativeClip);
		return rect;
	}

	public Font getFont() {
		return currentState.font;
	}

	public FontMetrics getFontMetrics() {
		// Font metrics are not computed
		return null;
	}

	public Color getForegroundColor() {
		return currentState.fgColor;
	}

	public int getLineStyle() {
		return currentState.lineStyle;
	}

	public int getLineWidth() {
		return currentState.lineWidth;
	}

	/**
	 * The element to pass to stream when the SVG is written out.
	 */
	public Element getRoot() {
		Element e;

		e = svgGraphics.getRoot();

		return e;
	}

	public boolean getXORMode() {
		return currentState.xor;
	}

	/**
	 * The pointer is decremented before the read, so the most recent push is restored; with
	 * nothing pushed, get(-1) throws IndexOutOfBoundsException. The slot stays in the list for
	 * reuse.
	 */
	public void popState() {
		stackPointer--;
		State s = stack.get(stackPointer);
		restoreState(s);
	}

	/**
	 * State implements Cloneable, so the wrapped CloneNotSupportedException is not expected from
	 * this class.
	 */
	public void pushState() {
		
		try
		{
		if (stack.size() > stackPointer) {
			State oldState = stack.get(stackPointer);
			oldState.copyFrom(currentState);
		} else {
			State clone = (State) currentState.clone();
			stack.add(clone);
		}
		stackPointer++;
		}
		catch(CloneNotSupportedException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores the top saved state without popping it, so it can be restored again; this needs at
	 * least one prior pushState.
	 */
	public void restoreState() {
		restoreState(stack.get(stackPointer - 1));
	}

	/**
	 * Goes through the setters, so only currentState changes and the SVG is updated at the next
	 * draw. The relative clip is the absolute clip minus translation: clipX 50 with dx 20 gives
	 * relative x 30.
	 */
	protected void restoreState(State state) {
		setBackgroundColor(state.bgColor);
		setForegroundColor(state.fgColor);
		setLineStyle(state.lineStyle);
		setLineWidth(state.lineWidth);
		setFont(state.font);
		setXORMode(state.xor);
		setClipAbsolute(state.clipX, state.clipY, state.clipW, state.clipH);
		currentState.dx = state.dx;
		translateX = state.dx;
		currentState.dy = state.dy;
		translateY = state.dy;
		relativeClip.x = state.clipX - translateX;
		relativeClip.y = state.clipY - translateY;
		relativeClip.width = state.clipW;
		relativeClip.height = state.clipH;
	}

	public void scale(double factor) {
		// Scale functionality is not supported		
	}

	/**
	 * The current colour must be non-null, because equals is called on it; it starts from the GC's
	 * background.
	 */
	public void setBackgroundColor(Color rgb) {
		if (currentState.bgColor.equals(rgb)) {
			return;
		}
		currentState.bgColor = rgb;
	}

	/**
	 * Replaces the clip outright, unlike clipRect, which intersects.
	 */
	public void setClip(Rectangle rect) {
		relativeClip.x = rect.x;
		relativeClip.y = rect.y;
		relativeClip.width = rect.width;
		relativeClip.height = rect.height;
		setClipAbsolute(rect.x + translateX, rect.y + translateY, rect.width,
				rect.height);

	}

	/**
	 * Stores the absolute clip only; checkGC sends it to svgGraphics at the next drawing call.
	 */
	protected void setClipAbsolute(int x, int y, int w, int h) {
		if (currentState.clipW == w && currentState.clipH == h
				&& currentState.clipX == x && currentState.clipY == y) {
			return;
		}
		currentState.clipX = x;
		currentState.clipY = y;
		currentState.clipW = w;
		currentState.clipH = h;
		return;
	}

	/**
	 * Fonts are compared by identity, so an equal but distinct Font object still replaces the
	 * current one.
	 */
	public void setFont(Font f) {
		if (currentState.font == f) {
			return;
		}
		currentState.font = f;
		return;
	}

	public void setForegroundColor(Color rgb) {
		if (currentState.fgColor.equals(rgb)) {
			return;
		}
		currentState.fgColor = rgb;
		return;
	}

	public void setLineStyle(int style) {
		if (currentState.lineStyle == style) {
			return;
		}
		currentState.lineStyle = style;
		
		return;
	}

	public void setLineWidth(int width) {
		if (currentState.lineWidth == width) {
			return;
		}
		currentState.lineWidth = width;
	}

	public void setXORMode(boolean or) {
		if (currentState.xor == or) {
			return;
		}
		currentState.xor = or;
		return;
	}

	public void stream(Element e, Writer w, boolean useCss)
			throws SVGGraphics2DIOException {
		svgGraphics.stream(e, w, useCss, false);
	}

	/**
	 * Translations add up, and the relative clip moves the opposite way so the absolute clip stays
	 * where it is: relative x 10 after translate(5,0) becomes 5 while translateX grows by 5.
	 */
	public void translate(int dx, int dy) {
		setTranslation(translateX + dx, translateY + dy);
		relativeClip.x -= dx;
		relativeClip.y -= dy;
	}

	/**
	 * Only red, green and blue are copied, so the resulting AWT colour is opaque.
	 */
	private java.awt.Color getJavaColor(org.eclipse.swt.graphics.Color color) {
		RGB rgb = color.getRGB();
		java.awt.Color awtColor = new java.awt.Color(rgb.red, rgb.green,
				rgb.blue);
		return awtColor;
	}

	/**
	 * Builds a "name-style-size" string for Font.decode from the first FontData only, with the SWT
	 * style as its number and the height plus one; height 9, style 1 and name Serif give
	 * "Serif-1-10".
	 */
	private java.awt.Font getJavaFont(org.eclipse.swt.graphics.Font font) {
		java.awt.Font awtFont = null;
		FontData fontData = font.getFontData()[0];
		StringBuilder fontMatchStrBuilder = new StringBuilder();
		fontMatchStrBuilder.append(fontData.getName());
		fontMatchStrBuilder.append("-");
		fontMatchStrBuilder.append(fontData.getStyle());
		fontMatchStrBuilder.append("-");
		fontMatchStrBuilder.append(fontData.getHeight() + 1);
		String fontMatchStr = fontMatchStrBuilder.toString();
		awtFont = java.awt.Font.decode(fontMatchStr);
		fontMatchStrBuilder = null;
		return awtFont;
	}


	/**
	 * Applied values start equal to current ones, so the first drawing call sends no redundant
	 * style calls; translation stays zero.
	 */
	protected void init() {
		currentState.bgColor = gc.getBackground();
		appliedState.bgColor = currentState.bgColor;

		currentState.fgColor = gc.getForeground();
		appliedState.fgColor = currentState.fgColor;

		currentState.font = gc.getFont();
		appliedState.font = currentState.font;

		currentState.lineWidth = gc.getLineWidth();
		appliedState.lineWidth = currentState.lineWidth;

		currentState.lineStyle = gc.getLineStyle();
		appliedState.lineStyle = currentState.lineStyle;

		currentState.clipX = relativeClip.x;
		appliedState.clipX = currentState.clipX;

		currentState.clipY = relativeClip.y;
		appliedState.clipY = currentState.clipY;

		currentState.clipW = relativeClip.width;
		appliedState.clipW = currentState.clipW;

		currentState.clipH = relativeClip.height;
		appliedState.clipH = currentState.clipH;

		currentState.xor = gc.getXORMode();
		appliedState.xor = currentState.xor;

		return;
	}

	/**
	 * Keeps currentState.dx/dy and translateX/Y in step so that pushState snapshots the
	 * translation.
	 */
	protected void setTranslation(int dx, int dy) {
		currentState.dx = dx;
		translateX = dx;
		currentState.dy = dy;
		translateY = dy;
		return;
	}

	/**
	 * Streams the whole SVG with CSS styling as UTF-8 to standard output; encoding and streaming
	 * exceptions are caught and ignored.
	 */
	public void writeSvg() {
		boolean useCSS = true;
		Writer out = null;
		
		try {
			out = new OutputStreamWriter(System.out, "UTF-8");
			svgGraphics.stream(out, useCSS);
		} catch (UnsupportedEncodingException e) {
			// ignore this exception
		} catch (SVGGraphics2DIOException e) {
			// ignore this exception
		}
	}
	
	/**
	 * These values are added in addition to the Draw2D translation in most drawing calls and in
	 * the clip sent by checkGC.
	 */
	void setTranslationAdditionForMultipleFigures(int multipleFigureOffsetX, int multipleFigureOffsetY) {
		this.multipleFigureOffsetX = multipleFigureOffsetX;
		this.multipleFigureOffsetY = multipleFigureOffsetY;
	}
	
	/**
	 * With a direct palette, each pixel is decoded through the palette's masks and written as
	 * three RGB samples into a raster whose DirectColorModel uses the same masks. With an indexed
	 * palette, the palette becomes an IndexColorModel, with the transparent index when one is set,
	 * and pixel indices are copied unchanged.
	 */
	static BufferedImage convertSWTImageToAWTImage(ImageData imageData) {
		BufferedImage output = null;
		PaletteData palette = imageData.palette;

		if (palette.isDirect) {
			ColorModel cm = new DirectColorModel(imageData.depth, palette.redMask, palette.greenMask, palette.blueMask);
			output = new BufferedImage(cm, cm.createCompatibleWritableRaster(imageData.width, imageData.height), false, null);
			WritableRaster raster = output.getRaster();
			int[] data = new int[3];
			
			for (int y = 0; y < imageData.height; y++) {
				for (int x = 0; x < imageData.width; x++) {
					int pixel = imageData.getPixel(x, y);
					RGB rgb = palette.getRGB(pixel);
					data[0] = rgb.red;
					data[1] = rgb.green;
					data[2] = rgb.blue;
					raster.setPixels(x, y, 1, 1, data);
				}
			}
			return output;		
		} else {
			RGB[] rgbs = palette.getRGBs();
			byte[] red = new byte[rgbs.length];
			byte[] green = new byte[rgbs.length];
			byte[] blue = new byte[rgbs.length];
			
			for (int i = 0; i < rgbs.length; i++) {
				RGB rgb = rgbs[i];
				red[i] = (byte)rgb.red;
				green[i] = (byte)rgb.green;
				blue[i] = (byte)rgb.blue;
			}
			
			ColorModel cm = null;		
			
			if (imageData.transparentPixel != -1) {
				cm = new IndexColorModel(imageData.depth, rgbs.length, red, green, blue, imageData.transparentPixel);
			} else {
				cm = new IndexColorModel(imageData.depth, rgbs.length, red, green, blue);
			}
			
			output = new BufferedImage(cm, cm.createCompatibleWritableRaster(imageData.width, imageData.height), false, null);
			WritableRaster raster = output.getRaster();
			int[] pixelArray = new int[1];
			for (int y = 0; y < imageData.height; y++) {
				for (int x = 0; x < imageData.width; x++) {
					int pixel = imageData.getPixel(x, y);
					pixelArray[0] = pixel;
					raster.setPixel(x, y, pixelArray);
				}
			}
			return output;
		}
	}
	
	

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Graphics#getLineWidthFloat()
	 */
	public float getLineWidthFloat() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Graphics#setLineMiterLimit(float)
	 */
	public void setLineMiterLimit(float miterLimit) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Graphics#setLineWidthFloat(float)
	 */
	public void setLineWidthFloat(float width) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Graphics#setLineAttributes(org.eclipse.swt.graphics.LineAttributes)
	 */
	public void setLineAttributes(LineAttributes attributes) {
	}

}
