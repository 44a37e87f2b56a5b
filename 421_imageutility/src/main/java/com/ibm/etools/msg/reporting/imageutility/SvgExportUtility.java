package com.ibm.etools.msg.reporting.imageutility;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

import java.io.StringWriter;

import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.apache.batik.swing.svg.SVGUserAgentAdapter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 *         Converts a draw2d figure to svg
 */
public class SvgExportUtility {                                                                       
	static final String		COPYRIGHT		=
													"Acme Confidential \n OCO Source Materials \n 5724-I66 \n" //$NON-NLS-1$
															+ " \u00A9 Copyright Acme 2002, 2011."; //$NON-NLS-1$
	private BToolsDraw2dSvgGraphics	svgGraphics	= null;
	private GC				gc				= null;
	private boolean			fitToDimension;
	private int				maxWidthinUserSpace;
	private int				maxHeightinUserSpace;
	private Element[][]				svgDocs;
	
	/**
	 * Constructor for creating the SVG image
	 */
	public SvgExportUtility() {
		super();
		
		svgGraphics = null; 
		try{
			// The GC is needed only to build the svg graphics. The finally block disposes of it,
			// so gc is always null once the constructor returns.
			gc = new GC(Display.getCurrent());
			
			Color white = new Color(Display.getCurrent(), 255, 255 ,255);
			Color black = new Color(Display.getCurrent(), 0, 0 ,0);
			gc.setBackground(white);
			gc.setForeground(black);

			svgGraphics = new BToolsDraw2dSvgGraphics(gc);	
		}finally{
			if(gc != null){
				gc.dispose();
				gc = null;
			}
		}		
	}
 
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() {
		// gc is disposed of here only if it is still set at finalization.
		if (gc != null) gc.dispose();
	}

	/**
	 * Converts the draw2d figure to svg and fits it to the given maximum dimensions.
	 * 
	 * @param figure
	 * @param maxWidthInUserSpace
	 * @param maxHeightInUserSpace
	 * @return the svg root element
	 */
	public Element convertToSvgFitDimensions(IFigure figure, int maxWidthInUserSpace, int maxHeightInUserSpace) {
		String methodName = "public Element convertToSvgFitDimensions(IFigure figure, int maxWidth, int maxHeight)";
		ReportingManager.handleEnteringTrace(getClass().getName(), methodName);
		
		// Only negative limits fall back to the defaults. Zero is kept as given.
		if(maxWidthInUserSpace < 0) maxWidthInUserSpace = 180;
		if(maxHeightInUserSpace < 0) maxHeightInUserSpace = 260;
		
		ReportingManager.handleTrace(500, getClass().getName(), methodName,
			"Convert the passed figure \"{0}\" to SVG and fit it to width={1} and heigth={2}",             //$NON-NLS-1$
			new Object[] {figure.getClass().getName(), Integer.toString(maxWidthInUserSpace), Integer.toString(maxHeightInUserSpace)});
			
		fitToDimension = true;
		this.maxWidthinUserSpace = maxWidthInUserSpace;
		this.maxHeightinUserSpace = maxHeightInUserSpace;
		
		// Tile sizes of 0 give a single tile, so [0][0] is the whole figure.
		Element[][] svgDocs =  this.convertToSvg(figure, 0, 0);

		// The flag is reset so that later plain conversions write unscaled sizes.
		fitToDimension = false;
		ReportingManager.handleExitingTrace(getClass().getName(), methodName);
		
		return svgDocs[0][0];
	}
	
	/**
	 * 
	 * @param figure
	 * @return
	 * converts the draw2d figure to svg
	 */
	public Element convertToSvg(IFigure figure) {
		Element[][] svgDocs =  this.convertToSvg(figure, 0, 0);
		return svgDocs[0][0];
	}
	
	/**
	 * 
	 * @param figure
	 * @param tileWidth
	 * @param tileHeight
	 * @return
	 * converts the draw2d figure to svg and tiles the svg depending on width and height given
	 */
	public Element[][] convertToSvg(IFigure figure, int tileWidth, int tileHeight) {
		// When the graphics could not be created, the result is an empty array and nothing is
		// painted.
		if(svgGraphics == null) return new Element[0][0]; 
		return convertToSvg_internal(figure, tileWidth, tileHeight, svgGraphics);
	}
 
	/**
	 * Paints the figure tile by tile into the given graphics.
	 * 
	 * @param figure
	 * @param tileWidth
	 * @param tileHeight
	 * @param graphics
	 * @return the svg root elements, indexed by row and column
	 */
	private Element[][] convertToSvg_internal(IFigure figure, 
												int tileWidth,
												int tileHeight,
												BToolsDraw2dSvgGraphics graphics) {
		// A tile size of zero or less means one tile covering the whole figure.
		if (tileWidth <= 0)
			tileWidth = figure.getBounds().width;
		if (tileHeight <= 0)
			tileHeight = figure.getBounds().height;

		//compute the number of pieces
		int numXpieces, numYpieces;
		// Ceiling division. A 250 px wide figure with 100 px tiles gives 2 full columns plus 1 for
		// the 50 px rest, so 3 columns.
		numXpieces = figure.getBounds().width / tileWidth;
		if (figure.getBounds().width % tileWidth != 0)
			numXpieces++;
		numYpieces = figure.getBounds().height / tileHeight;
		if (figure.getBounds().height % tileHeight != 0)
			numYpieces++;
		// The field is replaced on every conversion, so it holds only the last result.
		svgDocs = new Element[numYpieces][numXpieces];

		for (int indexY = 0; indexY < numYpieces; indexY++) {
			for (int indexX = 0; indexX < numXpieces; indexX++) {
				// Each tile paints the whole figure clipped to its own rectangle. getRoot then
				// returns the svg for that pass.
				graphics.setClip(new Rectangle(
					indexX * tileWidth,
					indexY * tileHeight,
					tileWidth,
					tileHeight));
				figure.paint(graphics);
				svgDocs[indexY][indexX] = graphics.getRoot();
			
				// set the width and height of the clip
				int clipWidth = tileWidth;
				int clipHeight = tileHeight;
				
				// The last row or column keeps only the remainder. With width 250 and tile 100,
				// column 2 gets clipWidth 50, not 100.
				if ((indexX + 1) * tileWidth > figure.getBounds().width)
					clipWidth = figure.getBounds().width % tileWidth;
				if ((indexY + 1) * tileHeight > figure.getBounds().height)
					clipHeight = figure.getBounds().height % tileHeight;

				// set the image width, height and viewbox
				insertAttributes(svgDocs[indexY][indexX], clipWidth, clipHeight);

				// transform content of created svg graph to fit clip
				transformSvg(svgDocs[indexY][indexX], indexY, indexX, tileWidth, tileHeight);
			}
		}
		return svgDocs;
	}
	
	/*
	 * set the image width, height and viewbox
	 */
	private void insertAttributes(Element svgRoot, int wid, int hig) {
		int newWidth = 180;
		int newHeight = 270;
		
		// A root that is not svg gets no size attributes.
		if (!"svg".equals(svgRoot.getTagName())) //$NON-NLS-1$
			return;
		
		if (fitToDimension) {
			// fix the svg output
			String viewBox;
			String aspectRatio;
	
			// set the svg attributes
			viewBox = "0 0 " + wid + " " + hig ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			svgRoot.setAttribute("viewBox", viewBox); //$NON-NLS-1$
			aspectRatio = "xMinYMin"; //$NON-NLS-1$
			svgRoot.setAttribute("preserveAspectRatio", aspectRatio); //$NON-NLS-1$
	
			//convert from pixel to mm
			float pxtommFactor = new SVGUserAgentAdapter().getPixelToMM();
			int widthMM = new Float(pxtommFactor * wid).intValue();
			int heightMM = new Float(pxtommFactor * hig).intValue();
		
			// Sizes here are in mm. If a size equals its maximum exactly, none of these branches
			// match, so the 180x270 defaults stay.
			if(widthMM < maxWidthinUserSpace && heightMM < maxHeightinUserSpace) {             //input values are smaller than the given values
				newWidth = widthMM;                                                                       //output value is the same than the input value
				newHeight = heightMM;                                                                     //output value is the same than the input value
			} 
			
			// Width over the limit: scale the height by the same factor. With width 360 and max
			// 180 the factor is 2, so a height of 100 becomes 50.
			if(widthMM > maxWidthinUserSpace && heightMM < maxHeightinUserSpace) {          //input width is greater than the given maxWidth, but height at lower than maxHeight
				float scalefactor = ((float)widthMM/maxWidthinUserSpace);
				newWidth = maxWidthinUserSpace;
				newHeight = new Float(heightMM/scalefactor).intValue();
			}
			if(widthMM < maxWidthinUserSpace && heightMM > maxHeightinUserSpace) {          //input height is greater than the given maxHeigth, but width at lower than maxWidth
				float scalefactor = ((float)heightMM/maxHeightinUserSpace);
				newHeight = maxHeightinUserSpace;
				newWidth = new Float(widthMM/scalefactor).intValue();
			}			
			
			if(widthMM > maxWidthinUserSpace && heightMM > maxHeightinUserSpace) {          //both input dimensions are greater than the give dimensions
				// The larger of the two ratios is used so the result fits both limits.
				float scalefactor = Math.max(((float)heightMM/maxHeightinUserSpace), ((float)widthMM/maxWidthinUserSpace));
				newHeight = maxHeightinUserSpace;
				newWidth = new Float(widthMM/scalefactor).intValue();
			}
		} else {
			// Without fitting, the pixel size is written directly as a number of mm.
			newWidth = wid;
			newHeight = hig;
		}
		
		String svgWidth = Integer.toString(newWidth) + "mm";                                              //$NON-NLS-1$
		svgRoot.setAttribute("width", svgWidth); //$NON-NLS-1$
		String svgHeight = Integer.toString(newHeight) + "mm";                                            //$NON-NLS-1$
		svgRoot.setAttribute("height", svgHeight); //$NON-NLS-1$
	}

	/*
	 * set the transform attribute
	 */
	private void transformSvg(Element svgRoot, int rows, int cols, int tileWidth, int tileHeight) {
		if (!"svg".equals(svgRoot.getTagName())) //$NON-NLS-1$
			return;
		
		for(Node g = svgRoot.getFirstChild(); g != null; g = g.getNextSibling()) {
			if(g.getNodeType() == Node.ELEMENT_NODE && "g".equals(g.getNodeName())) { //$NON-NLS-1$
				String transform;
				// The negative offset moves this tile's area to the origin of its own viewport.
				// Row 1, column 2 with 100x80 tiles gives translate(-200,-80).
				transform = "translate(" + (-(cols * tileWidth)) + "," + (-(rows * tileHeight)) + ")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				((Element) g).setAttribute("transform", transform); //$NON-NLS-1$
				// Only the first g child gets the translate. Other children keep their
				// coordinates.
				break;
			}
		}
	}
	
	/**
	 * Generate a textual representation of the SVG output
	 * 
	 * @param svgRoot
	 * @return String representation of the SVG drawing
	 */
	public String outputSvgAsString(Element svgRoot) {
		if (svgRoot == null )
			return null;
		
		//write the svg
		StringWriter out = null;
		try{
			
			out = new StringWriter();			
			// A stream failure makes this method return null instead of partial text.
			svgGraphics.stream(svgRoot, out, true);			
		} catch (SVGGraphics2DIOException ex) {
			out = null;
		}
		
		if (out == null)
			return null;
		
		return out.toString(); 
	}

}
