package com.ibm.etools.viewbuilder.views;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.sqlquery.RDBView;

public class ColumnAliasTableElement {
	
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; 

	RDBView view;
	RDBColumn viewColumn;
	String columnAlias;
	String colName;


	/**
	 * Constructor for ColumnAliasTableElement.  Takes the name of the 
	 * column from the query to display, and a Column in the view that
	 * column corresponds to.
	 */
	public ColumnAliasTableElement(RDBView rdbView, String string, RDBColumn column) {
		view = rdbView;
		colName = string;
		viewColumn = column;
		// The alias starts as the view column's current name, and editing it renames that column.
		columnAlias = ((RDBField)viewColumn).getName();

	}
	
	
	public RDBColumn getColumn(){
		return viewColumn;
	}
	
	public String getAlias(){
		return columnAlias;
	}
	
	public RDBView getView(){
		return view;
	}
	
	/*
	 * Returns the string that needs to be displayed in the corresponding 
	 * cells.
	 */
	public String getColumnText(int i){
		if (i == 0){
			return colName;
		} else if (i == 1){
			return columnAlias;
		}
		// Any index other than 0 or 1 returns an empty string.
		return ""; //$NON-NLS-1$
	}
	
	/*
	 * Modifies the element.  This should only ever change the value of the alias.
	 */	
	public void modify(Object property, Object obj) {
		// Reference comparison: the property must be the interned constant set in
		// ColumnAliasGridViewer.setColumnProperties. An equal string built at runtime is ignored.
		if (property == "com.ibm.etools.viewbuilder.VIEW_COLUMN_ALIAS" && obj instanceof String){ //$NON-NLS-1$
			// The cached alias and the model column's name are both updated, which keeps the cell
			// text and the view in agreement.
			columnAlias = (String) obj;
			((RDBField)viewColumn).setName(columnAlias);
		}
	}
	

}
