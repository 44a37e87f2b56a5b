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
 * Builds vendor definitions for DB2 for OS/390 V7 and V8. Both share the data types of the base
 * vendor db2390v. Each metadata key field holds its own name as its value.
 */
class PrimitiveWrite {
    private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
    private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
    private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
    private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
    private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";

  private SQLVendor db2390v;
  private SQLVendor db2390v7v;
  private SQLVendor db2390v8v;
  private RDBSchemaFactory factory = null;
  /**
   * Fills db2390v7v with naming limits, metadata, drivers, a system filter and a copy of the base
   * types, then saves it. factory starts as null and must be set before this runs. A null factory
   * fails on the first call, outside the try.
   */
  private void generateDB2OS390V7PrimitiveDoc() {
    // SQLVendorType code for DB2 for OS/390 V7
    int dom = 15;
    SQLPrimitives db2390v7;
      db2390v7 = factory.createSQLPrimitives();
      this.db2390v7v.setDomainType(SQLVendorType.get(dom));
      this.db2390v7v.setAllowSchemas(true);
      this.db2390v7v.setAllowViews(true);
      this.db2390v7v.setDataTypeSet(db2390v7);
      this.db2390v7v.setDefaultSchema("NULLID");
      this.db2390v7v.setDelimitingChar("\"");
      this.db2390v7v.setDbNameLength(8);
      this.db2390v7v.setSchNameLength(8);
      this.db2390v7v.setTblNameLength(18);
      this.db2390v7v.setColNameLength(18);
      this.db2390v7v.setViewNameLength(18);
      this.db2390v7v.setIdxNameLength(18);
      this.db2390v7v.setPkNameLength(8);
      this.db2390v7v.setFkNameLength(8);
      this.db2390v7v.setChkNameLength(18);
      this.db2390v7v.setPkLength(255);
      this.db2390v7v.setFkLength(255);
      this.db2390v7v.setChkLength(3800);
      this.db2390v7v.setUniLength(255);
 
      EList md = db2390v7v.getMetaData();
      md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
      md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
      md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
      md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
      // The same key is added once for each allowed ON DELETE option. The list therefore holds
      // four pairs under one name, in this order.
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
      md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

      createResources(this.db2390v7v);

      // Each placeholder index matches its part: {0} is the subprotocol, {1} the host, {2} the
      // port and {3} the database. This driver has no subprotocol template, and its separators
      // follow each value instead of preceding it as in the DB2 drivers.
      JDBCDriver other = createJDBCDriver("_1", null, "Other DB2/390 Driver", null, null,
          this.db2390v7v, "JDBCReader");
      other.setHostSubnameTemplate("{1}:");
      other.setPortSubnameTemplate("{2}:");
      other.setDbSubnameTemplate("{3}");

      JDBCDriver db2u = createJDBCDriver("_4", new String[] { "DB2" },
          "IBM DB2 UNIVERSAL DRIVER", "db2", "com.ibm.db2.jcc.DB2Driver", this.db2390v7v,
          "DB2OS390Reader");
      db2u.setIsLocal(false);
      db2u.setDefaultPortNumber("446");
      db2u.setSubprotocolTemplate("{0}:");
      db2u.setHostSubnameTemplate("//{1}");
      db2u.setPortSubnameTemplate(":{2}");
      db2u.setDbSubnameTemplate("/{3}");

      JDBCDriver db2app = createJDBCDriver("_2", new String[] { "DB2" },
          "IBM DB2 APP DRIVER", "db2", "COM.ibm.db2.jdbc.app.DB2Driver", this.db2390v7v,
          "DB2OS390Reader");
      // This is the local driver, so it gets only subprotocol and database templates and no
      // default port.
      db2app.setIsLocal(true);
      db2app.setSubprotocolTemplate("{0}:");
      db2app.setDbSubnameTemplate("{3}");

      JDBCDriver db2net = createJDBCDriver("_3", new String[] { "DB2" },
          "IBM DB2 NET DRIVER", "db2", "COM.ibm.db2.jdbc.net.DB2Driver", this.db2390v7v,
          "DB2OS390Reader");
      db2net.setIsLocal(false);
      db2net.setDefaultPortNumber("6789");        
      db2net.setSubprotocolTemplate("{0}:");
      db2net.setHostSubnameTemplate("//{1}");
      db2net.setPortSubnameTemplate(":{2}");
      db2net.setDbSubnameTemplate("/{3}");          

      Filter filter = factory.createFilter();
      this.db2390v7v.setSystemFilter(filter);
      // hide the SYSIBM system objects (target and predicate given as codes)
      addFilterElement(filter, "SYSIBM%", 1, 1);

      EList ftset = this.db2390v7v.getFilterTypeSet();
      addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
      addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
      addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
      addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

      try {
        EList types = this.db2390v.getDataTypeSet().getTypes();
        RDBPredefinedType current = null;
        // Copies every type of the base vendor db2390v into this set, so the new vendor defines no
        // types of its own. db2390v must already have a filled data type set. A null set, or an
        // element that is not an RDBPredefinedType, throws inside the try.
        for (Iterator i = types.iterator(); i.hasNext();) {
          current = (RDBPredefinedType) i.next();
          addRef(db2390v7, current);
        }
        save(this.db2390v7v);
      } catch (Exception e) {
        System.err.println(
            "<BR>Caught exception while adding a primitive: " + e + "<BR>");
        System.exit(1);
      }
  }

  /**
   * Same steps as the V7 method. Only the domain code and the vendor and primitives it fills
   * differ.
   */
  private void generateDB2OS390V8PrimitiveDoc() {
    // SQLVendorType code for DB2 for OS/390 V8
    int dom = 31;
    SQLPrimitives db2390v8;
    db2390v8 = factory.createSQLPrimitives();
    this.db2390v8v.setDomainType(SQLVendorType.get(dom));
    this.db2390v8v.setAllowSchemas(true);
    this.db2390v8v.setAllowViews(true);
    this.db2390v8v.setDataTypeSet(db2390v8);
    this.db2390v8v.setDefaultSchema("NULLID");
    this.db2390v8v.setDelimitingChar("\"");
    this.db2390v8v.setDbNameLength(8);
    this.db2390v8v.setSchNameLength(8);
    this.db2390v8v.setTblNameLength(18);
    this.db2390v8v.setColNameLength(18);
    this.db2390v8v.setViewNameLength(18);
    this.db2390v8v.setIdxNameLength(18);
    this.db2390v8v.setPkNameLength(8);
    this.db2390v8v.setFkNameLength(8);
    this.db2390v8v.setChkNameLength(18);
    this.db2390v8v.setPkLength(255);
    this.db2390v8v.setFkLength(255);
    this.db2390v8v.setChkLength(3800);
    this.db2390v8v.setUniLength(255);

    EList md = db2390v8v.getMetaData();
    md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
    md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
    md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

    createResources(this.db2390v8v);

    JDBCDriver other = createJDBCDriver("_1", null, "Other DB2/390 Driver", null,
        null, this.db2390v8v, "JDBCReader");
    other.setHostSubnameTemplate("{1}:");
    other.setPortSubnameTemplate("{2}:");
    other.setDbSubnameTemplate("{3}");

    JDBCDriver db2u = createJDBCDriver("_4", new String[] { "DB2" },
        "IBM DB2 UNIVERSAL DRIVER", "db2", "com.ibm.db2.jcc.DB2Driver", this.db2390v8v,
        "DB2OS390Reader");
    db2u.setIsLocal(false);
    db2u.setDefaultPortNumber("446");
    db2u.setSubprotocolTemplate("{0}:");
    db2u.setHostSubnameTemplate("//{1}");
    db2u.setPortSubnameTemplate(":{2}");
    db2u.setDbSubnameTemplate("/{3}");

    JDBCDriver db2app = createJDBCDriver("_2", new String[] { "DB2" },
        "IBM DB2 APP DRIVER", "db2", "COM.ibm.db2.jdbc.app.DB2Driver", this.db2390v8v,
        "DB2OS390Reader");
    db2app.setIsLocal(true);
    db2app.setSubprotocolTemplate("{0}:");
    db2app.setDbSubnameTemplate("{3}");

    JDBCDriver db2net = createJDBCDriver("_3", new String[] { "DB2" },
        "IBM DB2 NET DRIVER", "db2", "COM.ibm.db2.jdbc.net.DB2Driver", this.db2390v8v,
        "DB2OS390Reader");
    db2net.setIsLocal(false);
    db2net.setDefaultPortNumber("6789");        
    db2net.setSubprotocolTemplate("{0}:");
    db2net.setHostSubnameTemplate("//{1}");
    db2net.setPortSubnameTemplate(":{2}");
    db2net.setDbSubnameTemplate("/{3}");          

    Filter filter = factory.createFilter();
    this.db2390v8v.setSystemFilter(filter);
    // hide the SYSIBM system objects (target and predicate given as codes)
    addFilterElement(filter, "SYSIBM%", 1, 1);

    EList ftset = this.db2390v8v.getFilterTypeSet();
    addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
    addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

    try {
      EList types = this.db2390v.getDataTypeSet().getTypes();
      RDBPredefinedType current = null;
      for (Iterator i = types.iterator(); i.hasNext();) {
        current = (RDBPredefinedType) i.next();
        addRef(db2390v8, current);
      }
      save(this.db2390v8v);
    } catch (Exception e) {
      System.err.println(
          "<BR>Caught exception while adding a primitive: " + e + "<BR>");
      System.exit(1);
    }
  }
}
