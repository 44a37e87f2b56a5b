/*
 * Forms the common base for images that answer size, pixel and colour queries through a current
 * frame. getBufferedImage, getOffsetX and getOffsetY delegate to getFrame(), and most other
 * queries build on getBufferedImage. Pixels are read straight from the raster's DataBuffer, chosen
 * by BufferedImage type. Screen size is offset plus image size. Animation-related hooks default to
 * neutral values (null, -1, 0, false).
 */
package com.ibm.etools.webedit.imagetool.internal.image;

import com.ibm.etools.webedit.imagetool.internal.filter.ImageOp;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.IndexColorModel;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;

public abstract class HandyImage {

	public abstract HandyImage create(ImageOp thread);

	public AnimContext createAnimContext() {
		return null;
	}

	public abstract void draw(GC gc, Display display, int ix, int iy, float xScale, float yScale, boolean transparent);

	public int getBackgroundPixel() {
		return -1;
	}
	
	public BufferedImage getBufferedImage() {
		HandyImage hi = getFrame();
		return (hi != null) ? hi.getBufferedImage() : null;
	}

	/**
	 * Bytes per scanline by pixel layout. For example, a binary image 10 pixels wide needs
	 * (10+7)/8 = 2 bytes, and an int image 10 wide needs 40. Unlisted types give 0.
	 */
	public int getBytesPerLine() {
		switch (getType()) {
			case BufferedImage.TYPE_BYTE_BINARY :
				{
					return (getImageWidth() + 7) / 8;
				}
			case BufferedImage.TYPE_BYTE_INDEXED :
				{
					return getImageWidth();
				}
			case BufferedImage.TYPE_INT_ARGB :
			case BufferedImage.TYPE_INT_RGB :
				{
					return getImageWidth() * 4;
				}
		}
		return 0;
	}

	/**
	 * Expects each component in 0..255 and sets alpha to 0xff. For example, r=1, g=2, b=3 gives
	 * 0xff010203.
	 */
	public static int getColor(int r, int g, int b) { // packed into int
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}

	/**
	 * Reads a raw element of the flat buffer: a packed int for int types, a byte value for byte
	 * types, and 0 otherwise.
	 */
	protected int getElem(int index) {
		BufferedImage bi = getBufferedImage();
		int type = getType();
		if (type == BufferedImage.TYPE_INT_ARGB || type == BufferedImage.TYPE_INT_RGB) {
				DataBufferInt dbi = (DataBufferInt) bi.getRaster().getDataBuffer();
				return dbi.getElem(index);
		}
		else if (type == BufferedImage.TYPE_BYTE_INDEXED || type == BufferedImage.TYPE_BYTE_BINARY) {
			DataBufferByte dbb = (DataBufferByte) bi.getRaster().getDataBuffer();
			return dbb.getElem(index);
		}
		return 0;
	}
	
	public abstract Frame getFrame(); // current frame

	public int getHeight() {
		return getScreenHeight();
	}

	public int getImageHeight() {
		BufferedImage bi = getBufferedImage();
		return (bi != null) ? bi.getHeight() : 0;
	}

	public int getImageWidth() {
		BufferedImage bi = getBufferedImage();
		return (bi != null) ? bi.getWidth() : 0;
	}

	public IndexColorModel getIndexColorModel() {
		BufferedImage bi = getBufferedImage();
		ColorModel cm = (bi != null) ? bi.getColorModel() : null;
		return (cm instanceof IndexColorModel) ? (IndexColorModel) cm : null;
	}

	public int getMapSize() {
		IndexColorModel icm = getIndexColorModel();
		return (icm == null) ? 0 : icm.getMapSize();
	}

	public int getOffsetX() {
		HandyImage hi = getFrame();
		return hi.getOffsetX();
	}

	public int getOffsetY() {
		HandyImage hi = getFrame();
		return hi.getOffsetY();
	}

	/**
	 * Out-of-range coordinates return 0. The index width*y+x assumes rows with no padding. Only
	 * TYPE_INT_RGB, TYPE_BYTE_INDEXED and TYPE_BYTE_BINARY are read; every other type,
	 * TYPE_INT_ARGB included, gives 0.
	 */
	public int getPixel(int x, int y) {
		int type = getType();
		int width = getImageWidth();
		int height = getImageHeight();
		BufferedImage bi = getBufferedImage();

		if (x < 0 || x >= width || y < 0 || y >= height) {
			return 0;
		}
		if (type == BufferedImage.TYPE_INT_RGB) {
			DataBufferInt dbi = (DataBufferInt) bi.getRaster().getDataBuffer();
			return dbi.getElem(width * y + x);
		}
		else if (type == BufferedImage.TYPE_BYTE_INDEXED) {
			DataBufferByte dbb = (DataBufferByte) bi.getRaster().getDataBuffer();
			return dbb.getElem(width * y + x);
		}
		else if (type == BufferedImage.TYPE_BYTE_BINARY) {
			DataBufferByte dbb = (DataBufferByte) bi.getRaster().getDataBuffer();
			// Binary rows are byte-aligned with the leftmost pixel in the high bit. For x=10 and
			// y=1 at width 10, this reads byte 3 and shifts by 7-2=5.
			int widthbytes = (width + 7) / 8;
			int elem = dbb.getElem(widthbytes * y + x / 8);
			return (elem >> (7 - (x % 8))) & 1;
		}
		return 0;
	}

	/**
	 * Bits per pixel, matching getBytesPerLine: 32, 8 or 1, and 0 for no image or another type.
	 */
	public int getPixelBits() {
		BufferedImage bi = getBufferedImage();
		if (bi != null) {
			switch (bi.getType()) {
				case BufferedImage.TYPE_INT_ARGB :
				case BufferedImage.TYPE_INT_RGB :
					{
						return 32;
					}
				case BufferedImage.TYPE_BYTE_INDEXED :
					{
						return 8;
					}
				case BufferedImage.TYPE_BYTE_BINARY :
					{
						return 1;
					}
			}
		}
		return 0;
	}

	public int getRepeatCount() {
		return 0;
	}

	/**
	 * Maps a pixel value through the image's colour model to packed ARGB; with no image it returns
	 * 0.
	 */
	public int getRGB(int pixel) {
		BufferedImage bi = getBufferedImage();
		return (bi != null) ? bi.getColorModel().getRGB(pixel) : 0;
	}

	/**
	 * Screen extent includes the frame offset. For example, offsetY 5 and image height 20 give 25.
	 */
	protected int getScreenHeight() {
		return getOffsetY() + getImageHeight();
	}

	protected int getScreenWidth() {
		return getOffsetX() + getImageWidth();
	}

	/**
	 * Returns -1 when the image is not indexed.
	 */
	public int getTransparentPixel() {
		IndexColorModel icm = getIndexColorModel();
		return (icm != null) ? icm.getTransparentPixel() : -1;
	}

	public int getType() {
		BufferedImage bi = getBufferedImage();
		// Returns 0, BufferedImage.TYPE_CUSTOM, when no image is present, so type switches fall
		// through to their defaults.
		return (bi != null) ? bi.getType() : 0;
	}

	public int getWidth() {
		return getScreenWidth();
	}

	public boolean isAnimation() {
		return false;
	}
	
	public boolean isIndexColor() {
		if (getIndexColorModel() != null) {
			return true;
		}
		return false;
	}
	
	public void shrink() {
	}

}
