/*
 * Draws a diagram container node as a rounded outer frame with a gradient fill, an inner white
 * rounded panel that holds child figures, a shape image at the top-left and a wrapping title
 * label. init stacks a title pane above a children pane in a vertical toolbar layout, and sizes
 * their margin borders from the same public display fields that paintFigure uses to place the
 * frames, so changing one offset moves both the layout and the drawing. paintFigure works out the
 * outer rectangle from the client area and insets the inner panel from it. It draws a twistie only
 * when the edit part reports more than one semantic child, then has drawOuterBorder choose a
 * stroke from the selection or feedback state string. collapse and expand pass the flag to the
 * collapsible edit part, while setCollapsed writes it into the view's drawer style.
 */
package com.ibm.etools.systems.application.visual.editor.ui.figures.impl;

import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.ui.figures.INamedFigure;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;
import com.ibm.etools.systems.application.visual.editor.utils.IconRetriever;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.forms.FormColors;

public class BinaryContainerFigure extends AbstractCollapsableFigure implements
		INamedFigure {

	public static final String copyright = "© Copyright Acme Software 2006, 2008."; //$NON-NLS-1$

	private Image shapeImage = null;

	private String shapeTitle = null;

	private Color outerBorderLineColor;

	private Color innerBorderLineColor;

	private Color fillColor;

	/**
	 * Written by collapse, expand, setCollapsed and init.
	 */
	private boolean collapsed = false;

	private WrappingLabel shapeTitleLabel;
	

	private IFigure titlePane;

	private IFigure childrenPane;

	// display setting parameters
	public int shapeImage_width = 24;

	public int shapeImage_height = 24;

	public int arcWidth_outer = 9;

	public int arcHeight_outer = 9;

	public int outerRectangle_shiftX = 5;

	public int outerRectangle_shiftY = 9;

	public int max_outer_borderline_width = 2;

	public int outerBorderLineStyle = Graphics.LINE_SOLID;

	public int outerBorderLineWidth = 1;

	public int arcWidth_inner = 6;

	public int arcHeight_inner = 6;

	/**
	 * Computed once when the field initializers run, in declaration order: 24 - 9 + 8 = 23 with
	 * the defaults. Assigning new values to shapeImage_height or outerRectangle_shiftY later does
	 * not update it.
	 */
	public int outer_inner_top_gap = shapeImage_height - outerRectangle_shiftY
			+ 8;

	public int outer_inner_left_gap = 3;

	public int outer_inner_right_gap = 3;

	public int outer_inner_bottom_gap = 3;

	public int inner_item_gap = 10;

	public int collapseImage_shiftX = 2;

	public int collapseImage_shiftY = 2;

	public int collapseImage_width = 12;

	public int collapseImage_height = 12;

	/**
	 * Recorded on each paint that draws a twistie and read for hit testing; it stays null until
	 * the first such paint.
	 */
	public Rectangle collapseTwistieArea = null;

	public Image collapsedTwistieImage;

	public Image expandTwistieImage;

	public int collapseLine_gap = 3;

	public int collapseLine_fill_gap = 2;

	/**
	 * 9 + 2 = 11 by default, which pushes the title text below the top edge of the shifted outer
	 * frame and its widest border.
	 */
	public int titleLabel_top_padding = (outerRectangle_shiftY + max_outer_borderline_width);

	/**
	 * 24 + 10 = 34 by default, which keeps the title clear of the shape image drawn at the
	 * top-left.
	 */
	public int titleLabel_left_padding = shapeImage_width + 10;

	public int titleLabel_right_padding = 10;

	public int childrenPane_top_padding = 8;

	/**
	 * With the defaults this is 24 - 5 - 3 + 34 + 10 = 60. It is the default width given to the
	 * DefaultSizeNodeFigure in getChildrenPane.
	 */
	public int min_childrenPane_width = shapeImage_width
			- outerRectangle_shiftX - outer_inner_left_gap
			+ titleLabel_left_padding + titleLabel_right_padding;

	public int min_childrenPane_height = 10;

	/**
	 * Start color of the horizontal gradient that fillGradient paints inside the outer frame;
	 * background_gradient is the end color.
	 */
	public Color foreground_gradient = new Color(null, 207, 221, 244);

	public Color background_gradient = new Color(null, 255, 255, 255);

	/**
	 * Both default line RGBs are blended toward white in setupDefaultColors before use.
	 */
	public RGB defaultOuterLineColor = new RGB(148, 148, 148);

	public RGB defaultInnerLineColor = new RGB(178, 178, 178);

	private IconRetriever iconRetriever = null;

	/**
	 * A null title becomes an empty string so the WrappingLabel always gets a text. init runs last
	 * because setupTitlePane and setupChildrenPane read this.mapMode.
	 */
	public BinaryContainerFigure(Image shapeImage, String shapeTitle,
			IMapMode mapMode, IGraphicalEditPart editPart) {
		super(mapMode, editPart);
		this.shapeImage = shapeImage;
		this.shapeTitle = shapeTitle != null ? shapeTitle : ""; //$NON-NLS-1$
		init();
	}

	/**
	 * The layout is set before the panes are added. titlePane is added first, so the vertical
	 * layout places the title above the children.
	 */
	protected void init() {
		initCollapseState();
		setupLayout();
		setupDefaultColors();
		setupTitlePane();
		setupChildrenPane();
		add(titlePane);
		add(childrenPane);
		collapsed = false;
	}

	public void cleanUp() {
		// Do nothing.
	}

	/**
	 * Builds the title pane around shapeTitleLabel. The label's margin border holds the top, left
	 * and right paddings in logical units and has no bottom margin.
	 */
	protected void setupTitlePane() {
		titlePane = getTitlePane();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setObserveVisibility(true);
		layout.setStretchMajorAxis(false);
		layout.setIgnoreInvisibleChildren(true);
		((ToolbarLayout) layout).setStretchMinorAxis(true);
		titlePane.setLayoutManager(layout);
		shapeTitleLabel = new WrappingLabel(shapeTitle);
		shapeTitleLabel.setAlignment(PositionConstants.CENTER);
		shapeTitleLabel.setTextAlignment(PositionConstants.TOP);

		shapeTitleLabel.setBorder(new MarginBorder(
				this.mapMode.DPtoLP(titleLabel_top_padding),
				this.mapMode.DPtoLP(titleLabel_left_padding), 0,
				this.mapMode.DPtoLP(titleLabel_right_padding)));
		titlePane.add(shapeTitleLabel);
	}

	/**
	 * Configures the pane returned by getContentPane. Its margin border keeps children inside the
	 * inner panel drawn by paintFigure. With the defaults the left margin is 5 + 3 + 10 = 18, the
	 * bottom is 3 + 2 + 3 + 2 = 10, which leaves room for the collapsed indicator line, and the
	 * right is 3 + 2 = 5.
	 */
	protected void setupChildrenPane() {
		childrenPane = getChildrenPane();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setObserveVisibility(true);
		layout.setStretchMajorAxis(false);
		layout.setIgnoreInvisibleChildren(true);
		layout.setStretchMinorAxis(true);
		layout.setSpacing(this.mapMode.DPtoLP(1));

		childrenPane.setLayoutManager(layout);
		childrenPane.setBorder(new MarginBorder(
		// top
				this.childrenPane_top_padding,
				// left
				this.mapMode.DPtoLP(outerRectangle_shiftX
						+ outer_inner_left_gap + inner_item_gap),
				// bottom
				this.mapMode.DPtoLP(outer_inner_bottom_gap
						+ max_outer_borderline_width + collapseLine_gap
						+ collapseLine_fill_gap),
				// right
				this.mapMode.DPtoLP(outer_inner_right_gap
						+ max_outer_borderline_width)));
	}

	/**
	 * Created lazily; setupTitlePane stores the result back into the same field.
	 */
	protected IFigure getTitlePane() {
		if (titlePane == null) {
			titlePane = new Figure();
		}
		return titlePane;
	}

	/**
	 * Created lazily with the minimum size fields as its default size.
	 */
	protected IFigure getChildrenPane() {
		if (childrenPane == null) {
			childrenPane = new DefaultSizeNodeFigure(min_childrenPane_width,
					min_childrenPane_height);
		}
		return childrenPane;
	}

	/**
	 * false selects a vertical toolbar layout, so the title and children panes stack top to
	 * bottom.
	 */
	protected void setupLayout() {
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setObserveVisibility(true);
		layout.setStretchMajorAxis(false);
		layout.setIgnoreInvisibleChildren(true);
		layout.setStretchMinorAxis(true);
		setLayoutManager(layout);
	}

	/**
	 * FormColors.blend takes the given percentage from the first color and the rest from the
	 * second. 15 therefore gives 15% white: the outer red channel becomes (15*255 + 85*148)/100 =
	 * 164. The inner line uses 20%: (20*255 + 80*178)/100 = 193.
	 */
	protected void setupDefaultColors() {
		RGB lineColor = FormColors.blend(new RGB(255, 255, 255),
				defaultOuterLineColor, 15);
		outerBorderLineColor = DiagramColorRegistry.getInstance().getColor(
				lineColor);
		lineColor = FormColors.blend(new RGB(255, 255, 255),
				defaultInnerLineColor, 20);
		innerBorderLineColor = DiagramColorRegistry.getInstance().getColor(
				lineColor);
		fillColor = ColorConstants.white;
	}

	/**
	 * Child figures are placed in the inner children pane rather than in this figure.
	 */
	public IFigure getContentPane() {
		return childrenPane;
	}

	/**
	 * Paints in this order: the white outer fill, the gradient, the inner panel fill and border,
	 * the twistie, and then the outer border so it sits on top. The shape image is drawn last, at
	 * the unshifted client-area corner, so it overlaps the top-left of the frame that
	 * getOuterRectangle moves by 5,9.
	 */
	protected void paintFigure(Graphics graphics) {
		Rectangle outRect = getOuterRectangle();

		Rectangle innerRectangle = outRect.getCopy();
		int yGap = Math.max(outer_inner_top_gap,
				shapeTitleLabel.getPreferredSize().height); // image height vs
															// text wrap: could
															// have different
															// effects.
		yGap -= titleLabel_top_padding;
		innerRectangle.x += mapMode.DPtoLP(outer_inner_left_gap);
		innerRectangle.y += mapMode.DPtoLP(yGap);
		innerRectangle.height -= mapMode.DPtoLP(yGap)
				+ mapMode.DPtoLP(outer_inner_bottom_gap);
		innerRectangle.width -= mapMode.DPtoLP(outer_inner_left_gap)
				+ mapMode.DPtoLP(outer_inner_right_gap);

		/*----------------------------------------------------*
		 * paint the container
		 *----------------------------------------------------*/
		// paint the solid background
		Rectangle gradientRectangle = getOuterRectangle().getCopy().shrink(
				mapMode.DPtoLP(1), mapMode.DPtoLP(1));
		Color backgroundColor = ColorConstants.white;

		Rectangle solidBackground = outRect.getCopy();
		graphics.setBackgroundColor(backgroundColor);
		graphics.setForegroundColor(outerBorderLineColor);
		graphics.fillRoundRectangle(solidBackground, mapMode
				.DPtoLP(arcWidth_outer), mapMode.DPtoLP(arcHeight_outer));
		fillGradient(gradientRectangle, graphics);

		graphics.setBackgroundColor(fillColor);
		Rectangle innerBorderRectangle = innerRectangle.getCopy();
		graphics.fillRoundRectangle(innerRectangle, mapMode
				.DPtoLP(arcWidth_inner), mapMode.DPtoLP(arcHeight_inner));
		graphics.setForegroundColor(innerBorderLineColor);
		graphics.drawRoundRectangle(innerBorderRectangle, this.mapMode
				.DPtoLP(this.arcWidth_inner), this.mapMode
				.DPtoLP(this.arcHeight_inner));

		// The twistie sits at the inner panel's top-left, moved up and left by 2,2, and is 12x12.
		// Its hit area is 4 units wider and taller than the image.
		if (requireCollapseableTwistie()) {
			// draw the collape image container
			Rectangle collapseImgRect = innerRectangle.getCopy();
			collapseImgRect.x -= mapMode.DPtoLP(collapseImage_shiftX);
			collapseImgRect.y -= mapMode.DPtoLP(collapseImage_shiftY);
			collapseImgRect.height = mapMode.DPtoLP(collapseImage_height);
			collapseImgRect.width = mapMode.DPtoLP(collapseImage_width);
			collapseTwistieArea = collapseImgRect.getCopy();
			// slightly extend the area
			collapseTwistieArea.width += 4;
			collapseTwistieArea.height += 4;
			// draw the collapse image area
			paintCollapseImageArea(collapseImgRect, graphics);
			// When collapsed, a horizontal line is drawn 3 units inside the bottom edge of the
			// inner border.
			if (isCollapsed()) {
				// draw the line as an indicator
				graphics.drawLine(
						innerBorderRectangle.x
								+ mapMode.DPtoLP(collapseLine_gap),
						innerBorderRectangle.y + innerBorderRectangle.height
								- mapMode.DPtoLP(collapseLine_gap),
						innerBorderRectangle.x + innerBorderRectangle.width
								- mapMode.DPtoLP(collapseLine_gap),
						innerBorderRectangle.y + innerBorderRectangle.height
								- mapMode.DPtoLP(collapseLine_gap));
			}
		}

		// the selection takes priority over the feedback state
		if (editPart.getSelected() > 0) {
			this.drawOuterBorder(graphics, outRect, "selected"); //$NON-NLS-1$
		} else {
			this.drawOuterBorder(graphics, outRect, getFeedbackState());
		}
		/*----------------------------------------------------*
		 * paint the image
		 *----------------------------------------------------*/
		Rectangle shapeImgRect = getClientArea().getCopy();
		shapeImgRect.height = mapMode.DPtoLP(shapeImage_height);
		shapeImgRect.width = mapMode.DPtoLP(shapeImage_width);
		graphics.drawImage(shapeImage, new Rectangle(shapeImage.getBounds()),
				shapeImgRect);
	}

	/**
	 * Matches feedbackState case-insensitively against fixed names. "none" and "associated_clear"
	 * draw one plain stroke at outerBorderLineWidth and outerBorderLineStyle. The hover, selected,
	 * associated_source and associated_target states draw three strokes: a light one 1 unit
	 * inside, a stronger one on the rectangle, and a light one 1 unit outside. An unknown name
	 * draws nothing and only restores the saved colors.
	 */
	protected void drawOuterBorder(Graphics graphics, Rectangle outRect,
			String feedbackState) {
		Color oldForegroundColor = graphics.getForegroundColor();
		Color oldBackgroundColor = graphics.getBackgroundColor();
		if (feedbackState.equalsIgnoreCase("none")) { //$NON-NLS-1$
			// With a restored state pending, that state is restored and drawn recursively. Control
			// then falls through the later name checks, none of which match "none", to the color
			// reset. If the pending state is null, no border is drawn.
			if (!feedbackStateManager.hasRestoredState()) {
				graphics.setLineWidth(outerBorderLineWidth);
				graphics.setLineStyle(outerBorderLineStyle);
				graphics.setForegroundColor(outerBorderLineColor);
				graphics.drawRoundRectangle(outRect.getCopy(), this.mapMode
						.DPtoLP(arcWidth_outer), this.mapMode
						.DPtoLP(arcHeight_outer));
				return;
			} else {
				String stateToBeRecovered = feedbackStateManager
						.getRestoreFeedbackState();
				if (stateToBeRecovered != null) {
					feedbackStateManager.restoreState();
					drawOuterBorder(graphics, outRect, stateToBeRecovered);
				}
			}
		}

		if (feedbackState.equalsIgnoreCase("associated_clear")) { //$NON-NLS-1$
			graphics.setLineWidth(outerBorderLineWidth);
			graphics.setLineStyle(outerBorderLineStyle);
			graphics.setForegroundColor(outerBorderLineColor);
			graphics.drawRoundRectangle(outRect.getCopy(), this.mapMode
					.DPtoLP(arcWidth_outer), this.mapMode
					.DPtoLP(arcHeight_outer));
			return;
		}

		if (feedbackState.equalsIgnoreCase("hover")) { //$NON-NLS-1$
			graphics
					.setForegroundColor(DiagramColorRegistry.getInstance()
							.getColor(
									GraphicalConstants.shapeHoverOuterStroke));
			Rectangle shrunk = outRect.getCopy().shrink(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics
					.setForegroundColor(DiagramColorRegistry.getInstance()
							.getColor(
									GraphicalConstants.shapeHoverInnerStroke));
			graphics.drawRoundRectangle(outRect, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics
					.setForegroundColor(DiagramColorRegistry.getInstance()
							.getColor(
									GraphicalConstants.shapeHoverOuterStroke));
			Rectangle expanded = outRect.getCopy().expand(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			return;
		}

		if (feedbackState.equalsIgnoreCase("selected")) { //$NON-NLS-1$
			// The light inner and outer strokes use the selection color blended with 75% white;
			// the middle stroke uses the inner selected stroke color.
			RGB outerStrokeBlend = FormColors.blend(new RGB(255, 255, 255),
					GraphicalConstants.shapeSelectedOuterStroke, 75);
			graphics.setForegroundColor(DiagramColorRegistry.getInstance()
					.getColor(outerStrokeBlend));
			Rectangle shrunk = outRect.getCopy().shrink(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics
					.setForegroundColor(DiagramColorRegistry.getInstance()
							.getColor(
									GraphicalConstants.shapeSelectedInnerStroke));
			graphics.drawRoundRectangle(outRect, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics.setForegroundColor(DiagramColorRegistry.getInstance()
					.getColor(outerStrokeBlend));
			Rectangle expanded = outRect.getCopy().expand(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			return;
		}

		if (feedbackState.equalsIgnoreCase("associated_source")) { //$NON-NLS-1$
			// Same three strokes as the selected case, taken from the associated source color; the
			// target case below uses the associated target color.
			RGB outerStrokeBlend = FormColors.blend(new RGB(255, 255, 255),
					getAssociatedSourceColor().getRGB(), 75);
			graphics.setForegroundColor(DiagramColorRegistry.getInstance()
					.getColor(outerStrokeBlend));
			Rectangle shrunk = outRect.getCopy().shrink(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics.setForegroundColor(getAssociatedSourceColor());
			graphics.drawRoundRectangle(outRect, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics.setForegroundColor(DiagramColorRegistry.getInstance()
					.getColor(outerStrokeBlend));
			Rectangle expanded = outRect.getCopy().expand(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			return;
		}

		if (feedbackState.equalsIgnoreCase("associated_target")) { //$NON-NLS-1$
			RGB outerStrokeBlend = FormColors.blend(new RGB(255, 255, 255),
					getAssociatedTargetColor().getRGB(), 75);
			graphics.setForegroundColor(DiagramColorRegistry.getInstance()
					.getColor(outerStrokeBlend));
			Rectangle shrunk = outRect.getCopy().shrink(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(shrunk, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics.setForegroundColor(getAssociatedTargetColor());
			graphics.drawRoundRectangle(outRect, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			graphics.setForegroundColor(DiagramColorRegistry.getInstance()
					.getColor(outerStrokeBlend));
			Rectangle expanded = outRect.getCopy().expand(
					this.mapMode.DPtoLP(1), this.mapMode.DPtoLP(1));
			graphics.drawRoundRectangle(expanded, this.mapMode
					.DPtoLP(this.arcWidth_outer), this.mapMode
					.DPtoLP(this.arcWidth_outer));
			return;
		}
		//reset the color
		graphics.setForegroundColor(oldForegroundColor);
		graphics.setBackgroundColor(oldBackgroundColor);
	}

	/**
	 * Moves the client area right by the X shift and down by the Y shift, then takes the shift
	 * plus the widest border off the width and height. A client area of 0,0,100,80 at a 1:1 map
	 * mode gives 5,9,93,69.
	 */
	private Rectangle getOuterRectangle() {
		Rectangle outerRect = getClientArea().getCopy();
		int horizontalShift = this.mapMode.DPtoLP(this.outerRectangle_shiftX);
		int verticalShift = this.mapMode.DPtoLP(this.outerRectangle_shiftY);
		outerRect = outerRect.translate(horizontalShift, verticalShift);
		outerRect.width -= horizontalShift + this.max_outer_borderline_width;
		outerRect.height -= verticalShift + this.max_outer_borderline_width;
		return outerRect;
	}

	/**
	 * Fill color of the inner panel; the outer fill stays white in paintFigure.
	 */
	public void setFillColor(RGB shapeFillRGB) {
		this.fillColor = DiagramColorRegistry.getInstance().getColor(
				shapeFillRGB);
		this.repaint();
	}

	/**
	 * Blends the outline with 15% white, matching setupDefaultColors.
	 */
	public void setOutLineColor(RGB outerLineRGB) {
		RGB lineColor = FormColors.blend(new RGB(255, 255, 255), outerLineRGB,
				15);
		this.outerBorderLineColor = DiagramColorRegistry.getInstance()
				.getColor(lineColor);
		this.repaint();
	}

	/**
	 * Blends with 50% white, unlike the 20% used for the default inner color.
	 */
	public void setInnerLineColor(RGB innerLineRGB) {
		RGB lineColor = FormColors.blend(new RGB(255, 255, 255), innerLineRGB,
				50);
		this.innerBorderLineColor = DiagramColorRegistry.getInstance()
				.getColor(lineColor);
		this.repaint();
	}

	/**
	 * The previous colors are put back so paintFigure's later strokes still use
	 * outerBorderLineColor as the foreground.
	 */
	private void fillGradient(Rectangle gradientRect, Graphics graphics) {
		Color oldForegroundColor = graphics.getForegroundColor();
		Color oldBackgroundColor = graphics.getBackgroundColor();

		graphics.setForegroundColor(this.foreground_gradient);
		graphics.setBackgroundColor(this.background_gradient);
		graphics.fillGradient(gradientRect, false);
		// reset the color
		graphics.setForegroundColor(oldForegroundColor);
		graphics.setBackgroundColor(oldBackgroundColor);
	}

	/**
	 * @param foregroundColor
	 *            set gradient fill color.
	 */
	public void setGradientForegroundColor(Color foregroundColor) {
		this.foreground_gradient = foregroundColor;
	}

	/**
	 * @param backgroundColor
	 *            set gradient fill color.
	 */
	public void setGradientBackgroundColor(Color backgroundColor) {
		this.background_gradient = backgroundColor;
	}

	/**
	 * A twistie is shown only for a collapsible edit part with two or more semantic children; zero
	 * or one child gives none.
	 */
	public boolean requireCollapseableTwistie() {
		if (editPart instanceof ICollapsableEditPart) {
			//if more than one children
			if (((ICollapsableEditPart) editPart).getSemanticChildrenNumber() > 1) {
				return true;
			}
		}
		return false;
	}

	public void setOutBorderLineStyle(int lineStyle) {
		this.outerBorderLineStyle = lineStyle;
		this.repaint();
	}

	/**
	 * Widths below 1 are ignored and larger ones are clamped to the maximum, so 5 becomes 2. It
	 * does not repaint.
	 */
	public void setOutBorderLineWidth(int lineWidth) {
		if (lineWidth < 1) {
			return;
		}
		this.outerBorderLineWidth = lineWidth > this.max_outer_borderline_width ? this.max_outer_borderline_width
				: lineWidth;
	}

	/**
	 * bigger than the real extend size so as to allow some overlay
	 */
	public Rectangle getHandleBounds() {
		// Expands 1 unit horizontally and max + 1 = 3 units vertically, so 5,9,93,69 becomes
		// 4,6,95,75.
		Rectangle outer = getOuterRectangle().getCopy();
		return outer.expand(this.mapMode.DPtoLP(1), this.mapMode
				.DPtoLP(this.max_outer_borderline_width + 1));
	}

	/**
	 * Uses the area recorded by the most recent paint, so it returns false before any twistie has
	 * been painted.
	 */
	public boolean isInCollapseTwistieArea(Point currentMousePoint) {
		if (getCollapseTwistieArea() == null) {
			return false;
		} else {
			return getCollapseTwistieArea().contains(currentMousePoint);
		}
	}

	protected Rectangle getCollapseTwistieArea() {
		return this.collapseTwistieArea;
	}

	/**
	 * Each state's image is looked up once and then cached in its public field. The collapsed
	 * state loads the "icon_containment_expanded" id, and the expanded state loads
	 * "icon_containment_collapsed".
	 */
	protected Image getTwistieImage(boolean isCollapsed) {
		if (isCollapsed) {
			if (this.collapsedTwistieImage == null) {
				this.collapsedTwistieImage = getImage(
						"icon_containment_expanded", "__SIZE_S"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return collapsedTwistieImage;
		} else {
			if (this.expandTwistieImage == null) {
				this.expandTwistieImage = getImage(
						"icon_containment_collapsed", "__SIZE_S"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return expandTwistieImage;
		}
	}

	protected void paintCollapseImageArea(Rectangle collapseImgRect,
			Graphics graphics) {
		// The whole image is scaled into collapseImgRect.
		Image twistieImg = getTwistieImage(isCollapsed());
		graphics.drawImage(twistieImg,
				new Rectangle(twistieImg.getBounds()), collapseImgRect);
	}

	@Override
	public Rectangle getFeedbackFigureBounds() {
		// The outer rectangle grown by one unit on each side.
		Rectangle feedbackRect = getOuterRectangle().getCopy();
		return feedbackRect.expand(this.mapMode.DPtoLP(1), this.mapMode
				.DPtoLP(1));
	}

	/**
	 * The local flag is set even when no twistie is needed, but the edit part is told only when
	 * needTwistie holds.
	 */
	public void collapse() {
		this.collapsed = true;
		if (needTwistie()) {
			changeCollapseState(this.collapsed);
		}
	}

	public void expand() {
		this.collapsed = false;
		if (needTwistie()) {
			changeCollapseState(this.collapsed);
		}
	}

	/**
	 * Requires editPart to be an ICollapsableEditPart. collapse and expand reach this only after
	 * needTwistie has checked that.
	 */
	protected void changeCollapseState(boolean collapsed) {
		((ICollapsableEditPart) editPart).setCollapsed(collapsed);
		revalidate();
	}

	/**
	 * Sets the collapsed state the edit part reads: the drawer style of its view (made when the
	 * view has none), then redraws the twistie.
	 */
	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		// Updates the notation model directly and does not call the edit part; the view must
		// exist.
		View view = editPart.getNotationView();
		DrawerStyle style = (DrawerStyle) view.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		if (style == null) {
			style = NotationFactory.eINSTANCE.createDrawerStyle();
			view.getStyles().add(style);
		}
		style.setCollapsed(collapsed);
		revalidate();
		repaint();
	}

	public boolean needTwistie() {
		return requireCollapseableTwistie();
	}

	/**
	 * Sends the figure's foreground color to the outer line color, which is blended with 15%
	 * white, rather than to the Figure foreground.
	 */
	public void setForegroundColor(Color color) {
		setOutLineColor(color.getRGB());
	}

	public void setFontColor(Color color) {
		// Colors only the title text.
		this.shapeTitleLabel.setForegroundColor(color);
	}

	@Override
	public WrappingLabel getNameLabel() {
		return this.shapeTitleLabel;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#invalidate()
	 */
	@Override
	public void invalidate() {
		// The panes and the title label are invalidated along with this figure so their cached
		// preferred sizes are recomputed. The null checks cover calls made before the panes are
		// assigned.
		super.invalidate();
		if (titlePane != null) {
			titlePane.invalidate();
			shapeTitleLabel.invalidate();
		}
		if (childrenPane != null) {
			childrenPane.invalidate();
		}
	}

	/**
	 * Looks icons up by id and size through the lazily created retriever.
	 */
	protected Image getImage(String id, String size) {
		return getIconRetriever().getImage(id, size);
	}

	protected IconRetriever getIconRetriever() {
		if (iconRetriever == null) {
			// A GraphicalUtils instance is created on first use and kept.
			iconRetriever = new GraphicalUtils();
		}
		return iconRetriever;
	}
	
	@Override
	protected Rectangle getCollapseIconArea() {
		// The same area that isInCollapseTwistieArea tests, recorded during paint.
		return collapseTwistieArea;
	}
	
	@Override
	public void setFont(Font newFont) {
		// figure's font changed so let's change the title label's font
		super.setFont(newFont);
		// getNameLabel returns shapeTitleLabel, so the title font follows the figure font.
		getNameLabel().setFont(newFont);
	}
}
