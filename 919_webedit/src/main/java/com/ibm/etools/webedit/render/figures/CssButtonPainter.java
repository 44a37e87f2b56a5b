/*
 * Paints a button figure over the container background. It draws the label boxes found among the
 * figure's optional fragments, then an optional scroll bar or drop-down arrow in a strip along the
 * right edge, then an XOR selection fill over the whole bounds. Each colour taken from ColorPool
 * is released after use, and the Graphics state is pushed and popped around colour and XOR
 * changes.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.ColorPool;

import java.util.List;

import org.eclipse.draw2d.ArrowButton;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

class CssButtonPainter extends CssContainerPainter {
	/**
	 * Direction selectors for paintArrowButton; any other value leaves the ArrowButton's default
	 * direction.
	 */
	protected static final int ARROW_UP = 0;
	protected static final int ARROW_DOWN = 1;
	protected static final int ARROW_LEFT = 2;
	protected static final int ARROW_RIGHT = 3;

	/**
	 * Nothing is painted for a non-opaque figure or a container that is not an ICssFigure.
	 */
	protected void paintFigure(Graphics graphics, IContainerFigure container) {
		ICssFigure flow = null;
		try {
			flow = (ICssFigure)container;
		} catch(ClassCastException e) {
		}
		if(graphics == null || flow == null) return;

		if(!flow.isOpaque()) return;

		super.paintFigure(graphics, flow);

		boolean disabledUI = false;
		
		Style style = flow.getStyle();
		// Baseline and letter spacing feed paintDecoration; these initial values are used when the
		// figure has no style.
		int baseLine = 12345678;
		int logicalSapcing = 0;
		if (style != null) {
			baseLine = style.getType(150);
			logicalSapcing = calculateLetterSpacing(flow, style);
		}
		disabledUI = flow.isDisabled();
			
		List textBoxes = flow.getOptionalFragments();
		if(textBoxes == null) {
		} else {
			// State is pushed so the disabled foreground colour does not leak into the resizer and
			// selection painting that follows.
			graphics.pushState();

			Color disabledColor = null;
			if(disabledUI) {
				disabledColor = ColorPool.getInstance().getDefaultColor(14);
				if(disabledColor != null) {
					graphics.setForegroundColor(disabledColor);
				}
			}

			int size = textBoxes.size();
			for(int cnt = 0; cnt < size; cnt++) {
				BlockInfo block = null;
				try {
					block = (BlockInfo)textBoxes.get(cnt);
				} catch(ClassCastException e) {
				}
				if(block == null) continue;
				// Only entries of box type 4 are drawn as text, cast to TextBox; every other
				// entry, including non-BlockInfo objects, is skipped.
				if(block.getBoxType() != 4) {
					continue;
				}

				TextBox textBox = (TextBox)block;
				String text = textBox.getText();

				graphics.drawString(text, textBox.x, textBox.y);
				paintDecoration(graphics, text, textBox.x, textBox.y, baseLine, logicalSapcing);
			}

			graphics.popState();
			// Released after popState, once the graphics no longer uses it.
			ColorPool.getInstance().releaseColor(disabledColor);
		}

		boolean horizontal = flow.getHorizontalResizer();
		boolean vertical = flow.getVerticalResizer();
		boolean drop = flow.getDropDownButton();
		if(horizontal || vertical || drop) {
			// All three decorations share one strip, so they paint over each other when more than
			// one is enabled.
			Rectangle resizer = getRectForResizer(flow);
			if(resizer == null) {
			} else {
				if(horizontal) {
					paintHorizontalResizer(graphics, resizer, disabledUI);
				}
				if(vertical) {
					paintVerticalResizer(graphics, resizer, disabledUI);
				}
				if(drop) {
					paintArrowButton(graphics, resizer, disabledUI, ARROW_DOWN);
				}
			}
		}

		if(flow.isSelected()) {
			Rectangle bounds = flow.getBounds();
			if(bounds == null) {
			} else {
				graphics.pushState();
				
				Color selectedColor = ColorPool.getInstance().getDefaultColor(1);
				if(selectedColor != null) {
					graphics.setBackgroundColor(selectedColor);
				}
				
				// XOR fill combines the selection colour with the pixels already painted instead
				// of covering them.
				graphics.setXORMode(true);
				graphics.fillRectangle(bounds);
				
				graphics.popState();
				ColorPool.getInstance().releaseColor(selectedColor);
			}
		}
		
	}
	
	/**
	 * Strip for the resizer or arrow, as wide as the vertical scroll bar (negative counts as 0).
	 * It sits inside the right border extent and between the top and bottom extents, each extent
	 * being spacing minus margin minus padding. Example: x 0, width 100, right extent 2 and scroll
	 * bar 16 give x 82, width 16.
	 */
	protected Rectangle getRectForResizer(ICssFigure button) {
		if(button == null) return null;

		Rectangle bounds = button.getBounds().getCopy();
		if(bounds == null) {
			return null;
		}
		
		int scrollBar = Math.max(0, button.getVScrollBarWidth());
		
		int extendWidth = button.getRightSpacing() - button.getRightMargin() - button.getRightPadding();
		int extendTop = button.getTopSpacing() - button.getTopMargin() - button.getTopPadding();
		int extendBottom = button.getBottomSpacing() - button.getBottomMargin() - button.getBottomPadding();
		
		
		bounds.x += bounds.width - extendWidth - scrollBar;
		bounds.y += extendTop;
		bounds.width = scrollBar;
		bounds.height -= extendTop + extendBottom;
		
		return bounds;
	}

	protected final void paintHorizontalResizer(Graphics graphics, Rectangle resizer, boolean disabled) {
	}

	protected final void paintVerticalResizer(Graphics graphics, Rectangle resizer, boolean disabled) {
		// Uses a throwaway ScrollBarPainter fitted to the strip; validate runs before paint so its
		// parts are laid out for the new bounds.
		if(graphics == null || resizer == null) return;
							
		ScrollBarPainter slider = new ScrollBarPainter();

		Color backgroundColor = ColorPool.getInstance().getDefaultColor(8);
		if(backgroundColor != null) {
			slider.setBackgroundColor(backgroundColor);
		}

		slider.setEnabled(!disabled);

		slider.setHorizontal(false);
		slider.setOpaque(true);
		slider.setBounds(resizer);
		slider.validate();
		slider.paint(graphics);
		
		ColorPool.getInstance().releaseColor(backgroundColor);
	}

	/**
	 * Paints a throwaway draw2d ArrowButton in the strip the same way, with its direction taken
	 * from the ARROW_ selector.
	 */
	protected final void paintArrowButton(Graphics graphics, Rectangle resizer, boolean disabled, int style) {
		if(graphics == null || resizer == null) return;
							
		ArrowButton button = new ArrowButton();

		Color backgroundColor = ColorPool.getInstance().getDefaultColor(8);
		if(backgroundColor != null) {
			button.setBackgroundColor(backgroundColor);
		}

		switch(style) {
			case ARROW_UP 	: {
				button.setDirection(PositionConstants.NORTH);
				break;
			}
			case ARROW_DOWN	: {
				button.setDirection(PositionConstants.SOUTH);
				break;
			}
			case ARROW_LEFT	: {
				button.setDirection(PositionConstants.WEST);
				break;
			}
			case ARROW_RIGHT: {
				button.setDirection(PositionConstants.EAST);
				break;
			}
			default: {}
		}

		button.setEnabled(!disabled);
		button.setOpaque(true);
		button.setBounds(resizer);
		button.validate();
		button.paint(graphics);
		
		ColorPool.getInstance().releaseColor(backgroundColor);
	}
}
