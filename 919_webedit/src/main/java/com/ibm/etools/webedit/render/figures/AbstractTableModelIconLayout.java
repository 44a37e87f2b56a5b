/*
 * Table model layout that can place one icon box beside its block box. isShowIcon decides whether
 * the icon appears: the style must have an image at index 0 and the table context must show icons.
 * preLayout either adds the icon box to the block box or moves the block box to the icon box's
 * origin. flush shrinks the block box to the union of its fragments and hands it to the table when
 * the cell expands. It then makes the block box the figure's only fragment and refills the
 * optional fragments with the outside boxes and the icon.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Table model layout whose block box can carry an icon.
 */
 
abstract class AbstractTableModelIconLayout extends CssTableModelLayout implements
		ITableModelIconLayout {
	/**
	 * Holds the last icon decision; it stays fixed only while the layout is valid.
	 */
	private boolean showIcon;
	protected OffsetBox iconOffsetBox;
	public AbstractTableModelIconLayout() {
		super();
		iconOffsetBox = new OffsetBox();
	}

	protected abstract void calculateIcon(ICssFigure cssFigure);
	protected int iconPosition;

	/**
	 * calculateIcon runs first so iconPosition is current; the result is 0 when no icon is shown.
	 */
	public int getIconPosition(ICssFigure container) {
		calculateIcon(container);
		if (this.isShowIcon()) {
			return iconPosition;
		}
		return 0;
	}
	/**
	 * Returns a one-element array holding the icon box, or null when no icon is shown.
	 */
	public BlockInfo[] getIcons(ICssFigure container) {
		calculateIcon(container);
		if (this.isShowIcon()) {
			BlockInfo[] infos = new BlockInfo[1];
			infos[0] = this.iconOffsetBox;
			return infos;
		}
		else {
			return null;
		}
	}
	protected final boolean isShowIcon() {
		// Recomputed on every call while invalid is true; after layout(container) clears the flag,
		// the cached value is returned until invalidate().
		if (invalid) {
			showIcon = false;
			if (flowFigure != null && context != null) {
				Style style = flowFigure.getStyle();
				if (style != null) {
					if (style.getImage(0) != null) {
						ICssTableContext tblContext = context.getTableContext();
						if (tblContext != null && tblContext.showIcons()) {
							showIcon = true;
						}
					}
				}
			}
		}
		return showIcon;
	}
	protected void preLayout() {
		super.preLayout();
		if(this.isShowIcon()){
			this.blockBox.add(iconOffsetBox);
		}else{
			// Without an icon, the block box starts at the icon box's position instead of
			// containing it.
			this.blockBox.x = this.iconOffsetBox.x;
			this.blockBox.y = this.iconOffsetBox.y;
		}
	}
	protected void flush() {
		List fragments = blockBox.getFragments();
		int size = fragments.size();
		if (size > 0) {
			// The union covers all fragments: for example, (0,0,10,5) and (5,3,10,5) give
			// (0,0,15,8), which becomes the block box.
			Rectangle bounds = new Rectangle(((BlockInfo)fragments.get(0)).getBounds());
			for (int i = 1; i < size; i++) {
				bounds.union(((BlockInfo)fragments.get(i)).getBounds());
			}
			blockBox.x = bounds.x;
			blockBox.y = bounds.y;
			blockBox.width = bounds.width;
			blockBox.height = bounds.height;
			if (expandCell()) {
				ICssTableContext tblContext = null;
				// Only a context that is also an ICssTableContext receives the block box; any
				// other context skips it.
				try {
					tblContext = (ICssTableContext)context;
				}
				catch (ClassCastException e) {
				}
				if (tblContext != null)
					tblContext.addToTable(blockBox);
			}

			List list = flowFigure.getFragments();
			// Replaces whatever fragments the figure held with the single merged block box.
			list.clear();
			list.add(blockBox);
			// Both exceptions are swallowed, for a figure that is not an ICssFigure or one with no
			// optional fragment list.
			try {
				list = ((ICssFigure) flowFigure).getOptionalFragments();
				list.clear();
			}
			catch (ClassCastException e) {
			} catch (NullPointerException e) {
			}
		}
		// Runs even when there are no fragments.
		endLine();
		
		if (this.flowFigure instanceof ICssFigure) {
			List list = ((ICssFigure) flowFigure).getOptionalFragments();
			if (list != null) {
				list.clear();

				if (outsideBoxes.size() > 0) {
					// The outsideBoxes collection itself is added as one entry, not its elements.
					list.add(outsideBoxes);
				}
				if(this.isShowIcon()){
					list.add(this.iconOffsetBox);
				}
			}
		}
		// With outside boxes present, the figure clips its whole bounds.
		if ((outsideBoxes.size() > 0) && (flowFigure instanceof ICssFigure) ) {
			((ICssFigure) flowFigure).setClipWholeBounds(true);
		}
	}
}
