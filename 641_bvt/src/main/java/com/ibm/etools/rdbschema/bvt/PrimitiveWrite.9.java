package com.ibm.etools.rdbschema.bvt;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Builds two vendor definitions, DB2/400 and its V5 variant. Each gets naming limits, metadata,
 * JDBC drivers, a system filter and a datatype set, and is then saved. The V5 definition reuses
 * the DB2/400 types, so generateDB2AS400PrimitiveDoc must run first.
 */
class PrimitiveWrite {
  
  /**
   * Each metadata key string is identical to its field name. The pairs below are matched by these
   * exact strings.
   */
  private String METADATA_SELECT_REQUIRES_COLUMNS =
    "METADATA_SELECT_REQUIRES_COLUMNS";
  private String METADATA_ALLOW_CAST =
    "METADATA_ALLOW_CAST";
  private String METADATA_ALLOW_QUOTED_DDL =
    "METADATA_ALLOW_QUOTED_DDL";
  private String METADATA_ALLOW_QUOTED_DML =
    "METADATA_ALLOW_QUOTED_DML";
  private String METADATA_FK_ONDELETE_OPTIONS =
      "METADATA_FK_ONDELETE_OPTIONS";
  private String METADATA_FK_ONUPDATE_OPTIONS =
      "METADATA_FK_ONUPDATE_OPTIONS";

  /**
   * Must be created and assigned before generateDB2AS400PrimitiveDoc runs. Every setter below
   * dereferences it outside the try block.
   */
  private SQLVendor db2400v;
  /**
   * Must be assigned before generateDB2AS400V5PrimitiveDoc runs, for the same reason as db2400v.
   */
  private SQLVendor db2400v5v;

  /**
   * Still null after construction. Both generate methods call factory.createSQLPrimitives() before
   * their try block, so an unset factory throws a NullPointerException that their catch does not
   * handle.
   */
  private RDBSchemaFactory factory = null;

  private void generateDB2AS400PrimitiveDoc() {
    // The same value goes to SQLVendorType.get and to every type created below, so the vendor and
    // its types share one domain.
    int dom=5;

    SQLPrimitives db2400 = factory.createSQLPrimitives();

    db2400v.setDomainType(SQLVendorType.get(dom));
    db2400v.setAllowSchemas(true);
    db2400v.setAllowViews(true);
    db2400v.setDataTypeSet(db2400);
    db2400v.setDefaultSchema("NULLID"); //$NON-NLS-1$
    // The double quote delimits identifiers, which fits the METADATA_ALLOW_QUOTED_DDL and _DML
    // values of TRUE below.
    db2400v.setDelimitingChar("\""); //$NON-NLS-1$
    db2400v.setDbNameLength(128);
    db2400v.setSchNameLength(128);
    db2400v.setTblNameLength(128);
    // Column names are capped at 30, while every other object name allows 128.
    db2400v.setColNameLength(30);
    db2400v.setViewNameLength(128);
    db2400v.setIdxNameLength(128);
    db2400v.setPkNameLength(128);
    db2400v.setFkNameLength(128);
    db2400v.setChkNameLength(128);
    db2400v.setPkLength(2000);
    db2400v.setFkLength(2000);
    db2400v.setChkLength(2000);
    db2400v.setUniLength(2000);
    
    // Metadata is a list of name/value pairs, not a map. A key may therefore appear several times,
    // once per allowed value. Five ON DELETE options are listed but only RESTRICT for ON UPDATE.
    EList md = db2400v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS,"FALSE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_CAST,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"NO ACTION"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"CASCADE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET DEFAULT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET NULL"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    
    createResources(db2400v);
    
    // This driver has no product list, URL prefix or driver class, only host, port and database
    // templates. {1}, {2} and {3} are the placeholders filled for those parts.
    JDBCDriver other = createJDBCDriver("_1", 
                                        null, 
                                        "Other DB2/400 Driver",
                                        null,
                                        null,
                                        db2400v, 
                                        "JDBCReader");//$NON-NLS-1$
    other.setHostSubnameTemplate("{1}:");
    other.setPortSubnameTemplate("{2}:");
    other.setDbSubnameTemplate("{3}");

    // The ids "_1" and "_2" only need to differ between the two drivers of this vendor. The V5
    // vendor uses the same ids for its own drivers.
    JDBCDriver db2net = createJDBCDriver("_2",
                                         new String[]{"DB2 UDB for AS/400"}, //$NON-NLS-1$
                                         "AS/400 Toolbox for Java JDBC Driver",//$NON-NLS-1$
                                         "as400",//$NON-NLS-1$
                                         "com.ibm.as400.access.AS400JDBCDriver", //$NON-NLS-1$
                                         db2400v, 
                                         "DB2AS400Reader");//$NON-NLS-1$
    db2net.setIsLocal(false);
    db2net.setSubprotocolTemplate("{0}:");
    db2net.setHostSubnameTemplate("//{1}");
    // The port and database templates are empty, so only the subprotocol and host parts of this
    // driver carry placeholders.
    db2net.setPortSubnameTemplate("");
    db2net.setDbSubnameTemplate("");
    
    // Patterns use % as a trailing wildcard. SYS% passes 0 where the others pass 1, and only the $
    // and # patterns pass the extra true flag.
    Filter filter = factory.createFilter();
    db2400v.setSystemFilter(filter);
    addFilterElement(filter,"QSYS%",1,1);
    addFilterElement(filter,"$%",1,1,true);
    addFilterElement(filter,"#%",1,1,true); 
    addFilterElement(filter,"SYS%",0,1); 
    
    // Filtering applies to these four object kinds for this vendor.
    EList ftset = db2400v.getFilterTypeSet();
    addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

    // save is the last step inside the try. If adding any type fails, the process exits before
    // save is reached, so a half-built type set is never written.
    try {
      // Ids restart at "_1" for each type family, so an id is unique only within its family.
      addLocal
        ("_1",db2400,                                                                                                                          //$NON-NLS-1$
        createSQLBinaryLargeObject("BLOB","1", "K", 9, 2004,"BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ 
      addLocal
        ("_2",db2400,                                                                                                                          //$NON-NLS-1$
        createSQLBinaryLargeObject("BINARY LARGE OBJECT",     "1", "K", 9, 2004,"BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true));//$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
      // CHARACTER, VARCHAR and their spellings are also registered in the binary family with FOR
      // BIT DATA renderings. The same names appear again in the character family below.
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHARACTER", "1", null, 9, -2,"CHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("VARCHAR", "1", null, 9, -3,"VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      // LONG VARCHAR is registered twice, here as binary and again as a character large object.
      addLocal
        ("_5",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("LONG VARCHAR","1", null, 9, -4,"VARCHAR", "BINARY LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$

      addLocal
        ("_6",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHAR", "1", null, 9, -2,"CHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      addLocal
        ("_7",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHARACTER VARYING", "1", null, 9, -3,"VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$
      addLocal
        ("_8",db2400,//$NON-NLS-1$
        createSQLBinaryLargeObject("CHAR VARYING", "1", null, 9, -3,"VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.BinaryTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHARACTER", "800", "32", 0, 1,"CHAR",      "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHAR", "800", "32", 0, 1,"CHAR",      "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("VARCHAR",     "800", "32", 1, 12,"VARCHAR",      "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHARACTER VARYING",     "800", "32", 1, 12,"VARCHAR",      "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_5",db2400,//$NON-NLS-1$
        createSQLCharacterStringType("CHAR VARYING",     "800", "32", 1, 12,"VARCHAR",      "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
        
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("CLOB",     "800", "1", "K", 2, 2005,"CLOB",      "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("CHAR LARGE OBJECT",     "800", "1", "K", 2, 2005,"CLOB",      "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("CHARACTER LARGE OBJECT",     "800", "1", "K", 2, 2005,"CLOB",      "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      // Unlike the other CLOB spellings, this entry passes null for the length and unit and false
      // where they pass true. It is one of the entries the V5 vendor drops.
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLCharacterLargeObject("LONG VARCHAR",     "800", null, null, 2, -1,"CLOB",      "CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLNationalCharacterStringType("GRAPHIC",        "32", 3, 1, "GRAPHIC", "NATIONAL CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLNationalCharacterStringType("GRAPHIC VARYING",        "32", 4, 12, "VARG", "NATIONAL CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLNationalCharacterStringType("VARGRAPHIC",        "32", 4, 12, "VARG", "NATIONAL CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.CharacterTextFormatter", true, true)); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-5$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLNationalCharacterLargeObject("DBCLOB",        "1", "K", 5, 2005, "DBCLOB","NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.LargeObjectTextFormatter", false, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      // Unlike DBCLOB, this entry passes null for length and unit and uses SimpleTextFormatter. It
      // is the other entry the V5 vendor drops.
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLNationalCharacterLargeObject("LONG VARGRAPHIC",        null, null, 5, -1, "DBCLOB","NATIONAL CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
        
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLNumeric("DECIMAL","5", "0", 11,3,"DECIMAL",     "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.NumericTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLNumeric("NUMERIC","5", "0", 10,2,"NUMERIC",     "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.NumericTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$
      // The numeric ids are _1, _2 and _4. DEC is a second spelling of DECIMAL with the same
      // arguments.
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLNumeric("DEC","5", "0", 11,3,"DECIMAL",     "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.NumericTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLExactNumeric("INTEGER", 12, 4,"INTEGER",     "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLExactNumeric("SMALLINT", 13, 5,"SMALLINT",     "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_6",db2400,//$NON-NLS-1$
        createSQLExactNumeric("BIGINT", 12, -5,"BIGINT",     "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      // SMALLINT is registered three times in this family, with ids _2, _3 and _4 and a different
      // numeric code each time. The set therefore holds duplicate names.
      addLocal
        ("_3",db2400,//$NON-NLS-1$
        createSQLExactNumeric("SMALLINT", 13, -6,"SMALLINT",     "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLExactNumeric("SMALLINT", 13, -7,"SMALLINT",     "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_5",db2400,//$NON-NLS-1$
        createSQLExactNumeric("INT", 12, 4,"INTEGER",     "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$


      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLApproximateNumeric("REAL", 15, 7,"REAL",     "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_2",db2400,//$NON-NLS-1$
        createSQLApproximateNumeric("DOUBLE PRECISION", 16, 8,"FLOAT",     "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      // DOUBLE and DOUBLE PRECISION are registered with identical arguments apart from the name
      // and id.
      addLocal
        ("_4",db2400,//$NON-NLS-1$
        createSQLApproximateNumeric("DOUBLE", 16, 8,"FLOAT",     "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLFloat("FLOAT",        null, 14, 6,"FLOAT",     "FLOAT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.FloatTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
       
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLDate("DATE", 17, 91,"DATE",     "DATE", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-6$
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLTime("TIME", "2", false, 18, 92,"TIME",     "TIME", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$                                     
      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLTimestamp("TIMESTAMP", "2", false, 19, 93,"TIMESTAMP",     "TIMESTAMP", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.SimpleTextFormatter", true, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$                                     

      addLocal
        ("_1",db2400,//$NON-NLS-1$
        createSQLDatalink("DATALINK", "200", 1 , 23, 70,"DATALINK",     "DATALINK", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2as400.DataLinkTextFormatter", false, true)); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-7$                                     
        
      save(db2400v);
    }
    catch (Exception e) {
      // System.exit(1) ends the JVM, so the caller never regains control and later generate calls
      // do not run.
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");//$NON-NLS-2$//$NON-NLS-1$
      System.exit(1);
    }
  }
  
  /**
   * Same vendor settings, metadata, drivers and filters as DB2/400, except the domain value and
   * schema name length. Its type set holds references to the DB2/400 types rather than copies.
   */
  private void generateDB2AS400V5PrimitiveDoc() {
    // This is a different domain value from the DB2/400 vendor. The reused types still carry the
    // domain they were created with.
    int dom=16;

    // This is a fresh SQLPrimitives, not the DB2/400 one. Dropping LONG types from it leaves the
    // DB2/400 set unchanged.
    SQLPrimitives db2400v5 = factory.createSQLPrimitives();

    db2400v5v.setDomainType(SQLVendorType.get(dom));
    db2400v5v.setAllowSchemas(true);
    db2400v5v.setAllowViews(true);
    db2400v5v.setDataTypeSet(db2400v5);
    db2400v5v.setDefaultSchema("NULLID"); //$NON-NLS-1$
    db2400v5v.setDelimitingChar("\""); //$NON-NLS-1$
    db2400v5v.setDbNameLength(128);
    // This is the only naming limit that differs from the DB2/400 vendor, which allows 128 for
    // schema names. Everything else here matches it.
    db2400v5v.setSchNameLength(10);
    db2400v5v.setTblNameLength(128);
    db2400v5v.setColNameLength(30);
    db2400v5v.setViewNameLength(128);
    db2400v5v.setIdxNameLength(128);
    db2400v5v.setPkNameLength(128);
    db2400v5v.setFkNameLength(128);
    db2400v5v.setChkNameLength(128);
    db2400v5v.setPkLength(2000);
    db2400v5v.setFkLength(2000);
    db2400v5v.setChkLength(2000);
    db2400v5v.setUniLength(2000);
    
    EList md = db2400v5v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS,"FALSE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_CAST,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML,"TRUE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"NO ACTION"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"CASCADE"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET DEFAULT"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,"SET NULL"));//$NON-NLS-1$
    md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS,"RESTRICT"));//$NON-NLS-1$
    
    createResources(db2400v5v);
    
    JDBCDriver other = createJDBCDriver("_1", 
                                        null, 
                                        "Other DB2/400 Driver",
                                        null,
                                        null,
                                        db2400v5v, 
                                        "JDBCReader");//$NON-NLS-1$
    other.setHostSubnameTemplate("{1}:");
    other.setPortSubnameTemplate("{2}:");
    other.setDbSubnameTemplate("{3}");

    JDBCDriver db2net = createJDBCDriver("_2",
                                         new String[]{"DB2 UDB for AS/400"}, //$NON-NLS-1$
                                         "AS/400 Toolbox for Java JDBC Driver",//$NON-NLS-1$
                                         "as400",//$NON-NLS-1$
                                         "com.ibm.as400.access.AS400JDBCDriver", //$NON-NLS-1$
                                         db2400v5v, 
                                         "DB2AS400Reader");//$NON-NLS-1$
    db2net.setIsLocal(false);
    db2net.setSubprotocolTemplate("{0}:");
    db2net.setHostSubnameTemplate("//{1}");
    db2net.setPortSubnameTemplate("");
    db2net.setDbSubnameTemplate("");
    
    Filter filter = factory.createFilter();
    db2400v5v.setSystemFilter(filter);
    addFilterElement(filter,"QSYS%",1,1);
    addFilterElement(filter,"$%",1,1,true);
    addFilterElement(filter,"#%",1,1,true); 
    addFilterElement(filter,"SYS%",0,1); 
    
    EList ftset = db2400v5v.getFilterTypeSet();
    addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

    try {
      // Reuse the DB2/400 types, except the LONG variants
      EList types = db2400v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType original = (RDBPredefinedType)i.next();
        // The skip compares rendered strings ignoring case, not ids. Every entry whose rendered
        // string matches is dropped, whichever type family it came from. A null rendered string
        // throws NullPointerException here, which the catch below turns into an exit.
        if (original.getRenderedString().equalsIgnoreCase("LONG VARCHAR") ||
            original.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")) {
          continue;
        }
        // addRef adds the existing DB2/400 type objects to the V5 set rather than creating new
        // ones. Changing one of them in the DB2/400 set therefore changes both vendors.
        addRef(db2400v5, original);     
      }
      
      save(db2400v5v);
    }
    catch (Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");//$NON-NLS-2$//$NON-NLS-1$
      System.exit(1);
    }
  }
}
