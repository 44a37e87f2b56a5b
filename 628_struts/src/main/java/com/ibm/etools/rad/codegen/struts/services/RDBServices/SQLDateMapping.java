package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLDateMapping extends SQLTypeMappingToJava {
	public String getMappedJavaGetter(RDBColumn column) {
		// Pairs with java.sql.Date in getMappedJavaType.
		return(new String("getDate"));
	}
	public String getMappedJavaType(RDBColumn column) {
		return(new String("java.sql.Date"));
	}
}
