package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/**
 * <p>
 * Inline layout that places one icon from the style sheet before and one
 * after the content.
 * </p>
 * 
 */
class DoubleIconInlineLayout extends CssInlineFlowLayout {

	/**
	 * Gets an icon from the style sheet.
	 * 
	 * @param styleId style type of the icon
	 * @return the icon, or null
	 */
	private Image getIcon(int styleId) {
		Image image = null;
		if (flowFigure != null) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				image = style.getImage(styleId);
			}
		}
		return image;
	}

	/**
	 * Places an icon on the current line.
	 * 
	 * @param image the icon to place
	 */
	private void addIcon(Image image) {
		if (context != null) {
			int width = (image != null) ? image.getBounds().width : 0;
			int height = (image != null) ? image.getBounds().height : 0;
			LineBox line = getCurrentLine();
			// A line too narrow for the icon is ended first, so the icon starts on a fresh line.
			if (line != null && line.getRemainingWidth() < width) {
				endLine();
				line = getCurrentLine();
			}
			IconBox icon = new IconBox();
			icon.setOwner(flowFigure);
			icon.x = getCurrentX();
			// line may still be null here if getCurrentLine returned null.
			icon.y = line.getInnerTop();
			icon.setSize(width, height);
			ICssFloatContext floatContext = context.getFloatContext();
			if (floatContext != null) {
				// Moves the icon right of any left float at its top.
				icon.x = Math.max(icon.x, floatContext.getLeft(icon.y));
			}
			addToCurrentLine(icon);
			ICssFigure cf = null;
			try {
				cf = (ICssFigure)flowFigure;
			} catch (ClassCastException cce) {
			}
			if (cf != null) {
				// The painter looks the icons up in the optional fragments, so this order decides
				// which icon is leading and which trailing.
				List optionalFragments = cf.getOptionalFragments();
				if (optionalFragments != null) {
					optionalFragments.add(icon);
				}
			}
		}
	}

	/*
	 * Clears the fragments and places the leading icon.
	 */
	public void preLayout() {
		// Fragments from the last layout are cleared before the leading icon is added, so icons do
		// not pile up.
		super.preLayout();
		if (flowFigure != null) {
			List fragments = flowFigure.getFragments();
			if (fragments != null) {
				fragments.clear();
			}
		}
		ICssFigure cf = null;
		try {
			cf = (ICssFigure)flowFigure;
		} catch (ClassCastException cce) {
		}
		if (cf != null) {
			List optionalFragments = cf.getOptionalFragments();
			if (optionalFragments != null) {
				optionalFragments.clear();
			}
		}
		Image image = getIcon(250);
		addIcon(image);
	}

	/*
	 * Places the trailing icon and drops an empty current line.
	 */
	protected void flush() {
		Image image = getIcon(251);
		addIcon(image);
		// Drops the current line only when nothing occupies it.
		if (currentLine != null && !currentLine.isOccupied()) {
			currentLine = null;
		}
		super.flush();
	}

	protected boolean ignoreHorizontalSpacing() {
		return true;
	}
}
