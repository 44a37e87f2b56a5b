/*
 * Draws table cell borders: any side with a positive width is painted by the inherited inset
 * border, and a side with no width gets a dotted guide line instead. Each guide line follows the
 * cell rectangle widened by one pixel up and left, and is drawn only when that edge falls inside a
 * clip widened by one pixel on every side. The private line routine places one dot every five
 * pixels, and the dot shape depends on a platform flag set in the constructor. The flag is static,
 * so it is shared by every instance.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.style.ColorPool;

class CssTableCellBorder extends CssInsetBorder {
	
	/**
	 * Spacing in pixels between dot starts. For example, a line from 10 to 22 gets dots at 10, 15
	 * and 20, and the end point 22 gets no dot of its own.
	 */
	private static final int step = 5;
	
	/**
	 * Static and only ever set to true, so once any instance is built on the win32 platform, every
	 * instance draws win32-style dots.
	 */
	private static boolean isWin32 = false;
	
	CssTableCellBorder() {
		super();
		String os = org.eclipse.swt.SWT.getPlatform();
		if (os != null && os.equalsIgnoreCase("win32")) { //$NON-NLS-1$
			isWin32 = true;
		}
	}
	
	/**
	 * Vertical and horizontal lines are built dot by dot and work in either direction; any other
	 * slope falls back to the draw2d dotted line style. A null graphics draws nothing.
	 */
	private void drawLine(org.eclipse.draw2d.Graphics graphics, int x0, int y0, int x1, int y1) {
		if (graphics != null) {
			if (x0 == x1) {
				if (isWin32) {
					if (y0 < y1) {
						for (int y=y0; y<=y1; y+=step) {
							// On win32 a zero-length line is drawn as a single-pixel dot.
							graphics.drawLine(x0, y, x0, y);
						}
					} else {
						// Same dots when the line runs upward, from y0 down to y1.
						for (int y=y0; y>=y1; y-=step) {
							graphics.drawLine(x0, y, x0, y);
						}
					}
				} else {
					if (y0 < y1) {
						for (int y=y0; y<=y1; y+=step) {
							// On other platforms each dot is a two-point segment, from y to y+1.
							graphics.drawLine(x0, y, x0, y+1);
						}
					} else {
						for (int y=y0; y>=y1; y-=step) {
							graphics.drawLine(x0, y, x0, y+1);
						}
					} 
				}
			} else if (y0 == y1) {
				if (isWin32) {
					if (x0 < x1) {
						for (int x=x0; x<=x1; x+=step) {
							graphics.drawLine(x, y0, x, y0);
						}
					} else {
						for (int x=x0; x>=x1; x-=step) {
							graphics.drawLine(x, y0, x, y0);
						}
					}					
				} else {
					if (x0 < x1) {
						for (int x=x0; x<=x1; x+=step) {
							graphics.drawLine(x, y0, x+1, y0);
						}
					} else {
						for (int x=x0; x>=x1; x-=step) {
							graphics.drawLine(x, y0, x+1, y0);
						}
					}					
				}
			} else {
				// Only a diagonal changes the line style, and that style stays set on the graphics
				// afterwards.
				graphics.setLineStyle(org.eclipse.draw2d.Graphics.LINE_DOT);
				graphics.drawLine(x0, y0, x1, y1);
			}
		}
	}
	
	///************************************************
	// * bottom
	// ************************************************/
	
	protected void paintBorderBottom(org.eclipse.draw2d.Graphics graphics, CssBorderInfo border) {
		if (border != null) {
			// A real border on this side is painted normally; the dotted guide is used only when
			// the width is zero or negative.
			if (border.widthBottom > 0) {
				super.paintBorderBottom(graphics, border);		
			} else {				
				if (graphics != null) {	
					// Decrementing x and y while incrementing width and height moves the top-left
					// corner out by one pixel and keeps right() and bottom() unchanged. For
					// example, (10,20,100,50) becomes (9,19,101,51), and bottom() stays 70.
					org.eclipse.draw2d.geometry.Rectangle rect = border.rect.getCopy();
					rect.x--;
					rect.y--;
					rect.width++;
					rect.height++;
					
					// The clip grows one pixel on every side: x and y go down by one and the size
					// grows by two, so (0,0,200,100) becomes (-1,-1,202,102).
					org.eclipse.draw2d.geometry.Rectangle clip = border.clip.getCopy();
					clip.x--;
					clip.y--;
					clip.width += 2;
					clip.height += 2;
					
					graphics.setClip(clip);					
					int y = rect.bottom();
					// Skips drawing when the bottom edge lies outside the clip vertically, or when
					// the edge's horizontal span, extended one pixel right, misses the clip.
					if ((clip.y <= y && y <= clip.bottom()) &&
					    (clip.x <= rect.right()+1 && rect.x <= clip.right())) {					
						// Each drawing gets the pool's default color and hands it back once the
						// line is drawn. A null color leaves the current foreground unchanged.
						org.eclipse.swt.graphics.Color color = ColorPool.getInstance().getDefaultColor(0);
						if (color != null) {
							graphics.setForegroundColor(color);
						}
						drawLine(graphics, rect.x, y, rect.right(), y);
						ColorPool.getInstance().releaseColor(color);
					}
				}
			}
		}
	}
	
	///************************************************
	// * left
	// ************************************************/
	
	protected void paintBorderLeft(org.eclipse.draw2d.Graphics graphics, CssBorderInfo border) {
		if (border != null) {
			if (border.widthLeft > 0) {
				super.paintBorderLeft(graphics, border);
			} else {
				if (graphics != null) {	
					org.eclipse.draw2d.geometry.Rectangle rect = border.rect.getCopy();
					rect.x--;
					rect.y--;
					rect.width++;
					rect.height++;
					
					org.eclipse.draw2d.geometry.Rectangle clip = border.clip.getCopy();
					clip.x--;
					clip.y--;
					clip.width += 2;
					clip.height += 2;
					
					graphics.setClip(clip);					
					// The left guide sits one pixel left of the cell's original x, because of the
					// decrement above.
					int x = rect.x;
					if ((clip.x <= x && x <= clip.right()) &&
						(clip.y <= rect.bottom()+1 && rect.y <= clip.bottom())) {						
						org.eclipse.swt.graphics.Color color = ColorPool.getInstance().getDefaultColor(0);
						if (color != null) {
							graphics.setForegroundColor(color);
						}
						drawLine(graphics, x, rect.y, x, rect.bottom());
						ColorPool.getInstance().releaseColor(color);
					}
				}
			}
		}
	}
	
	///************************************************
	// * right
	// ************************************************/
	
	protected void paintBorderRight(org.eclipse.draw2d.Graphics graphics, CssBorderInfo border) {
		if (border != null) {
			if (border.widthRight > 0) {			
				super.paintBorderRight(graphics, border);
			} else {				
				if (graphics != null) {	
					org.eclipse.draw2d.geometry.Rectangle rect = border.rect.getCopy();
					rect.x--;
					rect.y--;
					rect.width++;
					rect.height++;
					
					org.eclipse.draw2d.geometry.Rectangle clip = border.clip.getCopy();
					clip.x--;
					clip.y--;
					clip.width += 2;
					clip.height += 2;
					
					graphics.setClip(clip);					
					// The right guide sits on the unchanged right edge, since right() survives the
					// adjustment.
					int x = rect.right();
					if ((clip.x <= x && x <= clip.right()) &&
						(clip.y <= rect.bottom()+1 && rect.y <= clip.bottom())) {						
						org.eclipse.swt.graphics.Color color = ColorPool.getInstance().getDefaultColor(0);
						if (color != null) {
							graphics.setForegroundColor(color);
						}
						drawLine(graphics, x, rect.y, x, rect.bottom());
						ColorPool.getInstance().releaseColor(color);
					}
				}
			}
		}
	}
	
	///************************************************
	// * top
	// ************************************************/
	
	protected void paintBorderTop(org.eclipse.draw2d.Graphics graphics, CssBorderInfo border) {
		if (border != null) {
			if (border.widthTop > 0) {
				super.paintBorderTop(graphics, border);
			} else {
				if (graphics != null) {	
					org.eclipse.draw2d.geometry.Rectangle rect = border.rect.getCopy();
					rect.x--;
					rect.y--;
					rect.width++;
					rect.height++;
					
					org.eclipse.draw2d.geometry.Rectangle clip = border.clip.getCopy();
					clip.x--;
					clip.y--;
					clip.width += 2;
					clip.height += 2;
					
					graphics.setClip(clip);					
					// The top guide sits one pixel above the original y.
					int y = rect.y;
					if ((clip.y <= y && y <= clip.bottom()) &&
						(clip.x <= rect.right()+1 && rect.x <= clip.right())) {						
						org.eclipse.swt.graphics.Color color = ColorPool.getInstance().getDefaultColor(0);
						if (color != null) {
							graphics.setForegroundColor(color);
						}
						drawLine(graphics, rect.x, y, rect.right(), y);
						ColorPool.getInstance().releaseColor(color);
					}
				}
			}
		}
	}
}
