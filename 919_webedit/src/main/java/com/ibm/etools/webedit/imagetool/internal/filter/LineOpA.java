/*
 * Resamples or convolves one destination row at a time from an int-packed source image into an
 * int-packed destination. It also finds the visible span of a source row. Each filter reads the
 * source and destination pixel arrays straight from their DataBufferInt rasters, so both images
 * must be backed by int buffers. Weighted taps are summed in PixelA accumulators. Resampling and
 * separable convolution first blend source rows per column into a work array, then blend across
 * that array for each destination column. Every filter writes only columns dx to dx+dw-1 of row
 * dy, packing with getR or getA according to the flag set at construction.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.Kernel;

/**
 * Filtering User ARGB image.
 */
public class LineOpA implements LineOp {
	/**
	 * Set once by the constructor; when true every filter packs its result with PixelA.getR,
	 * otherwise with getA.
	 */
	private boolean isDstOpaq = false;

	/**
	 * ctor.
	 */
	LineOpA(boolean opaqdst) {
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

		DataBufferInt sdbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		DataBufferInt ddbi = (DataBufferInt) bid.getRaster().getDataBuffer();

		int src[] = sdbi.getData();
		int dst[] = ddbi.getData();

		int srcw = bi.getWidth();
		int dstw = bid.getWidth();

		// cubic-A filter

		int is = ix[0];
		// The work array spans source columns ix[0] through ix[dw*4-1]; every ix value read in the
		// second pass must fall in that range or the work index goes out of bounds.
		int ie = ix[dw * 4 - 1] + 1;
		PixelA[] work = new PixelA[ie - is];

		// Vertical pass: for each source column, blend rows iy[0..3] with weights fy[0..3] once,
		// so the horizontal pass reuses these sums instead of rereading the rows.
		for (int x = is; x < ie; x++) {
			PixelA v = new PixelA();

			v.addA(src[iy[0] * srcw + x], fy[0]);
			v.addA(src[iy[1] * srcw + x], fy[1]);
			v.addA(src[iy[2] * srcw + x], fy[2]);
			v.addA(src[iy[3] * srcw + x], fy[3]);
			work[x - is] = v;
		}

		int de = dx + dw;
		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();

			// Each destination column owns four taps at x*4 to x*4+3 in ix and fx; for x=3 that is
			// ix[12..15] weighted by fx[12..15].
			int x4 = x * 4;
			sum.addA(work[ix[x4 + 0] - is], fx[x * 4 + 0]);
			sum.addA(work[ix[x4 + 1] - is], fx[x * 4 + 1]);
			sum.addA(work[ix[x4 + 2] - is], fx[x * 4 + 2]);
			sum.addA(work[ix[x4 + 3] - is], fx[x * 4 + 3]);
			dst[dy * dstw + x] = isDstOpaq ? sum.getR() : sum.getA();
		}
	}

	/**
	 * BiLinear filtering.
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

		DataBufferInt sdbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		DataBufferInt ddbi = (DataBufferInt) bid.getRaster().getDataBuffer();

		int src[] = sdbi.getData();
		int dst[] = ddbi.getData();

		int srcw = bi.getWidth();
		int dstw = bid.getWidth();

		// bi-linear filter

		int is = ix[0];
		// Two taps per destination column here, so the last tap index is dw*2-1.
		int ie = ix[dw * 2 - 1] + 1;
		PixelA[] work = new PixelA[ie - is];

		for (int x = is; x < ie; x++) {
			PixelA v = new PixelA();

			v.addA(src[iy[0] * srcw + x], fy[0]);
			v.addA(src[iy[1] * srcw + x], fy[1]);
			work[x - is] = v;
		}

		int de = dx + dw;
		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();

			// For x=5 the taps are work entries ix[10] and ix[11], weighted by fx[10] and fx[11].
			int x2 = x * 2;
			sum.addA(work[ix[x2 + 0] - is], fx[x2 + 0]);
			sum.addA(work[ix[x2 + 1] - is], fx[x2 + 1]);
			dst[dy * dstw + x] = isDstOpaq ? sum.getR() : sum.getA();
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
		// Kernels are centred at length/2: for kw=5, cx=2 and the taps cover columns co-2 to co+2.
		int cx = kw / 2;
		int cy = kh / 2;

		// Ready to calculate

		DataBufferInt sdbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		DataBufferInt ddbi = (DataBufferInt) bid.getRaster().getDataBuffer();

		int src[] = sdbi.getData();
		int dst[] = ddbi.getData();

		int srcw = bi.getWidth();
		int dstw = bid.getWidth();
		int srch = bi.getHeight();

		PixelA[] tmp = new PixelA[dstw];

		// Vertical convolution

		for (int co = 0; co < dstw; co++) {
			PixelA sum = new PixelA();
			for (int y = 0; y < kh; y++) {
				int sy = dy + y - cy;
				// Rows above the image are skipped, and since sy only grows, the first row past
				// the bottom ends the loop; skipped taps add nothing and the remaining weights are
				// not rescaled.
				if (sy < 0)
					continue;
				if (sy >= srch)
					break;
				sum.addA(src[sy * srcw + co], vk[y]);
			}
			tmp[co] = sum;
		}

		// Horizontal convolution

		int de = dx + dw;
		for (int co = dx; co < de; co++) {
			PixelA sum = new PixelA();

			for (int x = 0; x < kw; x++) {
				int sx = co + x - cx;

				// Horizontal taps left or right of the image are dropped the same way.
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
	 * Does Convolution Filter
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

		DataBufferInt sdbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		DataBufferInt ddbi = (DataBufferInt) bid.getRaster().getDataBuffer();

		int src[] = sdbi.getData();
		int dst[] = ddbi.getData();

		int srcw = bi.getWidth();
		int dstw = bid.getWidth();
		int srch = bi.getHeight();

		int cx = k.getXOrigin();
		int cy = k.getYOrigin();
		int kw = k.getWidth();
		int kh = k.getHeight();
		// Kernel data is row-major, so tap (x, y) uses data[y*kw+x].
		float[] data = k.getKernelData(null);

		// rows near the top or bottom edge: check every source pixel

		int de = dx + dw;
		// The first test catches rows whose top taps lie above row 0, the second rows whose last
		// tap row dy-cy+kh-1 reaches srch; for kh=3, cy=1, srch=10 that is dy=0 and dy>=9, and
		// those rows check every tap and return.
		if (cy > dy || dy >= srch + cy + 1 - kh) {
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

						sum.addA(src[sy * srcw + sx], data[y * kw + x]);
					}
				}
				dst[dy * dstw + co] = isDstOpaq ? sum.getR() : sum.getA();
			}
			return;
		}

		// kernel fits vertically: left edge, center and right edge columns
		int co = dx;
		// Columns below dr satisfy co-cx+kw-1 < srcw, so the whole kernel fits; for srcw=10, kw=3,
		// cx=1 columns 1 to 8 need no checks, capped at de.
		int dr = Math.min(de, srcw + cx + 1 - kw);
		// Left edge columns (co<cx) can produce negative sx, which are skipped; every row tap is
		// in range here.
		for (; co < cx; co++) {
			PixelA sum = new PixelA();

			for (int y = 0; y < kh; y++) {
				int sy = dy + y - cy;
				for (int x = 0; x < kw; x++) {
					int sx = co + x - cx;

					if (sx < 0)
						continue;
					if (sx >= srcw)
						break;

					sum.addA(src[sy * srcw + sx], data[y * kw + x]);
				}
			}
			dst[dy * dstw + co] = isDstOpaq ? sum.getR() : sum.getA();
		}
		// Centre columns: every row and column tap lies inside the image, so no bounds tests are
		// made.
		for (; co < dr; co++) {
			PixelA sum = new PixelA();

			for (int y = 0; y < kh; y++) {
				int sy = dy + y - cy;

				for (int x = 0; x < kw; x++) {
					int sx = co + x - cx;
					sum.addA(src[sy * srcw + sx], data[y * kw + x]);
				}
			}
			dst[dy * dstw + co] = isDstOpaq ? sum.getR() : sum.getA();
		}
		// Right edge: only taps at or past srcw can occur, and they end the row scan.
		for (; co < de; co++) {
			PixelA sum = new PixelA();

			for (int y = 0; y < kh; y++) {
				int sy = dy + y - cy;

				for (int x = 0; x < kw; x++) {
					int sx = co + x - cx;

					if (sx >= srcw)
						break;

					sum.addA(src[sy * srcw + sx], data[y * kw + x]);
				}
			}
			dst[dy * dstw + co] = isDstOpaq ? sum.getR() : sum.getA();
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

		DataBufferInt sdbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		DataBufferInt ddbi = (DataBufferInt) bid.getRaster().getDataBuffer();

		int src[] = sdbi.getData();
		int dst[] = ddbi.getData();

		int srcw = bi.getWidth();
		int dstw = bid.getWidth();
		// Weight of a source pixel lying wholly inside the box covered by one destination pixel.
		double ww = zx * zy;

		// ZOOM_DOWN filter

		int de = dx + dw;
		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();

			// The box spans source rows iy[0] to iy[1] and columns ix[x*2] to ix[x*2+1]; strictly
			// interior pixels get ww and boundary columns fx times zy. For ix[x*2]=4 and
			// ix[x*2+1]=7, columns 5 and 6 are interior.
			for (int j = iy[0] + 1; j < iy[1]; j++) {
				for (int i = ix[x * 2] + 1; i < ix[x * 2 + 1]; i++) {
					sum.addA(src[j * srcw + i], ww);
				}

				sum.addA(src[j * srcw + ix[x * 2]], fx[x * 2] * zy);
				sum.addA(src[j * srcw + ix[x * 2 + 1]], fx[x * 2 + 1] * zy);
			}

			// Boundary rows contribute their interior columns at fy times zx.
			for (int i = ix[x * 2] + 1; i < ix[x * 2 + 1]; i++) {
				sum.addA(src[iy[0]*srcw+i], fy[0] * zx);
				sum.addA(src[iy[1]*srcw+i], fy[1] * zx);
			}

			// The four corner pixels take the product of both boundary fractions.
			sum.addA(src[iy[0] * srcw + ix[x * 2]], fy[0] * fx[x * 2]);
			sum.addA(src[iy[0] * srcw + ix[x * 2 + 1]], fy[0] * fx[x * 2 + 1]);
			sum.addA(src[iy[1] * srcw + ix[x * 2]], fy[1] * fx[x * 2]);
			sum.addA(src[iy[1] * srcw + ix[x * 2 + 1]], fy[1] * fx[x * 2 + 1]);

			dst[dy * dstw + x] = isDstOpaq ? sum.getR() : sum.getA();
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
		DataBufferInt sdbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		int src[] = sdbi.getData();
		int srcw = bi.getWidth();

		int left = 0;
		int x = 0;
		for (x = 0; x < srcw; x++) {
			int argb = src[y * srcw + x];
			// Bits 24-31 of an ARGB int hold alpha; a nonzero value marks the first visible pixel.
			if (((argb >> 24) & 0xff) != 0) {
				break;
			}
		}
		if (x >= srcw)
			return new int[2];		// src is empty line.
		left = x;
		int right = x;
		// Continue from the first visible pixel, keeping the last column with nonzero alpha.
		for (; x < srcw; x++) {
			int argb = src[y * srcw + x];
			if (((argb >> 24) & 0xff) != 0) {
				right = x;
			}
		}
		// The end is exclusive: visible pixels only at 3 and 7 give {3, 8}.
		return new int[] { left, right + 1 };
	}
}
