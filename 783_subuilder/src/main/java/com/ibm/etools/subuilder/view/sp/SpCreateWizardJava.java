/*
 * Java stored procedure wizard: each constructor passes LANGUAGE_JAVA to the matching
 * SpCreateWizard constructor with its other arguments.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.etools.rdbschema.RDBSchema;

public  class SpCreateWizardJava extends SpCreateWizard {

	public SpCreateWizardJava() {
		super(LANGUAGE_JAVA);
	}


	public SpCreateWizardJava(RDBSchema schema) {
		super(schema, LANGUAGE_JAVA);
	}

	public SpCreateWizardJava(String userSQLStmt) {
		super(userSQLStmt, LANGUAGE_JAVA);
	}

}
