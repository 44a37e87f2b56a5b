/*
 * Paints the control built by the matching layout. Each fragment that meets the clip is filled:
 * button boxes with a default pool colour, other blocks with the figure's background colour and
 * image when set. The optional TextBox fragments are then drawn as strings with text decoration,
 * in a separate pool colour when the figure is disabled. A selected figure is finally XOR-filled
 * over its bounds. Colours taken from ColorPool are released after use.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.ColorPool;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

class CssTextfieldButtonPainter extends CssAbstractPainter {

    /**
     * Paints nothing when graphics is null, the figure is not an ICssFigure, it is not opaque, or
     * it has no fragment list.
     */
    protected void paintFigure(Graphics graphics, IContainerFigure flowFigure) {
        ICssFigure cssFlowFigure = null;
        try {
            cssFlowFigure = (ICssFigure) flowFigure;
        } catch (ClassCastException ce) {}
        if (graphics == null || cssFlowFigure == null) return;
        
        if (!flowFigure.isOpaque()) return;
        
        List fragments = ((IFlowFigure) cssFlowFigure).getFragments();
        if (fragments == null) return;
        
        Style style = ((IFlowFigure) cssFlowFigure).getStyle();
        Viewport viewport = null;
        if (style != null) {
            // A viewport is looked up only when the style has image 12, because it is used only
            // for painting that background image.
            Object image = style.getImage(12);
            if (image != null) {
                try {
                    viewport = (Viewport) ((IFlowFigure) cssFlowFigure).getViewport();
                } catch (ClassCastException ce) {
                    viewport = null;
                }
            }
        }    
        
        int size = fragments.size();
        // Non-button fragments are filled only when the figure has its own background colour;
        // otherwise only the image, if any, is painted.
        boolean settedColor = ((IFlowFigure) cssFlowFigure).isBackgroundColor();
        
        Rectangle clipRect = new Rectangle();
        for (int i = 0; i < size; i++) {
            BlockInfo fragment = null;
            
            try {
                fragment = (BlockInfo) fragments.get(i);
            } catch (ClassCastException ce) {}
            
            if (fragment != null) {
                // The clip is read again for each fragment, and fragments outside it are skipped.
                graphics.getClip(clipRect);
                if (clipRect.intersects(fragment)) {
                    if (fragment instanceof OffsetBox) {
                        // The previous background colour is saved and restored by hand here
                        // instead of pushing the graphics state.
                        Color oldBgColor = graphics.getBackgroundColor();
                        Color adjustColor = ColorPool.getInstance().getDefaultColor(12);                        
                        if (adjustColor != null) graphics.setBackgroundColor(adjustColor);
                        graphics.fillRectangle((Rectangle) fragment);
                        if (oldBgColor != null) graphics.setBackgroundColor(oldBgColor);
                        
                        ColorPool.getInstance().releaseColor(adjustColor);
                    }
                    else {
                        if (settedColor) {
                            graphics.fillRectangle((Rectangle) fragment);
                        }
                        if (style != null && viewport != null) {
                            paintBgImage(graphics, viewport, style, ((IFigure) cssFlowFigure).getBounds(), null, (Rectangle) fragment);
                        }                    
                    }
                }
            }
        }
       
        // Without a style, decoration type stays 12345678 and letter spacing stays 0.
        int decoType = 12345678;
        int letterSpacing = 0;  // Default
        if (style != null) {
            decoType = style.getType(150);
            letterSpacing = calculateLetterSpacing(cssFlowFigure, style);
        }        
        List optionalFragments = cssFlowFigure.getOptionalFragments();
        if (optionalFragments != null) {
            // State is pushed so the disabled foreground colour does not carry over to the
            // selection painting or later figures.
            graphics.pushState();
            
            boolean isDisabled = cssFlowFigure.isDisabled();
            Color textDisabledColor = null;
            if (isDisabled) {
                textDisabledColor = ColorPool.getInstance().getDefaultColor(14);
                if (textDisabledColor != null) {
                    graphics.setForegroundColor(textDisabledColor);
                }
            }
            
            int optionalSize = optionalFragments.size();
            for (int i = 0; i < optionalSize; i++) {
                TextBox textBox = null;
                
                try {
                    textBox = (TextBox) optionalFragments.get(i);
                } catch (ClassCastException ce) {}
                if (textBox != null) {
                    String text = textBox.getText();
                    // Drawn at the position the layout centred inside the button.
                    graphics.drawString(text, textBox.x, textBox.y);
                    paintDecoration(graphics, text, textBox.x, textBox.y, decoType, letterSpacing);
                }
            }
            
            graphics.popState();
            // Released only after popState, once graphics no longer holds the colour.
            ColorPool.getInstance().releaseColor(textDisabledColor);            
        }        
           
        // show a selection rectangle, if this element is a selected element.
        if (cssFlowFigure.isSelected()) {
            Rectangle bounds = flowFigure.getBounds();
            
            if (bounds != null) {
                graphics.pushState();
                Color selectionColor = ColorPool.getInstance().getDefaultColor(1);
                if (selectionColor != null) {
                    graphics.setBackgroundColor(selectionColor);
                }
                // XOR mode inverts the pixels under the bounds instead of covering them, and
                // popState then turns it off again.
                graphics.setXORMode(true);
                graphics.fillRectangle(bounds);
                
                graphics.popState();
                ColorPool.getInstance().releaseColor(selectionColor);
            }
        }   
    }
}
