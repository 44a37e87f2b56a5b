/*
 * A draw2d layout base class that does no sizing of its own: the preferred size is always a fixed
 * 1x1. layout(container) first stores the container as the flow figure. It then revalidates each
 * flow figure in the container's stack, runs the subclass layout() and finally clears the invalid
 * flag. Subclasses call setupSpacing and setupClearMode during layout; both read the context given
 * to setFlowContext.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

abstract class AbstractFigureLayout extends AbstractLayout {
	protected ICssContext context;
	protected IFlowFigure flowFigure;
	protected boolean invalid = true;
	abstract boolean isBlock();
	abstract boolean isInline();
	protected static final Dimension emptyDimension = new Dimension(1, 1);
	public AbstractFigureLayout() {
		super();
	}
	public Dimension calculatePreferredSize(IFigure contents, int wHint, int hHint) {
		return emptyDimension;
	}
	public ICssContext getFlowContext() {
		return context;
	}
	/**
	 * The flag is raised before the superclass call so that cached values keyed on it, such as the
	 * icon decision in subclasses, are recomputed on the next layout.
	 */
	public void invalidate() {
		invalid = true;
		super.invalidate();
	}
	protected abstract void layout();
	public void layout(IFigure container) {

		// The container must be a FlowFigure or this cast throws; the field is set first because
		// revalidateAbsolute and layout() both read it.
		this.flowFigure = (FlowFigure)container;
		this.revalidateAbsolute();
		layout();
		// Cleared only after layout() returns, so anything that checks the flag during layout
		// still sees the layout as invalid.
		invalid = false;
	}
	private void revalidateAbsolute() {
		if (flowFigure == null) {
			return;
		}
		if (!(flowFigure instanceof IContainerFigure)) {
			return;
		}

		List list = ((IContainerFigure)this.flowFigure).getStack();
		if (list == null) {
			return;
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			IFlowFigure figure = null;
			// Stack entries that are not IFlowFigure are skipped silently by catching the failed
			// cast.
			try {
				figure = (IFlowFigure)list.get(i);
			}
			catch (ClassCastException e) {}

			if (figure != null) {
				figure.revalidate();
			}
		}
	}
	/**
	 * @param context The context to set.
	 */
	public void setFlowContext(ICssContext context) {
		this.context = context;
	}

	protected void setupSpacing() {
		if ((this.context == null) || (this.flowFigure == null))
			return;
			
		// Gives the figure its block context's container width and height; a missing context, a
		// missing figure or a figure that is not an ICssFigure leaves it unchanged.
		ICssFigure cssFigure = null;
		try {
			cssFigure = (ICssFigure) flowFigure;
		}
		catch (ClassCastException e) {
		}
		if (cssFigure == null)
			return;
			
		ICssAbsoluteContext absContext = this.context.getBlockContext();
		if (absContext != null)
			cssFigure.setContainerSize(absContext.getContainerWidth(), absContext.getContainerHeight());
	}
	protected void setupClearMode() {
		Style style = null;
		try {
			// A null flow figure raises NullPointerException here; it is caught, leaving style
			// null, so the method returns.
			style = this.flowFigure.getStyle();
		} catch (NullPointerException e) {
		}
		if (style == null)
			return;
		if (context == null)
			return;
		ICssFloatContext floatContext = this.context.getFloatContext();
		if (floatContext != null) {
			int clearMode = style.getType(190);
			floatContext.setClearMode(clearMode);
			// Any clear mode except this one value also ends the current line.
			if (clearMode != 12345678) {
				context.endLine();
			}
		}
	}

}
