package com.ibm.etools.rdbschema.bvt;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import java.sql.Types;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Builds the Informix 2000, 9.3 and 9.4 vendor documents. Each document reuses the types of the
 * one before it, so they must be generated in that order after 7.3.
 */
class PrimitiveWrite {
    private RDBSchemaFactory factory = null;
    /**
     * These are metadata keys that are stored as plain strings in each vendor's name/value list.
     */
    private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
    private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
    private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
    private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
    private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
    private SQLVendor informixV73v;
    private SQLVendor informix2000v;
    private SQLVendor informix93v;
    private SQLVendor informix94v;
    /**
     * Fills the 2000 vendor with its limits, drivers and filters, references most 7.3 types, and
     * adds its own types.
     */
    private void generateINFORMIXPrimitiveDoc() {
        // The same code goes both to SQLVendorType.get and to every local type, so the vendor and
        // its own types share one domain.
        int dom = 7;
        SQLPrimitives informix2000 = factory.createSQLPrimitives();
        informix2000v.setDomainType(SQLVendorType.get(dom));
        informix2000v.setAllowSchemas(true);
        informix2000v.setAllowViews(true);
        informix2000v.setDataTypeSet(informix2000);
        informix2000v.setDefaultSchema("NULLID");
        informix2000v.setDelimitingChar("\"");
        informix2000v.setDbNameLength(128);
        informix2000v.setSchNameLength(128);
        informix2000v.setTblNameLength(128);
        informix2000v.setColNameLength(128);
        informix2000v.setViewNameLength(128);
        informix2000v.setIdxNameLength(128);
        informix2000v.setPkNameLength(128);
        informix2000v.setFkNameLength(128);
        informix2000v.setChkNameLength(128);       
        informix2000v.setPkLength(390);
        informix2000v.setFkLength(390);
        // The check constraint length is 64 here but 32 for 9.3 and 9.4. The other limits are the
        // same across all three.
        informix2000v.setChkLength(64);
        informix2000v.setUniLength(390);
        // Metadata values are stored as the strings "TRUE", "FALSE" or "CASCADE", not as booleans.
        EList md = informix2000v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        createResources(informix2000v);
        // drivers
        JDBCDriver other = createJDBCDriver("_1", null, "Other Informix Driver", null, null, informix2000v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");
        JDBCDriver  ifxnet = createJDBCDriver("_2", new String[] {"Informix Dynamic Server"}, "INFORMIX JDBC NET DRIVER", "informix-sqli", "com.informix.jdbc.IfxDriver",  informix2000v, "InformixReader");
        ifxnet.setIsLocal(false);
        ifxnet.setDefaultPortNumber("1526");
        ifxnet.setSubprotocolTemplate("{0}://");
        ifxnet.setHostSubnameTemplate("{1}");
        ifxnet.setPortSubnameTemplate(":{2}");
        // With database d and server s this gives "/d:INFORMIXSERVER=s;". The {4} slot is needed
        // only by this driver.
        ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");
        JDBCDriver merant = createJDBCDriver("_3", new String[] {"Informix"}, "DataDirect SequeLink 5.1 DRIVER", "sequelink", "com.merant.sequelink.jdbc.SequeLinkDriver",  informix2000v, "InformixReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");
        JDBCDriver ddtek  = createJDBCDriver("_4", new String[] {"Informix"}, "DataDirect SequeLink 5.3 DRIVER", "sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver",  informix2000v, "InformixReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");
        
        Filter filter = factory.createFilter();
        // Each vendor gets its own Filter object with one "INFORMIX" element. The three vendors
        // share no filter instance.
        informix2000v.setSystemFilter(filter);
        addFilterElement(filter, "INFORMIX", 1, 1);
        EList ftset = informix2000v.getFilterTypeSet();
        addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

        try {
                // The BLOB, CLOB, LVARCHAR and BOOLEAN types are local to 2000. Types keep
                // insertion order, so the saved list has these first, then the 7.3 references,
                // then INT8 and SERIAL8.
                addLocal("_1", informix2000, createSQLBinaryLargeObject("BLOB", "2000", "G", 9, Types.BLOB, "BLOB", "BINARY LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", false, true));
                addLocal("_1", informix2000, createSQLCharacterLargeObject("CLOB", "800", "2000", "G", 2, Types.CLOB, "CLOB", "CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", false, true));
                addLocal("_3", informix2000, createSQLCharacterLargeObject("LVARCHAR", "800", "2", "K", 2, -1, "LVARCHAR", "CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
                addLocal("_1", informix2000, createSQLBoolean("BOOLEAN", 6, Types.BIT, "BOOLEAN", "BOOLEAN", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
                // reference the 7.3 types, except the three listed below
                XMLResource informix73prim_res = (XMLResource)informixV73v.getDataTypeSet().eResource();
                EList types = informixV73v.getDataTypeSet().getTypes();
                Iterator i = types.iterator();
                while(i.hasNext()) {
                        RDBPredefinedType t = (RDBPredefinedType) i.next();
                        // Any other 7.3 type is referenced rather than copied, so the 2000
                        // document depends on the 7.3 document being saved with the same IDs.
                        if(!informix73prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_6")
                        && !informix73prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_7") 
                        && !informix73prim_res.getID(t).equalsIgnoreCase("InformixSimpleCharacterLargeObject_3")) {
                                addRef(informix2000, t);
                        }
                }
                addLocal("_2",  informix2000, createSQLExactNumeric("INT8", 12, Types.BIGINT, "INT8", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
                // SERIAL8 differs from INT8 in the true flag and its SerialTextFormatter. Both map
                // to Types.BIGINT.
                addLocal("_2",  informix2000, createSerialExactNumeric("SERIAL8", 12, Types.BIGINT, "SERIAL8", "INTEGER", true, dom, "com.ibm.etools.rdbschemagen.formatter.informix.SerialTextFormatter", true, true));
                save(informix2000v);
        } catch (Exception e) {
                // Any failure while adding types or saving aborts the whole process with status 1,
                // so later vendor documents are never written.
                System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
                System.exit(1);
        }
    }
    /**
     * Sets up 9.3 like 2000, except for the check length and the Informix driver port. It adds no
     * types of its own and references every 2000 entry.
     */
    private void generateINFORMIX93PrimitiveDoc() {
        int dom = 21;
        SQLPrimitives informix93 = factory.createSQLPrimitives();
        informix93v.setDomainType(SQLVendorType.get(dom));
        informix93v.setAllowSchemas(true);
        informix93v.setAllowViews(true);
        informix93v.setDataTypeSet(informix93);
        informix93v.setDefaultSchema("NULLID");
        informix93v.setDelimitingChar("\"");
        informix93v.setDbNameLength(128);
        informix93v.setSchNameLength(128);
        informix93v.setTblNameLength(128);
        informix93v.setColNameLength(128);
        informix93v.setViewNameLength(128);
        informix93v.setIdxNameLength(128);
        informix93v.setPkNameLength(128);
        informix93v.setFkNameLength(128);
        informix93v.setChkNameLength(128);       
        informix93v.setPkLength(390);
        informix93v.setFkLength(390);
        informix93v.setChkLength(32);
        informix93v.setUniLength(390);
        EList md = informix93v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        
        createResources(informix93v);
        // drivers
        JDBCDriver other = createJDBCDriver("_1", null, "Other Informix Driver", null, null, informix93v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");
        JDBCDriver  ifxnet = createJDBCDriver("_2", new String[] {"Informix Dynamic Server"}, "INFORMIX JDBC NET DRIVER", "informix-sqli", "com.informix.jdbc.IfxDriver",  informix93v, "InformixReader");
        ifxnet.setIsLocal(false);
        ifxnet.setDefaultPortNumber("1025");
        ifxnet.setSubprotocolTemplate("{0}://");
        ifxnet.setHostSubnameTemplate("{1}");
        ifxnet.setPortSubnameTemplate(":{2}");
        ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");
        JDBCDriver merant = createJDBCDriver("_3", new String[] {"Informix"}, "DataDirect SequeLink 5.1 DRIVER", "sequelink", "com.merant.sequelink.jdbc.SequeLinkDriver",  informix93v, "InformixReader");
        merant.setIsLocal(false);
        merant.setDefaultPortNumber("19996");
        merant.setSubprotocolTemplate("{0}:");
        merant.setHostSubnameTemplate("//{1}");
        merant.setPortSubnameTemplate(":{2}");
        merant.setDbSubnameTemplate(";databaseName={3}");
        JDBCDriver ddtek  = createJDBCDriver("_4", new String[] {"Informix"}, "DataDirect SequeLink 5.3 DRIVER", "sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver",  informix93v, "InformixReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");
        
        Filter filter = factory.createFilter();
        informix93v.setSystemFilter(filter);
        addFilterElement(filter, "INFORMIX", 1, 1);
        EList ftset = informix93v.getFilterTypeSet();
        addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

        try {
                // This reads whatever the 2000 set holds, both its local types and its references
                // to 7.3 types. generateINFORMIXPrimitiveDoc must therefore run first, or 9.3 gets
                // an empty or partial type set.
                EList types = informix2000v.getDataTypeSet().getTypes();
                Iterator i = types.iterator();
                while(i.hasNext()) {
                        RDBPredefinedType t = (RDBPredefinedType) i.next();
                        addRef(informix93, t);
                }
                save(informix93v);
        } catch (Exception e) {
                System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
                System.exit(1);
        }
    }
    /**
     * Sets up 9.4 like 9.3 without the SequeLink 5.1 driver. It references all 9.3 types except
     * one, which it replaces with a changed copy.
     */
    private void generateINFORMIX94PrimitiveDoc() {
        int dom = 27;
        SQLPrimitives informix94 = factory.createSQLPrimitives();
        informix94v.setDomainType(SQLVendorType.get(dom));
        informix94v.setAllowSchemas(true);
        informix94v.setAllowViews(true);
        informix94v.setDataTypeSet(informix94);
        informix94v.setDefaultSchema("NULLID");
        informix94v.setDelimitingChar("\"");
        informix94v.setDbNameLength(128);
        informix94v.setSchNameLength(128);
        informix94v.setTblNameLength(128);
        informix94v.setColNameLength(128);
        informix94v.setViewNameLength(128);
        informix94v.setIdxNameLength(128);
        informix94v.setPkNameLength(128);
        informix94v.setFkNameLength(128);
        informix94v.setChkNameLength(128);       
        informix94v.setPkLength(390);
        informix94v.setFkLength(390);
        informix94v.setChkLength(32);
        informix94v.setUniLength(390);
        EList md = informix94v.getMetaData();
        md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
        md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
        md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
        md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
        createResources(informix94v);
        // drivers
        JDBCDriver other = createJDBCDriver("_1", null, "Other Informix Driver", null, null, informix94v, "JDBCReader");
        other.setHostSubnameTemplate("{1}:");
        other.setPortSubnameTemplate("{2}:");
        other.setDbSubnameTemplate("{3}");
        JDBCDriver  ifxnet = createJDBCDriver("_2", new String[] {"Informix Dynamic Server"}, "INFORMIX JDBC NET DRIVER", "informix-sqli", "com.informix.jdbc.IfxDriver",  informix94v, "InformixReader");
        ifxnet.setIsLocal(false);
        ifxnet.setDefaultPortNumber("1025");
        ifxnet.setSubprotocolTemplate("{0}://");
        ifxnet.setHostSubnameTemplate("{1}");
        ifxnet.setPortSubnameTemplate(":{2}");
        ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");
        // There is no "_3" driver here. The SequeLink 5.3 driver keeps "_4", so it has the same ID
        // as in the 2000 and 9.3 documents.
        JDBCDriver ddtek  = createJDBCDriver("_4", new String[] {"Informix"}, "DataDirect SequeLink 5.3 DRIVER", "sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver",  informix94v, "InformixReader");
        ddtek.setIsLocal(false);
        ddtek.setDefaultPortNumber("19996");
        ddtek.setSubprotocolTemplate("{0}:");
        ddtek.setHostSubnameTemplate("//{1}");
        ddtek.setPortSubnameTemplate(":{2}");
        ddtek.setDbSubnameTemplate(";databaseName={3}");
        
        Filter filter = factory.createFilter();
        informix94v.setSystemFilter(filter);
        addFilterElement(filter, "INFORMIX", 1, 1);
        EList ftset = informix94v.getFilterTypeSet();
        addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
        addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

        try {
                // eResource() is null until the set is attached to a resource, so both casts rely
                // on createResources having run for 9.3 and 9.4. Otherwise getID and setID fail
                // with an exception, and the catch below ends the run.
                XMLResource informix93prim_res = (XMLResource)informix93v.getDataTypeSet().eResource();
                XMLResource informix94prim_res = (XMLResource)informix94v.getDataTypeSet().eResource();
                EList types = informix93v.getDataTypeSet().getTypes();
                Iterator i = types.iterator();
                while(i.hasNext()) {
                        RDBPredefinedType t = (RDBPredefinedType) i.next();
                        // this type gets its own modified copy, keeping the 9.3 ID
                        if(informix93prim_res.getID(t).equalsIgnoreCase("SQLCharacterLargeObject_3")) {
                                // The copy's length 2048 with an empty multiplier overrides the
                                // size taken from 9.3. It also gets its own formatter and is
                                // marked as requiring a unique instance.
                                RDBPredefinedType newtype = (RDBPredefinedType)t.getCopy();
                                ((SQLCharacterLargeObject)newtype).setLength("2048");
                                ((SQLCharacterLargeObject)newtype).setMultiplier("");
                                newtype.setFormatterClassName("com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter");
                                newtype.setRequiredUniqueInstance(true);
                                // The copy would otherwise still carry the 9.3 domain, since it is
                                // copied from a 9.3 type.
                                newtype.setDomainType(informix94v.getDomainType());
                                informix94prim_res.setID(newtype, informix93prim_res.getID(t));
                                informix94.getTypes().add(newtype);
                        } else {
                                // Every other 9.3 entry is only referenced, so the 9.4 document
                                // depends on the 9.3, 2000 and 7.3 documents.
                                addRef(informix94, t);
                        }
                }
                save(informix94v);
        } catch (Exception e) {
                System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
                System.exit(1);
        }
    }
}
