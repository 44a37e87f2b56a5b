/*
 * Builds read-only lookup tables, one generic and seven per database, that map java.sql.Types
 * codes (boxed as Integer keys) to column type strings for DDL, where {0} and {1} mark arguments
 * such as length or precision. Each vendor table starts as a copy of the generic table and then
 * overrides some entries with put, so any code it does not override keeps the generic text. Static
 * fields and initializers run in textual order, so the generic public map must be assigned before
 * any vendor copy is made. A code that is in no table, such as Types.NULL, gets null from get.
 */
package com.ibm.etools.portlet.personalization.internal.util;

import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Mapping from Java types to string formats.  The parameter is the column length or precision.
 */
public abstract class DDLFormatStrings {

   /**
    * Holds the generic formats. It is filled only by the static block below and then exposed
    * through an unmodifiable view. The keys are Integer objects, so callers must look up with an
    * Integer, and equal values match.
    */
   private static final Map JAVA_TO_SQL_TABLE_TEMP = new HashMap();
   static {
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.BIT), "BIT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.TINYINT), "TINYINT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.SMALLINT), "SMALLINT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.INTEGER), "INTEGER");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.BIGINT), "BIGINT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.FLOAT), "FLOAT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.REAL), "REAL");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.DOUBLE), "DOUBLE");
      // Takes two arguments; substituting 10 and 2 in order gives NUMERIC(10,2).
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.NUMERIC), "NUMERIC({0},{1})");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.DECIMAL), "DECIMAL({0},{1})");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.CHAR), "CHAR({0})");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.VARCHAR), "VARCHAR({0})");
      // Has no placeholder, so any length passed for this type does not appear in the output.
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.LONGVARCHAR), "LONG VARCHAR");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.DATE), "DATE");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.TIME), "TIME");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.TIMESTAMP), "TIMESTAMP");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.BINARY), "BINARY({0})");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.VARBINARY), "VARBINARY({0})");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.LONGVARBINARY), "LONG VARBINARY");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.BLOB), "BLOB({0})");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.CLOB), "CLOB({0})");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.STRUCT), "STRUCT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.JAVA_OBJECT), "OBJECT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.DISTINCT), "DISTINCT");
      JAVA_TO_SQL_TABLE_TEMP.put(new Integer(Types.ARRAY), "ARRAY");
   }

   /**
    * Assigned after the static block above, so the view already holds every generic entry when the
    * vendor copies below read it. Calling put on it throws UnsupportedOperationException.
    */
   public static final Map JAVA_TO_SQL_TABLE = Collections.unmodifiableMap(JAVA_TO_SQL_TABLE_TEMP);
   /**
    * The copy is taken here, after the generic table has been assigned. Placed earlier,
    * JAVA_TO_SQL_TABLE would still be null, and new HashMap(null) throws NullPointerException.
    */
   private static final Map JAVA_TO_DB2_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);
   static {
      // A put with an Integer equal to an existing key replaces the inherited format rather than
      // adding a second entry.
      JAVA_TO_DB2_TABLE_TEMP.put(new Integer(Types.BIT), "CHAR (1) FOR BIT DATA");
      JAVA_TO_DB2_TABLE_TEMP.put(new Integer(Types.TINYINT), "SMALLINT");
      JAVA_TO_DB2_TABLE_TEMP.put(new Integer(Types.BINARY), "CHAR({0}) FOR BIT DATA");
      JAVA_TO_DB2_TABLE_TEMP.put(new Integer(Types.VARBINARY), "VARCHAR({0}) FOR BIT DATA");
      JAVA_TO_DB2_TABLE_TEMP.put(new Integer(Types.LONGVARBINARY), "LONG VARCHAR FOR BIT DATA");
   }

   public static final Map JAVA_TO_DB2_TABLE = Collections.unmodifiableMap(JAVA_TO_DB2_TABLE_TEMP);

    /**
     * Copies the generic table, not the DB2 one. The five DB2 overrides are therefore repeated
     * below, and a change to one list must be made in the other as well.
     */
    private static final Map JAVA_TO_DB2390_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);
    
    static {
        JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(Types.BIT), "CHAR (1) FOR BIT DATA");
        JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(Types.TINYINT), "SMALLINT");
        JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(Types.BINARY), "CHAR({0}) FOR BIT DATA");
        JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(Types.VARBINARY), "VARCHAR({0}) FOR BIT DATA");
        JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(Types.LONGVARBINARY), "LONG VARCHAR FOR BIT DATA");
        // BIGINT is mapped to DECIMAL(19,0) here.
        JAVA_TO_DB2390_TABLE_TEMP.put(new Integer(Types.BIGINT), "DECIMAL(19,0)");
    }

    public static final Map JAVA_TO_DB2390_TABLE = Collections.unmodifiableMap(JAVA_TO_DB2390_TABLE_TEMP);
   
   public static final Map JAVA_TO_SYBASE_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);
   static {
      // Sybase overrides only these four codes. BINARY, VARBINARY, BLOB and CLOB keep their
      // generic formats with {0}.
      JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(Types.LONGVARBINARY), "IMAGE");
      JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(Types.TIMESTAMP), "DATETIME"); 
      JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(Types.DOUBLE), "DOUBLE PRECISION");
      JAVA_TO_SYBASE_TABLE_TEMP.put(new Integer(Types.LONGVARCHAR), "TEXT");
   }

   public static final Map JAVA_TO_SYBASE_TABLE = Collections.unmodifiableMap(JAVA_TO_SYBASE_TABLE_TEMP);

   private static final Map JAVA_TO_SQLSERVER_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);
   
   static {
   // The binary codes and BLOB all map to IMAGE with no placeholder, so the length passed for
   // BINARY(n) or VARBINARY(n) does not appear.
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.BINARY), "IMAGE");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.VARBINARY), "IMAGE");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.LONGVARBINARY), "IMAGE");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.TIMESTAMP), "DATETIME");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.TIME), "DATETIME");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.DATE), "DATETIME");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.DOUBLE), "DOUBLE PRECISION");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.LONGVARCHAR), "NTEXT");
   // Only VARCHAR switches to the N form here. CHAR keeps the generic CHAR({0}).
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.VARCHAR), "NVARCHAR({0})");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.BLOB), "IMAGE");
   JAVA_TO_SQLSERVER_TABLE_TEMP.put(new Integer(Types.CLOB), "NTEXT");
   }

   public static final Map JAVA_TO_SQLSERVER_TABLE = Collections.unmodifiableMap(JAVA_TO_SQLSERVER_TABLE_TEMP);


   private static final Map JAVA_TO_INFORMIX_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);
   static 
   {
       // All three binary codes become BYTE with no length.
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.BINARY), "BYTE");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.VARBINARY), "BYTE");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.LONGVARBINARY), "BYTE");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.STRUCT), "ROW");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.ARRAY), "LIST");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.JAVA_OBJECT), "OPAQUE");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.TIME), "DATETIME HOUR TO SECOND");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.TIMESTAMP), "DATETIME YEAR TO FRACTION(5)");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.BIGINT), "INT8");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.TINYINT), "SMALLINT");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.DOUBLE), "DOUBLE PRECISION");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.LONGVARCHAR), "TEXT");
       // These replace the generic BLOB({0}) and CLOB({0}), so no size is written for Informix
       // large objects.
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.BLOB), "BLOB");
       JAVA_TO_INFORMIX_TABLE_TEMP.put(new Integer(Types.CLOB), "CLOB");
   }   
   

   public static final Map JAVA_TO_INFORMIX_TABLE = Collections.unmodifiableMap(JAVA_TO_INFORMIX_TABLE_TEMP);
   private static final Map JAVA_TO_ORACLE_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);
   static {
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.ARRAY), "VARRAY");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.LONGVARCHAR), "LONG");
   // NUMERIC and DECIMAL both become NUMBER with the same two arguments; 10 and 2 give
   // NUMBER(10,2).
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.NUMERIC), "NUMBER({0},{1})");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.DECIMAL), "NUMBER({0},{1})");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.TINYINT), "SMALLINT");
   // BIT and TINYINT both map to SMALLINT here, unlike DB2, which uses CHAR (1) FOR BIT DATA for
   // BIT.
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.BIT), "SMALLINT");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.BIGINT), "NUMBER(38,0)");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.DOUBLE), "DOUBLE PRECISION");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.BINARY), "RAW({0})");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.VARBINARY), "RAW({0})");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.LONGVARBINARY), "LONG RAW");
   // TIME, TIMESTAMP and the inherited DATE all produce the same DATE column type.
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.TIME), "DATE");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.TIMESTAMP), "DATE");
   // The format includes a DEFAULT clause and no length placeholder, so the generated column text
   // carries its default with it.
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.BLOB), "BLOB DEFAULT EMPTY_BLOB()");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.CLOB), "CLOB DEFAULT EMPTY_CLOB()");
   JAVA_TO_ORACLE_TABLE_TEMP.put(new Integer(Types.STRUCT), "OBJECT");
   }

   public static final Map JAVA_TO_ORACLE_TABLE = Collections.unmodifiableMap(JAVA_TO_ORACLE_TABLE_TEMP);

   private static final Map JAVA_TO_CLOUDSCAPE_TABLE_TEMP = new HashMap(JAVA_TO_SQL_TABLE);

   static
   {
       // Only three codes differ from the generic table. BLOB and CLOB lose their {0} length in
       // the LONG forms.
       JAVA_TO_CLOUDSCAPE_TABLE_TEMP.put(new Integer(Types.INTEGER), "INT");
       JAVA_TO_CLOUDSCAPE_TABLE_TEMP.put(new Integer(Types.BLOB), "LONG VARBINARY");
       JAVA_TO_CLOUDSCAPE_TABLE_TEMP.put(new Integer(Types.CLOB), "LONG VARCHAR");
   }

   /**
    * Last of the tables. Like the others, it is a fixed view over a private map that nothing
    * changes after static initialization.
    */
   public static final Map JAVA_TO_CLOUDSCAPE_TABLE = 
								Collections.unmodifiableMap(JAVA_TO_CLOUDSCAPE_TABLE_TEMP);
    
}
