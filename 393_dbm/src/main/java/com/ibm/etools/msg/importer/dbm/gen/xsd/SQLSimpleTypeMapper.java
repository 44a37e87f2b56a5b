package com.ibm.etools.msg.importer.dbm.gen.xsd;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Written for its callers (XSDSchemaPerDBSchema, GenDBMMSetAndDBMSelectionPage): maps the SQL
 * primitive type codes of the Data Tools SQL model (PrimitiveType.getValue()) to the XML Schema
 * built-in simple types, after the standard SQL/XML mapping (ISO/IEC 9075-14): character strings
 * to string, binary strings to hexBinary, exact and approximate numerics to decimal, short, int,
 * long, float and double, BOOLEAN to boolean and the datetime types to date, time and dateTime.
 */
public class SQLSimpleTypeMapper {

    /**
     * The prefix the generated schemas bind to "http://www.w3.org/2001/XMLSchema".
     */
    public static final String DEFAULT_SCHEMA_PREFIX = "xsd"; //$NON-NLS-1$

    private static SQLSimpleTypeMapper instance;

    private final Map<Integer, String> sqlToSchemaType = new HashMap<Integer, String>();

    private SQLSimpleTypeMapper() {
        put(PrimitiveType.CHARACTER, "string"); //$NON-NLS-1$
        put(PrimitiveType.CHARACTER_VARYING, "string"); //$NON-NLS-1$
        put(PrimitiveType.CHARACTER_LARGE_OBJECT, "string"); //$NON-NLS-1$
        put(PrimitiveType.NATIONAL_CHARACTER, "string"); //$NON-NLS-1$
        put(PrimitiveType.NATIONAL_CHARACTER_VARYING, "string"); //$NON-NLS-1$
        put(PrimitiveType.NATIONAL_CHARACTER_LARGE_OBJECT, "string"); //$NON-NLS-1$
        put(PrimitiveType.BINARY, "hexBinary"); //$NON-NLS-1$
        put(PrimitiveType.BINARY_VARYING, "hexBinary"); //$NON-NLS-1$
        put(PrimitiveType.BINARY_LARGE_OBJECT, "hexBinary"); //$NON-NLS-1$
        put(PrimitiveType.NUMERIC, "decimal"); //$NON-NLS-1$
        put(PrimitiveType.DECIMAL, "decimal"); //$NON-NLS-1$
        put(PrimitiveType.SMALLINT, "short"); //$NON-NLS-1$
        put(PrimitiveType.INTEGER, "int"); //$NON-NLS-1$
        put(PrimitiveType.BIGINT, "long"); //$NON-NLS-1$
        put(PrimitiveType.FLOAT, "double"); //$NON-NLS-1$
        put(PrimitiveType.REAL, "float"); //$NON-NLS-1$
        put(PrimitiveType.DOUBLE_PRECISION, "double"); //$NON-NLS-1$
        put(PrimitiveType.BOOLEAN, "boolean"); //$NON-NLS-1$
        put(PrimitiveType.DATE, "date"); //$NON-NLS-1$
        put(PrimitiveType.TIME, "time"); //$NON-NLS-1$
        put(PrimitiveType.TIMESTAMP, "dateTime"); //$NON-NLS-1$
        put(PrimitiveType.INTERVAL, "duration"); //$NON-NLS-1$
        put(PrimitiveType.DATALINK, "anyURI"); //$NON-NLS-1$
        put(PrimitiveType.XML_TYPE, "string"); //$NON-NLS-1$
    }

    private void put(int sqlTypeCode, String schemaTypeName) {
        sqlToSchemaType.put(Integer.valueOf(sqlTypeCode), schemaTypeName);
    }

    public static synchronized SQLSimpleTypeMapper getInstance() {
        if (instance == null) {
            instance = new SQLSimpleTypeMapper();
        }
        return instance;
    }

    /**
     * Returns the name of the XML Schema built-in type for the SQL primitive type code, or null for
     * a code that is not mapped.
     */
    public String getSQLToSchemaTypeString(Integer sqlTypeCode) {
        return sqlToSchemaType.get(sqlTypeCode);
    }

    /**
     * Returns the XML Schema built-in simple type for the SQL primitive type code.
     */
    public XSDSimpleTypeDefinition getSchemaBuiltInTypeFromSQLType(Integer sqlTypeCode) {
        return getSchemaBuiltInTypeFromSQLType(getSQLToSchemaTypeString(sqlTypeCode));
    }

    /**
     * Returns the XML Schema built-in simple type of the given name (such as "string" or
     * "hexBinary") from the schema for schemas.
     */
    public XSDSimpleTypeDefinition getSchemaBuiltInTypeFromSQLType(String schemaTypeName) {
        XSDSchema schemaForSchema = XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
        return schemaForSchema.resolveSimpleTypeDefinition(schemaTypeName);
    }
}
