package com.ibm.etools.performance.optimize.ui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Builds {@link TableWrapLayout}s the way GridLayoutFactory builds grid layouts: start from
 * {@link #fillDefaults()}, change what differs, then {@link #applyTo(Composite)}.
 */
public final class TableWrapLayoutFactory {
	private final TableWrapLayout layout;

	private TableWrapLayoutFactory(TableWrapLayout layout) {
		this.layout = layout;
	}

	/**
	 * @return a factory for a one-column layout with the table wrap layout's default margins and
	 *         spacing
	 */
	public static TableWrapLayoutFactory fillDefaults() {
		return new TableWrapLayoutFactory(new TableWrapLayout());
	}

	public TableWrapLayoutFactory numColumns(int numColumns) {
		layout.numColumns = numColumns;
		return this;
	}

	/**
	 * Sets the margins, in the order left, right, top, bottom.
	 */
	public TableWrapLayoutFactory margins(int left, int right, int top, int bottom) {
		layout.leftMargin = left;
		layout.rightMargin = right;
		layout.topMargin = top;
		layout.bottomMargin = bottom;
		return this;
	}

	public TableWrapLayoutFactory spacing(int horizontal, int vertical) {
		layout.horizontalSpacing = horizontal;
		layout.verticalSpacing = vertical;
		return this;
	}

	public TableWrapLayoutFactory equalWidth(boolean equal) {
		layout.makeColumnsEqualWidth = equal;
		return this;
	}

	/**
	 * @return a new layout with this factory's settings
	 */
	public TableWrapLayout create() {
		TableWrapLayout copy = new TableWrapLayout();
		copy.numColumns = layout.numColumns;
		copy.leftMargin = layout.leftMargin;
		copy.rightMargin = layout.rightMargin;
		copy.topMargin = layout.topMargin;
		copy.bottomMargin = layout.bottomMargin;
		copy.horizontalSpacing = layout.horizontalSpacing;
		copy.verticalSpacing = layout.verticalSpacing;
		copy.makeColumnsEqualWidth = layout.makeColumnsEqualWidth;
		return copy;
	}

	/**
	 * Sets a new layout with this factory's settings on the composite.
	 */
	public void applyTo(Composite composite) {
		composite.setLayout(create());
	}
}
