/*
 * Lays out the WML list box itself and acts as the root context for its items and groups.
 * setupBlock measures the recommended bullet size as the widest bullet among its children, reads
 * the selected-index text, and clears both lists. During layout, child layouts register through
 * addListBoxItem, and selected ones through requestSelectedOption or requestInversed. endBlock
 * then gives every registered entry the usable width and marks each recorded entry as a selected
 * option. Indices are 1-based and come from counting the entries of preceding children.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;

public class WmlListBoxLayout extends CssTextfieldLayout
	implements IWmlListBoxContext 
{
	private int recommendedBulletPointSize = -1;
	private final java.util.List items = new java.util.ArrayList();
	/**
	 * Entries to mark as selected. Both requestSelectedOption and requestInversed fill it, and
	 * choseSelected consumes it.
	 */
	private final java.util.List selected_items = new java.util.ArrayList();
	
	private String indices;
	
	protected void setupBlock() {
		// Measuring calls each child's getBulletPointSize, which for plain items also stores the
		// index that their endBlock later passes to askSelected.
		calcRecommendedBulletPointSize();
		// Text 91 of the style holds the selected indices as a semicolon-separated list, which
		// askSelected parses.
		indices = flowFigure.getStyle().getText(91);
		if (items != null) {
			items.clear();
		}
		if (selected_items != null) {
			selected_items.clear();
		}
		super.setupBlock();
	}
	
	private void calcRecommendedBulletPointSize() {
		List children = ((IFigure)flowFigure).getChildren();
		recommendedBulletPointSize = -1;
		for (int i=0; i<children.size(); ++i) {
			IFigure fragment = (IFigure)children.get(i);
			LayoutManager layout = fragment.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				int width = ((IWmlListBoxItem)layout).getBulletPointSize(fragment);
				recommendedBulletPointSize = Math.max(recommendedBulletPointSize, width);
			}
		}
	}
	
	public int getListBoxItemIndexOf(IFlowFigure owner) {
		List children = ((IFigure)flowFigure).getChildren();
		// Numbering starts at 1 and adds the entry count of each child before owner; a nested
		// group adds all of its entries. With children item, group of 2, item, the last item gets
		// 4.
		int total = 1;
		for (int i=0; i<children.size(); ++i) {
			IFigure fragment = (IFigure)children.get(i);
			if (owner == fragment) {
				break;
			}
			LayoutManager layout = fragment.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				total += ((IWmlListBoxItem)layout).getListBoxItemCount(fragment);
			}
		}
		return total;
	}
	
	public int getRecommendedBulletPointSize() {
		return recommendedBulletPointSize;
	}
	
	public void addListBoxItem(IListBoxItem item) {
		if (items != null) {
			items.add(item);
		}
	}
	
	protected void endBlock() {
		super.endBlock();
		// Entries are widened first and then marked selected; both steps act only on entries
		// registered during this pass.
		expandAllItems();
		choseSelected();
	}
	
	//////////////////////////////////////////////////////////
	// implements IComponentContext interface
	public IListBoxContext getListBoxContext() {
		return this;
	}
	// implemnets IListBoxContext interface
	public boolean isDisabled() {
		boolean isDisabled = false;
		Style style = null;
		try {
			style = flowFigure.getStyle();
		}
		catch (NullPointerException e) {
		}
		if (style != null) {
			if (style.getUIType(191) == 1) {
				isDisabled = true;
			}
		}
		return isDisabled;
	}
	// implemnets IListBoxContext interface
	public boolean isDropDownButton() {
		Style style = null;
		try {
			style = flowFigure.getStyle();
		}
		catch (NullPointerException e) {
		}
		if (style != null) {
			// Drop-down only when UI type 103 is 1, integer 120 is exactly 1, and allowDropDown
			// agrees.
			if (style.getUIType(103) == 1) {
				int size = style.getInteger(120);
				if (size == 1) {
					return allowDropDown();
				}
			}
		}
		return false;
	}
	// implemnets IListBoxContext interface
	public boolean isMultiple() {
		boolean isMultiple = false;
		Style style = null;
		try {
			style = flowFigure.getStyle();
		}
		catch (NullPointerException e) {
		}
		if (style != null) {
			if (style.getUIType(193) == 1) {
				isMultiple = true;
			}
		}
		return isMultiple;
	}
	// implemnets IListBoxContext interface
	public void requestInversed(IListBoxItem item) {
		if (selected_items != null) {
			selected_items.add(item);
		}
	}
	private void expandAllItems() {
		if (blockBox == null) {
			return;
		}
		if (items != null) {
			int size = items.size();
			if (size <= 0) {
				return;
			}
			int maxWidth = 0;
			ICssFigure fragment = null;
			try {
				fragment = (ICssFigure)flowFigure;
			}
			catch (ClassCastException e) {
			}
			if (fragment != null) {
				// Usable width leaves out the left and right spacing and, with a vertical resizer
				// or drop-down button, the scroll bar width; it is clamped at 0. Example: width
				// 120, spacings 2 and 2, and a scroll bar of 16 give 100.
				maxWidth = blockBox.width - (fragment.getLeftSpacing() + fragment.getRightSpacing());
				if (fragment.getVerticalResizer() || fragment.getDropDownButton()) {
					maxWidth = Math.max(0, maxWidth - ((IFlowFigure)fragment).getVScrollBarWidth());
				}
				maxWidth = Math.max(0, maxWidth);
			}
			else {
				return;
			}
			IListBoxItem item = null;
			for (int i=0; i<size; i++) {
				item = null;
				try {
					item = (IListBoxItem)items.get(i);
				}
				catch (ClassCastException e) {
					item = null;
				}
				if (item!=null) {
					item.expandListBoxItem(maxWidth);
				}
			}			
		}
	}
	private void choseSelected() {
		if (selected_items != null) {
			int size = selected_items.size();
			if (size > 0) {
				// Entries whose layout is not an IWmlListBoxItem, and null entries, are skipped by
				// the catches.
				for (int i=0; i<size; i++) {
					try {
						((IWmlListBoxItem)selected_items.get(i)).setSelectedOption(true);
					}
					catch (ClassCastException e) {
					}
					catch (NullPointerException e) {
					}
				}
			}
		}
	}

	public void requestSelectedOption(IWmlListBoxItem item) {
		if (selected_items != null) {
			selected_items.add(item);
		}
	}
	
	public boolean askSelected(int index) {
		// With explicit indices, index matches any numeric token: for "2;x;4", 2 and 4 are
		// selected and "x" is ignored.
		if (indices != null && indices.length() != 0) {
			StringTokenizer tokenizer = new StringTokenizer(indices, ";");
			int count = tokenizer.countTokens();
			String token = null;
			for(int i=0; i<count; i++) {
				token = tokenizer.nextToken();
				// non-numeric tokens are skipped
				try {
					if (index == Integer.valueOf(token).intValue()) {
						return true;
					}
				}
				catch (NumberFormatException e) {}
			}
		}
		else {
			if (flowFigure == null) {
				return false;
			}
			if (flowFigure.getStyle() == null) {
				return false;
			}
			// Without explicit indices, entry 1 is selected by default unless UI type 193 is 1,
			// the same flag that items read as multiple.
			if (index == 1 && 
				flowFigure.getStyle().getUIType(193) != 1) {
				return true;
			}
		}
		return false;
	}
}
