/*
 * Places layout elements in a fixed table of rows and columns and turns cells into pixel
 * positions. putElement fills cells and records each element's cell in fElementToCoords, and
 * insertRowAfter, insertColumnAfter and moveElement keep those records in step with the cells.
 * calculateDimensions must run once the cells are filled, so that row heights and column widths
 * are set before getLocation and getWidth use them. Empty rows and columns take neither space nor
 * padding.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Hashtable;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class FCBLayoutGrid {

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
		/**
		 * Pixel gaps placed between non-empty rows and between non-empty columns.
		 */
		public final int YPADDING = 30;
		public final int XPADDING = 40;
		
		/**
		 * Indexed as [row][col].
		 */
		FCBLayoutElement[][] grid = null;
		int[] rowHeights = null;
		int[] colWidths = null;
		/**
		 * Maps each element to a Point whose x is its column and y its row, the reverse of the
		 * grid's index order.
		 */
		Hashtable fElementToCoords = new Hashtable();
	
		public int fRowSize;
		public int fColSize;
	
	//--------------------------------------------------------------------
	public FCBLayoutGrid(int rows, int cols) {
		fRowSize = rows;
		fColSize = cols;
		
		grid = new FCBLayoutElement[rows][cols];
		rowHeights = new int[rows];
		colWidths = new int[cols];
	}
	//--------------------------------------------------------------------
	public void calculateDimensions() {
	
		// Heights and widths only grow from the zeros set at construction, so each ends as the
		// largest element size in its row or column.
		for (int i=0; i<rowHeights.length; i++) {
	
			for (int j=0; j<colWidths.length; j++) {
				FCBLayoutElement entry = grid[i][j];
	
				if (entry != null) {
					Rectangle bounds = entry.getBounds();
	
					if (bounds.height > rowHeights[i]) {
						rowHeights[i] = bounds.height;
					}
	
					if (bounds.width > colWidths[j]) {
						colWidths[j] = bounds.width;
					}
				}
			}
		}
	}
	//--------------------------------------------------------------------
	public int getColumnWidth(int column) {
		return colWidths[column];
	}
	//--------------------------------------------------------------------
	public FCBLayoutElement getElement(int row, int col) {
		return grid[row][col];
	}
	//--------------------------------------------------------------------
	public Point getGridLocation(FCBLayoutElement element) {
		return(Point)fElementToCoords.get(element);
	}
	//--------------------------------------------------------------------
	public Point getLocation(int row, int col) {
		
		int y = 0;
		
		// Example: row heights [50,0,30] with row 2 give y = 50+30 = 80, since the empty row 1
		// adds nothing. An element 20 high in that 30-high row then moves down 5 to 85.
		for (int i=0; i<row; i++) {
			if (rowHeights[i]>0) { 
				y = y + rowHeights[i] + YPADDING;
			}
		}
	
		int x = 0;
		
		for (int i=0; i<col; i++) {
			if (colWidths[i]>0 ) { 
				x = x + colWidths[i] + XPADDING; 
			}
		}
		
		// center the element within its cell
		if (getElement(row, col) != null) {
			Rectangle bounds = getElement(row, col).getBounds();
			y += ((rowHeights[row] - bounds.height) / 2);
			x += ((colWidths[col] - bounds.width) / 2);
		}
		
		return new Point(x, y);
	}
	//--------------------------------------------------------------------
	public Point getLocation(FCBLayoutElement element) {
		Point point = (Point)fElementToCoords.get(element);
		// Coordinates are stored as (col, row), so the arguments are swapped here; an element that
		// was never put gives no Point, and the access throws.
		return getLocation(point.y, point.x);
	}
	
	//--------------------------------------------------------------------
	public int getRowHeight(int row) {
		return rowHeights[row];
	}
	//--------------------------------------------------------------------
	public int getWidth() {
		int totalWidth = 0;
		
		for (int i=0; i<colWidths.length; i++) {
			
			// Example: widths [100,0,60] sum to 100+40+60+40, and removing the trailing gap gives
			// 200.
			if ( colWidths[i] != 0 ) { 
				totalWidth += colWidths[i] + XPADDING; 
			}
		}
		
		if (totalWidth != 0) {
			totalWidth = totalWidth - XPADDING;
		}
		
		return totalWidth;
	}
	//--------------------------------------------------------------------
	public void insertColumnAfter(int column) {
		
		for (int i=0; i<rowHeights.length; i++) {
			
			// Shifts the cells right of column one place right in every row, starting next to the
			// end so no cell is overwritten before it moves. The last column's cell is
			// overwritten, so it must be empty, and colWidths is left unchanged.
			for (int j=colWidths.length-2; j>column; j--) {
				if (grid[i][j] != null) {
					((Point)fElementToCoords.get(grid[i][j])).x = ((Point)fElementToCoords.get(grid[i][j])).x + 1;
				}
				
				grid[i][j+1] = grid[i][j];
			}
	
			grid[i][column+1] = null;
		}
	}
	//--------------------------------------------------------------------
	public void insertRowAfter(int row) {
		
		for (int i=0; i<colWidths.length; i++) {
			
			// Same shift as insertColumnAfter, but down the rows; the last row's cell is
			// overwritten, so it must be empty.
			for (int j=rowHeights.length-2; j>row; j--) {
	
				if (grid[j][i] != null) {
					((Point)fElementToCoords.get(grid[j][i])).y = ((Point)fElementToCoords.get(grid[j][i])).y + 1;
				}
	
				grid[j+1][i] = grid[j][i];
			}
			grid[row+1][i] = null;
		}
	}
	// --------------------------------------------------------------------
	public void moveElement(int oldRow, int oldCol, int newRow, int newCol) {
	
		// An occupied target is logged and nothing moves.
		if (grid[newRow][newCol] != null) {
			String msg = getClass().getName();
			msg = msg + FCBPlugin.getString("dbug0016");
			FCBUtils.writeToLog(4, 0, msg, null);
		}
		else {
			// The stored Point is changed in place, so a Point returned earlier by getGridLocation
			// reflects the move.
			Point coords = (Point)fElementToCoords.get(getElement(oldRow, oldCol));
			coords.y = newRow;
			coords.x = newCol;
			
			grid[newRow][newCol] = grid[oldRow][oldCol];
			grid[oldRow][oldCol] = null;
		}
	}
	
	// --------------------------------------------------------------------
	public void putElement(FCBLayoutElement element, int row, int col) {
		// Replaces whatever was in the cell.
		grid[row][col] = element;
		fElementToCoords.put(element, new Point(col, row));
	}
}
