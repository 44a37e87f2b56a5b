/*
 * Draws a diagram node as a white box offset inside the client area, filled with a horizontal
 * gradient, edged by rounded border lines whose colors follow the feedback state, with an icon at
 * the top-left and a wrapping name label. The constructor stores the title and image, then init
 * builds the label, layout and default colors in that order. paintFigure fills, shades, outlines
 * and adds the icon, in that order. getOuterRectangle gives the same box to both painting and
 * getFeedbackFigureBounds, so feedback outlines match the drawn shape.
 */
package com.ibm.etools.systems.application.visual.editor.ui.figures.impl;

import com.ibm.etools.systems.application.visual.editor.ui.figures.INamedFigure;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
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

public class DefaultArtifactNodeFigure 
	extends AbstractFeedbackNodeFigure
	implements INamedFigure {

		public static final String copyright = "(c) Copyright IBM Corporation 2006.";

	private Image shapeImage = null;
	private String name = null;
	private WrappingLabel label = null;

	private Color outerBorderLineColor = null;
	private Color innerBorderLineColor = null;
	
	/**
	 * Base strokes that setupDefaultColors and setOutLineColor lighten toward white before use.
	 */
	public RGB defaultOuterStroke = new RGB(148, 148, 148);
	public RGB defaultInnerStroke = new RGB(178,178,178);

	/**
	 * Gradient end colors read by fillGradient on each paint; the setters below replace them
	 * without repainting.
	 */
	public Color foreground_gradient = new Color(null, 212, 212, 212);
	public Color background_gradient = new Color(null, 255, 255, 255);
	
 	private Color fillColor;

		public int arcWidth_outer = 2;
	public int arcHeight_outer = 2;

	/**
	 * Offsets in device units that push the box right and down from the client area's top-left,
	 * leaving room for the icon's corner.
	 */
	public int outerRectangle_shiftX = 5;
	public int outerRectangle_shiftY = 9; 
	
	/**
	 * Taken off the box's width and height so the border lines, drawn up to one unit outside the
	 * box, stay inside the client area.
	 */
	public int max_outer_borderline_width = 2;

		
		public int shapeImage_width = 24;
	public int shapeImage_height = 24; 
	
	/**
	 * Computed once at construction from shapeImage_width (24 + 10 = 34), so changing the image
	 * width later does not move the label.
	 */
	public int Label_margin_left = shapeImage_width+10;
	public int Label_margin_right = 15;
	
	/**
	 * 9 + 5 = 14, which places the text just below the shifted top edge of the box.
	 */
	public int Label_margin_top = outerRectangle_shiftY + 5;
	public int Label_margin_bottom = 5;
	
	
	/**
	 * The image and title must be stored before init runs, because init reads the name to build
	 * the label.
	 */
	public DefaultArtifactNodeFigure(Image shapeImage, String shapeTitle, IMapMode mapMode, IGraphicalEditPart ownedEditPart) {
		super(mapMode, ownedEditPart);
		
		this.name = shapeTitle;
		this.shapeImage = shapeImage;  
		        
				init();
	}
	
	protected void init() {	
		label = new WrappingLabel(this.name);
		// MarginBorder takes top, left, bottom, right; each margin goes from device to logical
		// units so spacing holds under any map mode.
		label.setBorder(new MarginBorder(mapMode.DPtoLP(Label_margin_top), mapMode.DPtoLP(Label_margin_left),
							mapMode.DPtoLP(Label_margin_bottom), mapMode.DPtoLP(Label_margin_right)));

		label.setAlignment(8);
		label.setTextAlignment(8);

		// The layout is installed before the label is added, so the label is laid out by it from
		// the start.
		setupLayout();

		setupDefaultColors();

		add( label );  
			}

	protected void setupLayout() {
				ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(true);
		
				layout.setObserveVisibility(true);
		
				layout.setStretchMajorAxis(false);
		
				layout.setIgnoreInvisibleChildren(true);
		
				layout.setStretchMinorAxis(true);
		
				layout.setMinorAlignment(1);
		
				setLayoutManager(layout);
	}					
	
	protected void setupDefaultColors()
	{
				// blend gives 15% white and 85% stroke per channel, e.g. red (15*255 + 85*148)/100
				// = 164; colors come from the shared registry rather than being created here.
				RGB lineColor = FormColors.blend( new RGB( 255, 255, 255 ), defaultOuterStroke, 15 );
		
				outerBorderLineColor = DiagramColorRegistry.getInstance().getColor(lineColor);
		// Half white and half stroke, e.g. (50*255 + 50*178)/100 = 216, so the inner line is
		// lighter than the outer one.
		lineColor = FormColors.blend( new RGB( 255, 255, 255 ), defaultInnerStroke, 50 );
		
				innerBorderLineColor = DiagramColorRegistry.getInstance().getColor(lineColor);

		

				fillColor = ColorConstants.white;
	}
	
	public String getName() {    	
		return this.name;
	}

	/** Shows another name. */
	public void setName(String name) {
		// A null name is kept as null in the field but shown as empty text; revalidate runs
		// because the new text can change the label's preferred size.
		this.name = name;
		label.setText(name == null ? "" : name); //$NON-NLS-1$
		revalidate();
		repaint();
	}
	
	public void paintFigure(Graphics graphics) {
		//draw outer-rectangle
		Rectangle outRect = getOuterRectangle();
		// Inset by one logical unit so the gradient leaves the outer border line visible.
		Rectangle gradientRectangle = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
		
		Color backgroundColor = ColorConstants.white;
		
		Rectangle solidBackground = outRect.getCopy();

		graphics.setBackgroundColor(backgroundColor);
		graphics.setForegroundColor( outerBorderLineColor );
		
		// The white fill covers the whole box first; the gradient and borders then paint over it.
		graphics.fillRectangle(solidBackground);
		
		
		// Fill the gradient
		fillGradient(gradientRectangle, graphics);
		
				// The feedbacks
		if (this.editPart.getSelected() > 0)
			drawBorder(graphics, solidBackground.getCopy(), "selected" );
		else {
			// Selection wins over any other feedback state; otherwise the state comes from the
			// inherited feedback tracking.
			drawBorder(graphics, solidBackground.getCopy(), this.getFeedbackState());
		}
		
		//draw shape-image
		
		Rectangle shapeImgRect = getClientArea().getCopy();
		
		// The icon rectangle starts at the client area's top-left, not the shifted box, so the
		// icon overlaps the box's corner; drawImage scales the whole image into 24 x 24.
		shapeImgRect.height = mapMode.DPtoLP(this.shapeImage_height);
		shapeImgRect.width = mapMode.DPtoLP(this.shapeImage_width);
				
		graphics.drawImage(shapeImage, new Rectangle(this.shapeImage.getBounds()), shapeImgRect);
		
		graphics.setForegroundColor(ColorConstants.black);
	}
	
	private Rectangle getOuterRectangle() {
		// Example at a 1:1 map mode: client area (0,0,100,50) becomes x 5, y 9, width 100-5-2 =
		// 93, height 50-9-2 = 39.
		Rectangle outerRect = getClientArea().getCopy();
		
		int horizontalShift = mapMode.DPtoLP(this.outerRectangle_shiftX);
		int verticalShift = mapMode.DPtoLP(this.outerRectangle_shiftY);
		
				outerRect = outerRect.translate(horizontalShift, verticalShift);
		
				// The border-line allowance is subtracted as given, without map-mode conversion.
				outerRect.width = outerRect.width - horizontalShift - max_outer_borderline_width;
		outerRect.height = outerRect.height - verticalShift - max_outer_borderline_width;
		
		return outerRect;
	}

	protected void drawBorder(Graphics graphics, Rectangle outRect, String state) {
		Color prevForegroundColor = graphics.getForegroundColor();
		Color prevBackgroundColor = graphics.getBackgroundColor();
		
		// With a restored state pending, the border is redrawn in that state instead; if the
		// pending state is null, nothing is drawn.
		if (state.equalsIgnoreCase("none")) {
						if (this.feedbackStateManager.hasRestoredState()) {
				String stateToBeRecovered = this.feedbackStateManager.getRestoreFeedbackState();
				if (stateToBeRecovered != null) {
					// The manager is told to restore before the recursive call, which then paints
					// the recovered state.
					this.feedbackStateManager.restoreState();
					
					drawBorder(graphics, outRect, stateToBeRecovered);
				}
			} else {
				// Plain border: a darker outer line on the box, then a lighter line one unit
				// inside it.
				graphics.setForegroundColor(this.outerBorderLineColor);
								graphics.drawRoundRectangle(outRect.getCopy(), mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
				
								graphics.setForegroundColor(this.innerBorderLineColor);
				Rectangle borderRect = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
				graphics.drawRoundRectangle(borderRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			}
			
			return;
		}
		else if (state.equalsIgnoreCase("associated_clear")) {
						graphics.setForegroundColor(this.outerBorderLineColor);

						graphics.drawRoundRectangle(outRect.getCopy(), mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
						graphics.setForegroundColor(this.innerBorderLineColor);
			Rectangle borderRect = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			
			graphics.drawRoundRectangle(borderRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			return;
		}
		else if (state.equalsIgnoreCase("hover")) {
						// Hover and the styles below draw three lines: one unit inside, on the
						// box, and one unit outside, which is why getOuterRectangle reserves space
						// on the right and bottom.
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverOuterStroke));
			
						Rectangle borderRect = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(borderRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));

						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverInnerStroke));
						graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverOuterStroke));
			Rectangle bordersRect = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			
			graphics.drawRoundRectangle(bordersRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
			return;
		}
		else if (state.equalsIgnoreCase("selected")) {
						// The selected outer stroke is three quarters white, so the lines inside
						// and outside the box are paler than the one on it.
						RGB outerStroke = FormColors.blend( new RGB( 255, 255, 255 ), GraphicalConstants.shapeSelectedOuterStroke, 75 );
			
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStroke));
			Rectangle borderRect = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			
			graphics.drawRoundRectangle(borderRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));

						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeSelectedInnerStroke));
						graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStroke));
						Rectangle bordersRect = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(bordersRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
		}
		// This chain is tested after "selected" too; "selected" matches neither branch here and
		// ends in the final else.
		if (state.equalsIgnoreCase("associated_source") ) {
						// Same three-line pattern as selection, with the associated-source color
						// from the superclass.
						RGB outerStroke = FormColors.blend( new RGB( 255, 255, 255 ), getAssociatedSourceColor().getRGB(), 75 );
			
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStroke));
						Rectangle borderRect = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(borderRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
						graphics.setForegroundColor(getAssociatedSourceColor());
						graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStroke));
			Rectangle bordersRect = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			
			graphics.drawRoundRectangle(bordersRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
		}
		else if (state.equalsIgnoreCase("associated_target") ) {
						RGB outerStroke = FormColors.blend( new RGB( 255, 255, 255 ), getAssociatedTargetColor().getRGB(), 75 );
			
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStroke));
						Rectangle borderRect = outRect.getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(borderRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
			
						graphics.setForegroundColor(getAssociatedTargetColor());
						graphics.drawRoundRectangle(outRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
						graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStroke));
			Rectangle bordersRect = outRect.getCopy().expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			
			graphics.drawRoundRectangle(bordersRect, mapMode.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcWidth_outer));
		}
		else {
			// Only this branch puts back the colors saved on entry; it also runs for "selected"
			// and for any unknown state, which draws nothing.
			graphics.setForegroundColor(prevForegroundColor);
			graphics.setBackgroundColor(prevBackgroundColor);
		}
	}
	
	public void setOutLineColor(RGB outerLineRGB) {
		// Same 15% white blend as the default outer stroke; only the outer line changes, the inner
		// one keeps its color.
		RGB newColor = FormColors.blend( new RGB( 255, 255, 255 ), outerLineRGB, 15 );
		
		outerBorderLineColor = DiagramColorRegistry.getInstance().getColor(newColor);
		
		this.repaint();
	}
	
	public void setFillColor(RGB shapeFillRGB) {
		fillColor = DiagramColorRegistry.getInstance().getColor(shapeFillRGB);
		
		this.repaint();
	}

	public void setGradientForegroundColor( Color foregroundColor )
	{
				// Takes effect on the next paint; no repaint is requested here.
				this.foreground_gradient = foregroundColor;
	}
	
	public void setGradientBackgroundColor( Color backgroundColor )
	{
				this.background_gradient = backgroundColor;
	}
	
	private void fillGradient(Rectangle rect, Graphics graphics) {
		Color previousForegroundColor = graphics.getForegroundColor();
		Color previousBackgroundColor = graphics.getBackgroundColor();
		
		graphics.setForegroundColor( foreground_gradient );
		graphics.setBackgroundColor( background_gradient );
		
		graphics.fillGradient( rect, false );
		
		graphics.setForegroundColor( previousForegroundColor );
		graphics.setBackgroundColor( previousBackgroundColor );
	}
	
	/**
	 * Returns the painted box rather than the full bounds, so feedback lines up with the visible
	 * shape.
	 */
	public Rectangle getFeedbackFigureBounds() {
		//supply the feedback outer-rectangle for some objects requring feedback
		return getOuterRectangle();
	}
	
		
		public void setForegroundColor( Color color ) 
	{
		// Redirects foreground changes to the border outline, so the figure's own foreground color
		// is not set through this method.
		setOutLineColor( color.getRGB() );
	}
	
	public void setFontColor( Color color )
	{ 
		// Only the label's text color changes; the border keeps its color.
		label.setForegroundColor( color ); 
	}
	
	
	public WrappingLabel getNameLabel() 
	{
		return this.label;
	}
	
	
		public void setFont( Font newFont )
	{
		super.setFont( newFont );
		// The label gets the same font as the figure, so text size follows font changes on the
		// figure.
		this.getNameLabel().setFont( newFont );
	}

}
