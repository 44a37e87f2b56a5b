/*
 * Converts pixel data in both directions between SWT ImageData and AWT BufferedImage. The public
 * createBufferedImage picks a helper by ImageData depth and by whether alpha data is present.
 * createImageData picks a helper by BufferedImage type. Each helper allocates the target image and
 * copies pixels row by row. The SWT side steps by bytesPerLine because its rows may be padded,
 * while the AWT arrays are filled or read back to back. Unsupported layouts yield null, except
 * unsupported 16-bit masks, which throw ImageError.
 */
package com.ibm.etools.webedit.imagetool.internal.image;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.IndexColorModel;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

public class ImageConverter {

	/**
	 * Accepts only the 5-5-5 and 5-6-5 mask layouts and reads each pixel as a little-endian 16-bit
	 * word, widening it into a TYPE_INT_RGB pixel; any other masks throw ImageError with
	 * ERROR_NOT_IMPLEMENTED instead of returning null.
	 */
	protected static BufferedImage _createBufferedImage16(ImageData image) {
		int maskR = image.palette.redMask; 
		int maskG = image.palette.greenMask; 
		int maskB = image.palette.blueMask;
		if ((maskR == 0x7c00 && maskG == 0x03e0 && maskB == 0x001f) || (maskR == 0xf800 && maskG == 0x07e0 && maskB == 0x001f)) {
			BufferedImage	bi = new BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB);
			DataBufferInt	dbi = (DataBufferInt)bi.getRaster().getDataBuffer();
			int		r, g, b; 	
			int		soffset = 0, dp = 0, co, ro;
			byte[]	src = image.data;
			int[]	dst = dbi.getData();

			if (maskR == 0xf800 && maskG == 0x07e0 && maskB == 0x001f) {
				int data;
				for (ro = 0 ; ro < image.height ; ro ++) {
					int sp = soffset;
					for (co = 0 ; co < image.width ; co ++) {
						// Low byte first: the bytes 0x1f, 0xf8 give 0xf81f, which under the 5-6-5
						// masks is red 31, green 0 and blue 31.
						data = (src[sp + 0] & 0xff) | ((src[sp + 1] << 8) & 0xff00);		// LE
						r = (data & maskR) >> 11;
						g = (data & maskG) >> 5;
						b = (data & maskB);
						// Worked values: a 5-bit field of 31 becomes 248|7 = 255 and 16 becomes
						// 128|0 = 128, so full intensity still maps to 255.
						r = (r << 3) | (r & 7);		// RGB 5/6 bits -> 8 bits, the low bits are refilled from the low bits of the source
						// Green has 6 bits here, so it is shifted by 2 and refilled from its low 2
						// bits: 63 becomes 252|3 = 255.
						g = (g << 2) | (g & 3);
						b = (b << 3) | (b & 7);
						int			pix = (r << 16) | (g << 8) | (b);
						dst[dp ++] = pix;
						sp += 2;
					}
					// Advance by the padded SWT row length rather than width*2 so padding bytes at
					// row ends are skipped, while dp runs on across rows.
					soffset += image.bytesPerLine;
				}
			} else {
				int data;
				for (ro = 0 ; ro < image.height ; ro ++) {
					int sp = soffset;
					for (co = 0 ; co < image.width ; co ++) {
						data = (src[sp + 0] & 0xff) | ((src[sp + 1] << 8) & 0xff00);		// LE
						// In 5-5-5 the red field starts at bit 10, and the mask drops bit 15.
						r = (data & maskR) >> 10; 
						g = (data & maskG) >> 5;
						b = (data & maskB);
						r = (r << 3) | (r & 7);		// RGB 5bits -> 8 bits, the low bits are refilled from the low bits of the source
						g = (g << 3) | (g & 7);
						b = (b << 3) | (b & 7);
						int			pix = (r << 16) | (g << 8) | (b);
						dst[dp ++] = pix;
						sp += 2;
					}
					soffset += image.bytesPerLine;
				}
			}
			return bi;
		}
		throw new ImageError(ImageError.ERROR_NOT_IMPLEMENTED);
	}
	
	/**
	 * Builds a TYPE_INT_ARGB image from 24- or 32-bit data plus alphaData; only the two byte
	 * orders below are accepted, and any other mask set returns null.
	 */
	protected static BufferedImage _createBufferedImageARGB(ImageData image) {
		int 		maskR = image.palette.redMask;
		int 		maskG = image.palette.greenMask;
		int 		maskB = image.palette.blueMask;
		boolean		bgrOrder = false;
		
		// Red in the low byte is the mask set that _createImageDataARGB writes, so its output
		// takes this branch and round-trips byte for byte.
		if (maskB == 0x00ff0000 && maskG == 0x0000ff00 && maskR == 0x000000ff) {
			bgrOrder = true;
		} else if (maskR == 0x00ff0000 && maskG == 0x0000ff00 && maskB == 0x000000ff) {
			// RGB order
		} else {
			return null;
		}
		BufferedImage	bi = new BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_ARGB);
		DataBufferInt	dbi = (DataBufferInt)bi.getRaster().getDataBuffer();
		int				soffset = 0, dp = 0, co, ro;
		byte[]			src = image.data;
		// alphaData is indexed by the destination pixel counter, so it is read as width*height
		// bytes with no row padding; createBufferedImage only calls this method when alphaData is
		// non-null.
		byte[]			alpha = image.alphaData;
		int[]			dst = dbi.getData();
		// 3 for depth 24 and 4 for depth 32; in the 32-bit case only the first three bytes of each
		// pixel are read.
		int				pixbytes = image.depth / 8;		// pixel bytes
		
		int				pix;
		for (ro = 0 ; ro < image.height ; ro ++) {
			int sp = soffset;
			if (bgrOrder) {
				for (co = 0 ; co < image.width ; co ++) {
					// Source byte 0 lands in bits 0-7, byte 2 in bits 16-23 and the alpha byte in
					// bits 24-31; masking after each shift discards the sign extension of Java
					// bytes.
					pix = (src[sp + 0] & 0xff) | ((src[sp + 1] << 8) & 0xff00) | ((src[sp + 2] << 16) & 0x00ff0000) | ((alpha[dp] << 24) & 0xff000000);
					dst[dp ++] = pix;
					sp += pixbytes;
				}
			} else {
				for (co = 0 ; co < image.width ; co ++) {
					// Same as the loop above with bytes 0 and 2 swapped, so byte 0 ends up in bits
					// 16-23.
					pix = (src[sp + 2] & 0xff) | ((src[sp + 1] << 8) & 0xff00) | ((src[sp + 0] << 16) & 0x00ff0000) | ((alpha[dp] << 24) & 0xff000000);
					dst[dp ++] = pix;
					sp += pixbytes;
				}
			}
		
			soffset += image.bytesPerLine;
		}
		return bi;
	}
	
	/**
	 * Builds a 1-bit TYPE_BYTE_BINARY image; anything but a two-entry palette at depth 1, or a
	 * null image, returns null.
	 */
	protected static BufferedImage _createBufferedImageBi(ImageData image) {
		if (image == null || image.palette == null || image.palette.colors == null || image.palette.colors.length != 2 || image.depth != 1) {
			return null;
		}

		RGB[]				colors = image.palette.colors;
		int[]				cmap = new int[2];	
		int					transPix = image.transparentPixel;
	
		for (int i = 0 ; i < 2 ; i ++) {
			// Every entry starts opaque with alpha 0xff, before the transparent entry, if any, is
			// cleared.
			cmap[i] = 0xff000000 | (((int)colors[i].red << 16) & 0xff0000) | (((int)colors[i].green << 8) & 0xff00) | ((int)colors[i].blue & 0xff);
		}
		// transparentPixel is -1 when unset, so only a real index of 0 or 1 gets alpha 0.
		if (transPix == 0 || transPix == 1) {
			cmap[transPix] &= 0xffffff;		// alpha value is set only if transparency
		}
		IndexColorModel cm = new IndexColorModel(1, 2, cmap, 0, true, transPix, DataBuffer.TYPE_BYTE);
	
		BufferedImage 		bi = new BufferedImage(image.width, image.height, BufferedImage.TYPE_BYTE_BINARY, cm);

		// support BYTE_BINARY only.

		DataBuffer		db = bi.getRaster().getDataBuffer();
		DataBufferByte	dbb = (DataBufferByte)db;
	
		int				soffset = 0, dp = 0, co, ro;
		byte[]			src = image.data;
		byte[]			dst = dbb.getData();

		// Bytes in one packed row: width 10 gives 2. The binary raster stores rows of exactly this
		// length, so dp runs on across rows while the source skips its padding.
		int				bytes = ((image.width + 7) / 8);
	
		int				sp;
	
		for (ro = 0 ; ro < image.height ; ro ++) {

			sp = soffset;
			for (co = 0 ; co < bytes ; co ++) {
				// Bytes are copied unchanged, so each row keeps its bit order as is.
				dst[dp ++] = src[sp ++];
			}
			soffset += image.bytesPerLine;
		}
		return bi;
		
	}
	
	/**
	 * Builds a TYPE_BYTE_INDEXED image with one byte per pixel from 8-, 4- or 2-bit palette data,
	 * unpacking sub-byte pixels; other depths, a null image or an empty palette return null.
	 */
	protected static BufferedImage _createBufferedImageI(ImageData image) {
		if (image == null || image.palette == null || image.palette.colors == null || image.palette.colors.length <= 0 || !(image.depth == 8 || image.depth == 4 || image.depth == 2)) {
			return null;
		}
		RGB[]				colors = image.palette.colors;
		int					numColors = colors.length;
		int[]				cmap = new int[numColors];
		int					transPix = image.transparentPixel;
	
		for (int i = 0 ; i < numColors ; i ++) {
			cmap[i] = 0xff000000 | (((int)colors[i].red << 16) & 0xff0000) | (((int)colors[i].green << 8) & 0xff00) | ((int)colors[i].blue & 0xff);
		}
		if (transPix >= 0 && transPix < numColors) {
			cmap[transPix] &= 0xffffff;		// alpha value is set only if transparency
		}
	
		// The model is declared with 8 bits whatever the source depth, because the destination
		// holds one byte per pixel.
		IndexColorModel cm = new IndexColorModel(8, numColors, cmap, 0, true, transPix, DataBuffer.TYPE_BYTE);
	
		BufferedImage 	bi = new BufferedImage(image.width, image.height, BufferedImage.TYPE_BYTE_INDEXED, cm);

		DataBuffer		db = bi.getRaster().getDataBuffer();
		DataBufferByte	dbb = (DataBufferByte)db;
	
		int				soffset = 0, dp = 0, co, ro, pix;
		byte[]			src = image.data;
		byte[]			dst = dbb.getData();

		int				sp;
	
		for (ro = 0 ; ro < image.height ; ro ++) {

			sp = soffset;
			co = 0;
			if (image.depth == 8) {
				for ( ; co < image.width ; co ++) {
					dst[dp ++] = src[sp ++];
				}
			} else if (image.depth == 4) {
				// Two pixels per byte, high nibble first; the loop stops before a lone last pixel.
				for ( ; co < image.width - 1 ; co += 2) {
					pix = src[sp ++];
					dst[dp ++] = (byte)((pix >> 4) & 0x0f);
					dst[dp ++] = (byte)(pix & 0x0f);
				}
				// Odd width: for width 5 the pairs cover pixels 0-3, and pixel 4 comes from the
				// high nibble of the third byte.
				if (co < image.width) {
					dst[dp ++] = (byte)((src[sp] >> 4) & 0x0f);
				}
			} else {	// image.depth == 2
				// Four pixels per byte, from bits 7-6 down to bits 1-0.
				for ( ; co < image.width - 3 ; co += 4) {
					pix = src[sp ++];
					dst[dp ++] = (byte)((pix >> 6) & 0x03);
					dst[dp ++] = (byte)((pix >> 4) & 0x03);
					dst[dp ++] = (byte)((pix >> 2) & 0x03);
					dst[dp ++] = (byte)(pix & 0x03);
				}
				// Up to three leftover pixels come from one more byte without advancing sp: for
				// width 6, pixels 4 and 5 come from bits 7-6 and 5-4 of the second byte.
				int	shift = 6;
				for ( ; co < image.width ; co ++) {
					pix = src[sp];
					dst[dp ++] = (byte)((pix >> shift) & 0x03);
					shift -= 2;
				}
			}
			soffset += image.bytesPerLine;
		}

		return bi;
	}
	
	/**
	 * Builds an opaque TYPE_INT_RGB image from 24- or 32-bit data; the byte order is chosen from
	 * the palette masks, so palette must be non-null.
	 */
	protected static BufferedImage _createBufferedImageRGB(ImageData image) {
		BufferedImage	bi = new BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB);
		DataBufferInt	dbi = (DataBufferInt)bi.getRaster().getDataBuffer();
		boolean			linuxVersion = false;
		
		// Only this exact mask set takes the reversed-byte branches; every other mask set,
		// including the one _createImageDataRGB writes, is read with byte 0 in the low byte.
		if (image.palette.blueMask == 0xff && image.palette.greenMask == 0xff00 && image.palette.redMask == 0xff0000) {
			linuxVersion = true;
		}
		
		int				soffset = 0, dp = 0, co, ro, pix;
		byte[]			src = image.data;
		int[]			dst = dbi.getData();
		int				pixbytes = image.depth / 8;		// pixel bytes
		
		int				sp;
			
		if (!linuxVersion) {
			for (ro = 0 ; ro < image.height ; ro ++) {

				sp = soffset;
				for (co = 0 ; co < image.width ; co ++) {
					// Byte 0 goes to bits 0-7 and byte 2 to bits 16-23; with 32-bit data the
					// fourth byte is stepped over by pixbytes.
					pix = (src[sp + 0] & 0xff) | ((src[sp + 1] << 8) & 0xff00) | ((src[sp + 2] << 16) & 0xff0000);
					dst[dp ++] = pix;
					sp += pixbytes;
				}
				soffset += image.bytesPerLine;
			}
		} else {
			if (image.depth == 32) {		// pixel format xrgb
				for (ro = 0 ; ro < image.height ; ro ++) {

					sp = soffset;
					for (co = 0 ; co < image.width ; co ++) {
						// The first byte is skipped, and bytes 1, 2 and 3 fill bits 16-23, 8-15
						// and 0-7.
						pix = (src[sp + 3] & 0xff) | ((src[sp + 2] << 8) & 0xff00) | ((src[sp + 1] << 16) & 0xff0000);
						dst[dp ++] = pix;
						sp += pixbytes;
					}
					soffset += image.bytesPerLine;
				}
			} else {
				for (ro = 0 ; ro < image.height ; ro ++) {
	
					sp = soffset;
					for (co = 0 ; co < image.width ; co ++) {
						// For 24 bits, byte 0 goes to bits 16-23 and byte 2 to bits 0-7.
						pix = (src[sp + 2] & 0xff) | ((src[sp + 1] << 8) & 0xff00) | ((src[sp + 0] << 16) & 0xff0000);
						dst[dp ++] = pix;
						sp += pixbytes;
					}
					soffset += image.bytesPerLine;
				}
			}
		}
		return bi;
	}
	
	/**
	 * Turns a TYPE_INT_ARGB image into 24-bit ImageData plus a width*height alpha array; the int
	 * array is read as back-to-back rows of width pixels.
	 */
	protected static ImageData _createImageDataARGB(BufferedImage bi) {
		int				width = bi.getWidth();
		int				height = bi.getHeight();
		DataBuffer		db = bi.getRaster().getDataBuffer();
		DataBufferInt	dbi = (DataBufferInt)db;
		PaletteData		palette = new PaletteData(0xff, 0xff00, 0xff0000);		// we make RGB24bits + alpha here
		ImageData		image = new ImageData(width, height, 24, palette);
		image.alphaData = new byte[width * height];
	
		int				sp = 0, doffset = 0, co, ro;
		int[]			src = dbi.getData();
	
		int				pix;
		
		for (ro = 0 ; ro < height ; ro ++) {

			int	dp = doffset;
			for (co = 0 ; co < width ; co ++) {
				pix = src[sp];
				// Bits 0-7 go to byte 0 and bits 16-23 to byte 2, matching the red mask 0xff given
				// to the palette.
				image.data[dp + 0] = (byte)(pix & 0xff);
				image.data[dp + 1] = (byte)((pix >> 8) & 0xff);
				image.data[dp + 2] = (byte)((pix >> 16) & 0xff);
				// Alpha uses the running source index, which equals row*width+column because
				// neither array has row padding.
				image.alphaData[sp ++] = (byte)((pix >> 24) & 0xff);
				dp += 3;
			}
			doffset += image.bytesPerLine;
		}
		return image;	
	}
	
	/**
	 * Copies a two-entry indexed image into 1-bit ImageData; a null image, a non-indexed model or
	 * any other map size returns null.
	 */
	protected static ImageData _createImageDataBi(BufferedImage bi) {
		if (bi == null) return null;

		ColorModel	cm = bi.getColorModel();
		if (!(cm instanceof IndexColorModel)) {
			return null;
		}

		IndexColorModel	icm = (IndexColorModel)cm;
        int             numColors = icm.getMapSize();
		if (numColors != 2) 		// indexed 2 colors ?
			return null;
		RGB[]			colors = new RGB[numColors];

		for (int i = 0 ; i < numColors ; i ++) {
			colors[i] = new RGB(icm.getRed(i), icm.getGreen(i), icm.getBlue(i));
		}
		PaletteData		palette = new PaletteData(colors);
		ImageData		image = new ImageData(bi.getWidth(), bi.getHeight(), 1, palette);
		// getTransparentPixel yields -1 when the model has no transparent index, the same value
		// ImageData uses for none.
		image.transparentPixel = icm.getTransparentPixel();


		DataBuffer		db = bi.getRaster().getDataBuffer();
		DataBufferByte	dbb = (DataBufferByte)db;

		int				sp = 0, doffset = 0, co, ro;
		byte[]			src = dbb.getData();

		// Same packed row length as in _createBufferedImageBi, so the two methods copy rows
		// symmetrically.
		int				bytes = ((image.width + 7) / 8);
		for (ro = 0 ; ro < image.height ; ro ++) {
			int		dp = doffset;
			for (co = 0 ; co < bytes ; co ++) {
				image.data[dp ++] = src[sp ++];
			}
			doffset += image.bytesPerLine;
		}
		return image;
	}

	/**
	 * Copies any indexed model into 8-bit ImageData, one byte per pixel; a null image or a
	 * non-indexed model returns null.
	 */
	protected static ImageData _createImageDataI(BufferedImage bi) {
		ColorModel	cm = (bi == null)? null : bi.getColorModel();
		if (cm instanceof IndexColorModel) {}
		else {
			return null;
		}
		IndexColorModel	icm = (IndexColorModel)cm;
        int             numColors = icm.getMapSize();
		RGB[]			colors = new RGB[numColors];

		for (int i = 0 ; i < numColors ; i ++) {
			colors[i] = new RGB(icm.getRed(i), icm.getGreen(i), icm.getBlue(i));
		}
		PaletteData		palette = new PaletteData(colors);
		ImageData		image = new ImageData(bi.getWidth(), bi.getHeight(), 8, palette);
		image.transparentPixel = icm.getTransparentPixel();
						
		DataBuffer		db = bi.getRaster().getDataBuffer();
		DataBufferByte	dbb = (DataBufferByte)db;
	
		int				sp = 0, doffset = 0, co, ro;
		byte[]			src = dbb.getData();

		for (ro = 0 ; ro < image.height ; ro ++) {

			int		dp = doffset;
			for (co = 0 ; co < image.width ; co ++) {
				image.data[dp ++] = src[sp ++];
			}
			doffset += image.bytesPerLine;
		}
		return image;
	}
	
	protected static ImageData _createImageDataRGB(BufferedImage bi) {
		int				width = bi.getWidth();
		int				height = bi.getHeight();
		DataBuffer		db = bi.getRaster().getDataBuffer();
		DataBufferInt	dbi = (DataBufferInt)db;
		// Same mask set as _createImageDataARGB, so byte 0 holds bits 0-7 of each pixel.
		PaletteData		palette = new PaletteData(0xff, 0xff00, 0xff0000);
		ImageData		image = new ImageData(width, height, 24, palette);
	
		int				sp = 0, doffset = 0, co, ro;
		int[]			src = dbi.getData();
	
		int				pix;
		
		for (ro = 0 ; ro < height ; ro ++) {

			int	dp = doffset;
			for (co = 0 ; co < width ; co ++) {
				pix = src[sp ++];
				image.data[dp + 0] = (byte)(pix & 0xff);
				image.data[dp + 1] = (byte)((pix >> 8) & 0xff);
				image.data[dp + 2] = (byte)((pix >> 16) & 0xff);
				dp += 3;
			}
			doffset += image.bytesPerLine;
		}
		return image;
	}

	/**
	 * A null image maps to depth 0 and returns null; 24 and 32 bits take the alpha path only when
	 * alphaData is set.
	 */
	static public BufferedImage createBufferedImage(ImageData image) {
		int		depth = image == null ? 0 : image.depth;
		if (depth == 24 || depth == 32) {
			if (image.alphaData == null) {
				return _createBufferedImageRGB(image);
			} else {
				return _createBufferedImageARGB(image);
			}
		} else if (depth == 16) {			// 16 bits case
			return _createBufferedImage16(image);
		} else if (depth == 8 || depth == 4 || depth == 2) {		// indexed image
			return _createBufferedImageI(image);
		} else if (depth == 1) {			// bilevel image
			return _createBufferedImageBi(image);
		} else {
			return null;
		}
	}
	
	/**
	 * Chooses only by the AWT type constant; any other type, such as a custom or 3-byte layout,
	 * returns null.
	 */
	static public ImageData createImageData(BufferedImage bi) {
		if (bi == null) {
			return null;
		}
		int		type = bi.getType();
		if (type == BufferedImage.TYPE_INT_RGB) {
			return _createImageDataRGB(bi);
		} else if (type == BufferedImage.TYPE_INT_ARGB) {
			return _createImageDataARGB(bi);
		} else if (type == BufferedImage.TYPE_BYTE_INDEXED) {
			return _createImageDataI(bi);
		} else if (type == BufferedImage.TYPE_BYTE_BINARY) {
			return _createImageDataBi(bi);
		}
		return null;
	}
}
