package com.ibm.etools.seqflow.editor.internal.properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Table layout that sizes columns from pixel or weight data, sharing leftover width among weighted
 * columns.
 */
public class ResizableTableLayout extends Layout {
	public final static String copyright = "Licensed Materials - Example Vendor (C) Copyright Example Vendor 2002, 2005 All Rights Reserved."; //$NON-NLS-1$

	private List columns = new ArrayList();
	
	private Object editorPage = null;

	/**
	 * ResizableTableLayout constructor.
	 */
	public ResizableTableLayout(Object page) {
		super();
		editorPage = page;
	}

	/**
	 * addColumnData method comment.
	 */
	public void addColumnData(ColumnLayoutData data) {
		columns.add(data);
	}

	/**
	 * compute the size of the table, return the width and the height should grow automatically.
	 */
	public Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		
		// When both hints are fixed, the caller's size is final and no measuring is needed.
		if(wHint != SWT.DEFAULT && hHint != SWT.DEFAULT){
			return new Point(wHint,hHint);
		}
		
		 
		// first get the suggested size for Table, the width is then widened
		// to at least the total width of all columns.
		
		Table table = (Table)composite;
		// The layout is detached while the table measures itself so the default computation runs
		// without this layout.
		table.setLayout(null);
	
		Point size = table.computeSize(wHint,hHint,flushCache);
		
		table.setLayout(this);
		
		// compute the total width of all columns
		int totalWidth = 0;
		
		int n = columns.size();
		for (int i = 0; i < n ; i ++) {
			ColumnLayoutData col = (ColumnLayoutData)columns.get(i);
			if (col instanceof ColumnPixelData) {
				totalWidth += ((ColumnPixelData)col).width;
			} else if (col instanceof ColumnWeightData) {
				ColumnWeightData colWeight = (ColumnWeightData)col;
				// Weighted columns count only their minimum, so the table is never narrower than
				// every column at its minimum width.
				totalWidth += colWeight.minimumWidth;
			} else {
				// unknown layout data
				Assert.isTrue(false,"Unknown column layout data");
			}
		}
		
		if(totalWidth > size.x){
			size.x = totalWidth;
		}
		
		return size;
	}

	/**
	 * layout method comment.
	 */
	public void layout(Composite composite, boolean flushCache) {
		Table table = (Table) composite;
		Rectangle area = table.getClientArea();
		int width = area.width;

		// While the page is deleting a row, the layout is skipped; the table is refreshed after
		// that command finishes.
		if ((editorPage instanceof TerminalInvokePage) && ((TerminalInvokePage) editorPage).inDelete) {
			//it is waiting for DeletePlaceHolder Command run to update the table
			//composite.layout is not called until this command is finished.
			return;
		} else if (width <= 1) {
			// A width of 0 or 1 means the table is not yet visible; sizing now would crush every
			// column to its minimum.
			return;
		}

		TableColumn[] tableColumns = table.getColumns();
		int columnCount = tableColumns.length;
		// Only columns that have both layout data and a real TableColumn are sized; extras on
		// either side are ignored.
		int size = Math.min(columns.size(),columnCount);
		int[] widths = new int[size];
		int fixedWidth = 0;
		int numberOfWeightColumns = 0;
		int totalWeight = 0;

		// First calc space occupied by fixed columns.
		for (int i = 0; i < size; i++) {
			ColumnLayoutData col = (ColumnLayoutData)columns.get(i);
			if (col instanceof ColumnPixelData) {
				int pixels = ((ColumnPixelData)col).width;
				widths[i] = pixels;
				fixedWidth += pixels;
			} else if (col instanceof ColumnWeightData) {
				ColumnWeightData colWeight = (ColumnWeightData)col;
				numberOfWeightColumns++;
				totalWeight += colWeight.weight;
			} else {
				// unknown layout data
				Assert.isTrue(false,"Unknown column layout data");
			}
		}

		// now do the weighted columns...
		if (numberOfWeightColumns > 0) {
			int spaceAvailableToWeightedColumns = width - fixedWidth;

			int totals = 0;
			for (int i = 0; i < size; i++) {
				ColumnLayoutData col = (ColumnLayoutData)columns.get(i);
				if (col instanceof ColumnWeightData) {
					ColumnWeightData cw = (ColumnWeightData)col;
					// Example: weights 1 and 2 with 100 free pixels give 33 and 66; the one pixel
					// lost to rounding is handed out below.
					int pixels = totalWeight == 0 ? 0 : cw.weight * spaceAvailableToWeightedColumns / totalWeight;
					if (pixels < cw.minimumWidth) {
						pixels = cw.minimumWidth;
					}
					totals += pixels;
					widths[i] = pixels;
				}
			}


			if (totals < spaceAvailableToWeightedColumns) {
				// we have spare pixels due to rounding, hand them out one by one
				// to the weighted columns, starting with the first
				int diff = spaceAvailableToWeightedColumns - totals;
				// Minimum widths can push totals above the free space; then no pixels are removed
				// and the table may scroll.
				for (int i = 0; diff > 0 ; i++) {
					if (i == size) {
						// restart if needed
						i = 0;
					}
					ColumnLayoutData col = (ColumnLayoutData)columns.get(i);
					if (col instanceof ColumnWeightData) {
						widths[i]++;
						diff--;
					}
				}
			}
		}

		for (int i = 0; i < size; i++) {
			TableColumn tc = tableColumns[i];
			tc.setWidth(widths[i]);
		}
	}
}
