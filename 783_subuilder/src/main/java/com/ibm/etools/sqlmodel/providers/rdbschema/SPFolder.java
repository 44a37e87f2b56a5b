package com.ibm.etools.sqlmodel.providers.rdbschema;

import com.ibm.etools.rdbschema.RDBSchema;

/** The stored procedures folder of a schema (written: in no part; see SUFolder). */
public class SPFolder extends SUFolder {

	public SPFolder(RDBSchema schema) {
		super(schema);
	}
}
