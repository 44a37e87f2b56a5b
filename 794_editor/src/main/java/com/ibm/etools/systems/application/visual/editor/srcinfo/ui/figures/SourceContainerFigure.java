/*
 * Draws a rounded, titled container node for a GMF diagram, with an icon at the top left, a title
 * label, a pane for child figures, and an optional collapse toggle. The constructor calls init,
 * which builds a vertical stack of the title pane above the children pane and sets the default
 * colours. paintFigure derives an outer rectangle from the client area and an inner rectangle from
 * the outer one and the title height. It then paints, in order: fills, inner border, toggle, the
 * border for the current selection or feedback state, and the icon. The public offsets and gaps
 * are design-pixel values, converted with the map mode at each use.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.figures;

import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.ui.figures.INamedFigure;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.AbstractCollapsableFigure;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;
import com.ibm.etools.systems.application.visual.editor.utils.IconRetriever;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

public class SourceContainerFigure extends AbstractCollapsableFigure
		implements
			INamedFigure {
	
	public static String copyright = "\u00A9 Copyright Example Corp 2007.";
	
	
	 
	/*
	 * these fields records the basic properties for this figure
	 */
	private Image shapeImage = null;
	/**
	 * Never null after construction, because the constructor turns a null title into an empty
	 * string.
	 */
	private String shapeTitle = null; 	
	private Color outerBorderLineColor;
	private Color innerBorderLineColor;
	private Color fillColor;
	private WrappingLabel shapeTitleLabel;
	private IFigure titlePane;
	private IFigure childrenPane;
	
	/**
	 * These public layout numbers are read at each paint, but the fields derived from them below
	 * are computed once, at construction, in declaration order.
	 */
	public int shapeImage_width = 24;
	public int shapeImage_height = 24;
	public int arcWidth_outer = 9;
	public int arcHeight_outer = 9;
	public int outerRectangle_shiftX = 5;
	public int outerRectangle_shiftY = 9;
	public int max_outer_borderline_width = 2;
	public int outerBorderLineStyle = SWT.LINE_SOLID;
	public int outerBorderLineWidth = 1;
	
	public int arcWidth_inner = 6;
	public int arcHeight_inner = 6;
	
	// the top gap is based on the shape image height
	public int outer_inner_top_gap = shapeImage_height - outerRectangle_shiftY + 4;
	public int outer_inner_left_gap = 3;
	public int outer_inner_right_gap = 3;
	public int outer_inner_bottom_gap = 3;
	public int inner_item_gap = 10;
	
	public int collapseImage_shiftX = 2;
	public int collapseImage_shiftY = 2;
	public int collapseImage_width = 12;
	public int collapseImage_height = 12;
	/**
	 * Recorded by paintFigure each time the toggle is drawn. It stays null until the first such
	 * paint and keeps the last painted area afterwards.
	 */
	public Rectangle collapseToggleArea = null;
	
	public Image collapsedTwistieImage;
	public Image expandTwistieImage;
	
	public int collapseLine_gap = 3;
	public int collapseLine_fill_gap = 2; //fill 2 wide 
	
	// padding for shape title
	public int titleLabel_top_padding = outerRectangle_shiftY + max_outer_borderline_width;
	public int titleLabel_left_padding = shapeImage_width + 10;
	public int titleLabel_right_padding = 10;
	
	public int childrenPane_top_padding = 8; 
	/**
	 * With the defaults this is 24 - 5 - 3 + 34 + 10 = 60, which leaves room for the icon and both
	 * title paddings.
	 */
	public int min_childrenPane_width =  shapeImage_width - outerRectangle_shiftX - outer_inner_left_gap + titleLabel_left_padding + titleLabel_right_padding;
	public int min_childrenPane_height = 10;
	
	public Color foreground_gradient = new Color(null, 207, 221, 244);	
	public Color background_gradient  = new Color(null, 255, 255, 255); 
	
	public RGB defaultOuterLineColor = new RGB(148, 148,148);
	public RGB defaultInnerLineColor = new RGB(178, 178, 178);
	
	/**
	 * Set up by initCollapseState, which init calls before any pane is built.
	 */
	protected boolean collapse = true;
	private IconRetriever iconRetriever = null;
	
    /*
     * Constructor method
     * @param shapeImage 
     *        the icon at the left
     * @param title 
     *        the title that appear in the top bar
     * @param mapMode
     *        the mapMode used to convert between LP and DP
     * @param editPart
     * 		 the figure's edit part
     */
	public SourceContainerFigure(final Image shapeImage, final String title, final IMapMode mapMode, 
			final IGraphicalEditPart editPart){
		
		// The superclass sets mapMode and editPart, which init and every paint step rely on.
		super(mapMode, editPart);
	
		this.shapeImage = shapeImage; 
		shapeTitle = (title != null) ? title : "";

		// Field initialisers have run by this point, so init sees the derived paddings and gaps.
		init();
	}

	/**
	 * Colours and both panes must exist before the first paint, because paintFigure reads
	 * shapeTitleLabel's preferred size and the border colours without null checks.
	 */
	protected void init(){

		initCollapseState();	
		setupLayout();		
		setupDefaultColors();	
		// Titled Figure
		setupTitlePane();
		// Children Pane
		setupChildrenPane();

		// The vertical layout stacks children in the order they are added, so the title must be
		// added before the children pane to sit above it.
		add(titlePane);
		add(childrenPane);	
		
		
	}

	protected void setupTitlePane() {
		
		titlePane = getTitlePane();

		// A false argument makes the layout vertical. Stretching the minor axis lets the label
		// span the full width, while the major axis keeps the label's preferred height.
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setObserveVisibility(true);
		layout.setStretchMajorAxis(false);
		layout.setIgnoreInvisibleChildren(true);
		layout.setStretchMinorAxis(true);
		titlePane.setLayoutManager(layout);

		shapeTitleLabel = new WrappingLabel(shapeTitle);		
		shapeTitleLabel.setAlignment(PositionConstants.CENTER);
		shapeTitleLabel.setTextAlignment(PositionConstants.TOP);
		// The margin pushes the text below the outer rectangle's top shift and to the right of the
		// icon, so the icon drawn in paintFigure does not overlap the title.
		shapeTitleLabel.setBorder(new MarginBorder(mapMode.DPtoLP(titleLabel_top_padding), mapMode.DPtoLP(titleLabel_left_padding), 0, mapMode.DPtoLP(titleLabel_right_padding)));
		
		titlePane.add(shapeTitleLabel);
		
		
	}

	protected void setupChildrenPane() {

		// Built lazily with a default size of min_childrenPane_width by min_childrenPane_height,
		// which gives an empty container a visible body.
		childrenPane = getChildrenPane();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setObserveVisibility(true);
		layout.setStretchMajorAxis(false);
		layout.setIgnoreInvisibleChildren(true);
		layout.setStretchMinorAxis(true);
		// Ignoring invisible children means hidden child figures take no vertical space, and a
		// 1-pixel gap separates the visible ones.
		layout.setSpacing(mapMode.DPtoLP(1));
		childrenPane.setLayoutManager(layout);
		// With the defaults the margins are top 8, left 5 + 3 + 10 = 18, bottom 3 + 2 + 3 + 2 = 10
		// and right 3 + 2 = 5 design pixels, which keep children inside the inner rectangle and
		// above the bottom borders.
		childrenPane.setBorder(
				new MarginBorder(childrenPane_top_padding, 
								 mapMode.DPtoLP(outerRectangle_shiftX 
										 + outer_inner_left_gap 
										 + inner_item_gap),
								 mapMode.DPtoLP(outer_inner_bottom_gap 
										 + max_outer_borderline_width 
										 + collapseLine_gap + collapseLine_fill_gap),
								 mapMode.DPtoLP(outer_inner_right_gap 
										 + max_outer_borderline_width)
							    )
							);
		
	}
	
	/**
	 * Lazily created, so setupTitlePane and later callers share the same instance.
	 */
	protected IFigure getTitlePane(){
		if (titlePane == null) {
			titlePane = new Figure();
		}
		return titlePane;
	}
	
	protected IFigure getChildrenPane() {
		if (childrenPane == null) {
			childrenPane = new DefaultSizeNodeFigure(min_childrenPane_width, min_childrenPane_height);
		}
		return childrenPane;
	}
	
	/**
	 * Returns the children pane, so child figures placed in the content pane stack inside the
	 * inner rectangle rather than beside the title.
	 */
	public IFigure getContentPane() {
		return getChildrenPane();
	}
	
	/**
	 * The layout of the figure itself, which stacks the title pane and children pane full width,
	 * each at its preferred height.
	 */
	protected void setupLayout() {
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setObserveVisibility(true);
		layout.setStretchMajorAxis(false);
		layout.setIgnoreInvisibleChildren(true);
		layout.setStretchMinorAxis(true);
		this.setLayoutManager(layout);
		
	}

	protected void setupDefaultColors() {		
		// FormColors.blend weights the first colour by the given percentage, so 15 gives 15% white
		// and 85% grey. For 148 this is (15*255 + 85*148)/100 = 164 per channel.
		RGB lineColor = FormColors.blend(ColorConstants.white.getRGB(), defaultOuterLineColor, 15);
		outerBorderLineColor = DiagramColorRegistry.getInstance().getColor(
				lineColor);
		// The inner line gets 20% white, so 178 becomes (20*255 + 80*178)/100 = 193 per channel.
		lineColor = FormColors.blend(ColorConstants.white.getRGB(), defaultInnerLineColor, 20);
		innerBorderLineColor = DiagramColorRegistry.getInstance().getColor(
				lineColor);
		// Replaced through setFillColor. It fills the inner rectangle behind the children.
		fillColor = ColorConstants.white;
	}
	
	protected void paintFigure(Graphics graphics) {

		Rectangle outRect = getOuterRectangle();
		// calculate the inner rectangle
		Rectangle innerRectangle = outRect.getCopy();
		
		// A tall or wrapped title pushes the inner rectangle down. For example, a label 30 high
		// gives max(19, 30) - 9 = 21, while a label 12 high gives 19 - 9 = 10.
		int yGap = Math.max(outer_inner_top_gap, shapeTitleLabel.getPreferredSize().height) - outerRectangle_shiftY ;
		innerRectangle.x += mapMode.DPtoLP(outer_inner_left_gap);
		innerRectangle.y += mapMode.DPtoLP(yGap); 
		// The height loses the top gap and the bottom gap, and the width loses the left and right
		// gaps, so the inner box stays inside the outer one.
		innerRectangle.height = innerRectangle.height - mapMode.DPtoLP(yGap) - mapMode.DPtoLP(outer_inner_bottom_gap);
		innerRectangle.width = innerRectangle.width - mapMode.DPtoLP(outer_inner_left_gap) - mapMode.DPtoLP(outer_inner_right_gap);
		
	
		// Shrunk by one pixel on each side so the gradient stays inside the outer outline and does
		// not cover the border drawn later.
		Rectangle gradientRectangle = getOuterRectangle().getCopy().shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
		
		//fill outer rectangle
		Color white = ColorConstants.white;
		Rectangle solidBackground = outRect.getCopy();		
		graphics.setBackgroundColor(white);
		graphics.setForegroundColor(outerBorderLineColor);
		// A solid white fill under the gradient keeps the rounded corners opaque, because the
		// gradient itself is drawn as a square-cornered rectangle.
		graphics.fillRoundRectangle(solidBackground,
				mapMode.DPtoLP(arcWidth_outer),
				mapMode.DPtoLP(arcHeight_outer));
		
		 fillGradient(gradientRectangle, graphics);
		
		//fill inner rectangle
		graphics.setBackgroundColor(fillColor);
		Rectangle innerBorderRectangle = innerRectangle.getCopy();
		// Filled before the outline is drawn, so the border stays visible on top of the fill.
		graphics.fillRoundRectangle(innerRectangle,
				mapMode.DPtoLP(arcWidth_inner),
				mapMode.DPtoLP(arcHeight_inner));
		// draw inner rectangle border
		graphics.setForegroundColor(innerBorderLineColor);
		graphics.drawRoundRectangle(innerBorderRectangle,
				mapMode.DPtoLP(arcWidth_inner),
				mapMode.DPtoLP(arcHeight_inner));
		
		// draw collapse image if necessary
		if (requireCollapseableTwistie()) {
			// The toggle sits 2 pixels up and left of the inner rectangle's corner, 12 by 12. The
			// clickable area is widened to 14 by 14.
			Rectangle collapseImgRect = innerRectangle.getCopy();
			collapseImgRect.x -= mapMode.DPtoLP(collapseImage_shiftX);
			collapseImgRect.y -= mapMode.DPtoLP(collapseImage_shiftY);
			collapseImgRect.height = mapMode.DPtoLP(collapseImage_height);
			collapseImgRect.width = mapMode.DPtoLP(collapseImage_width);
			collapseToggleArea = collapseImgRect.getCopy();
			collapseToggleArea.width = collapseToggleArea.width+2;
			collapseToggleArea.height = collapseToggleArea.height+2;
			
			paintCollapseImageArea(collapseImgRect, graphics);
		}		
		
		// draw selection feedback effects
		if(editPart.getSelected() > 0){
			// Any non-zero selection state draws the selection border, which takes priority over
			// hover and association feedback.
			drawOuterBorder(graphics, outRect, "selected");
		}else{
			// draw the state border if the feedback is on
			drawOuterBorder(graphics, outRect, this.getFeedbackState());
		}
		
		// draw icon
		Rectangle shapeImgRect = getClientArea().getCopy();
		shapeImgRect.height = mapMode.DPtoLP(shapeImage_height);
		shapeImgRect.width = mapMode.DPtoLP(shapeImage_width);	
		graphics.drawImage(shapeImage, new Rectangle(shapeImage.getBounds()), shapeImgRect);
		
	}
	
	/* 
	 * This method will maintain the Feedback State
	 */
	protected void drawOuterBorder(Graphics graphics, Rectangle outRect, String feedbackState){
		// The previous colours are put back only when no state matches. Every matching branch
		// returns early and leaves its stroke colour set.
		Color oldForegroundColor = graphics.getForegroundColor();
		Color oldBackgroundColor = graphics.getBackgroundColor();
		
		//this is reset feedbackState to none.
		if(feedbackState.equalsIgnoreCase("none")){
			// if the hasRestoredState is now false, this means the feedback state manager has an stored feedback state.
			// from previous states
			if(! this.feedbackStateManager.hasRestoredState()){
				// draw the default border for the outer rectangle
				graphics.setLineWidth(outerBorderLineWidth);
				graphics.setLineStyle(outerBorderLineStyle);
				graphics.setForegroundColor(outerBorderLineColor);
				graphics.drawRoundRectangle(outRect.getCopy(),
						mapMode.DPtoLP(arcWidth_outer),
						mapMode.DPtoLP(arcHeight_outer));
				return;
			}else{
				String stateToBeRecovered = this.feedbackStateManager.getRestoreFeedbackState();
				if(stateToBeRecovered != null){
					//  the hasRestoredState flag will come back to true if the stack does not have state stored in it.
					feedbackStateManager.restoreState();
					this.drawOuterBorder(graphics, outRect, stateToBeRecovered);
				}
			}
		}
		
		//this will force a clear but will maintain the previous state
		if(feedbackState.equalsIgnoreCase("associated_clear")){
			// draw the default border for the outer rectangle
			graphics.setLineWidth(outerBorderLineWidth);
			graphics.setLineStyle(outerBorderLineStyle);
			graphics.setForegroundColor(outerBorderLineColor);
			graphics.drawRoundRectangle(outRect.getCopy(),
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcHeight_outer));
			return;
		}
		
		// Hover, selection and both association states each draw three concentric outlines: one
		// shrunk by 1, one on the rectangle, and one expanded by 1. The middle one uses the
		// stronger colour.
		if(feedbackState.equalsIgnoreCase("hover")){
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverOuterStroke));
			Rectangle shrunk = outRect.getCopy();
			shrunk.shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));		
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverInnerStroke));
			graphics.drawRoundRectangle(outRect,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeHoverOuterStroke));
			Rectangle expanded = outRect.getCopy();
			expanded.expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			return;
		}
		
		if(feedbackState.equalsIgnoreCase("selected")){
			
			// A ratio of 75 keeps 75% white, which gives a pale halo around the full-strength
			// middle stroke.
			RGB outerStrokeBlend = FormColors.blend(ColorConstants.white.getRGB(), GraphicalConstants.shapeSelectedOuterStroke, 75);
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));				
			Rectangle shrunk = outRect.getCopy();
			shrunk.shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));		

			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(GraphicalConstants.shapeSelectedInnerStroke));
			graphics.drawRoundRectangle(outRect,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));				
			Rectangle expanded = outRect.getCopy();
			expanded.expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			return;
		}
		
		if(feedbackState.equalsIgnoreCase("associated_source")){
			
			// Uses the same halo scheme as selection, with the superclass's associated-source
			// colour.
			RGB outerStrokeBlend = FormColors.blend(ColorConstants.white.getRGB(), this.getAssociatedSourceColor().getRGB(), 75);
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));				
			Rectangle shrunk = outRect.getCopy();
			shrunk.shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));		

			graphics.setForegroundColor(this.getAssociatedSourceColor());
			graphics.drawRoundRectangle(outRect,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));				
			Rectangle expanded = outRect.getCopy();
			expanded.expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			return;
		}

		if(feedbackState.equalsIgnoreCase("associated_target")){
			
			// Uses the same scheme again, with the associated-target colour.
			RGB outerStrokeBlend = FormColors.blend(ColorConstants.white.getRGB(), this.getAssociatedTargetColor().getRGB(), 75);
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));				
			Rectangle shrunk = outRect.getCopy();
			shrunk.shrink(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));		

			graphics.setForegroundColor(this.getAssociatedTargetColor());
			graphics.drawRoundRectangle(outRect,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			
			graphics.setForegroundColor(DiagramColorRegistry.getInstance().getColor(outerStrokeBlend));				
			Rectangle expanded = outRect.getCopy();
			expanded.expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded,
					mapMode.DPtoLP(arcWidth_outer),
					mapMode.DPtoLP(arcWidth_outer));
			return;
		}

		graphics.setForegroundColor(oldForegroundColor);
		graphics.setBackgroundColor(oldBackgroundColor);
		
	}
	
	
	/**
	 * With an identity map mode and a client area of (0, 0, 200, 100), the result is (5, 9, 193,
	 * 89). The offsets leave room for the icon, and the 2-pixel trim leaves room for the widest
	 * border.
	 */
	private Rectangle getOuterRectangle() {
		Rectangle outerRect = getClientArea().getCopy();
		int horizontalShift = mapMode.DPtoLP(outerRectangle_shiftX);
		int verticalShift = mapMode.DPtoLP(outerRectangle_shiftY);
		outerRect = outerRect.translate(horizontalShift, verticalShift );
		outerRect.width = outerRect.width - horizontalShift - max_outer_borderline_width;
		outerRect.height = outerRect.height - verticalShift - max_outer_borderline_width;
		return outerRect;
	}
	
	/*
     * Method to set the fillcolor for the container
     * @param shapeFillRGB (this RGB should not be converted using FormColors.blend() )
     */
	public void setFillColor(final RGB shapeFillRGB){
		// Used exactly as given, unlike the line colour setters, which blend with white first.
		fillColor = DiagramColorRegistry.getInstance().getColor(shapeFillRGB);
		repaint();
	}
	
	/*
     * Method to set line color for container
     * @param outerLineRGB (this RGB should not be converted using FormColors.blend() )
     */
	public void setOutLineColor(final RGB outerLineRGB){
		// Uses the same 15% white blend as the default outer line, so callers pass an unblended
		// colour.
		RGB lineColor = FormColors.blend(ColorConstants.white.getRGB(), outerLineRGB, 15);
		outerBorderLineColor = DiagramColorRegistry.getInstance().getColor(
						lineColor);
		repaint();
	}
	
	/*
     * Method to set detail line color for container
     * @param innerLineRGB (this RGB should not be converted using FormColors.blend() )
     */
	public void setInnerLineColor(final RGB innerLineRGB){
		// Blends 50% white, lighter than the 20% used for the default inner line.
		RGB lineColor = FormColors.blend(ColorConstants.white.getRGB(), innerLineRGB, 50);
		innerBorderLineColor = DiagramColorRegistry.getInstance().getColor(
				lineColor);
		repaint();
	}

	private void fillGradient(final Rectangle gradientRect, Graphics graphics) {
		Color oldForegroundColor = graphics.getForegroundColor();
		Color oldBackgroundColor = graphics.getBackgroundColor();			
		graphics.setForegroundColor(foreground_gradient);
		graphics.setBackgroundColor(background_gradient);
		// A false argument makes the gradient horizontal, from foreground_gradient at the left to
		// background_gradient at the right. The caller's colours are then restored.
		graphics.fillGradient(gradientRect, false);
		graphics.setForegroundColor(oldForegroundColor);
		graphics.setBackgroundColor(oldBackgroundColor);
	}
	
	
	
	/**
	 * Takes effect on the next paint. No repaint is requested here.
	 */
	public void setGradientForegroundColor(Color foregroundColor){
		foreground_gradient = foregroundColor;		
	}
	
	public void setGradientBackgroundColor(Color backgroundColor){
		background_gradient = backgroundColor;
	}

	/*
     * Method to detect if this figure has children and if needs to be expanded or collapsed
     * this is needed only for some source shapes, such as program, catagory, subsystem...
     * @return true or false
     */
	public boolean requireCollapseableTwistie(){
		if(editPart instanceof ICollapsableEditPart){
			ICollapsableEditPart currentPart = (ICollapsableEditPart) editPart;
			// Zero or one semantic child draws no toggle. Any edit part that is not collapsable
			// also draws none.
			if(currentPart.getSemanticChildrenNumber() > 1){
				return true;
			}			
		}
		return false;
	}

	/*
     * Method to set container's border line style
     * @param lineStyle
     *       the SWT line style used for the border line
     */
	public void setOutBorderLineStyle(int lineStyle){
		outerBorderLineStyle = lineStyle;
		repaint();
	}

	/*
     * Method to set container's border line width
     * @param lineWidth
     *       the line width
     */
	public void setOutBorderLineWidth(int lineWidth){
		// Widths below 1 are ignored, and widths above max_outer_borderline_width are capped. For
		// example, 5 becomes 2. No repaint is requested here.
		if(lineWidth < 1){
			return;
		}
		outerBorderLineWidth = lineWidth <= max_outer_borderline_width ? lineWidth : max_outer_borderline_width;
	}

	/*
     * Method to get container's handle bound
     * @return 
     *       a rectangle properly recording bound for this container
     */
	public Rectangle getHandleBounds(){
		Rectangle outer = getOuterRectangle().getCopy();
		// Grows by 1 pixel horizontally and by 3 pixels vertically around the outer rectangle, so
		// handles enclose the thickest border.
		outer.expand(mapMode.DPtoLP(1), mapMode.DPtoLP(max_outer_borderline_width+1));		
		return outer;
	}
	


	/**
	 * Returns the twistie expanded or collapsed image, depending on the given
	 * parameter.
	 * 
	 * @param isCollapsed
	 *            <code>true</code> if collapsed, otherwise <code>false</code>
	 * @return the twistie image
	 */
	protected Image getToggleImage(boolean isCollapsed) {
		// Each image is loaded on first request and cached. The setters below replace the cached
		// image that this method returns.
		if (isCollapsed) {
			if (collapsedTwistieImage == null) {
				collapsedTwistieImage = getImage("icon_containment_expanded", "__SIZE_S");
			}
			return collapsedTwistieImage;
		} else {
			if (expandTwistieImage == null) {
				expandTwistieImage = getImage("icon_containment_collapsed", "__SIZE_S");
			}
			return expandTwistieImage;
		}
	}	
	
	public void setCollapsedImage(Image collapsedImage){
		collapsedTwistieImage = collapsedImage;
	}
	
	public void setExpandedImage(Image expandedImage){
		expandTwistieImage = expandedImage;
	}
	
	protected void paintCollapseImageArea(final Rectangle collapseImgRect, Graphics graphics){
		// Picks the image from the current collapse state at each paint, so toggling the state
		// needs only a repaint.
		Image twistieImg = getToggleImage(this.isCollapsed());
		graphics.drawImage(twistieImg, new Rectangle(twistieImg.getBounds()), collapseImgRect);		
	}
	

	/**
	 * Return the outer Rectangle expanded by one pixel
	 */
	public Rectangle getFeedbackFigureBounds() {
		// Matches the outermost outline drawn by the feedback branches, which expand the outer
		// rectangle by 1.
		Rectangle feedbackRect = getOuterRectangle().getCopy();
		feedbackRect.expand(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
		return feedbackRect;
	}
	
	
	/*
     * Method to set the container's line color, equals to setOutLineColor(Color color.getRGB)
     * @param color
     *       the lineColor
     */
	public void setForegroundColor(Color color){
		// Routes the inherited foreground setter through the outline colour, so the 15% white
		// blend applies here too.
		setOutLineColor(color.getRGB());
	}
	
	public void setFontColor(Color color){
		// Changes only the title text colour, not any border.
		shapeTitleLabel.setForegroundColor(color);
	}
	
	
	public WrappingLabel getNameLabel() {
		return shapeTitleLabel;
	}
	
	/**
	 * The panes are still null while init runs setupLayout, so these checks guard any invalidation
	 * that happens before the panes are built.
	 */
	public void invalidate(){
		super.invalidate();
		if(titlePane != null){
			titlePane.invalidate();
			shapeTitleLabel.invalidate();
		}
		if(childrenPane != null){
			childrenPane.invalidate();
		}
	}

	/* 
	 * nothing to clean up
	 */
	public void cleanUp(){	
	}
	
	protected Image getImage(String id, String size){
		return getIconRetriever().getImage(id, size);
	}	
	
	protected IconRetriever getIconRetriever(){
		// Created on first use, so icons are looked up only when a toggle image is first needed.
		if(iconRetriever == null){
			iconRetriever = new GraphicalUtils();
		}
		return iconRetriever;
	}
	
	protected Rectangle getCollapseIconArea(){
		// May be null, and reflects only the last paint that drew a toggle.
		return collapseToggleArea;
	}
	
	public void setFont(Font newFont){
		// Forwards the font to the title label, so the title's preferred height, and with it yGap
		// in paintFigure, follows font changes.
		super.setFont(newFont);
		this.getNameLabel().setFont(newFont);
	}
	
	
}
