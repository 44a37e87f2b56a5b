/*
 * Keeps a table filling its parent composite. The constructor registers this object as a control
 * listener and a dispose listener on the parent. Each parent resize applies a fresh TableLayout
 * built from the column layout data, then sizes the table to the parent's client area minus
 * GridLayout horizontal margins. Disposing the parent removes both listeners.
 */
package com.ibm.etools.model2.base.util;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;

public class TableResizeAdapter extends ControlAdapter implements DisposeListener {

	private Table table;
	private ColumnLayoutData[] columnLayoutDatas;
	/**
	 * Acts as a one-shot flag: it is cleared on the first parent resize, and that resize is not
	 * applied.
	 */
	private boolean usedInWizard;

	public TableResizeAdapter(Table table) {
		this(table, false);
	}

	public TableResizeAdapter(Table table, boolean usedInWizard) {
		this(table, null, usedInWizard);
	}

	/**
	 * The table must be its parent's only child because it is sized to the parent's whole client
	 * area. The column count is read now, so the table's columns should exist before construction.
	 */
	public TableResizeAdapter(Table table, ColumnLayoutData[] columnLayoutDatas, boolean usedInWizard) {
		super();
		if (table.getParent().getChildren().length != 1)
			throw new IllegalArgumentException("table has siblings"); //$NON-NLS-1$
		this.table = table;
		this.columnLayoutDatas = columnLayoutDatas;
		normalizeColumnLayoutDatas();
		this.usedInWizard = usedInWizard;
		table.getParent().addControlListener(this);
		table.getParent().addDisposeListener(this);
	}
	
	public void controlResized(ControlEvent e) {
		if (e.getSource() == table.getParent()) {
			if(!usedInWizard) {
				tableResized();
			}
			// In a wizard the first resize is skipped; later ones resize the table
			if(usedInWizard) {
				usedInWizard = false;
			}	
		}
	}
	
	/**
	 * A null array gets weight 1 per column, all resizable. Too few entries throws, and extras are
	 * trimmed: 3 columns with 5 entries keep the first 3.
	 */
	private void normalizeColumnLayoutDatas() {
		int columnCount = table.getColumnCount();
		if (columnLayoutDatas == null) {
			// equal width columns
			columnLayoutDatas = new ColumnLayoutData[columnCount];
			for (int i = 0; i < columnCount; i++) {
				columnLayoutDatas[i] = new ColumnWeightData(1, true);
			}
		} else {
			if (columnLayoutDatas.length < columnCount) {
				throw new IllegalArgumentException("too few column layout datas"); //$NON-NLS-1$
			} else if (columnLayoutDatas.length > columnCount) {
				ColumnLayoutData[] old = columnLayoutDatas;
				columnLayoutDatas = new ColumnLayoutData[columnCount];
				System.arraycopy(old, 0, columnLayoutDatas, 0, columnCount);
			}
		}
	}
	
	/**
	 * A new layout is installed on each resize, so widths are recomputed from the layout data.
	 */
	private void setTableLayout() {
		TableLayout layout = new TableLayout();
		int columnCount = table.getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			layout.addColumnData(columnLayoutDatas[i]);
		}
		table.setLayout(layout);
	}
	
	/**
	 * Only horizontal margins are removed and the height is the full client area. For example,
	 * width 300 with marginWidth 5 gives 290, and the result is clamped at 0.
	 */
	private void setTableSize() {
		Rectangle area = table.getParent().getClientArea();
		Layout l = table.getParent().getLayout();
		if (l instanceof GridLayout) {
			GridLayout layout = (GridLayout) l;
			area.width = Math.max(area.width - layout.marginWidth * 2, 0);
		}
		table.setSize(area.width, area.height);
	}

	private void tableResized() {
		setTableLayout();
		setTableSize();
	}

	/**
	 * Only Composite sources are handled, which matches the parent registered in the constructor.
	 */
	public void widgetDisposed(DisposeEvent e) {
		// remove handlers when done
		if(e.getSource() instanceof Composite) {
			((Composite)e.getSource()).removeControlListener(this);
			((Composite)e.getSource()).removeDisposeListener(this);
		}
	}
}
