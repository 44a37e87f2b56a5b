/*
 * Accumulates a weighted, alpha-premultiplied sum of pixel colours and converts it back into one
 * packed pixel. Callers add samples with the add methods, which weight by w and, where the sample
 * has one, by its own alpha. They then read the result with getA, getR or getG. One accumulator
 * can also be blended into another through addA(PixelA, double).
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.IndexColorModel;

/**
 * 他のパッケージから見えないようにパッケージに隠す。
 */
final class PixelA {
	private double a=0,r=0,g=0,b=0;
	
	public PixelA(){
		a = r = g = b = 0;
	}
		
	final void addA(int argb, double w) {
		double ww = w * (1.0 / 255.0);
		double mm = ww * ((argb >> 24) & 0xff);
		a += mm;
		r += mm * ((argb >> 16) & 0xff);
		g += mm * ((argb >> 8) & 0xff);
		b += mm * (argb & 0xff);
	}
	final void addA(PixelA pix, double w) {
		a += w * pix.a;
		r+= w * pix.r;
		g += w * pix.g;
		b += w * pix.b;
	}
	final void addG(byte gray, double w) {
		a+= w;
		double result = w * (1.0 / 255.0) * (((int) gray) & 0xff);
		r += result;
		g += result;
		b += result;
	}
	/**
	 * Palette samples weight by w and by the palette alpha, so alpha 128 at w=1 adds about 0.502
	 * to a.
	 */
	final void addI(IndexColorModel icm, int pixel, double w) {
		double aa = (1.0/255.0) * icm.getAlpha(pixel);
		double am = aa * w;
		double mm = am * (1.0/255);
		a += am;
		r += mm * icm.getRed(pixel);
		g += mm * icm.getGreen(pixel);
		b += mm * icm.getBlue(pixel);
	}
	/**
	 * Opaque samples count as full alpha: one pixel with w=1 and red 200 gives a=1 and r=200/255,
	 * and getR restores 200.
	 */
	final void addR(int argb, double w) {
		double mm = w * (1.0/255.0);
		a += w;
		r += mm * ((argb >> 16) & 0xff);
		g += mm * ((argb >> 8) & 0xff);
		b += mm * (argb & 0xff);
	}
	/**
	 * Colour sums are divided by the summed alpha to undo the premultiplication, then rounded and
	 * clamped to 0..255. An empty sum returns alpha 0 with all colour bits set.
	 */
	final int getA() {
		if (a <= 0) return 0xffffff;
		int ia = (int)(a * 255 + 0.5);
		double aa = 255.0 / a;
		int ir = (int) (r * aa + 0.5);
		int ig = (int) (g * aa + 0.5);
		int ib = (int) (b * aa + 0.5);
		ia = Math.min(Math.max(ia,0),255);
		ir = Math.min(Math.max(ir,0),255);
		ig = Math.min(Math.max(ig,0),255);
		ib = Math.min(Math.max(ib,0),255);
		return (ia << 24) | (ir << 16) | (ig << 8) | (ib);		
	}
	/**
	 * Only the green sum is read, since addG feeds the same value to all three channels.
	 */
	final byte getG() {
		if (a <= 0) return (byte) 0xff;
		int ig = (int) (g * 255 / a + 0.5);
		ig = Math.min(Math.max(ig,0),255);
		return (byte) ig;		
	}
	final int getR() {
		if (a <= 0) return 0xffffff;
		double aa = 255.0 / a;
		int ir = (int) (r * aa + 0.5);
		int ig = (int) (g * aa + 0.5);
		int ib = (int) (b * aa + 0.5);
		ir = Math.min(Math.max(ir,0),255);
		ig = Math.min(Math.max(ig,0),255);
		ib = Math.min(Math.max(ib,0),255);
		return (ir << 16) | (ig << 8) | (ib);		
	}
}
