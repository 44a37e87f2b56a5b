/*
 * Maps any SQL array column to a byte array; TypesMapping.getColumnSQLTypeMapping returns an
 * instance for SQLArray types.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLArrayMapping extends SQLTypeMappingToJava {
	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaGetter(com.ibm.etools.rdbschema.RDBColumn)
	 */
	public String getMappedJavaGetter(RDBColumn column) {
		// The column is ignored, so every array column reads with getBytes, matching the byte[]
		// type returned below.
		return(new String("getBytes"));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaType(com.ibm.etools.rdbschema.RDBColumn)
	 */
	public String getMappedJavaType(RDBColumn column) {
		return(new String("byte[]"));
	}

}
