/*
 * Produces Java source fragments and DDL column type text for generated SQL resource classes.
 * formatSQLStatementSetter writes code that binds a bean property into a prepared statement.
 * formatSQLResultSetGetter writes code that reads a result set column back into a property, using
 * formatGetX and isPrimitiveTypeGetter for plain column types. formatDDLTypeString picks a type
 * pattern from a vendor table inherited from DDLFormatStrings and fills in length and scale.
 * vendorId and newLine are per-instance state that shapes all of this output.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.util.DDLFormatStrings;

import java.sql.Types;
import java.text.MessageFormat;

/**
 * Formats SQL and DDL code fragments for generated resource classes
 */
public class SQLFormatter extends DDLFormatStrings
{
	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n(c) Copyright Example Corp.  2001, 2002"; //$NON-NLS-1$

	// Default ID for DB2
	protected String vendorId = "DB2";
	/**
	 * Read once per instance and used as the line break inside every multi-line fragment.
	 */
	protected String newLine = System.getProperties().getProperty("line.separator");
	
	public SQLFormatter()
	{
		super();
	}
	
	/**
	 * A null id keeps the default vendor id.
	 */
	public SQLFormatter(String vendorId)
	{
		super();
		if (vendorId != null)
			this.vendorId = vendorId;
	}
	
	/**
	 * Emits code reading the bean as res; for example, with getter getAge, type string INTEGER,
	 * index "1" and statement "ps", the default case yields "if (res.getAge() != null)",
	 * "ps.setObject(1, res.getAge(), java.sql.Types.INTEGER);", "else", "ps.setNull(1,
	 * java.sql.Types.INTEGER);". The last line has no trailing newline, so the caller supplies it.
	 */
	protected String formatSQLStatementSetter(IResourceColumn column, String indexName,
			String statementName, String lineIndent)
	{
		String setter = "";
		switch(column.getSQLType())
		{
		case Types.CLOB:
		case Types.LONGVARCHAR:
			// Character columns are copied into a local named after the property plus Temp, so the
			// getter is called once and its length feeds setCharacterStream; the generated class
			// must import StringReader.
			setter = lineIndent + "String " + column.getPropertyName() +
					"Temp = " + "res." + column.getGetterName() + "();" + newLine;
			setter += lineIndent + "if (" + column.getPropertyName() + "Temp != null)" + newLine;
			setter += lineIndent + "\t" + statementName + ".setCharacterStream(" + indexName +
					", new StringReader(" + column.getPropertyName() + "Temp), " + column.getPropertyName() +
					"Temp.length());" + newLine;
			setter += lineIndent + "else" + newLine;
			setter += lineIndent + "\t" + statementName + ".setNull(" + indexName +
					", java.sql.Types." + column.getSQLTypeString() + ");";
			break;
		case Types.BLOB:
			// Same pattern for binary data, streamed through ByteArrayInputStream, which the
			// generated class must import.
			setter = lineIndent + "byte[] " + column.getPropertyName() + "Temp = " + "res." + column.getGetterName() + "();" + newLine;
			setter += lineIndent + "if (" + column.getPropertyName() + "Temp != null)" + newLine;
			setter += lineIndent + "\t" + statementName + ".setBinaryStream(" + indexName +
					", new ByteArrayInputStream(" + column.getPropertyName() + "Temp), " + column.getPropertyName() +
					"Temp.length);" + newLine;
			setter += lineIndent + "else" + newLine;
			setter += lineIndent + "\t" + statementName + ".setNull(" + indexName +
					", java.sql.Types." + column.getSQLTypeString() + ");";
			break;
		default:
			setter = lineIndent + "if (res." + column.getGetterName() + "() != null)" + newLine;
			setter += lineIndent + "\t" + statementName + ".setObject(" + indexName +
					", res." + column.getGetterName() + "(), java.sql.Types." + column.getSQLTypeString() + ");" + newLine;
			setter += lineIndent + "else" + newLine;
			setter += lineIndent + "\t" + statementName + ".setNull(" + indexName +
					", java.sql.Types." + column.getSQLTypeString() + ");";
		
		}
		
		return setter;
	}
	
	/**
	 *
	 * Formats the string used to get the a result set value of a given type
	 *
	 * @param column IResourceColumn -- the column whose value is read
	 * @param indexName String -- the expression for the result set index
	 *
	 * @return String -- the result of the insertion of the right getX()
	 * method
	 * 
	 */
	protected String formatSQLResultSetGetter(IResourceColumn column,
			String indexName,
			String setterHead,
			String setterTail,
			String lineIndent)
	{
		// Unpacks the column and delegates to the overload below.
		return formatSQLResultSetGetter (column.getPropertyName(), column.getSQLType(), column.getJavaTypeString(), indexName,
										 setterHead, setterTail, lineIndent);
	}
	
	/**
	 *
	 * Formats the string used to get the a result set value of a given type
	 *
	 * @param propertyName String -- 
	 * @param sqlType int -- 
	 * @param javaTypeString String -- 
	 * @param indexName String -- the expression for the result set index
	 *
	 * @return String -- the result of the insertion of the right getX()
	 * method
	 * 
	 */
	protected String formatSQLResultSetGetter(String propertyName,
			int sqlType,
			String javaTypeString,
			String indexName,
			String setterHead,
			String setterTail,
			String lineIndent)
	{
		String getter = "";
		switch(sqlType)
		{
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BINARY:
			getter = lineIndent + setterHead + "result.getBytes(" + indexName + ")" + setterTail + ";";
			break;
		case Types.SMALLINT:
			getter = lineIndent + setterHead + "new Integer(result.getInt(" + indexName + "))" + setterTail + ";";
			break;
		case Types.ARRAY:
			getter = lineIndent + setterHead + "(" + javaTypeString + ") " + "result.getArray(" + indexName + ").getArray()" + setterTail + ";";
			break;
		case Types.BLOB:
			// A null Blob leaves the property untouched; otherwise the stream is read in 4096-byte
			// chunks into a byte array, and the generated class needs InputStream and
			// ByteArrayOutputStream.
			getter = lineIndent + "java.sql.Blob " + propertyName + "Value = result.getBlob(" + indexName + ");" + newLine;
			getter += lineIndent + "if (" + propertyName + "Value != null) {" + newLine;
			getter += lineIndent + "\t" + "InputStream blobStream = " + propertyName + "Value.getBinaryStream();" + newLine;
			getter += lineIndent + "\t" + "ByteArrayOutputStream outputStream = new ByteArrayOutputStream();" + newLine;
			getter += lineIndent + "\t" + "byte[] buffer = new byte[4096];" + newLine;
			getter += lineIndent + "\t" + "for( int i=0; (i=blobStream.read(buffer))>=0; )" + newLine;
			getter += lineIndent + "\t" + "\t" + "outputStream.write(buffer, 0, i);" + newLine;
			getter += lineIndent + "\t" + "outputStream.flush();" + newLine;
			getter += lineIndent + "\t" + "outputStream.close();" + newLine;
			getter += lineIndent + "\t" + setterHead + "outputStream.toByteArray()" + setterTail + ";" + newLine;
			getter += lineIndent + "}";
		
			break;
		case Types.CLOB:
			// A null Clob leaves the property untouched; otherwise the reader is drained in
			// 4096-char chunks into a String.
			getter = lineIndent + "java.sql.Clob " + propertyName + "Value = result.getClob(" + indexName + ");" + newLine;
			getter += lineIndent + "if (" + propertyName + "Value != null) {" + newLine;
			getter += lineIndent + "\t" + "Reader clobReader = " + propertyName + "Value.getCharacterStream();" + newLine;
			getter += lineIndent + "\t" + "CharArrayWriter writer = new CharArrayWriter();" + newLine;
			getter += lineIndent + "\t" + "char[] buffer = new char[4096];" + newLine;
			getter += lineIndent + "\t" + "for( int i=0; (i=clobReader.read(buffer))>=0; )" + newLine;
			getter += lineIndent + "\t" + "\t" + "writer.write(buffer, 0, i);" + newLine;
			getter += lineIndent + "\t" + "writer.flush();" + newLine;
			getter += lineIndent + "\t" + "writer.close();" + newLine;
			getter += lineIndent + "\t" + setterHead + "writer.toString()" + setterTail + ";" + newLine;
			getter += lineIndent + "}";
			break;
		case Types.REF:
			getter = lineIndent + setterHead+ "result.getRef(" + indexName + ").getBaseTypeName()" + setterTail + ";";
			break;
		default:
			getter = lineIndent + setterHead + formatGetXAsObject(sqlType, javaTypeString, indexName, "result") + setterTail + ";";
			
			// Primitive getters return 0 or false for SQL NULL, so a wasNull check follows and
			// resets the property to null; for INTEGER at index "2" the property is first set to
			// new Integer(result.getInt(2)) and then set to null if the column was NULL.
			if (isPrimitiveTypeGetter(sqlType))
			{
				getter += newLine + lineIndent + "if (result.wasNull())" + newLine;
				getter += lineIndent + "\t" + setterHead+ "null" + setterTail + ";";
			}
			
			break;
		}
		
		return getter;
	}
	
	/**
	 * returns a string representing the getXX call in java for this column not as a primitive
	 * but an Object
	 * @param sqlType the SQLType
	 */
	private String formatGetXAsObject(int sqlType, String javaTypeString, String indexName, String resultSetName)
	{
		String createPrimitive = isPrimitiveTypeGetter(sqlType) ?
									"new " + javaTypeString + "(" : "";
		String close = isPrimitiveTypeGetter(sqlType) ? ")" : "";
		return createPrimitive + resultSetName + "." + formatGetX(sqlType) + "(" + indexName + ")" + close;
	}
	
	/**
	 * returns the getX() for the SQL type given
	 * @param sqlType the SQLType
	 */
	private String formatGetX(int sqlType)
	{
		switch(sqlType)
		{
		case Types.BIT:
			return "getBoolean";
		case Types.CHAR:
			return "getString";
		case Types.TINYINT:
			return "getByte";
		case Types.SMALLINT:
			return "getInt";
		case Types.INTEGER:
			return "getInt";
		case Types.BIGINT:
			return "getLong";
		case Types.REAL:
			return "getFloat";
		case Types.FLOAT:
			return "getDouble";
		case Types.DOUBLE:
			return "getDouble";
		case Types.DECIMAL:
			return "getBigDecimal";
		case Types.NUMERIC:
			return "getBigDecimal";
		case Types.VARCHAR:
			return "getString";
		case Types.DATE:
			return "getDate";
		case Types.TIMESTAMP:
			return "getTimestamp";
		case Types.TIME:
			return "getTime";
		case Types.LONGVARCHAR:
			return "getString";
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BINARY:
			return "getBytes";
		case Types.ARRAY:
			return "getArray";
		case Types.BLOB:
			return "getBytes";
		case Types.CLOB:
			return "getString";
		case Types.REF:
			return "getString";
		case Types.OTHER:
		default:
			return "getObject"; 
		}
	}
	
	/**
	 * True for exactly the types whose getter in formatGetX returns a Java primitive, which
	 * decides both boxing and the wasNull check.
	 */
	private boolean isPrimitiveTypeGetter(int sqlType)
	{
		boolean retval = false;
		
		switch(sqlType)
		{
		case Types.TINYINT:
		case Types.BIT:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
			retval = true;
			break;
		default:
			retval = false;
		}
		
		return retval;
	}
	
	protected String formatDDLTypeString(IResourceColumn column, boolean primaryKeyColumn)
	{
		String typeString = null;
		int sqlType = column.getSQLType();
		// Ids shorter than two characters use the generic table; otherwise the first two letters,
		// compared case-insensitively, pick the vendor table.
		if (vendorId.length() > 1)
		{
			if (vendorId.substring(0, 2).equalsIgnoreCase("OR"))
				typeString = (String)JAVA_TO_ORACLE_TABLE.get(new Integer(sqlType));
			else if (vendorId.substring(0, 2).equalsIgnoreCase("SY"))
				typeString = (String)JAVA_TO_SYBASE_TABLE.get(new Integer(sqlType));
			else if (vendorId.substring(0, 2).equalsIgnoreCase("MS"))
				typeString = (String)JAVA_TO_SQLSERVER_TABLE.get(new Integer(sqlType));
			else if (vendorId.substring(0, 2).equalsIgnoreCase("IN"))
				typeString = (String)JAVA_TO_INFORMIX_TABLE.get(new Integer(sqlType));
			else if (vendorId.substring(0, 2).equalsIgnoreCase("DB"))
				typeString = (String)JAVA_TO_DB2_TABLE.get(new Integer(sqlType));
			else if (vendorId.substring(0, 2).equalsIgnoreCase("CL"))
				typeString = (String)JAVA_TO_CLOUDSCAPE_TABLE.get(new Integer(sqlType));
			else
				typeString = (String)JAVA_TO_SQL_TABLE.get(new Integer(sqlType));
		}
		else
			typeString = (String)JAVA_TO_SQL_TABLE.get(new Integer(sqlType));
		
		// A type missing from the chosen table yields this placeholder as the pattern.
		if (typeString == null)
			typeString = "<UNKNOWN TYPE>";
		
		// Length comes from the column's length if it is set and non-blank, then from its
		// precision, and only then from a per-type default.
		String length = column.getLength();
		if (column.hasLength() && length != null && length.trim().length() > 0)
			; // don't do anything
		else {
			length = column.getPrecision();
			if (column.hasPrecision() && length != null && length.trim().length() > 0)
				; // don't do anything
			else
			{
				// This prefix test is case-sensitive; for a matching id, VARBINARY and BINARY
				// default to "100" and other types fall through to the switch.
				if (vendorId.startsWith("OR")) // Oracle
				{
					if (sqlType == Types.VARBINARY || sqlType == Types.BINARY)
						length = "100"; // ORACLE
					else
					{
						switch(sqlType)
						{
						case Types.VARBINARY:
						case Types.LONGVARBINARY:
						case Types.BINARY:
						case Types.CLOB:
						case Types.BLOB:
							length = "100M";
							break;
						case Types.VARCHAR:
						case Types.CHAR:
							length = "254"; // ORACLE
							break;
						case Types.DECIMAL:
						case Types.NUMERIC:
							length = "5";
							break;
						default:
							length = "32";
						}
					}
				}
				else
				{
					// Defaults: binary and LOB types get "100M", VARCHAR and CHAR "254", DECIMAL
					// and NUMERIC "5", and anything else "32".
					switch(sqlType)
					{
					case Types.VARBINARY:
					case Types.LONGVARBINARY:
					case Types.BINARY:
					case Types.CLOB:
					case Types.BLOB:
						length = "100M";
						break;
					case Types.VARCHAR:
					case Types.CHAR:
						length = "254";
						break;
					case Types.DECIMAL:
					case Types.NUMERIC:
						length = "5";
						break;
					default:
						length = "32";
					}
				}
			}
		}
		
		String scale = column.getScale();
		// A missing or blank scale becomes "2".
		if (!column.hasScale() || scale == null || scale.trim().length() == 0)
			scale = new Integer(2).toString();
		
		// MessageFormat places the length at {0} and the scale at {1} of the chosen pattern; a
		// pattern without these placeholders ignores them.
		typeString = MessageFormat.format(typeString, new String[]{length, scale});
		// NOT NULL is added for non-nullable or primary key columns, but never for BIT columns.
		if (column.getSQLType() != Types.BIT && (!column.isNullable() || primaryKeyColumn == true))
			typeString += " NOT NULL";
		
		return typeString;
	}
}
