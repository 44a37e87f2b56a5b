/*
 * Labels the from-table tree: correlations show a table or view icon and their alias, falling back
 * to the schema-qualified table name, while columns show a column icon and their toString text.
 * Other elements get no image and an empty label. Image keys are built from path segments joined
 * with the platform file separator and looked up through the providers plugin.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlquery.SQLCorrelation;

import java.io.File;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * FromTableTreeLabelProvider
 * 
 * 
 */
public class FromTableTreeLabelProvider extends LabelProvider {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
/**
 * Returns the table, view or column image for the element.
 */
public Image getImage(Object element) {
	if (element instanceof SQLCorrelation) {
		SQLCorrelation queryColumn = (SQLCorrelation) element;
		RDBAbstractTable table = (RDBAbstractTable)queryColumn.getReferencedTable();
		// Any referenced table that is not an RDBTable, including a null one, gets the view icon.
		if (table instanceof RDBTable) {
			return ProvidersPlugin.instance().getImage("rdbschema" + File.separator + "static" + File.separator + "RDBTable");
		}
		return ProvidersPlugin.instance().getImage("rdbschema" + File.separator + "static" + File.separator + "RDBView");
	}
	else if (element instanceof RDBColumn) {
			return ProvidersPlugin.instance().getImage("rdbschema" + File.separator + "static" + File.separator + "RDBColumn");
	}
	else {
		return null;
	}
}
/**
 * getText method comment.
 */
public String getText(Object element) {
	if (element instanceof SQLCorrelation) {
		SQLCorrelation queryColumn = (SQLCorrelation) element;
		// Example: a correlation named E shows E; with a null or empty name, table EMP in schema
		// HR shows HR.EMP, and EMP alone when it has no schema.
		if(queryColumn.getName() != null && !queryColumn.getName().equals("")) return queryColumn.getName();
		
		String tableName = "";
		RDBAbstractTable table = queryColumn.getReferencedTable();
		if( table == null) 
		{
			return tableName; //empty string
		}
		else
		{	
			tableName = table.getName();
			if(table.getSchema() != null)
			{
				tableName = table.getSchema().getName() + '.' + tableName;
			}
		}
		return tableName;
	}
	else if (element instanceof RDBColumn) {
		return ((RDBColumn) element).toString();
	}
	else {
		return "";
	}

}
}
