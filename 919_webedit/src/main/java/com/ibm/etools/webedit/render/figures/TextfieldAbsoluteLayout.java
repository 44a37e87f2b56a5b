/*
 * Places a text-field figure under absolute positioning and sizes its box. setupBlock hands the
 * figure to the absolute context when the container isn't fixed; otherwise it positions blockBox
 * itself from the style's offsets, spacing and the container edges. endBlock then fixes the box
 * size from rows and cols, the UI type's scroll-bar or drop-down allowance and the style's width
 * and height. It then wraps the box in marginBox, clips fragments to the inner area and publishes
 * the boxes as the figure's fragments. The width and height recorded in setupBlock for right- or
 * bottom-anchored boxes let endBlock shift the box when its final size differs.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

/**
 * Handles ABSOLUTE layout for inline-block elements
 */

class TextfieldAbsoluteLayout extends CssTextfieldLayout {
	/**
	 * Width blockBox had when placed from its right offset, or -1 when placed from the left;
	 * endBlock shifts the box by the difference from its final width.
	 */
	private int expectedBlockBoxWidth = -1;
	/**
	 * Height counterpart of expectedBlockBoxWidth, set only when the box is placed from its bottom
	 * offset.
	 */
	private int expectedBlockBoxHeight = -1;
	
	/** registers the figure with the absolute context unless the container is fixed
	 *  @return false if the figure was added to the absolute context, true otherwise
	 */
	protected boolean checkAbsolute(){
		if( context != null ){
			ICssAbsoluteContext absContext = context.getAbsoluteContext();
			if( absContext != null ){
				// A fixed container keeps the figure out of the absolute context; a figure that
				// isn't a CssFigure is also left out and reported as true.
				if( !absContext.isContainerFixed() ){
                    CssFigure controlFigure;
					try {
						controlFigure = (CssFigure) flowFigure;
					} catch (ClassCastException e) {
                        controlFigure = null;
					}
                    if (controlFigure != null) {
					    absContext.addAbsolute(controlFigure);
					    return false;
                    }
				}
			}
		}
		return true;
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.figures.AbstractFigureLayout#setupBlock()
     */
    protected void setupBlock() {
    	// Stops once the figure has been added to the absolute context; the rest runs only when
    	// checkAbsolute returned true.
    	if( !checkAbsolute() ) return;
        if (flowFigure == null)
            return;
        Style style = flowFigure.getStyle();
        if (style == null)
            return;
        ICssAbsoluteContext absContext = null;
        if( context != null ) absContext = context.getAbsoluteContext();
        if (absContext == null)
            return;
        ICssFigure fig = null;
        try {
            fig = (ICssFigure) flowFigure;
        } catch (ClassCastException e) {
            fig = null;
        }
        if (fig == null)
            return;

        /* cleanup */
        clearBoxes();

        /* get the css length properties */
        Length top = style.getLength(34);
        Length bottom = style.getLength(36);
        Length left = style.getLength(33);
        Length right = style.getLength(35);
        int paddingTop = fig.getTopSpacing();
        int paddingBottom = fig.getBottomSpacing();
        int paddingLeft = fig.getLeftSpacing();
        int paddingRight = fig.getRightSpacing();
        int blockWidth = calcRecommendedWidth(style, fig, blockBox.y,
                paddingLeft, paddingRight);
        int blockHeight = getPixelHeight(style, fig);

        // A non-positive width or height falls back to the container's size minus the padding on
        // those sides; e.g. container left 0, right 300 and padding 5 and 5 give 290.
        if (blockWidth <= 0) {
        // default
            blockWidth = absContext.getContainerRight()
                    - absContext.getContainerLeft() - paddingLeft
                    - paddingRight;
        }
        if (blockHeight <= 0) {
        // default
            blockHeight = absContext.getContainerBottom()
                    - absContext.getContainerTop() - paddingTop
                    - paddingBottom;
        }
        
        // A left offset takes precedence over right. With right only, x = container right -
        // padding - width - offset; e.g. right 300, padding 5, width 100 and offset 10 give x =
        // 185, and blockWidth is recorded for endBlock.
        if (left != null) {
            expectedBlockBoxWidth = -1;
        	CSSFont cssFont = (fig == null) ? null : fig.getCSSFont();
        	int refLength = 0;
        	// Offsets in unit 1 are resolved against the container width; any other unit gets a
        	// reference length of 0.
        	if (left.unit == 1) {
				refLength = absContext.getContainerWidth();
        	}
            blockBox.x = absContext.getContainerLeft() + paddingLeft
                    + LengthUtil.getLengthByPixel(33, refLength, 0, left, cssFont);
        } else {
            if (right != null) {
        		expectedBlockBoxWidth = blockWidth;
            	CSSFont cssFont = (fig == null) ? null : fig.getCSSFont();
            	int refLength = 0;
            	if (right.unit == 1) {
    				refLength = absContext.getContainerWidth();
            	}
                blockBox.x = absContext.getContainerRight()
        				- paddingRight - blockWidth 
        				- LengthUtil.getLengthByPixel(35, refLength, 0, right, cssFont);
            } else {
            	expectedBlockBoxWidth = -1;
                blockBox.x = absContext.getContainerLeft()
                        + paddingLeft;
            }
        }
        
        // Vertical placement mirrors the horizontal: top takes precedence over bottom, and the
        // bottom case records blockHeight so endBlock can keep the bottom edge when the height
        // changes.
        if (top != null) {
            expectedBlockBoxHeight = -1;
            CSSFont cssFont = (fig == null) ? null : fig.getCSSFont();
            int refLength = 0;
            if (top.unit == 1) {
                refLength = absContext.getContainerHeight();
            }
            blockBox.y = absContext.getContainerTop() + paddingTop
                    + LengthUtil.getLengthByPixel(34, refLength, 0, top, cssFont);
        } else {
            if (bottom != null) {
        		expectedBlockBoxHeight = blockHeight;
            	CSSFont cssFont = (fig == null) ? null : fig.getCSSFont();
            	int refLength = 0;
            	if (bottom.unit == 1) {
            		refLength = absContext.getContainerHeight();
            	}
            	blockBox.y = absContext.getContainerBottom()
        				- paddingBottom - blockHeight 
        				- LengthUtil.getLengthByPixel(36, refLength, 0, bottom, cssFont);
            } else {
            	expectedBlockBoxHeight = -1;
                blockBox.y = absContext.getContainerTop()
                        + paddingTop;
            }
        }
        // The recommended x saved here is read back in endBlock to rebuild blockBox.x once spacing
        // is added.
        blockBox.setRecommendedWidth(blockWidth );
        blockBox.setRecommendedX(blockBox.x);
        blockBox.setAlign(style.getAlign(70));
    }
	
    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.figures.AbstractFigureLayout#endBlock()
     */
    protected void endBlock(){
        if (flowFigure == null || context == null)
            return;
        Style style = flowFigure.getStyle();
        if (style == null)
            return;
        ICssFigure fig = null;
        try {
            fig = (ICssFigure) flowFigure;
        } catch (ClassCastException e) {
            fig = null;
        }
        if (fig == null)
            return;
        int align = getAlign(71);
        // The padding* variables hold the margins and the style* variables hold the spacing;
        // spacing minus margin on each side is the extra room added around blockBox at the end.
        int paddingTop = fig.getTopMargin();
        int paddingBottom = fig.getBottomMargin();
        int paddingLeft = fig.getLeftMargin();
        int paddingRight = fig.getRightMargin();
        int styleTop = fig.getTopSpacing();
        int styleBottom = fig.getBottomSpacing();
        int styleLeft = fig.getLeftSpacing();
        int styleRight = fig.getRightSpacing();
        int rows = style.getInteger(120);
        int cols = style.getInteger(121);
        // rows or cols equal to 12345678 or not positive are ignored; any other value of either
        // one resizes the box using the figure's font.
        boolean hasConstrainedDims = !(rows == 12345678 || rows <= 0) ||
            !(cols == 12345678 || cols <= 0);
        if (hasConstrainedDims) {
            Font fontmetrics = ((IFigure)fig).getFont();
            if (fontmetrics != null) {
                FontMetrics metrics = FigureUtilities.getFontMetrics(fontmetrics);
                if (metrics != null) {
                    //Recalc the preferred size to work for ROWS and COLS
                    //rows must be greater than 0.
                    if (rows != 12345678 && rows > 0) {
                        int fontHeight = metrics.getHeight();
                        int heightSpacing = styleTop + styleBottom;
                        // Caps rows so that blockBox.y plus the spacing plus the new height cannot
                        // pass Integer.MAX_VALUE; e.g. a font height of 15 and 10 rows give a
                        // height of 150.
                        rows = Math.min(rows, (Integer.MAX_VALUE - blockBox.y - heightSpacing) / fontHeight);
                        blockBox.height = fontHeight * rows;
                    }
                    //cols must be greater than 0.
                    if (cols != 12345678 && cols > 0) {
                        // cols becomes a pixel width as a length in unit 12 with the figure's CSS
                        // font, then is capped the same way against x, the horizontal spacing and
                        // the scroll-bar width.
                        blockBox.width = LengthUtil.getLengthByPixel(121, 0, blockBox.width, new Length(cols, 12), fig.getCSSFont());
                       
                        int horizontalSpacing = styleLeft + styleRight + ((IFlowFigure)fig).getVScrollBarWidth();
                            
                        blockBox.width = Math.min(blockBox.width, Integer.MAX_VALUE - blockBox.x - horizontalSpacing );
                    }
                }
            }
        }
        // Both flags are reset first, so a UI type outside the three handled below ends with
        // neither a drop-down button nor a resizer.
        fig.setDropDownButton(false);
        fig.setVerticalResizer(false);
        int uiType = style.getUIType(103);
        if ((uiType == 4)
            || (uiType == 2) || (uiType == 1)) {
            boolean dropDownAllowed = true;
            // Every branch widens the box by one scroll-bar width and differs only in the flag it
            // sets: a single row with drop-downs allowed gets the button, and fragments that fit
            // within the height get no resizer.
            if (uiType == 1) {
                if ((rows == 1) && allowDropDown()) {
                    // single select drop down list 
                    blockBox.width += ((IFlowFigure)fig).getVScrollBarWidth();
                    fig.setDropDownButton(true);
                    dropDownAllowed = false;
                } else {
                    Rectangle tempBox = blockBox.getCopy();
                    List fragments = blockBox.getFragments();
                    if( fragments != null ){
						for(int i=0,s=fragments.size(); i<s; i++){
							Rectangle box = null;
							try{
								box = (Rectangle)fragments.get(i);
							}
							catch(ClassCastException e){
								box = null;
							}
							if( box != null )
								tempBox.union(box);
						}
                    }
                    if (tempBox.height <= blockBox.height) {
                        dropDownAllowed = false;
                        blockBox.width += ((IFlowFigure)fig).getVScrollBarWidth();
                    }
                }
            }
            
            if ( dropDownAllowed ) {
                blockBox.width = blockBox.width + ((IFlowFigure)fig).getVScrollBarWidth();
                fig.setVerticalResizer(true);
            }
        }
        // When expandBlock holds, the width is replaced by the inner width.
        if( expandBlock() ){
        	blockBox.width = blockBox.getInnerWidth();
        }
        
        // Target size is the style's pixel size less the spacing beyond the margins; a
        // non-negative target both caps and raises the box, so the box ends equal to it. For
        // example, width 200 with spacing 6 and margin 2 on each side gives 192.
        int outerWidth = getPixelWidth(style,fig) - ( (styleLeft-paddingLeft)
                + (styleRight-paddingRight));
        int outerHeight = getPixelHeight(style,fig) - ( (styleTop-paddingTop) 
                + (styleBottom-paddingBottom));
        if (outerWidth >= 0 && blockBox.width > outerWidth)
            blockBox.width = outerWidth;
        if (outerHeight >= 0 && blockBox.height > outerHeight)
            blockBox.height = outerHeight;
        if (blockBox.width < outerWidth)
            blockBox.width = outerWidth;
        if (blockBox.height < outerHeight)
            blockBox.height = outerHeight;
        
        // The context's expandWidth result is stored in prevExpand before horizontal alignment
        // runs.
        prevExpand = context.expandWidth();
        alignHorizontal(style,align);
        
		// For a right- or bottom-anchored box, dx and dy move it by the change in size so the
		// anchored edge stays put; e.g. an expected width of 100 and a final width of 120 give dx
		// = -20.
		int dx = (expectedBlockBoxWidth < 0) ? 0 :
				expectedBlockBoxWidth - blockBox.width;
		int dy = (expectedBlockBoxHeight < 0) ? 0 :
				expectedBlockBoxHeight - blockBox.height;
        if (dx != 0 || dy != 0) {
			blockBox.translateRecursive(dx, dy);		
		}

        // blockBox grows by the spacing beyond the margins on each side, with x rebuilt from the
        // recommended x; marginBox then wraps it with the margins added.
        blockBox.y -= (styleTop - paddingTop);
        blockBox.x = blockBox.getRecommendedX() - (styleLeft - paddingLeft);
        blockBox.width += (styleLeft - paddingLeft) + (styleRight - paddingRight);
        blockBox.height += (styleTop - paddingTop) + (styleBottom - paddingBottom);
        marginBox.clear();
        marginBox.x = blockBox.x - paddingLeft;
        marginBox.y = blockBox.y - paddingTop;
        marginBox.width = blockBox.width + paddingLeft + paddingRight;
        marginBox.height = blockBox.height + paddingTop + paddingBottom;
        marginBox.setOwner( flowFigure );
        marginBox.add(blockBox);
        
        // To remove clip fragments out of inner box.
        Rectangle innerBox = blockBox.getCopy();
        // The inner area is blockBox less that extra spacing and less the scroll-bar width or
        // height reserved for a resizer or drop-down button; each BlockInfo fragment is
        // intersected with it.
        if (innerBox != null) {
            innerBox.x += (styleLeft - paddingLeft);
            innerBox.width -= (styleLeft - paddingLeft) + (styleRight - paddingRight);
            if (fig.getVerticalResizer() || fig.getDropDownButton())
                innerBox.width -= ((IFlowFigure)fig).getVScrollBarWidth();
            innerBox.y += (styleTop - paddingTop);
            innerBox.height -= (styleTop - paddingTop) + (styleBottom - paddingBottom);
            if (fig.getHorizontalResizer())
                innerBox.height -= ((IFlowFigure)fig).getHScrollBarHeight();
			List fragments = blockBox.getFragments();
			int s = fragments.size();
			for( int i = 0; i<s; i++ ){
				try{
					((BlockInfo)fragments.get(i)).intersect(innerBox);
				}
				catch(ClassCastException e){
				}
			}

        }
        marginBox.setAlign(getAlign(70));
        // The figure's fragments are replaced by blockBox alone, and its optional fragments by
        // marginBox plus textBox, when present, clipped to blockBox.
        List list = flowFigure.getFragments();
        list.clear();
        list.add(blockBox);
        list = fig.getOptionalFragments();
        list.clear();
        list.add(marginBox);
        if( textBox != null ){
			if( innerBox != null )
			textBox.intersect(blockBox);
			list.add(textBox);
        }
        // The figure is marked disabled when UI type 191 of the style equals 1.
        fig.setDisabled((style.getUIType(191) == 1));

    }

}
