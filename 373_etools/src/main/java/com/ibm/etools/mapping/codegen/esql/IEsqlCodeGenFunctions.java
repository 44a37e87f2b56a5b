package com.ibm.etools.mapping.codegen.esql;

/**
 * This is simply a generic interface that contains constants for the various data sets used by various classes.
 * 
 * 
 */
public interface IEsqlCodeGenFunctions {
  
  /**
   * Mapping System Library schema that exposes the general system library funtions
   * for Map Editor.
   */
  public static final String libraryBrokerSchema = "sql.map";  

  /**
   * Prefix used for all system library routine names.
   */
  public static final String internalFunctionPrefix = "WBIMB_ESQL_SYS_LIB_";
  
  /**
   * Exposes the xpath20 system library functions which work for new namespace based xpath.
   */
  public static final String xPathLibSchema = "xpath20";
   
  /**
   * The prefix marks these as map functions, set apart from the fn:, xs: and esql: names below.
   */
  final public static String OCCURRENCE_FUNCTION = "msgmap:occurrence";   //$NON-NLS-1$
  final public static String EXACT_TYPE = "msgmap:exact-type"; //$NON-NLS-1$
  /**
   * Every entry in builtInMapFunctions is one of the two constants above.
   */
  final public static String[] builtInMapFunctions = {
    OCCURRENCE_FUNCTION, //$NON-NLS-1$
    EXACT_TYPE }; //$NON-NLS-1$

  /**
   * Library procedure for map-from expressions.
   */
  
  final public static String MAP_FROM_PROC = 
    libraryBrokerSchema +"." +internalFunctionPrefix + "MapFrom";//$NON-NLS-1$
  
  /**
   * This procedure is used to implement the REPEATING ELEMENTS command.
   */
  
  final public static String REPEATING_ELEMENT_MSG_PROC = 
    libraryBrokerSchema +"." +internalFunctionPrefix + "RepeatingElementMsgCommand";
  
  /**
   * All library procedure names are built as sql.map plus a dot plus the prefix plus a suffix. For
   * example, this one gives "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement".
   */
  final public static String ELEMENT_MSG_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "ElementMsgStatement";

  /**
   * This follows the same three-part scheme as ELEMENT_MSG_PROC, ending in
   * "AttributeMsgStatement".
   */
  final public static String ATTRIBUTE_MSG_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "AttributeMsgStatement";

  /**
   * This pops the single stack. The global stack frame has its own push and pop pair below.
   */
  final public static String POP_STACK_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "PopStack";

  /**
   * This must be paired with POP_GLOBAL_STACK_FRAME_PROC.
   */
  final public static String PUSH_GLOBAL_STACK_FRAME_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "PushGlobalStackFrame";

  /**
   * This releases the frame pushed by PUSH_GLOBAL_STACK_FRAME_PROC.
   */
  final public static String POP_GLOBAL_STACK_FRAME_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "PopGlobalStackFrame";

  /**
   * This is paired with RESTORE_CURRENT_SOURCE_POSITION_PROC.
   */
  final public static String SET_CURRENT_SOURCE_POSITION_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "SetCurrentSourcePosition";

  /**
   * This is the counterpart of SET_CURRENT_SOURCE_POSITION_PROC.
   */
  final public static String RESTORE_CURRENT_SOURCE_POSITION_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "RestoreCurrentSourcePosition";

  /**
   * This copies headers only. COPY_HEADERS_AND_SET_MQRFH2_PROC also sets RFH2 fields.
   */
  final public static String COPY_MSG_HEADERS_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "CopyMessageHeaders";
  
  /**
   * Procedure used to copy the headers from the import message and set some RFH2 fields when
   * the export is RFH2C. 
   */
  final public static String COPY_HEADERS_AND_SET_MQRFH2_PROC = 
    libraryBrokerSchema +"."+ internalFunctionPrefix + "CopyHeaderAndSetMQRFH2";
  
  
  /**
   * Runtime singleton check.
   */
  
  final public static String IS_ATOM_PROC = 
    libraryBrokerSchema +"."+ xPathLibSchema +"."+ internalFunctionPrefix + "is_atom";

  /**
   * Unlike the procedures above, this name has the xpath20 schema between sql.map and the prefix.
   * The result is "sql.map.xpath20.WBIMB_ESQL_SYS_LIB_concat".
   */
  final public static String CONCAT_FUNC =
    libraryBrokerSchema + "." + xPathLibSchema + "." + internalFunctionPrefix + "concat";  

 /*
  Procedure that updates the map return value
  */
 final public static String RETURN_VALUE_OVERWRITE =
   libraryBrokerSchema + "." + internalFunctionPrefix +"UpdateMapReturnValue";
 
 /**
   * Exposes the Xpath functions which work either MRM or XML Namespace based XPath.
   */
  public final static String XPATH_TRUE_FUNCTION = "fn:true";//$NON-NLS-1$
  /**
   * The fn: prefix marks the XPath functions. Which of them are treated as built-ins is decided by
   * membership in the arrays below.
   */
  public final static String XPATH_FALSE_FUNCTION = "fn:false";//$NON-NLS-1$
  /**
   * Only the functions listed in builtInXPathFunctions are treated as ESQL functions. The date and
   * duration extractors have their own arrays.
   */
  public final static String XPATH_SUM_FUNCTION = "fn:sum";//$NON-NLS-1$
  public final static String XPATH_COUNT_FUNCTION = "fn:count";//$NON-NLS-1$
  public final static String XPATH_CONCAT_FUNCTION = "fn:concat";//$NON-NLS-1$
  public final static String XPATH_NOT_FUNCTION = "fn:not";//$NON-NLS-1$
  public final static String XPATH_EXISTS_FUNCTION = "fn:exists";//$NON-NLS-1$
  public final static String XPATH_EMPTY_FUNCTION = "fn:empty";//$NON-NLS-1$
  /**
   * This is the last entry of builtInXPathFunctions, and the array ends with a trailing comma.
   */
  public final static String XPATH_SUBSTRING_FUNCTION = "fn:substring";//$NON-NLS-1$
  /* Date/Time components */
  public final static String XPATH_YEAR_FROM_DATETIME_FUNCTION = "fn:year-from-dateTime";//$NON-NLS-1$
  /**
   * These six make up xPathDateTimeExtractionFunctions, in the same order.
   */
  public final static String XPATH_MONTH_FROM_DATETIME_FUNCTION = "fn:month-from-dateTime";//$NON-NLS-1$
  public final static String XPATH_DAY_FROM_DATETIME_FUNCTION = "fn:day-from-dateTime";//$NON-NLS-1$
  /**
   * The hours, minutes and seconds names are plural, so a lookup must use these exact strings.
   */
  public final static String XPATH_HOUR_FROM_DATETIME_FUNCTION = "fn:hours-from-dateTime";//$NON-NLS-1$
  public final static String XPATH_MINUTE_FROM_DATETIME_FUNCTION = "fn:minutes-from-dateTime";//$NON-NLS-1$
  public final static String XPATH_SECOND_FROM_DATETIME_FUNCTION = "fn:seconds-from-dateTime";//$NON-NLS-1$
  
  /**
   * These three make up xPathDateExtractionFunctions.
   */
  public final static String XPATH_YEAR_FROM_DATE_FUNCTION = "fn:year-from-date";//$NON-NLS-1$
  public final static String XPATH_MONTH_FROM_DATE_FUNCTION = "fn:month-from-date";//$NON-NLS-1$
  public final static String XPATH_DAY_FROM_DATE_FUNCTION = "fn:day-from-date";//$NON-NLS-1$
  
  /**
   * These three make up xPathTimeExtractionFunctions.
   */
  public final static String XPATH_HOURS_FROM_TIME_FUNCTION = "fn:hours-from-time";//$NON-NLS-1$
  public final static String XPATH_MINUTES_FROM_TIME_FUNCTION = "fn:minutes-from-time";//$NON-NLS-1$
  public final static String XPATH_SECONDS_FROM_TIME_FUNCTION = "fn:seconds-from-time";//$NON-NLS-1$
  
  /**
   * These six make up xPathDurationExtractionFunctions. Only the first has the _FUNCTION suffix in
   * its constant name.
   */
  public final static String XPATH_YEARS_FROM_DURATION_FUNCTION = "fn:years-from-duration";//$NON-NLS-1$
  public final static String XPATH_MONTHS_FROM_DURATION = "fn:months-from-duration";//$NON-NLS-1$
  public final static String XPATH_DAYS_FROM_DURATION = "fn:days-from-duration";//$NON-NLS-1$
  public final static String XPATH_HOURS_FROM_DURATION = "fn:hours-from-duration";//$NON-NLS-1$
  public final static String XPATH_MINUTES_FROM_DURATION = "fn:minutes-from-duration";//$NON-NLS-1$
  public final static String XPATH_SECONDS_FROM_DURATION = "fn:seconds-from-duration";//$NON-NLS-1$  
  
  /* Data type constructors*/
  public final static String XPATH_HEXBINARY_CONSTRUCTOR = "xs:hexBinary";//$NON-NLS-1$
  /**
   * These constructors belong to xPathDataTypeConstructors, which are resolved to ESQL casts.
   */
  public final static String XPATH_BOOLEAN_CONSTRUCTOR =   "xs:boolean";//$NON-NLS-1$
  public final static String XPATH_STRING_CONSTRUCTOR =    "xs:string";//$NON-NLS-1$
  /* Date, time and duration constructors*/
  public final static String XPATH_DATE_CONSTRUCTOR =      "xs:date";//$NON-NLS-1$
  /**
   * The date, time and duration constructors go in a separate array from the scalar casts.
   */
  public final static String XPATH_TIME_CONSTRUCTOR =      "xs:time";//$NON-NLS-1$
  public final static String XPATH_DATETIME_CONSTRUCTOR=   "xs:dateTime";//$NON-NLS-1$
  public final static String XPATH_DURATION_CONSTRUCTOR =   "xs:duration";//$NON-NLS-1$
  /**
   * These two use the xdt: prefix rather than xs:. A lookup keyed on xs: alone would miss them.
   */
  public final static String XPATH_YEAR_MONTH_DURATION_CONSTRUCTOR =  "xdt:yearMonthDuration";//$NON-NLS-1$
  public final static String XPATH_DAY_TIME_DURATION_CONSTRUCTOR = "xdt:dayTimeDuration";//$NON-NLS-1$
  /*Numeric constructors*/
  public final static String XPATH_DECIMAL_CONSTRUCTOR = "xs:decimal";//$NON-NLS-1$
  /**
   * The numeric constructors close out xPathDataTypeConstructors, after the hexBinary, boolean and
   * string ones.
   */
  public final static String XPATH_DOUBLE_CONSTRUCTOR = "xs:double";//$NON-NLS-1$
  public final static String XPATH_LONG_CONSTRUCTOR = "xs:long"; //$NON-NLS-1$
  public final static String XPATH_INTEGER_CONSTRUCTOR = "xs:integer"; //$NON-NLS-1$
  public final static String XPATH_INT_CONSTRUCTOR =  "xs:int";  //$NON-NLS-1$ 

  
  /**
   * The list of functions that exist in the XQuery standard itself and should be treated as functions
   * in resulting ESQL.
   */
  public final static String[] builtInXPathFunctions = {
    XPATH_FALSE_FUNCTION,
    XPATH_TRUE_FUNCTION,
    XPATH_SUM_FUNCTION,
    XPATH_COUNT_FUNCTION,
    XPATH_NOT_FUNCTION,
    XPATH_EXISTS_FUNCTION, 
    XPATH_EMPTY_FUNCTION, 
    XPATH_CONCAT_FUNCTION,
    XPATH_SUBSTRING_FUNCTION,
    
  };
  
  /**
   * The list of function that are data type constructors which are resolved to ESQL
   * casting expressions.
   */
  
  public static final String[] xPathDataTypeConstructors = {
    XPATH_HEXBINARY_CONSTRUCTOR,
    XPATH_BOOLEAN_CONSTRUCTOR,
    XPATH_STRING_CONSTRUCTOR,
    XPATH_DECIMAL_CONSTRUCTOR, 
    XPATH_DOUBLE_CONSTRUCTOR,
    XPATH_LONG_CONSTRUCTOR,
    XPATH_INTEGER_CONSTRUCTOR,
    XPATH_INT_CONSTRUCTOR};
  
  /**
   * Data type constructors for the date, time, and duration data types.
   */
  public static final String[] xPathDateTimeDurationConstructors = {
    XPATH_DATE_CONSTRUCTOR,
    XPATH_TIME_CONSTRUCTOR, 
    XPATH_DATETIME_CONSTRUCTOR,
    XPATH_DURATION_CONSTRUCTOR,
    XPATH_YEAR_MONTH_DURATION_CONSTRUCTOR,
    XPATH_DAY_TIME_DURATION_CONSTRUCTOR}; 
  
  /**
   * Functions to extract date parts from a dateTime
   */
  public static final String[] xPathDateTimeExtractionFunctions = {
    XPATH_YEAR_FROM_DATETIME_FUNCTION,
    XPATH_MONTH_FROM_DATETIME_FUNCTION,
    XPATH_DAY_FROM_DATETIME_FUNCTION,
    XPATH_HOUR_FROM_DATETIME_FUNCTION,
    XPATH_MINUTE_FROM_DATETIME_FUNCTION,
    XPATH_SECOND_FROM_DATETIME_FUNCTION};

  /**
   * Function to extract date parts from a date
   */
  
  public static final String[] xPathDateExtractionFunctions = {
    XPATH_YEAR_FROM_DATE_FUNCTION,
    XPATH_MONTH_FROM_DATE_FUNCTION,
    XPATH_DAY_FROM_DATE_FUNCTION};
  /**
   * Function to extract time parts from a time
   */
  public static final String[] xPathTimeExtractionFunctions ={
    XPATH_HOURS_FROM_TIME_FUNCTION,
    XPATH_MINUTES_FROM_TIME_FUNCTION,
    XPATH_SECONDS_FROM_TIME_FUNCTION};
  /**
   * Functions to extract parts from a duration
   */
  public static final String[] xPathDurationExtractionFunctions = {
    
    XPATH_YEARS_FROM_DURATION_FUNCTION,
    XPATH_MONTHS_FROM_DURATION,
    XPATH_DAYS_FROM_DURATION,
    XPATH_HOURS_FROM_DURATION,
    XPATH_MINUTES_FROM_DURATION,
    XPATH_SECONDS_FROM_DURATION
    
  };
  
  /*Data and Time Constructors*/
  public final static String ESQL_DATE_CONSTRUCTOR = "esql:date";//$NON-NLS-1$
  /**
   * Each of these is listed in builtInESQLDateTimeDurationConstructors.
   */
  public final static String ESQL_TIME_CONSTRUCTOR = "esql:time";//$NON-NLS-1$
  public final static String ESQL_TIMESTAMP_CONSTRUCTOR = "esql:timestamp";//$NON-NLS-1$
  public final static String ESQL_GMTTIME_CONSTRUCTOR = "esql:gmttime";//$NON-NLS-1$
  public final static String ESQL_GMTTIMESTAMP_CONSTRUCTOR = "esql:gmttimestamp";//$NON-NLS-1$
    
  /* Interval functions*/
  public final static String ESQL_YEAR_CONSTRUCTOR = "esql:interval-year";//$NON-NLS-1$
  /**
   * The interval constructor names take the form esql:interval-<start>[-to-<end>], with eleven
   * combinations in total.
   */
  public final static String ESQL_YEAR_TO_MONTH_CONSTRUCTOR = "esql:interval-year-to-month";//$NON-NLS-1$
  public final static String ESQL_MONTH_CONSTRUCTOR = "esql:interval-month";//$NON-NLS-1$
  public final static String ESQL_DAY_CONSTRUCTOR = "esql:interval-day";//$NON-NLS-1$
  public final static String ESQL_DAY_TO_HOUR_CONSTRUCTOR = "esql:interval-day-to-hour";//$NON-NLS-1$
  public final static String ESQL_DAY_TO_MINUTE_CONSTRUCTOR = "esql:interval-day-to-minute";//$NON-NLS-1$
  public final static String ESQL_DAY_TO_SECOND_CONSTRUCTOR = "esql:interval-day-to-second";//$NON-NLS-1$
  public final static String ESQL_HOUR_CONSTRUCTOR = "esql:interval-hour";//$NON-NLS-1$
  public final static String ESQL_HOUR_TO_MINUTE_CONSTRUCTOR = "esql:interval-hour-to-minute";//$NON-NLS-1$
  public final static String ESQL_HOUR_TO_SECOND_CONSTRUCTOR = "esql:interval-hour-to-second";//$NON-NLS-1$
  public final static String ESQL_MINUTE_CONSTRUCTOR = "esql:interval-minute";//$NON-NLS-1$
  public final static String ESQL_MINUTE_TO_SECOND_CONSTRUCTOR = "esql:interval-minute-to-second";//$NON-NLS-1$
  public final static String ESQL_SECOND_CONSTRUCTOR = "esql:interval-second";//$NON-NLS-1$

  /**
   * Five datetime constructors followed by thirteen intervals. The order matches the declarations
   * above.
   */
  public final static String[] builtInESQLDateTimeDurationConstructors = {
    ESQL_DATE_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_TIME_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_TIMESTAMP_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_GMTTIME_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_GMTTIMESTAMP_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_YEAR_CONSTRUCTOR, //$NON-NLS-1$
    ESQL_YEAR_TO_MONTH_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_MONTH_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_DAY_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_DAY_TO_HOUR_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_DAY_TO_MINUTE_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_DAY_TO_SECOND_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_HOUR_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_HOUR_TO_MINUTE_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_HOUR_TO_SECOND_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_MINUTE_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_MINUTE_TO_SECOND_CONSTRUCTOR,//$NON-NLS-1$
    ESQL_SECOND_CONSTRUCTOR//$NON-NLS-1$
    
    };
  /*ESQL Datetime functions that have corresponding reserved words*/
  final public static String ESQL_CURRENT_DATE = "esql:current-date";//$NON-NLS-1$
  /**
   * All seven current-value names are in builtInEsqlDateTimeFunctions.
   */
  final public static String ESQL_CURRENT_GMTDATE = "esql:current-gmtdate";//$NON-NLS-1$
  final public static String ESQL_CURRENT_GMTTIME = "esql:current-gmttime";//$NON-NLS-1$
  final public static String ESQL_CURRENT_GMTTIMESTAMP = "esql:current-gmttimestamp";//$NON-NLS-1$
  final public static String ESQL_CURRENT_TIME = "esql:current-time";//$NON-NLS-1$
  final public static String ESQL_CURRENT_TIMESTAMP = "esql:current-timestamp";//$NON-NLS-1$
  final public static String ESQL_LOCAL_TIMEZONE = "esql:local-timezone";//$NON-NLS-1$
  /**
   * ESQL Database State Functions
   */
  final public static String ESQL_SQLCODE = "esql:sqlcode";//$NON-NLS-1$
  /**
   * These four make up builtInEsqlDatabaseStateFunctions.
   */
  final public static String ESQL_SQLERRORTEXT = "esql:sqlerrortext";//$NON-NLS-1$
  final public static String ESQL_SQLNATIVEERROR = "esql:sqlnativeerror";//$NON-NLS-1$
  final public static String ESQL_SQLSTATE = "esql:sqlstate";//$NON-NLS-1$
  
  /**
   * Four entries, in the order they are declared.
   */
  public static final String[] builtInEsqlDatabaseStateFunctions ={
    ESQL_SQLCODE,//$NON-NLS-1$
    ESQL_SQLERRORTEXT,//$NON-NLS-1$
    ESQL_SQLNATIVEERROR,//$NON-NLS-1$
    ESQL_SQLSTATE};//$NON-NLS-1$;
  
  /**
   * This is the only member of builtInEsqlComparisonFunctions.
   */
  public static final String ESQL_LIKE_OPERATOR = "esql:like"; //$NON-NLS-1$
    
  /**
   * ESQL functions that correspond to reserved words
   */
  public final static String[] builtInEsqlDateTimeFunctions = {
    ESQL_CURRENT_DATE,//$NON-NLS-1$
    ESQL_CURRENT_GMTDATE,//$NON-NLS-1$
    ESQL_CURRENT_GMTTIME,//$NON-NLS-1$
    ESQL_CURRENT_GMTTIMESTAMP,//$NON-NLS-1$
    ESQL_CURRENT_TIME,//$NON-NLS-1$
    ESQL_CURRENT_TIMESTAMP,//$NON-NLS-1$
    ESQL_LOCAL_TIMEZONE //$NON-NLS-1$
  };
  
  /**
   * This array has one entry, and LIKE is also a reserved word.
   */
  public final static String[] builtInEsqlComparisonFunctions = {
    //Like function reserved word also
    ESQL_LIKE_OPERATOR //$NON-NLS-1$
  };
  
  /**
   * ESQL string functions
   */
  
  public final static String ESQL_POSITION = "esql:position"; //$NON-NLS-1$
  /**
   * These trim variants, together with position and overlay, form builtInEsqlStringFunctions.
   */
  public final static String ESQL_TRIM_LEADING = "esql:trim-leading";//$NON-NLS-1$
  public final static String ESQL_TRIM_TRAILING = "esql:trim-trailing";//$NON-NLS-1$
  public final static String ESQL_TRIM_BOTH = "esql:trim-both";//$NON-NLS-1$
  /**
   * ESQL_OVERLAY is in both builtInEsqlStringFunctions and esqlDirectFunctions, so a lookup that
   * checks several arrays can match it twice.
   */
  public final static String ESQL_OVERLAY = "esql:overlay";//$NON-NLS-1$
  
  /**
   * Five entries. Overlay also appears among the character functions in esqlDirectFunctions.
   */
  public final static String[] builtInEsqlStringFunctions = {
    ESQL_POSITION,//$NON-NLS-1$
    ESQL_TRIM_LEADING, //$NON-NLS-1$
    ESQL_TRIM_TRAILING, //$NON-NLS-1$
    ESQL_TRIM_BOTH, //$NON-NLS-1$
    ESQL_OVERLAY //$NON-NLS-1$
  };
  
  /**
   * Built in functions for GUID
   */
  final public static String ESQL_UUIDASBLOB = "esql:uuidasblob";  //$NON-NLS-1$
  /**
   * Both GUID names are included in esqlDirectFunctions.
   */
  final public static String ESQL_UUIDASCHAR = "esql:uuidaschar"; //$NON-NLS-1$

  /**
   * These entries are grouped as math, character, binary, other and GUID. Most are literal strings
   * rather than named constants, and the array ends with a trailing comma.
   */
  public final static String[] esqlDirectFunctions = {
      //Math functions
      "esql:abs",//$NON-NLS-1$
      "esql:absval",//$NON-NLS-1$
      "esql:acos",//$NON-NLS-1$
      "esql:asin",//$NON-NLS-1$
      "esql:atan",//$NON-NLS-1$
      "esql:atan2",//$NON-NLS-1$
      "esql:bitand",//$NON-NLS-1$
      "esql:bitnot",//$NON-NLS-1$
      "esql:bitor",//$NON-NLS-1$
      "esql:bitxor",//$NON-NLS-1$
      "esql:ceil",//$NON-NLS-1$
      "esql:ceiling",//$NON-NLS-1$
      "esql:cos",//$NON-NLS-1$
      "esql:cosh",//$NON-NLS-1$
      "esql:cot",//$NON-NLS-1$
      "esql:degrees",//$NON-NLS-1$
      "esql:exp",//$NON-NLS-1$
      "esql:floor",//$NON-NLS-1$
      "esql:ln",//$NON-NLS-1$
      "esql:log",//$NON-NLS-1$
      "esql:log10",//$NON-NLS-1$
      "esql:mod",//$NON-NLS-1$
      "esql:power",//$NON-NLS-1$
      "esql:radians",//$NON-NLS-1$
      "esql:rand",//$NON-NLS-1$
      "esql:round",//$NON-NLS-1$
      "esql:sign",//$NON-NLS-1$
      "esql:sin",//$NON-NLS-1$
      "esql:sinh",//$NON-NLS-1$
      "esql:sqrt",//$NON-NLS-1$
      "esql:tan",//$NON-NLS-1$
      "esql:tanh",//$NON-NLS-1$
      "esql:truncate",//$NON-NLS-1$
      //Character functions
      "esql:left",//$NON-NLS-1$
      "esql:length",//$NON-NLS-1$
      "esql:lower",//$NON-NLS-1$
      "esql:lcase",//$NON-NLS-1$
      "esql:ltrim",//$NON-NLS-1$
      ESQL_OVERLAY,//$NON-NLS-1$
      "esql:replace",//$NON-NLS-1$
      "esql:replicate",//$NON-NLS-1$
      "esql:right",//$NON-NLS-1$
      "esql:rtrim",//$NON-NLS-1$
      "esql:space",//$NON-NLS-1$
      "esql:translate",//$NON-NLS-1$
      "esql:upper",//$NON-NLS-1$
      "esql:ucase",//$NON-NLS-1$
      //Binary functions
      "esql:asbitstream",//$NON-NLS-1$
      "esql:bitstream",//$NON-NLS-1$
      //Other functions
      "esql:cardinality",//$NON-NLS-1$
      "esql:fieldname",//$NON-NLS-1$
      "esql:fieldnamespace",//$NON-NLS-1$
      "esql:fieldtype",//$NON-NLS-1$
      "esql:fieldvalue",//$NON-NLS-1$
      "esql:for",//$NON-NLS-1$
      "esql:lastmove",//$NON-NLS-1$
      "esql:samefield",//$NON-NLS-1$
      "esql:coalesce",//$NON-NLS-1$
      "esql:nullif",//$NON-NLS-1$
      //GUID functions
      ESQL_UUIDASBLOB,//$NON-NLS-1$
      ESQL_UUIDASCHAR,//$NON-NLS-1$
      
    };
  }
