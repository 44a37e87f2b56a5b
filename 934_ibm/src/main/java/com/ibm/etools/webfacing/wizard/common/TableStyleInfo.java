/*
 * Holds the settings that TableWithButtons reads once, in its constructor, to build its table,
 * button column and pop-up menu. Column titles and widths are two parallel Vectors read by index,
 * so both must have the same number of entries. The setters only store values; a change made after
 * the table is built does not reach that table. Vectors are kept by reference, so later edits to a
 * passed Vector are seen by later readers.
 */
package com.ibm.etools.webfacing.wizard.common;

import java.util.Vector;

/**
 * Layout and style settings for a {@link TableWithButtons}.
 */

public class TableStyleInfo {

	private static final String copyRight = new String(
		"(C) Copyright Sample Vendor 2002 all rights reserved");
		
	/**
	 * Column header texts, read as Strings; their count sets the number of table columns.
	 */
	private Vector columnsTitle = null;
	/**
	 * Pixel widths as Integer objects, one per title at the same index.
	 */
	private Vector titleWidth = null;
	private	int minDisplayRows = 0;
	/**
	 * Bit mask of TableWithButtons button constants; 0 builds no button column.
	 */
	private	int buttonsGroup = 0;
	/**
	 * SWT style bits for the table; 0 makes the table use its default style.
	 */
	private	int tableStyle = 0;
	/**
	 * Width hint for the table in pixels; applied only when above 0.
	 */
	private	int tableWidthHint = 0;
	/**
	 * When false, buttons are created but hidden, while the pop-up menu still offers their
	 * actions.
	 */
	private boolean showButtons = true;
	
public TableStyleInfo (Vector _colTitle
                      ,Vector _titleWidth
                      ,int _minDisplayRows
                      ,int _buttonsGroup
                      ,int _tableStyle
                      ,int _tableWidthHint
                      ,boolean _showButtons
                      ) {
     this.setColumnsTitle(_colTitle);
     this.setTitleWidth(_titleWidth);
     this.setMinDisplayRows(_minDisplayRows);
     this.setButtonsGroup(_buttonsGroup);
     this.setTableStyle(_tableStyle);
     this.setTableWidthHint(_tableWidthHint);
     this.setShowButtons(_showButtons);
}
public TableStyleInfo (Vector _colTitle
                      ,Vector _titleWidth
                      ,int _minDisplayRows
                      ,int _buttonsGroup
                      ,int _tableStyle
                      ,int _tableWidthHint
                      ) {
     // Delegates with showButtons set to true.
     this(_colTitle,_titleWidth,_minDisplayRows,_buttonsGroup,_tableStyle,_tableWidthHint,true);
}
public int getButtonsGroup() {
	return buttonsGroup;
}
public Vector getColumnsTitle() {
	return columnsTitle;
}
public int getMinDisplayRows() {
	return minDisplayRows;
}
public boolean getShowButtons() {
	return showButtons;
}
public int getTableStyle() {
	return tableStyle;
}
public Vector getTitleWidth() {
	return titleWidth;
}
public void setButtonsGroup(int buttonsGroup) {
	this.buttonsGroup = buttonsGroup;
}
public void setColumnsTitle(Vector columnsTitle) {
	this.columnsTitle = columnsTitle;
}
public void setMinDisplayRows(int minDisplayRows) {
	this.minDisplayRows = minDisplayRows;
}
public void setShowButtons(boolean on) {
	this.showButtons = on;
}
public void setTableStyle(int tableStyle) {
	this.tableStyle = tableStyle;
}
public void setTitleWidth(Vector titleWidth) {
	this.titleWidth = titleWidth;
}
public int getTableWidthHint() {
	return tableWidthHint;
}
public void setTableWidthHint(int tableWidthHint) {
	this.tableWidthHint = tableWidthHint;
}
}
