/*
 * Passes a single relational or stored procedure model element to the one handler method that
 * matches its runtime type, without visiting any of its children. Unlike the walker, it keeps no
 * abort flag and covers every handler method the walker uses, plus the database and stored
 * procedure handlers.
 */
package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.ecore.EObject;

/**
 * Visitor pattern to walk through the RDB Model.
 */
public final class RDBModelVisitor {
	
	public static final String copyright =
			"Licensed Material - Property of Northwind 5724-E11, 5724-E26 " 
			+ "(c)Copyright Northwind 2002, 2015 - All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use,duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Northwind.";

	/**
	 * Set once by the constructor, which rejects null, so visitEObject can call it without a
	 * check.
	 */
	private final IRDBModelHandler handler;

	
	public RDBModelVisitor(IRDBModelHandler aHandler) {
		if (aHandler == null) {
			throw new IllegalArgumentException();
		}
		handler = aHandler;
	}

	/**
	 * Only the first matching instanceof branch runs, so an object that is an instance of several
	 * listed types reaches only the earliest handler in this order. Null and unlisted types fall
	 * through with no call.
	 */
	public void visitEObject(EObject objectToVisit) {
		if (objectToVisit instanceof Column) {
			handler.handleColumn((Column) objectToVisit);
		} else if (objectToVisit instanceof StoredProcedureResultSet) {
			handler.handleStoredProcedureResultSet((StoredProcedureResultSet) objectToVisit);
		} else if (objectToVisit instanceof Table) {
			handler.handleTable((Table)objectToVisit);
		} else if (objectToVisit instanceof Schema) {
			handler.handleSchema((Schema)objectToVisit);
		} else if (objectToVisit instanceof Database) {
			handler.handleDatabase((Database)objectToVisit);
		} else if (objectToVisit instanceof StoredProcedureStatement) {
			handler.handleStoredProcedure((StoredProcedureStatement)objectToVisit);
		} else if (objectToVisit instanceof StoredProcedureParameterStatement) {
			handler.handleStoredProcedureParameter((StoredProcedureParameterStatement) objectToVisit);
		} else if (objectToVisit instanceof StoredProcedureResultSetColumn) {
			handler.handleStoredProcedureResultSetColumn((StoredProcedureResultSetColumn) objectToVisit);
		} else if (objectToVisit instanceof StoredProcedureReturnValue) {
			handler.handleStoredProcedureReturnValue((StoredProcedureReturnValue) objectToVisit);
		}
	}

}
