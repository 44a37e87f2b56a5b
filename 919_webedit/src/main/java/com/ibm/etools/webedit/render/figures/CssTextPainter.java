/*
 * Paints the fragments a text figure's layout produced, and paints mask rectangles over them.
 * paintFigure walks the fragments that meet the clip and picks each fragment's font. It splits a
 * fragment that overlaps the selection into up to three pieces. paintString draws each piece
 * normally or with swapped colours, one character at a time when letter spacing is set, then adds
 * decoration lines. paintMask fills each fragment's bounds, cut to the parent and the clip, in a
 * mask colour.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.widgets.Display;

class CssTextPainter {

	public void paintFigure(Graphics graphics, CssTextFigure figure) {
	
		if (graphics != null && figure != null) {
			String text = figure.getText();
			if (text.length() == 0) {
				return;
			}
			Rectangle clip = new Rectangle();
			graphics.getClip(clip);
			if (!figure.intersects(clip)) {
				return;
			}
			Style style = null;
			// Decoration comes from the parent's style; a parent that is missing or is not an
			// IFlowFigure means no decoration.
			try{
				style = ((IFlowFigure)figure.getParent()).getStyle(); //style for text-decoration
			}catch (ClassCastException e){
				style = null;
			}catch (NullPointerException e){
				style = null;
			}
			
			ICssFigure parentFigure = null;
			try {
				parentFigure = ((ICssFigure)figure.getParent()); //figure for paintBorder/paintBackground
			}
			catch (ClassCastException e) {
				parentFigure = null;
			}
			// Both flags default to false when the parent is not an ICssFigure.
			boolean isInverted = (parentFigure != null) ? parentFigure.isInversed() : false;
			boolean isDisabled = (parentFigure != null) ? parentFigure.isDisabled() : false;
			int decoration = (style == null) ? 0 : style.getType(150);
			Point paintPoint = new Point();
			int startOffset = 0;
			int endOffset = 0;
			// An inverted figure is drawn as fully selected from 0 to the text length, ignoring
			// the figure's own selection.
			if (isInverted) {
				endOffset = text.length();
			}
			else {
				startOffset = figure.getSelectionStart();
				endOffset = figure.getSelectionEnd();
			}
			boolean hasSelection = startOffset != -1 && endOffset != -1;
			String sub = null;
			List fragments = ((FlowFigure)figure).getFragments();
			for (int fragIdx = 0, fsize = fragments.size(); fragIdx < fsize; fragIdx++) {
				TextFragmentBox fragment = (TextFragmentBox)fragments.get(fragIdx);
				if (fragment.intersects(clip)) {
					// An opaque figure clears each fragment's rectangle with the current
					// background first.
					if (figure.isOpaque()) {
						graphics.fillRectangle(fragment);
					}
					int fragStart = fragment.offset;
					int fragEnd = fragment.offset + fragment.length;
					Font font = figure.getFont(fragment.localeFont);
					int overHang = FlowUtilities.getOverHang(font);
					// A font with overhang draws past the fragment's right edge, so the clip is
					// widened by the overhang and joined with the original clip.
					if (overHang > 0) {
						// set different clip for the over hang
						Rectangle overHangClip = fragment.getCopy();
						overHangClip.width += overHang;
						overHangClip.union(clip);
						graphics.setClip(overHangClip);
					}
					graphics.setFont(font);
					// A fragment takes the selection path when it starts inside the selection, or
					// when the selection starts strictly inside it.
					if (hasSelection && (startOffset <= fragStart && fragStart < endOffset || fragStart < startOffset && startOffset < fragEnd)) {
						//paint with selection color
						paintPoint.x = fragment.x;
						paintPoint.y = fragment.y;
						sub = null;
						// This draws the unselected head before the selection start. For example,
						// fragment 10..20 with selection 14..30 draws 10..14 plain, then 14..20
						// selected.
						if (fragStart < startOffset && startOffset <= fragEnd) {
							sub = text.substring(fragStart, startOffset);
							paintString(graphics, sub, paintPoint, fragment.letter_spacing, decoration, false, isDisabled);
							fragStart = startOffset;
						}
						// Each later piece starts after the measured width of the previous one,
						// letter spacing included.
						if (sub != null) {
							paintPoint.x += FlowUtilities.getStringWidth(sub, font, fragment.letter_spacing);
						}
						sub = text.substring(fragStart, Math.min(fragEnd, endOffset));
						paintString(graphics, sub, paintPoint, fragment.letter_spacing, decoration, true, isDisabled);
						// This draws the unselected tail when the selection ends inside the
						// fragment. For example, fragment 10..20 with selection 12..16 draws
						// 10..12, then 12..16 selected, then 16..20.
						if (endOffset < fragEnd) {
							if (sub != null) {
								paintPoint.x += FlowUtilities.getStringWidth(sub, font, fragment.letter_spacing);
							}
							sub = text.substring(endOffset, fragEnd);
							paintString(graphics, sub, paintPoint, fragment.letter_spacing, decoration, false, isDisabled);
						}
					}
					else {
						//paint without selection color
						paintPoint.x = fragment.x;
						paintPoint.y = fragment.y;
						sub = text.substring(fragStart, fragEnd);
						paintString(graphics, sub, paintPoint, fragment.letter_spacing, decoration, false, isDisabled);
					}
				}
			}
		}
	}
	/**
	 * @param graphics
	 * @param sub
	 * @param paintPoint
	 * @param decoration
	 * @param selected
	 */
	private void paintString(Graphics graphics, String sub, Point paintPoint, int letterSpacing, int decoration, boolean selected, boolean isDisabled) {
		// A selected piece swaps colours: its area is filled with the old foreground, and the text
		// is drawn in the old background, or in the disabled colour when disabled. With letter
		// spacing, each character is drawn on its own and x advances by getStringWidth of that
		// character with the spacing.
		if (graphics == null || sub == null || paintPoint == null) {
			return;
		}
		Color restoreDisabled = null;
		Color disabledForColor = null;
		if (isDisabled) {
			Display defDisplay = Display.getDefault();
			if( null != defDisplay ) {
				// Disabled text uses a system colour of the default display, when such a display
				// exists.
				disabledForColor = defDisplay.getSystemColor(18);
			}
		}
		Color restoreForColor = null;
		Color restoreBackColor = null;
		if (selected) {
			restoreForColor = graphics.getForegroundColor();
			restoreBackColor = graphics.getBackgroundColor();
			graphics.setForegroundColor(disabledForColor == null ? restoreBackColor : disabledForColor);
			graphics.setBackgroundColor(restoreForColor);
			if (letterSpacing != 0) {
				Font f = graphics.getFont();
				FontMetrics fm = graphics.getFontMetrics();
				int w = (f == null) ? 0 : FlowUtilities.getStringWidth(sub, f, letterSpacing);
				int h = (fm == null) ? 0 : fm.getHeight();
				// The fill covers the piece's full width and the font height, so the selection
				// background sits behind the characters.
				graphics.fillRectangle(paintPoint.x, paintPoint.y, w, h);
				int len = sub.length();
				int sx = paintPoint.x;
				for (int i = 0; i < len; i++) {
					String c = sub.substring(i, i+1);
					if (c != null) {
						graphics.drawString(c, sx, paintPoint.y);
						sx += FlowUtilities.getStringWidth(c, f, letterSpacing);
					}
				}
			}
			else {
				Font f = graphics.getFont();
				FontMetrics fm = graphics.getFontMetrics();
				int w = (f == null) ? 0 : FlowUtilities.getStringWidth(sub, f, letterSpacing);
				int h = (fm == null) ? 0 : fm.getHeight();
				graphics.fillRectangle(paintPoint.x, paintPoint.y, w, h);
				graphics.drawString(sub, paintPoint);
			}
		}
		else {
			if (disabledForColor != null) {
				restoreDisabled = graphics.getForegroundColor();
				graphics.setForegroundColor(disabledForColor);				
			}
			if (letterSpacing != 0) {
				Font f = graphics.getFont();
				int len = sub.length();
				int sx = paintPoint.x;
				for (int i = 0; i < len; i++) {
					String c = sub.substring(i, i+1);
					if (c != null) {
						graphics.drawString(c, sx, paintPoint.y);
						sx += FlowUtilities.getStringWidth(c, f, letterSpacing);
					}
				}
			}
			else {
				graphics.drawString(sub, paintPoint);
			}
		} //end if(selected)
		// Apart from the two excluded values, the decoration is tested bit by bit and each set bit
		// adds its own line, so several lines can combine.
		if (decoration != 12345678 && decoration != 1) {
			FontMetrics fm = graphics.getFontMetrics();
			Font f = graphics.getFont();
			// The line drops one trailing letter spacing; for example, width 50 with spacing 3
			// gives 47.
			int w = (f == null) ? 0 : FlowUtilities.getStringWidth(sub, f, letterSpacing) - letterSpacing;
			int h = (fm == null) ? 0 : fm.getHeight();
			int half = h / 2;
			if ((decoration & 4) == 4) { //line at the top
				int y = (half > 0) ? paintPoint.y + 1 : paintPoint.y;
				graphics.drawLine(paintPoint.x, y, paintPoint.x + w, y);
			}
			if ((decoration & 8) == 8) { //line through the middle
				int y = paintPoint.y + half;
				graphics.drawLine(paintPoint.x, y, paintPoint.x + w, y);
			}
			if ((decoration & 2) == 2) { //line at the bottom
				// When the font height is at least 2, the line sits 2 pixels above the bottom,
				// otherwise 1; for example, height 16 puts it at y+14.
				int y = (half > 0) ? paintPoint.y + Math.max(0, h - 2) : paintPoint.y + Math.max(0, h - 1);
				graphics.drawLine(paintPoint.x, y, paintPoint.x + w, y);
			}
			if ((decoration & 0x20) == 32) { //dotted line at the bottom
				int y = (half > 0) ? paintPoint.y + Math.max(0, h - 2) : paintPoint.y + Math.max(0, h - 1);
				graphics.setLineStyle(3);
				graphics.drawLine(paintPoint.x, y, paintPoint.x + w, y);
			}
		}
		// Restoring the colours keeps the next piece and later fragments from picking up the
		// swapped or disabled colours.
		if (selected) {
			graphics.setForegroundColor(restoreForColor);
			graphics.setBackgroundColor(restoreBackColor);
		}
		else if (restoreDisabled != null) {
			graphics.setForegroundColor(restoreDisabled);
		}
	}

	/**
	 * A figure is painted when its container is masked or when maskFigures lists it; the raised
	 * flag only affects this call. Mask figures use maskForeColor and others maskBackColor.
	 * pushState and popState keep that colour change local to the fill.
	 */
	final void paintMask(Graphics graphics, CssTextFigure figure, Rectangle clip, List maskFigures, boolean maskContainer, Color maskForeColor, Color maskBackColor) {
		if (graphics == null || figure == null || clip == null) {
			return;
		}
		if (!maskContainer && maskFigures != null && maskFigures.contains(figure)) {
			maskContainer = true;
		}
		if (maskContainer) {
			List l = ((FlowFigure)figure).getFragments();
			if (l != null) {
				graphics.pushState();
				if (figure.isMask()) {
					graphics.setBackgroundColor(maskForeColor);
				}
				else {
					graphics.setBackgroundColor(maskBackColor);
				}
				for (int lIdx = 0, lsize = l.size(); lIdx < lsize; lIdx++) {
					Rectangle rect = null;
					// List items that are not Rectangles are skipped.
					try {
						rect = (Rectangle)l.get(lIdx);
						if (rect != null) {
							rect = rect.getCopy();
							IFigure parent = figure.getParent();
							if (parent != null) {
								rect.intersect(parent.getBounds());
							}
						}
					}
					catch (ClassCastException e) {
						rect = null;
					}
					//clip with painting clip
					if (rect != null) {
						rect.intersect(clip);
						if (rect.isEmpty()) {
							rect = null;
						}
					}
					//paint the fragment bounds.
					if (rect != null) {
						// Coordinates become relative to the clip's top-left; for example, a
						// rectangle at (50,40) with the clip at (30,30) is filled at (20,10).
						rect.translate(-clip.x, -clip.y);
						graphics.fillRectangle(rect);
					}
				}
				graphics.popState();
			}
		}
	}
}
