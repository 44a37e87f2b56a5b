package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;

import java.util.Hashtable;

public class SQLApproximateNumericMapping extends SQLTypeMappingToJava {
	
	/** data structure that holds SQL numeric type names to the matching JDBC getter method names */
	private static Hashtable _getterForSql = null ;
		
	/** data structure that holds an SQL numeric type name to a default JAVA type */
	private static Hashtable _sql2java = null;
	
	/**
	 * The tables are shared by all instances and filled once by the first constructor call.
	 */
	private static boolean _initialized = false;
	
	/**
	 * initialize the static class members
	 */
	private static void init() {
		if(!_initialized) {
			_initialized = true;	
			_sql2java = new Hashtable();
			_getterForSql = new Hashtable();
			
			// Keys are the SQL type names exactly as the column type's getName() returns them; a
			// name that differs in case or spacing misses the table.
			_sql2java.put("NUMERIC","java.math.BigDecimal");
			_sql2java.put("DECIMAL","java.math.BigDecimal");
			_sql2java.put("REAL","Float");
			_sql2java.put("DOUBLE PRECISION","Float");
			_sql2java.put("FLOAT","Double");
			_sql2java.put("DOUBLE","Double");
			
			// This table holds the same six keys as the one above, so each getter matches its Java
			// type.
			_getterForSql.put("DECIMAL","getBigDecimal");
			_getterForSql.put("DOUBLE","getDouble");
			_getterForSql.put("FLOAT","getDouble");
			_getterForSql.put("NUMERIC","getBigDecimal");
			_getterForSql.put("REAL","getFloat");
			_getterForSql.put("DOUBLE PRECISION","getFloat");
			
			_initialized = true;
		}
	}
	
	/**
	 * Each instance triggers the lazy setup, so the static tables exist before any lookup method
	 * runs.
	 */
	public SQLApproximateNumericMapping() {
		init();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaGetter(com.ibm.etools.rdbschema.RDBColumn)
	 */
	public String getMappedJavaGetter(RDBColumn column) {
		Object sqlType = _getterForSql.get(((RDBField)column).getType().getName());
				
		// Unlisted type names read as double, matching the Double default of getMappedJavaType.
		if(sqlType == null)
			return "getDouble";
		return (String) sqlType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaType(com.ibm.etools.rdbschema.RDBColumn)
	 */
	public String getMappedJavaType(RDBColumn column) {
		Object sqlType = _sql2java.get(((RDBField)column).getType().getName());
		// Unlisted type names map to Double, paired with the getDouble fallback above.
		if(sqlType == null)
			return "Double";
		return (String) sqlType;
	}
}
