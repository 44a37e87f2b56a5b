/*
 * Rotates an image by an angle in radians, positive meaning clockwise on screen, and shifts the
 * result so the rotated area starts at the origin. getTransform rotates about (0,0), then
 * translates by the minimum of the four rotated screen corners; getTransformedRect runs a
 * rectangle through that transform. create(BufferedImage) uses the image's own size as the screen
 * and sizes an ARGB output that holds the whole rotated image. create(RasterImage) places the
 * frame using the caller's screen size.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import com.ibm.etools.webedit.imagetool.internal.image.RasterImage;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

/**
 * 画像の回転処理を行う。
 * 角度は時計回りにとる。
 *
 */
public class RotateOp extends TransformOp{
	
	private double rotateAngle = 0;
	
	/**
	 * コンストラクタ。
	 * @param angle 角度(ラジアン)
	 * @param type 内挿法
	 */
	public RotateOp(double angle, int type) {
		super(type);
		rotateAngle = angle;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.imagetool.internal.filter.ImageOp#create(com.ibm.etools.webedit.imagetool.internal.image.RasterImage, java.awt.geom.Dimension2D)
	 */
	public RasterImage create(RasterImage fi, Dimension2D scrnSize) {
		BufferedImage bi = fi.getBufferedImage();
		BufferedImage bid = create(bi);
		int fx = fi.getOffsetX();
		int fy = fi.getOffsetY();
		
		// 回転後の新しい位置を取得する。
		int bw = bi.getWidth();
		int bh = bi.getHeight();
		Rectangle2D original = new Rectangle2D.Double(fx,fy,bw,bh);
		// The frame's position comes from rotating its rectangle within the whole screen, while
		// the bitmap itself was rotated within its own bounds. scrnSize must not be null here
		// because getTransform reads it.
		Rectangle2D operated = getTransformedRect(original,scrnSize);
		double rx = operated.getMinX();
		double ry = operated.getMinY();
		
		Point2D pos = new Point2D.Double(rx,ry);
		return new RasterImage(bid, pos, fi.getDelayTime(),fi.getDisposalMethod(),fi.isGray());
	}

	public BufferedImage create(BufferedImage bi) {
		// サイズを計算して、はみ出さないようにする
		int w = bi.getWidth();
		int h = bi.getHeight();
		Dimension2D size = new Dimension(w,h);
		Rectangle2D original = new Rectangle2D.Double(0,0,w,h);
		Rectangle2D operated = getTransformedRect(original,size);
		double rw = operated.getMaxX() - operated.getMinX();
		double rh = operated.getMaxY() - operated.getMinY();
		// Rounding up keeps fractional edges inside the output: a 100x50 image at 45 degrees spans
		// about 106.07 by 106.07 and gets a 107x107 buffer.
		int bw = (int)Math.ceil(rw);
		int bh = (int)Math.ceil(rh);

		BufferedImage bid = new BufferedImage(bw,bh,BufferedImage.TYPE_INT_ARGB);
		AffineTransform at = getTransform(size);
		AffineTransformOp ato = new AffineTransformOp(at,getATOInterpolation());
		return ato.filter(bi, bid);
	}

	/**
	 * 出力するイメージの種類を得る。
	 * <TABLE>
	 * <TR><TD>NEAREST(Indexed)<TD>そのまま(13)
	 * <TR><TD>NEAREST(Indexed以外)<TD>ARGB(2)
	 * <TR><TD>BILINEAR、BICUBIC<TD>ARGB(2)
	 * </TABLE>
	 * @param type 処理前の形
	 * @return 処理後の状態
	 */
	public int getDesinationType(int type) {
		// Nearest sampling with an indexed source keeps the indexed type; every other combination
		// reports full ARGB.
		if (interpolationType == TYPE_NEAREST && type == BufferedImage.TYPE_BYTE_INDEXED) {
			return type;
		}
		return BufferedImage.TYPE_INT_ARGB;
	}
	
	
	/**
	 * 度からラジアンに変換する。
	 * @param degree 角度[度]
	 * @return 角度[ラジアン]
	 */
	public static double getRadian(double degree) {
		// For example, 90 degrees gives PI/2.
		return Math.PI * degree / 180.0; 
	}
	
	/**
	 * 画面の大きさを元に、回転後の領域の左上が原点に来るような変形を得る。
	 * @param scrnSize 画面の大きさ
	 */
	public AffineTransform getTransform(Dimension2D scrnSize) {
		AffineTransform at = AffineTransform.getRotateInstance(rotateAngle);
		double scrw = scrnSize.getWidth();
		double scrh = scrnSize.getHeight();
		// With a 100x50 screen and angle PI/2, the corners map to (0,0), (0,100), (-50,0) and
		// (-50,100). minX is therefore -50 and minY is 0, so the final transform shifts by (50,0).
		Point2D tl = at.transform(new Point2D.Double(0,0),null);
		Point2D tr = at.transform(new Point2D.Double(scrw,0),null);
		Point2D bl = at.transform(new Point2D.Double(0,scrh),null);
		Point2D br = at.transform(new Point2D.Double(scrw,scrh),null);

		double minX = tl.getX();
		double minY = tl.getY();
		if (minX > tr.getX()) minX = tr.getX();
		if (minX > bl.getX()) minX = bl.getX();
		if (minX > br.getX()) minX = br.getX();
		if (minY > tr.getY()) minY = tr.getY();
		if (minY > bl.getY()) minY = bl.getY();
		if (minY > br.getY()) minY = br.getY();
		
		// at.rotate concatenates, so points are rotated first and then shifted by the translation.
		at = AffineTransform.getTranslateInstance(-minX,-minY);
		at.rotate(rotateAngle);
		return at;
	}
	
	/**
	 * AffineTransformによる変形を軸平行長方形に適用した後
	 * その軸平行長方形を囲む最小の軸平行長方形
	 * を求める。
	 */
	Rectangle2D getTransformedRect(Rectangle2D rect, Dimension2D scrnSize) {
		AffineTransform at = getTransform(scrnSize);
		return transformRect(rect,at);
	}

}
