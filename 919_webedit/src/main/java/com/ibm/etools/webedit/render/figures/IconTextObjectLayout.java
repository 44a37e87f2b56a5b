/*
 * Computes the size of an object that shows an icon image with optional text, and builds the boxes
 * that draw them. calculateSize calls createIcon, which builds an outer box (obox) holding an
 * image box (ibox) and, when text can be measured, a text box (tbox), padded 2 pixels on each
 * side. It then turns the CSS width and height into pixels. After the parent layout has produced
 * fragments, insertIcon moves obox onto the first fragment and puts obox, ibox and tbox at the
 * front of the optional fragments that the painters read.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

class IconTextObjectLayout extends CssObjectLayout {

	/**
	 * Pixel sizes from the CSS width and height; getObjectWidth widens the width to
	 * expandedPixelWidth, which is obox's width.
	 */
	private int pixelWidth, pixelHeight;
	private int expandedPixelWidth;
	private OffsetBox obox;
	private OffsetBox ibox;
	/**
	 * Set to null whenever no text extents were measured, so painters and insertIcon then skip the
	 * text.
	 */
	private TextBox tbox;

	/**
	 * 構造関数
	 */
	public IconTextObjectLayout() {
		super();
		obox = null;
		ibox = null;
		tbox = null;
	}

	/**
	 * 継承されたメソッド
	 */
	protected void layout() {

		calculateSize();
		super.layout();

		// Must come last, because it reads the fragments that the layout step has just built.
		insertIcon();
	}
	
	protected final void insertIcon() {
		ICssFigure f;
		try {
			f = (ICssFigure)flowFigure;
		}
		catch(ClassCastException e) {
			f = null;
		}
		// No icon was built (no style or no image), so nothing is inserted.
		if (obox == null || ibox == null) {
			return;
		}
		List l = ((IFlowFigure)f).getFragments();
		if (l == null || l.size() == 0) {
			return;
		}
		OffsetBox fb;
		try {
			fb = (OffsetBox)l.get(0);
		}
		catch(ClassCastException e) {
			fb = null;
		}
		// Shifts obox and its children by the distance between the two origins; for example, fb at
		// (40,10) with obox at (0,0) moves every icon box by (40,10).
		if (fb != null) {
			((BlockInfo)obox).translateRecursive(fb.x - obox.x, fb.y - obox.y);
		}
		if (super.marginBox != null) {
			((CompositeBox)super.marginBox).add(obox);
			List ll = f.getOptionalFragments();
			if (ll != null) {
				// Index order 0, 1, 2 is relied on by the painters, which scan these entries
				// before the other optional fragments.
				ll.add(0, obox);
				ll.add(1, ibox);
				if (tbox!=null) {
					ll.add(2, tbox);
				}
			}
		}
	}

	private void createIcon() {
		Style style = flowFigure.getStyle();
		if (style == null) {
			return;
		}
		
		Image imgicon = style.getImage(0);
		if (imgicon == null) {
			return;
		}
		
		//ハードコード(2ピクセル)
		int paddingTop = 2;
		int paddingBottom = 2;
		int paddingLeft = 2;
		int paddingRight = 2;
		
		//入れ物作成
		if (obox == null) {
			obox = new OffsetBox();
		}
		else {
			// Reused boxes are emptied and reset to the origin, so offsets from earlier
			// translations do not stack up.
			obox.clear();
			obox.x = 0;
			obox.y = 0;
		}
		obox.setOwner(flowFigure);

		//イメージの箱を作成する。
		if (ibox == null) {
			ibox = new OffsetBox();
		}
		else {
			ibox.clear();
			ibox.x = 0;
			ibox.y = 0;
		}
		ibox.setOwner(flowFigure);

		//イメージはテキストボックスに入れておく
		obox.add(ibox);
	
		org.eclipse.swt.graphics.Rectangle rect = imgicon.getBounds();
		if (rect == null) {
			ibox.width = 0;
			ibox.height = 0;
		}
		else {
			ibox.width = rect.width;
			ibox.height = rect.height;
		}
		
		//テキストを準備する。
		String text = style.getText(0);
		boolean disappear = true;
		if (text != null) {
			Font font;
			try {
				// The locale font is used when hasNonLatin1 reports true; otherwise the Latin-1
				// font is used.
				font = (FlowUtilities.hasNonLatin1(text) ? style.getDefaultCSSFont().getLocaleFont() : style.getDefaultCSSFont().getLatin1Font());
			}
			catch (ClassCastException e) {
				font = null;
			}
			if (font  != null) {
				Dimension dim = FlowUtilities.getStringExtents(text, font);
				if (dim != null) {
					disappear = false;
					if (tbox == null) {
						tbox = new TextBox();
					}
					else {
						tbox.clear();
						tbox.x = 0; tbox.y = 0;
					}
					tbox.setOwner(flowFigure);					
					tbox.width = dim.width;
					tbox.height = dim.height;

					//テキストはテキストボックスに入れておく。
					obox.add(tbox);

					//イメージのボックスの大きさを算出する。ハードコード(padding)
					obox.width = ibox.width + tbox.width + paddingLeft + paddingRight;
					// Example: a 16x16 image and 40x12 text give obox 60 wide (16+40+2+2) and 20
					// high (max(16,12)+4).
					obox.height =  Math.max(ibox.height, tbox.height) + paddingTop + paddingBottom;
				}
			}
		}
		if (disappear) {
			tbox = null;
		}

		if (tbox == null) {
			obox.width = ibox.width+paddingLeft+paddingRight;
			obox.height = ibox.height+paddingTop+paddingBottom;			
		}
		
		//ボックスの原点を0,0にします。
		obox.x = 0;
		obox.y = 0;
			
		//アイコンボックスの位置をセットします。
		ibox.x = obox.x+paddingLeft;
		// Centers the box vertically inside the padding; in the example above, ibox.y is
		// 2+(20-4-16)/2 = 2 and tbox.y is 2+(20-4-12)/2 = 4.
		ibox.y = obox.y+paddingTop+(obox.height-paddingTop-paddingBottom-ibox.height)/2;
		ibox.setBorder(15, false);

		//テキストボックスの位置をセットします。
		if (tbox != null) {
			// The text starts right after the image, at x 18 in the example.
			tbox.x = ibox.right();
			tbox.y = obox.y+paddingTop+(obox.height-paddingTop-paddingBottom-tbox.height)/2;
			tbox.setBorder(15, false);
		}

		//BoxのBorderを実装しておきます。
		obox.setBorder(15, false);
		
		//イメージが拡大する場合の値を設定する。
		expandedPixelWidth = obox.width;	
	}

	/**
	 * CSSフィギュアのサイズを算出します。
	 */
	protected final void calculateSize() {
		if (flowFigure == null)
			return;
		Style style = flowFigure.getStyle();
		if (style==null)
			return;
	
		createIcon();
		
		Length sWidth = style.getLength(31);
		Length sHeight= style.getLength(32);
		if (sWidth != null || sHeight != null) {
			// Exactly one dimension is given, so the other is derived from the aspect ratio of
			// image 12.
			if (sWidth == null && sHeight != null || sWidth != null && sHeight == null) {
				Image image = style.getImage(12);
				if (image != null) {
					org.eclipse.swt.graphics.Rectangle rect = image.getBounds();
					// For example, a 100x50 image has a ratio of 0.5; a width of 200 then gives a
					// height of 100, and a height of 30 gives a width of 60.
					float ratio = (float)rect.height / (float)rect.width;
					if (sHeight != null && sWidth == null) {
						sWidth = new Length(sHeight.value/ratio, sHeight.unit);
					}
					else if (sWidth != null && sHeight == null) {
						sHeight = new Length(sWidth.value*ratio, sWidth.unit);
					}
				}
			}
		}
		
		CSSFont font;
		try {
			font = ((ICssFigure)flowFigure).getCSSFont();
		}
		catch (NullPointerException npe) {
			font = null;
		}
		catch (ClassCastException cce) {
			font = null;
		}
	
		// These stay 0 when there is no context or no block context.
		int blockContextWidth = 0;
		int blockContextHeight = 0;
		if (context != null) {
			ICssAbsoluteContext absoluteContext = context.getBlockContext();
			if (absoluteContext != null) {
				blockContextWidth = absoluteContext.getContainerWidth();
				blockContextHeight = absoluteContext.getContainerHeight();
			}
		}
		
		pixelWidth = LengthUtil.getLengthByPixel(31, blockContextWidth, -1, sWidth, font);
		pixelHeight= LengthUtil.getLengthByPixel(32, blockContextHeight, -1, sHeight, font);
	}
	
	//継承されたメソッド
	protected int getObjectHeight() {
		return pixelHeight;
	}
	
	//継承されたメソッド
	protected int getObjectWidth() {
		// Keeps the icon box from being cut off by a smaller CSS width; for example, pixelWidth 40
		// and obox width 60 give 60.
		int temp = Math.max(pixelWidth, expandedPixelWidth);
		return temp;
	}
}
