/*
 * Applies the same row-at-a-time resampling, convolution and zoom-down filters to a gray source
 * image, whose pixels are read as bytes from a DataBufferByte raster and fed to PixelA through
 * addG. Each call fills columns dx to dx+dw-1 of destination row dy. When the constructor's flag
 * is set, the bicubic, bilinear, kernel and zoom-down filters write single bytes from getG into a
 * byte-backed destination; otherwise they write getA into an int-backed one. The array-kernel
 * convolution always writes ints, choosing getR or getA. Edge lookup treats any row inside the
 * image as fully covered.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.Kernel;

/**
 * Filtering Gray scale image.
 */
public class LineOpG implements LineOp {
	/**
	 * Chooses the destination layout: byte pixels through getG when true, int pixels through getA
	 * otherwise; the array-kernel convolution uses getR instead of getG.
	 */
	private boolean isDstOpaq = false;

	/**
	 * ctor.
	 */
	LineOpG(boolean opaqdst) {
		isDstOpaq = opaqdst;
	}

	/**
	 * Does BiCubic Filtering
	 * 
	 * @param bi
	 * @param bid
	 * @param dx
	 * @param dw
	 * @param dy
	 * @param fx
	 * @param fy
	 * @param ix
	 * @param iy
	 */
	@Override
	public void filterBiCubic(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] fx, double[] fy,
			int[] ix, int[] iy) {

		DataBufferByte sdbi = (DataBufferByte) bi.getRaster().getDataBuffer();

		byte src[] = sdbi.getData();

		int srcw = bi.getWidth();

		// cubic-A filter

		int is = ix[0];
		// The work array covers source columns ix[0] to ix[dw*4-1]; the second pass indexes it
		// relative to ix[0].
		int ie = ix[dw * 4 - 1] + 1;
		PixelA[] work = new PixelA[ie - is];

		// Vertical pass: each source column's rows iy[0..3] are blended once with fy so the
		// horizontal taps can share them.
		for (int x = is; x < ie; x++) {
			PixelA v = new PixelA();

			v.addG(src[iy[0]*srcw+x], fy[0]);
			v.addG(src[iy[1]*srcw+x], fy[1]);
			v.addG(src[iy[2]*srcw+x], fy[2]);
			v.addG(src[iy[3]*srcw+x], fy[3]);
			work[x-is] = v;
		}

		int de = dx + dw;
		int dstw = bid.getWidth();
		
		// A byte destination takes the getG result; the int destination after this branch takes
		// getA.
		if(isDstOpaq) {
			DataBufferByte ddbb =(DataBufferByte)bid.getRaster().getDataBuffer();
			byte dst[] = ddbb.getData();

			for (int x = dx; x < de; x++) {
				PixelA sum = new PixelA();

				// Four taps per column: x=2 reads ix[8..11] weighted by fx[8..11].
				int x4 = x * 4;
				sum.addA(work[ix[x4 + 0] - is], fx[x * 4 + 0]);
				sum.addA(work[ix[x4 + 1] - is], fx[x * 4 + 1]);
				sum.addA(work[ix[x4 + 2] - is], fx[x * 4 + 2]);
				sum.addA(work[ix[x4 + 3] - is], fx[x * 4 + 3]);
				dst[dy * dstw + x] = sum.getG();
			}
			return;
		}
		DataBufferInt ddbi = (DataBufferInt)bid.getRaster().getDataBuffer();
		int[] dst = ddbi.getData();

		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();

			int x4 = x * 4;
			sum.addA(work[ix[x4 + 0] - is], fx[x * 4 + 0]);
			sum.addA(work[ix[x4 + 1] - is], fx[x * 4 + 1]);
			sum.addA(work[ix[x4 + 2] - is], fx[x * 4 + 2]);
			sum.addA(work[ix[x4 + 3] - is], fx[x * 4 + 3]);
			dst[dy * dstw + x] = sum.getA();
		}
	}

	/**
	 * Does BiLinear Filtering.
	 * 
	 * @param bi
	 * @param bid
	 * @param dx
	 * @param dw
	 * @param dy
	 * @param fx
	 * @param fy
	 * @param ix
	 * @param iy
	 */
	@Override
	public void filterBiLinear(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] fx, double[] fy,
			int[] ix, int[] iy) {

		DataBufferByte sdbb = (DataBufferByte) bi.getRaster().getDataBuffer();

		byte src[] = sdbb.getData();

		int srcw = bi.getWidth();

		// bi-linear filter

		int is = ix[0];
		// Two taps per destination column, so the last tap index is dw*2-1.
		int ie = ix[dw * 2 - 1] + 1;
		PixelA[] work = new PixelA[ie - is];

		for (int x = is; x < ie; x++) {
			PixelA v = new PixelA();

			v.addG(src[iy[0]*srcw+x], fy[0]);
			v.addG(src[iy[1]*srcw+x], fy[1]);
			work[x-is] = v;
		}

		int de = dx + dw;
		int dstw = bid.getWidth();

		if (isDstOpaq) {
			DataBufferByte ddbb =(DataBufferByte)bid.getRaster().getDataBuffer();
			byte dst[] = ddbb.getData();

			for (int x = dx; x < de; x++) {
				PixelA sum = new PixelA();

				// For x=4 this blends work entries ix[8] and ix[9] with fx[8] and fx[9].
				int x2 = x * 2;
				sum.addA(work[ix[x2 + 0] - is], fx[x2 + 0]);
				sum.addA(work[ix[x2 + 1] - is], fx[x2 + 1]);
				dst[dy * dstw + x] = sum.getG();
			}
		}
		else {
			DataBufferInt ddbi = (DataBufferInt)bid.getRaster().getDataBuffer();
			int[] dst = ddbi.getData();
			
			for (int x = dx; x < de; x++) {
				PixelA sum = new PixelA();
	
				int x2 = x * 2;
				sum.addA(work[ix[x2 + 0] - is], fx[x2 + 0]);
				sum.addA(work[ix[x2 + 1] - is], fx[x2 + 1]);
				dst[dy * dstw + x] = sum.getA();
			}
		}
	}

	/**
	 * Does Convolution Filtering
	 * 
	 * @param bi
	 * @param bid
	 * @param dx
	 * @param dw
	 * @param dy
	 * @param hk
	 * @param vk
	 */
	@Override
	public void filterConvolute(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] hk, double[] vk) {
		int kw = hk.length;
		int kh = vk.length;
		// Taps centre on length/2; kh=3 gives cy=1 and source rows dy-1 to dy+1.
		int cx = kw / 2;
		int cy = kh / 2;

		// Ready to calculate

		DataBufferByte sdbb = (DataBufferByte) bi.getRaster().getDataBuffer();
		// Unlike the other filters here, this one casts the destination to an int buffer whatever
		// the flag.
		DataBufferInt ddbi = (DataBufferInt) bid.getRaster().getDataBuffer();

		byte src[] = sdbb.getData();
		int dst[] = ddbi.getData();

		int srcw = bi.getWidth();
		int dstw = bid.getWidth();
		int srch = bi.getHeight();

		PixelA[] tmp = new PixelA[dstw];

		// Vertical convolute

		int de = dx + dw;
		// This vertical pass fills tmp only for columns dx to de-1, indexed by absolute column.
		for (int co = dx; co < de; co++) {
			PixelA sum = new PixelA();
			for (int y = 0; y < kh; y++) {
				int sy = dy + y - cy;
				// Rows outside the image are skipped without rescaling the remaining weights; a
				// row past the bottom ends the loop because sy only grows.
				if (sy < 0)
					continue;
				if (sy >= srch)
					break;
				sum.addG(src[sy * srcw + co], vk[y]);
			}
			tmp[co] = sum;
		}

		for (int co = dx; co < de; co++) {
			PixelA sum = new PixelA();

			for (int x = 0; x < kw; x++) {
				int sx = co + x - cx;

				// Horizontal taps outside the image are dropped the same way.
				if (sx < 0)
					continue;
				if (sx >= srcw)
					break;
				sum.addA(tmp[sx], hk[x]);
			}
			dst[dy * dstw + co] = isDstOpaq ? sum.getR() : sum.getA();
		}
	}

	/**
	 * Does Convolution Filtering
	 * 
	 * @param bi
	 * @param bid
	 * @param dx
	 * @param dw
	 * @param dy
	 * @param k
	 */
	@Override
	public void filterConvolute(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, Kernel k) {

		DataBufferByte sdbb = (DataBufferByte) bi.getRaster().getDataBuffer();

		byte src[] = sdbb.getData();

		int srcw = bi.getWidth();
		int srch = bi.getHeight();

		int cx = k.getXOrigin();
		int cy = k.getYOrigin();
		int kw = k.getWidth();
		int kh = k.getHeight();
		float[] data = k.getKernelData(null);

		// All sums are computed before the destination buffer is touched, so each output layout
		// needs only a plain copy loop.
		PixelA[] work = new PixelA[dw];

		int de = dx + dw;
		// Every tap is bounds-checked here; there is no separate unchecked path for rows and
		// columns where the kernel fits.
		for (int co = dx; co < de; co++) {
			PixelA sum = new PixelA();

			for (int y = 0; y < kh; y++) {
				int sy = dy + y - cy;
				if (sy < 0)
					continue;
				if (sy >= srch)
					break;
				for (int x = 0; x < kw; x++) {
					int sx = co + x - cx;

					if (sx < 0)
						continue;
					if (sx >= srcw)
						break;

					// Kernel data is row-major, so tap (x, y) uses data[y*kw+x].
					sum.addG(src[sy * srcw + sx], data[y * kw + x]);
				}
			}
			work[co - dx] = sum;
		}
		int dstw = bid.getWidth();
		if (isDstOpaq) { 
			DataBufferByte ddbb = (DataBufferByte)bid.getRaster().getDataBuffer();
			byte dst[] = ddbb.getData();
			for (int co = dx; co < de; co++) {
				dst[dy * dstw + co] = work[co - dx].getG();
			}
			return;
		}
		DataBufferInt ddbi = (DataBufferInt)bid.getRaster().getDataBuffer();
		int[] dst = ddbi.getData();
		
		for (int co = dx; co < de; co++) {
			dst[dy * dstw + co] = work[co - dx].getA();
		}
	}

	/**
	 * Does ZoomDown Filtering
	 * 
	 * @param bi
	 * @param bid
	 * @param dx
	 * @param dw
	 * @param dy
	 * @param fx
	 * @param fy
	 * @param ix
	 * @param iy
	 * @param zx
	 * @param zy
	 */
	@Override
	public void filterZoomDown(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] fx, double[] fy,
			int[] ix, int[] iy, double zx, double zy) {

		DataBufferByte sdbb = (DataBufferByte) bi.getRaster().getDataBuffer();
		byte src[] = sdbb.getData();

		int srcw = bi.getWidth();
		// Weight of a source pixel lying wholly inside one destination pixel's box.
		double ww = zx * zy;

		// ZOOM_DOWN filter

		int de = dx + dw;
		PixelA[] work = new PixelA[dw];

		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();

			// Rows strictly between iy[0] and iy[1] contribute their interior columns at ww and
			// their two boundary columns at fx times zy.
			for (int j = iy[0] + 1; j < iy[1]; j++) {
				for (int i = ix[x * 2] + 1; i < ix[x * 2 + 1]; i++) {
					sum.addA(src[j * srcw + i], ww);
				}

				sum.addG(src[j * srcw + ix[x * 2]], fx[x * 2] * zy);
				sum.addG(src[j * srcw + ix[x * 2 + 1]], fx[x * 2 + 1] * zy);
			}

			// The boundary rows iy[0] and iy[1] contribute their interior columns at fy times zx.
			for (int i = ix[x * 2] + 1; i < ix[x * 2 + 1]; i++) {
				sum.addG(src[iy[0]*srcw+i], fy[0] * zx);
				sum.addG(src[iy[1]*srcw+i], fy[1] * zx);
			}

			// The four corner pixels take the product of both boundary fractions.
			sum.addG(src[iy[0] * srcw + ix[x * 2]], fy[0] * fx[x * 2]);
			sum.addG(src[iy[0] * srcw + ix[x * 2 + 1]], fy[0] * fx[x * 2 + 1]);
			sum.addG(src[iy[1] * srcw + ix[x * 2]], fy[1] * fx[x * 2]);
			sum.addG(src[iy[1] * srcw + ix[x * 2 + 1]], fy[1] * fx[x * 2 + 1]);
			// Results are held in work, indexed from dx, until the output layout is chosen.
			work[x - dx] = sum;
		}
		int dstw = bid.getWidth();
		if (isDstOpaq) { 
			DataBufferByte ddbb = (DataBufferByte)bid.getRaster().getDataBuffer();
			byte dst[] = ddbb.getData();
			for (int x = dx; x < de; x++) {
				dst[dy * dstw + x] = work[x - dx].getG();
			}
			return;
		}
		DataBufferInt ddbi = (DataBufferInt)bid.getRaster().getDataBuffer();
		int[] dst = ddbi.getData();
		
		for (int x = dx; x < de; x++) {
			dst[dy * dstw + x] = work[x - dx].getA();
		}
	}

	/**
	 * Gets Edge of the image at y line
	 * 
	 * @param bi
	 * @param y
	 */
	@Override
	public int[] getLeftRightEdge(BufferedImage bi, int y) {
		int w = bi.getWidth();
		int h = bi.getHeight();
		// No transparency test is made: any row inside the image spans the full width as {0, w},
		// and a row outside returns null.
		if(y >= 0 && y < h)	return new int[]{0, w};
		return null;
	}
}
