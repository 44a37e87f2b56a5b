/*
 * Holds the shared codes and defaults used to generate a web service UDF. Each integer group has
 * its own thousand range: function type 1000s, invocation 2000s, SOAP style 3000s, body use 4000s
 * and part reference 5000s, so codes from different groups never clash.
 * WSUDFPart.setReferenceAttribute accepts only the two 5000-range codes. The three static
 * ParameterType fields are mutable shared state: they stay null until their setters are called, so
 * code that reads them must run after setup.
 */
package com.ibm.etools.webservice.udf.wsUDFGen;

import com.ibm.datatools.routines.core.model.ParameterType;

public class WSUDFConstants
{
    //SOAP Function Type Constants
    public static final int DEFAULT_FUNCTION = 1000;
    public static final int SCALAR_FUNCTION = 1001;
    public static final int TABLE_FUNCTION = 1002;

    //SOAP Invoke Type Constants
    public static final int DEFAULT_INVOCATION = 2000;
    public static final int DYNAMIC_INVOCATION = 2001;
    public static final int STATIC_INVOCATION = 2002;

    //SOAP Style Type Constants
    public static final int SOAP_STYLE_DOCUMENT = 3000;
    public static final int SOAP_STYLE_RPC = 3001;
    public static final int SOAP_BODY_ENCODED = 4000;
    public static final int SOAP_BODY_LITERAL = 4001;

    //WSDL Style Type Constants
    public static final int SOAP_PART_ELEMENT = 5000;
    public static final int SOAP_PART_TYPE = 5001;

    //Default length for VARCHAR datatype
    public static final int DEFAULT_MAX_STRLEN = 100;
    public static final int DFFAULT_PRECISION = 15;
    public static final int DEFAULT_SCALE = 3;

    // UDF's data type for XML parameters
    public static final String XMLVARCHAR = "db2xml.xmlvarchar";
    public static final String XMLCLOB = "db2xml.xmlclob";
    /**
     * Same 3072 value as MAXVARCHAR_LEN, so XML varchar parameters get the largest varchar size
     * used here.
     */
    public static final int XMLVARCHAR_LEN = 3072;
    /**
     * Read together with CLOB_UNIT, this gives a CLOB size of 1 MByte.
     */
    public static final int CLOB_LENGTH = 1;
    public static final String CLOB_UNIT = "MByte";

    //UDF's MAXVARCHAR-LENGTH
    public static final int MAXVARCHAR_LEN = 3072;

    public static final String MULTIPLE_OCCURS = "MULTIPLE";

    /**
     * Every routine attribute flag defaults to false.
     */
    public static final boolean UDF_DETERMINISTIC = false;
    public static final boolean UDF_EXTERNAL_ACTION = false;
    public static final boolean UDF_READS_SQL_DATA = false;
    public static final boolean UDF_CONTAINS_SQL = false;
    public static final boolean UDF_CALLED_NULL_INPUT = false;

    public static final String DEFAULT_ENCODINGSTYLE = "http://schemas.xmlsoap.org/soap/encoding/";

    //Static Prepared Types
    public static ParameterType varcharParameterType = null;
    public static ParameterType clobParameterType = null;
    public static ParameterType intParameterType = null;

    public static void setVarcharParameterType(ParameterType pt)
    {
        varcharParameterType = pt;
    }

    public static void setClobParameterType(ParameterType pt)
    {
        clobParameterType = pt;
    }

    public static void setIntParameterType(ParameterType pt)
    {
        intParameterType = pt;
    }
}
