/*
 * Lays out a line break as a block flow that has no children and no clear-mode setup of its own.
 * setupBlock places the block box at the current position on the current line, pushed right of any
 * left float. endBlock adds a zero-width spacer sized from the parent's font and, when style image
 * 0 has width, a margin box wrapping the block box. It then sets the style's clear mode, ends the
 * line, and in edit mode puts a second spacer on the new line. Whether the block context shows the
 * break decides which boxes go into the figure's fragments and which into its optional fragments.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;

/**
 * This is layout for line break
 */
class CssLineBreakLayout extends CssBlockFlowLayout
{
    /**
     * Created on first use and reused on later layouts; it closes the line being broken.
     */
    private SpacingBox	emptyBox1;	// for Alignment
	/**
	 * Kept only in edit mode; otherwise reset to null so it is left out of both fragment lists.
	 */
	private SpacingBox	emptyBox2;	// for Alignment

	CssLineBreakLayout()
	{
		emptyBox1 = null;
		emptyBox2 = null;
	}

	protected boolean checkLayout()
	{
		return true;
	}

	protected final void layoutChildren()
	{
		return;
	}
	
	protected final void setupClearMode()
	{
		return;
	}


	/**
	 * Does nothing without a context. The recommended width is the line's remaining width clamped
	 * to at least 0, and x moves right past any left float at the line's inner top.
	 */
	protected void setupBlock()
	{
		if (context == null)
			return;
		ICssFloatContext flowContext = context.getFloatContext();
		blockBox.clear();
		blockBox.setOwner(flowFigure);
		LineBox currentLine = context.getCurrentLine();
		// set block's recommended width
		int recommendedWidth = Math.max((0), currentLine.getRemainingWidth());
		blockBox.setRecommendedWidth(recommendedWidth);
		blockBox.y = currentLine.getInnerTop();
		blockBox.x = context.getCurrentX();
		if(flowContext != null){
			blockBox.x = Math.max(blockBox.x, flowContext.getLeft(blockBox.y));
		}
		blockBox.setRecommendedX(blockBox.x);
	}

	/**
	 * Line height is font height plus leading, and ascent is ascent plus leading. For example,
	 * height 15, ascent 12 and leading 2 give 17 and 14. Both are 0 when there is no parent font.
	 * emptyBox1 must be added before endLine so it lands on the line being closed, while emptyBox2
	 * goes onto the line that follows.
	 */
	protected void endBlock()
	{
		int lineHeight = 0;
		int ascent = 0;
		Font font = getParentFont();
		if(font != null){
			FontMetrics fm = FigureUtilities.getFontMetrics(font);
			if(fm != null){
				lineHeight = fm.getHeight() + fm.getLeading();
				ascent = fm.getAscent() + fm.getLeading();
			}
		}
		if (emptyBox1 == null)
			emptyBox1 = new SpacingBox();
		emptyBox1.x = blockBox.x;
		emptyBox1.y = blockBox.y;
		emptyBox1.width = 0;
		emptyBox1.height = lineHeight;
		emptyBox1.setAscent(ascent);
		context.addToCurrentLine(emptyBox1);

		// The margin box wraps the block box but has zero width, so it adds no horizontal advance
		// to the line.
		blockBox.width = Math.max(0, getImageWidth());
		blockBox.height = Math.max(0, getImageHeight());
		if (blockBox.width > 0 && marginBox != null) {
			marginBox.clear();
			marginBox.add(blockBox);
			marginBox.x = blockBox.x;
			marginBox.y = blockBox.y;
			marginBox.width = 0;
			marginBox.height = blockBox.height;
			marginBox.setOwner(flowFigure);
			context.addToCurrentLine(marginBox);
		}
		Style style = flowFigure.getStyle();
		if (style != null && context != null) {
			int clearMode = style.getType(190);
			ICssFloatContext floatContext = context.getFloatContext();
			if (floatContext != null)
				floatContext.setClearMode(clearMode);
		}
		context.endLine();

		if (style != null && style.isEditMode() == true) {
			CompositeBox lineBox = context.getCurrentLine();
			if (lineBox != null) {
				if (emptyBox2 == null)
					emptyBox2 = new SpacingBox();
				emptyBox2.x = context.getCurrentX();
				emptyBox2.y = lineBox.getInnerTop();
				emptyBox2.width = 0;
				emptyBox2.height = lineHeight;
				emptyBox2.setAscent(ascent);
				context.addToCurrentLine(emptyBox2);
			}
		}
		else
			emptyBox2 = null;
		prevExpand = context.expandWidth();

		ICssContext blockContext = context.getBlockContext();
		// When the break is shown, an empty block box gets the line height so it has a visible
		// extent, and the margin box goes to the optional list. Otherwise the visible fragments
		// are cleared and every box goes to the optional list.
		if (blockContext != null && blockContext.showLineBreak(blockBox) == true) {
			List list = flowFigure.getFragments();
			list.clear();
			if (blockBox != null && blockBox.isEmpty())
				blockBox.height = lineHeight;
			list.add(blockBox);
			if (emptyBox1 != null)
				list.add(emptyBox1);
			if (emptyBox2 != null)
				list.add(emptyBox2);
			list = null;
			try{
				// A figure that is not an ICssFigure throws here and is treated as having no
				// optional list.
				list = ((ICssFigure) flowFigure).getOptionalFragments();
			}catch (ClassCastException cce){
				list = null;
			}
			if (list != null) {
				list.clear();
				list.add(marginBox);
			}
		}
		else {
			flowFigure.getFragments().clear();
			List list = null;
			try{
				list = ((ICssFigure) flowFigure).getOptionalFragments();
			}catch (ClassCastException cce){
				list = null;
			}
			if (list != null) {
				list.clear();
				list.add(blockBox);
				if (emptyBox1 != null)
					list.add(emptyBox1);
				if (emptyBox2 != null)
					list.add(emptyBox2);
				list.add(marginBox);
			}
		}
	}

	protected int getImageHeight()
	{
		int iHeight = 0;
		if(flowFigure != null)
		{
			Style style = flowFigure.getStyle();
			if(style != null)
			{
				Image img = style.getImage(0);
				if(img != null)
				{
					iHeight = img.getBounds().height;
				}
			}
		}
		return iHeight;
	}

	protected int getImageWidth()
	{
		int iWidth = 0;
		if(flowFigure != null)
		{
			Style style = flowFigure.getStyle();
			if(style != null)
			{
				Image img = style.getImage(0);
				if(img != null)
				{
					iWidth = img.getBounds().width;
				}
			}
		}
		return iWidth;
	}
	
	/**
	 * Returns null when there is no flow figure or its parent is not an IFlowFigure, which makes
	 * endBlock use zero height and ascent.
	 */
	private Font getParentFont(){
		Font font = null;
		IFlowFigure parentFlow = null;
		if(flowFigure != null){
	        try{
	            parentFlow = (IFlowFigure) flowFigure.getParent();
	        }catch (ClassCastException cce){
	            parentFlow = null;
	        }
		}
		if(parentFlow != null){
			font = parentFlow.getFont();
		}
		return font;
	}
}
