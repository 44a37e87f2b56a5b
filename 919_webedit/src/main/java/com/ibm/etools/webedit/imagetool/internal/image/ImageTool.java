package com.ibm.etools.webedit.imagetool.internal.image;

import com.ibm.etools.webedit.imagetool.internal.tools.DebugTool;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/* Static methods to handle Java Image object easily. */

public final class
ImageTool {

	/**
	 * Blend two images. Both must be TYPE_INT_ARGB. The operation applied
	 * is Foreground over Background. The value for Foreground alpha is
	 * multiplied by value of alpha.
	 *
	 * @param bid, dx, dy, dw, dh - background information.
	 * @param bis, sx, sy - foreground information.
	 * @param alpha [0.0,1.0] - scale factor for the alpha.
	 *
	 * @return the background image.
	 */
	public static BufferedImage
	blend (BufferedImage bid, int dx, int dy, int dw, int dh,
	BufferedImage bis, int sx, int sy, double alpha) {

		int []					dst;		// dest
		int []					src;		// source image
		DataBufferInt			dbid, dbis;

		int						dfw, dfh;		// width, height of the target image
		int						sfw, sfh;		// full image width, height  
		int						sx0, sy0, sx1, sy1;		// rectangle

		// check validity
		DebugTool.assertError(BufferedImage.TYPE_INT_ARGB == bid.getType());
		DebugTool.assertError(BufferedImage.TYPE_INT_ARGB == bis.getType());

		dbid = (DataBufferInt)bid.getRaster().getDataBuffer();
		dbis = (DataBufferInt)bis.getRaster().getDataBuffer();
		dst = dbid.getData();
		src = dbis.getData();

		dfw = (int)(bid.getWidth());
		dfh = (int)(bid.getHeight());
		sfw = (int)(bis.getWidth());
		sfh = (int)(bis.getHeight());

		// Clips rows to the destination image, to the dh-high target area and to the source
		// height; for example dy=0, sy=5, sfh=10 keeps destination rows 0 to 4.
		sy0 = Math.max(Math.max(0, dy), dy - sy);
		sy1 = Math.min(Math.min(dfh, dy + dh), sfh + dy - sy);
		sx0 = Math.max(Math.max(0, dx), dx - sx);
		sx1 = Math.min(Math.min(dfw, dx + dw), sfw + dx - sx);

		for (int y = sy0 ; y < sy1 ; y ++) {
			int		doffset = y * dfw;
			// The source pixel for destination (x, y) is (x + sx - dx, y + sy - dy); adding x to
			// this offset gives that position.
			int		soffset = (y + sy - dy) * sfw + sx - dx;
			for (int x = sx0 ; x < sx1 ; x ++) {
				int		dpix = dst[doffset + x];
				int		spix = src[soffset + x];
				int		result = blendPixel(dpix, spix, alpha);
				dst[doffset + x] = result;
			}
		}
		return bid;
	}
	
	/**
	 * Source-over compositing on non-premultiplied ARGB: resulting alpha = da + sa(255-da)/255,
	 * and colours are mixed in proportion sa/ra.
	 */
	static int
	blendPixel(int dpix, int spix, double alpha) {
		int		da, dr, dg, db;
		int		sa, sr, sg, sb;
		int		ra, rr, rg, rb;
		
		sa = (spix >> 24) & 0xff; sr = (spix >> 16) & 0xff; sg = (spix >> 8) & 0xff; sb = (spix >> 0) & 0xff;
		da = (dpix >> 24) & 0xff; dr = (dpix >> 16) & 0xff; dg = (dpix >> 8) & 0xff; db = (dpix >> 0) & 0xff;
		// Scales source alpha and rounds, then clamps to 0..255, so a negative or out-of-range
		// alpha factor still gives a valid value.
		sa = (int)(alpha * (double)sa + 0.5);		// modify alpha
		if (sa < 0) sa = 0;
		if (sa > 255) sa = 255;
		ra = da + sa * (255 - da) / 255;
		// When both pixels are fully transparent ra is 0, so transparent white is returned to
		// avoid dividing by zero.
		if (ra <= 0) {
			return 0xffffff;
		} else {
			rr = dr + (sr - dr) * sa / ra;
			rg = dg + (sg - dg) * sa / ra;
			rb = db + (sb - db) * sa / ra;
		}
		return (ra << 24) | (rr << 16) | (rg << 8) | (rb);
	}
	
	
}
