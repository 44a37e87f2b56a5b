/*
 * Base for geometric image operations: it stores the interpolation choice, maps it to
 * AffineTransformOp constants, predicts output image types and sizes, and bounds transformed
 * rectangles. Subclasses implement create, building their transform with getATOInterpolation and
 * using transformRect or getOperatedSize to place and size the result. The default getOperatedSize
 * returns the size unchanged.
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
import java.awt.image.IndexColorModel;

/**
 * 変形処理の基底クラス。
 */
public abstract class TransformOp implements ImageOp {

	// Interpolated type
	public static final int TYPE_NEAREST = 0;
	public static final int TYPE_BILINEAR = 1;
	public static final int TYPE_BICUBIC = 2;

	// BICUBIC用の係数B・C(Mitchell-Netravali)
	public static final double BICUBIC_MN_B = (1.0/3.0);
	public static final double BICUBIC_MN_C = (1.0/3.0);

	// 内挿法
	protected int interpolationType = TYPE_NEAREST;

	// BICUBIC的パターン、デフォルトはMN
	protected double bicubicB = BICUBIC_MN_B;
	protected double bicubicC = BICUBIC_MN_C;
		
	
	/**
	 * コンストラクタ。
	 * @param type 内挿法
	 */
	protected TransformOp(int type) {
		// Any int is stored; values other than the three TYPE_ constants are treated as nearest
		// neighbour by getATOInterpolation.
		interpolationType = type;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.imagetool.internal.filter.ImageOp#create(com.ibm.etools.webedit.imagetool.internal.image.RasterImage, java.awt.geom.Dimension2D)
	 */
	public abstract RasterImage create(RasterImage fi, Dimension2D scrnSize);

	/**
	 * 互換性のあるBufferedImageを得る。
	 * @param bi オリジナルのイメージ
	 * @param w 欲しい幅
	 * @param h 欲しい高さ
	 */
	public BufferedImage createCompatible(BufferedImage bi, int w, int h) {
		int type = bi.getType();
		// Binary and indexed images reuse the source's IndexColorModel so pixel indices keep
		// referring to the same colours; other types are built from the type constant alone.
		boolean index = (type == BufferedImage.TYPE_BYTE_BINARY || type == BufferedImage.TYPE_BYTE_INDEXED);
		BufferedImage bid = null;
		if (index) {
			bid = new BufferedImage(w,h,type, (IndexColorModel) bi.getColorModel());								
		} else {
			bid = new BufferedImage(w,h,type);
		}
		return bid;
	}

	/**
	 * 指定した拡大縮小による幅変形を得る。
	 * @param zx 横縮小倍率(1で同じ)
	 * @param zy 縦縮小倍率(1で同じ)
	 * @param interpolationType 内挿法
	 */
	public static ResizeOp createResizeOp(double zx, double zy, int interpolationType) {
		// Returns the HandyResizeOp subclass typed as a ResizeOp.
		return new HandyResizeOp(zx,zy,interpolationType);
	}
	

	/**
	 * AffineTransformOp用の補間法を得る。普通TYPE_NEAREST_NEIGHBORは1。
	 */
	int getATOInterpolation() {
		return getATOInterpolation(this.interpolationType);
	}
	
	/**
	 * 補間処理定数TYPE_からAffineTransformOp補間定数への変換
	 * NEAREST -> nearest neighbor<br>
	 * BILINEAR -> bilinear<br>
	 * BICUBIC -> bilinear<br>
	 */
	static int getATOInterpolation(int interpolation) {
		// Starting from nearest neighbour means an unknown interpolation code falls back to it.
		int result = AffineTransformOp.TYPE_NEAREST_NEIGHBOR;   // nearest neighbor
		switch(interpolation) {
			case TYPE_NEAREST:
				result = AffineTransformOp.TYPE_NEAREST_NEIGHBOR;
				break;
			case TYPE_BILINEAR:
				result = AffineTransformOp.TYPE_BILINEAR;
				break;
			case TYPE_BICUBIC:
				result = AffineTransformOp.TYPE_BILINEAR;
				break;			
		}
		return result;
	}
	
	/**
	 * 出力するイメージの種類を得る。
	 * <TABLE>
	 * <TR><TD>NEAREST<TD>そのまま
	 * <TR><TD>BILINEAR、BICUBIC(Binary)<TD>GRAY(10)
	 * <TR><TD>BILINEAR、BICUBIC(Indexed)<TD>ARGB(2)
	 * <TR><TD>BILINEAR、BICUBIC(その他)<TD>そのまま
	 * </TABLE>
	 * @param type 処理前の形
	 * @return 処理後の状態
	 */
	public int getDesinationType(int type) {
		// Nearest sampling only copies existing pixel values, so the type can stay. Blending can
		// produce intermediate levels, which a binary image cannot hold (hence gray), and colours
		// outside the palette, which an indexed image cannot hold (hence ARGB).
		if (interpolationType == TYPE_NEAREST) {
			return type;
		}
		if (type == BufferedImage.TYPE_BYTE_BINARY) {
			type = BufferedImage.TYPE_BYTE_GRAY;
		} else if (type == BufferedImage.TYPE_BYTE_INDEXED) {
	        type = BufferedImage.TYPE_INT_ARGB;	
		}
		return type;
	}
	
	/**
	 * 処理後のイメージの大きさを得る。
	 * このOPが参照系として意味を持つためには<code>getOperatedSize(Dimension2D)</code>が正しくなければならない。
	 * @param width 処理前の横の大きさ
	 * @param height 処理前の縦の大きさ
	 * @return 処理後の大きさ
	 */
	public Dimension2D getOperatedSize(int width, int height) {
		return new Dimension(width,height);
	}


	/**
	 * 処理後のイメージの大きさを得る。
	 * このOPが参照系として意味を持つためには<code>getOperatedSize(int,int)</code>が正しくなければならない。
	 * @param size 処理前の大きさ
	 * @return 処理後の大きさ
	 */
	public Dimension2D getOperatedSize(Dimension2D size) {
		// Casting truncates, so 10.9 by 5.2 is treated as 10 by 5 before the int overload sees it.
		int w = (int) size.getWidth();
		int h = (int) size.getHeight();
		return getOperatedSize(w,h);
	}	
	
	/**
	 * Rectangleの変形を行う。
	 * 変形後の4隅を囲む最小の軸平行長方形を返す。
	 */
	public static Rectangle2D transformRect(Rectangle2D rect, AffineTransform at) {
		// All four corners are transformed because a rotation can move any of them to an extreme.
		// For example, rect (0,0,100,50) turned by PI/2 maps to (0,0), (0,100), (-50,0) and
		// (-50,100), yielding (-50,0,50,100).
		double minX = rect.getMinX();
		double minY = rect.getMinY();
		double maxX = rect.getMaxX();
		double maxY = rect.getMaxY();
		Point2D[] qpa = new Point2D[] {
			at.transform(new Point2D.Double(minX,minY),null),
			at.transform(new Point2D.Double(maxX,minY),null),
			at.transform(new Point2D.Double(minX,maxY),null),
			at.transform(new Point2D.Double(maxX,maxY),null)		
		};
		// The first corner seeds both the minimum and the maximum, so the loop only compares the
		// other three.
		minX = qpa[0].getX();
		minY = qpa[0].getY();
		maxX = minX;
		maxY = minY;
		for(int i=1;i<4;i++) {
			double x = qpa[i].getX();
			double y = qpa[i].getY();
			if (minX > x) minX = x;
			if (maxX < x) maxX = x;
			if (minY > y) minY = y;
			if (maxY < y) maxY = y;
		}
		return new Rectangle2D.Double(minX,minY,maxX-minX, maxY - minY);
	}
}
