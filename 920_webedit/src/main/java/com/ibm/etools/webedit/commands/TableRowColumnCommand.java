/*
 * Shared row and column deletion for table commands. Each delete takes the bounding rectangle of
 * the given nodes, collects one cell per row from its left column (rows) or one per column from
 * its top row (columns), moves the caret into the last collected cell, and then deletes through
 * the matrix one cell at a time. Without nodes or a rectangle, only the focused cell is deleted
 * and the current range is kept.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class TableRowColumnCommand extends TableBaseCommand {
	public TableRowColumnCommand(String name) {
		super(name);
	}

	// delete ROW selection 
	protected void deleteRow(boolean deleteContents) {
		deleteRow(getNodeList(), deleteContents);	
	}
	protected void deleteRow(NodeList nodeList, boolean deleteContents) {
		TableEditMatrix matrix = getMatrix(true, true);
		if (matrix == null)
			return;
		Range range = getRange();

		List delList = new ArrayList();		// delete Rows
		Element table = getTableElement();
		Element tbody = getTbodyElement();
		Element td = getCellElement();	//td selected

		CellRect rect = nodeList != null ? matrix.getRectangle(nodeList) : null;
		if (rect != null) {
			Range newRange = null;
			// For example, y=1, height=3, x=2 collects the cells at rows 1, 2 and 3 of column 2;
			// each hit resets newRange, so the caret ends in the last one.
			for(int i = rect.y; i < rect.y + rect.height; i++) {
				Node cell = matrix.getElement(i, rect.x);
				if(cell != null) {
					delList.add(cell);
					if(newRange == null) {
						// Created only once a cell is found; if the rectangle yields none, the old
						// range stays and is not set again.
						newRange = ((DocumentRange)getDocument(table)).createRange();
					}
					newRange.setStart(cell, 0);
					newRange.collapse(true);
				}
			}
			if(newRange != null) {
				range = newRange;
				setRange(range);
			}
		} else {
			delList.add(td);
			if(range != null) {
				setRange(range);
			}
		}
		
		//delete cells one at a time, rebuilding the matrix before each deletion
		//because contents or nested tables may have been deleted
		for(int i = 0; i < delList.size(); i++) {
			Element cell = (Element)delList.get(i);
			// The tbody is taken from each cell, so the rebuilt matrix covers the section that
			// holds that row even when rows lie in different sections.
			tbody = matrix.getTBodyElement(cell);
			matrix.createMatrixByTbody(tbody);
			matrix.deleteRow(cell, deleteContents, range);
		}
	}

	// delete COL selection 
	protected void deleteColumn(boolean deleteContents) {
		deleteColumn(getNodeList(), deleteContents);	
	}
	protected void deleteColumn(NodeList nodeList, boolean deleteContents) {
		TableEditMatrix matrix = getMatrix(true, true);
		if (matrix == null)
			return;
		Range range = getRange();

		List delList = new ArrayList();		// delete Column
		Element table = getTableElement();
		Element td = getCellElement();	//td selected

		CellRect rect = nodeList != null ? matrix.getRectangle(nodeList) : null;
		if (rect != null) {
			Range newRange = null;
			// For example, x=1, width=2 collects the cells at columns 1 and 2 of row rect.y.
			for(int i = rect.x; i < rect.x + rect.width; i++) {
				Node cell = matrix.getElement(rect.y, i);
				if(cell != null) {
					delList.add(cell);
					if(newRange == null) {
						newRange = ((DocumentRange)getDocument(table)).createRange();
					}
					newRange.setStart(cell, 0);
					newRange.collapse(true);
				}
			}
			if(newRange != null) {
				range = newRange;
				setRange(range);
			}
		} else {
			delList.add(td);
			if(range != null) {
				setRange(range);
			}
		}
		
		//delete cells one at a time, rebuilding the matrix after the first deletion
		//because contents or nested tables may have been deleted
		boolean createMatrix = false;
		for(int i = 0; i < delList.size(); i++) {
			Element cell = (Element)delList.get(i);
			if(createMatrix) {
				// Rebuilt from the whole table rather than one tbody, since a column runs through
				// every section.
				matrix.createMatrixByTable(table);
			}
			matrix.deleteColumn(cell, deleteContents, range);
			createMatrix = true;
		}
	}
}
