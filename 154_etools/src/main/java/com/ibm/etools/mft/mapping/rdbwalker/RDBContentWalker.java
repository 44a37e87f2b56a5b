/*
 * Walks one level down a relational database model or a stored procedure statement, handing each
 * child element to the handler given at construction. walkEObject picks a walk method by the
 * object's runtime type, and each walk method iterates one container's children, calling the
 * matching handler method for each. After every handler call the shared abort flag is checked, so
 * setting it through setAbortFlag during handling stops the current walk. No walk recurses: for
 * example, walkDatabase calls handleSchema for each schema but never walkSchema.
 */
package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;

import java.util.Iterator;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.ecore.EObject;

/**
 * Iterator pattern to walk through the RDB Content Model.
 *
 */
public final class RDBContentWalker {
	
	public static final String copyright =
		"Licensed Material - Property of Northwind 5724-E11, 5724-E26 " 
		+ "(c)Copyright Northwind 2002, 2015 - All Rights Reserved. US Government "
		+ "Users Restricted Rights - Use,duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Northwind.";

	
	private final IRDBModelHandler handler;
	/**
	 * When true, the running loop stops after the current handler call, so the element that set it
	 * is still handled. The walker never resets it, so until it is cleared every later walk stops
	 * after its first handled element.
	 */
	private boolean abortFlag;

	public void setAbortFlag(boolean flag) {
		abortFlag = flag;
	}

	public boolean getAbortFlag() {
		return abortFlag;
	}

	/**
	 * A null handler is rejected here, so no walk method needs to check it.
	 */
	public RDBContentWalker(IRDBModelHandler aHandler) {
		if (aHandler == null) {
			throw new IllegalArgumentException();
		}
		handler = aHandler;
	}

	/**
	 * Null and objects of any other type, including columns and result sets, are ignored without
	 * error.
	 */
	public void walkEObject(EObject objectToWalk) {

		if (objectToWalk instanceof Table) {
			walkTable((Table)objectToWalk);
		} else if (objectToWalk instanceof Schema) {
			walkSchema((Schema)objectToWalk);
		} else if (objectToWalk instanceof Database) {
			walkDatabase((Database)objectToWalk);
		} else if (objectToWalk instanceof StoredProcedureStatement) {
			walkStoredProcedure((StoredProcedureStatement)objectToWalk);
		} 
	}

	public void walkDatabase(Database database) {
		Schema schema;
		for (Iterator iter = database.getSchemas().iterator(); iter.hasNext();) {
			schema = (Schema)iter.next();
			handler.handleSchema(schema);
			// Checked after the handler call so that a handler can stop the walk before the next
			// schema is passed on.
			if (getAbortFlag()) {
				break;
			}
		}
	}

	public void walkSchema(Schema schema) {
		Table table;
		Iterator iterator = schema.getTables().iterator();
		while (iterator.hasNext()) {
			table = (Table) iterator.next();
			handler.handleTable(table);
			if (getAbortFlag()) {
				return;
			}
		}

		// routines are not walked
		schema.getRoutines().iterator();
	}

	public void walkTable(Table table) {
		Column column;
		for (Iterator iter = table.getColumns().iterator(); iter.hasNext();) {
			column = (Column)iter.next();
			handler.handleColumn(column);
			if (getAbortFlag()) {
				return;
			}
		}

	}

	/**
	 * Only parameter statements among the block contents are passed on, in list order, followed by
	 * the return value if there is one and then each result set. Result set columns are not
	 * visited here; walkStoredProcedureResultSet walks them on a separate call.
	 */
	public void walkStoredProcedure(StoredProcedureStatement stp) {
		for (Object handledObject : stp.getBlockContents()) {
			if (handledObject instanceof StoredProcedureParameterStatement)
			{
				StoredProcedureParameterStatement spParameter = (StoredProcedureParameterStatement)handledObject;
				handler.handleStoredProcedureParameter(spParameter);
				if (getAbortFlag()) {
					return;
				}

			}
		}
		StoredProcedureReturnValue returnValue = stp.getReturnValue();
		if (returnValue != null) {
			handler.handleStoredProcedureReturnValue(returnValue);
		}
		// This check also runs when there is no return value. It then stops before the result sets
		// if the flag was already set before this walk began and no parameter was handled.
		if (getAbortFlag()) {
			return;
		}
		for (Iterator iter = stp.getResultSets().iterator(); iter.hasNext();) {
			StoredProcedureResultSet spResultSet = (StoredProcedureResultSet) iter.next();
			handler.handleStoredProcedureResultSet(spResultSet);
			if (getAbortFlag()) {
				return;
			}
		}
	}

	/**
	 * Passes each column of one result set to the handler, stopping early if the abort flag is
	 * set.
	 */
	public void walkStoredProcedureResultSet(
		StoredProcedureResultSet spResultSet) {
		for (Iterator iter = spResultSet.getResultSetColumns().iterator(); iter.hasNext();) {
			StoredProcedureResultSetColumn spResultSetColumn = (StoredProcedureResultSetColumn) iter.next();
			handler.handleStoredProcedureResultSetColumn(spResultSetColumn);
			if (getAbortFlag()) {
				return;
			}
		}
	}

}
