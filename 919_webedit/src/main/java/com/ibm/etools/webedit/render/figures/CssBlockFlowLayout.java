/*
 * Lays out a block-level box. setupBlock places the block box on the enclosing context's current
 * line and hands its top margin outward. Each line is set up by setupLine, filled through
 * addToCurrentLine and closed by endLine, which commits it, collapses its top margin with the
 * previous line's bottom margin and grows the block box downwards. flush then calls endBlock,
 * which applies the bottom margin, spacing, minimum size and horizontal alignment, wraps the block
 * box in marginBox and adds that to the enclosing context as one item. The prev* fields keep
 * margins and widths from the last run, so checkLayout can skip a full layout, replay those
 * margins and only move the existing boxes.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.IActivatableStyle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

class CssBlockFlowLayout extends CssLayout
{
	/**
	 * Last line closed by endLine. While it is null, the open line counts as the first one for
	 * text indent, leading line feeds and top-margin handling.
	 */
	protected LineBox previousLine = null;
	/**
	 * Box holding all lines of this block. Its x and width are set by setupBlock and endBlock, and
	 * its height grows in endLine.
	 */
	protected BlockBox blockBox = null;
	/**
	 * Outer box wrapping blockBox plus the horizontal margins; the enclosing context receives it
	 * as a single item.
	 */
	protected OffsetBox marginBox = null;

	/**
	 * One entry per closed line, each a copy of that line's fragment list, used by alignHorizontal
	 * to shift whole lines.
	 */
	protected List lines = new ArrayList();

	/**
	 * Enclosing line's remaining width and float-free width from the last full layout; checkLayout
	 * compares them to decide whether the cached result can be reused.
	 */
	protected int prevRemainingWidth = 0;
	private int prevFloatConatainerWidth = 0;

	/**
	 * Margins handed to the enclosing context during the last layout, kept so checkLayout can
	 * replay them in the same order without laying out again.
	 */
	protected int prevTop = 0;
	protected int prevBottom = 0;	
	protected boolean prevSpecifiedTop = false;
	protected boolean prevSpecifiedBottom = false;
	protected boolean prevFirstLineMargin = false;
	protected int prevFirstLinePositive = 0;
	protected int prevFirstLineNegative = 0;
	protected boolean prevSpecifiedFirstLinePositive = false;
	protected boolean prevSpecifiedFirstLineNegative = false;
	protected boolean prevLastLineMargin = false;
	protected int prevLastLinePositive = 0;
	protected int prevLastLineNegative = 0;
	protected boolean prevSpecifiedLastLinePositive = false;
	protected boolean prevSpecifiedLastLineNegative = false;
	protected int prevHAlign = 12345678;
	protected int prevVAlign = 12345678;
	/**
	 * Whether the enclosing context expanded widths at the last layout; a change forces a new
	 * layout.
	 */
	protected boolean prevExpand = true;
	
	/**
	 * Minimum height for the current line. setupLine resets it and setLineHeight raises it;
	 * layoutLine centers the content when it exceeds the natural height.
	 */
	protected int currentLineHeight;

	private boolean allowLeadingSpace = false;
	private boolean allowLeadingLF = false;

	/**
	 * Zero-width placeholder made by createEditingSpace for an empty block in edit mode; flush
	 * appends it to the figure's fragments.
	 */
	private SpacingBox emptyBox = null;

	CssBlockFlowLayout()
	{
		super();
		
		blockBox = createBlockBox();
		marginBox = new OffsetBox();
	}
	
	public ICssContext getBlockContext()
	{
		return this;
	}

	protected BlockBox createBlockBox()
	{
		return new BlockBox();
	}

	/**
	 * Each item goes both into the current line, through the superclass, and into blockBox, so
	 * blockBox holds the same fragments as its lines.
	 */
	public void addToCurrentLine(BlockInfo box)
	{
		super.addToCurrentLine(box);

		((CompositeBox)blockBox).add(box);
	}

	/**
	 * A float container answers for itself. Otherwise the request climbs to the enclosing context,
	 * and null means there is no enclosing context.
	 */
	public ICssFloatContext getFloatContext()
	{
		if (isFloatContainer()) return this;
		if (context == null) return null;
		return context.getFloatContext();
	}

	/**
	 * Display types 5 and 13 make this layout the context for absolutely placed content; any other
	 * case is delegated to the enclosing context.
	 */
	public ICssAbsoluteContext getAbsoluteContext()
	{
		if (flowFigure != null) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				switch (style.getDisplayType()) {
				case 5:
				case 13:
					return this;
				}
			}
		}
		return context.getAbsoluteContext();
	}

	/**
	 * Starts floats of its own for display types 5, 12, 13 and 22, for type 1 when the enclosing
	 * context is top-most, and for any style whose length 31 is set.
	 */
	private boolean isFloatContainer()
	{
		if (flowFigure == null) return false;
		Style style = flowFigure.getStyle();
		if (style == null) return false;
		boolean floatContainer = false;
		switch (style.getDisplayType()) {
		case 5:
		case 12:
		case 13:
		case 22:
			floatContainer = true;
			break;
		case 1:
			if (context != null && context.isTopMost()) {
				floatContainer = true;
			}
			break;
		}
		if (!floatContainer) {
			if (style.getLength(31) != null) {
				floatContainer = true;
			}
		}
		return floatContainer;
	}

	/**
	 * Top-most for floats when the enclosing context is top-most, when length 31 is set, or for
	 * position types 2, 3, 5 and 6.
	 */
	public boolean isTopMostFloatContainer()
	{
		if (context != null && context.isTopMost()) return true;
		if (flowFigure != null) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				if (style.getLength(31) != null) return true;
				switch (style.getPositionType()) {
				case 2:
				case 3:
				case 5:
				case 6:
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * An activatable style that is not active makes this layout count as top-most; other styles
	 * keep the superclass answer.
	 */
	public boolean isTopMost()
	{
		Style style = flowFigure.getStyle();
		if (style instanceof IActivatableStyle) {
			return !((IActivatableStyle)style).isActive();
		}
		return super.isTopMost();
	}

	/**
	 * Container bounds come from blockBox: top and bottom from its outer edges, left and right
	 * from its inner area.
	 */
	public int getContainerTop()
	{
		return blockBox.y;
	}

	public int getContainerBottom()
	{
		return blockBox.bottom();
	}

	public int getContainerLeft()
	{
		return blockBox.getInnerLeft();
	}	

	public int getContainerRight()
	{
		return blockBox.getInnerLeft() + blockBox.getInnerWidth();
	}	

	protected int getLabelWidth()
	{
		return 0;
	}

	protected boolean ignoreDefaultMargin()
	{
		return false;
	}

	/**
	 * Width between the floats at the enclosing context's next y, or 0 when there is no enclosing
	 * or float context. Example: left edge 40 and right edge 500 give 460; a negative difference
	 * is clamped to 0.
	 */
	protected final int getFloatContainerWidth()
	{
		int width = 0;
		if (context != null) {
			ICssFloatContext fc = null;
			try {
				fc = context.getFloatContext();
			} catch (ClassCastException e) {
				fc = null;
			}
			if (fc != null) {
				int y = context.getNextY(false);
				width = Math.max(0, fc.getRight(y) - fc.getLeft(y));
			}
		}
		return width;
	}

	/**
	 * Returns true when a full layout is needed. Otherwise the cached result is reused: margins
	 * are replayed to the enclosing context, the figure moves to the new line position and
	 * marginBox is added again.
	 */
	protected boolean checkLayout()
	{
		if (context == null) return true;
		boolean result = true;
		ICssFloatContext fc = context.getFloatContext();
		Style containerStyle = null;
		if (flowFigure != null) {
			containerStyle = flowFigure.getStyle();
			if (containerStyle != null) {
				// Clear mode from the style is set on the float context first, because both the
				// reuse path and a later layout read float edges.
				int clearMode = containerStyle.getType(190);
				if (fc != null) fc.setClearMode(clearMode);
			}
		}
		if (containerStyle == null) return true;

		// Closing the enclosing line first makes cl the line this block will start on.
		context.endLine();
		LineBox cl = context.getCurrentLine();

		int floatConatainerWidth = getFloatContainerWidth();
		// Any of these changes can alter line breaks or widths, so the new values are stored for
		// the next check and a layout is requested.
		if (isAffectedByFloating || invalid || 
			cl.getRemainingWidth() != prevRemainingWidth ||
			floatConatainerWidth != prevFloatConatainerWidth ||
			prevExpand != context.expandWidth() || 
			checkHeightDependency())
		{
			prevRemainingWidth = cl.getRemainingWidth();
			prevFloatConatainerWidth = floatConatainerWidth;
		}
		else {
			result = false;
			// Same order as a full layout: the top margin from setupBlock, then the first line's
			// margins, then the last line's margins and the bottom margin from endBlock, so the
			// enclosing context collapses them identically.
			context.setMarginTop(prevTop, prevSpecifiedTop);
			if (prevFirstLineMargin) {
				context.setMarginTop(prevFirstLinePositive, prevSpecifiedFirstLinePositive);
				context.setMarginTop(prevFirstLineNegative, prevSpecifiedFirstLineNegative);
			}
			if (prevLastLineMargin) {
				context.setMarginBottom(prevLastLinePositive, prevSpecifiedLastLinePositive);
				context.setMarginBottom(prevLastLineNegative, prevSpecifiedLastLineNegative);
			}
			context.setMarginBottom(prevBottom, prevSpecifiedBottom);

			int marginLeft = 0;
			int marginRight = 0;
			int dx = 0;
			try {
				ICssFigure flow = (ICssFigure)flowFigure;
				marginLeft = flow.getLeftMargin();
				marginRight = flow.getRightMargin();
			} catch (ClassCastException e) {
			}

			int x = cl.x + marginLeft;
			int y = cl.y;

			// Centering for align 3: marginBox spans the float-free width and the block starts dx
			// inside it. Example: currentX 0, remaining 400, margins 10 on each side and no floats
			// give left 10, right 390 and marginBox.width 400. A 200-wide block then gives dx
			// (400-220)/2 = 90 and x = 100.
			if (context.expandWidth() && containerStyle.getAlign(74) == 3) {
				if (fc != null) {
					int left = context.getCurrentX() + marginLeft;
					LineBox cwl = cl;
					if (fc != null) left = Math.max(left, fc.getLeft(cwl.getInnerTop()));
					int right = context.getCurrentX() + cl.getRemainingWidth() - marginRight;
					if (fc != null) right = Math.min(right, fc.getRight(cwl.getInnerTop()));

					marginBox.width = Math.max(0, right + marginRight - (left - marginLeft));
					dx = Math.max(0, (marginBox.width - (blockBox.width + marginLeft + marginRight)) / 2);
					x = left + dx;
				}
				else {
					marginBox.width = blockBox.width + marginLeft + marginRight;
				}
			}
			else {
				marginBox.width = blockBox.width + marginLeft + marginRight;
			}
			// Moves the whole figure by the offset between its old and new position instead of
			// laying it out again.
			if (x != blockBox.x || y != blockBox.y)
				((IFigure)flowFigure).translate(x - blockBox.x, y - blockBox.y);

			if (flowFigure != null) {
				MediatorFactory m = flowFigure.getFactory();
				if (m != null) {
					FloatingMediator mm = m.getFloatingObjectsMediator();
					if (mm != null) {
						// If the moved block now overlaps a floating object, true is returned so a
						// full layout is done.
						if (mm.intersectWithFloatingObject(blockBox)) {
							return true;
						}
					}
				}
			}

			// Re-adding marginBox and closing the line makes the enclosing context advance past
			// this block, as after endBlock.
			context.addToCurrentLine(marginBox);
			context.endLine();
		}

		return result;
	}

	boolean isInline()
	{
		return false;
	}
	
	boolean isBlock()
	{
		return true;
	}
	
	/**
	 * Text indent applies only to the first line, and only until something visible is on it.
	 */
	public final int getTextIndent()
	{
		if (previousLine == null && !isLineOccupied()) {
			return textIndent;
		}
		return 0;
	}
	
	public boolean isAllowedLeadingSpace()
	{
		return allowLeadingSpace;
	}
	public final void allowLeadingSpace(boolean value)
	{
		allowLeadingSpace = value;
	}
	/**
	 * Before the first line holds anything visible, the stored flag decides; after that, leading
	 * line feeds are always allowed.
	 */
	public final boolean isAllowedLeadingLF()
	{
		if (previousLine == null && 
			(currentLine == null || !currentLine.isOccupiedVisually())) {
			return allowLeadingLF;
		}
		return true;
	}			
	public final void allowLeadingLF(boolean value)
	{
		allowLeadingLF = value;
	}

	public boolean isLineOccupied()
	{
		return (currentLine == null ? false : currentLine.isOccupiedVisually());
	}

	/**
	 * The first- and last-line margin caches are cleared because this layout rebuilds them through
	 * setMarginTop and endBlock. setupBlock comes last because it positions blockBox for the new
	 * lines.
	 */
	protected void preLayout()
	{
		emptyBox = null;
		prevFirstLineMargin = false;
		prevFirstLinePositive = 0;
		prevFirstLineNegative = 0;
		prevSpecifiedFirstLinePositive = false;
		prevSpecifiedFirstLineNegative = false;
		prevLastLineMargin = false;
		prevLastLinePositive = 0;
		prevLastLineNegative = 0;
		prevSpecifiedLastLinePositive = false;
		prevSpecifiedLastLineNegative = false;
		allowLeadingLF = false;
		allowLeadingSpace = false;

		setupTextLayout();
		resetHeightDependent();
		setupBlock();
	}

	/**
	 * Commits the line, applies the minimum line height, and stretches the line to the block's
	 * inner width when widths expand.
	 */
	protected void layoutLine()
	{
		LineBox currentLine = getCurrentLine();
		if (currentLine == null) return;

		currentLine.commit();
		if (currentLineHeight > 0) {
			int currentLineDefaultHeight = currentLine.getHeight();
			// Content is centered in the taller line. With a minimum of 20 and a natural height of
			// 14, dy is 3: the content moves 3 down and the line top moves back up 3, so only the
			// height grows to 20.
			if (currentLineHeight > currentLineDefaultHeight) {
				int dy = (currentLineHeight - currentLineDefaultHeight) / 2;
				currentLine.translateRecursive(0, dy);
				currentLine.y -= dy;
				currentLine.height = currentLineHeight;
			}
		}

		if (context == null || context.expandWidth()) {			
			if (currentLine.width < blockBox.getInnerWidth()) {
				currentLine.width = blockBox.getInnerWidth();
			}
		}
	}

	public void endLine()
	{
		if (currentLine == null) return;

		// Empty lines are neither committed nor recorded unless white-space mode is 1. In clear
		// mode they are only pushed below floats, with the shift stored as top margin.
		if (!currentLine.isOccupied() && getWhiteSpaceMode() != 1) {
			ICssFloatContext fc = null;
			try {
				fc = getFloatContext();
			} catch (NullPointerException e) {
				fc = null;
			}
			if (fc != null && fc.isClearMode()) {
				int dy = fc.getClearedY(currentLine.y, true) - currentLine.y;
				currentLine.translateRecursive(0, dy);
				int mp = currentLine.getMarginTopPositive();
				currentLine.setMarginTopPositive(mp + dy);
			}
			return;
		}

		layoutLine();
		// A copy of the fragment list is stored, so alignHorizontal can later shift exactly this
		// line's items.
		if (lines != null) {
			lines.add(new ArrayList(currentLine.getFragments()));
		}
		alignVertical(currentLine);

		// the block grows only vertically with its lines
		int x = blockBox.x;
		int width = blockBox.width;
		blockBox.union(currentLine);
		blockBox.x = x;
		blockBox.width = width;

		// previousLine must be set before currentLine is cleared, because setupLine places the
		// next line below previousLine's bottom plus its bottom margins.
		previousLine = currentLine;
		currentLine = null;
		getCurrentLine();
		allowLeadingSpace(false);
	}

	/**
	 * Only an occupied line is closed here. endBlock must run before emptyBox is appended, since
	 * endBlock resets the figure's fragment list to just blockBox.
	 */
	protected void flush()
	{
		if (currentLine != null && currentLine.isOccupied()) {
			endLine();
		}
		endBlock();
		if (emptyBox != null && flowFigure != null) {
			List fragments = flowFigure.getFragments();
			if (fragments != null) {
				fragments.add(emptyBox);
			}
		}
	}

	/**
	 * Shifts each recorded line by one amount chosen from align. Only positive shifts are applied,
	 * so no line is ever moved left.
	 */
	protected void alignHorizontal(Style style, int align)
	{
		if (style == null || blockBox == null) return;
		int len = lines.size();
		int w = 0;
		// The right limit is the nearer of the block's right edge and the recommended inner right
		// edge.
		int right = Math.min(blockBox.right(), blockBox.getRecommendedX() + blockBox.getInnerWidth());
		for (int i = 0; i < len; i++) {
			List o = (List)lines.get(i);
			if (o == null) continue;
			int size = o.size();
			if (size <= 0) continue;

			BlockInfo info = (BlockInfo)o.get(0);
			BlockInfo infoArray2 = (BlockInfo)o.get(size - 1);
			switch (align) {
			case 1:
			case 4:
				w = blockBox.x - info.x;
				break;
			// Example: right 300 and a last fragment ending at 260 give a shift of 40 for align 2
			// and 20 for align 3.
			case 2:
				w = right - infoArray2.right();
				break;
			case 3:
				w = (right - infoArray2.right()) / 2;
				break;
			default:
				w = 0;
				break;
			}
			if (w <= 0) continue;

			for (int j = 0; j < size; j++) {
				BlockInfo infoObj = (BlockInfo)o.get(j);
				if (infoObj != null) {
					infoObj.translateRecursive(w, 0);
				}
			}
		}
	}
	
	/**
	 * Moves parentBox so its gap to previousLine equals the collapsed margin; with no previous
	 * line it is not moved.
	 */
	protected final void alignVertical(CompositeBox parentBox)
	{
		if (parentBox == null) return;
		int w = 0;
		if (previousLine != null) {
			//---- collapse the previous line's bottom margin with this box's top margin
			int mb1p = previousLine.getMarginBottomPositive();
			int mb1n = previousLine.getMarginBottomNegative();
			boolean mb1ap = previousLine.isSpecifiedMarginBottomPositive();
			boolean mb1an = previousLine.isSpecifiedMarginBottomNegative();
			int mt2p = parentBox.getMarginTopPositive();
			int mt2n = parentBox.getMarginTopNegative();
			boolean mt2ap = parentBox.isSpecifiedMarginTopPositive();
			boolean mt2an = parentBox.isSpecifiedMarginTopNegative();
			
			// For the positive parts a specified margin wins over an unspecified one, otherwise
			// the larger is used; the negative parts take the more negative value by the same
			// rule.
			int max = 0;
			if (mb1ap) {
				if (mt2ap) {
					max = Math.max(mb1p, mt2p);
				} else {
					max = mb1p;
				}
			} else {
				if (mt2ap) {
					max = mt2p;
				} else {
					max = Math.max(mb1p, mt2p);
				}
			}
			int min = 0;
			if (mb1an) {
				if (mt2an) {
					min = Math.min(mb1n, mt2n);
				} else {
					min = mb1n;
				}
			} else {
				if (mt2an) {
					min = mt2n;
				} else {
					min = Math.min(mb1n, mt2n);
				}
			}
			// Example: previous bottom 100, box top 110, max 20 and min -5 give w = 15 - 10 = 5,
			// so the gap becomes 15.
			w = max + min - (parentBox.y - previousLine.bottom());
		}
		parentBox.translateRecursive(0, w);
	}

	/**
	 * Adds a zero-width box so an empty block still has a line's height where editing can happen;
	 * skipped when the figure recommends no editing.
	 */
	protected final void createEditingSpace()
	{
		boolean ner = false;
		try {
			ICssFigure cf = (ICssFigure)flowFigure;
			ner = cf.isNoEditRecommended();
		} catch (ClassCastException cce) {
		}
		if (ner) return;

		LineBox currentLine = getCurrentLine();
		if (currentLine == null) return;

		emptyBox = new SpacingBox();
		emptyBox.x = getCurrentX();
		emptyBox.y = currentLine.getInnerTop();
		emptyBox.width = 0;
		emptyBox.height = getLineHeight();
		if (flowFigure != null) {
			Font font = ((IFigure)flowFigure).getFont();
			if (font != null) {
				FontMetrics fm = FigureUtilities.getFontMetrics(font);
				if (fm != null) {
					// The height is at least the font height plus leading, so a small line height
					// cannot shrink the space below the text size.
					emptyBox.height = Math.max(emptyBox.height, fm.getHeight() + fm.getLeading());
				}
			}
		}
		addToCurrentLine(emptyBox);
	}

	/**
	 * Keeps the largest height requested for the current line.
	 */
	public final void setLineHeight(int h)
	{
		currentLineHeight = Math.max(currentLineHeight, h);
	}

	/**
	 * Resets blockBox and the line list, hands the top margin to the enclosing context, and places
	 * blockBox on that context's current line with the wrap width its lines will use.
	 */
	protected void setupBlock()
	{
		if (flowFigure == null || context == null) return;

		Style containerStyle = flowFigure.getStyle();
		if (containerStyle == null) return;

		ICssFigure cf = null;
		try {
			cf = (ICssFigure)flowFigure;
		} catch (ClassCastException cce) {
			return;
		}

		((CompositeBox)blockBox).clear();
		blockBox.setOwner(flowFigure);
		lines.clear();

		int marginTop = cf.getTopMargin();
		int marginLeft = cf.getLeftMargin();
		int marginRight = cf.getRightMargin();
		int spacingTop = cf.getTopSpacing();
		int spacingLeft = cf.getLeftSpacing();
		int spacingRight = cf.getRightSpacing();

		int wordWrapWidth = 0;
		int width = getPixelWidth(containerStyle, cf);

		int x = 0;
		int y = 0;

		context.endLine();

		prevTop = marginTop;
		// Under a top-most enclosing context the top margin counts as specified, so it wins over
		// unspecified margins when collapsing.
		if (context != null && context.isTopMost()) {
			prevSpecifiedTop = true;
		} else {
			prevSpecifiedTop = containerStyle.isSpecified(23);
		}
		context.setMarginTop(marginTop, prevSpecifiedTop);

		LineBox currentLine = context.getCurrentLine();
		x = currentLine.x + spacingLeft;
		// Only spacing minus margin is added to the line's inner top, since the margin itself was
		// handed to the enclosing context.
		y = currentLine.getInnerTop() + spacingTop - marginTop;

		// A negative width takes the whole enclosing line less the spacing. Otherwise it takes the
		// given width less the non-margin part of the spacing; for example, width 300 with spacing
		// 15 and margin 5 on each side gives 300 - 10 - 10 = 280.
		if (width < 0) {
			wordWrapWidth = Math.max(0, currentLine.getRemainingWidth() + 
				currentLine.width - (spacingLeft + spacingRight));
		}
		else {
			wordWrapWidth = Math.max(0, width - (spacingLeft - marginLeft) - (spacingRight - marginRight));
			ICssFloatContext fc = context.getFloatContext();
			if (fc != null) {
				// With a set width, the block starts right of any float at its top.
				x = Math.max(x, fc.getLeft(y));
			}
		}
		blockBox.setRecommendedWidth(wordWrapWidth);
		blockBox.x = x;
		blockBox.y = y;
		blockBox.setRecommendedX(blockBox.x);
	}

	/**
	 * Finishes the block: bottom margins, final size and alignment. It then wraps blockBox in
	 * marginBox, adds that to the enclosing context and makes both boxes the figure's fragments.
	 */
	protected void endBlock()
	{
		if (flowFigure == null) return;

		Style containerStyle = flowFigure.getStyle();
		if (containerStyle == null) return;

		ICssFigure cf = null;
		try {
			cf = (ICssFigure)flowFigure;
		} catch (ClassCastException cce) {
			return;
		}
		if (cf == null) return;

		prevHAlign = getAlign(71);

		int marginTop = cf.getTopMargin();
		int marginBottom = cf.getBottomMargin();
		int marginLeft = cf.getLeftMargin();
		int marginRight = cf.getRightMargin();
		int spacingTop = cf.getTopSpacing();
		int spacingBottom = cf.getBottomSpacing();
		int spacingLeft = cf.getLeftSpacing();
		int spacingRight = cf.getRightSpacing();

		int width = getPixelWidth(containerStyle, cf);
		int height = getPixelHeight(containerStyle, cf);

		// The last line with content: the open line if occupied, else the last closed one; null
		// means the block is empty.
		BlockInfo preced = null;
		if (currentLine == null)
			preced = null;
		else if (currentLine.isOccupied())
			preced = currentLine;
		else
			preced = previousLine;

		if (preced == null) {
			if (containerStyle.isEditMode()) {
				createEditingSpace();
			}
		}
		else if (containerStyle.isSpecified(51) || 
			containerStyle.isSpecified(28)) {
			int mp = preced.getMarginBottomPositive();
			int mn = preced.getMarginBottomNegative();
			if (ignoreDefaultMargin()) {
				if (!preced.isSpecifiedMarginBottomPositive()) mp = 0;
				if (!preced.isSpecifiedMarginBottomNegative()) mn = 0;
			}
			// Example: positive 8 and negative -3 add 5; a sum below 0 adds nothing.
			int dh = Math.max(0, mp + mn);
			blockBox.height += dh;
		}
		else {
			prevLastLinePositive = preced.getMarginBottomPositive();
			prevLastLineNegative = preced.getMarginBottomNegative();
			prevSpecifiedLastLinePositive = preced.isSpecifiedMarginBottomPositive();
			prevSpecifiedLastLineNegative = preced.isSpecifiedMarginBottomNegative();
			context.setMarginBottom(prevLastLinePositive, prevSpecifiedLastLinePositive);
			context.setMarginBottom(prevLastLineNegative, prevSpecifiedLastLineNegative);
			prevLastLineMargin = true;
		}

		prevBottom = marginBottom;
		if (context != null && context.isTopMost()) {
			prevSpecifiedBottom = true;
		} else {
			prevSpecifiedBottom = containerStyle.isSpecified(24);
		}
		context.setMarginBottom(prevBottom, prevSpecifiedBottom);

		// Grows the box to include the non-margin part of the top and bottom spacing.
		blockBox.y -= spacingTop - marginTop;
		blockBox.height += (spacingTop - marginTop) + 
			(spacingBottom - marginBottom);
						
		// The width only grows to the given size, and a negative given width never changes it.
		if (blockBox.width < width) {
			blockBox.width = width;
		}

		prevExpand = context.expandWidth();
		if (prevExpand && width < 0) {
			if (blockBox.width < blockBox.getInnerWidth()) {
				blockBox.width = blockBox.getInnerWidth();
			}
		}		

		alignHorizontal(containerStyle, prevHAlign);

		// x is recomputed from the recommended x, moving left by the non-margin left spacing and
		// any label width. The width then adds the spacing less the margins.
		blockBox.x = blockBox.getRecommendedX() - (spacingLeft - marginLeft) - getLabelWidth();
		blockBox.width += (spacingLeft + spacingRight) - (marginLeft + marginRight);
		
		if (blockBox.height < height) {
			blockBox.height = height;
		}

		marginBox.clear();
		marginBox.setOwner(flowFigure);
		marginBox.x = blockBox.x - marginLeft;
		marginBox.y = blockBox.y;
		// Same centering as in checkLayout: the block is moved right by dx inside a marginBox
		// spanning the free width.
		if (prevExpand && containerStyle.getAlign(74) == 3) {
			ICssFloatContext fc = context.getFloatContext();
			LineBox cwl = context.getCurrentLine();
			if (cwl != null) {
				int left = context.getCurrentX() + marginLeft;
				int right = context.getCurrentX() + cwl.getRemainingWidth() - marginRight;
				if (fc != null) {
					left = Math.max(left, fc.getLeft(cwl.getInnerTop()));
					right = Math.min(right, fc.getRight(cwl.getInnerTop()));
				}
			
				marginBox.width = Math.max(0, right + marginRight - (left - marginLeft));
				int dx = Math.max(0, (marginBox.width - (blockBox.width + marginLeft + marginRight)) / 2);
				if (dx != 0) {
					blockBox.translateRecursive(dx, 0);
				}
			}
			else {
				marginBox.width = blockBox.width + marginLeft + marginRight;
			}
		}
		else {
			marginBox.width = blockBox.width + marginLeft + marginRight;
		}
		marginBox.height = blockBox.height;
		
		marginBox.add(blockBox);

		// Adding marginBox and closing the enclosing line lets the enclosing context place the
		// next item after this block.
		context.addToCurrentLine(marginBox);
		context.endLine();

		// blockBox becomes the only fragment and marginBox the only optional fragment, replacing
		// those from earlier layouts.
		List fragments = flowFigure.getFragments();
		fragments.clear();
		fragments.add(blockBox);
		
		List cis = cf.getOptionalFragments();
		cis.clear();
		cis.add(marginBox);
	}

	protected void createNewLine()
	{
		currentLine = new LineBox();
		setupLine(currentLine);
	}
	
	/**
	 * Drops the line references so the next layout starts with a first line again.
	 */
	protected void cleanup()
	{
		previousLine = null;
		currentLine = null;
	}
	
	/**
	 * Places a new line below blockBox's inner top for the first line, else below previousLine
	 * plus its bottom margins. In clear mode it moves down past floats, and the shift is recorded
	 * as top margin.
	 */
	protected void setupLine(LineBox currentLine)
	{
		currentLine.clear();

		ICssFloatContext fc = getFloatContext();
		if (previousLine == null) {
			currentLine.y = blockBox.getInnerTop();
		}
		else {
			currentLine.y = previousLine.bottom() + 
				previousLine.getMarginBottomPositive() + 
				previousLine.getMarginBottomNegative();
		}
		if (fc != null && fc.isClearMode()) {
			int y = fc.getClearedY(currentLine.y, true);
			currentLine.setMarginTopPositive(y - currentLine.y);
			currentLine.y = y;
		}
		currentLine.x = blockBox.getRecommendedX();
		currentLine.setRecommendedWidth(blockBox.getInnerWidth());
		currentLine.setOwner(flowFigure);
		if (fc != null) {
			if (fc.hasPendingObject()) {
				// Floats waiting for a line are attached to this one.
				fc.attachPendingObjectsTo(currentLine);
			}
		}
		// Every new line starts its minimum height from getLineHeight.
		currentLineHeight = getLineHeight();
	}

	/**
	 * Merges a top margin. On the first line, with neither 50 nor 27 specified, it passes through
	 * to the enclosing context and is cached for reuse. Otherwise it is merged into the current
	 * line, and the line is moved to match.
	 */
	public void setMarginTop(int value, boolean specified)
	{
		int mp = 0, mn = 0;
		if (previousLine == null) {
			Style style = null;
			try {
				style = flowFigure.getStyle();
			} catch (NullPointerException e) {}
			if (style == null) return;

			if (!style.isSpecified(50) && !style.isSpecified(27)) {

				if (context != null) {
					Rectangle mbb = context.getCurrentLine();
					if (mbb != null) {
						int prevY = mbb.y;
						context.setMarginTop(value, specified);
						// dy is how far the enclosing line moved when the margin collapsed through
						// it; blockBox and the open line follow.
						int dy = mbb.y - prevY;

						blockBox.translateRecursive(0, dy);
						if (currentLine != null) {
							currentLine.translateRecursive(0, dy);
						}
					}
					else {
						context.setMarginTop(value, specified);
					}
				}

				if (prevFirstLineMargin) {
					boolean changed = false;
					// Replacement rule used throughout: a specified cached value gives way only to
					// a more extreme specified one. An unspecified cached value gives way to any
					// specified value or to a more extreme one; for example, cached 10 unspecified
					// and new 6 specified gives 6.
					if (value < 0) {
						if (prevSpecifiedFirstLineNegative) {
							if (specified && value < prevFirstLineNegative) changed = true;
						} else {
							if (specified || value < prevFirstLineNegative) changed = true;
						}
						if (changed) {
							prevFirstLineNegative = value;
							prevSpecifiedFirstLineNegative = specified;
						}
					} else {
						if (prevSpecifiedFirstLinePositive) {
							if (specified && value > prevFirstLinePositive) changed = true;
						} else {
							if (specified || value > prevFirstLinePositive) changed = true;
						}
						if (changed) {
							prevFirstLinePositive = value;
							prevSpecifiedFirstLinePositive = specified;
						}
					}
				}
				else {
					prevFirstLineMargin = true;
					if (value < 0) {
						prevFirstLineNegative = value;
						prevSpecifiedFirstLineNegative = specified;
					}
					else {
						prevFirstLinePositive = value;
						prevSpecifiedFirstLinePositive = specified;
					}
				}
			} 
			else {
				if (currentLine != null) {
					boolean changed = false;
					if (value < 0) {
						mn = currentLine.getMarginTopNegative();
						if (currentLine.isSpecifiedMarginTopNegative()) {
							if (specified && value < mn) changed = true;
						} else {
							if (specified || value < mn) changed = true;
						}
						if (changed) {
							currentLine.setMarginTopNegative(value);
							currentLine.setSpecifiedMarginTopNegative(specified);
						}
					} else {
						mp = currentLine.getMarginTopPositive();
						if (currentLine.isSpecifiedMarginTopPositive()) {
							if (specified && value > mp) changed = true;
						} else {
							if (specified || value > mp) changed = true;
						}
						if (changed) {
							currentLine.setMarginTopPositive(value);
							currentLine.setSpecifiedMarginTopPositive(specified);
						}
					}

					if (changed) {
						mp = currentLine.getMarginTopPositive();
						mn = currentLine.getMarginTopNegative();
						if (ignoreDefaultMargin()) {
							if (!currentLine.isSpecifiedMarginTopPositive()) mp = 0;
							if (!currentLine.isSpecifiedMarginTopNegative()) mn = 0;
						}
						// Shifts the line so its offset from blockBox.y equals the merged margin;
						// unspecified parts count as 0 when default margins are ignored.
						currentLine.translateRecursive(0, (mp + mn) - (currentLine.y - blockBox.y));
					}
				}
			} 
		}
		else if (currentLine != null) {
			boolean changed = false;
			if (value < 0) {
				mn = currentLine.getMarginTopNegative();
				if (currentLine.isSpecifiedMarginTopNegative()) {
					if (specified && value < mn) changed = true;
				} else {
					if (specified || value < mn) changed = true;
				}
				if (changed) {
					currentLine.setMarginTopNegative(value);
					currentLine.setSpecifiedMarginTopNegative(specified);
				}
			} else {
				mp = currentLine.getMarginTopPositive();
				if (currentLine.isSpecifiedMarginTopPositive()) {
					if (specified && value > mp) changed = true;
				} else {
					if (specified || value > mp) changed = true;
				}
				if (changed) {
					currentLine.setMarginTopPositive(value);
					currentLine.setSpecifiedMarginTopPositive(specified);
				}
			}
			
			// Collapses with the previous line as alignVertical does, then shifts the line so its
			// gap to previousLine equals max + min.
			if(changed){
				//---- collapse the previous line's bottom margin with this line's top margin
				int mb1p = previousLine.getMarginBottomPositive();
				int mb1n = previousLine.getMarginBottomNegative();
				boolean mb1ap = previousLine.isSpecifiedMarginBottomPositive();
				boolean mb1an = previousLine.isSpecifiedMarginBottomNegative();
				int mt2p = currentLine.getMarginTopPositive();
				int mt2n = currentLine.getMarginTopNegative();
				boolean mt2ap = currentLine.isSpecifiedMarginTopPositive();
				boolean mt2an = currentLine.isSpecifiedMarginTopNegative();
				
				int max = 0;
				if (mb1ap) {
					if (mt2ap) {
						max = Math.max(mb1p, mt2p);
					} else {
						max = mb1p;
					}
				} else {
					if (mt2ap) {
						max = mt2p;
					} else {
						max = Math.max(mb1p, mt2p);
					}
				}
				int min = 0;
				if (mb1an) {
					if (mt2an) {
						min = Math.min(mb1n, mt2n);
					} else {
						min = mb1n;
					}
				} else {
					if (mt2an) {
						min = mt2n;
					} else {
						min = Math.min(mb1n, mt2n);
					}
				}
				currentLine.translateRecursive(0, (max + min) - (currentLine.y - previousLine.bottom()));
			}
		}
	}

	/**
	 * Merges a bottom margin into the open line by the same replacement rule as setMarginTop, and
	 * does nothing when there is no open line. Collapsing with the next line happens later, in
	 * alignVertical.
	 */
	public void setMarginBottom(int value, boolean specified)
	{	
		if (currentLine != null) {	
			boolean changed = false;
			int mb = 0;
			if (value < 0) {
				mb = currentLine.getMarginBottomNegative();
				if (currentLine.isSpecifiedMarginBottomNegative()) {
					if (specified && value < mb) changed = true;
				} else {
					if (specified || value < mb) changed = true;
				}
				if (changed) {
					currentLine.setMarginBottomNegative(value);
					currentLine.setSpecifiedMarginBottomNegative(specified);
				}
			} else {
				mb = currentLine.getMarginBottomPositive();
				if (currentLine.isSpecifiedMarginBottomPositive()) {
					if (specified && value > mb) changed = true;
				} else {
					if (specified || value > mb) changed = true;
				}
				if (changed) {
					currentLine.setMarginBottomPositive(value);
					currentLine.setSpecifiedMarginBottomPositive(specified);
				}
			}
		}
	}
}
