package com.ibm.etools.mft.service.ui.figures;

import com.ibm.etools.mft.service.ui.IServiceUIConstants;
import com.ibm.wbit.visual.utils.UtilsPlugin;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class LabelFigure extends Label {

	protected static Color textColorDefault = IServiceUIConstants.TEXT_COLOR;
	protected static Color textDisabledColorDefault = IServiceUIConstants.TEXT_COLOR_DISABLED;
	
	/**
     * Sublassed default border for label
	 */
	public class LabelBorder extends LineBorder {

		public Insets getInsets(IFigure figure) {
			// With no border and no margin the label gets zero insets; otherwise the margin and
			// border width add, e.g. margin 3 plus border 1 gives 4 on every side.
			if (borderWidth == 0 && marginWidth == 0) {
				return new Insets(borderWidth);
			} 
			return new Insets(marginWidth + borderWidth);
		}

		public void paint(IFigure figure, Graphics graphics, Insets insets) {
			// A zero width draws nothing, which is the default set by the constructor.
			if (borderWidth == 0) {
				return;
			}
			tempRect.setBounds(getPaintRectangle(figure, insets));
			// An odd line width is centred on the pixel grid, so the rectangle loses a pixel to
			// keep the right and bottom edges inside the bounds; e.g. width 1 on a 100x20 box
			// draws at 99x19.
			if (borderWidth % 2 == 1) {
				tempRect.width--;
				tempRect.height--;
			}
			// Pulls the rectangle in by half the line width so a thick line stays within the
			// figure; width 2 shrinks it by 1 on each side.
			tempRect.shrink(borderWidth / 2, borderWidth / 2);
			graphics.setLineStyle(borderStyle);
			graphics.setLineWidth(borderWidth);
			if (borderColor != null) {
				graphics.setForegroundColor(borderColor);
			}
			paintBorder(graphics, tempRect);
		}

		public void paintBorder(Graphics graphics, Rectangle rectangle) {
			// Draws the rectangle prepared in paint, not the argument, so subclasses must keep
			// paint filling tempRect first.
			graphics.drawRectangle(tempRect);
		}
	}

	/**
	 * This is the widget that is actually responsible for displaying the tooltip
	 */
	protected Label tooltipFigure;
	/**
	 * This is the string that contains the text of the current tooltip to be displayed
	 */
	protected String tooltipText;
	/**
	 * Flag for whether the label is enabled or not
	 */
	protected boolean isEnabled = true;
	/**
	 * The color of the borders surrounding this figure
	 */
	protected Color borderColor;

	/**
	 * The width of the border surrounding this figure
	 */
	protected int borderWidth;

	/**
	 * The line style of the borders surrounding this figure (straight lines, dashed lines, etc.)
	 */
	protected int borderStyle;

	/**
	 * The width of the margin between the figure and its border
	 */
	protected int marginWidth;
	
	/**
	 * The start point for the gradient
	 */
	protected Color gradientFromColor;

	/**
	 * The end point for the gradient
	 */
	protected Color gradientToColor;
	
	/**
	 * The color in which to draw the text of this label
	 */
	protected Color textColor = textColorDefault;
	
	/**
	 * The color in which to draw the disabled text of this label
	 */
	protected Color textDisabledColor = textDisabledColorDefault;
	
	/**
	 * Whether or not the gradient should be rendered horizontally. If not,
	 * the gradient will be rendered vertically. Defaults to false - vertical
	 */
	protected boolean isHorizontalGradient;
	
	/**
	 * Shared mouse behaviour of all label figures: attaches the tooltip on enter
	 * when there is tooltip text, shows it only while hovering the icon, and
	 * resets the cursor and removes the tooltip on exit.
	 */
	private MouseMotionListener mouseMotionListener = new MouseMotionListener() {
		public void mouseDragged(MouseEvent me) {}

		public void mouseEntered(MouseEvent me) {
			// Text of only whitespace counts as empty, so no tooltip is attached.
			if (tooltipText != null && tooltipText.trim().length() != 0){
				// there is text in the text box, display the tooltip
				setToolTip(tooltipFigure);
			} else {
				// not text in the tooltip, do not attach the tooltip
				setToolTip(null);
			}
		}

		public void mouseExited(MouseEvent me) {
			// Restores the cursor given by index 0 in case a subclass changed it while the mouse
			// was over the label.
			setCursor(UtilsPlugin.getPlugin().getCursor(0));
			setToolTip(null);
		}

		public void mouseHover(MouseEvent me) {
			// The tooltip text is only filled in while the mouse is over the icon; hovering over
			// the text drops the tooltip.
			if (getIconBounds().contains(me.getLocation())) {
				tooltipFigure.setText(tooltipText);
			} else {
				setToolTip(null); // cancel the tooltip
			}
			// Called on every hover, whether or not the tooltip was shown.
			handleMouseHoverEvent(me);
		}

		public void mouseMoved(MouseEvent me) {
			
		}	
	};
	
	/**
	 * Instantiates an empty, opaque label
	 */
	public LabelFigure() {
		this("", null);
	}

	/**
	 * Instantiates a label with the specified icon and no text
	 */
	public LabelFigure(Image image) {
		this("", image);
	}

	/**
	 * Instantiates a label with the specified text and no icon
	 */
	public LabelFigure(String textIN) {
		this(textIN, null);
	}

	/**
	 * Instantiates a new opaque label with the specified text and icon
	 * @param labelText the text in the label
	 * @param labelIcon the icon in the label
	 */
	public LabelFigure(String labelText, Image labelIcon) {
		super();
		this.setOpaque(true);	
		this.setTextAlignment(1);
		this.setLabelAlignment(1);
		this.setText(labelText);
		this.setIcon(labelIcon);
		this.setBorder(new LabelBorder());
		// These defaults give a border that paints nothing and adds no insets until a subclass
		// sets the fields.
		this.borderColor = null;
		this.borderWidth = 0;
		this.borderStyle = Graphics.LINE_SOLID;		
		this.marginWidth = 0;
		this.gradientFromColor = ColorConstants.white;
		this.gradientToColor = ColorConstants.white;
		this.textColor = textColorDefault;
		
		// tooltipText is still null here; subclasses set it later, and the hover handler copies it
		// into this label.
		tooltipFigure = new Label(tooltipText);
		setToolTip(tooltipFigure);
		
		addMouseMotionListener(mouseMotionListener);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigure(Graphics graphics){
		Color	bgOld = graphics.getBackgroundColor();
		Color   fgOld = graphics.getForegroundColor();

		Rectangle r = getBounds();

		if (isOpaque()) {
			// Compares by reference; two equal colours held in separate objects still take the
			// gradient path.
			if (gradientFromColor == gradientToColor) {
				graphics.setBackgroundColor(gradientFromColor);			
				graphics.fillRectangle(r);
			} 
			else {
				graphics.setForegroundColor(gradientFromColor);
				graphics.setBackgroundColor(gradientToColor);
				// fillGradient takes true for a vertical gradient, hence the negation.
				graphics.fillGradient(r, !isHorizontalGradient);					
			}
		}

	 	// Text is drawn whether or not the label is opaque.
	 	drawText(graphics);
		
		// The graphics colours are restored so later figures painted with the same context are
		// unaffected.
		graphics.setBackgroundColor( bgOld );
		graphics.setForegroundColor( fgOld );
	}
	
	/*
	 * Draw the icon and text of the label
	 * 
	 * @param graphics The graphics to draw with
	 */
	protected void drawText(Graphics graphics) {
		// Icon and text locations are relative to the figure, so the origin moves to the bounds
		// and is moved back afterwards.
		graphics.translate( bounds.x, bounds.y);
		graphics.setForegroundColor(textColor);
		if(getIcon() != null) {
			graphics.drawImage(getIcon(), getIconLocation());
		}
		// The icon is drawn in the normal text colour; only the text switches to the disabled
		// colour.
		if (!isEnabled) {
			graphics.setForegroundColor(textDisabledColor);
		}
		graphics.drawText(getSubStringText(), getTextLocation());
				
		graphics.translate(-bounds.x, -bounds.y);
	}
	
	/**
	 * This method is called when the mouse hovers over this label figure. This gives subclasses
	 * a chance to do anything they want when the cursor is hovered over this item
	 * 
	 * Defaults to doing nothing
	 * 
	 * @param me The MouseEvent resulting from the cursor hovering
	 */
	protected void handleMouseHoverEvent(MouseEvent me) {

	}

	
}
