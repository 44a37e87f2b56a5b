/*
 * Draws a diagram node as a rounded box with a white-and-gradient fill, offset from the top-left
 * of its client area, with an image drawn over that corner and a wrapping name label beside it.
 * The constructor stores the name and image and then calls init, which builds the label, the
 * layout and the default outline color in that order. paintFigure fills the box, overlays the
 * gradient, draws a border chosen by feedback state and finally draws the image. Outline color and
 * line-style setters repaint at once; the gradient color setters only take effect on the next
 * paint.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.figures;

import com.ibm.etools.systems.application.visual.editor.ui.figures.INamedFigure;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.AbstractFeedbackNodeFigure;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

public class OPMProgramFigure  extends AbstractFeedbackNodeFigure implements INamedFigure {
	
	// ********************************
	// instance variables definition
	// ********************************
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$;
	
	/**
	 * Drawn at the client area's top-left corner, scaled to shapeImage_width by shapeImage_height;
	 * paintFigure reads its bounds, so it must be non-null by the time the figure paints.
	 */
	private Image shapeImage = null;
	private String name = null;
	private WrappingLabel label = null;
	
	/**
	 * Always holds a blend of 15 percent white with a given stroke color, set by
	 * setupDefaultColors and setOutLineColor; used for the plain "none" and "associated_clear"
	 * outlines.
	 */
	private Color outerBorderLineColor = null;
	private int outerBorderLineStyle = Graphics.LINE_SOLID;
	
	public  RGB defaultOuterStroke = new RGB(148, 148, 148);
	
	public Color foreground_gradient = new Color(null, 207, 221, 244);
	public Color background_gradient = new Color(null, 255, 255, 255);
	
	public  int arcWidth_outer = 12;
	public  int arcHeight_outer = 12;
	
	/**
	 * The box is moved right by 5 and down by 9 device pixels while the image stays at the
	 * unshifted origin, so the image overhangs the box's top-left corner.
	 */
	public  int outerRectangle_shiftX = 5;
	public  int outerRectangle_shiftY = 9;
	
	/**
	 * Subtracted from the box width and height so the outer strokes, including the one expanded by
	 * a unit, stay inside the client area.
	 */
	public int max_outer_borderline_width = 2;
	
	public int shapeImage_width = 24;
	public int shapeImage_height = 24;
	
	/**
	 * Margins are computed once when the fields initialize, so left is 24 + 10 = 34 and top is 9 +
	 * 5 = 14; later changes to the image size or shifts do not move them, and init is the only
	 * reader.
	 */
	public int Label_margin_left = shapeImage_width + 10;
	public int Label_margin_right = 15;
	public int Label_margin_top = outerRectangle_shiftY + 5;
	public int Label_margin_bottom = 5;
	
	// ********************************
	// Constructor
	// ********************************
	
	public OPMProgramFigure (Image anImage, String aName, IMapMode MM, IGraphicalEditPart editPart ) {
		
		super(MM, editPart);
		this.name = aName;
		this.shapeImage = anImage;
		init();
	}
	
	
	// ********************************
	// Protected method
	// ********************************
	
	protected void init() {
		// Needs name already set, which is why the constructor assigns it before calling init;
		// MarginBorder takes top, left, bottom, right, each converted from device pixels to
		// logical units.
		this.label = new WrappingLabel(this.name);
		this.label.setBorder ( new MarginBorder(  mapMode.DPtoLP(Label_margin_top),
							  mapMode.DPtoLP(Label_margin_left), 
							  mapMode.DPtoLP(Label_margin_bottom),
							  mapMode.DPtoLP(Label_margin_right) ));		
		this.label.setAlignment(8);	
		this.label.setTextAlignment(8);	
		this.setupLayout ();
		this.setupDefaultColors ();
		this.add (this.label);
		
	}
	
	protected void setupLayout() {
		
		// Does not stretch along the layout direction but stretches the cross direction, so the
		// single label keeps its preferred size one way and fills the figure the other; invisible
		// children are skipped.
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(true);
		layout.setObserveVisibility(true);
		layout.setStretchMajorAxis(false);
		layout.setIgnoreInvisibleChildren(true);
		layout.setStretchMinorAxis(true);	
		layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
		setLayoutManager(layout);
	}		
	
	protected void setupDefaultColors()  {
		
		// With the default stroke 148 and 15 percent white, each channel is (15*255 + 85*148)/100
		// = 164, giving a light gray (164,164,164).
		RGB outerLineRGB = FormColors.blend(new RGB(255, 255, 255), 
											this.defaultOuterStroke, 15);
		this.outerBorderLineColor = DiagramColorRegistry.getInstance().getColor(outerLineRGB);
	}
	
	public String getName() { return name; }
	
	public void paintFigure(Graphics graphics) {
		
		
		Rectangle outRect =  getOuterRectangle();		
		// Shrunk by one unit on every side so a one-unit white edge from the solid fill stays
		// inside the outer rectangle under the border.
		Rectangle gradientRectangle = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
		
		Color white = ColorConstants.white;
		
		Rectangle solidBackground = outRect.getCopy();
		
		graphics.setBackgroundColor( white );		
		graphics.setForegroundColor( this.outerBorderLineColor );			
		graphics.fillRectangle(solidBackground);
		this.fillGradient (gradientRectangle, graphics);		

		// Selection overrides any feedback state: any nonzero selection value draws the "selected"
		// border.
		if (editPart.getSelected() > 0) {
			this.drawBorder(graphics, solidBackground.getCopy(), "selected" ); //$NON-NLS-1$  
		} else {
			this.drawBorder(graphics, solidBackground.getCopy(), getFeedbackState() ); 
		}
		
		
		// Only the size is overridden, so the image lands at the client area origin rather than at
		// the shifted box.
		Rectangle shapeImgRect = (Rectangle) getClientArea().getCopy();
		shapeImgRect.height = mapMode.DPtoLP(shapeImage_height);
		shapeImgRect.width  = mapMode.DPtoLP(shapeImage_width);
		
		// Draw image
		graphics.drawImage( this.shapeImage, 	new Rectangle(shapeImage.getBounds()),
							shapeImgRect );
		graphics.setForegroundColor( ColorConstants.black );		
		
	}
	
	/**
	 * Example with an identity map mode and client area (0,0,100,60): translated to (5,9), width
	 * 100-5-2 = 93 and height 60-9-2 = 49, so the box ends at 98 and 58. translate changes the
	 * copy in place.
	 */
	private Rectangle getOuterRectangle() {
		
		Rectangle outerRect = (Rectangle) getClientArea().getCopy();
		int horizontalShift = mapMode.DPtoLP(outerRectangle_shiftX);
		int verticalShift = mapMode.DPtoLP(outerRectangle_shiftY);
		
		outerRect = outerRect.translate( horizontalShift,
										    verticalShift );		
		outerRect.width  = outerRect.width - horizontalShift - max_outer_borderline_width;
		outerRect.height = outerRect.height - verticalShift - max_outer_borderline_width;
		
		return outerRect;		
	}
	
	/*
	 * Draw a simple border to indicate state		 
	 * @param graphics The graphics to use for drawing the border.
	 * @param outRect The bounding box of the target element
	 * @param feedbackState The state to indicate
	 */
	protected void drawBorder(Graphics graphics, Rectangle outRect,  String feedbackState ) {
		
		Color oldForegroundColor = graphics.getForegroundColor();
		Color oldBackgroundColor = graphics.getBackgroundColor();
		
		// States are compared ignoring case; a state matching no branch only restores the saved
		// colors and draws no border.
		if ( feedbackState.equalsIgnoreCase("none") ) { //$NON-NLS-1$
			// Attempt to recover from previous state
			if ( this.feedbackStateManager.hasRestoredState() ) {
				// If a saved state exists, it is restored and drawn by one recursive call; when
				// that saved state is null nothing is drawn at all.
				String stateToBeRecovered = feedbackStateManager.getRestoreFeedbackState();
				if ( stateToBeRecovered != null ){
					feedbackStateManager.restoreState();
					this.drawBorder(graphics, outRect, stateToBeRecovered);
				}			
			} else {
				graphics.setForegroundColor( this.outerBorderLineColor );
				graphics.setLineStyle( this.outerBorderLineStyle );
				graphics.drawRoundRectangle( outRect.getCopy(), 
										     mapMode.DPtoLP(arcWidth_outer), 
										     mapMode.DPtoLP(arcWidth_outer) );
			}  
		} else if ( feedbackState.equalsIgnoreCase("associated_clear") ) { // Associated //$NON-NLS-1$
			graphics.setForegroundColor( this.outerBorderLineColor );
			graphics.setLineStyle( this.outerBorderLineStyle );
			graphics.drawRoundRectangle( outRect.getCopy(), 
										 mapMode.DPtoLP(arcWidth_outer), 
										 mapMode.DPtoLP(arcWidth_outer) );	
		} else if ( feedbackState.equalsIgnoreCase("hover") ) { // HOVER //$NON-NLS-1$
			
			// Hover, selected and both associated states draw three strokes: one shrunk by a unit,
			// one on the rectangle and one expanded by a unit, forming a three-unit band whose
			// middle line uses the stronger color.
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverOuterStroke));
			Rectangle shrunk = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, 
								mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverInnerStroke));
			graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverOuterStroke));
			Rectangle expanded = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, 
								mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
		} else if ( feedbackState.equalsIgnoreCase("selected") ) { // SELECTED //$NON-NLS-1$ 
			
			// The 75 percent white blend makes the inner and outer strokes a pale tint of the
			// selection color around the full-strength middle stroke.
			RGB outerStrokeBlend = org.eclipse.ui.forms.FormColors.blend
					(new RGB(255, 255, 255), GraphicalConstants.shapeSelectedOuterStroke, 75);
				
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));
			Rectangle shrunk = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, 
								mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor
					(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeSelectedInnerStroke));
			graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));
			Rectangle expanded = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, 
								mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			// restore original colors
			graphics.setForegroundColor(oldForegroundColor);
			graphics.setBackgroundColor(oldBackgroundColor);
			
		} else if ( feedbackState.equalsIgnoreCase("associated_source") ) { // Associated //$NON-NLS-1$
			// Same three-stroke band as selection, with the tint and middle stroke taken from the
			// associated-source color.
			RGB outerStrokeBlend = org.eclipse.ui.forms.FormColors.blend
									(new RGB(255, 255, 255), getAssociatedSourceColor().getRGB(), 75);
			 
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));
			Rectangle shrunk = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, 
								mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(getAssociatedSourceColor());
			graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));
			Rectangle expanded = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, 
								mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
							
		} else if ( feedbackState.equalsIgnoreCase("associated_target") ) {// Associated //$NON-NLS-1$
			// Same three-stroke band, tinted from the associated-target color.
			RGB outerStrokeBlend = org.eclipse.ui.forms.FormColors.blend
									(new RGB(255, 255, 255), getAssociatedTargetColor().getRGB(), 75);
							 
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));
			Rectangle shrunk = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, 
												mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
									
			graphics.setForegroundColor(getAssociatedTargetColor());
			graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
									
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));
			Rectangle expanded = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, 
								mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));							
		} else {  // restore original colors
			graphics.setForegroundColor(oldForegroundColor);
			graphics.setBackgroundColor(oldBackgroundColor);
		} 
	}
	
	/**
	 * Applies the same 15 percent white blend as the default outline, then repaints so the new
	 * outline shows at once.
	 */
	public void setOutLineColor ( RGB outerLineRGB) {
		outerLineRGB = org.eclipse.ui.forms.FormColors.blend(new RGB(255, 255, 255), 
											outerLineRGB, 15);
		this.outerBorderLineColor = DiagramColorRegistry.getInstance().getColor(outerLineRGB);
		this.repaint();
	}
	
	/**
	 * Stores the color without repainting; the new gradient appears on the next paint. The same
	 * holds for the background setter.
	 */
	public void setGradientForegroundColor ( Color foregroundColor ) {
		this.foreground_gradient = foregroundColor;
	}
	
	public void setGradientBackgroundColor ( Color backgroundColor ) {
		this.background_gradient = backgroundColor;
	}
	
	/**
	 * Saves and restores the graphics colors so the gradient colors do not carry over into the
	 * border drawing that follows.
	 */
	private void fillGradient(Rectangle gradientRect, Graphics graphics) {
		
		Color oldForegroundColor = graphics.getForegroundColor();
		Color oldBackgroundColor = graphics.getBackgroundColor();
		
		graphics.setForegroundColor(this.foreground_gradient);
		graphics.setBackgroundColor(this.background_gradient);
		
		// With false the gradient runs left to right, from foreground_gradient at the left to
		// background_gradient at the right.
		graphics.fillGradient(gradientRect, false);
		
		graphics.setForegroundColor(oldForegroundColor);
		graphics.setBackgroundColor(oldBackgroundColor);
	}
	
	/**
	 * Feedback bounds match the painted box rather than the whole client area, so highlights line
	 * up with the visible shape.
	 */
	public Rectangle getFeedbackFigureBounds() {
		return this.getOuterRectangle();
	}
	
	/**
	 * override setForegroundColor (Color) to delegate to method
	 * setOutLineColor (RGB)
	 */
	public void setForegroundColor(Color color) {
		// The figure's own foreground is never set; the color becomes the outline instead, so the
		// argument must be non-null for getRGB.
		setOutLineColor( color.getRGB() );
	
	}
	
	/**
	 * Sets the color used for the font  
	 */
	public void setFontColor (Color color) {
		// Only the label text takes this color; the outline and gradient are unaffected.
		this.label.setForegroundColor(color);
	}
	
	public WrappingLabel getNameLabel ()
	{
		return this.label;
	}
	
	/**
	 * Affects only the plain "none" and "associated_clear" outlines; the other feedback borders
	 * ignore it.
	 */
	public void setOutBorderLineStyle( int lineStyle ) {
		this.outerBorderLineStyle = lineStyle;
		this.repaint();
	}
	
	/**
	 * Fonts go to the name label, which init creates during construction, so the figure itself
	 * keeps its own font.
	 */
	public void setFont(Font newFont) {	
		this.getNameLabel().setFont(newFont);
	}
}
