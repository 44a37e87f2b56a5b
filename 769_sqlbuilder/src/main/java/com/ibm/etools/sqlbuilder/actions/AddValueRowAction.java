package com.ibm.etools.sqlbuilder.actions;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLValuesClause;
import com.ibm.etools.sqlquery.SQLValuesRow;
import com.ibm.etools.sqlquery.impl.SQLQueryFactoryImpl;

import org.eclipse.jface.action.Action;

/**
 * This action gets called to create a SQLValueRow (a row in a values clause).
 */

public class AddValueRowAction extends Action {

	   public static final String copyright = 
         "(c) Copyright Sample Vendor Inc. 2002.";

	SQLDomainModel domainModel;

	SQLValuesClause valueClause;

	/**
	 * @param model the domain model the action works on
	 */
	public AddValueRowAction(SQLDomainModel model) {
		// The label comes from the plugin's GUI strings, keyed by this constant.
		super(SQLBuilderPlugin.getGUIString("_UI_ACTION_ADD_VALUE_ROW"));
		domainModel = model;
	}
	/**
	 * @param obj the SQLValuesClause the new row is added to
	 */
	public void setElement(Object obj) {
		// Throws ClassCastException if obj is not an SQLValuesClause, so callers pass only
		// values-clause elements.
		valueClause= (SQLValuesClause)obj;
	}

	public void run() {

		SQLValuesRow valueRow= 
			SQLQueryFactoryImpl.instance().createSQLValuesRow();
		// The new row starts empty and is appended after any existing rows; setElement must have
		// been called first or valueClause is null here.
		valueClause.getValue().add(valueRow);

	}
}
