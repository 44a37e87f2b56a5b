package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.Kernel;

/**
 * 先鋭化カーネル。
 * マスクサイズは3x3なのでうまく作ること。
 */
public class SharpenKernel extends GenericKernel {

	/**
	 * コンストラクタ。
	 * 先鋭度係数が0のときは単位行列となる。<br>
	 * @param magnitude 先鋭度係数
	 * @param rolloff 斜め方向の減衰係数
	 * @param xbias 縦横の偏り係数
	 */
	public SharpenKernel(double magnitude, double rolloff, double xbias) {
			// 縦と横の係数をxbiasで振り分ける。
			// 斜めの係数は縦横の和にrolloffを掛けて決める。
			float x = (float) (magnitude * 2 * (1.0 - xbias));
			// xbias splits the strength: 0 puts it all on the horizontal taps, 1 all on the
			// vertical.
			float y = (float) (magnitude * 2 * xbias);     			
			float xy = (float)((x + y) * rolloff / 2.0f);
			// The centre offsets all eight negative taps so the kernel sums to 1 and flat areas
			// keep their brightness; magnitude 0 gives the identity.
			float center = (float)(1.0+4*xy+2*(x+y));
			float[] array = new float[]
			{ -xy, -y, -xy,
			 -x, center, -x,
			 -xy, -y, -xy 
			}; 
		 myKernel = new Kernel(3,3,array);
	}
}
