/*
 * Lays out content that is neither block nor inline inside a table context. preLayout clears the
 * state for a pass. Child boxes then arrive through addToTable into blockBox, and the lines opened
 * by createNewLine are handed to the parent context when they end. flush sets blockBox to the
 * union of the collected boxes and forwards it to the parent when expandCell allows. It then makes
 * blockBox the figure's only fragment and records the ended lines in outsideBoxes as optional
 * fragments. Table queries delegate to context.getTableContext(), with fixed defaults when there
 * is none.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

class CssTableModelLayout extends CssLayout implements ICssTableContext {

	/**
	 * blockBox gathers the non-empty boxes passed to addToTable. flush resizes it to their union.
	 */
	protected BlockBox blockBox;
	// (caption etc.)
	protected List outsideBoxes;

	/**
	 * allowLeadingSpace is kept locally rather than delegated. The constructor and preLayout reset
	 * it to false.
	 */
	private boolean allowLeadingSpace;

	public CssTableModelLayout() {
		super();
		allowLeadingSpace = false;
		blockBox = new BlockBox();
		outsideBoxes = new ArrayList();
	}

	/**
	 * The line is cleared and owned by this figure before any context check, so with no context it
	 * is only reset.
	 */
	protected void setupLine(LineBox lineBox) {
		if (lineBox == null)
			return;
		((CompositeBox)lineBox).clear();
		((BlockInfo)lineBox).setOwner(flowFigure);

		if (context == null)
			return;
		LineBox contextLineBox = context.getCurrentLine();

		// The line starts at the parent's current x, and its recommended width is the space left
		// on the parent's line. For currentX 40 and 200 remaining, maxRight is 240 and the width
		// is 200, clamped at 0.
		int maxLeft = context.getCurrentX();
		int maxRight = maxLeft + contextLineBox.getRemainingWidth();
		// set the origin(x,y)
		lineBox.setLocation(maxLeft, contextLineBox.getInnerTop());
		// recommended width
		((BlockInfo)lineBox).setRecommendedWidth(Math.max(0, maxRight - maxLeft));
	}

	/**
	 * The block is silently dropped when there is no context or no current line.
	 */
	public void addToCurrentLine(BlockInfo block) {
		if (context != null) {
			LineBox currentLine = getCurrentLine();
			if (currentLine != null) {
				currentLine.add(block);
			}
		}
	}

	// override
	public void endLine() {
		// Without a context there is no parent line to end.
		if (context == null)	// unbalanced endLine() call
			return;
		//
		if (flowFigure != null && currentLine != null) {
			// Only occupied lines are kept: each one is aligned, recorded in outsideBoxes and
			// added to the parent's current line. Empty lines are discarded.
			if (currentLine.isOccupied()) {
				Style style = (Style) flowFigure.getStyle();
				if (style != null) {
					int align = style.getAlign(70);
					// Only an align value other than 12345678 is applied.
					if (align != 12345678)
						currentLine.setAlign(align);
				}
				outsideBoxes.add(currentLine);
				// add currentLine to context
				context.addToCurrentLine(currentLine);
			}
			// Clearing currentLine makes the next content start a fresh line through
			// createNewLine.
			context.endLine();
			currentLine = null;
			return;
		}
		// With no figure or open line, only the parent's line is ended.
		context.endLine();
	}

	// override
	protected void createNewLine() {
		// XXX: set owner & rec'd width
		currentLine = new LineBox();
		// Each new line is sized against the parent's current line by setupLine.
		setupLine(currentLine);
	}

	protected boolean checkLayout() {
		return true;
	}
	
	protected void cleanup() {
		currentLine = null;
	}

	/** from ICssTableContext  */
	public boolean expandCell() {
		// The result defaults to true when there is no table context. The caught exception covers
		// a null context.
		boolean expand = true;
		ICssTableContext tableContext = null;
		try {
			tableContext = context.getTableContext();
		}
		catch (NullPointerException e) {
		}
		if (tableContext != null)
			expand = tableContext.expandCell();
		return expand;
	}

	protected void flush() {
		// set up blockBox
		List fragments = blockBox.getFragments();
		int nf = fragments.size();
		if (nf > 0) {	// may be blockbox
			// The bounds are unioned starting from the first box. For example, (0,0,10,10) and
			// (20,5,10,10) give (0,0,30,15).
			Rectangle mbr = new Rectangle(((BlockInfo) fragments.get(0)).getBounds());
			for (int i = 1; i < nf; ++i) {
				mbr.union(((BlockInfo) fragments.get(i)).getBounds());
			}
			blockBox.x = mbr.x;
			blockBox.y = mbr.y;
			blockBox.width = mbr.width;
			blockBox.height = mbr.height;
			if (expandCell()) {
				ICssTableContext tableContext = null;
				try {
					// The forwarding cast uses the direct parent context, not getTableContext(),
					// so blockBox reaches a table only when the parent itself is one.
					tableContext = (ICssTableContext) context;
				}
				catch (ClassCastException e) {
				}
				if (tableContext != null)
					tableContext.addToTable(blockBox);
			}
			// set blockBox to model figure
			fragments = flowFigure.getFragments();
			fragments.clear();
			fragments.add(blockBox);

			// remove optional fragments so that can be collapsed(on seeing invalid fragments)
			List optionalFragments = null;
			// The caught exceptions cover figures that are not ICssFigure and a null optional
			// list.
			try {
				optionalFragments = ((ICssFigure) flowFigure).getOptionalFragments();
				optionalFragments.clear();
			}
			catch (ClassCastException e) {
			}
			catch (NullPointerException e) {
			}
		}
		// XXX: need endBlock() to make currentLine an outside box
		endLine();
		// caption box or caption boxes are not counted as a fragment => need collapse
		if (flowFigure instanceof ICssFigure) {
			// This runs after endLine, so the last occupied line is already in outsideBoxes. The
			// whole list is added as a single element.
			List optionalFragments = ((ICssFigure) flowFigure).getOptionalFragments();
			if (optionalFragments != null) {
				optionalFragments.clear();
				if (outsideBoxes.size() > 0)
					optionalFragments.add(outsideBoxes);
			}
		}

		// The whole bounds are clipped when outside boxes exist, because those boxes are not
		// counted as fragments.
		if (outsideBoxes.size() > 0 && flowFigure instanceof ICssFigure)
			((ICssFigure) flowFigure).setClipWholeBounds(true);
	}

	// override
	public ICssAbsoluteContext getAbsoluteContext() {
		if (context == null)
			return null;
		return context.getAbsoluteContext();
	}

	// override
	public ICssContext getBlockContext() {
		if (context != null)
			return context.getBlockContext();
		return null;
	}

	/** from ICssTableContext  */
	public Rectangle getCellRect(IFigure frag) {
		// Without a table context this returns an empty rectangle at the origin.
		Rectangle r = null;
		ICssTableContext tableContext = null;
		try {
			tableContext = context.getTableContext();
		}
		catch (NullPointerException e) {
		}
		if (tableContext != null)
			r = tableContext.getCellRect(frag);
		else
			r = new Rectangle(0, 0, 0, 0);
		return r;
	}

	// override
	public ICssFloatContext getFloatContext() {
		if (context == null)
			return null;
		return context.getFloatContext();
	}

	/** override */
	public boolean isLineOccupied() {
		// isLineOccupied reports false, whatever the line holds.
		return false;
	}

	protected void layoutLine() {
	}

	/**
	 * Resets the state for a new pass. endLine runs after the lists are cleared, so any open
	 * occupied line is recorded afresh.
	 */
	protected void preLayout() {
		setupTextLayout();
		// clear lines
		blockBox.clear();
		outsideBoxes.clear();
		endLine();	// end line here
		resetHeightDependent();

		allowLeadingSpace = false;
	}

	/** from ICssTableContext  */
	public void setCellRect(IFigure frag, Rectangle r) {
		// The rectangle is silently ignored when no table context is reachable.
		ICssTableContext tableContext = null;
		try {
			tableContext = context.getTableContext();
		}
		catch (NullPointerException e) {
		}
		if (tableContext != null)
			tableContext.setCellRect(frag, r);
	}

	/**
	 * Margins are ignored by this layout.
	 */
	public void setMarginBottom(int margin, boolean collapsing) {
	}

	public void setMarginTop(int margin, boolean collapsing) {
	}

	final public boolean isAllowedLeadingSpace() {
		return allowLeadingSpace;
	}

	final public void allowLeadingSpace(boolean allow) {
		allowLeadingSpace = allow;
	}

	/**
	 * The setting is delegated to the parent, and the default is true without a context.
	 */
	final public boolean isAllowedLeadingLF() {
		if (context != null)
			return context.isAllowedLeadingLF();
		return true;
	}

	final public void allowLeadingLF(boolean allow) {
		if (context != null)
			context.allowLeadingLF(allow);
	}

	/**
	 * Returns null when either the context or the table context is missing.
	 */
	public Rectangle getColRect(IFigure col) {
		Rectangle r = null;
		ICssTableContext tableContext = null;
		if (context != null) {
			tableContext = context.getTableContext();
			if (tableContext != null)
				r = tableContext.getColRect(col);
		}
		return r;	// null
	}

	public Rectangle getColGroupRect(IFigure colGroup) {
		Rectangle r = null;
		ICssTableContext tableContext = null;
		if (context != null) {
			tableContext = context.getTableContext();
			if (tableContext != null)
				r = tableContext.getColGroupRect(colGroup);
		}
		return r;	// null
	}

	final boolean isBlock() {
		return false;
	}
	
	final boolean isInline() {
		return false;
	}

	/**
	 * Boxes of zero or negative width are skipped, so they never enlarge the union computed in
	 * flush.
	 */
	public void addToTable(BlockInfo blockInfo) {
		// zero-width boxes take no space in rendering
		if (blockInfo.width <= 0)
			return;
		blockBox.add(blockInfo);
	}

	public boolean showIcons() {
		// ignore
		return false;
	}
}
