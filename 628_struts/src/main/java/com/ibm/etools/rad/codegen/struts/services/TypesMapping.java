package com.ibm.etools.rad.codegen.struts.services;

import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLApproximateNumericMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLArrayMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLBinaryLargeObjectMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLBooleanMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLCharacterStringMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLDateMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLExactNumericMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTimeMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTimestampMapping;
import com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.SQLApproximateNumeric;
import com.ibm.etools.rdbschema.SQLArray;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBoolean;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLDate;
import com.ibm.etools.rdbschema.SQLExactNumeric;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.rdbschema.SQLNumericTypes;
import com.ibm.etools.rdbschema.SQLTemporalType;
import com.ibm.etools.rdbschema.SQLTime;
import com.ibm.etools.rdbschema.SQLTimestamp;

import java.util.Hashtable;

/**
 * TypesMapping: A Utility class that holds data structures
 * and methods related to translating RDB SQLTypes into equivalent
 * runtime representations
 */
public class TypesMapping {

	/** data structure that holds JAVA type to JAVA primitive values */
	private static Hashtable _java2primitive = null;

	/** data structure that holds JAVA type to corresponding JAVA method calls to get that value */
	private static Hashtable _getterForJava = null;
	
	/** flag indicating whether the static properties were initialized yet or not*/
	private static boolean _initialized = false;

	/**
	 * initialize the static class members
	 */
	private static void init() {
		// The flag is set before the tables are filled, so a second call never rebuilds them; both
		// tables are filled together and share the same keys.
		if (!_initialized) {
			_initialized = true;
			_java2primitive = new Hashtable();
			_getterForJava = new Hashtable();

			// Keys are the Java type names produced by the column mappings, so
			// "java.math.BigDecimal" is kept fully qualified while the wrapper types are short
			// names.
			_java2primitive.put("Integer", "int");
			_java2primitive.put("Double", "double");
			_java2primitive.put("Float", "float");
			_java2primitive.put("Boolean", "boolean");
			_java2primitive.put("Short", "int");
			_java2primitive.put("Long", "int");
			_java2primitive.put("java.math.BigDecimal", "double");

			// Each value is the call text placed after a wrapper object to read its primitive
			// value, paired by key with the primitive type in the table above.
			_getterForJava.put("Integer", "intValue()");
			_getterForJava.put("Double", "doubleValue()");
			_getterForJava.put("Float", "floatValue()");
			_getterForJava.put("Boolean", "booleanValue()");
			_getterForJava.put("Short", "intValue()");
			_getterForJava.put("Long", "intValue()");
			_getterForJava.put("java.math.BigDecimal", "doubleValue()");
		}
	}

	/**
	 * return the corresponding JAVA class name for the column type 
	 * @param column RDBColumn
	 * @return String
	 */
	public static String getJavaTypeForSQL(RDBColumn column) {
		// A null column falls back to the same String type that the default mapping returns.
		if (column == null)
			return "String";
		return TypesMapping.getColumnSQLTypeMapping(column).getMappedJavaType(column);
	}

	/**
	 * return the corresponding get<JAVA class> for a  column type e.g: getString 
	 * @param column RDBColumn
	 * @return String
	 */
	public static String getGetterForSQL(RDBColumn column) {
		// A null column falls back to the same getString getter that the default mapping returns.
		if (column == null)
			return "getString";
		return TypesMapping.getColumnSQLTypeMapping(column).getMappedJavaGetter(column);
	}

	/**
	 * return the corresponding JAVA primitive type for a specified JAVA class name such as Integer
	 * @param javaType String
	 * @return String
	 */
	public static String getPrimitiveJavaTypeForType(String javaType) {
		if (javaType == null)
			return "String";
		// The tables are built lazily on the first lookup.
		if (!_initialized)
			init();

		Object primitiveType = _java2primitive.get(javaType);
		// Any type with no primitive entry, such as String or java.sql.Date, is treated as String.
		if (null == primitiveType)
			return "String";
		return (String) primitiveType;
	}

	/**
	 * returns the get?() method to get the corresponding JAVA object to a JAVA primitive or string
	 * @param javaType String
	 * @return String
	 */
	public static String getGetterForJava(String javaType) {
		if (javaType == null)
			return "toString()";
		if (!_initialized)
			init();

		Object getter = _getterForJava.get(javaType);
		// Any type with no entry, such as String or java.sql.Date, is read through toString().
		if (null == getter)
			return "toString()";
		return (String) getter;
	}
	
	/**
	 * returns the SQL to JAVA type mapping that fits the SQL type of a column
	 * @param column  RDBColumn
	 * @return SQLTypeMappingToJava
	 */
	public static SQLTypeMappingToJava getColumnSQLTypeMapping(RDBColumn column) {
		
		// The column must also be an RDBField, or this cast throws ClassCastException; a null
		// column gives a NullPointerException here.
		RDBMemberType type = ((RDBField)column).getType();
		
		if ( (type instanceof SQLCharacterStringType)
			|| (type instanceof SQLNationalCharacterStringType) )
			return new SQLCharacterStringMapping();
		if (type instanceof SQLBoolean)
			return new SQLBooleanMapping();
		if (type instanceof SQLArray)
			return new  SQLArrayMapping();
		if (type instanceof SQLBinaryLargeObject)
			return new SQLBinaryLargeObjectMapping();
		if (type instanceof SQLNumericTypes) {
				
			if (type instanceof SQLExactNumeric) {
					
				// SQLNumeric is tested inside the exact-numeric branch, so it must come before the
				// general exact-numeric return below.
				if (type instanceof SQLNumeric) 
					return new SQLApproximateNumericMapping();
				
				return new SQLExactNumericMapping();
			} else if (type instanceof SQLApproximateNumeric) { 
				
				return new SQLApproximateNumericMapping();
			} else return new SQLExactNumericMapping();
		}
		// A temporal type that is none of date, time or timestamp falls through to the default
		// String mapping.
		if (type instanceof SQLTemporalType) {
			if (type instanceof SQLDate)
				return new SQLDateMapping();
			if (type instanceof SQLTime)
				return new SQLTimeMapping();
			if (type instanceof SQLTimestamp)
				return new SQLTimestampMapping();
		}
		
		//revert to default type mapping
		return new SQLTypeMappingToJava(); 
	}
}
