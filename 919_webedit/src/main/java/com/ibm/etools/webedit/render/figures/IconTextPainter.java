/*
 * Shared painting for icon-text figures. paintIconText walks the optional fragments until it finds
 * the first OffsetBox. It fills that box, draws a two-pixel-wide frame inside it, and then draws
 * style image 0 and style text 0 at the positions of the nested boxes. paintFigure skips
 * transparent or unstyled figures, paints the icon text, and XOR-inverts the bounds when the
 * figure is selected.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.ColorPool;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

class IconTextPainter extends CssAbstractPainter {

	/**
	 * 構造関数
	 */
	public IconTextPainter() {
		super();
	}

	/**
	 * 継承されたメソッド
	 */
	protected boolean hasBorder() {
		// Returning false means the generic border is not drawn; the frame here comes from
		// paintIconText.
		return false;
	}

	/**
	 * ボックスを描きます。
	 * Fragmentsを集めて表示したり、Borderを表示します。
	 */
	protected final void paintIconText(Graphics g, Style style, List l) {

		if (g == null || style == null || l == null)
			return;
	
		Rectangle clip = new Rectangle();
		g.getClip(clip);

		Rectangle r;
		int s = l.size();
		for (int i=0; i<s; i++) {
		
			try {
				r = (BlockInfo)l.get(i);
			}
			catch(ClassCastException e) {
				r = null;
			}
			if (!(r instanceof OffsetBox))
				continue;
			// Returns rather than skipping, so a first box outside the clip means nothing is
			// drawn.
			if (!clip.intersects(r))
				return;

			List ll = ((OffsetBox)r).getFragments();
			if (ll != null) {

				OffsetBox obox = null;
				TextBox tbox = null;
				BlockInfo rr;
				int ssize = ll.size();
				// If several entries match, the last OffsetBox and the last TextBox are the ones
				// kept.
				for (int j=0; j<ssize; j++) {
					try {
						rr = (BlockInfo)ll.get(j);
					}
					catch(ClassCastException e) {
						rr = null;
					}
					if (rr instanceof OffsetBox) {
						obox = (OffsetBox)rr;
					}
					else if (rr instanceof TextBox) {
						tbox = (TextBox)rr;
					}
				}

				Color c;
				Color bc;

				g.pushState();

				bc = ColorPool.getInstance().getDefaultColor(9);
				if (bc!=null) {
					g.setBackgroundColor(bc);
				}
				
				g.fillRectangle(r);
				
				c = ColorPool.getInstance().getDefaultColor(10);
				if (c!=null) {
					g.setForegroundColor(c);
				}
				
				Rectangle rr2 = r.getCopy();

				if (rr2 != null) {
					// Shrinking by one makes right() and bottom() the last pixel; for a 10x10 box
					// at 0,0 the outer lines run from 0 to 9 and the inner ones from 1 to 8.
					rr2.width--;
					rr2.height--;
					g.drawLine(rr2.x, rr2.y, rr2.right(), rr2.y);
					g.drawLine(rr2.right(), rr2.y, rr2.right(), rr2.bottom());
					g.drawLine(rr2.right(), rr2.bottom(), rr2.x, rr2.bottom());
					g.drawLine(rr2.x, rr2.bottom(), rr2.x, rr2.y);
					rr2.x++;
					rr2.y++;
					rr2.width-=2;
					rr2.height-=2;
					g.drawLine(rr2.x, rr2.y, rr2.right(), rr2.y);
					g.drawLine(rr2.right(), rr2.y, rr2.right(), rr2.bottom());
					g.drawLine(rr2.right(), rr2.bottom(), rr2.x, rr2.bottom());
					g.drawLine(rr2.x, rr2.bottom(), rr2.x, rr2.y);
				}

				if (obox != null) {
					Image img = style.getImage(0);
					if (img!=null) {
						// The image is drawn at the nested box's own coordinates, which insertIcon
						// has already translated.
						g.drawImage(img, obox.x, obox.y);
					}
				}

				if (tbox != null) {
					String text = style.getText(0);
					if (text != null) {
						Font f;
						try {
							// Uses the same font choice as the layout, so the text drawn matches
							// the measured tbox size.
							f = (FlowUtilities.hasNonLatin1(text) ? style.getDefaultCSSFont().getLocaleFont() : style.getDefaultCSSFont().getLatin1Font());
						}
						catch (ClassCastException e) {
							f = null;
						}
						if (f != null) {
							g.setFont(f);
						}
						g.drawString(text, tbox.x, tbox.y);
					}
				}
			
				g.popState();

				ColorPool.getInstance().releaseColor(c);			
				ColorPool.getInstance().releaseColor(bc);
			}

			// Only the first OffsetBox entry is ever painted.
			return;
		}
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

		List l = f.getOptionalFragments();
		if (l != null) {
			paintIconText(g, style, l);
		}

		// Same inversion as the subclass, but without the background images or the outer frame.
		if (f.isSelected()) {
			Rectangle r = ((IFigure)f).getBounds();
			if (r!=null) {
				g.pushState();
				Color c = ColorPool.getInstance().getDefaultColor(1);
				if (c != null) {
					g.setBackgroundColor(c);
				}
				g.setXORMode(true);
				g.fillRectangle(r);
				g.popState();
				ColorPool.getInstance().releaseColor(c);
			}
		}
	}
}
