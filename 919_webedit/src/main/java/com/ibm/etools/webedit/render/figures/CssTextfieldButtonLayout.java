/*
 * Lays out a control made of a bordered rectangle followed by a button box that holds a centred
 * caption, all inside one margin box on the current line. The caption is measured with the
 * figure's font, and the rectangle is sized from the CSS width and height or, when those are auto,
 * from UI-type lengths. Border widths come from the figure's spacing minus padding and margin. The
 * line wraps first if the control does not fit, unless the white-space mode is 2. The layout then
 * rebuilds the figure's fragment list (rectangle, button) and optional fragment list (caption),
 * which the painter draws.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

class CssTextfieldButtonLayout extends CssObjectLayout {

    /**
     * Places nothing when there is no context, the flow figure is not a CssFigure, or it has no
     * style.
     */
    protected void layout() {
        if (context == null) return;
        CssFigure cssFlowFigure = null;
        try {
            cssFlowFigure = (CssFigure) flowFigure;
        } catch (ClassCastException ce) {}
        if (cssFlowFigure == null) return;
        
        Style style = cssFlowFigure.getStyle();
        if (style == null) return;
        
        setupSpacing();
        setupClearMode();
        
        int T_FIX_P = cssFlowFigure.getTopPadding();
        int L_FIX_P = cssFlowFigure.getLeftPadding();
        int R_FIX_P = cssFlowFigure.getRightPadding();
        int B_FIX_P = cssFlowFigure.getBottomPadding();        
        
        int T_FIX_M = cssFlowFigure.getTopMargin() ;
        int L_FIX_M = cssFlowFigure.getLeftMargin() ;
        int R_FIX_M = cssFlowFigure.getRightMargin() ;
        int B_FIX_M = cssFlowFigure.getBottomMargin() ;
        
        // Each border is the side's total spacing minus its padding and margin; e.g. left spacing
        // 7, padding 2, margin 3 gives a left border of 2.
        int T_FIX_B = cssFlowFigure.getTopSpacing() - (T_FIX_P + T_FIX_M);
        int L_FIX_B = cssFlowFigure.getLeftSpacing() - (L_FIX_P + L_FIX_M);
        int R_FIX_B = cssFlowFigure.getRightSpacing() - (R_FIX_P + R_FIX_M);
        int B_FIX_B = cssFlowFigure.getBottomSpacing() - (B_FIX_P + B_FIX_M);
                
        int textWidth = 0;
        int textHeight = 0;
        // When the text, font or font metrics are missing, caption width and height stay 0.
        String text = style.getText(110);
        if (text != null) {
            Font font = flowFigure.getFont();
            if (font != null) {
                FontMetrics fontMetrics = FigureUtilities.getFontMetrics(font);
                if (fontMetrics != null) {
                    textWidth = FlowUtilities.getStringWidth(text, font);
                    textHeight = fontMetrics.getHeight() + fontMetrics.getLeading();
                }
            }
        }
        
        // The button is a third wider than the caption and at least 8 pixels wide: a 30-pixel
        // caption gives 40, an empty one gives 8.
        int buttonWidth = Math.max(textWidth * 4 / 3 , 8);
        
        int rectWidth = 0;
        int rectHeight = 0;
        
        int width = getPixelWidth(style, cssFlowFigure);
        // With auto width, the rectangle width comes from the UI-type length for 121, resolved
        // against the CSS font; if that type is 12345678 or there is no CSS font, it stays 0.
        if (width < 0) { // AUTO
            int lType = style.getUIType(121);
            if(lType!=12345678) {

                CSSFont cssfont = cssFlowFigure.getCSSFont();
                if(cssfont!=null) {
                    Length length = new Length(lType, 12);;
                    if(length != null) {
                        int pixel = LengthUtil.getLengthByPixel(121, 0, -1, length, cssfont);
                        rectWidth = Math.max(0, pixel);
                        // Capped so that adding the button, padding and doubled borders later
                        // cannot pass Integer.MAX_VALUE, then horizontal padding is added.
                        rectWidth = Math.min(rectWidth, Integer.MAX_VALUE-buttonWidth-(L_FIX_P + R_FIX_P) - (L_FIX_B + R_FIX_B) * 2) + (L_FIX_P + R_FIX_P);
                    }
                }
            }
        }
        else {
            // An explicit width covers the whole control, so the button and doubled side borders
            // are subtracted; e.g. width 100, button 40, borders 2 and 2 leaves 52, and anything
            // narrower clamps to 0.
            rectWidth = Math.max(0, width - buttonWidth- (L_FIX_B + R_FIX_B) * 2);
        }        
        
        int height = getPixelHeight(style, cssFlowFigure);
        if (height < 0) { // AUTO
            // Auto height starts as caption height plus vertical padding; a resolved UI-type
            // length for 120 replaces it, capped against the borders, with padding added back.
            rectHeight = textHeight + T_FIX_P + B_FIX_P;
            
            int lType = style.getUIType(120);
            if(lType!=12345678) {

                CSSFont cssfont = cssFlowFigure.getCSSFont();
                if(cssfont!=null) {
                    Length length = new Length(lType, 2);;
                    if(length != null) {
                        int pixel = LengthUtil.getLengthByPixel(120, 0, -1, length, cssfont);
                        rectHeight = Math.max(0, pixel);
                        rectHeight = Math.min(rectHeight, Integer.MAX_VALUE-(T_FIX_B+B_FIX_B)) + (T_FIX_P + B_FIX_P);
                    }
                }   
            }
        }
        else {
            // An explicit height includes the top and bottom borders, so they are removed,
            // clamping at 0.
            rectHeight = Math.max(0, height - (T_FIX_B + B_FIX_B));
        }        
        
        // Side borders count twice, once around the rectangle and once around the button; the
        // inner height is the taller of rectangle and caption, capped so adding the borders stays
        // within int.
        int w = (rectWidth + buttonWidth) + (L_FIX_B + R_FIX_B) * 2;
        int innerHeight = Math.min(Math.max(rectHeight, textHeight), Integer.MAX_VALUE-(T_FIX_B+B_FIX_B));
        int h = innerHeight + T_FIX_B + B_FIX_B;
        
        LineBox lineBox = context.getCurrentLine();
        // With no current line the remaining width is 0, which forces a line break below unless
        // the white-space mode is 2.
        int remainingWidth = (lineBox == null)? 0 : lineBox.getRemainingWidth();
        
        int y = context.getNextY(true);
        ICssFloatContext floatContext = context.getFloatContext();
        if (floatContext != null) {
            // Floats at the next y narrow the room to the gap between the later of the current x
            // and the left float edge, and the right float edge.
            int left = Math.max(context.getCurrentX(), floatContext.getLeft(y));
            int right = floatContext.getRight(y);
            remainingWidth = Math.min(remainingWidth, right - left);
        }
        
        if (remainingWidth < w && context.getWhiteSpaceMode() != 2) {
            context.endLine();
            lineBox = context.getCurrentLine();
        }
        
        int marginTop = cssFlowFigure.getTopMargin();
        int marginBottom = cssFlowFigure.getBottomMargin();
        int marginLeft = cssFlowFigure.getLeftMargin();
        int marginRight = cssFlowFigure.getRightMargin();        
        
        int x = context.getCurrentX();
        // The current line, possibly a new one after endLine, must be a CompositeBox; its inner
        // top is the vertical origin of the margin box.
        int baseLine = ((CompositeBox) lineBox).getInnerTop();
        
        // put Box
        if (marginBox == null) {
            marginBox = new OffsetBox();
        }
        // The margin box is kept between layouts, so it is cleared and reset before the new
        // fragments are added.
        marginBox.clear();
        marginBox.x = x;
        marginBox.y = baseLine;
        marginBox.width = 0;
        marginBox.height = 0;
        marginBox.setOwner(flowFigure);
        int bx = x + marginLeft;
        int by = baseLine + marginTop;
        int dw = 0, dh = 0;
        // shrink the boxes so that their far edges do not overflow int
        if(bx > Integer.MAX_VALUE-w) {
            dw = w - (Integer.MAX_VALUE - bx);
            rectWidth = rectWidth - dw;
            w = w - dw;
        }
        if(by > Integer.MAX_VALUE-h) {
            dh = h - (Integer.MAX_VALUE - by);
            innerHeight = innerHeight - dh;
            h = h - dh;
            // Keeps the caption within the shrunken inner height so its centring offset below
            // stays non-negative.
            textHeight = Math.min(innerHeight, textHeight);
        }
        // Both lists are cleared so each pass replaces the previous fragments rather than
        // appending to them.
        List topfragments = ((FlowFigure)cssFlowFigure).getFragments();
        topfragments.clear();
        List fragments = cssFlowFigure.getOptionalFragments();
        fragments.clear();
        
        //////////////////////////////////////////////////////////
        // fragment of rect
        BlockInfo rect = new BlockInfo();
        if(rect != null) {
            rect.x = bx;
            rect.y = by;
            rect.width = rectWidth + (L_FIX_B + R_FIX_B);
            rect.height = h;
            rect.setOwner(flowFigure);
            rect.setBorder(15,true);
            marginBox.add(rect);
            
            if (topfragments != null) topfragments.add(rect);
            
            // Advanced by the inner width only; the border sum is added next, so the button starts
            // where the rectangle's outer edge ends.
            bx = bx + rectWidth;
        }        

        //////////////////////////////////////////////////////////
        // fragment of text
        
        bx = bx + (L_FIX_B + R_FIX_B);
        int bw = buttonWidth;
        
        TextBox textbox = new TextBox();
        if(textbox!=null) {
            // Centres the caption inside the button's border; e.g. button 40, caption 30, left
            // border 2 puts it 7 pixels right of the button's left edge.
            textbox.x = bx + L_FIX_B + (bw - textWidth) / 2;
            // Vertical centring uses the inner height, so a caption taller than the rectangle sets
            // that height and gets a zero offset.
            textbox.y = by + T_FIX_B + (innerHeight - textHeight) / 2;
            textbox.width = textWidth;
            textbox.height = textHeight;
            textbox.setAlign(10);
            textbox.setText(text);
            textbox.setOwner(flowFigure);    
            
            rect.setBorder(15, false);
            
            // The caption goes into the optional list, which the painter draws as text, and is
            // also nested in the button box below.
            if(fragments != null) fragments.add(textbox);
        }
        ////////////////////////////////////////////////////////////////////////////////
        // fragment of button
        OffsetBox button = new OffsetBox();
        if(button!=null) {
            button.x = bx;
            button.y = by;
            // The button's outer width adds both side borders to its inner width, matching the
            // second border pair counted in w.
            button.width = bw + (L_FIX_B + R_FIX_B);
            button.height = h;
            button.setOwner(flowFigure);
            
            rect.setBorder(15, true);
            if(textbox!=null) {
                button.add(textbox);                
            }            
            marginBox.add(button);
            
            // Only the rectangle and button enter the main fragment list; the painter fills button
            // boxes with a default colour and the rectangle with the background.
            if (topfragments != null) topfragments.add(button);
        }
        
        ////////////////////////////////////////////////////////////////////////////////
        
        marginBox.width = marginBox.width + marginRight;
        marginBox.height= marginBox.height + marginBottom;
        
        marginBox.setAlign(getAlign(70));          
        
        // The margin box, not the separate fragments, joins the line, and leading space is then
        // allowed after the control.
        context.addToCurrentLine(marginBox);
        context.allowLeadingSpace(true);       
        
        // The disabled flag is stored on the figure for the painter, which uses it to pick the
        // caption colour.
        boolean isDisabled = (style.getUIType(191) == 1);
        cssFlowFigure.setDisabled(isDisabled);          
    }
    
    /**
     * Resolves style length 32 to pixels against the block context's container height, which is 0
     * without a context; returns -1 when the style, figure, length or CSS font is missing, and
     * layout reads any negative value as auto.
     */
    protected final int getPixelHeight(Style style, ICssFigure figure) {
        int height = -1;
        if (style != null && figure != null) {
            Length length = style.getLength(32);
            if (length != null) {
                CSSFont cssFont = null;
                try {
                    cssFont = figure.getCSSFont();
                } catch (ClassCastException ce) {}
                if (cssFont != null) {
                    int parentHeight = 0;
                    if (context != null) {
                        ICssAbsoluteContext absoluteContext = context.getBlockContext();
                        if (absoluteContext != null) {
                            parentHeight = absoluteContext.getContainerHeight();
                        }
                    }
                    height = LengthUtil.getLengthByPixel(32, parentHeight, -1, length, cssFont);
                }
            }
        }
        
        return height;
    }
    
    /**
     * Like getPixelHeight but for style length 31, resolved against the container width; -1 means
     * auto to the layout.
     */
    protected final int getPixelWidth(Style style, ICssFigure figure) {
        int width = -1;
        if (style != null && figure != null) {
            Length length = style.getLength(31);
            if (length != null) {
                CSSFont cssFont = null;
                try {
                    cssFont = figure.getCSSFont();
                } catch (ClassCastException ce) {}
                if (cssFont != null) {
                    int maxWidth = 0;
                    if (context != null) {
                        ICssAbsoluteContext absoluteContext = context.getBlockContext();
                        if (absoluteContext != null) {
                            maxWidth = absoluteContext.getContainerWidth();
                        }
                    }
                    width = LengthUtil.getLengthByPixel(31, maxWidth, -1, length, cssFont);
                }
            }
        }
        
        return width;
    }
}
