// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the base of its container layouts
package com.ibm.etools.xve.renderer.layout.html;

import java.util.List;
import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.layout.box.LayoutBox;
import com.ibm.etools.xve.renderer.layout.box.LineBox;
import com.ibm.etools.xve.renderer.style.Style;

/**
 * Lays the children of a flow figure out in lines inside a block box, then hands the block (in its
 * margin box) to the context of the parent layout. Subclasses hook in at setupBlock/endBlock.
 */
public abstract class AbstractContainerLayout extends AbstractLayout implements FlowContext {
	protected IFlowFigure flowFigure;
	protected FlowContext context;
	protected LayoutBox blockBox;
	protected LayoutBox marginBox;
	private LineBox currentLine;
	private int nextLineY;
	private boolean leadingSpace;
	private boolean expand;

	public void layout(IFigure container) {
		if (container instanceof IFlowFigure) flowFigure = (IFlowFigure) container;
		IFigure parent = container.getParent();
		LayoutManager pl = parent != null ? parent.getLayoutManager() : null;
		context = pl instanceof FlowContext ? (FlowContext) pl : null;
		preLayout();
		if (checkLayout()) {
			setupBlock();
			layoutChildren(container);
			endBlock();
		}
		flush();
	}

	public void preLayout() {
	}

	protected void flush() {
	}

	protected boolean checkLayout() {
		return flowFigure != null;
	}

	protected void setupBlock() {
		blockBox = new LayoutBox();
		marginBox = new LayoutBox();
		Rectangle area = flowFigure.getClientArea();
		blockBox.setBounds(area);
		blockBox.height = 0;
		blockBox.setRecommendedX(area.x);
		blockBox.setRecommendedWidth(area.width);
		blockBox.setOwner(flowFigure);
		nextLineY = area.y;
		currentLine = null;
	}

	protected void layoutChildren(IFigure container) {
		List children = container.getChildren();
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Dimension d = child.getPreferredSize(blockBox.getInnerWidth(), -1);
			LayoutBox box = new LayoutBox();
			box.setSize(d);
			box.setOwner(child);
			LineBox line = getCurrentLine();
			if (!line.isEmpty() && line.getRemainingWidth() < box.width) line = newLine();
			addToCurrentLine(box);
			child.setBounds(box);
		}
	}

	protected void endBlock() {
		endLine();
		blockBox.height = Math.max(0, nextLineY - blockBox.y);
		List v = flowFigure.getFragments();
		v.clear();
		v.add(blockBox);
		marginBox.setBounds(blockBox);
		marginBox.setOwner(flowFigure);
		marginBox.add(blockBox);
		if (context != null) context.addToCurrentLine(marginBox);
	}

	private LineBox newLine() {
		endLine();
		currentLine = new LineBox();
		currentLine.x = blockBox.getRecommendedX();
		currentLine.y = nextLineY;
		currentLine.setRecommendedX(currentLine.x);
		currentLine.setRecommendedWidth(blockBox.getInnerWidth());
		return currentLine;
	}

	public LineBox getCurrentLine() {
		return currentLine != null ? currentLine : newLine();
	}

	public void endLine() {
		if (currentLine != null) {
			if (!currentLine.isEmpty()) {
				nextLineY = currentLine.y + currentLine.height;
				blockBox.getChildren().add(currentLine);
			}
			currentLine = null;
		}
		leadingSpace = false;
	}

	public void addToCurrentLine(LayoutBox box) {
		getCurrentLine().add(box);
	}

	public void allowLeadingSpace(boolean allow) {
		leadingSpace = allow;
	}

	public boolean isLeadingSpaceAllowed() {
		return leadingSpace;
	}

	public boolean expandWidth() {
		return expand;
	}

	public void setExpandWidth(boolean expand) {
		this.expand = expand;
	}

	public AbsoluteLayoutContext getAbsoluteContext() {
		return context != null ? context.getAbsoluteContext() : null;
	}

	public IListBoxContext getListBoxContext() {
		return context != null ? context.getListBoxContext() : null;
	}

	/** Whether the block is widened to the whole width of its context. */
	protected boolean expandBlock() {
		return context != null && context.expandWidth();
	}

	/** The width the style sets in pixels; -1 when none (this stand-in reads no size from the style). */
	protected int getPixelWidth(Style style, IElementFigure figure) {
		return -1;
	}

	/** The height the style sets in pixels; -1 when none (this stand-in reads no size from the style). */
	protected int getPixelHeight(Style style, IElementFigure figure) {
		return -1;
	}

	/** Places the block in its line by the alignment; the line start is kept here. */
	protected void alignHorizontal(Style style, int align) {
		blockBox.setRecommendedX(getCurrentLine().getRecommendedX());
	}

	/** The alignment the style gives for the property. */
	protected int getAlign(int property) {
		Style style = flowFigure != null ? flowFigure.getStyle() : null;
		return style != null ? style.getUIType(property) : 0;
	}

	/** Starts a new line when the current one cannot take the width. */
	protected void checkLineWithFloatingObject(int width) {
		LineBox line = getCurrentLine();
		if (!line.isEmpty() && line.getRemainingWidth() < width) newLine();
	}

	/** The x a block starting at y begins at: the start of the current line. */
	protected int calcRecommendedX(Style style, IElementFigure figure, int y, int paddingLeft, int paddingRight) {
		return getCurrentLine().getRecommendedX();
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		int w = 0, h = 0;
		List children = container.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Dimension d = ((IFigure) children.get(i)).getPreferredSize(wHint, -1);
			w = Math.max(w, d.width);
			h += d.height;
		}
		return new Dimension(w, h).expand(container.getInsets().getWidth(), container.getInsets().getHeight());
	}
}
