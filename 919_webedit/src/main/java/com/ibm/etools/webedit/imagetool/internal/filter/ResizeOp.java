/*
 * Scales an image by separate horizontal and vertical factors with AffineTransformOp. For
 * TYPE_INT_ARGB input, filter converts to premultiplied alpha before the transform and back
 * afterwards, so interpolation weights colours by their opacity. create(RasterImage) also scales
 * the frame's offset by the same factors. getOperatedSize predicts the output size by rounding the
 * scaled dimensions.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import com.ibm.etools.webedit.imagetool.internal.image.RasterImage;
import com.ibm.etools.webedit.imagetool.internal.tools.DebugTool;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * 拡大縮小処理を行う。
 */
public class ResizeOp extends TransformOp {

	protected double scaleX = 1;
	protected double scaleY = 1;
	
	/**
	 * コンストラクタ。
	 * @param interpolation 内挿法
	 */
	public ResizeOp(double zx, double zy, int interpolation) {
		super(interpolation);
		this.scaleX = zx;
		this.scaleY = zy;
	}

	/**
	 * ARGB PREの画像を通常のARGBの形に戻す。
	 */
	static BufferedImage convertBack(BufferedImage bi) {
		// Works directly on the int arrays, with the pixel at row y and column x at index y*w + x.
		DebugTool.assertError(bi.getType() == BufferedImage.TYPE_INT_ARGB_PRE);
		int w = bi.getWidth();
		int h = bi.getHeight();
		
		BufferedImage bid = new BufferedImage(w,h,(BufferedImage.TYPE_INT_ARGB));
		DataBufferInt dbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		DataBufferInt dbd = (DataBufferInt) bid.getRaster().getDataBuffer();
		int[] src = dbi.getData();
		int[] dest = dbd.getData();
		int n = w * h;
		for(int i=0;i<n;i++) {
			int pix = src[i];
			int a = (pix >> 24) & 0xff;
			int r = (pix >> 16) & 0xff;
			int g = (pix >> 8) & 0xff;
			int b = pix & 0xff;
			// Fully transparent pixels become alpha 0 with all colour bits set, which also avoids
			// a division by zero.
			if (a <= 0) {
				dest[i] = 0xffffff;
			} else {
				// Integer division truncates, so a red of 100 premultiplied at alpha 128 is stored
				// as 50 and comes back here as 99.
				r = 255 * r / a;
				g = 255 * g / a;
				b = 255 * b / a;
				dest[i] = (a << 24) | (r << 16) | (g << 8) | (b);
			}
		}
		return bid;
	}

	/**
	 * ARGBPREにして返す。
	 */
	static BufferedImage convertToPremultiplied(BufferedImage bi) {
		DebugTool.assertError(bi.getType() == BufferedImage.TYPE_INT_ARGB);
		int w = bi.getWidth();
		int h = bi.getHeight();
		
		BufferedImage bid = new BufferedImage(w,h,(BufferedImage.TYPE_INT_ARGB_PRE));
		DataBufferInt dbi = (DataBufferInt) bi.getRaster().getDataBuffer();
		DataBufferInt dbd = (DataBufferInt) bid.getRaster().getDataBuffer();
		int[] src = dbi.getData();
		int[] dest = dbd.getData();
		int n = w * h;
		for(int i=0;i<n;i++) {
			int pix = src[i];
			int a = (pix >> 24) & 0xff;
			int r = (pix >> 16) & 0xff;
			int g = (pix >> 8) & 0xff;
			int b = pix & 0xff;
			// For example, red 255 at alpha 128 is stored as 128.
			r = r * a / 255;
			g = g * a / 255;
			b = b * a / 255;
			dest[i] = (a << 24) | (r << 16) | (g << 8) | (b);
		}
		return bid;
	}
	
	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.imagetool.internal.filter.ImageOp#create(com.ibm.etools.webedit.imagetool.internal.image.RasterImage, java.awt.geom.Dimension2D)
	 */
	public RasterImage create(RasterImage fi, Dimension2D scrnSize) {
		
		BufferedImage bis = fi.getBufferedImage();
		BufferedImage bid = create(bis);
		
		int x = fi.getOffsetX();
		int y = fi.getOffsetY();
		// The offset scales with the image: (10,20) at factors 2 and 0.5 becomes (20,10). scrnSize
		// is not used.
		Point2D pos = new Point2D.Double(scaleX * x, scaleY * y);
		return new RasterImage(bid, pos, fi.getDelayTime(), fi.getDisposalMethod(), fi.isGray());		
	}

	public BufferedImage create(BufferedImage bi) {
		return filter(bi,null);
	}
	
	public BufferedImage filter(BufferedImage bi, BufferedImage bid) {
		AffineTransform at = getTransform();
		AffineTransformOp ato = new AffineTransformOp(at,getATOInterpolation());
		// 対応できないイメージタイプの変換を行う
		if (bi.getType() == BufferedImage.TYPE_INT_ARGB) {
			// Premultiplying keeps the colour of transparent pixels from bleeding into neighbours
			// when bilinear sampling mixes them.
			bi = convertToPremultiplied(bi);
		}
		BufferedImage bir = ato.filter(bi, bid);
		// With a null destination the op allocates one of the source's type, so a converted input
		// comes back as ARGB_PRE and is restored here. A caller-supplied destination of another
		// type is returned unchanged.
		if (bir.getType() == BufferedImage.TYPE_INT_ARGB_PRE) {
			bir = convertBack(bir);
		}
		return bir;
	}
	
	/**
	 * 処理後のイメージの大きさを得る。
	 * このOPが参照系として意味を持つためには<code>getOperatedSize(Dimension2D)</code>が正しくなければならない。
	 * @param w 処理前の横の大きさ
	 * @param h 処理前の縦の大きさ
	 * @return 処理後の大きさ
	 */
	public Dimension2D getOperatedSize(int w, int h) {
		// Rounds to the nearest pixel: width 101 at factor 0.5 gives 51.
		return new Dimension((int)Math.round(scaleX*w),(int)Math.round(scaleY*h));
	}
	
	/**
	 * 変形オブジェクトを得る。作成時に使用する。
	 */
	public AffineTransform getTransform() {
		return AffineTransform.getScaleInstance(scaleX, scaleY);
	}
}
