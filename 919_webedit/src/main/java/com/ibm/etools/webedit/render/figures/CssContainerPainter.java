/*
 * Paints what a container figure shows beneath its content: background colour on each fragment
 * meeting the clip, background images, an image for display type 2 and an XOR selection fill for
 * display type 4. Nothing is painted for non-opaque figures, figures directly inside an
 * IPageFlowFigure, or figures whose parent's style is an inactive IActivatableStyle.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.ColorPool;
import com.ibm.etools.webedit.render.style.IActivatableStyle;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

class CssContainerPainter extends CssAbstractPainter {
	
	
	protected void paintFigure(Graphics graphics, IContainerFigure container) {	
		ICssFigure flow = null;
		try {
			flow = (ICssFigure)container;
		} catch (ClassCastException e) {
		}
		
		if (graphics == null || flow == null)
			return;

		if (!flow.isOpaque())
			return;

		boolean paint = !(flow.getParent() instanceof IPageFlowFigure);
		// Holds the parent's style only for the activity check; it is replaced by the figure's own
		// style further down.
		Style style = flow.getParent() instanceof ICssFigure ? ((ICssFigure)flow.getParent()).getStyle() : null;
		
		if (style instanceof IActivatableStyle)
			paint = paint && ((IActivatableStyle)style).isActive();
	
		if (paint) {
		
			if (flow.isBackgroundColor()) {
				List fragments=flow.getFragments();
				if (fragments!=null) {
					Rectangle clip = new Rectangle();
					graphics.getClip(clip);
					int size = fragments.size();
					for (int i=0; i<size; i++) {
						BlockInfo fragment = null;
						try {
							 fragment = (BlockInfo) fragments.get(i);
						} catch (ClassCastException e) {
						}
						// Only fragments meeting the current clip are filled, using the graphics'
						// current background colour.
						if (fragment!=null && clip.intersects(fragment)) {
							graphics.fillRectangle(fragment);
						}
						
					}
				}
			}
			
			paintFragmentsBgImage(graphics, flow);
				
			style = flow.getStyle();
			// Draws style image 0 at the first optional fragment that is an OffsetBox; the loop
			// stops there even when the style has no image.
			if (style!=null && style.getDisplayType()==2) {
				List optionalFragments = flow.getOptionalFragments();
				if (optionalFragments!=null) {
					int size = optionalFragments.size();
					for (int i=0; i<size; i++) {
						OffsetBox fragment=null;
						 try {
							 fragment = (OffsetBox) optionalFragments.get(i);
						 } catch (ClassCastException e) {					 	
						 }
						 if (fragment!=null) {
						 	Image image = style.getImage(0);
							if (image != null)
							 	graphics.drawImage(image, fragment.x, fragment.y);
							break;
						 }
					}
				}
			}
			
			
			// Selected figures of display type 4 are highlighted by an XOR fill of their bounds
			// with the selection colour.
			if (flow.isSelected() && (style!=null) && style.getDisplayType()==4) {
				graphics.pushState();
				Color selectedColor = ColorPool.getInstance().getDefaultColor(1);
				if (selectedColor != null)
					graphics.setBackgroundColor(selectedColor);
				graphics.setXORMode(true);
				graphics.fillRectangle(flow.getBounds());
				graphics.popState();
				ColorPool.getInstance().releaseColor(selectedColor);
			}
		}

	}	
	

}
