package com.ibm.etools.performance.optimize.ui;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * Builds {@link TableWrapData} the way GridDataFactory builds grid data: start from one of the
 * fillDefaults methods, change what differs, then {@link #applyTo(Control)}. Alignments are the
 * TableWrapData constants (LEFT, CENTER, RIGHT, FILL; TOP, MIDDLE, BOTTOM, FILL).
 */
public final class TableWrapDataFactory {
	private final TableWrapData data;

	private TableWrapDataFactory(TableWrapData data) {
		this.data = data;
	}

	/**
	 * @return a factory for data aligned left and top, one cell, grabbing nothing
	 */
	public static TableWrapDataFactory fillDefaults() {
		return new TableWrapDataFactory(new TableWrapData());
	}

	/**
	 * @param grabHorizontal whether the control fills the column and takes the spare width
	 */
	public static TableWrapDataFactory fillDefaults(boolean grabHorizontal) {
		return fillDefaults(grabHorizontal, false);
	}

	/**
	 * @param grabHorizontal whether the control fills the column and takes the spare width
	 * @param grabVertical whether the control fills the row and takes the spare height
	 */
	public static TableWrapDataFactory fillDefaults(boolean grabHorizontal, boolean grabVertical) {
		TableWrapData data = new TableWrapData(grabHorizontal ? TableWrapData.FILL : TableWrapData.LEFT,
				grabVertical ? TableWrapData.FILL : TableWrapData.TOP);
		data.grabHorizontal = grabHorizontal;
		data.grabVertical = grabVertical;
		return new TableWrapDataFactory(data);
	}

	/**
	 * @param horizontal horizontal alignment (TableWrapData.LEFT, CENTER, RIGHT or FILL)
	 * @param vertical vertical alignment (TableWrapData.TOP, MIDDLE, BOTTOM or FILL)
	 */
	public TableWrapDataFactory align(int horizontal, int vertical) {
		data.align = horizontal;
		data.valign = vertical;
		return this;
	}

	public TableWrapDataFactory grab(boolean horizontal, boolean vertical) {
		data.grabHorizontal = horizontal;
		data.grabVertical = vertical;
		return this;
	}

	public TableWrapDataFactory span(int columns, int rows) {
		data.colspan = columns;
		data.rowspan = rows;
		return this;
	}

	/**
	 * Sets the height hint (table wrap data has no width hint: widths come from the layout).
	 */
	public TableWrapDataFactory hint(int heightHint) {
		data.heightHint = heightHint;
		return this;
	}

	public TableWrapDataFactory indent(int indent) {
		data.indent = indent;
		return this;
	}

	public TableWrapDataFactory maxWidth(int maxWidth) {
		data.maxWidth = maxWidth;
		return this;
	}

	/**
	 * @return new layout data with this factory's settings
	 */
	public TableWrapData create() {
		TableWrapData copy = new TableWrapData(data.align, data.valign, data.rowspan, data.colspan);
		copy.grabHorizontal = data.grabHorizontal;
		copy.grabVertical = data.grabVertical;
		copy.heightHint = data.heightHint;
		copy.indent = data.indent;
		copy.maxWidth = data.maxWidth;
		copy.maxHeight = data.maxHeight;
		return copy;
	}

	/**
	 * Sets new layout data with this factory's settings on the control.
	 */
	public void applyTo(Control control) {
		control.setLayoutData(create());
	}
}
