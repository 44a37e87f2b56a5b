package com.ibm.etools.rdbschema.bvt;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Fills in SQLVendor objects with name limits, metadata, JDBC drivers, filters and data types,
 * then saves them. The vendor fields and factory start unset and must be assigned before any
 * generate method runs.
 */
class PrimitiveWrite {
  private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
  private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
  private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
  private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
  
  private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
  private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";
  
  private SQLVendor db2ntV72v;
  private SQLVendor db2ntV8v;
  private SQLVendor db2cloudscapeV81v;
  private SQLVendor db2ExpV8v;
  private SQLVendor db2ExpV82v;

  private RDBSchemaFactory factory = null;

  /**
   * Builds the Derby vendor document. It copies two character and two binary types from the
   * db2ntV72 set under new names, references the rest, and adds three large object types of its
   * own.
   */
  private void generateDB2CloudscapeV82PrimitiveDoc() {

    // The same value goes to SQLVendorType.get and to the three large object types built at the
    // end, so they all share one domain.
    int dom = 32; 
    SQLPrimitives db2cloudscapeV81 = factory.createSQLPrimitives();
    // The vendor's domain type is set first because the copied types below read it back through
    // getDomainType().
    db2cloudscapeV81v.setDomainType(SQLVendorType.get(dom));

    db2cloudscapeV81v.setAllowSchemas(true);
    db2cloudscapeV81v.setAllowViews(true);
    db2cloudscapeV81v.setDataTypeSet(db2cloudscapeV81);
    db2cloudscapeV81v.setDefaultSchema("NULLID");
    db2cloudscapeV81v.setDelimitingChar("\"");
    // The same name and key limits are set for all three vendors in this class.
    db2cloudscapeV81v.setDbNameLength(8);
    db2cloudscapeV81v.setSchNameLength(30);
    db2cloudscapeV81v.setTblNameLength(128); 
    db2cloudscapeV81v.setColNameLength(30); 
    db2cloudscapeV81v.setViewNameLength(128); 
    db2cloudscapeV81v.setIdxNameLength(18);
    db2cloudscapeV81v.setPkNameLength(18);
    db2cloudscapeV81v.setFkNameLength(18);    
    db2cloudscapeV81v.setChkNameLength(18);
    db2cloudscapeV81v.setPkLength(1024);
    db2cloudscapeV81v.setFkLength(1024);
    db2cloudscapeV81v.setChkLength(65535);
    db2cloudscapeV81v.setUniLength(1024);

    // getMetaData returns the vendor's own list, so these adds change the vendor directly.
    EList md = db2cloudscapeV81v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
	// The same key is added once for each allowed option. The metadata list therefore holds
	// several pairs under one name, in this order.
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
    createResources(db2cloudscapeV81v);

	// JDBCDriver(s)
	JDBCDriver other = createJDBCDriver(
				"_1"
				, null
				, "Other Driver"
				, null
				, null
				, db2cloudscapeV81v
				, "JDBCReader");
	other.setHostSubnameTemplate("{1}:");
	other.setPortSubnameTemplate("{2}:");
	other.setDbSubnameTemplate("{3}");

	// A single product name, shared by the Derby embedded driver and the universal driver below.
	String[] db2ProductNames = new String[1];
	db2ProductNames[0] = "Apache Derby";
	JDBCDriver db2cloudscape = createJDBCDriver(
				"_2"
				, db2ProductNames
				, "Derby Embedded JDBC Driver"
				, "derby"
				, "org.apache.derby.jdbc.EmbeddedDriver"
				, db2cloudscapeV81v
				, "CloudscapeReader");
	db2cloudscape.setIsLocal(true);
	db2cloudscape.setSubprotocolTemplate("{0}:{4}");

	JDBCDriver db2u = createJDBCDriver(
		"_3"
		, db2ProductNames
		, "IBM DB2 UNIVERSAL DRIVER"
		, "db2"
		, "com.ibm.db2.jcc.DB2Driver"
		, db2cloudscapeV81v
		, "CloudscapeReader");

	db2u.setIsLocal(false);
	db2u.setDefaultPortNumber("1527");
	// This template has no {0} placeholder, so the "db2" subprotocol passed above does not appear
	// in it.
	db2u.setSubprotocolTemplate("derby:net:");
	db2u.setHostSubnameTemplate("//{1}");
	db2u.setPortSubnameTemplate(":{2}");
	db2u.setDbSubnameTemplate("/{3}");

    Filter filter = factory.createFilter();
    db2cloudscapeV81v.setSystemFilter(filter);
    // SYS% is a LIKE pattern that matches names starting with SYS.
    addFilterElement(filter, "SYS%", 1, 1);

	EList ftset =   db2cloudscapeV81v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

    try {
      // Both data type sets must already be in an XMLResource. If one is not, eResource() returns
      // null and the getID and setID calls below fail. createResources is called above, before
      // this block reads eResource().
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV72prim_res = (org.eclipse.emf.ecore.xmi.XMLResource)db2ntV72v.getDataTypeSet().eResource();
      org.eclipse.emf.ecore.xmi.XMLResource db2cloudscapeV81prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2cloudscapeV81v.getDataTypeSet().eResource();

      EList types = db2ntV72v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType t = (RDBPredefinedType) i.next();

        // equalsIgnoreCase is called on getID(t), so every type in the db2ntV72 set needs an XMI
        // ID in its resource. A type without one throws, and the catch below ends the run. IDs
        // match without regard to case.
        if(db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || 
         db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2"))
        {
          // The cast expects the types with these two IDs to be SQLCharacterStringType. Any other
          // kind throws ClassCastException and ends the run.
          SQLCharacterStringType SQLChar = (SQLCharacterStringType)t.getCopy();
          SQLChar.setName("CHAR");
          SQLChar.setDomainType(db2cloudscapeV81v.getDomainType());
          db2cloudscapeV81.getTypes().add(SQLChar);
          // The copy gets the same ID that its source type has in the db2ntV72 document, so both
          // documents use one ID for the matching type.
          db2cloudscapeV81prim_res.setID(SQLChar,db2ntV72prim_res.getID(t));
        }
        else if(db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_3") ||
                db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_4"))
        {
          // In the same way, these two IDs must name SQLBinaryLargeObject types.
          SQLBinaryLargeObject SQLBlob = (SQLBinaryLargeObject)t.getCopy();
          SQLBlob.setName("CHAR () FOR BIT DATA");
          SQLBlob.setDomainType(db2cloudscapeV81v.getDomainType());
          db2cloudscapeV81.getTypes().add(SQLBlob);
          db2cloudscapeV81prim_res.setID(SQLBlob,db2ntV72prim_res.getID(t));
        }
        else
          addRef(db2cloudscapeV81, t);
      }
      addLocal( "_9", db2cloudscapeV81, createSQLBinaryLargeObject(
                        "BINARY LARGE OBJECT", "1", "K", 9, 2004, "BLOB"
                        , "BINARY LARGE OBJECT", true, dom
                        , "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));
      // This entry and the next differ only in their first name, and both map to CLOB.
      addLocal( "_4", db2cloudscapeV81, createSQLCharacterLargeObject(
                        "CHARACTER LARGE OBJECT", "800", "1", "K", 2, 2005, "CLOB"
                        , "CHARACTER LARGE OBJECT", true, dom
                        , "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));
      addLocal( "_5", db2cloudscapeV81, createSQLCharacterLargeObject(
                        "CHAR LARGE OBJECT" , "800", "1", "K", 2, 2005, "CLOB"
                        , "CHARACTER LARGE OBJECT", true, dom
                        , "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));

      // Saving comes last, so an exception earlier in this block exits before save is reached.
      save(db2cloudscapeV81v);
    }
    catch(Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
      System.exit(1);
    }
  }

  
  /**
   * Builds the DB2 Express document from the db2ntV8 types. The method below is the same apart
   * from its domain value and vendor field.
   */
  private void generateDB2ExpressV8PrimitiveDoc() {

    int dom = 26;
    SQLPrimitives db2ExpV8 = factory.createSQLPrimitives();
    db2ExpV8v.setDomainType(SQLVendorType.get(dom));

    db2ExpV8v.setAllowSchemas(true);
    db2ExpV8v.setAllowViews(true);
    db2ExpV8v.setDataTypeSet(db2ExpV8);
    db2ExpV8v.setDefaultSchema("NULLID");
    db2ExpV8v.setDelimitingChar("\"");
    db2ExpV8v.setDbNameLength(8);
    db2ExpV8v.setSchNameLength(30);
    db2ExpV8v.setTblNameLength(128); 
    db2ExpV8v.setColNameLength(30); 
    db2ExpV8v.setViewNameLength(128); 
    db2ExpV8v.setIdxNameLength(18);
    db2ExpV8v.setPkNameLength(18);
    db2ExpV8v.setFkNameLength(18);    
    db2ExpV8v.setChkNameLength(18);
    db2ExpV8v.setPkLength(1024);
    db2ExpV8v.setFkLength(1024);
    db2ExpV8v.setChkLength(65535);
    db2ExpV8v.setUniLength(1024);

    EList md = db2ExpV8v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

    createResources(db2ExpV8v);

	// JDBCDriver(s)
	JDBCDriver other = createJDBCDriver(
				"_1"
				, null
				, "Other DB2 Driver"
				, null
				, null
				, db2ExpV8v
				, "JDBCReader");

	other.setHostSubnameTemplate("{1}:");
	other.setPortSubnameTemplate("{2}:");
	other.setDbSubnameTemplate("{3}");

	// All three DB2 drivers share this array. Its length must equal the number of filled slots,
	// because an unset slot stays null.
	String[] db2ProductNames = new String[6];
	db2ProductNames[0] = "DB2/NT";
	db2ProductNames[1] = "DB2/LINUX";
	db2ProductNames[2] = "DB2/6000";
	db2ProductNames[3] = "DB2/HPUX";
	db2ProductNames[4] = "DB2/SUN";
	db2ProductNames[5] = "DB2/LINUX390";
	JDBCDriver db2app = createJDBCDriver(
				"_2"
				, db2ProductNames
				, "IBM DB2 APP DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.app.DB2Driver"
				, db2ExpV8v
				, "DB2UDBReader");
	db2app.setIsLocal(true);
	db2app.setSubprotocolTemplate("{0}:");
	db2app.setDbSubnameTemplate("{3}");

	JDBCDriver db2net = createJDBCDriver(
				"_3"
				, db2ProductNames
				, "IBM DB2 NET DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.net.DB2Driver"
				, db2ExpV8v
				, "DB2UDBReader");
	db2net.setIsLocal(false);
	// Port numbers are stored as strings.
	db2net.setDefaultPortNumber("6789");
	db2net.setSubprotocolTemplate("{0}:");
	db2net.setHostSubnameTemplate("//{1}");
	db2net.setPortSubnameTemplate(":{2}");
	db2net.setDbSubnameTemplate("/{3}");

	JDBCDriver db2u = createJDBCDriver(
			"_6"
			, db2ProductNames
			, "IBM DB2 UNIVERSAL DRIVER"
			, "db2"
			, "com.ibm.db2.jcc.DB2Driver"
			, db2ExpV8v
			, "DB2UDBReader");
	db2u.setIsLocal(false);
	db2u.setDefaultPortNumber("50000");
	db2u.setSubprotocolTemplate("{0}:");
	db2u.setHostSubnameTemplate("//{1}");
	db2u.setPortSubnameTemplate(":{2}");
	db2u.setDbSubnameTemplate("/{3}");

    Filter filter = factory.createFilter();
    db2ExpV8v.setSystemFilter(filter);
    addFilterElement(filter, "SYS%", 1, 1);

	EList ftset =   db2ExpV8v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

    try {
      // db2ntV8v must already hold a data type set in a resource. These vendors take their types
      // from it rather than from the db2ntV72 set.
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV8prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV8v.getDataTypeSet().eResource();
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV72prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV72v.getDataTypeSet().eResource();

      EList types = db2ntV8v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType t = (RDBPredefinedType) i.next();
        // Every type of the db2ntV8 set goes through addRef. None is copied or renamed here,
        // unlike the Derby method.
        addRef(db2ExpV8, t);
      }

      save(db2ExpV8v);
    }
    catch(Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
      System.exit(1);
    }
  }


  private void generateDB2ExpressV82PrimitiveDoc() {

    int dom = 34;
    SQLPrimitives db2ExpV82 = factory.createSQLPrimitives();
    db2ExpV82v.setDomainType(SQLVendorType.get(dom));

    db2ExpV82v.setAllowSchemas(true);
    db2ExpV82v.setAllowViews(true);
    db2ExpV82v.setDataTypeSet(db2ExpV82);
    db2ExpV82v.setDefaultSchema("NULLID");
    db2ExpV82v.setDelimitingChar("\"");
    db2ExpV82v.setDbNameLength(8);
    db2ExpV82v.setSchNameLength(30);
    db2ExpV82v.setTblNameLength(128); 
    db2ExpV82v.setColNameLength(30); 
    db2ExpV82v.setViewNameLength(128); 
    db2ExpV82v.setIdxNameLength(18);
    db2ExpV82v.setPkNameLength(18);
    db2ExpV82v.setFkNameLength(18);    
    db2ExpV82v.setChkNameLength(18);
    db2ExpV82v.setPkLength(1024);
    db2ExpV82v.setFkLength(1024);
    db2ExpV82v.setChkLength(65535);
    db2ExpV82v.setUniLength(1024);

    EList md = db2ExpV82v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
	md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
	md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

    createResources(db2ExpV82v);

	// JDBCDriver(s)
	JDBCDriver other = createJDBCDriver(
				"_1"
				, null
				, "Other DB2 Driver"
				, null
				, null
				, db2ExpV82v
				, "JDBCReader");
	other.setHostSubnameTemplate("{1}:");
	other.setPortSubnameTemplate("{2}:");
	other.setDbSubnameTemplate("{3}");

	String[] db2ProductNames = new String[6];
	db2ProductNames[0] = "DB2/NT";
	db2ProductNames[1] = "DB2/LINUX";
	db2ProductNames[2] = "DB2/6000";
	db2ProductNames[3] = "DB2/HPUX";
	db2ProductNames[4] = "DB2/SUN";
	db2ProductNames[5] = "DB2/LINUX390";
	JDBCDriver db2app = createJDBCDriver(
				"_2"
				, db2ProductNames
				, "IBM DB2 APP DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.app.DB2Driver"
				, db2ExpV82v
				, "DB2UDBReader");
	db2app.setIsLocal(true);
	db2app.setSubprotocolTemplate("{0}:");
	db2app.setDbSubnameTemplate("{3}");

	JDBCDriver db2net = createJDBCDriver(
				"_3"
				, db2ProductNames
				, "IBM DB2 NET DRIVER"
				, "db2"
				, "COM.ibm.db2.jdbc.net.DB2Driver"
				, db2ExpV82v
				, "DB2UDBReader");
	db2net.setIsLocal(false);
	db2net.setDefaultPortNumber("6789");
	db2net.setSubprotocolTemplate("{0}:");
	db2net.setHostSubnameTemplate("//{1}");
	db2net.setPortSubnameTemplate(":{2}");
	db2net.setDbSubnameTemplate("/{3}");

	JDBCDriver db2u = createJDBCDriver(
			"_6"
			, db2ProductNames
			, "IBM DB2 UNIVERSAL DRIVER"
			, "db2"
			, "com.ibm.db2.jcc.DB2Driver"
			, db2ExpV82v
			, "DB2UDBReader");
	db2u.setIsLocal(false);
	db2u.setDefaultPortNumber("50000");
	db2u.setSubprotocolTemplate("{0}:");
	db2u.setHostSubnameTemplate("//{1}");
	db2u.setPortSubnameTemplate(":{2}");
	db2u.setDbSubnameTemplate("/{3}");

    Filter filter = factory.createFilter();
    db2ExpV82v.setSystemFilter(filter);
    addFilterElement(filter, "SYS%", 1, 1);

	EList ftset =   db2ExpV82v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

    try {
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV8prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV8v.getDataTypeSet().eResource();
      org.eclipse.emf.ecore.xmi.XMLResource db2ntV72prim_res = (org.eclipse.emf.ecore.xmi.XMLResource) db2ntV72v.getDataTypeSet().eResource();

      EList types = db2ntV8v.getDataTypeSet().getTypes();
      Iterator i = types.iterator();
      while (i.hasNext()) {
        RDBPredefinedType t = (RDBPredefinedType) i.next();
        addRef(db2ExpV82, t);
      }

      save(db2ExpV82v);
    }
    catch(Exception e) {
      System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
      System.exit(1);
    }
  }

}
