/*
 * Paints the four sides of a solid CSS border, each as a trapezoid whose inner edge is inset by
 * the neighbouring side widths so that corners meet on a diagonal. Each side takes one of two
 * paths chosen by the inherited fNeverFillPolygon flag: either it draws the trapezoid as one-pixel
 * lines, one per row or column of the border width and limited to binfo.clip, or it fills a
 * four-point polygon. The color for a side comes from the matching getColor method, which takes a
 * copy from ColorPool, and is handed back to the pool once that side is painted.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.style.ColorPool;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

class CssSolidBorder extends CssAbstractBorder {

	/**
	 * All four sides use the given color unchanged; each getter returns a pool copy that the paint
	 * method releases with ColorPool after drawing.
	 */
	protected Color getColorBottom(Color color) {
		return ColorPool.getInstance().cloneColor(color);
	}
	protected Color getColorLeft(Color color) {
		return ColorPool.getInstance().cloneColor(color);
	}
	protected Color getColorRight(Color color) {
		return ColorPool.getInstance().cloneColor(color);
	}
	protected Color getColorTop(Color color) {
		return ColorPool.getInstance().cloneColor(color);
	}
	
	protected void paintBorderBottom(Graphics g, CssBorderInfo binfo) {
		// Shrinking width and height by one makes right() and bottom() the last pixel inside the
		// box rather than one past it; every side starts this way.
		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;
		
		if (fNeverFillPolygon) {
			if (binfo.widthBottom > 0) {
				Rectangle lrcClip = binfo.clip;
				
				// Slopes of the two diagonal ends: on row i, counted up from the bottom edge, the
				// left end moves in by widthLeft/widthBottom * i. With widthBottom 4 and widthLeft
				// 2, row 3 starts at x + round(1.5) = x + 2. The enclosing check on widthBottom
				// keeps the division from being by zero.
				float dRateL = (float) binfo.widthLeft / binfo.widthBottom;
				float dRateR = (float) binfo.widthRight / binfo.widthBottom;
				// Only rows whose y = bottom() - i lies inside the clip are visited; with bottom()
				// 100 and a clip whose bottom() is 98, yStart is 3, so the first line drawn is at
				// y 97.
				int yStart = Math.max(0, lrcT.bottom() + 1 - lrcClip.bottom());
				int yEnd = Math.min(binfo.widthBottom, lrcT.bottom() + 1 - lrcClip.y);
				
				if (yStart < yEnd) {
					Color colorT = getColorBottom(binfo.color);
					if (colorT != null)
						g.setForegroundColor(colorT);
					for (int i = yStart; i < yEnd; i++) {
						int x1 = lrcT.x + Math.round(dRateL * i);
						int x2 = lrcT.right() - Math.round(dRateR * i);
						
						// Rows lying wholly left or right of the clip are skipped, and the rest
						// are cut to the clip's horizontal span.
						if (x1 > lrcClip.right() || lrcClip.x > x2)
							continue;
						
						x1 = Math.max(x1, lrcClip.x);
						x2 = Math.min(x2, lrcClip.right());
						
						g.drawLine(x1, lrcT.bottom() - i, x2, lrcT.bottom() - i);
					}
					// Released after the loop, so one color serves every row of the side.
					ColorPool.getInstance().releaseColor(colorT);
				}
			} 
		} else {
			if (binfo.widthBottom > 0) {
				PointList lptT = new PointList();
		
				lptT.removeAllPoints();
				// Points run outer left, outer right, inner right, inner left, so the filled
				// polygon is the bottom trapezoid with its inner edge widthBottom above the outer
				// one.
				lptT.addPoint(lrcT.getBottomLeft());
				lptT.addPoint(lrcT.getBottomRight());
				lptT.addPoint(lrcT.right() - binfo.widthRight, lrcT.bottom() - binfo.widthBottom);
				lptT.addPoint(lrcT.x + binfo.widthLeft, lrcT.bottom() - binfo.widthBottom);
				Color colorT = getColorBottom(binfo.color);
				if (colorT != null)
					g.setBackgroundColor(colorT);
				g.fillPolygon(lptT);
				ColorPool.getInstance().releaseColor(colorT);
			} 
		}
	}

	protected void paintBorderLeft(Graphics g, CssBorderInfo binfo) {
		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;
		
		if (fNeverFillPolygon) {
			if (binfo.widthLeft > 0) {
				Rectangle lrcClip = binfo.clip;
				
				float dRateT = (float) binfo.widthTop / binfo.widthLeft;
				float dRateB = (float) binfo.widthBottom / binfo.widthLeft;
				// Columns count rightward from the left edge, x = lrcT.x + i, and only those
				// inside the clip's horizontal span are visited.
				int xStart = Math.max(0, lrcClip.x - lrcT.x);
				int xEnd = Math.min(binfo.widthLeft, lrcClip.right() - lrcT.x);
				
				if (xStart < xEnd) {
					Color colorT = getColorLeft(binfo.color);
					if (colorT != null)
						g.setForegroundColor(colorT);
					for (int i = xStart; i < xEnd; i++) {
						int y1 = lrcT.y + Math.round(dRateT * i);
						int y2 = lrcT.bottom() - Math.round(dRateB * i);
						
						if (y1 > lrcClip.bottom() || lrcClip.y > y2)
							continue;
						
						y1 = Math.max(y1, lrcClip.y);
						y2 = Math.min(y2, lrcClip.bottom());
						
						g.drawLine(lrcT.x + i, y1, lrcT.x + i, y2);
					}
					ColorPool.getInstance().releaseColor(colorT);
				}
			} 
		} else {
			if (binfo.widthLeft > 0) {
				PointList lptT = new PointList();
		
				lptT.removeAllPoints();
				lptT.addPoint(lrcT.x, lrcT.y);
				lptT.addPoint(lrcT.x, lrcT.bottom());
				lptT.addPoint(lrcT.x + binfo.widthLeft, lrcT.bottom() - binfo.widthBottom);
				lptT.addPoint(lrcT.x + binfo.widthLeft, lrcT.y + binfo.widthTop);
				Color colorT = getColorLeft(binfo.color);
				if (colorT != null)
					g.setBackgroundColor(colorT);
				g.fillPolygon(lptT);
				ColorPool.getInstance().releaseColor(colorT);
			} 
		}
	}

	protected void paintBorderRight(Graphics g, CssBorderInfo binfo) {
		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;
		
		if (fNeverFillPolygon) {
			if (binfo.widthRight > 0) {
				Rectangle lrcClip = binfo.clip;
				
				float dRateT = (float) binfo.widthTop / binfo.widthRight;
				float dRateB = (float) binfo.widthBottom / binfo.widthRight;
				// Columns count leftward from the right edge, x = right() - i, so the clip bounds
				// are mirrored the same way as for the bottom side.
				int xStart = Math.max(0, lrcT.right() + 1 - lrcClip.right());
				int xEnd = Math.min(binfo.widthRight, lrcT.right() + 1 - lrcClip.x);
				
				if (xStart < xEnd) {
					Color colorT = getColorRight(binfo.color);
					if (colorT != null)
						g.setForegroundColor(colorT);
					for (int i = xStart; i < xEnd; i++) {
						int y1 = lrcT.y + Math.round(dRateT * i);
						int y2 = lrcT.bottom() - Math.round(dRateB * i);
						
						if (y1 > lrcClip.bottom() || lrcClip.y > y2)
							continue;
						
						y1 = Math.max(y1, lrcClip.y);
						y2 = Math.min(y2, lrcClip.bottom());
						
						g.drawLine(lrcT.right() - i, y1, lrcT.right() - i, y2);
					}
					ColorPool.getInstance().releaseColor(colorT);
				}
			} 
		} else {
			if (binfo.widthRight > 0) {
				PointList lptT = new PointList();
		
				lptT.removeAllPoints();
				lptT.addPoint(lrcT.getTopRight());
				lptT.addPoint(lrcT.getBottomRight());
				lptT.addPoint(lrcT.right() - binfo.widthRight, lrcT.bottom() - binfo.widthBottom);
				lptT.addPoint(lrcT.right() - binfo.widthRight, lrcT.y + binfo.widthTop);
				Color colorT = getColorRight(binfo.color);
				if (colorT != null)
					g.setBackgroundColor(colorT);
				g.fillPolygon(lptT);
				ColorPool.getInstance().releaseColor(colorT);
			} 
		}
	}

	protected void paintBorderTop(Graphics g, CssBorderInfo binfo) {
		Rectangle lrcT = binfo.rect.getCopy();
		lrcT.width--;
		lrcT.height--;
		
		if (fNeverFillPolygon) {
			if (binfo.widthTop > 0) {
				Rectangle lrcClip = binfo.clip;
				
				float dRateL = (float) binfo.widthLeft / binfo.widthTop;
				float dRateR = (float) binfo.widthRight / binfo.widthTop;
				// Rows count downward from the top edge, y = lrcT.y + i, and only those inside the
				// clip's vertical span are visited.
				int yStart = Math.max(0, lrcClip.y - lrcT.y);
				int yEnd = Math.min(binfo.widthTop, lrcClip.bottom() - lrcT.y);
				
				if (yStart < yEnd) {
					Color colorT = getColorTop(binfo.color);
					if (colorT != null)
						g.setForegroundColor(colorT);
					for (int i = yStart; i < yEnd; i++) {
						int x1 = lrcT.x + Math.round(dRateL * i);
						int x2 = lrcT.right() - Math.round(dRateR * i);
						
						if (x1 > lrcClip.right() || lrcClip.x > x2)
							continue;
						
						x1 = Math.max(x1, lrcClip.x);
						x2 = Math.min(x2, lrcClip.right());
						
						g.drawLine(x1, lrcT.y + i, x2, lrcT.y + i);
					}
					ColorPool.getInstance().releaseColor(colorT);
				}
			} 
		} else {
			if (binfo.widthTop > 0) {
				PointList lptT = new PointList();
		
				lptT.removeAllPoints();
				lptT.addPoint(lrcT.x, lrcT.y);
				lptT.addPoint(lrcT.right(), lrcT.y);
				lptT.addPoint(lrcT.right() - binfo.widthRight, lrcT.y + binfo.widthTop);
				lptT.addPoint(lrcT.x + binfo.widthLeft, lrcT.y + binfo.widthTop);
				Color colorT = getColorTop(binfo.color);
				if (colorT != null)
					g.setBackgroundColor(colorT);
				g.fillPolygon(lptT);
				ColorPool.getInstance().releaseColor(colorT);
			} 
		}
	}

}
