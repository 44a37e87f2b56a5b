package com.ibm.etools.sqlwizard;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLStatement;

import java.util.Iterator;
import java.util.List;

/*
 * The SQLWizard Domain model
 */
public class SQLWizardDomainModel extends SQLDomainModel {

	/**
	 * Constant kept public; the rest of the class does not read it.
	 */
	public final static String copyright = "(c) Copyright IBM Corporation 2001, 2002."; //$NON-NLS-1$
	/**
	 * Closes the connection only if one exists.
	 */

	public void closeConnection() {
		// Close failures are swallowed so callers are never interrupted by them.
		if (getRDBConnection() != null) {
			try {
	    		RDBConnectionAPI.getInstance().closeConnection(getRDBConnection());
	    	} catch (Exception e) {
	    		//Unable to close Connection
	    	}
		}
	}
	/**
	 * Retrieve the RDBDatabase, taking it from the SQLStatement if not set yet.
	 */
	public RDBDatabase getDatabase() {
		// Lazily adopts the statement's database and caches it in the shared field.
		if (super.rdbDatabase == null && getSQLStatement() != null) {
			super.rdbDatabase = getSQLStatement().getDatabase();
		}
		return super.rdbDatabase;
	}
	/** Retrieve the RDBConnection for the model
	     --Connection is initialized to be the first connection available
	 *
	 **/
	public RDBConnection getRDBConnection() {
	    // Cached after the first lookup, so connections added later to the database are not picked
	    // up.
	    if ((super.rdbConnection == null) && (getDatabase() != null)) {
		    Iterator connIterator = (getDatabase().getConnection()).iterator();
			if (connIterator.hasNext()) {
				super.rdbConnection = (RDBConnection)connIterator.next();
			}
	    }
	    return super.rdbConnection;
	}
	/** Set the domain model with the passed in RDBDatabase
	**/
	public void setDatabase(RDBDatabase aDatabase) {
		super.rdbDatabase = aDatabase;
	}
	/** Set the domain model with the passed in SQLStatement Model
	**/
	public void setSQLStatement (SQLStatement sqlModel) {
		//Remove previous RDBDatabase model from statement
		if ((super.sqlStatement != null) && (super.sqlStatement.getDatabase() != null)) {
			((List)super.sqlStatement.getDatabase().getStatement()).remove(super.sqlStatement);
			// Detaches the old statement from its database in both directions before the new one
			// is set.
			super.sqlStatement.setDatabase(null);
		}
		super.sqlStatement = sqlModel;
		//Assign the statement to the current database
		if ((super.sqlStatement != null) && getDatabase() != null) {
			// The new statement is linked only one way here; it is not added to the database's
			// statement list.
			super.sqlStatement.setDatabase(getDatabase());
		}		
	}
}
