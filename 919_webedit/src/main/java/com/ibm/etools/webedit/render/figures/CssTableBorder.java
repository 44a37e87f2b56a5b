/*
 * Paints table borders: a side with a positive width is painted by the outset border this class
 * extends, while a side of zero width gets a dotted guide line along its edge in the pool's
 * default color 0, drawn only when that edge meets the clip. The private drawLine builds
 * horizontal and vertical dots by hand, one every five pixels, and uses the SWT dotted line style
 * only for slanted lines.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.style.ColorPool;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

class CssTableBorder extends CssOutsetBorder {
	
	private static final int step = 5;
	/**
	 * Static and set by the constructor when SWT reports the win32 platform; nothing sets it back
	 * to false.
	 */
	private static boolean isWin32 = false;
	
	CssTableBorder() {
		String plf = SWT.getPlatform();
		if (plf != null && plf.equalsIgnoreCase("win32"))
			isWin32 = true;
	}
	/**
	 * Dots go from the first point toward the second in steps of five and stop before passing it,
	 * so x from 10 to 24 gives dots at 10, 15 and 20. On win32 each dot is a zero-length line,
	 * elsewhere a two-pixel segment.
	 */
	private void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		if (g == null)
			return;
		if (x1 == x2) {
			if (isWin32) {
				if (y1 < y2) {
				    for (; y1 <= y2; y1 += step)
				        g.drawLine(x1, y1, x1, y1);
				} else {
				    for (; y1 >= y2; y1 -= step)
				        g.drawLine(x1, y1, x1, y1);
				}
			} else {
				if (y1 < y2) {
				    for (; y1 <= y2; y1 += step)
				        g.drawLine(x1, y1, x1, y1 + 1);
				} else {
				    for (; y1 >= y2; y1 -= step)
				        g.drawLine(x1, y1, x1, y1 + 1);
				}
			}
		} else if (y1 == y2) {
			if (isWin32) {
				if (x1 < x2) {
				    for (; x1 <= x2; x1 += step)
				        g.drawLine(x1, y1, x1, y1);
				} else {
				    for (; x1 >= x2; x1 -= step)
				        g.drawLine(x1, y1, x1, y1);
				}
			} else {
				if (x1 < x2) {
				    for (; x1 <= x2; x1 += step)
				        g.drawLine(x1, y1, x1 + 1, y1);
				} else {
				    for (; x1 >= x2; x1 -= step)
				        g.drawLine(x1, y1, x1 + 1, y1);
				}
			}
		} else {
		    g.setLineStyle(SWT.LINE_DOT);
			g.drawLine(x1, y1, x2, y2);
		}
	}

	protected void paintBorderBottom(Graphics g, CssBorderInfo binfo) {
		if (binfo == null)
			return;
		
		// Sides with a positive width keep the outset painting; a null binfo returns before
		// anything is drawn.
		if (binfo.widthBottom > 0) {
			super.paintBorderBottom(g, binfo);
			return;
		}
		
		if (g == null)
			return;

		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;

		Rectangle lrcClip = binfo.clip;
		int iTop = lrcT.bottom();
		// The guide line is drawn only if its row y = bottom() lies within the clip vertically and
		// the edge overlaps the clip horizontally.
		if (lrcClip.y <= iTop
				&& iTop <= lrcClip.bottom()
				&& lrcClip.x <= lrcT.right() + 1
				&& lrcT.x <= lrcClip.right()
				) {

			Color colorT = ColorPool.getInstance().getDefaultColor(0);
			if (colorT != null)
				g.setForegroundColor(colorT);
			drawLine(g, lrcT.x, iTop, lrcT.right(), iTop);
			ColorPool.getInstance().releaseColor(colorT);
		}
	}

	protected void paintBorderLeft(Graphics g, CssBorderInfo binfo) {
		if (binfo == null)
			return;
		
		if (binfo.widthLeft > 0) {
			super.paintBorderLeft(g, binfo);
			return;
		}
		
		if (g == null)
			return;

		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;

		Rectangle lrcClip = binfo.clip;
		int iLeft = lrcT.x;
		if (lrcClip.x <= iLeft
				&& iLeft <= lrcClip.right()
				&& lrcClip.y <= lrcT.bottom() + 1
				&& lrcT.y <= lrcClip.bottom()
				) {

			Color colorT = ColorPool.getInstance().getDefaultColor(0);
			if (colorT != null)
				g.setForegroundColor(colorT);
			drawLine(g, iLeft, lrcT.y, iLeft, lrcT.bottom());
			ColorPool.getInstance().releaseColor(colorT);
		}
	}

	protected void paintBorderRight(Graphics g, CssBorderInfo binfo) {
		if (binfo == null)
			return;
		
		if (binfo.widthRight > 0) {
			super.paintBorderRight(g, binfo);
			return;
		}
		
		if (g == null)
			return;

		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;

		Rectangle lrcClip = binfo.clip;
		// Here iLeft holds the right edge column, right(), and the clip test mirrors the one for
		// the left side.
		int iLeft = lrcT.right();
		if (lrcClip.x <= iLeft
				&& iLeft <= lrcClip.right()
				&& lrcClip.y <= lrcT.bottom() + 1
				&& lrcT.y <= lrcClip.bottom()
				) {

			Color colorT = ColorPool.getInstance().getDefaultColor(0);
			if (colorT != null)
				g.setForegroundColor(colorT);
			drawLine(g, iLeft, lrcT.y, iLeft, lrcT.bottom());
			ColorPool.getInstance().releaseColor(colorT);
		}
	}

	protected void paintBorderTop(Graphics g, CssBorderInfo binfo) {
		if (binfo == null)
			return;
		
		if (binfo.widthTop > 0) {
			super.paintBorderTop(g, binfo);
			return;
		}
		
		if (g == null)
			return;

		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;

		Rectangle lrcClip = binfo.clip;
		int iTop = lrcT.y;
		if (lrcClip.y <= iTop
				&& iTop <= lrcClip.bottom()
				&& lrcClip.x <= lrcT.right() + 1
				&& lrcT.x <= lrcClip.right()
				) {

			Color colorT = ColorPool.getInstance().getDefaultColor(0);
			if (colorT != null)
				g.setForegroundColor(colorT);
			drawLine(g, lrcT.x, iTop, lrcT.right(), iTop);
			ColorPool.getInstance().releaseColor(colorT);
		}
	}
}
