package com.ibm.etools.webedit.render.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 幅や高さを計算する際に使用される偽のコンテクスト
 *
 */
class CssFakeContext implements ICssContext, ICssTableContext {
	
	private ICssContext orgContext;
	private ICssFigure orgFigure;
	private LineBox line = new LineBox();
	/**
	 * The width of the line being built is the sum of the widths added since the last endLine or
	 * setCellRect.
	 */
	private int w = 0;	// 現在のライン幅
	private int maxWidth = 0;	// これまでの最大幅
	private int maxHeight = 0;
	/**
	 * In height mode this width is reported as the container width and the cell width. In width
	 * mode the container reports 0 instead.
	 */
	private int recommendedWidth;
	private boolean isWidth;
	private boolean allowLeadingSpace = false;

	/**
	 * コンテクストを新規作成
	 * 
	 * @param orgFigure 適用対象の figure を指定
	 * @param orgContext オリジナルのコンテクストを指定
	 * @param recommendedWidth 推奨する幅を指定
	 * @param isWidth 幅の計算の場合は true
	 */
	public CssFakeContext(ICssFigure orgFigure, ICssContext orgContext, int recommendedWidth, boolean isWidth) {
		super();
		// The initial line state matches what clear() produces, so a new instance and a reused,
		// cleared instance start out alike.
		line.clear();
		this.orgContext = orgContext;
		this.orgFigure = orgFigure;
		this.recommendedWidth = recommendedWidth;
		this.isWidth = isWidth;
		allowLeadingSpace = false;
	}
	
	/**
	 * This resets the context for another measurement. w is not reset here, so a line left open by
	 * the previous pass still counts until endLine or setCellRect.
	 */
	public void clear(int recommendedWidth, boolean isWidth) {
		maxWidth = 0;
		maxHeight = 0;
		line.clear();
		this.recommendedWidth = recommendedWidth;
		this.isWidth = isWidth;
		allowLeadingSpace = false;
	}
	
	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#addAbsolute(com.ibm.etools.webedit.render.figures.CssFigure)
	 */
	public void addAbsolute(CssFigure f) {
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#addFloat(com.ibm.etools.webedit.render.figures.BlockInfo, int)
	 */
	public void addFloat(BlockInfo bi, int key) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#isTopMostFloatContainer()
	 */
	public boolean isTopMostFloatContainer() {
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#addSubContainer(org.eclipse.draw2d.IFigure)
	 */
	public void addSubContainer(IFigure fig) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#setClearMode(int)
	 */
	public void setClearMode(int c) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#isClearMode()
	 */
	public boolean isClearMode() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getClearedY(int, boolean)
	 */
	public int getClearedY(int baseY, boolean isLeft) {
		return baseY;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#addToCurrentLine(com.ibm.etools.webedit.render.figures.BlockInfo)
	 */
	public void addToCurrentLine(BlockInfo bi) {
		// Only the width adds up. Heights grow only through setCellRect.
		w += bi.width;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#addToTable(com.ibm.etools.webedit.render.figures.BlockInfo)
	 */
	public void addToTable(BlockInfo bi) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#checkAttachFloat(com.ibm.etools.webedit.render.figures.ICssFloatContext)
	 */
	public void checkAttachFloat(ICssFloatContext hostFloatContext) {
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#endLine()
	 */
	public void endLine() {
		// The longest finished line becomes the measured width.
		if (w > maxWidth) {
			maxWidth = w;
		}
		w = 0;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#hasPendingObject()
	 */
	public boolean hasPendingObject() {
		return false;
	}
	
	/**
	 * 偽のコンテクストでは何もしない
	 * @param line
	 */
	public void attachPendingObjectsTo(LineBox line) {
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#expandCell()
	 */
	public boolean expandCell() {
		return false;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#expandWidth()
	 */
	public boolean expandWidth() {
		// In width mode this returns false; in height mode it returns true.
		return !isWidth;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getAlign(int)
	 */
	public int getAlign(int defaultAlign) {
		// orgContext がある場合はそちらの値を使う
		if (orgContext != null) {
			return orgContext.getAlign(defaultAlign);
		}else{
			// When there is no original context, this fixed value is returned to the caller
			// unchanged.
			return 12345678;
		}
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getAbsoluteContext()
	 */
	public ICssAbsoluteContext getAbsoluteContext() {
		return null;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getBlockContext()
	 */
	public ICssContext getBlockContext() {
		return this;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getTableContext()
	 */
	public ICssTableContext getTableContext() {
		return this;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssTableContext#getCellRect(org.eclipse.draw2d.IFigure)
	 */
	public Rectangle getCellRect(IFigure cell) {
		// Only the figure being measured gets a cell; every other cell is empty. The measured cell
		// gets the recommended width and no height.
		if (cell != orgFigure) {
			return new Rectangle(0, 0, 0, 0);
		}
		return new Rectangle(0, 0, recommendedWidth, 0);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssTableContext#getColRect(org.eclipse.draw2d.IFigure)
	 */
	public Rectangle getColRect(IFigure col) {
		if (orgContext != null) {
			ICssTableContext tc = orgContext.getTableContext();
			if (tc != null) {
				return tc.getColRect(col);
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssTableContext#getColGroupRect(org.eclipse.draw2d.IFigure)
	 */
	public Rectangle getColGroupRect(IFigure colgroup) {
		if (orgContext != null) {
			ICssTableContext tc = orgContext.getTableContext();
			if (tc != null) {
				return tc.getColGroupRect(colgroup);
			}
		}
		return null;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getContainerBottom()
	 */
	public int getContainerBottom() {
		return 0;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getContainerHeight()
	 */
	public int getContainerHeight() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getAvailableHeight()
	 */
	public int getAvailableHeight() {
		return 0;
	}
	
	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getContainerLeft()
	 */
	public int getContainerLeft() {
		return 0;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getContainerRight()
	 */
	public int getContainerRight() {
		// In width mode the right edge is 0, so nothing limits the content to an available width.
		// Otherwise the recommended width is the limit.
		return isWidth ? 0 : recommendedWidth;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getContainerTop()
	 */
	public int getContainerTop() {
		return 0;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getContainerWidth()
	 */
	public int getContainerWidth() {
		return isWidth ? 0 : recommendedWidth;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getCurrentLine()
	 */
	public LineBox getCurrentLine() {
		// The shared line box is cleared on every call, so nothing placed on it survives to the
		// next call.
		line.clear();
		line.setRecommendedWidth(recommendedWidth);
		return line;
	}
	
	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getCurrentX()
	 */
	public int getCurrentX() {
		return w;
	}

	/**
	 * 計算した幅を返す。
	 * 
	 * @return このコンテクストで使用された幅を返す
	 */
	public int getFakeWidth() {
		// This includes the width of a line that was never ended with endLine.
		return Math.max(maxWidth, w);
	}
	
	/**
	 * 計算した高さを返す。
	 * 
	 * @return このコンテクストで使用された高さを返す
	 */
	public int getFakeHeight() {
		return maxHeight;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getFloatContext()
	 */
	public ICssFloatContext getFloatContext() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getLeft(int)
	 */
	public int getLeft(int y) {
		return 0;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getNextY(boolean)
	 */
	public int getNextY(boolean lineHeight) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getRight(int)
	 */
	public int getRight(int y) {
		return 0;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getTextIndent()
	 */
	public int getTextIndent() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getWhiteSpaceMode()
	 */
	public int getWhiteSpaceMode() {
		// This fixed value is returned as the white-space mode to callers.
		return 12345678;
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#hasObjects()
	 */
	public boolean hasObjects() {
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#isContainerFixed()
	 */
	public boolean isContainerFixed() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#isLineOccupied()
	 */
	public boolean isLineOccupied() {
		return line == null ? false : line.isOccupiedVisually();
	}

	/*
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#isAllowedLeadingSpace()
	 */
	public final boolean isAllowedLeadingSpace() {
		return allowLeadingSpace;
	}

	/*
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#allowLeadingSpace(boolean)
	 */
	public final void allowLeadingSpace(boolean allow) {
		allowLeadingSpace = allow;
	}

	/*
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#isAllowedLeadingLF()
	 */
	public final boolean isAllowedLeadingLF() {
		// FakeContext の場合は常に leading LF が有効であることにする
		return true;
	}

	/*
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#allowLeadingLF(boolean)
	 */
	public final void allowLeadingLF(boolean allow) {
		// fake context 内では無意味 (何もしない)
		return;
	}
	
	public boolean isSizeFixed() {
		return true;
	}
	
	public boolean isTopMost() {
		return false;
	}
	
	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#getListBoxContext()
	 */
	public IListBoxContext getListBoxContext() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#percentageSpecified()
	 */
	public void percentageSpecified() {
	}
	
	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssTableContext#setCellRect(org.eclipse.draw2d.IFigure, org.eclipse.draw2d.geometry.Rectangle)
	 */
	public void setCellRect(IFigure cell, Rectangle r) {
		// Reports from cells other than the measured figure are ignored. For the measured figure,
		// the maxima grow and the open line width is dropped.
		if (cell != orgFigure) {
			return;
		}
		if (r.width > maxWidth) {
			maxWidth = r.width;
		}
		if (r.height > maxHeight) {
			maxHeight = r.height;
		}
		w = 0;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#setLineHeight(int)
	 */
	public void setLineHeight(int lineHeight) {
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#setMarginBottom(int, boolean)
	 */
	public void setMarginBottom(int margin, boolean ignoreBlockFlow) {
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#setMarginTop(int, boolean)
	 */
	public void setMarginTop(int margin, boolean ignoreBlockFlow) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#setTextIndent(int)
	 */
	public void setTextIndent(int textIndent) {
	}

	/*
	 * (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#showLineBreak(org.eclipse.draw2d.geometry.Rectangle)
	 */
	public boolean showLineBreak(Rectangle lineSize) {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#setHeightDependent(com.ibm.etools.webedit.render.figures.ICssContext)
	 */
	public void setHeightDependent(ICssContext ctx) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.ICssContext#setAvailableHeightDependent(com.ibm.etools.webedit.render.figures.ICssContext)
	 */
	public void setAvailableHeightDependent(ICssContext ctx) {
	}
	
	public void endLineBeforeLastWord() {
	}
	
	public boolean showIcons() {
		return false;
	}

}
