/*
 * Base mapping and fallback: any column maps to String via getString, and subclasses override one
 * or both methods.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLTypeMappingToJava {

	public String getMappedJavaType(RDBColumn column) {
		return (new String("String"));
	}

	public String getMappedJavaGetter(RDBColumn column) {
		return (new String("getString"));
	}
}
