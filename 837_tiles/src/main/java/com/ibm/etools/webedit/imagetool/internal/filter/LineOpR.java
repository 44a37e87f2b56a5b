package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.Kernel;

/**
 * Filtering opaque RGB image (TYPE_INT_RGB), into an RGB or ARGB image (int pixels), in the way of
 * LineOpA: the source pixels are summed with their weights and the sum is written as opaque RGB
 * when the destination is opaque, as ARGB otherwise.
 */
public class LineOpR implements LineOp {
	private boolean isDstOpaq = false;
	private int[] src;

	/**
	 * ctor.
	 */
	LineOpR(boolean opaqdst) {
		isDstOpaq = opaqdst;
	}

	/**
	 * Prepares reading the pixels of the source image.
	 */
	void begin(BufferedImage bi) {
		src = ((DataBufferInt) bi.getRaster().getDataBuffer()).getData();
	}

	/**
	 * Adds the source pixel at index i (y * width + x) with weight w.
	 */
	void add(PixelA sum, int i, double w) {
		sum.addR(src[i], w);
	}

	private int result(PixelA sum) {
		return isDstOpaq ? sum.getR() : sum.getA();
	}

	public void filterBiCubic(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] fx, double[] fy,
			int[] ix, int[] iy) {
		begin(bi);
		int dst[] = ((DataBufferInt) bid.getRaster().getDataBuffer()).getData();
		int srcw = bi.getWidth();
		int dstw = bid.getWidth();

		// the four source rows are blended once per source column, then the columns
		int is = ix[0];
		int ie = ix[dw * 4 - 1] + 1;
		PixelA[] work = new PixelA[ie - is];
		for (int x = is; x < ie; x++) {
			PixelA v = new PixelA();
			for (int k = 0; k < 4; k++)
				add(v, iy[k] * srcw + x, fy[k]);
			work[x - is] = v;
		}
		int de = dx + dw;
		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();
			for (int k = 0; k < 4; k++)
				sum.addA(work[ix[x * 4 + k] - is], fx[x * 4 + k]);
			dst[dy * dstw + x] = result(sum);
		}
	}

	public void filterBiLinear(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] fx, double[] fy,
			int[] ix, int[] iy) {
		begin(bi);
		int dst[] = ((DataBufferInt) bid.getRaster().getDataBuffer()).getData();
		int srcw = bi.getWidth();
		int dstw = bid.getWidth();

		int is = ix[0];
		int ie = ix[dw * 2 - 1] + 1;
		PixelA[] work = new PixelA[ie - is];
		for (int x = is; x < ie; x++) {
			PixelA v = new PixelA();
			add(v, iy[0] * srcw + x, fy[0]);
			add(v, iy[1] * srcw + x, fy[1]);
			work[x - is] = v;
		}
		int de = dx + dw;
		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();
			sum.addA(work[ix[x * 2] - is], fx[x * 2]);
			sum.addA(work[ix[x * 2 + 1] - is], fx[x * 2 + 1]);
			dst[dy * dstw + x] = result(sum);
		}
	}

	public void filterZoomDown(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] fx, double[] fy,
			int[] ix, int[] iy, double zx, double zy) {
		begin(bi);
		int dst[] = ((DataBufferInt) bid.getRaster().getDataBuffer()).getData();
		int srcw = bi.getWidth();
		int dstw = bid.getWidth();
		// full weight of a source pixel inside the box; the edge pixels take their partial part
		double ww = zx * zy;

		int de = dx + dw;
		for (int x = dx; x < de; x++) {
			PixelA sum = new PixelA();
			int l = ix[x * 2];
			int r = ix[x * 2 + 1];
			for (int j = iy[0] + 1; j < iy[1]; j++) {
				for (int i = l + 1; i < r; i++)
					add(sum, j * srcw + i, ww);
				add(sum, j * srcw + l, fx[x * 2] * zy);
				add(sum, j * srcw + r, fx[x * 2 + 1] * zy);
			}
			for (int i = l + 1; i < r; i++) {
				add(sum, iy[0] * srcw + i, fy[0] * zx);
				add(sum, iy[1] * srcw + i, fy[1] * zx);
			}
			add(sum, iy[0] * srcw + l, fy[0] * fx[x * 2]);
			add(sum, iy[0] * srcw + r, fy[0] * fx[x * 2 + 1]);
			add(sum, iy[1] * srcw + l, fy[1] * fx[x * 2]);
			add(sum, iy[1] * srcw + r, fy[1] * fx[x * 2 + 1]);
			dst[dy * dstw + x] = result(sum);
		}
	}

	public void filterConvolute(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, double[] hk, double[] vk) {
		begin(bi);
		int dst[] = ((DataBufferInt) bid.getRaster().getDataBuffer()).getData();
		int kw = hk.length;
		int kh = vk.length;
		int cx = kw / 2;
		int cy = kh / 2;
		int srcw = bi.getWidth();
		int srch = bi.getHeight();
		int dstw = bid.getWidth();

		// vertical pass over every source column, then the horizontal pass
		PixelA[] tmp = new PixelA[srcw];
		for (int co = 0; co < srcw; co++) {
			PixelA sum = new PixelA();
			for (int y = 0; y < kh; y++) {
				int sy = dy + y - cy;
				if (sy < 0)
					continue;
				if (sy >= srch)
					break;
				add(sum, sy * srcw + co, vk[y]);
			}
			tmp[co] = sum;
		}
		int de = dx + dw;
		for (int co = dx; co < de; co++) {
			PixelA sum = new PixelA();
			for (int x = 0; x < kw; x++) {
				int sx = co + x - cx;
				if (sx < 0)
					continue;
				if (sx >= srcw)
					break;
				sum.addA(tmp[sx], hk[x]);
			}
			dst[dy * dstw + co] = result(sum);
		}
	}

	public void filterConvolute(BufferedImage bi, BufferedImage bid, int dx, int dw, int dy, Kernel k) {
		begin(bi);
		int dst[] = ((DataBufferInt) bid.getRaster().getDataBuffer()).getData();
		int srcw = bi.getWidth();
		int srch = bi.getHeight();
		int dstw = bid.getWidth();
		int cx = k.getXOrigin();
		int cy = k.getYOrigin();
		int kw = k.getWidth();
		int kh = k.getHeight();
		float[] data = k.getKernelData(null);

		int de = dx + dw;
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
					add(sum, sy * srcw + sx, data[y * kw + x]);
				}
			}
			dst[dy * dstw + co] = result(sum);
		}
	}

	/**
	 * An opaque image has no transparent edge: a row inside the image spans the full width.
	 */
	public int[] getLeftRightEdge(BufferedImage bi, int y) {
		if (y >= 0 && y < bi.getHeight())
			return new int[] { 0, bi.getWidth() };
		return null;
	}
}
