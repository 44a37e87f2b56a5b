package com.ibm.etools.subuilder.view.udf;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;

/**
 * This class provides an SQL UDF wizard for the Stored Procedure Builder.
 */

public class UdfCreateWizardSQL extends UdfCreateWizard {

	/**
	 * Constructor
	 */
	public UdfCreateWizardSQL() {
		// The schema-less constructor builds only the name page of the SQL-language wizard.
		super(SpUdfCreateWizard.LANGUAGE_SQL);
	}

   /**
    * Constructor
    *
    * @param baseSchema Schema object
    */
	public UdfCreateWizardSQL(RDBSchema baseSchema) {
		// Schema-based construction builds the full page set and selects the new UDF after finish.
		super(baseSchema, SpUdfCreateWizard.LANGUAGE_SQL);
	}
}
