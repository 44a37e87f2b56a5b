/*
 * Sizes the columns of an SWT table from a list of column specs, each either a fixed pixel width
 * or a weight with a minimum width. Specs are added with addColumnData in column order, and spec i
 * governs table column i. computeSize reports a width wide enough for every fixed width and
 * weighted minimum. layout splits the client width between the columns, unless the page given to
 * the constructor reports a delete in progress.
 */
package com.ibm.etools.mft.node.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ResizableTableLayout extends Layout
{
	/**
	 * Raw list of ColumnLayoutData. Any entry that is neither pixel nor weight data trips an
	 * assertion in both sizing methods.
	 */
	private List columns = new ArrayList();
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
  private Object editorPage = null;

	public ResizableTableLayout(Object editorPageOne) {
		editorPage = editorPageOne;
	}

	/**
	 * Add the specification for a column to this table layout 
	 */
	public void addColumnData(ColumnLayoutData data) {
		columns.add(data);
	}

	public Point computeSize(Composite c, int wHint, int hHint, boolean flush) {
		if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
			return new Point(wHint, hHint);
		
		Table table = (Table) c;
		// The layout is detached while the table measures itself and then reattached, so the
		// natural size is taken without this layout.
		table.setLayout(null);
		Point size = table.computeSize(wHint, hHint, flush);
		table.setLayout(this);
		
		int width = 0;		
	  int n = columns.size();	  
	  for (int i = 0; i < n; i++) {
		ColumnLayoutData col = (ColumnLayoutData) columns.get(i);
			if (col instanceof ColumnPixelData) {
				width += ((ColumnPixelData) col).width;
			}
			else if (col instanceof ColumnWeightData) {
				ColumnWeightData cw = (ColumnWeightData) col;
				width += cw.minimumWidth;
			}
			else
				Assert.isTrue(false, "Unknown column layout data");	      
	  }
		
		// Width only grows and height stays as measured. For example, pixel 100 plus minimum 50
		// against a measured 120 gives 150.
		if (width > size.x)
			size.x = width;
		return size;
	}

	public void layout(Composite composite, boolean flush) {
	Table table = (Table) composite;
    int numCols = 0, tableWidth, fixedWidth = 0, numberOfWeights = 0;
    int totalDefinedWeight = 0;
	tableWidth = table.getClientArea().width;
	if (editorPage instanceof PluginNodeEditorPageOne) { 
       PluginNodeEditorPageOne editorPageOne = (PluginNodeEditorPageOne)editorPage;
       if (editorPageOne.inDelete) return;
	}
	if (editorPage instanceof AttributePropertiesComposite) {
	   AttributePropertiesComposite attrbPropertyComposite = (AttributePropertiesComposite)editorPage;
	   if (attrbPropertyComposite.fInDelete) return;
	}
    // Widths are left unchanged when the client area is 1 pixel wide or less.
    if (tableWidth <= 1) return;
	
    TableColumn[] tableColumns = table.getColumns();
    // Specs or table columns beyond the shorter of the two are ignored.
    numCols = Math.min(columns.size(), tableColumns.length);
    int[] widths = new int[numCols];
    for (int i = 0; i < numCols; i++) {
 	   
       ColumnLayoutData col = (ColumnLayoutData) columns.get(i);
       if (col instanceof ColumnPixelData) {
          int pixels = ((ColumnPixelData) col).width;
          widths[i] = pixels;
          fixedWidth += pixels;
       }
       else if (col instanceof ColumnWeightData) {
          ColumnWeightData cw = (ColumnWeightData) col;
          numberOfWeights++;
          totalDefinedWeight += cw.weight;
       }
       else
          Assert.isTrue(false, "Unknown column layout data");
    }
    
    if (numberOfWeights > 0) {
       int rest = tableWidth - fixedWidth;
	   int totalWidth = 0;
	   for (int i = 0; i < numCols; i++) {
	        ColumnLayoutData col = (ColumnLayoutData) columns.get(i);
	        if (col instanceof ColumnWeightData) {
	     	   ColumnWeightData cw = (ColumnWeightData) col;
	    	   int weight = cw.weight;
	    	   // Each weighted column gets its floored share of what the fixed columns leave,
	    	   // raised to its minimum. A total weight of zero gives each weighted column its
	    	   // minimum.
	    	   int pixels = totalDefinedWeight == 0 ? 0 : (weight * rest)
	    		   / totalDefinedWeight;
	    	   if (pixels < cw.minimumWidth)
		      	  pixels = cw.minimumWidth;
	    	   totalWidth += pixels;
	           widths[i] = pixels;
	        }
	   }
	   // Hand out the pixels lost to rounding, one at a time, to the weighted columns
	   int diff = rest - totalWidth;
	   int c = 0;
	   // With width 300, a 100 pixel column and weights 1 and 2, rest 200 gives 66 and 133, and
	   // the one leftover pixel makes the first weighted column 67. If minimums push the total
	   // past rest, diff is negative and nothing is taken back.
	   while (diff > 0) {
	       if (c == numCols)
	           c = 0;
	       ColumnLayoutData col = (ColumnLayoutData) columns.get(c);
	       if (col instanceof ColumnWeightData) {
	     	   widths[c]++;
	     	   diff--;
	       }
	       c++;
	   }
    }
    for (int i = 0; i < numCols; i++)
       tableColumns[i].setWidth(widths[i]);
   }
}
