/*
 * Paints CSS-styled Draw2d figures: the layering order of a container and its children, a mask
 * over flow fragments, text decoration lines and tiled background images. paint drives the order:
 * the subclass hook paintFigure, then the border, stacked children with negative index, in-flow
 * children, floating children, stacked children with non-negative index, and a final decoration
 * hook. paintMask walks the child tree and passes down whether an ancestor was already on the
 * path. Background painting picks an origin from position lengths or the viewport, then
 * paintBgImageRect works out which tiles cover each fragment inside the current clip.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

abstract class CssAbstractPainter implements ICssPainter {
	/**
	 * Subclasses return false to skip the border step in paint; the default draws it.
	 */
	protected boolean hasBorder() {
		return true;
	}
	
	/**
	 * Fills each fragment of a flow figure, clipped to partBounds and shifted so the top-left
	 * corner of partBounds becomes the origin. Figures that are not flow figures, or that have no
	 * style or fragment list, draw nothing.
	 */
	protected void paintOwnMask(Graphics g, IFigure target, Rectangle partBounds, org.eclipse.swt.graphics.Color shapeColor, org.eclipse.swt.graphics.Color partColor) {
		if (target instanceof IFlowFigure) {
			Style style = ((IFlowFigure)target).getStyle();
			if (style != null) {
				List list = ((IFlowFigure)target).getFragments();
				if (list != null) {
					g.pushState();
					// Mask type 1 fills with partColor; any other type uses shapeColor.
					if (style.getMaskType() == 1) {
						g.setBackgroundColor(partColor);
					} else {
						g.setBackgroundColor(shapeColor);
					}
					for (int i = 0, l = list.size(); i < l; i++) {
						Rectangle rect = null;
						// Entries that are null or not Rectangles are skipped instead of ending
						// the loop, and copying leaves the stored fragments untouched.
						try {
							rect = ((Rectangle)list.get(i)).getCopy();
						} catch (ClassCastException e) {
						} catch (NullPointerException n) {
						}
						if (rect != null) {
							// Example: fragment (10,10,50,20) against partBounds (30,0,100,100)
							// intersects to (30,10,30,20), then translates to (0,10,30,20).
							rect.intersect(partBounds);
							if (!rect.isEmpty()) {
								rect.translate(-partBounds.x, -partBounds.y);
								g.fillRectangle(rect);
							}
						}
					}
					// Restores the background color changed above.
					g.popState();
				}
			}
		}
	}

	/**
	 * Returns at once if the graphics, figure or bounds are null. Once the children flag is true
	 * it is passed unchanged to every child call, so a whole subtree under a path member gets
	 * masked.
	 */
	public final void paintMask(Graphics g, IFigure target, Rectangle partBounds, List path, boolean children, org.eclipse.swt.graphics.Color shapeColor, org.eclipse.swt.graphics.Color partColor) {
		if (g == null || target == null || partBounds == null) return;
		
		// paint mask for the target figure itself
		if (!children && path != null) {
			// check whether the target is a member of the path
			children = path.contains(target);
		}
		if (children) {
			paintOwnMask(g, target, partBounds, shapeColor, partColor);
		}
		List figures = target.getChildren();
		if (figures != null) {
			for (int i = 0, l = figures.size(); i < l; i++) {
				IFigure obj = null;
				try {
					obj = (IFigure)figures.get(i);
				} catch (ClassCastException e) {
				}
				if (obj == null) continue;
				// Only children that overlap partBounds are visited, and only ICssFigure and
				// CssTextFigure children get a call.
				if (obj.intersects(partBounds)) {
					if (obj instanceof ICssFigure) {
						((ICssFigure)obj).paintMask(g, partBounds, path, children, shapeColor, partColor);
					} else if (obj instanceof CssTextFigure) {
						((CssTextFigure)obj).paintMask(g, partBounds, path, children, shapeColor, partColor);
					}
				}
			}
		}
	}

	public final void paint(Graphics g, IContainerFigure target) {
		if (g == null || target == null) return;
		
		// The same stack list feeds both stacked-children passes below.
		List contextStack = target.getStack();
		// intersection test
		Rectangle clip = target.getOriginalClip();
		// A figure outside the original clip draws nothing, including its border and children.
		if (!((IFigure)target).intersects(clip)) return;

		Color fg = ((IFigure)target).getForegroundColor();
		Color bg = ((IFigure)target).getBackgroundColor();
		// Colors and font are set only when the figure defines them, so otherwise the settings
		// already on g stay in effect.
		if (bg != null) g.setBackgroundColor(bg);
		if (fg != null) g.setForegroundColor(fg);
		Font font = ((IFigure)target).getFont();
		if (font != null) g.setFont(font);

		// paint own
		paintFigure(g, target);

		// paint own border
		if (hasBorder()) {
			// Each step paints over the earlier ones: the border goes under all children, stacked
			// children with negative index go under in-flow content and floats, and the others go
			// on top.
			target.callPaintBorder(g);
		}
		
		// paint absolute children (z-index < 0)
		paintAbsoluteChildren(g, target, contextStack, Integer.MIN_VALUE, -1);
		
		// paint children in the client area
		paintClientArea(g, target, contextStack);
		
		// paint floating objects
		paintFloatingChildren(g, target);
		
		// paint absolute children (z-index >= 0)
		paintAbsoluteChildren(g, target, contextStack, 0, Integer.MAX_VALUE);

		// paint additional decorations
		paintClientAreaAdditional(g, target);
	}
	
	/**
	 * Paints additional objects or decorations after the children.
	 * 
	 * @param g graphics
	 * @param target figure
	 */
	protected void paintClientAreaAdditional(Graphics g, IContainerFigure target) {
	}

	/**
	 * Paints stack entries whose getStackIndex lies in [fromIndex, toIndex] inclusive, in list
	 * order. paint's two ranges, MIN_VALUE to -1 and 0 to MAX_VALUE, cover every int, so each
	 * visible CssFigure entry is painted exactly once. Entries that are invisible or not
	 * CssFigures are skipped.
	 */
	private final void paintAbsoluteChildren(Graphics g, IContainerFigure target, List stack, int fromIndex, int toIndex) {
		if (stack == null) return;
		g.pushState();
		for (int i = 0, l = stack.size(); i < l; i++) {
			CssFigure current = null;
			try {
				current = (CssFigure)stack.get(i);
			} catch (ClassCastException e) {
			}
			if (current == null) continue;
			if (!current.isVisible()) continue;
			int zIndex = current.getStackIndex();
			if (fromIndex <= zIndex && zIndex <= toIndex) {
				// Resets g to the state saved by pushState before each entry, so one entry's clip
				// or colors cannot carry into the next.
				g.restoreState();
				Rectangle clip = null;
				if (current != null && current.isClipWholeBounds()) {
					clip = ((ICssFigure)current).getWholeBounds();
				} else {
					clip = ((IFigure)current).getBounds();
				}
				// setClip replaces the clip rather than intersecting it, so a stacked child is not
				// confined to the container's padding box.
				g.setClip(clip);
				((IFigure)current).paint(g);
			}
		}
		g.popState();
	}
	
	/**
	 * Paints in-flow children in list order and skips floated and absolutely positioned ones,
	 * which other passes handle. The outer saved state holds the padding clip; the inner one is
	 * the base restored before each child.
	 */
	private final void paintChildren(Graphics g, IContainerFigure target, List childStack) {
		if (g == null || target == null) return;
		g.pushState();

		if (target instanceof ICssFigure) {
			ICssFigure cssfigure = (ICssFigure)target;
			
			if (cssfigure != null && !cssfigure.isClipWholeBounds()) {
				// clip padding bounds of the target
				Rectangle paddingBounds = cssfigure.getPaddingBounds();
				if (paddingBounds != null) {
					// clipRect intersects with the current clip, so in-flow children stay inside
					// the padding box unless the target clips to its whole bounds.
					g.clipRect(paddingBounds);
				}
			}
		}
		g.pushState();
		List figures = ((IFigure)target).getChildren();
		// The only caller, paintClientArea, has already ruled out a null or empty child list.
		for (int i = 0, l = figures.size(); i < l; i++) {
			IFigure current = 
				(IFigure)figures.get(i);
			if (current == null || !current.isVisible()) continue;
			ICssFigure currentCss = null;
			if (current instanceof ICssFigure) {
				currentCss = (ICssFigure)current;
			}
			if (currentCss == null || !currentCss.isFloatOrAbsolute()) {
				// Each child is clipped to its whole bounds or plain bounds, intersected with the
				// padding clip.
				g.restoreState();
				if (currentCss != null && currentCss.isClipWholeBounds()) {
					g.clipRect(currentCss.getWholeBounds());
				} else {
					g.clipRect(current.getBounds());
				}
				current.paint(g);
			}
		}
		// Pops the two saved states in reverse order of pushing.
		g.popState();
		g.popState();
	}
	
	private final void paintClientArea(Graphics g, IContainerFigure target, List childStack) {
		if (g == null || target == null) return;

		List figures = ((IFigure)target).getChildren();
		if (figures == null || figures.isEmpty()) return;

		Border border = ((IFigure)target).getBorder();
		// With a non-opaque border, children are also clipped to the client area; with no border
		// or an opaque one, only the padding rule applies.
		if (border != null && !border.isOpaque()) {
			g.pushState();
			g.clipRect(((IFigure)target).getClientArea());
			paintChildren(g, target, childStack);
			g.popState();
		} else {
			paintChildren(g, target, childStack);
		}
	}
	
	/**
	 * Draws the figure's own content, after colors and font are set and before the border and all
	 * children.
	 */
	protected abstract void paintFigure(Graphics g, IContainerFigure target);

	private final void paintFloatingChildren(Graphics g, IContainerFigure target) {
		if (g == null || target == null) return;
		// target must also be an IFlowFigure for this cast.
		MediatorFactory factory = ((IFlowFigure)target).getFactory();
		if (factory == null) return;
		FloatingMediator mediator = factory.getFloatingObjectsMediator();
		if (mediator == null) return;
		// Each entry is a BlockInfo whose owner is the floating figure to paint.
		List figures = mediator.getAttachedObjectsFor(target);
		if (figures == null) return;
		g.pushState();
		for (int i = 0, l = figures.size(); i < l; i++) {
			BlockInfo info = null;
			try {
				info = (BlockInfo)figures.get(i);
			} catch (ClassCastException e) {
			}
			if (info != null) {
				IFigure current = info.getOwner();
				if (current == null) continue;
				if (!current.isVisible()) continue;
				ICssFigure currentCss = null;
				// Owners that are not ICssFigure fall back to their plain bounds for the clip.
				try {
					currentCss = (ICssFigure)current;
				} catch (ClassCastException e) {
				}
				g.restoreState();
				Rectangle clip = null;
				if (currentCss != null && currentCss.isClipWholeBounds()) {
					clip = currentCss.getWholeBounds();
				} else {
					clip = current.getBounds();
				}
				// As in the stacked pass, the clip is replaced rather than intersected.
				g.setClip(clip);
				current.paint(g);
			}
		}
		g.popState();
	}
	
	protected final void paintDecoration(Graphics g, String str, int x, int y, int decoration, int autolineHeight) {
		// Decoration is a set of bit flags, so several lines can combine; the values 1 and
		// 12345678 draw nothing.
		if (decoration != 12345678 && decoration != 1) {
			FontMetrics fontMetrics = g.getFontMetrics();
			Font font = g.getFont();
			int strWidth = font == null ? 0 : FlowUtilities.getStringWidth(str, font, autolineHeight);
			// Offsets come from the line height: at 16 the half height is 8, so the overline is at
			// y+1, the line-through at y+8 and the underline at y+14.
			int lineHeight = fontMetrics == null ? 0 : fontMetrics.getHeight();
			int strHeight = lineHeight / 2;
			// overline
			if ((decoration & 4) == 4) {
				// With a line height below 2 the half height is 0, so the overline stays on y and
				// the underline uses lineHeight-1, clamped at 0.
				int lineY = strHeight > 0 ? y + 1 : y;
				g.drawLine(x, lineY, x + strWidth, lineY);
			}
			// line-through
			if ((decoration & 8) == 8) {
				int lineY = y + strHeight;
				g.drawLine(x, lineY, x + strWidth, lineY);
			}
			// underline
			if ((decoration & 2) == 2) {
				int lineY = strHeight > 0 ? y + Math.max(0, lineHeight - 2) : y + Math.max(0, lineHeight - 1);
				g.drawLine(x, lineY, x + strWidth, lineY);
			}
			// dotted underline
			if ((decoration & 0x20) == 32) {
				int lineY = strHeight > 0 ? y + Math.max(0, lineHeight - 2) : y + Math.max(0, lineHeight - 1);
				// The dotted line is drawn last, so its line style cannot affect the solid lines
				// above.
				g.setLineStyle(SWT.LINE_DOT);
				g.drawLine(x, lineY, x + strWidth, lineY);
			}
		}
	}

	/**
	 * Returns 0 when the style, target, the length under key 39 or the figure's CSS font is
	 * missing; otherwise LengthUtil converts that length to pixels using the container width and
	 * the font.
	 */
	protected final int calculateLetterSpacing(ICssFigure target, Style style) {
		int result = 0;
		if (style == null || target == null) return result;
		Length letterSpacing = style.getLength(39);
		if (letterSpacing == null) return result;
		CSSFont cssFont = target.getCSSFont();
		if (cssFont == null) return result;
		int containerWidth = target.getContainerWidth();

		result = LengthUtil.getLengthByPixel(
			39, containerWidth, 0, letterSpacing, cssFont);

		return result;
	}

	/**
	 * Paints the background image over every fragment of a flow figure, positioned against the
	 * figure's bounds.
	 */
	protected final void paintFragmentsBgImage(Graphics g, ICssFigure target) {
		if (g == null || target == null) return;
		Style style = ((IFlowFigure)target).getStyle();
		if (style == null) return;
		Rectangle initBounds = ((IFigure)target).getBounds();
		if (initBounds == null) return;

		Viewport viewport = null;
		// fixed background attachment
		if (style.getType(131) == 2) {
			try {
				// A viewport that is not a Viewport is treated as absent.
				viewport = (Viewport)((IFlowFigure)target).getViewport();
			} catch (ClassCastException e) {
			}
		}

		paintBgImage(g, viewport, style, initBounds, ((IFlowFigure)target).getFragments(), null);
	}
	
	/**
	 * Same as paintFragmentsBgImage for one rectangle, which is both the positioning box and the
	 * area painted.
	 */
	protected final void paintSingleFragmentBgImage(Graphics g, ICssFigure target, Rectangle rect) {
		if (g == null || target == null || rect == null) return;
		Style style = ((IFlowFigure)target).getStyle();
		if (style == null) return;
		Viewport viewport = null;
		// fixed background attachment
		if (style.getType(131) == 2) {
			try {
				viewport = (Viewport)((IFlowFigure)target).getViewport();
			} catch (ClassCastException e) {
			}
		}

		paintBgImage(g, viewport, style, rect, null, rect);
	}
	
	/**
	 * Needs a non-empty fragment list or rect. A non-null fragment list, even an empty one, takes
	 * precedence over rect.
	 */
	protected final void paintBgImage(Graphics g, Viewport viewport, Style style, Rectangle initBounds, List fragments, Rectangle rect) {
		if (g == null || style == null || initBounds == null) return;
		if (fragments == null || fragments.size() == 0) {
			if (rect == null) return;
		}
		Rectangle origClip = new Rectangle();
		g.getClip(origClip);
		if (origClip == null) return;

		// Returns without painting when the style has no image under key 12.
		Image image = style.getImage(12);
		if (image == null) return;
		
		int repeat = style.getType(130);
		int bgClipX = initBounds.x;
		int bgClipY = initBounds.y;
		Length bgPosX = style.getLength(21);
		Length bgPosY = style.getLength(22);
		// Position lengths are measured against the free space: a 200-pixel box with a 50-pixel
		// image passes 150 for x. They are applied only when the font and image bounds are both
		// available.
		if (bgPosX != null || bgPosY != null) {
			CSSFont cssFont = style.getCSSFont();
			org.eclipse.swt.graphics.Rectangle imageBounds = image.getBounds();
			if (cssFont != null && imageBounds != null) {
				if (bgPosX != null) {
					int posX = LengthUtil.getLengthByPixel(21, 
						initBounds.width - imageBounds.width, 0, bgPosX, cssFont);
					bgClipX += posX;
				}
				if (bgPosY != null) {
					int posY = LengthUtil.getLengthByPixel(22, 
						initBounds.height - imageBounds.height, 0, bgPosY, cssFont);
					bgClipY += posY;
				}
			}
		}

		// For attachment type 2 with a viewport, the view location replaces the positioned origin.
		if (style.getType(131) == 2 && viewport != null) {
			Point vpLoc = viewport.getViewLocation();
			if (vpLoc != null) {
				bgClipX = vpLoc.x;
				bgClipY = vpLoc.y;
			}
		}
		if (fragments != null) {
			for (int i = 0, k = fragments.size(); i < k; i++) {
				Rectangle current = null;
				try {
					current = (Rectangle)fragments.get(i);
				} catch (ClassCastException e) {
				}
				// Fragments outside the current clip are skipped before any tiling work.
				if (current != null && origClip.intersects(current)) {
					paintBgImageRect(g, origClip, image, bgClipX, bgClipY, current, repeat);
				}
			}
		} else if (rect != null) {
			paintBgImageRect(g, origClip, image, bgClipX, bgClipY, rect, repeat);
		}
	}
	
	/**
	 * Works in tile indices from the origin (bgClipX, bgClipY): postX and postY are the first
	 * column and row that reach the fragment inside origClip, and endX and endY are exclusive
	 * ends. Clipping to the fragment cuts off parts of tiles that extend past it.
	 */
	private void paintBgImageRect(Graphics g, Rectangle origClip, Image image, int bgClipX, int bgClipY, 
			Rectangle current, int repeat) {
		if (g == null || origClip == null || image == null || current == null) return;
		org.eclipse.swt.graphics.Rectangle imageBounds = image.getBounds();
		if (imageBounds == null) return;
		g.pushState();
		g.setClip(current);
		int postX = 0, startX = 0, endX = 0;
		int postY = 0, endY = 0;
		switch (repeat) {
			// No-repeat draws one tile at the origin: postX and postY stay 0, giving a single
			// column and row.
			case 4: // no-repeat
				startX = bgClipX + imageBounds.width * postX;
				endX = postX + 1;
				endY = postY + 1;
				break;
				
			case 2: // repeat-x
				postX = (Math.max(current.x, origClip.x) - bgClipX);
				if (postX < 0) {
					// Subtracting width-1 first turns Java's division toward zero into a floor for
					// negative offsets: with width 50, -10 becomes -59, then -1. An offset of 120
					// gives column 2.
					postX -= imageBounds.width - 1;
				}
				// normalize
				postX /= imageBounds.width;
				startX = bgClipX + imageBounds.width * postX;
				endX = (Math.min(current.x + current.width, origClip.x + origClip.width) - bgClipX);
				if (endX > 0) {
					// Adding width-1 rounds the end up: a right edge 170 past the origin gives
					// 219/50 = 4, so columns 2 and 3 are drawn. Math.max keeps the end from
					// falling before the start.
					endX += imageBounds.width - 1;
				}
				endX = Math.max(postX, endX / imageBounds.width);
				
				endY = postY + 1;
				break;
				
			// Repeat-y keeps a single column and computes rows the same way as the columns above.
			case 3: // repeat-y
				startX = bgClipX + imageBounds.width * postX;
				endX = postX + 1;
				postY = (Math.max(current.y, origClip.y) - bgClipY);
				if (postY < 0) {
					postY -= imageBounds.height - 1;
				}
				// normalize
				postY /= imageBounds.height;
				endY = (Math.min(current.y + current.height, origClip.y + origClip.height) - bgClipY);
				if (endY > 0) {
					endY += imageBounds.height - 1;
				}
				endY = Math.max(postY, endY / imageBounds.height);
				break;
				
			default: // REPEAT
				postX = (Math.max(current.x, origClip.x) - bgClipX);
				if (postX < 0) {
					postX -= imageBounds.width - 1;
				}
				// normalize
				postX /= imageBounds.width;
				startX = bgClipX + imageBounds.width * postX;
				endX = (Math.min(current.x + current.width, origClip.x + origClip.width) - bgClipX);
				if (endX > 0) {
					endX += imageBounds.width - 1;
				}
				endX = Math.max(postX, endX / imageBounds.width);
				
				postY = (Math.max(current.y, origClip.y) - bgClipY);
				if (postY < 0) {
					postY -= imageBounds.height - 1;
				}
				// normalize
				postY /= imageBounds.height;
				endY = (Math.min(current.y + current.height, origClip.y + origClip.height) - bgClipY);
				if (endY > 0) {
					endY += imageBounds.height - 1;
				}
				endY = Math.max(postY, endY / imageBounds.height);
				break;
		}
		
		Image tiled = null;
		// Several columns are joined into one wide image, so each row needs only one drawImage; a
		// single column draws the source as it is.
		if (endX - postX > 1) {
			tiled = createTiledImage(image, imageBounds.width * (endX - postX), imageBounds.height);
		}
		Image drawn = image;
		if (tiled != null) {
			drawn = tiled;
			imageBounds = tiled.getBounds();
		}
		
		// All rows share startX and are spaced by whole image heights from the origin.
		for (int m = postY; m < endY; m++) {
			g.drawImage(drawn, startX, bgClipY + m * imageBounds.height);
		}
		if (tiled != null) {
			// The temporary wide image holds native resources, so it is freed as soon as the rows
			// are drawn.
			tiled.dispose();
			tiled = null;
		}
		g.popState();
	}
	
	/**
	 * Builds an image repeatedWidth wide by repeating the source across repeatedWidth / width
	 * times, tiling pixel bytes, alpha and mask separately. Returns null for a null image, a
	 * non-positive size or a failed tiling step; the caller disposes the result.
	 */
	private Image createTiledImage(Image image, int repeatedWidth, int height) {
		Image result = null;
		if (image == null || repeatedWidth <= 0 || height <= 0) return result;
		ImageData src = image.getImageData();
		if (src == null) return result;	
		// createTiledByteArray clears the alpha and mask fields of what it gets, so it receives
		// this clone while src keeps them for the steps below.
		ImageData data = (ImageData)src.clone();
		if (data == null) return result;
		int repeat = repeatedWidth / src.width;
		byte[] bytes = createTiledByteArray(data, repeat);
		if (bytes == null) return result;
		
		ImageData tiled = (ImageData)src.clone();
		if (tiled == null) return result;
		tiled.width = repeatedWidth;
		tiled.height = height;
		tiled.data = bytes;
		// Rounds the bit count up to whole bytes, then up to the scanline pad: width 100 at depth
		// 24 with pad 4 gives 300 bytes, and width 150 gives 450, padded to 452.
		tiled.bytesPerLine = ((tiled.width * tiled.depth + 7) / 8 + (tiled.scanlinePad - 1)) / tiled.scanlinePad * tiled.scanlinePad;

		if (src.alphaData != null) {
			int width = src.width;
			byte[] tiledAlpha = new byte[repeatedWidth * height];
			// tile every row of the alpha channel
			int rows = Math.min(height, src.alphaData.length / width);
			for (int row = 0; row < rows; row++) {
				for (int m = 0; m < repeat; m++) {
					System.arraycopy(src.alphaData, width * row, tiledAlpha, repeatedWidth * row + width * m, width);
				}
			}
			tiled.alphaData = tiledAlpha;
		}

		if (src.maskData != null) {
			ImageData mask = src.getTransparencyMask();
			if (mask != null) {
				// The transparency mask is tiled the same way as the pixel bytes.
				tiled.maskData = createTiledByteArray(mask, repeat);
			}
		}
		
		result = new Image(Display.getDefault(), tiled);
		
		return result;
	}
	
	/**
	 * Returns the pixel bytes of source repeated repeat times across, at the source height and
	 * with a new scanline length. It clears alpha, alphaData and maskData on the ImageData it
	 * receives.
	 */
	private byte[] createTiledByteArray(ImageData source, int repeat) {
		byte[] result = null;
		if (source == null) return result;
		source.alpha = -1;
		source.alphaData = null;
		source.maskData = null;
		ImageData tiled = (ImageData)source.clone();
		if (tiled == null) return result;
		int repeatedWidth = source.width * repeat;
		int bytesPerLine = ((repeatedWidth * source.depth + 7) / 8 + (source.scanlinePad - 1)) / source.scanlinePad * source.scanlinePad;
		tiled.width = repeatedWidth;
		tiled.height = source.height;
		// height stays same
		tiled.bytesPerLine = bytesPerLine;
		tiled.data = new byte[bytesPerLine * tiled.height];
		tiled.alphaData = null;
		tiled.maskData = null;
		
		// With a transparent pixel, rows are copied pixel by pixel so their values carry over
		// unchanged; otherwise a GC draws the tiles onto an image built from the blank tiled data.
		if (tiled.transparentPixel != -1) {
			int[] pixels = new int[source.width];
			// manually
			for (int m = 0; m < tiled.height; m++) {
				source.getPixels(0, m, source.width, pixels, 0);
				for (int n = 0; n < repeat; n++) {
					tiled.setPixels(source.width * n, m, source.width, pixels, 0);
				}
			}
			result = tiled.data;
		} else {
			// use GC
			Image tempImage = new Image(Display.getDefault(), tiled);
			if (tempImage != null) {
				GC gc = new GC(tempImage);
				if (gc != null) {
					Image srcImage = new Image(Display.getDefault(), source);
					if (srcImage != null) {
						for (int n = 0; n < repeat; n++) {
							gc.drawImage(srcImage, source.width * n, 0);
						}
						srcImage.dispose();
						srcImage = null;
					}
					gc.dispose();
					gc = null;
				}
				// The bytes are read back from the drawn image before it is disposed.
				tiled = tempImage.getImageData();
				if (tiled != null) result = tiled.data;
				tempImage.dispose();
				tempImage = null;
			}
		}
	
		return result;
	}
}
