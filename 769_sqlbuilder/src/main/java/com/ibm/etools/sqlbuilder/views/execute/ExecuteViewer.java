/*
 * Execute viewer bound to an SQL domain model, taking its database from the model and opening its
 * connections through it.
 */
package com.ibm.etools.sqlbuilder.views.execute;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;

import java.sql.Connection;
import java.sql.SQLException;

import org.eclipse.swt.widgets.Shell;

public class ExecuteViewer extends com.ibm.etools.rsc.core.ui.query.execute.ExecuteViewer {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	protected SQLDomainModel domainModel;
	
	public ExecuteViewer(Shell parentShell, Object ISQLStatement, SQLDomainModel model) {
		// The superclass gets the argument as passed, possibly null, and the fallback below only
		// updates inputElement afterwards; model must be non-null.
		super(parentShell, ISQLStatement, model.getDatabase());
		// Fall back to the model's statement when no input is given
		if (ISQLStatement == null) { ISQLStatement = model.getSQLStatement();	}
		inputElement = ISQLStatement;
		domainModel = model;
	}
	
	public SQLDomainModel getDomainModel() {
		return domainModel;
	}

	public Connection getConnection() throws SQLException, Exception  {
		// Each call asks the model for a new live connection.
		return getDomainModel().getNewLiveConnection();
	}
	
	
}
