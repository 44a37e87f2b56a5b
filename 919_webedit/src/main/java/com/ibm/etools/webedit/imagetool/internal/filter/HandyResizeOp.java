/*
 * Scales a BufferedImage by separate horizontal and vertical factors. Each destination coordinate
 * maps back to source space by multiplying it with the reciprocal factor. filter picks bicubic or
 * bilinear resampling from interpolationType, and either path switches to filterZoomDown when a
 * scale is below 1. Each path chooses a per-row LineOp from the source image type, computes source
 * column indices and weights once, then works out vertical weights for each destination row and
 * hands that row to the LineOp. Source types with no LineOp, and other interpolation modes, go to
 * the superclass filter.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import com.ibm.etools.webedit.imagetool.internal.image.ImageError;

import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

public class HandyResizeOp extends ResizeOp {
	/**
	 * Reciprocals of the zoom factors, used by getSourceX and getSourceY to turn destination
	 * coordinates into source coordinates.
	 */
	private double reversalX = 1.0;
	private double reversalY = 1.0;	

	/**
	 * With zx 2.0, reversalX is 0.5, so destination x 10 reads source x 5.
	 */
	public HandyResizeOp(double zx, double zy, int interpolation) {
		super(zx, zy, interpolation);
		reversalX = 1.0 / zx;
		reversalY = 1.0 / zy;
	}

	public BufferedImage create(BufferedImage bi) {
		// Allocates a destination sized by getOperatedSize, then resamples into it.
		BufferedImage bid = createDestination(bi);
		return filter(bi, bid);
	}

	public BufferedImage createDestination(BufferedImage bi) {
		int w = bi.getWidth();
		int h = bi.getHeight();
		int type = bi.getType();

		Dimension2D size = getOperatedSize(w ,h);
		type = getDesinationType(type);
		
		// Indexed and binary destinations reuse the source palette, so the source color model must
		// be an IndexColorModel or the cast fails.
		boolean index = (type == BufferedImage.TYPE_BYTE_INDEXED || type == BufferedImage.TYPE_BYTE_BINARY);
		BufferedImage bid = null;
		// Fractional sizes are truncated toward zero.
		w = (int)size.getWidth();
		h = (int)size.getHeight();
		if (index) {
			bid = new BufferedImage(w, h, type, (IndexColorModel)bi.getColorModel());
		} else { 
			bid = new BufferedImage(w, h, type);
		}
		return bid;
	}

	public BufferedImage filter(BufferedImage bi, BufferedImage bid) {
		// Resampling in place is not supported; using the same image for source and destination is
		// reported through ImageError.
		if (bi == bid) 
			ImageError.error(1);

		// 2 = bicubic, 1 = bilinear
		if (interpolationType == 2) {
			return filterBiCubic(bi, bid);
		} else if (interpolationType == 1) {
			return filterBiLinear(bi, bid);
		}
		return super.filter(bi, bid);
	}

	BufferedImage filterBiCubic(BufferedImage bi, BufferedImage bid) {
		// Shrinking on either axis goes to filterZoomDown, which averages source pixel coverage on
		// the shrinking axis.
		if (scaleX < 1.0 || scaleY < 1.0) {
			// TODO Thumb-nail processing  
			return filterZoomDown(bi, bid);
		}

		int stype = bi.getType();
		int dtype = bid.getType();
		LineOp operator = null;
		// The line operators are told whether the destination is TYPE_INT_RGB, with no alpha
		// channel.
		boolean isDstOpaq = dtype == BufferedImage.TYPE_INT_RGB;
		
		if (stype == BufferedImage.TYPE_INT_ARGB) {
			operator = new LineOpA(isDstOpaq);
		} else if (stype == BufferedImage.TYPE_INT_RGB) {
			operator = new LineOpR(isDstOpaq);
		} else if (stype == BufferedImage.TYPE_BYTE_INDEXED) {
			operator = new LineOpI(isDstOpaq);
		}
		
		// Source types other than int ARGB, int RGB and byte indexed use the superclass filter.
		if (operator == null) {
			return super.filter(bi, bid);
		}

		int		sw		= bi.getWidth();
		int		dw		= bid.getWidth();
		int		sh		= bi.getHeight();
		int		dh		= bid.getHeight();

		int		dx0;
		int		dxe;
		int		x;
		int		y;
		double	u;

		// dx0 is the first destination column whose right edge maps to source x 0 or more; dxe is
		// the first column whose left edge maps at or past the source width, capped at the
		// destination width.
		for (x = 0; getSourceX(x+1, 0) < 0; x ++) {}
		dx0  = x;
		for (; getSourceX(x, 0) < sw; x ++) {
			if (x >= dw) break;
		}
		dxe  = x;
		
		// An empty span leaves the destination untouched.
		if (dxe <= dx0) {
			return bid;
		}

		double[] fx = new double[(dxe - dx0) * 4];
		int   [] ix = new int   [(dxe - dx0) * 4];
		
		BiCubicCalc calc = new BiCubicCalc(bicubicB, bicubicC);
		
		for (x = dx0; x < dxe; x ++) {
			// Sampling uses pixel centres: with zx 2, column 3 maps to 3.5 * 0.5 - 0.5 = 1.25, so
			// iu is 1, du is 0.25, and the taps are source columns 0 to 3.
			u	= getSourceX(x + 0.5, 0) - 0.5;
			int	iu	= (int)Math.floor(u);
			double du	= u - iu;

			fx[x*4]		= calc.getWeight( 1+du );
			fx[x*4+1]	= calc.getWeight( 0+du );
			fx[x*4+2]	= calc.getWeight( 1-du );
			// The fourth weight is the remainder, so the four weights sum to 1 before edge
			// handling.
			fx[x*4+3]	= 1 - (fx[x*4+0] + fx[x*4+1] + fx[x*4+2]);

			ix[x*4+0]	= iu-1;
			ix[x*4+1]	= iu+0;
			ix[x*4+2]	= iu+1;
			ix[x*4+3]	= iu+2;
			
			// Taps outside 0..sw-1 get weight zero and index 0, and near the right edge the fourth
			// index is pinned to sw-1. With sw 10 and iu 8, taps 7, 8 and 9 keep their weights and
			// the fourth tap gets weight 0 at column 9.
			if (iu <   1 || iu >  sw  ) {
				fx[x*4]   = 0;
				ix[x*4]   = 0;
			}
			if (iu <   0 || iu > sw-1 ) {
				fx[x*4+1] = 0;
				ix[x*4+1] = 0;
			}
			
			if (iu <  -1 || iu > sw-2 ) {
				fx[x*4+2] = 0;
				ix[x*4+2] = 0;
			}
			if (iu <  -2 || iu > sw-3 ) {
				fx[x*4+3] = 0;
				ix[x*4+3] = 0;
			}

			if (iu > sw-3) {
				ix[x*4+3] = sw-1;
			}
		}

		// Skips destination rows whose bottom edge lies above the source, as the dx0 search does
		// for columns.
		for (y = 0; getSourceY(0, y+1) < 0; y ++) {}

		// Vertical weights and indices are recomputed for each row into these reused arrays.
		double[] fy = new double[4];
		int   [] iy = new int   [4];
		
		for (; y < dh; y ++) {
			double v  = getSourceY(0, y + 0.5) - 0.5;
			int iv = (int)Math.floor(v);
			double dv = v - iv;

			fy[0]  = calc.getWeight( 1+dv );
			fy[1]  = calc.getWeight( 0+dv );
			fy[2]  = calc.getWeight( 1-dv );
			fy[3]  = 1 - (fy[0] + fy[1] + fy[2]);

			iy[0]  = iv-1;
			iy[1]  = iv+0;
			iy[2]  = iv+1;
			iy[3]  = iv+2;

			if (iv <   1 || iv >  sh  ) {
				fy[0] = 0;
				iy[0] = 0;
			}
			if (iv <   0 || iv > sh-1 ) {
				fy[1] = 0;
				iy[1] = 0;
			}
		
			if (iv <  -1 || iv > sh-2 ) {
				fy[2] = 0;
				iy[2] = 0;
			}
			if (iv <  -2 || iv > sh-3 ) {
				fy[3] = 0;
				iy[3] = 0;
			}

			// A base source row beyond the image ends the pass, and the remaining destination rows
			// are left as they are.
			if (iv > sh) {
				break;
			}

			// Renders one destination row over columns dx0 to dxe-1.
			operator.filterBiCubic(bi, bid, dx0, dxe - dx0, y, fx, fy, ix, iy);
		}
		
		return bid;
	}

	BufferedImage filterBiLinear(BufferedImage bi, BufferedImage bid) {
		// Uses the same span, edge and row scheme as filterBiCubic, with two taps per axis.
		if (scaleX < 1.0 || scaleY < 1.0) {
			// TODO Thumb-nail processing  
			return filterZoomDown(bi, bid);
		}

		int stype = bi.getType();
		int dtype = bid.getType();
		LineOp operator = null;
		boolean isDstOpaq = dtype == BufferedImage.TYPE_INT_RGB;
		// ARGB sources fall back to the superclass filter
		if (stype != BufferedImage.TYPE_INT_ARGB) {
			if (stype == BufferedImage.TYPE_INT_RGB) {
				operator = new LineOpR(isDstOpaq);
			} else if (stype == BufferedImage.TYPE_BYTE_INDEXED) {
				operator = new LineOpI(isDstOpaq);
			}
		}
		
		if (operator == null) {
			return super.filter(bi, bid);
		}

		int		sw		= bi.getWidth();
		int		dw		= bid.getWidth();
		int		sh		= bi.getHeight();
		int		dh		= bid.getHeight();

		int		dx0;
		int		dxe;
		int		x;
		int		y;
		double	u;

		for (x = 0; getSourceX(x+1, 0) < 0; x ++) {}
		dx0  = x;
		for (; getSourceX(x, 0) < sw; x ++) {
			if (x >= dw) break;
		}
		dxe  = x;
		
		if (dxe <= dx0) {
			return bid;
		}

		double[] fx = new double[(dxe - dx0) * 2];
		int   [] ix = new int   [(dxe - dx0) * 2];
		for (x = dx0; x < dxe; x ++) {
			u  = getSourceX(x + 0.5, 0) - 0.5;
			int iu = (int)Math.floor(u);
			double du = u - iu;

			// Linear weights: with iu 1 and du 0.25, column 1 gets 0.75 and column 2 gets 0.25.
			fx[x*2  ] = 1-du;
			fx[x*2+1] =   du;
			ix[x*2  ] = iu;
			ix[x*2+1] = iu+1;

			if (iu < 0 || iu > sw-1) {
				fx[x*2+0] = 0;
				ix[x*2+0] = 0;
			}
			if (iu < -1 || iu > sw-2 ) {
				fx[x*2+1] = 0;
				ix[x*2+1] = 0;
			}

			// At the right edge the second index is pinned to the last column.
			if (iu > sw-2) {
				ix[x*2+1] = sw-1;
			}
		}

		for (y = 0; getSourceY(0, y+1) < 0; y ++) {}

		double[] fy = new double[4];
		int   [] iy = new int   [4];
		for (; y < dh; y ++) {
			double v  = getSourceY(0, y + 0.5) - 0.5;
			int iv = (int)Math.floor(v);
			double dv = v - iv;

			fy[0]  = 1-dv;
			fy[1]  = dv;
			iy[0]  = iv;
			iy[1]  = iv+1;

			if (iv < 0 || iv > sh-1) {
				fy[0] = 0;
				iy[0] = 0;
			}
		
			if (iv < -1 || iv > sh-2) {
				fy[1] = 0;
				iy[1] = 0;
			}

			// Stops once the upper tap lies below the last source row.
			if (iv > sh-1) break;

			operator.filterBiLinear(bi, bid, dx0, dxe - dx0, y, fx, fy, ix, iy);
		}
		
		return bid;
	}

	/**
	 * Handles each axis separately. An axis with scale 1 or more uses centre-based linear taps. A
	 * shrinking axis weights the first and last source pixels under the destination pixel by their
	 * partial coverage times the scale factor, and the LineOp also receives scaleX and scaleY.
	 */
	BufferedImage filterZoomDown(BufferedImage bi, BufferedImage bid) {
		int stype = bi.getType();
		int dtype = bid.getType();
		LineOp operator = null;
		boolean isDstOpaq = dtype == BufferedImage.TYPE_INT_RGB;
		if (stype == BufferedImage.TYPE_INT_ARGB) {
			operator = new LineOpA(isDstOpaq);
		} else if (stype == BufferedImage.TYPE_INT_RGB) {
			operator = new LineOpR(isDstOpaq);
		} else if (stype == BufferedImage.TYPE_BYTE_INDEXED) {
			operator = new LineOpI(isDstOpaq);
		}
		
		if (operator == null) {
			return super.filter(bi, bid);
		}

		int		sw		= bi.getWidth();
		int		dw		= bid.getWidth();
		int		sh		= bi.getHeight();
		int		dh		= bid.getHeight();

		int		dx0;
		int		dxe;
		int		x;
		int		y;
		double	u;
		
		for (x = 0; getSourceX(x+1, 0) < 0; x ++) {}
		dx0  = x;
		for (; getSourceX(x, 0) < sw; x ++) {
			if (x >= dw) break;
		}
		dxe  = x;
		
		if (dxe <= dx0) {
			return bid;
		}

		double[] fx = new double[(dxe - dx0) * 2];
		int   [] ix = new int   [(dxe - dx0) * 2];
		if (scaleX >= 1.0) {
			for (x = dx0; x < dxe; x ++) {
				u  = getSourceX(x + 0.5, 0) - 0.5;
				int iu = (int)Math.floor(u);
				double du = u - iu;
				
				fx[(x-dx0)*2  ] = 1-du;
				fx[(x-dx0)*2+1] =   du;
				ix[(x-dx0)*2  ] = iu;
				ix[(x-dx0)*2+1] = iu+1;
				
				if (iu < 0) {
					fx[(x-dx0)*2]   = 0;
					ix[(x-dx0)*2]   = 0;
				}
				// At the last column the second tap gets weight zero and points at sw-1.
				if (iu >= sw-1) {
					fx[(x-dx0)*2+1] = 0;
					ix[(x-dx0)*2+1] = sw-1;
				}
				
			}
		} else {
			for (x = dx0; x < dxe; x ++) {
				// The destination pixel spans source l to r: if reversalX is 4 and scaleX is 0.25,
				// column 1 spans 4.0 to 8.0, so il is 4 with weight 0.25 and ir is 8 with weight
				// 0.
				double l  = getSourceX(x, 0);
				double r  = getSourceX(x + 1, 0);
				
				int il = (int)Math.floor(l);
				int ir = (int)Math.floor(r);
				
				double dl  = l - il;
				double dr  =	 r - ir;
	
				fx[(x-dx0)*2]   = (1 - dl) * scaleX;
				fx[(x-dx0)*2+1] = dr * scaleX;
				ix[(x-dx0)*2]   = il;
				ix[(x-dx0)*2+1] = ir;
				
				// A span starting before the source, or ending past it, gives full weight scaleX
				// to the clamped edge column.
				if (il < 0) {
					fx[(x-dx0)*2]   = scaleX;
					ix[(x-dx0)*2]   = 0;
				}
				if (ir >= sw) {
					fx[(x-dx0)*2+1] = scaleX;
					ix[(x-dx0)*2+1] = sw-1;
				}
			}
		}

		for (y = 0; getSourceY(0, y+1) < 0; y ++) {}

		double[] fy = new double[2];
		int   [] iy = new int   [2];

		for (; y < dh; y ++) {
			if (scaleY >= 1.0) {
				double v  = getSourceY(0, y + 0.5) - 0.5;
				int iv = (int)Math.floor(v);
				double dv = v - iv;

				fy[0]  = 1-dv;
				fy[1]  = dv;
				iy[0]  = iv;
				iy[1]  = iv+1;

				if (iv < 0) {
					fy[0] = 0;
					iy[0] = 0;
				}

				if (iv >= sh-1) {
					fy[1] = 0;
					iy[1] = sh-1;
				}
		
				// Rows whose source row is at or past the source height end the loop.
				if (iv >= sh) break;
			} else {
				double t = getSourceY(0, y);
				double b = getSourceY(0, y + 1);
				int it = (int)Math.floor(t);
				int ib = (int)Math.floor(b);
				double dt  = t - it;
				double db  = b - ib;

				fy[0] = (1 - dt) * scaleY;
				fy[1] = db * scaleY;
				iy[0] = it;
				iy[1] = ib;

				if (it < 0) {
					fy[0] = scaleY;
					iy[0] = 0;
				}
				if (ib >= sh) {
					fy[1] = scaleY;
					iy[1] = sh-1;
				}
		
				if (it >= sh) break;
			}

			// Each row is passed along with both scale factors.
			operator.filterZoomDown(bi, bid, dx0, dxe - dx0, y, fx, fy, ix, iy, scaleX, scaleY);
		}
		
		return bid;
	}

	/**
	 * Only the matching destination coordinate is used here and in getSourceY; the other argument
	 * is ignored.
	 */
	public double getSourceX (double dx, double dy) {
		double u = dx * reversalX;
		return u;
	}

	public double getSourceY (double dx, double dy) {
		double u = dy * reversalY;
		return u;
	}
}
