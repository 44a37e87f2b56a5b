package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.internal.figures.FlowUtilities;
import com.ibm.etools.xve.renderer.layout.box.LayoutBox;
import com.ibm.etools.xve.renderer.layout.box.LineBox;
import com.ibm.etools.xve.renderer.layout.box.SpacingBox;
import com.ibm.etools.xve.renderer.layout.html.BlockFlowLayout;
import com.ibm.etools.xve.renderer.layout.html.IListBoxContext;
import com.ibm.etools.xve.renderer.layout.html.IListBoxItem;
import com.ibm.etools.xve.renderer.style.Style;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.swt.graphics.FontMetrics;

/**
 * Layout for optgroup
 * 
 */
public class WMLListBoxItemGroupLayout extends BlockFlowLayout
implements IWmlListBoxContext, IWmlListBoxItem {

	/**
	 * List of list box items.
	 */
	private final List items = new ArrayList();
	private final SpacingBox spacing_box = new SpacingBox();
	private boolean isDropDown = false;

	/**
	 * Initializing
	 */
	protected final void setupBlock() {
		// Clears items gathered by the previous layout pass, so children re-register through
		// addListBoxItem without duplicates.
		if (items != null)	items.clear();
		super.setupBlock();
		Style style = flowFigure.getStyle();
		boolean isWML = false;
		if (style != null)	isWML = (style.getUIType(110) == 48);
		isDropDown = isDropDownButton();
		// The empty line is the group label row; a drop-down gets none unless the style's UI type
		// 110 is 48, and endBlock then hangs the spacing box only on non-drop-down groups.
		if (!isDropDown || isWML)	createEmptyLine();
	}
	/**
	 * Finalizing
	 */
	protected final void endBlock() {
		// Search list box item parent elements
		IListBoxContext lbContext = null;
		// A missing context is taken as "no enclosing list box" rather than an error, so the group
		// still lays out on its own.
		try {	lbContext = context.getListBoxContext();	}
		catch (NullPointerException exc) {}
		if (lbContext != null)	lbContext.addListBoxItem(this);
	
		// Resolve context
		super.endBlock();
		// Only a non-drop-down group has its spacing box added to the figure's optional fragments,
		// matching the line made in setupBlock.
		if (!isDropDown) {
			IElementFigure cssFigure = null;
			try {	cssFigure = (IElementFigure)flowFigure;	}
			catch (ClassCastException exc) {}
			if (cssFigure == null)		return;	// Add empty line
			List ov = cssFigure.getOptionalFragments();
			if (ov != null)	ov.add(spacing_box);
		}
	}
	public void addToCurrentLine(LayoutBox block) {
		// for drop down box
		if (isDropDown && block != null && textIndent != 0) {
			// In a drop-down the content is shifted back left by the text indent while the box's
			// own x keeps it, so the indent is not applied twice to children.
			block.translateRecursive(-textIndent, 0);
			block.x += textIndent;
		}
		
		super.addToCurrentLine(block);
	}
	/**
	 * Create Empty Block
	 */
	private void createEmptyLine() {
		if (spacing_box == null)	return;
		if (flowFigure == null)		return;
		
		FontMetrics fm = null;
		try {	fm = FlowUtilities.getFontMetrics(flowFigure.getFont());	}
		catch (NullPointerException exc) {}
		if (fm == null)	return;
		LineBox line = getCurrentLine();
		if (line == null)	return;
			
		spacing_box.x = line.x;
		spacing_box.y = line.y;
		spacing_box.width = 0;
		Style style = flowFigure.getStyle();
		boolean isWML = false;
		if (style != null) isWML = (style.getUIType(110) == 48);
		// Under UI type 110 equal to 48 the label row collapses to one pixel plus leading instead
		// of a full text line height.
		if (isWML) spacing_box.height = 1 + fm.getLeading();
		else spacing_box.height = fm.getHeight() + fm.getLeading();
		spacing_box.setOwner(flowFigure);
		addToCurrentLine(spacing_box);
		// Ends the line at once so later items start below the spacing box, not beside it.
		endLine();
	}
	/**
	 * Returns the instance of IListBoxContext of self.
	 * @return		The instance of IListBoxContext
	 * @see IListBoxContext
	 */
	public IListBoxContext getListBoxContext() {
		// A group is its own context, so nested items register with the group and
		// expandListBoxItem passes widths down to them.
		return this;
	}
	/**
	 * Add a list box item
	 */
	public void addListBoxItem(IListBoxItem item) {
		if (items != null)	items.add(item);
	}
	/**
	 * Returns if the layout is for drop down list.
	 * @return		if the layout is for drop down list, then true.
	 * @see IListBoxContext
	 */
	public boolean isDropDownButton() {
		if (context != null) {
			IListBoxContext lbc = context.getListBoxContext();
			// A group has no drop-down state of its own; it asks the enclosing context, and is
			// false when there is none.
			if (lbc != null)	return lbc.isDropDownButton();
		}
		return false;
		
	}
	/**
	 * Returns if this group or its enclosing list box context is disabled.
	 */
	public boolean isDisabled() {
		boolean disabled = false;
		Style style = null;
		try { style = flowFigure.getStyle(); }
		catch ( NullPointerException exc ) {}
		if (	(style!=null)	) {
			if (style.getUIType(191) == 1)
				disabled = true;
			else {
				IListBoxContext lbContext = null;
				try {	lbContext = context.getListBoxContext();	}
				catch (NullPointerException exc) {}
				// A group is disabled if its own style says so (UI type 191 is 1) or else if the
				// enclosing context is disabled; with no style it reports false.
				if (lbContext != null)	disabled = lbContext.isDisabled();
			}
		}
		return disabled;
	}

	/**
	 * Request reverse display appearance of specified list box item and its child.
	 * @param item	The item that requests reverse view appearance.
	 * @see IListBoxContext
	 */
	public void requestInversed(IListBoxItem item) {
		IListBoxContext lbContext = null;
		try {	lbContext = context.getListBoxContext();	}
		catch (NullPointerException exc) {}
		// Forwards the item to the enclosing context's item list rather than keeping it here.
		if (lbContext != null)	lbContext.addListBoxItem(item);
	}
	/**
	 * Set reverse display appearance.
	 * @see IListBoxItem
	 */
	public void setInversed() {}
	/**
	 * Expand the size of the block to the specified value.
	 * @param width		The specified width
	 * @see IListBoxItem
	 */
	public void expandListBoxItem(int width) {
		if (blockBox != null)	blockBox.width = width;
		if (items == null)	return;
		int nItems = items.size();
		for (int i=0; i<nItems; i++) {
			IListBoxItem item = null;
			try {	item = (IListBoxItem)items.get(i);	}
			catch (ClassCastException exc) {}
			if (item != null)	item.expandListBoxItem(width);
		}
	}
	public int getListBoxItemCount(IFigure figure) {
		// With no figure given this group's own figure is counted; the count is the sum over child
		// item layouts, so a group adds its options but not itself.
		if (figure == null)	figure = flowFigure;
		if (figure == null)	return 0;
		List children = figure.getChildren();
		if (children == null)	return 0;
		int count = 0;
		for (int i=0; i<children.size(); i++) {
			IFlowFigure fig = (IFlowFigure)children.get(i);
			LayoutManager layout = fig.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				IWmlListBoxItem item = (IWmlListBoxItem)layout;
				count += item.getListBoxItemCount(fig);
			}
		}
		return count;
	}
	public int getListBoxItemIndexOf(IFlowFigure figure) {
		// determine the start block box that start search of siblings.
		IFigure fig;
		// Numbering is 1-based: the group's own start index comes from its parent, then the item
		// counts of earlier siblings are added. For example, a group starting at 3 whose first
		// child holds 2 items gives 5 for its second child.
		if (flowFigure == null)	fig = figure.getParent();
		else					fig = flowFigure;
		// get parent block index;
		int index = 1;
		LayoutManager layout = fig.getParent().getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			index = ((IWmlListBoxContext)layout).getListBoxItemIndexOf((IFlowFigure)fig);
		}
		// search self index
		List children = fig.getChildren();
		for (int i=0; i<children.size(); i++) {
			IFlowFigure child = (IFlowFigure)children.get(i);
			if (figure == child)	break;
			layout = child.getLayoutManager();
			if(layout instanceof IWmlListBoxItem) {
				IWmlListBoxItem item = (IWmlListBoxItem)layout;
				index += item.getListBoxItemCount(child);
			}
		}
		return index;
	}
	public int getBulletPointSize(IFigure figure) {
		List children = figure.getChildren();
		// -1 means no child item reported a width.
		int max = -1;
		for (int i=0; i<children.size(); i++) {
			IFigure child = (IFigure)children.get(i);
			LayoutManager layout = child.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				IWmlListBoxItem item = (IWmlListBoxItem)layout;
				int size = item.getBulletPointSize(child);
				max = Math.max(max, size);
			}
		}
		return max;
	}
	public int getRecommendedBulletPointSize() {
		// Without a figure or a list box parent the result is -1, which item layouts read as "no
		// bullet column".
		if (flowFigure == null)	return -1;
		IFigure parent = flowFigure.getParent();
		LayoutManager layout = parent.getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			int size = ((IWmlListBoxContext)layout).getRecommendedBulletPointSize();
			return size;
		}
		return -1;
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
	 * Called when the item is in <code>selected</code> attribute.
	 * @param preSelected If this object is selected, true.
	 */
	public void setSelectedOption(boolean preSelected) {
	}
	/**
	 * This callback is for WMLListBoxItemLayout.
	 * @param item
	 */
	public void requestSelectedOption(IWmlListBoxItem item) {
		// Selection is decided by the top list box, so the request walks up through parents.
		IFigure parent = flowFigure.getParent();
		if (parent == null)	return;
		LayoutManager layout = parent.getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			((IWmlListBoxContext)layout).requestSelectedOption(item);
		}

	}
	public boolean askSelected(int itemIndex) {
		IFigure parent = flowFigure.getParent();
		if (parent == null)	return false;
		LayoutManager layout = parent.getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			return ((IWmlListBoxContext)layout).askSelected(itemIndex);
		}
		return false;
	}
}
