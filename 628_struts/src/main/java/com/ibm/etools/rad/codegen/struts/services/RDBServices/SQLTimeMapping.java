/*
 * Maps SQL time columns to java.sql.Time read with getTime, ignoring the column argument.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLTimeMapping extends SQLTypeMappingToJava {
	public String getMappedJavaGetter(RDBColumn column) {
		return(new String("getTime"));
	}
	public String getMappedJavaType(RDBColumn column) {
		return(new String("java.sql.Time"));
	}
}
