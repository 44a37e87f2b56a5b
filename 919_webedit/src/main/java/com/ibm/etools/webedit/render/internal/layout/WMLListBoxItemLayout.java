package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.internal.figures.FlowUtilities;
import com.ibm.etools.xve.renderer.internal.figures.LengthUtil;
import com.ibm.etools.xve.renderer.layout.html.BlockFlowLayout;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.XMLStyle;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;

/**
 * Layout for list box item elements.
 * (table cell, list box item for WML)
 * 
 */
public class WMLListBoxItemLayout extends BlockFlowLayout implements IWmlListBoxItem{
	private int labelWidth;
	private boolean fMultiple;
	
	private boolean isRadioButton = false;
	int index;

	/**
	 * Returns the number of list box items this figure stands for.
	 * @return		Always 1.
	 */
	public int getListBoxItemCount(IFigure figure) {
		return 1;
	}
	/**
	 * Set the initial value of the layout block.
	 */
	protected void setupBlock() {
		super.setupBlock();

		// The style is cast to XMLStyle without a check; the walk up the parent styles finds an
		// enclosing multiple-select (UI type 193 is 1).
		XMLStyle style = (XMLStyle)flowFigure.getStyle();
		if (style == null)	return;
		XMLStyle parentStyle = style.getParentStyle();
		while (parentStyle != null) {
			if (parentStyle.getUIType(193) == 1) {
				fMultiple = true;
				// A multiple-select item returns before any bullet width or index is worked out,
				// and getLabelWidth then gives 0.
				return;
			}
			parentStyle = parentStyle.getParentStyle();
		}
		fMultiple = false;

		IFigure parent = flowFigure.getParent();
		LayoutManager layout = parent.getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			// isRadioButton is never set to true here, so this branch stays unused unless a
			// subclass or another member changes it.
			if (isRadioButton) {
				if (flowFigure != null)
					index = ((IWmlListBoxContext)layout).getListBoxItemIndexOf(flowFigure);
				else
					index = -1;
			}
			else {
				labelWidth = ((IWmlListBoxContext)layout).getRecommendedBulletPointSize();
				if (labelWidth != -1) {
					// add space between number and label.
					Length offset = style.getLength(37);
					// Example: a bullet width of 14 and spacing of 4 give labelWidth 18, so the
					// content starts 18 pixels right and is 18 pixels narrower.
					int spacing = LengthUtil.getLengthByPixel(37, 0, 0, offset, null);
					labelWidth += spacing;
					blockBox.setRecommendedX(blockBox.x + labelWidth);
					blockBox.setRecommendedWidth(blockBox.getInnerWidth() - labelWidth);
				}
			}
		}
	}
	/**
	 * Returns the width of the index number drawn as the bullet of this item.
	 * @return The bullet width, or -1 if the parent is no list box context.
	 */
	public int getBulletPointSize(IFigure figure) {
		// Also stores the 1-based index in this layout, which endBlock later uses to ask whether
		// the item is selected.
		index = -1;
		IFigure parent = figure.getParent();
		LayoutManager layout = parent.getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			index = ((IWmlListBoxContext)layout).getListBoxItemIndexOf((IFlowFigure)figure);
			// The bullet is the index number in text, so its width is measured from that string in
			// the figure's font.
			return FlowUtilities.getStringWidth(String.valueOf(index), figure.getFont());
		}
		return index;
	}
	/**
	 * Returns the layout size of label.
	 * @return The layout size of label.
	 */
	protected int getLabelWidth() {
		if (fMultiple)	return 0;
		return labelWidth;
	}
	/**
	 * Returns whether to continue layout at current figure.
	 * @return	If this method return true, layout at this context continue,
	 * false, sleep.
	 */
	protected final boolean checkLayout() {
		return true;
	}
	/**
	 * Notifies completion of layout this element.
	 */
	protected final void endBlock() {
		// Search list box item parent elements
		IWmlListBoxContext lbContext = null;
		try {
			lbContext = (IWmlListBoxContext)context.getListBoxContext();
		}
		catch (NullPointerException exc) {}
		catch (ClassCastException exc) {}
		// Registers with the nearest context so the list box can later widen this item to its own
		// inner width.
		if (lbContext != null)	lbContext.addListBoxItem(this);
		
		// Resolve context
		IElementFigure cssFigure = null;
		try {cssFigure = (IElementFigure)flowFigure;}
		catch (ClassCastException exc) {}
		if (cssFigure != null) {
			IElementFigure parent = null;
			try {parent = (IElementFigure)cssFigure.getParent();}
			catch (ClassCastException exc) {}
			if (parent != null) {
				LayoutManager layout = parent.getLayoutManager();
				// The parent answers from the select's index list; a positive answer queues this
				// item so the list box marks it selected after layout.
				if(	(layout instanceof IWmlListBoxContext)
					&&	((IWmlListBoxContext)layout).askSelected(index)	)
					lbContext.requestSelectedOption(this);
			}
			// The selection is first cleared here; choseSelected sets it again once the whole list
			// box has ended.
			cssFigure.setSelectedOption(false);
		}
		super.endBlock(); 
	}
	/**
	 * Expand the size of the block to the specified value.
	 * @param width		The specified width
	 * @see IListBoxItem
	 */
	public void expandListBoxItem(int width) {
		if (blockBox != null)	blockBox.width = width;
	}
	/**
	 * Set reverse display appearance.
	 * @see IListBoxItem
	 */
	public void setInversed() {
		IElementFigure cssFigure = null;
		try {cssFigure = (IElementFigure)flowFigure;}
		catch (ClassCastException exc) {}
		if (cssFigure != null)	cssFigure.setInversed(true);
	}
	public void setSelectedOption(boolean preSelected) {
		IElementFigure cssFigure = null;
		try {cssFigure = (IElementFigure)flowFigure;}
		catch (ClassCastException exc) {}
		if (cssFigure != null)	cssFigure.setSelectedOption(preSelected);
	}
}
