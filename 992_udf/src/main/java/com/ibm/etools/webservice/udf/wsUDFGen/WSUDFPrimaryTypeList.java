package com.ibm.etools.webservice.udf.wsUDFGen;

import java.util.Hashtable;

/**
 * This class is used to create a primary type list
 * and make a correspondence between well known type and SQL type strings.
 */
public class WSUDFPrimaryTypeList
{
    public static String ANY_SIMPLE_TYPE        = "anySimpleType";
    public static String ANY_TYPE               = "anyType";
    public static String ARRAY                  = "Array";
    public static String BASE_64_BINARY = "base64Binary";
    public static String BIGINT = "bigint";
    public static String BOOLEAN = "boolean";
    public static String BYTE = "byte";
    public static String CLOB = "clob";
    public static String DATE = "date";
    public static String DATE_TIME = "dateTime";
    public static String DECIMAL = "decimal";
    public static String DOUBLE = "double";
    public static String DURATION = "duration";
    public static String FLOAT = "float";
    public static String GDAY = "gDay";
    public static String GMONTH = "gMonth";
    public static String GMONTH_DAY = "gMonthDay";
    public static String GYEAR = "gYear";
    public static String GYEAR_MONTH = "gYearMonth";
    public static String HEX_BINARY = "hexBinary";
    public static String INT = "int";
    public static String INTEGER = "integer";
    public static String LONG = "long";
    public static String NAME = "Name";
    public static String NEGATIVE_INTEGER = "negativeInteger";
    public static String NON_NEGATIVE_INTEGER = "nonNegativeInteger";
    public static String NON_POSITIVE_INTEGER = "nonPositiveInteger";
    public static String NORMALIZED_STRING = "normalizedString";
    public static String POSITIVE_INTEGER = "positiveInteger";
    public static String SHORT = "short";
    public static String SMALLINT = "SMALLINT";
    public static String STRING = "string";
    public static String TIME = "time";
    public static String TOKEN = "token";
    public static String UNSIGNED_BYTE = "unsignedByte";
    public static String UNSIGNED_INT = "unsignedInt";
    public static String UNSIGNED_LONG = "unsignedLong";
    public static String UNSIGNED_SHORT = "unsignedShort";
    public static String VARCHAR = "varchar";
    public static String XML = "xml";

    /**
     * Keys are schema type names, values SQL type strings; lookups are case sensitive, so "String"
     * is not found.
     */
    private Hashtable primaryTypeList = new Hashtable();

    public WSUDFPrimaryTypeList()
    {
        super();

        setDefaultPrimaryList();
    }

    /*
     * setDefaultPrimaryList
     *
     * This method is to set default primary type list and corresponding SQL type names.
     */

    private void setDefaultPrimaryList()
    {
        // Shared default string length, matching DEFAULT_MAX_STRLEN of 100; change both together.
        String varcharStr = "varchar(100)";

        primaryTypeList.put(ANY_SIMPLE_TYPE, varcharStr);

        // anyType maps to the XML varchar type name rather than a plain SQL string type.
        primaryTypeList.put(ANY_TYPE, WSUDFConstants.XMLVARCHAR);

        primaryTypeList.put(BASE_64_BINARY, varcharStr);

        // Fixed widths here are sized per type, e.g. "varchar(10)" for a boolean and "varchar(30)"
        // for a dateTime.
        primaryTypeList.put(BOOLEAN, "varchar(10)");

        // Signed byte and unsigned byte both map to SMALLINT, which holds their full range.
        primaryTypeList.put(BYTE, SMALLINT);

        // Several types map to their own constant, so the key and value are the same string.
        primaryTypeList.put(DATE, DATE);

        primaryTypeList.put(DATE_TIME, "varchar(30)");

        primaryTypeList.put(DECIMAL, DECIMAL);

        primaryTypeList.put(DOUBLE, DOUBLE);

        primaryTypeList.put(DURATION, "varchar(20)");

        // float is widened to DOUBLE rather than given its own SQL type.
        primaryTypeList.put(FLOAT, DOUBLE);

        primaryTypeList.put(GDAY, "varchar(6)");

        primaryTypeList.put(GMONTH, "varchar(7)");

        primaryTypeList.put(GMONTH_DAY, "varchar(8)");

        primaryTypeList.put(GYEAR, "varchar(5)");

        primaryTypeList.put(GYEAR_MONTH, "varchar(8)");

        primaryTypeList.put(HEX_BINARY, varcharStr);

        // int and every bounded or signed integer subtype map to INTEGER, so an unsignedInt above
        // the INTEGER range will not fit.
        primaryTypeList.put(INT, INTEGER);

        primaryTypeList.put(INTEGER, INTEGER);

        // long and unsignedLong map to BIGINT; large unsignedLong values likewise exceed it.
        primaryTypeList.put(LONG, BIGINT);

        primaryTypeList.put(NAME, varcharStr);

        primaryTypeList.put(NEGATIVE_INTEGER, INTEGER);

        primaryTypeList.put(NON_NEGATIVE_INTEGER, INTEGER);

        primaryTypeList.put(NON_POSITIVE_INTEGER, INTEGER);

        primaryTypeList.put(NORMALIZED_STRING, varcharStr);

        primaryTypeList.put(POSITIVE_INTEGER, INTEGER);

        primaryTypeList.put(SHORT, SMALLINT);

        primaryTypeList.put(STRING, varcharStr);

        primaryTypeList.put(TIME, TIME);

        primaryTypeList.put(TOKEN, varcharStr);

        primaryTypeList.put(UNSIGNED_BYTE, SMALLINT);

        primaryTypeList.put(UNSIGNED_INT, INTEGER);

        primaryTypeList.put(UNSIGNED_LONG, BIGINT);

        primaryTypeList.put(UNSIGNED_SHORT, SMALLINT);

    }

    /*
     * isPrimary
     *
     * This method is to check if given parameter string is well known primary type name
     *
     *@return  true     If primaryTypeList contains given typeName in its key set.
     *          false    otherwise
     */

    public boolean isPrimary(String typeName)
    {

        // The list is built in the constructor, so this rebuild runs only if the field has been
        // set to null.
        if (primaryTypeList == null)
        {
            primaryTypeList = new Hashtable();
            setDefaultPrimaryList();
        }

        // A null typeName makes Hashtable throw rather than return false.
        return primaryTypeList.containsKey(typeName);
    }

    /*
     * getSQLType
     *
     * Find key instance equal to given one, and return corresponding String value.
     *
     *@return  sqlType      Returns if there exists SQL type string for corresponding primary type
     *         null         If there is no SQL type for the given key
     */

    public String getSQLType(String key)
    {
        // Same lazy rebuild as in isPrimary.
        if (primaryTypeList == null)
        {
            primaryTypeList = new Hashtable();
            setDefaultPrimaryList();
        }

        String sqlType = null;
        // Returns null for an unknown key; a null key throws.
        sqlType = (String)primaryTypeList.get(key);

        return sqlType;
    }
}
