/*
 * Convolves an image with the kernel the subclass supplies, using ConvolveOp. Edge pixels the
 * kernel cannot cover are copied unchanged. The width, height and type of the source, of the
 * destination when one is given, and of the result are logged. A null destination lets ConvolveOp
 * create a compatible one.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import com.ibm.etools.webedit.viewer.internal.utils.Logger;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public abstract class KernelOp extends FilterOp {
	public KernelOp() {
		super();
	}

	public BufferedImage filter(BufferedImage bi, BufferedImage bid) {
		Kernel kernel = getKernel();
		ConvolveOp convolve = new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
		BufferedImage bir = convolve.filter(bi, bid); 
		
		//+++Tracing
		int sw = bi.getWidth();
		int sh = bi.getHeight();
		int st = bi.getType();
		Logger.log("Tracing KernelOp::filter() - sw=" + sw + " sh=" + sh + " st=" + st + "\n");
		if( null != bid ){
			 int dw = bid.getWidth( );
			 int dh = bid.getHeight( );
			 int dt = bid.getType( );
			 Logger.log( "Tracing KernelOp::filter() - dw=" + dw + " dh=" + dh + " dt=" + dt + "\n" );
		}
		int rw = bir.getWidth( );
		int rh = bir.getHeight( );
		int rt = bir.getType( );
		Logger.log( "Tracing KernelOp::filter() - rw=" + rw + " rh=" + rh + " rt=" + rt + "\n" );
		//---Tracing

		return bir;
	};

	public abstract Kernel getKernel();
}
