/*
 * Lays out a nested group of entries inside a WML list box, between the list box layout and its
 * item layouts. In setupBlock it clears its registered items and, unless it is in the drop-down
 * case without is_marquee, reserves a leading empty line with spacing_box. In endBlock it
 * registers itself with the enclosing list-box context. Item numbering, item counts and bullet
 * widths are computed recursively over child figures whose layout managers implement
 * IWmlListBoxItem, while selection queries and requests are passed up to the parent figure's
 * layout. Width from the list box flows back down through expandListBoxItem to every registered
 * item.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.FontMetrics;

public class WmlListBoxItemGroupLayout extends CssBlockFlowLayout
	implements IWmlListBoxContext, IWmlListBoxItem {

	/**
	 * Child layouts registered through addListBoxItem during this group's layout pass. The list is
	 * cleared at each setupBlock so a repeated layout does not duplicate entries, and
	 * expandListBoxItem walks it to pass on width.
	 */
	private final java.util.List items = new java.util.ArrayList();
	/**
	 * Zero-width box that occupies the group's first line. createEmptyLine sizes and places it,
	 * and endBlock hands it to the figure's optional fragments when the group is not in drop-down
	 * mode.
	 */
	private final SpacingBox spacing_box = new SpacingBox();
	private boolean isDropDown = false;
	
	protected final void setupBlock() {
		if (items != null) {
			items.clear();
		}
		super.setupBlock();
		Style style = this.flowFigure.getStyle();
		boolean is_marquee = false;
		if (style != null) {
			int html_ui = style.getUIType(110);
			is_marquee = (html_ui == 48);
		}
		// Cached because endBlock and addToCurrentLine read it later in the same pass, so the
		// context chain is not walked again.
		isDropDown = this.isDropDownButton();
		// In the drop-down case no empty line is made, unless UI type 110 is 48 (is_marquee).
		if (!isDropDown || is_marquee) {
			createEmptyLine();
		}
	}
	
	protected final void endBlock() {
		IListBoxContext context = null;
		try {
			context = (IListBoxContext)this.context.getListBoxContext();
		}
		catch (NullPointerException e) {
		}
		// Registers this group with the enclosing list box context so that its expandListBoxItem
		// later receives the final width; without a context the group stays unregistered.
		if (context != null) {
			context.addListBoxItem(this);
		}
		super.endBlock();
		if (!isDropDown) {
			ICssFigure fragment = null;
			try {
				fragment = (ICssFigure)this.flowFigure;
			}
			catch (ClassCastException e) {
			}
			if (fragment != null) {
				java.util.List addons = fragment.getOptionalFragments();
				if (addons != null) {
					addons.add(this.spacing_box);
				}
			}
		}
	}
	
	public void addToCurrentLine(BlockInfo box) {
		// In drop-down mode the line indentation is taken back out: translateRecursive moves the
		// box by -textIndent, then textIndent is added back to box.x. With textIndent 8 the box's
		// contents move 8 pixels left.
		if (isDropDown && box!=null) {
			if (this.textIndent != 0) {
				box.translateRecursive(-this.textIndent, 0);
				box.x += this.textIndent;
			}
		} 
		super.addToCurrentLine(box);
	}
	
	private void createEmptyLine() {
		if (this.spacing_box == null) {
			return;
		}
		if (this.flowFigure == null) {
			return;
		}
		FontMetrics fm = null;
		try {
			fm = FigureUtilities.getFontMetrics(this.flowFigure.getFont());
		} catch (NullPointerException e) {
		}
		if (fm == null) {
			return;
		}
		Rectangle line = getCurrentLine();
		if (line == null) {
			return;
		}

		// The box starts at the current line's origin with zero width, so it adds height to the
		// line but no width.
		this.spacing_box.x = line.x;
		this.spacing_box.y = line.y;
		this.spacing_box.width = 0;
		Style style = this.flowFigure.getStyle();
		boolean is_marquee = false;
		if (style != null) {
			int html_ui = style.getUIType(110);
			is_marquee = (html_ui == 48);
		}
		// Height example: with font height 15 and leading 2 the box is 17 pixels tall, a full text
		// line; in the is_marquee case it is only leading + 1, which is 3.
		if (is_marquee) {
			this.spacing_box.height = fm.getLeading() + 1;
		}
		else {
			this.spacing_box.height = fm.getHeight() + fm.getLeading();
		}

		this.spacing_box.setOwner(this.flowFigure);
		addToCurrentLine(this.spacing_box);
		// Ending the line at once puts the group's following content below this reserved line.
		this.endLine();
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// implements IComponentContext interface
	public IListBoxContext getListBoxContext() {
		return this;
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IListBoxContext interface
	@Override
	public void addListBoxItem(IListBoxItem item) {
		if (items != null) {
			items.add(item);
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IListBoxContext
	@Override
	public boolean isDropDownButton() {
		// Drop-down state is not kept by the group; it comes from the enclosing context, and is
		// false when there is none.
		if (this.context != null) {
			IListBoxContext c = this.context.getListBoxContext();
			if (c != null) {
				return c.isDropDownButton();
			}
		}
		return false;
	}

	/////////////////////////////////////////////////////////////////////////////
	// implements IListBoxContext
	@Override
	public boolean isDisabled() {
		boolean isDisabled = false;
		Style style = null;
		try {
			style = this.flowFigure.getStyle();
		} catch (NullPointerException e) {
		}
		// The group is disabled when its own UI type 191 is 1, and otherwise when its enclosing
		// context is disabled; with no style it reports false without asking the context.
		if (style != null) {
			if (style.getUIType(191) == 1) {
				isDisabled = true;
			} else {
				IListBoxContext c = null;
				try {
					c = this.context.getListBoxContext();
				} catch (NullPointerException e) {
				}
				if (c != null) {
					isDisabled = c.isDisabled();
				}
			}
		}
		return isDisabled;
	}

	/////////////////////////////////////////////////////////////////////////////
	// implements IListBoxContext
	@Override
	public void requestInversed(IListBoxItem item) {
		IListBoxContext context = null;
		try {
			context = this.context.getListBoxContext();
		} catch (NullPointerException e) {
		}
		if (context != null) {
			context.addListBoxItem(item);
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// implements IListBoxItem interface
	@Override
	public void setInversed() {
		// do nothing
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IListBoxItem interface
	@Override
	public void expandListBoxItem(int width) {
		// Takes the width set by the list box and passes it down to every registered child, so
		// nested groups widen their own items in turn.
		if (this.blockBox != null) {
			this.blockBox.width = width;
		}
		if (items == null) {
			return;
		}
		IListBoxItem item = null;
		int size = items.size();
		for (int i=0; i<size; i++) {
			item = null;
			try {
				item = (IListBoxItem)items.get(i);
			}
			catch (ClassCastException e) {
				item = null;
			}
			if (item!=null) {
				item.expandListBoxItem(width);	// recursive
			}
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IWmlListBoxItem interface
	public int getListBoxItemCount(IFigure owner) {
		// Counts selectable entries. Each child whose layout is an IWmlListBoxItem adds its own
		// count: 1 for a plain item, or the recursive total for a nested group. Other children add
		// 0, so a group holding two items and a nested group of three returns 5.
		IFigure figure = owner;
		if (figure == null) {
			figure = this.flowFigure;
		}
		if (figure == null) {
			return 0;
		}
		List children = figure.getChildren();
		if (children == null) {
			return 0;
		}
		int total = 0;
		for (int i=0; i<children.size(); i++) {
			IFlowFigure fragment = (IFlowFigure)children.get(i);
			Object layout = fragment.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				total += ((IWmlListBoxItem)layout).getListBoxItemCount(fragment);		// recursive
			}
		}
		return total;
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IWmlListBoxContext interface
	public int getListBoxItemIndexOf(IFlowFigure owner) {
		// Returns the 1-based position of owner among all entries of the list box. The parent
		// layout's index for this group gives the base, then the counts of children before owner
		// within the group are added. For a list box holding item A and then this group with B and
		// C, the base is 2, so B gets 2 and C gets 3.
		IFigure figure = this.flowFigure;
		if (figure == null) {
			figure = owner.getParent();
		}
		IFigure list_box_context = figure.getParent();
		Object layout = list_box_context.getLayoutManager();
		int base_offset = 1;
		// When the parent figure's layout is not a list-box context, numbering starts at 1.
		if (layout instanceof IWmlListBoxContext) {
			base_offset = ((IWmlListBoxContext)layout).getListBoxItemIndexOf((IFlowFigure)figure);
		}
		List children = figure.getChildren();
		IFigure fragment = null;
		for (int i=0; i<children.size(); i++) {
			fragment = (IFlowFigure)children.get(i);
			if (owner == fragment) {
				break;
			}
			layout = fragment.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				base_offset += ((IWmlListBoxItem)layout).getListBoxItemCount(fragment);
			}
		}
		return base_offset;
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IWmlListBoxItem interface
	public int getBulletPointSize(IFigure owner) {
		List children = owner.getChildren();
		IFigure fragment = null;
		// Widest bullet among the children, each reported by its own layout; -1 when no child has
		// an IWmlListBoxItem layout.
		int size = -1;
		for (int i=0; i<children.size(); i++) {
			fragment = (IFigure)children.get(i);
			Object layout = fragment.getLayoutManager();
			if (layout instanceof IWmlListBoxItem) {
				int width = ((IWmlListBoxItem)layout).getBulletPointSize(fragment);		// recursive
				size = Math.max(size, width);
			}
		}
		return size;
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IWmlListBoxContext interface
	public int getRecommendedBulletPointSize() {
		if (this.flowFigure == null) {
			return -1;
		}
		// The recommended size is held by the list box layout; the group only forwards the request
		// to its parent figure's layout, and returns -1 if that layout is not a list-box context.
		LayoutManager layout = this.flowFigure.getParent().getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			return ((IWmlListBoxContext)layout).getRecommendedBulletPointSize();
		}
		return -1;
	}
	/////////////////////////////////////////////////////////////////////////////
	protected final boolean checkLayout() {
		return true;
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IWmlListBoxItem interface
	public void setSelectedOption(boolean selected) {
		// do nothing
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IWmlListBoxContext interface
	public void requestSelectedOption(IWmlListBoxItem item) {
		// Selection requests and queries are resolved by the list box, so a group passes them to
		// its parent layout, possibly through further groups.
		IFigure figure = flowFigure.getParent();
		if (figure == null) {
			return;
		}
		LayoutManager layout = figure.getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			((IWmlListBoxContext)layout).requestSelectedOption(item);
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	// implements IWmlListBoxContext interface
	public boolean askSelected(int index) {
		// Returns false when there is no parent figure or its layout is not a list-box context.
		IFigure figure = flowFigure.getParent();
		if (figure == null) {
			return false;
		}
		LayoutManager layout = figure.getLayoutManager();
		if (layout instanceof IWmlListBoxContext) {
			return ((IWmlListBoxContext)layout).askSelected(index);
		}
		return false;
	}
}
