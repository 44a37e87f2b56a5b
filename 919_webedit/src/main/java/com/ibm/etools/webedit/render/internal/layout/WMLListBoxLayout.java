package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.layout.html.IListBoxContext;
import com.ibm.etools.xve.renderer.layout.html.IListBoxItem;
import com.ibm.etools.xve.renderer.layout.html.TextfieldLayout;
import com.ibm.etools.xve.renderer.style.Style;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;

/**
 * Layout for select elements
 * 
 */
public class WMLListBoxLayout extends TextfieldLayout implements IWmlListBoxContext {
	private int recommendedBulletPointSize = -1;
	/**
	 * List of list box items.
	 */
	private final List items = new ArrayList();

	private final List selected_items = new ArrayList();

	private String indices;
	/**
	 * Initializing
	 */
	protected void setupBlock() {
		// Bullet widths must be measured before the children lay out, since each item reads the
		// maximum in its own setupBlock.
		calcRecommendedBulletPointSize();
		
		Style style = flowFigure.getStyle();
		// Style text 100 holds a ";"-separated list of 1-based selected indices, read by
		// askSelected.
		indices = style.getText(100);
		if (items != null)	items.clear();
		if (selected_items != null)	selected_items.clear();
		super.setupBlock();
	}
	private void calcRecommendedBulletPointSize() {
		List children = flowFigure.getChildren();
		recommendedBulletPointSize = -1;
		for (int i=0; i<children.size(); i++) {
			IFigure child = (IFigure)children.get(i);
			LayoutManager layout = child.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				IWmlListBoxItem item = (IWmlListBoxItem)layout;
				int size = item.getBulletPointSize(child);
				recommendedBulletPointSize = Math.max(recommendedBulletPointSize, size);
			}
		}
	}
	public int getListBoxItemIndexOf(IFlowFigure figure) {
		List children = flowFigure.getChildren();
		int index = 1;
		for (int i=0; i<children.size(); i++) {
			IFigure fig = (IFigure)children.get(i);
			if (figure == fig)	break;
			LayoutManager layout = fig.getLayoutManager();
			if(layout instanceof IWmlListBoxItem) {
				IWmlListBoxItem item = (IWmlListBoxItem)layout;
				index += item.getListBoxItemCount(fig);
			}
		}
		return index;
	}
	public int getRecommendedBulletPointSize() {
		return recommendedBulletPointSize;
	}
	/**
	 * Add a list box item
	 */
	public void addListBoxItem(IListBoxItem item) {
		if (items != null)	items.add(item);
	}
	/**
	 * Finalizing....
	 */
	protected void endBlock() {
		super.endBlock();
		expandAllItems();
		// Widening comes after super.endBlock so the final block width is known; selection comes
		// last, after every item has queued itself.
		choseSelected();
	}
	/**
	 * Returns the instance of IListBoxContext that corresponds to current element.
	 * @return		The instance of IListBoxContext
	 * @see IListBoxContext
	 */
	public IListBoxContext getListBoxContext() {
		return this;
	}
	/**
	 * Returns if this context is disabled.
	 * @return		if this context is disabled, then true.
	 * @see IListBoxContext
	 */
	public boolean isDisabled() {
		boolean disabled = false;
		Style style = null;
		try { style = flowFigure.getStyle(); }
		catch ( NullPointerException exc ) {}
		if (	(style!=null)	){
			if (style.getUIType(191) == 1)
				disabled = true;
		}
		return disabled;
	}
	/**
	 * Returns if the layout is for drop down list.
	 * @return		if the layout is for drop down list, then true.
	 * @see IListBoxContext
	 */
	public boolean isDropDownButton() {
		Style style = null;
		try {	style = flowFigure.getStyle();	}
		catch (NullPointerException exc) {}
		if (	(style != null)											
				&& (style.getUIType(103) == 1)
				&& (style.getInteger(120) == 1)
				&& allowDropDown()								)			return true;
		return false;
	}
	/**
	 * If <code>multiple</code> is placed, this method returns true.
	 * @return		If <code>multiple</code> is placed, true.
	 * @see IListBoxContext
	 */
	public boolean isMultiple() {
		boolean multiple = false;
		Style style = null;
		try { style = flowFigure.getStyle(); }
		catch ( NullPointerException exc ) {}
		if (	(style!=null)	) {
			if (style.getUIType(193) == 1)
				multiple = true;
		}
		return multiple;
	}
	/**
	 * Request display appearance of specified list box to reverse mode.
	 * @param item		The list box item that require reverse display modes.
	 */
	public void requestInversed(IListBoxItem item) {
		if (selected_items != null)	selected_items.add(item);
	}
	/**
	 * Expand all list box items to the inner width of the list box.
	 * @see IListBoxItem
	 */
	private void expandAllItems() {
		if (blockBox == null || items == null) return;
		
		int nItems = items.size();
		if (nItems <= 0)	return;
		
		IElementFigure cssFigure = null;
		try {	cssFigure = (IElementFigure)flowFigure;	}
		catch (ClassCastException exc) {}
		if (cssFigure == null)	return;
		
		// Example: a width of 200 with 2+2 spacing and a 16 pixel scroll bar leaves 180; the
		// result is never below 0.
		int width = blockBox.width
			- (cssFigure.getLeftSpacing() + cssFigure.getRightSpacing());
		if (	cssFigure.getVerticalResizer() 
			||	cssFigure.getDropDownButton()	)
			width = Math.max(0, width - cssFigure.getVScrollBarWidth());
		width = Math.max(0, width);

		for (int i=0; i<nItems; i++) {
			IListBoxItem item = null;
			try {	item = (IListBoxItem)items.get(i);	}
			catch (ClassCastException exc) {}
			if (item != null)	item.expandListBoxItem(width);
		}
		
	}
	private void choseSelected() {
		if (selected_items == null)	return;
		int nItems = selected_items.size();
		if (nItems <= 0)	return;
		for (int i=0; i<nItems; i++) {
			// Entries that are not IWmlListBoxItem, or are null, are skipped without stopping the
			// loop.
			try {	((IWmlListBoxItem)selected_items.get(i)).setSelectedOption(true);	}
			catch (ClassCastException exc) {}
			catch (NullPointerException exc) {}
		}
	}
	public void requestSelectedOption(IWmlListBoxItem item) {
		if (selected_items != null)	selected_items.add(item);
	}
	public boolean askSelected(int itemIndex) {
		if (	(indices != null)
			&&	(indices.length() != 0)	) {
			StringTokenizer tokenizer = new StringTokenizer(indices, ";");
			int length = tokenizer.countTokens();
			for (int i=0; i<length;i++) {
				String index = tokenizer.nextToken();
				int value = -1;
				try { value = Integer.valueOf(index).intValue(); }
				catch (NumberFormatException exc) {
					// Tokens that are not numbers are skipped, so "1;x;3" selects items 1 and 3.
					continue;
				}
				if (itemIndex == value)	return true;
			}
			return false;
		}
		else {
			if (flowFigure == null)	return false;
			Style style = flowFigure.getStyle();
			if (style == null)	return false;
			// With no index list the first item is chosen by default, but not for a
			// multiple-select (UI type 193 is 1).
			if (itemIndex == 1) {
				if (style.getUIType(193) == 1)	return false;
				return true;
			}
		}
		return false;
	}
}
