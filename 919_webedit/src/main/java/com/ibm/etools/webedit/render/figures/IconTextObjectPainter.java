/*
 * Paints an opaque icon-text object. It draws any fragment background images, then a one-pixel
 * frame with its top and left edges in one default color and its bottom and right edges in
 * another. Next it draws the icon and text through paintIconText, and finally inverts the whole
 * bounds with XOR when the object is selected. Each color taken from ColorPool is released after
 * use, and the nested pushState/popState pairs restore the graphics state.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.ColorPool;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

class IconTextObjectPainter extends IconTextPainter {

	/**
	 * 構造関数
	 */
	public IconTextObjectPainter() {
	}

	/**
	 * 継承されたメソッド
	 */
	protected void paintFigure(Graphics g, IContainerFigure p) {

		ICssFigure f;
		try {
			f = (ICssFigure)p;
		}
		catch(ClassCastException e) {
			f = null;
		}
		if (g == null || f == null)
			return;
		if (!((IFigure)f).isOpaque())
			return;

		Style style = ((IFlowFigure)f).getStyle();
		if (style==null)
			return;
		Rectangle r = ((IFigure)f).getBounds();
		if (r==null)
			return;
	
		
		g.pushState();
		
		paintFragmentsBgImage(g, f);
		
		//外枠を表示
		{		
			g.setLineWidth(1);

			Color c;
			c = ColorPool.getInstance().getDefaultColor(5);
			if (c != null) {
				g.setForegroundColor(c);
			}
			// The right and bottom lines are drawn at right()-1 and bottom()-1, so the frame stays
			// inside the bounds.
			g.drawLine(r.x, r.y, r.right()-1, r.y);
			g.drawLine(r.x, r.y, r.x, r.bottom()-1);
			ColorPool.getInstance().releaseColor(c);

			c = ColorPool.getInstance().getDefaultColor(6);
			if (c != null) {
				g.setForegroundColor(c);
			}
			g.drawLine(r.right()-1, r.y, r.right()-1, r.bottom()-1);
			g.drawLine(r.x, r.bottom()-1, r.right()-1, r.bottom()-1);
			ColorPool.getInstance().releaseColor(c);
		}

		List l = f.getOptionalFragments();
		if (l != null) {
			paintIconText(g, style, l);
		}
		
		//選択されている場合は反転表示する。
		if (f.isSelected()) {
			g.pushState();
			Color c;
			c = ColorPool.getInstance().getDefaultColor(1);
			if (c != null) {
				g.setBackgroundColor(c);
			}
			g.setXORMode(true);
			// XOR filling the bounds inverts what was drawn; the inner popState ends XOR mode
			// before the outer state is restored.
			g.fillRectangle(r);
			g.popState();
			ColorPool.getInstance().releaseColor(c);
		}

		g.popState();
	}
}
