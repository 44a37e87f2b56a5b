/*
 * SQL stored procedure wizard: each constructor passes LANGUAGE_SQL to the matching SpCreateWizard
 * constructor with its other arguments.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.etools.rdbschema.RDBSchema;

public  class SpCreateWizardSQL extends SpCreateWizard {


	public SpCreateWizardSQL() {
		super(LANGUAGE_SQL);
	}

	public SpCreateWizardSQL(RDBSchema schema) {
		super(schema, LANGUAGE_SQL);
	}

	public SpCreateWizardSQL(String userSQLStmt) {
		super(userSQLStmt, LANGUAGE_SQL);
	}

}
