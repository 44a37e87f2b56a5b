/*
 * Paints each side of a CSS border as two parallel bands in one color, drawing the outer third and
 * the inner third of that side's width and leaving the middle third empty. Each side's paint
 * method copies the border rectangle, takes a pooled color through its getColor method, limits its
 * row or column range to the clip, and returns the color to ColorPool at the end. The ends of each
 * line are slanted by the ratio of the neighbouring side widths, so adjacent sides meet along a
 * diagonal at the corners.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.style.ColorPool;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * css border style 'double' が処理された BorderInfo を描画するクラス。
 */
class CssDoubleBorder extends CssAbstractBorder {

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#getColorBottom(org.eclipse.swt.graphics.Color)
	 */
	protected Color getColorBottom(Color c) {
		// The four color hooks all return a pooled clone of the same input color, so every side
		// uses one color. Each clone is released by the matching paint method when it finishes.
		return ColorPool.getInstance().cloneColor(c);
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#getColorLeft(org.eclipse.swt.graphics.Color)
	 */
	protected Color getColorLeft(Color c) {
		return ColorPool.getInstance().cloneColor(c);
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#getColorRight(org.eclipse.swt.graphics.Color)
	 */
	protected Color getColorRight(Color c) {
		return ColorPool.getInstance().cloneColor(c);
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#getColorTop(org.eclipse.swt.graphics.Color)
	 */
	protected Color getColorTop(Color c) {
		return ColorPool.getInstance().cloneColor(c);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#paintBorderBottom(org.eclipse.draw2d.Graphics, com.ibm.etools.webedit.render.figures.CssBorderInfo)
	 */
	protected void paintBorderBottom(Graphics graphics, CssBorderInfo bi) {
		// Works on a copy so bi.rect is left unchanged. Shrinking width and height by one turns
		// right() and bottom() into the last pixel column and row rather than one past them.
		Rectangle r = bi.rect.getCopy();
		r.width--;
		r.height--;
		// A zero or negative width draws nothing. This returns before a color is taken, so nothing
		// needs releasing, and it also keeps the ratios below from dividing by zero.
		if (bi.widthBottom <= 0) return;
		Rectangle clip = bi.clip;
		Color c = getColorBottom(bi.color);
		if (c != null) {
			graphics.setForegroundColor(c);
		}

		// 斜めの場合の隣との境界を筋を考慮する
		float incL = (float)bi.widthLeft / bi.widthBottom;
		float incR = (float)bi.widthRight / bi.widthBottom;
		
		// 幅を三等分し、外側と内側の 1/3 ずつを描画する
		int heightThreshold1 = bi.widthBottom / 3;
		int heightThreshold2 = (bi.widthBottom * 2 / 3);

		for (int loop = 0; loop < 2; loop++) {
			int h1, h2;
			if (loop == 0) {	// 外側の線を描画する準備
				// Here i counts rows upward from r.bottom(). h1 is the first i whose row y =
				// r.bottom() - i lies above clip.bottom(). h2 stops before rows above clip.y, so
				// only visible rows are iterated.
				h1 = Math.max(0, (r.bottom() + 1 - clip.bottom()));
				h2 = Math.min(heightThreshold1, r.bottom() + 1 - clip.y);
			}else{	// 内側の線を描画する準備
				h1 = Math.max(heightThreshold2, r.bottom() + 1 - clip.bottom());
				h2 = Math.min(bi.widthBottom, (r.bottom() + 1 - clip.y));
			}
			if (h1 < h2) {
				for (int i = h1; i < h2; i++) {
					int b = r.x + Math.round(i * incL);
					int e = r.right() - Math.round(i * incR);
					// Rows whose span lies entirely outside the clip horizontally are skipped. The
					// others are clamped to the clip before drawing.
					if (b <= clip.right() && clip.x <= e) {
						b = Math.max(b, clip.x);
						e = Math.min(e, clip.right());
						int y = r.bottom() - i;
						graphics.drawLine(b, y, e, y);
					}
				}
			}
		}
		ColorPool.getInstance().releaseColor(c);
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#paintBorderLeft(org.eclipse.draw2d.Graphics, com.ibm.etools.webedit.render.figures.CssBorderInfo)
	 */
	protected void paintBorderLeft(Graphics graphics, CssBorderInfo bi) {
		Rectangle r = bi.rect.getCopy();
		r.width--;
		r.height--;
		if (bi.widthLeft <= 0) return;
		Rectangle clip = bi.clip;
		Color c = getColorLeft(bi.color);
		if (c != null) {
			graphics.setForegroundColor(c);
		}
		
		// Vertical counterpart of the bottom side's ratios: each column inward shortens the line
		// by incT at the top and by incB at the bottom.
		float incT = (float)bi.widthTop / bi.widthLeft;
		float incB = (float)bi.widthBottom / bi.widthLeft;

		// 幅を三等分し、外側と内側の 1/3 ずつを描画する
		int widthThreshold1 = bi.widthLeft / 3;
		int widthThreshold2 = (bi.widthLeft * 2 / 3);

		for (int loop = 0; loop < 2; loop++) {
			int w1, w2;
			if (loop == 0) {	// 外側の線を描画する準備
				// Here i counts columns rightward from r.x, and the range is limited to the
				// columns between clip.x and clip.right().
				w1 = Math.max(0, (clip.x - r.x));
				w2 = Math.min(widthThreshold1, clip.right() - r.x);
			}else{	// 内側の線を描画する準備
				w1 = Math.max(widthThreshold2, clip.x - r.x);
				w2 = Math.min(bi.widthLeft, clip.right() - r.x);
			}
			if (w1 < w2) {
				for (int i = w1; i < w2; i++) {
					int b = r.y + Math.round(i * incT);
					int e = r.bottom() - Math.round(i * incB);
					if (b <= clip.bottom() && clip.y <= e) {
						b = Math.max(b, clip.y);
						e = Math.min(e, clip.bottom());
						int x = r.x + i;
						graphics.drawLine(x, b, x, e);
					}
				}
			}
		}
		ColorPool.getInstance().releaseColor(c);
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#paintBorderRight(org.eclipse.draw2d.Graphics, com.ibm.etools.webedit.render.figures.CssBorderInfo)
	 */
	protected void paintBorderRight(Graphics graphics, CssBorderInfo bi) {
		Rectangle r = bi.rect.getCopy();
		r.width--;
		r.height--;
		if (bi.widthRight <= 0) return;
		Rectangle clip = bi.clip;
		Color c = getColorRight(bi.color);
		if (c != null) {
			graphics.setForegroundColor(c);
		}
		float incT = (float)bi.widthTop / bi.widthRight;
		float incB = (float)bi.widthBottom / bi.widthRight;

		// 幅を三等分し、外側と内側の 1/3 ずつを描画する
		int widthThreshold1 = bi.widthRight / 3;
		int widthThreshold2 = (bi.widthRight * 2 / 3);

		for (int loop = 0; loop < 2; loop++) {
			int w1, w2;
			if (loop == 0) {	// 外側の線を描画する準備
				// For the right side, i counts columns leftward from r.right(), so the outer band
				// is the rightmost third. The bounds mirror those used for the bottom side.
				w1 = Math.max(0, (r.right() + 1 - clip.right()));
				w2 = Math.min(widthThreshold1, r.right() + 1 - clip.x);
			}else{	// 内側の線を描画する準備
				w1 = Math.max(widthThreshold2, r.right() + 1 - clip.right());
				w2 = Math.min(bi.widthRight, r.right() + 1 - clip.x);
			}
			if (w1 < w2) {
				for (int i = w1; i < w2; i++) {
					int b = r.y + Math.round(i * incT);
					int e = r.bottom() - Math.round(i * incB);
					if (b <= clip.bottom() && clip.y <= e) {
						b = Math.max(b, clip.y);
						e = Math.min(e, clip.bottom());
						int x = r.right() - i;
						graphics.drawLine(x, b, x, e);
					}
				}
			}
		}
		ColorPool.getInstance().releaseColor(c);
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssAbstractBorder#paintBorderTop(org.eclipse.draw2d.Graphics, com.ibm.etools.webedit.render.figures.CssBorderInfo)
	 */
	protected void paintBorderTop(Graphics graphics, CssBorderInfo bi) {
		Rectangle r = bi.rect.getCopy();
		r.width--;
		r.height--;
		if (bi.widthTop <= 0) return;
		Rectangle clip = bi.clip;
		Color c = getColorTop(bi.color);
		if (c != null) {
			graphics.setForegroundColor(c);
		}

		float incL = (float)bi.widthLeft / bi.widthTop;
		float incR = (float)bi.widthRight / bi.widthTop;

		// 幅を三等分し、外側と内側の 1/3 ずつを描画する
		int heightThreshold1 = bi.widthTop / 3;
		int heightThreshold2 = (bi.widthTop * 2 / 3);

		for (int loop = 0; loop < 2; loop++) {
			int h1, h2;
			if (loop == 0) {	// 外側の線を描画する準備
				// Here i counts rows downward from r.y, so row y = r.y + i, limited to the rows
				// between clip.y and clip.bottom().
				h1 = Math.max(0, (clip.y - r.y));
				h2 = Math.min(heightThreshold1, clip.bottom() - r.y);
			}else{	// 内側の線を描画する準備
				h1 = Math.max(heightThreshold2, clip.y - r.y);
				h2 = Math.min(bi.widthTop, clip.bottom() - r.y);
			}
			if (h1 < h2) {
				for (int i = h1; i < h2; i++) {
					int b = r.x + Math.round(i * incL);
					int e = r.right() - Math.round(i * incR);
					if (b <= clip.right() && clip.x <= e) {
						b = Math.max(b, clip.x);
						e = Math.min(e, clip.right());
						int y = r.y + i;
						graphics.drawLine(b, y, e, y);
					}
				}
			}
		}
		ColorPool.getInstance().releaseColor(c);
	}

}
