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
 * Builds the DB2 NT V7 and V7.2 vendor documents. The factory starts null and the vendor fields
 * are not set here, so all of them must be assigned before either generate method runs.
 */
class PrimitiveWrite {
    
    private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
    private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
    private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
    private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
    private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
    private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";
    private SQLVendor db2ntV6v;
    private SQLVendor db2ntV7v;
    private SQLVendor db2ntV72v;
    private RDBSchemaFactory factory = null;

    private void generateDB2NTV7PrimitiveDoc() {

        int dom = 3;

        SQLPrimitives db2ntV7 = factory.createSQLPrimitives();


        // Picks the vendor type by its integer value. This value and the vendor being filled are
        // the only differences from the V7.2 method.
        db2ntV7v.setDomainType(SQLVendorType.get(dom));

        db2ntV7v.setAllowSchemas(true);
        db2ntV7v.setAllowViews(true);
        // The empty primitives set is attached now and filled by the addRef loop below. Both steps
        // act on the same object, so this order works.
        db2ntV7v.setDataTypeSet(db2ntV7);
        db2ntV7v.setDefaultSchema("NULLID");
        db2ntV7v.setDelimitingChar("\"");

        db2ntV7v.setDbNameLength(8);
        db2ntV7v.setSchNameLength(30);
        db2ntV7v.setTblNameLength(128);
        db2ntV7v.setColNameLength(30);
        db2ntV7v.setViewNameLength(128);
        db2ntV7v.setIdxNameLength(18);
        db2ntV7v.setPkNameLength(18);
        db2ntV7v.setFkNameLength(18);
        db2ntV7v.setChkNameLength(18);

        db2ntV7v.setPkLength(1024);
        db2ntV7v.setFkLength(1024);
        db2ntV7v.setChkLength(65535);
        db2ntV7v.setUniLength(1024);


        EList md = db2ntV7v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
        // Each allowed option is its own name/value pair under the same name, so the list holds
        // several entries per key. ON UPDATE gets only NO ACTION and RESTRICT.
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
        md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
        md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

	createResources(db2ntV7v);

        // This fallback driver has no product names, subprotocol or driver class. Its host
        // template ends in a colon, unlike the other drivers.
        JDBCDriver other = createJDBCDriver("_1", null, "Other DB2 Driver", null, null, db2ntV7v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");

        String[] db2ProductNames = {"DB2/NT", "DB2/LINUX", "DB2/6000", "DB2/HPUX", "DB2/SUN", "DB2/LINUX390"};

        JDBCDriver db2app = createJDBCDriver("_2", db2ProductNames, "IBM DB2 APP DRIVER", "db2",
                "COM.ibm.db2.jdbc.app.DB2Driver", db2ntV7v, "DB2UDBReader");
        // A local driver sets only the database template, with no host or port.
        db2app.setIsLocal(true);
        db2app.setSubprotocolTemplate("{0}:");
        db2app.setDbSubnameTemplate("{3}");

        JDBCDriver db2net = createJDBCDriver("_3", db2ProductNames, "IBM DB2 NET DRIVER", "db2",
                "COM.ibm.db2.jdbc.net.DB2Driver", db2ntV7v, "DB2UDBReader");
        db2net.setIsLocal(false);
        db2net.setDefaultPortNumber("6789");
        db2net.setSubprotocolTemplate("{0}:");
        db2net.setHostSubnameTemplate("//{1}");
        db2net.setPortSubnameTemplate(":{2}");
        db2net.setDbSubnameTemplate("/{3}");

        JDBCDriver merant = createJDBCDriver("_4", db2ProductNames, "DataDirect SequeLink 5.1 DRIVER", "sequelink",
                "com.merant.sequelink.jdbc.SequeLinkDriver", db2ntV7v, "DB2UDBReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver ddtek = createJDBCDriver("_5", db2ProductNames, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
                "com.ddtek.jdbc.sequelink.SequeLinkDriver", db2ntV7v, "DB2UDBReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver db2Type4 = createJDBCDriver("_6", db2ProductNames, "IBM DB2 UNIVERSAL DRIVER", "db2",
                "com.ibm.db2.jcc.DB2Driver", db2ntV7v, "DB2UDBReader");
        db2Type4.setIsLocal(false);
        db2Type4.setDefaultPortNumber("50000");
        db2Type4.setSubprotocolTemplate("{0}:");
        db2Type4.setHostSubnameTemplate("//{1}");
        db2Type4.setPortSubnameTemplate(":{2}");
        db2Type4.setDbSubnameTemplate(";databaseName={3}");

	Filter filter = factory.createFilter();
        db2ntV7v.setSystemFilter(filter);
        // The % is the SQL LIKE wildcard, so this system filter matches names that begin with SYS.
        addFilterElement(filter, "SYS%", 1, 1);

	EList ftset = db2ntV7v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

                // Only the type copy and the save are inside the try. Failures in the setup above
                // propagate to the caller instead.
                Iterator i;

                try {
                     // The type list is taken from the V6 vendor, so the V6 document must already
                     // be generated before this runs.
                     EList types = db2ntV6v.getDataTypeSet().getTypes();

                        for (i = types.iterator(); i.hasNext();) {
                             RDBPredefinedType type = (RDBPredefinedType) i.next();
                             // Each V6 type goes to addRef for the V7 set rather than being
                             // created again here.
                             addRef(db2ntV7,type);
                    }

                    save(db2ntV7v);
                } catch (Exception e) {
                       // Any failure prints the exception between <BR> markers and ends the JVM
                       // with status 1. The save and any later generation are then skipped.
                       System.err.println("<BR>Caught exception while adding a primitive: " + e+"<BR>");
                       System.exit(1);
                }
    }

    private void generateDB2NTV72PrimitiveDoc() {

        int dom = 17;

        SQLPrimitives db2ntV72 = factory.createSQLPrimitives();


        // Selects a different vendor type value than the V7 method. The name limits, metadata,
        // drivers and filters below match the V7 method line for line, so a change to one is not
        // applied to the other.
        db2ntV72v.setDomainType(SQLVendorType.get(dom));

        db2ntV72v.setAllowSchemas(true);
        db2ntV72v.setAllowViews(true);
        db2ntV72v.setDataTypeSet(db2ntV72);
        db2ntV72v.setDefaultSchema("NULLID");
        db2ntV72v.setDelimitingChar("\"");

        db2ntV72v.setDbNameLength(8);
        db2ntV72v.setSchNameLength(30);
        db2ntV72v.setTblNameLength(128);
        db2ntV72v.setColNameLength(30);
        db2ntV72v.setViewNameLength(128);
        db2ntV72v.setIdxNameLength(18);
        db2ntV72v.setPkNameLength(18);
        db2ntV72v.setFkNameLength(18);
        db2ntV72v.setChkNameLength(18);

        db2ntV72v.setPkLength(1024);
        db2ntV72v.setFkLength(1024);
        db2ntV72v.setChkLength(65535);
        db2ntV72v.setUniLength(1024);


        EList md = db2ntV72v.getMetaData();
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

	createResources(db2ntV72v);

        JDBCDriver other = createJDBCDriver("_1", null, "Other DB2 Driver", null, null, db2ntV72v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");

        String[] db2ProductNames = {"DB2/NT", "DB2/LINUX", "DB2/6000", "DB2/HPUX", "DB2/SUN", "DB2/LINUX390"};

        JDBCDriver db2app = createJDBCDriver("_2", db2ProductNames, "IBM DB2 APP DRIVER", "db2",
                "COM.ibm.db2.jdbc.app.DB2Driver", db2ntV72v, "DB2UDBReader");
        db2app.setIsLocal(true);
        db2app.setSubprotocolTemplate("{0}:");
        db2app.setDbSubnameTemplate("{3}");

        JDBCDriver db2net = createJDBCDriver("_3", db2ProductNames, "IBM DB2 NET DRIVER", "db2",
                "COM.ibm.db2.jdbc.net.DB2Driver", db2ntV72v, "DB2UDBReader");
        db2net.setIsLocal(false);
        db2net.setDefaultPortNumber("6789");
        db2net.setSubprotocolTemplate("{0}:");
        db2net.setHostSubnameTemplate("//{1}");
        db2net.setPortSubnameTemplate(":{2}");
        db2net.setDbSubnameTemplate("/{3}");

        JDBCDriver merant = createJDBCDriver("_4", db2ProductNames, "DataDirect SequeLink 5.1 DRIVER", "sequelink",
                "com.merant.sequelink.jdbc.SequeLinkDriver", db2ntV72v, "DB2UDBReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver ddtek = createJDBCDriver("_5", db2ProductNames, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
                "com.ddtek.jdbc.sequelink.SequeLinkDriver", db2ntV72v, "DB2UDBReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");

        JDBCDriver db2Type4 = createJDBCDriver("_6", db2ProductNames, "IBM DB2 UNIVERSAL DRIVER", "db2",
                "com.ibm.db2.jcc.DB2Driver", db2ntV72v, "DB2UDBReader");
        db2Type4.setIsLocal(false);
        db2Type4.setDefaultPortNumber("50000");
        db2Type4.setSubprotocolTemplate("{0}:");
        db2Type4.setHostSubnameTemplate("//{1}");
        db2Type4.setPortSubnameTemplate(":{2}");
        db2Type4.setDbSubnameTemplate(";databaseName={3}");

	Filter filter = factory.createFilter();
        db2ntV72v.setSystemFilter(filter);
        addFilterElement(filter, "SYS%", 1, 1);

	EList ftset = db2ntV72v.getFilterTypeSet();
	addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
	addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

                Iterator i;

                try {
                     // The types come from the V7 vendor's set, and only
                     // generateDB2NTV7PrimitiveDoc sets that here. That method must run first.
                     EList types = db2ntV7v.getDataTypeSet().getTypes();

                        for (i = types.iterator(); i.hasNext();) {
                             RDBPredefinedType type = (RDBPredefinedType) i.next();
                             // Adds each V7 type to the V7.2 set through addRef.
                             addRef(db2ntV72,type);
                    }

                    save(db2ntV72v);
                } catch (Exception e) {
                       // On any failure, prints the exception and exits with status 1, the same as
                       // the V7 method.
                       System.err.println("<BR>Caught exception while adding a primitive: " + e+"<BR>");
                       System.exit(1);
                }
    }

}
