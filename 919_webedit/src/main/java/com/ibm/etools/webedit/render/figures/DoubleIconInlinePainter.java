/*
 * Paints the two icon boxes that the double-icon inline layout stores in a figure's optional
 * fragments, drawing style image 250 on the first box of type 6 and 251 on the second. Figures
 * that are not opaque or have no style are skipped. A selected figure gets an XOR fill over each
 * icon box. Graphics state is saved and restored around the whole paint.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.ColorPool;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * <p>
 * Paints the two icons of an inline figure.
 * </p>
 * 
 */
class DoubleIconInlinePainter extends CssAbstractPainter {

	/**
	 * Whether the clip is replaced by the whole bounds of the figure.
	 * 
	 * @param cf
	 *            the figure to paint
	 */
	protected boolean overrideClip(ICssFigure cf) {
		return false;
	}

	protected void paintFigure(Graphics context, IContainerFigure figure) {
		ICssFigure cf = null;
		try {
			cf = (ICssFigure)figure;
		} catch (ClassCastException cce) {
		}
		if (context == null || cf == null) {
			return;
		}
		if (!((IFigure)cf).isOpaque()) {
			return;
		}
		Style style = ((IFlowFigure)cf).getStyle();
		if (style == null) {
			return;
		}

		context.pushState();

		if (overrideClip(cf)) {
			context.setClip(cf.getWholeBounds());
		}

		Rectangle exposedArea = new Rectangle();
		context.getClip(exposedArea);
		// Paired by index with specOrd: true returns the first type-6 box, false the second.
		int[] styles = { 250, 251 };
		boolean[] specOrd = { true, false };

		for (int i = 0; i < styles.length; i++) {
			BlockInfo icon = getIconBox(cf, specOrd[i]);
			if (icon != null) {
				// Images are drawn only where the box meets the clip, but the selection fill is
				// drawn for every found box.
				if (exposedArea.intersects(icon)) {
					Image image = style.getImage(styles[i]);
					if (image != null) {
						context.drawImage(image, icon.x, icon.y);
					}
				}

				// highlight a selected icon in XOR mode
				if( cf.isSelected() ){
					// The nested state keeps XOR mode and the background color from leaking into
					// the next icon.
					context.pushState();
					Color background = ColorPool.getInstance().getDefaultColor(1);
					if( background != null ){
						context.setBackgroundColor(background);
					}
					context.setXORMode(true);
					context.fillRectangle(new Rectangle(icon.x,icon.y,icon.width,icon.height));
					context.popState();
					
					ColorPool.getInstance().releaseColor(background);
				}
			}

		}
		context.popState();
	}

	protected BlockInfo getIconBox(ICssFigure cf, boolean firstSpec) {
		if (cf != null) {
			List optFragments = cf.getOptionalFragments();
			if (optFragments != null) {
				int size = optFragments.size();
				try {
					for (int i = 0; i < size; i++) {
						BlockInfo box = (BlockInfo)optFragments.get(i);
						// With firstSpec false, the first match only sets the flag and the second
						// match is returned; a non-BlockInfo entry ends the search with null.
						if (box.getBoxType() == 6) {
							if (firstSpec) {
								return box;
							}
							firstSpec = true;
						}
					}
				} catch (ClassCastException cce) {
				}
			}
		}
		return null;
	}
}
