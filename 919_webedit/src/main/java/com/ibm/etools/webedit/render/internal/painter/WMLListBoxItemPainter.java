/*
 * Paints the marker for a WML list item or option group from the figure's first fragment box.
 * Groups get separator lines, items whose parent allows multiple selection get a checkbox, and
 * other items get their index drawn as text.
 */
package com.ibm.etools.webedit.render.internal.painter;

import com.ibm.etools.webedit.render.internal.layout.IWmlListBoxContext;
import com.ibm.etools.webedit.render.internal.layout.IWmlListBoxItem;
import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.layout.box.LayoutBox;
import com.ibm.etools.xve.renderer.layout.html.AbstractContainerLayout;
import com.ibm.etools.xve.renderer.painter.ControlPainter;
import com.ibm.etools.xve.renderer.painter.ListBoxItemPainter;
import com.ibm.etools.xve.renderer.style.Style;
import com.ibm.etools.xve.renderer.style.XMLStyle;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class WMLListBoxItemPainter extends ListBoxItemPainter {
	public WMLListBoxItemPainter() {
		super();
	}
	protected void paintControl(Graphics g, IElementFigure f) {
		Style style = f.getStyle();
		if (style == null)
			return;
		// Only the two UI types that the provider maps to this painter are drawn.
		if (style.getUIType(110) != 47 && style.getUIType(110) != 48)
			return;

		List v = f.getFragments();
		if (v == null)
			return;

		Rectangle rect;
		try {
			rect = ((LayoutBox) v.get(0)).getCopy();
		} catch (ClassCastException x) {
			rect = null;
		}
		if (rect == null)
			return;
		boolean selected = f.isSelectedOption();
		boolean multiple = false;
		IFigure p = f.getParent();
		if (p instanceof IElementFigure) {
			Style parentStyle = ((IElementFigure) p).getStyle();
			if (parentStyle != null) {
				multiple = parentStyle.getUIType(193) == 1;
			}
		}
		boolean isOptgroup = f.getStyle().getUIType(110) == 48;
		if (isOptgroup) {
			int n = ((IWmlListBoxItem) f.getLayoutManager()).getListBoxItemCount(null);
			// The separator sits a tenth of the height per item from the edge, and never less than
			// 1. For example, height 60 with 3 items gives 60/30 = 2, and an item count of 0 is
			// treated as 1.
			int dy = Math.max(1, rect.height / (10 * (n > 0 ? n : 1)));
			g.drawLine(rect.x, rect.y + dy, rect.x + rect.width, rect.y + dy);
			Style nextSibling = ((XMLStyle) f.getStyle()).getNextSiblingStyle();
			// The bottom line is drawn only when the next sibling is not a group, so adjacent
			// groups share a single separator.
			if (nextSibling == null || nextSibling.getUIType(110) != 48) {
				g.drawLine(rect.x, rect.y + rect.height - dy, rect.x + rect.width, rect.y + rect.height - dy);
			}
		} else {
			if (multiple) {
				// The checkbox is square and at most 13 pixels on a side.
				rect.height = Math.min(rect.height, 13);
				rect.width = rect.height;
				ControlPainter.paintCheckbox(g, rect, selected, false);
			} else {
				paintListItem(g, rect, f);
			}
		}
	}

	private static void paintListItem(Graphics g, Rectangle rect, IElementFigure f) {
		if (g == null || rect == null || f == null) {
			return;
		}
		// The square at the item's left edge shows the index that the parent's list box layout
		// reports for this item.
		rect.width = rect.height;
		try {
			IElementFigure fig = (IElementFigure) f.getParent();
			AbstractContainerLayout layout = (AbstractContainerLayout) fig.getLayoutManager();
			if (layout instanceof IWmlListBoxContext) {
				String s = String.valueOf(((IWmlListBoxContext) layout).getListBoxItemIndexOf(f));
				g.drawText(s, rect.x, rect.y);
			}
		} catch (NumberFormatException x) {
		}
	}

}
