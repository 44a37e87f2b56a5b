/*
 * Applies one of eight right-angle orientations to a raster image: the four turns of 0, 90, 180
 * and 270 degrees and their mirrored variants, all done with nearest-neighbour affine transforms.
 * The constructor fixes the orientation code. create(BufferedImage) builds the pixel matrix from
 * getOrientMatrix. create(RasterImage) also passes the frame's offset through getImageRect, so the
 * frame lands on the screen where the orientation puts it. getOperatedSize reports swapped width
 * and height for the quarter-turn codes, consistent with getImageRect.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import com.ibm.etools.webedit.imagetool.internal.image.ImageError;
import com.ibm.etools.webedit.imagetool.internal.image.RasterImage;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

/**
 * 縦横向きの回転を行う。無回転も含む。
 */
public class OrientOp extends TransformOp {
	/**
	 * Codes 0 to 3 are pure turns, and adding 4 gives the mirrored variant: ROTATE_NONE_ODD flips
	 * left-right and ROTATE_180_ODD flips top-bottom.
	 */
	public static final int ROTATE_NONE_EVEN = 0;
	public static final int ROTATE_LEFT_EVEN = 1;	
	public static final int ROTATE_180_EVEN = 2;
	public static final int ROTATE_RIGHT_EVEN= 3;	
	public static final int ROTATE_NONE_ODD= 4;
	public static final int ROTATE_LEFT_ODD= 5;
	public static final int ROTATE_180_ODD= 6;
	public static final int ROTATE_RIGHT_ODD= 7;	

	private int orientType = ROTATE_NONE_EVEN;
	
	/**
	 * コンストラクタ。
	 */
	public OrientOp(int orientation) {
		// The interpolation is fixed to nearest, and create uses nearest-neighbour sampling
		// directly, so with these integer matrices each output pixel is an exact copy of one
		// source pixel.
		super(TYPE_NEAREST); // 決めうち
		this.orientType = orientation;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.imagetool.internal.filter.ImageOp#create(com.ibm.etools.webedit.imagetool.internal.image.RasterImage, java.awt.geom.Dimension2D)
	 */
	public RasterImage create(RasterImage fi, Dimension2D scrnSize) {
		BufferedImage bis = fi.getBufferedImage();
		BufferedImage bid = create(bis);
		
		// The frame's rectangle is reflected within the screen and only its new top-left is kept,
		// since the rotated bitmap already carries the swapped size.
		Rectangle2D rect = getImageRect(fi.getImageRect(),scrnSize);
		Point2D pos = new Point2D.Double(rect.getX(),rect.getY());
		return new RasterImage(bid, pos, fi.getDelayTime(),fi.getDisposalMethod(),fi.isGray());
	}

	public BufferedImage create(BufferedImage bi) {
		int w = bi.getWidth();
		int h = bi.getHeight();
		// The matrix both turns the image and translates it back into positive coordinates, so the
		// output starts at (0,0). For example, ROTATE_RIGHT_EVEN on a 40x10 image maps (0,0) to
		// (10,0) and yields a 10x40 image.
		double[] matrix = getOrientMatrix(w,h,orientType);
		AffineTransform at = new AffineTransform(matrix);
		AffineTransformOp ato = new AffineTransformOp(at,AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		// A null destination lets AffineTransformOp allocate an image sized to the transformed
		// bounds.
		BufferedImage bid = ato.filter(bi, null);
		
		int destType = bid.getType();
		return bid;		
	}

	/**
	 * 指定画面に表示するときのイメージの位置と大きさを取得する。
	 * 指定画面がnullの時はイメージの大きさになる。
	 * 回転すると縦横が逆転したりするのでイメージの大きさを変えざるをえない(^^; 
	 * @return 指定されたイメージの位置と大きさ。
	 * @param rect 元の位置・大きさ
	 * @param scrnSize 画面の大きさ
	 *
	 */
	public Rectangle2D getImageRect(Rectangle2D rect, Dimension2D scrnSize) {
		double x = rect.getX();
		double y = rect.getY();
		double w = rect.getWidth();
		double h = rect.getHeight();
		// Without a screen, the extent is the rectangle's own far corner, so rect (10,20,50,30)
		// under ROTATE_180_EVEN lands at (0,0).
		double scrnw = x + w;
		double scrnh = y + h;
		if (scrnSize != null) {
			scrnw = scrnSize.getWidth();
			scrnh = scrnSize.getHeight();
		}

		double rx = x;
		double ry = y;
		double rw = w;
		double rh = h;
		// Each case reflects the position inside the screen the same way getOrientMatrix moves
		// pixels. With screen 200x100 and rect (10,20,50,30), ROTATE_180_EVEN gives (140,50) and
		// ROTATE_LEFT_EVEN gives (20,140).
		switch(orientType) {
		case ROTATE_NONE_EVEN:
			break;
		case ROTATE_180_EVEN:
			rx = scrnw - x - w;
			ry = scrnh - y - h;
			break;
		case ROTATE_NONE_ODD:
			rx = scrnw - x - w;
			break;
		case ROTATE_180_ODD:
			ry = scrnh - y - h;
			break;
		case ROTATE_LEFT_EVEN:
			rx = y;
			ry = scrnw - x - w;
			break;
		case ROTATE_RIGHT_EVEN:
			rx = scrnh - y - h;
			ry = x;
			break;
		case ROTATE_LEFT_ODD:
			rx = y;	ry = x;
			break;
		case ROTATE_RIGHT_ODD:
			rx = scrnh - y - h; 
			ry = scrnw - x - w;
			break;
		default:
			ImageError.error(1);
		}

		// Quarter-turn codes exchange width and height, so the example above becomes 30x50.
		switch(orientType) {
		case ROTATE_LEFT_EVEN:	
		case ROTATE_RIGHT_EVEN:		
		case ROTATE_LEFT_ODD:		
		case ROTATE_RIGHT_ODD:
			rw = h;
			rh = w;
			break;
		}
		return new Rectangle2D.Double(rx,ry,rw,rh);
	}

	/**
	 * 処理後のイメージの大きさを得る。
	 * @param width 処理前の横の大きさ
	 * @param height 処理前の縦の大きさ
	 * @return 処理後の大きさ
	 */
	public Dimension2D getOperatedSize(int width, int height) {
		// Only the quarter-turn codes swap; for example, 40x10 under ROTATE_LEFT_ODD reports
		// 10x40.
		boolean swap = false;
		switch(orientType) {
		case ROTATE_NONE_EVEN: case ROTATE_180_EVEN: case ROTATE_NONE_ODD: case ROTATE_180_ODD:
			break;
		case ROTATE_LEFT_EVEN: case ROTATE_RIGHT_EVEN:		
		case ROTATE_LEFT_ODD: case ROTATE_RIGHT_ODD:
			swap = true;
			break;
		default:
			ImageError.error(1);
		}
		return swap ? new Dimension(height, width) : new Dimension(width,height);
	}

	/**
	 * 回転行列を作成する。通常は作成時に使用する。
	 *
	 */
	static double[] getOrientMatrix(int width, int height, int orientation) {
		// Entries follow AffineTransform's array order m00, m10, m01, m11, m02, m12, meaning x' =
		// m00*x + m01*y + m02 and y' = m10*x + m11*y + m12. ROTATE_LEFT_EVEN therefore maps (x,y)
		// to (y, width - x), which sends the top-left corner to the bottom-left: a
		// counter-clockwise quarter turn.
		double[] matrix = null;
		switch(orientation) {
			case ROTATE_NONE_EVEN:
				matrix = new double[] {1,0,0,1,0,0};
				break;
			case ROTATE_180_EVEN:
				matrix = new double[] {-1,0,0,-1,width,height};
				break;
			case ROTATE_NONE_ODD:
				matrix = new double[] {-1,0,0,1,width,0};
				break;
			case ROTATE_180_ODD:
				matrix = new double[] {1,0,0,-1,0,height};
				break;

			case ROTATE_RIGHT_EVEN:
				matrix = new double[] {0,1,-1,0,height,0};
				break;
			case ROTATE_LEFT_EVEN:
				matrix = new double[] {0,-1,1,0,0,width};
				break;
			case ROTATE_LEFT_ODD:
				matrix = new double[] {0,1,1,0,0,0};
				break;
			case ROTATE_RIGHT_ODD:
				matrix = new double[] {0,-1,-1,0,height,width};
				break;
		}
		return matrix;
	}

	

}
