package com.ibm.etools.sqlmodel.providers.rdbschema;

import com.ibm.etools.rdbschema.RDBSchema;

/** The user-defined functions folder of a schema (written: in no part; see SUFolder). */
public class UDFFolder extends SUFolder {

	public UDFFolder(RDBSchema schema) {
		super(schema);
	}
}
