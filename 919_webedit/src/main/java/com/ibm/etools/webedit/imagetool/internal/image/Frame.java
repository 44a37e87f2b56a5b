/*
 * Wraps one image frame so it can be converted to SWT ImageData and painted. createImageData turns
 * the inherited getBufferedImage result into ImageData and copies in this frame's offset, disposal
 * method and delay. The scaled draw builds fresh data on every call. The clipped draw reuses data
 * held in myCache until clearCache is called. getAverageColor reduces the frame's image to one
 * colour with a quantizer.
 */
package com.ibm.etools.webedit.imagetool.internal.image;

import com.ibm.etools.webedit.imagetool.internal.color.HeckbertQuantizer;

import java.awt.image.BufferedImage;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

public abstract class Frame extends HandyImage {

	/**
	 * Disposal method codes. getDisposalMethod here returns 0, which is DM_UNSPECIFIED, and
	 * createImageData copies that value into ImageData.disposalMethod.
	 */
	public static final int DM_UNSPECIFIED = 0;
	public static final int DM_FILL_NONE = 1;
	public static final int DM_FILL_BACKGROUND = 2;
	public static final int DM_FILL_PREVIOUS = 3;

	/**
	 * Filled lazily by the clipped draw and reused by later calls, so pixel changes only show
	 * after clearCache resets it to null.
	 */
	private ImageData myCache = null;
	
	void clearCache() {
		myCache = null; // cache for drawing
	}

	/**
	 * Returns null when the converter produces nothing; otherwise x, y, disposalMethod and
	 * delayTime are filled from this frame.
	 */
	public ImageData createImageData() {
		ImageData image = ImageConverter.createImageData(getBufferedImage());
		if (image != null) {
			image.x = getOffsetX();
			image.y = getOffsetY();
			image.disposalMethod = getDisposalMethod();
			image.delayTime = getDelayTime();
		}
		return image;
	}
	
	public int getDelayTime() {
		return 0;
	}

	public int getDisposalMethod() {
		return 0;
	}

	public boolean hasTransparentPart() {
		return false;
	}

	public boolean isOpaque() {
		return false;
	}

	// @see com.ibm.etools.webedit.imagetool.internal.image.HandyImage#draw(org.eclipse.swt.graphics.GC, org.eclipse.swt.widgets.Display, int, int, float, float, boolean)
	@Override
	public void draw(GC gc, Display display, int ix, int iy, float xscale, float yscale, boolean transparent) {
		ImageData imageData = createImageData();
		if (imageData == null) {
			return;
		}
		Image paintImage = null; // intermediate image
		int transparentPixel = imageData.transparentPixel;
		// With transparency off, the transparent index is cleared so it paints as an ordinary
		// colour, and it is put back after drawing.
		if (transparentPixel != -1) {
			if (!transparent) {
				imageData.transparentPixel = -1;
			}
		}
		paintImage = new Image(display, imageData);
		// The full source is drawn at a scaled, rounded position and size. For example, x=10 and
		// width 50 at scale 1.5 land at ix+15 with width 75.
		gc.drawImage(paintImage,
			0, 0,
			imageData.width, imageData.height,
			ix + Math.round(imageData.x * xscale),
			iy + Math.round(imageData.y * yscale),
			Math.round(imageData.width * xscale),
			Math.round(imageData.height * yscale));
		if (transparentPixel != -1) {
			if (!transparent) {
				imageData.transparentPixel = transparentPixel;
			}
		}
		paintImage.dispose();
	}

	public void draw(GC gc, Display display, int ix, int iy, int clipx, int clipy, int clipw, int cliph,
		double xzoom, double yzoom, boolean forceOpaque) {
		// Builds the cache on first use; if the conversion gives null, nothing is drawn on this or
		// any call until data becomes available.
		if (myCache == null) {
			myCache = createImageData();
		}
		if (myCache == null) {
			return;
		}
		int sx = 0;
		int sy = 0;
		int sw = myCache.width;
		int sh = myCache.height;
		int dx = ix + (int) Math.round(myCache.x * xzoom);
		int dy = iy + (int) Math.round(myCache.y * yzoom);
		int dw = (int) Math.round(sw * xzoom);
		int dh = (int) Math.round(sh * yzoom);
		// The offset is converted back to source pixels. For example, ix=0, x=10, xzoom=2 and
		// clipx=30 give dx=20, so sx=5, dx=30, sw drops from 50 to 45 and dw is 90.
		if (dx < clipx) { // clip left
			sx = (int) Math.round((clipx - dx) / xzoom);
			dx = clipx;
			sw -= sx;
			dw = (int) Math.round(sw * xzoom);
		}
		if (dy < clipy) { // clip top
			sy = (int) Math.round((clipy - dy) / yzoom);
			dy = clipy;
			sh -= sy;
			dh = (int) Math.round(sh * yzoom);
		}
		// Shrinks the destination width to clipw and trims the source by the excess in source
		// pixels. For example, dw=90 and clipw=60 remove 15 source columns.
		if (clipw > 0 && dw > clipw) { // clip right
			sw -= (int) Math.round((dw - clipw) / xzoom);
			dw = clipw;
		}
		if (cliph > 0 && dh > cliph) { // clip bottom
			sh -= (int) Math.round((dh - cliph) / yzoom);
			dh = cliph;
		}
		// Skips drawing when clipping has left no source area.
		if (sw > 0 && sh > 0) {
			int transparentPixel = myCache.transparentPixel;
			int alpha = myCache.alpha;
			byte[] alphaData = myCache.alphaData;
			// All three transparency sources are stripped before the SWT image is made and
			// restored afterwards, because the cached data is shared with later draws.
			if (forceOpaque) {
				myCache.transparentPixel = -1;
				myCache.alpha = -1;
				myCache.alphaData = null;
			}
			Image paintImage = new Image(display, myCache); // intermediate image
			gc.drawImage(paintImage, sx, sy, sw, sh, dx, dy, dw, dh);
			
			if (forceOpaque) {
				myCache.transparentPixel = transparentPixel; // recover
				myCache.alpha = alpha; // recover
				myCache.alphaData = alphaData; // recover
			}
			paintImage.dispose();
		}
	}

	/**
	 * Prescans the frame's image and asks the quantizer for one colour; that single selected
	 * colour is returned.
	 */
	public int getAverageColor() {
		BufferedImage bi = getBufferedImage();
		HeckbertQuantizer hq = new HeckbertQuantizer();
		hq.reset();
		hq.prescan(bi, null);
		int[] cs = hq.selectColors(1);
		int ave = cs[0];
		return ave;
	}

} // end of Frame
