/*
 * Maps SQL timestamp columns to java.sql.Timestamp read with getTimestamp; TypesMapping picks it
 * for SQLTimestamp types under SQLTemporalType.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLTimestampMapping extends SQLTypeMappingToJava {
	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaGetter(com.ibm.etools.rdbschema.RDBColumn)
	 */
	public String getMappedJavaGetter(RDBColumn column) {
		// The column argument is unused, so the getter never varies per column.
		return(new String("getTimestamp"));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaType(com.ibm.etools.rdbschema.RDBColumn)
	 */
	public String getMappedJavaType(RDBColumn column) {
		return(new String("java.sql.Timestamp"));
	}

}
