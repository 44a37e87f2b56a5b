/*
 * Scales an image to fit a target width and height by computing per-axis factors and handing the
 * work to a new ResizeOp. getScalingFactor divides target by current size and caps each factor at
 * 1 when growing is disabled. For the two aspect-keeping modes it then uses the smaller or the
 * larger factor on both axes.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import com.ibm.etools.webedit.imagetool.internal.image.RasterImage;

import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;

/**
 * 指定サイズへの拡大縮小処理を行う。
 */
public class SizeOp extends TransformOp{

	public static final int ZOOM_NOTRUNCATE = 1;	 // 縦横比を保ち、はみ出さないように合わせる
	public static final int ZOOM_TRUNCATE = 2;	 // 縦横比を保ち、はみ出す側に合わせる
	public static final int ZOOM_FIT = 3;		 // 縦横それぞれ合わせる

	
	// 幅・高さ情報。
	int sizeWidth = 0;
	int sizeHeight = 0;

	// サイズタイプ
	int sizeType = ZOOM_NOTRUNCATE;
	
	// 拡大しない
	boolean sizeNoGrow = true;	

	/**
	 * コンストラクタ。
	 * @param width 変形後の幅
	 * @param height 変形後の高さ
	 * @param zoomType 拡大・縮小後の形
	 * @param nogrow 拡大しない
	 * @param interpolation 内挿法
	 */
	public SizeOp(int width, int height, int zoomType, boolean nogrow, int interpolation) {
		super(interpolation);
		sizeWidth = width;
		sizeHeight = height;
		sizeType = zoomType;
		sizeNoGrow = nogrow;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.imagetool.internal.filter.ImageOp#create(com.ibm.etools.webedit.imagetool.internal.image.RasterImage, java.awt.geom.Dimension2D)
	 */
	public RasterImage create(RasterImage fi, Dimension2D scrnSize) {
		// The factors are taken from the screen size, not from the frame's bitmap, and ResizeOp
		// scales the offset with them.
		int w = (int)scrnSize.getWidth();
		int h = (int)scrnSize.getHeight();
		double[] zoom = getScalingFactor(w,h);
		ResizeOp resize = new ResizeOp(zoom[0],zoom[1],interpolationType);
		return resize.create(fi,scrnSize);
	}

	public BufferedImage create(BufferedImage bi) {
		int w = bi.getWidth();
		int h = bi.getHeight();
		double[] zoom = getScalingFactor(w,h);
		ResizeOp resize = new ResizeOp(zoom[0],zoom[1],interpolationType);
		return resize.create(bi);
	}

	/**
	 * 横と縦の拡大倍率の配列を取得する。
	 * <p>
	 * 指定サイズと元のサイズの比を拡大倍率とする。
	 * 拡大しない指定のときは倍率を1以下に制限する。
	 * @param sw 変形時の横の大きさ
	 * @param sh 変形時の縦の大きさ
	 */
	double[] getScalingFactor(int sw, int sh) {
		// Example: target 200x100 and source 400x100 give 0.5 and 1. ZOOM_NOTRUNCATE makes both
		// 0.5 so the whole image fits, ZOOM_TRUNCATE makes both 1 so the image covers the target,
		// and ZOOM_FIT keeps 0.5 and 1.
		double zx = (double) sizeWidth / sw;
		double zy = (double) sizeHeight / sh;
		if (sizeNoGrow) {
			// The cap comes before the mode choice, so with nogrow a 100x100 source into 300x50
			// gives factors 1 and 0.5, which become 0.5 each under ZOOM_NOTRUNCATE.
			if (zx > 1) zx = 1;
			if (zy > 1) zy = 1;
		}
		if (sizeType == ZOOM_NOTRUNCATE) {
			if (zx > zy) {zx = zy;} else {zy = zx;};
		} else if (sizeType == ZOOM_TRUNCATE) {
			if (zx > zy) {zy = zx;} else {zx = zy;};
		}
		return new double[] {zx,zy};
	}
	
	/**
	 * 横と縦の拡大倍率の配列を取得する。
	 * @param inputsize 変形前のサイズ
	 */
	double[] getScalingFactor(Dimension2D inputsize) {
		// Same computation as the int overload, but accepting a fractional source size.
		double sw = inputsize.getWidth();
		double sh = inputsize.getHeight();
		double zx = sizeWidth / sw;
		double zy = sizeHeight / sh;
		if (sizeNoGrow) {
			if (zx > 1) zx = 1;
			if (zy > 1) zy = 1;
		}
		if (sizeType == ZOOM_NOTRUNCATE) {
			if (zx > zy) {zx = zy;} else {zy = zx;};
		} else if (sizeType == ZOOM_TRUNCATE) {
			if (zx > zy) {zy = zx;} else {zx = zy;};
		}
		return new double[] {zx,zy};
	}

}
