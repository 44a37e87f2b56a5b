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
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Builds and saves the vendor type sets. factory and the vendor fields must be set before either
 * method runs. db2ntV72v must already hold a type set inside an XMLResource, and its types are
 * read here, never changed.
 */
class PrimitiveWrite {

	/**
	 * These strings are used as the names of the vendor metadata pairs.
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

	private SQLVendor db2ntV72v,
			db2ntV8v,
			db2ntV82v;

	private RDBSchemaFactory factory = null;

	/**
	 * Writes the DB2 NT V8 Primitive Type Set
	 */
	private void generateDB2NTV8PrimitiveDoc() {
		// SQL Primitives
		SQLPrimitives db2ntV8;

		// The same domain value is given to the vendor and to each LOB type added below, so the
		// local types match the vendor's domain.
		int dom = 23;

		db2ntV8 = factory.createSQLPrimitives();

		db2ntV8v.setDomainType(SQLVendorType.get(dom));
		db2ntV8v.setAllowSchemas(true);
		db2ntV8v.setAllowViews(true);
		// The new set is attached to the vendor before createResources runs and before any types
		// are added.
		db2ntV8v.setDataTypeSet(db2ntV8);

		db2ntV8v.setDefaultSchema("NULLID");
		db2ntV8v.setDelimitingChar("\"");
		db2ntV8v.setDbNameLength(8);
		db2ntV8v.setSchNameLength(30);
		db2ntV8v.setTblNameLength(128);
		db2ntV8v.setColNameLength(30);
		db2ntV8v.setViewNameLength(128);
		db2ntV8v.setIdxNameLength(18);
		db2ntV8v.setPkNameLength(18);
		db2ntV8v.setFkNameLength(18);
		db2ntV8v.setChkNameLength(18);
		db2ntV8v.setPkLength(1024);
		db2ntV8v.setFkLength(1024);
		db2ntV8v.setChkLength(65535);
		db2ntV8v.setUniLength(1024);

		EList md = db2ntV8v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// Each allowed foreign key action is its own pair under the same name. Repeated names are
		// intended, and the EList keeps them in this order.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));

		createResources(db2ntV8v);

		// Define the JDBC driver instances
		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2 Driver",
				null,
				null,
				db2ntV8v,
				"JDBCReader");

		// Placeholders: {0} subprotocol, {1} host, {2} port, {3} database. This driver has no
		// product names, prefix or class, so only these three templates are set.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		String[] db2ProductNames =
			new String[] {
				"DB2/NT",
				"DB2/LINUX",
				"DB2/6000",
				"DB2/HPUX",
				"DB2/SUN",
				"DB2/LINUX390" };


		JDBCDriver db2u =
			createJDBCDriver(
				"_6",
				db2ProductNames,
				"IBM DB2 UNIVERSAL DRIVER",
				"db2",
				"com.ibm.db2.jcc.DB2Driver",
				db2ntV8v,
				"DB2UDBReader");

		db2u.setIsLocal(false);
		db2u.setDefaultPortNumber("50000");

		db2u.setSubprotocolTemplate("{0}:");
		db2u.setHostSubnameTemplate("//{1}");
		db2u.setPortSubnameTemplate(":{2}");
		db2u.setDbSubnameTemplate("/{3}");


		JDBCDriver db2app =
			createJDBCDriver(
				"_2",
				db2ProductNames,
				"IBM DB2 APP DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.app.DB2Driver",
				db2ntV8v,
				"DB2UDBReader");

		// The app driver is local, so it sets no host or port template and no default port. It
		// gives db2:SAMPLE.
		db2app.setIsLocal(true);
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net =
			createJDBCDriver(
				"_3",
				db2ProductNames,
				"IBM DB2 NET DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.net.DB2Driver",
				db2ntV8v,
				"DB2UDBReader");

		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("50000");

		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");


		JDBCDriver merant =
			createJDBCDriver(
				"_4",
				db2ProductNames,
				"DataDirect SequeLink 5.1 DRIVER",
				"sequelink",
				"com.merant.sequelink.jdbc.SequeLinkDriver",
				db2ntV8v,
				"DB2UDBReader");

		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");

		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		// SequeLink passes the database as a property, for example //h:19996;databaseName=SAMPLE.
		merant.setDbSubnameTemplate(";databaseName={3}");


		JDBCDriver ddtek =
			createJDBCDriver(
				"_5",
				db2ProductNames,
				"DataDirect SequeLink 5.3 DRIVER",
				"sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver",
				db2ntV8v,
				"DB2UDBReader");

		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");

		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		Filter filter = factory.createFilter();
		db2ntV8v.setSystemFilter(filter);
		// SYS% is a LIKE pattern that matches every name starting with SYS.
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2ntV8v.getFilterTypeSet();
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		try {
			XMLResource db2ntV72prim_res;
			XMLResource db2ntV8prim_res;
			db2ntV72prim_res =
				(XMLResource) db2ntV72v
					.getDataTypeSet()
					.eResource();
			// The cast and the getID/setID calls below need both type sets to sit in an
			// XMLResource by now. If eResource() is null, the loop throws and the catch exits.
			db2ntV8prim_res =
				(XMLResource) db2ntV8v
					.getDataTypeSet()
					.eResource();

			// Carry all the primitives declared for V7.2 over to V8
			EList types = db2ntV72v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {

				RDBPredefinedType t = (RDBPredefinedType) i.next();

				// CHAR and CHAR FOR BIT DATA types are copied and renamed; all others are referenced
				if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2"))
				{
					// The new name and domain are set on the object returned by getCopy, not on t,
					// and only that object goes into the V8 set.
					SQLCharacterStringType SQLChar = (SQLCharacterStringType) t.getCopy();
					SQLChar.setName("CHAR");
					SQLChar.setDomainType(db2ntV8v.getDomainType());
					db2ntV8.getTypes().add(SQLChar);
					// The new V8 entry takes the same ID as its V7.2 source, so both documents use
					// the same ID for it. Both SQLCharacterStringType_1 and _2 end up named CHAR.
					db2ntV8prim_res.setID(SQLChar, db2ntV72prim_res.getID(t));
				}
				else if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_3") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_4"))
				{
					SQLBinaryLargeObject SQLBlob = (SQLBinaryLargeObject) t.getCopy();
					// Both SQLBinaryLargeObject_3 and _4 are renamed to the same display name.
					// Their IDs stay distinct.
					SQLBlob.setName("CHAR () FOR BIT DATA");
					SQLBlob.setDomainType(db2ntV8v.getDomainType());
					db2ntV8.getTypes().add(SQLBlob);
					db2ntV8prim_res.setID(SQLBlob, db2ntV72prim_res.getID(t));
				}
				else
					addRef(db2ntV8, t);	
			}

			addLocal(
				"_9",
				db2ntV8,
				createSQLBinaryLargeObject(
					"BINARY LARGE OBJECT",
					"1",
					"K",
					9,
					2004,
					"BLOB",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			addLocal(
				"_4",
				db2ntV8,
				createSQLCharacterLargeObject(
					"CHARACTER LARGE OBJECT",
            		"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			// This CLOB entry differs from the one above only in its first name, so both names map
			// to CLOB.
			addLocal(
				"_5",
				db2ntV8,
				createSQLCharacterLargeObject(
					"CHAR LARGE OBJECT",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			// save runs last in the try. If any step above throws, nothing is saved for this
			// vendor.
			save(db2ntV8v);

		} catch (Exception e) {
			// Any exception in this block ends the JVM with status 1 and does not return to the
			// caller.
			System.err.println(
				"<BR>Caught exception while adding a primitive: "
					+ e
					+ "<BR>");
			System.exit(1);
		}


	}

	/**
	 * Writes the DB2 NT V82 Primitive Type Set
	 */
	private void generateDB2NTV82PrimitiveDoc() {
		// SQL Primitives
		SQLPrimitives db2ntV82;

		// Apart from this domain value and the vendor and set it fills, this method matches
		// generateDB2NTV8PrimitiveDoc. Any change must be made in both methods.
		int dom = 30;

		db2ntV82 = factory.createSQLPrimitives();

		db2ntV82v.setDomainType(SQLVendorType.get(dom));
		db2ntV82v.setAllowSchemas(true);
		db2ntV82v.setAllowViews(true);
		db2ntV82v.setDataTypeSet(db2ntV82);

		db2ntV82v.setDefaultSchema("NULLID");
		db2ntV82v.setDelimitingChar("\"");
		db2ntV82v.setDbNameLength(8);
		db2ntV82v.setSchNameLength(30);
		db2ntV82v.setTblNameLength(128);
		db2ntV82v.setColNameLength(30);
		db2ntV82v.setViewNameLength(128);
		db2ntV82v.setIdxNameLength(18);
		db2ntV82v.setPkNameLength(18);
		db2ntV82v.setFkNameLength(18);
		db2ntV82v.setChkNameLength(18);
		db2ntV82v.setPkLength(1024);
		db2ntV82v.setFkLength(1024);
		db2ntV82v.setChkLength(65535);
		db2ntV82v.setUniLength(1024);

		EList md = db2ntV82v.getMetaData();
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

		createResources(db2ntV82v);

		// Define the JDBC driver instances
		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2 Driver",
				null,
				null,
				db2ntV82v,
				"JDBCReader");

		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		String[] db2ProductNames =
			new String[] {
				"DB2/NT",
				"DB2/LINUX",
				"DB2/6000",
				"DB2/HPUX",
				"DB2/SUN",
				"DB2/LINUX390" };


		JDBCDriver db2u =
			createJDBCDriver(
				"_6",
				db2ProductNames,
				"IBM DB2 UNIVERSAL DRIVER",
				"db2",
				"com.ibm.db2.jcc.DB2Driver",
				db2ntV82v,
				"DB2UDBReader");

		db2u.setIsLocal(false);
		db2u.setDefaultPortNumber("50000");

		db2u.setSubprotocolTemplate("{0}:");
		db2u.setHostSubnameTemplate("//{1}");
		db2u.setPortSubnameTemplate(":{2}");
		db2u.setDbSubnameTemplate("/{3}");


		JDBCDriver db2app =
			createJDBCDriver(
				"_2",
				db2ProductNames,
				"IBM DB2 APP DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.app.DB2Driver",
				db2ntV82v,
				"DB2UDBReader");

		db2app.setIsLocal(true);
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net =
			createJDBCDriver(
				"_3",
				db2ProductNames,
				"IBM DB2 NET DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.net.DB2Driver",
				db2ntV82v,
				"DB2UDBReader");

		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("50000");

		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");


		JDBCDriver merant =
			createJDBCDriver(
				"_4",
				db2ProductNames,
				"DataDirect SequeLink 5.1 DRIVER",
				"sequelink",
				"com.merant.sequelink.jdbc.SequeLinkDriver",
				db2ntV82v,
				"DB2UDBReader");

		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");

		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		merant.setDbSubnameTemplate(";databaseName={3}");


		JDBCDriver ddtek =
			createJDBCDriver(
				"_5",
				db2ProductNames,
				"DataDirect SequeLink 5.3 DRIVER",
				"sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver",
				db2ntV82v,
				"DB2UDBReader");

		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");

		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		Filter filter = factory.createFilter();
		db2ntV82v.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2ntV82v.getFilterTypeSet();
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		try {
			XMLResource db2ntV72prim_res;
			XMLResource db2ntV82prim_res;
			db2ntV72prim_res =
				(XMLResource) db2ntV72v
					.getDataTypeSet()
					.eResource();
			db2ntV82prim_res =
				(XMLResource) db2ntV82v
					.getDataTypeSet()
					.eResource();

			// Carry all the primitives declared for V7.2 over to V8.2
			EList types = db2ntV72v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {

				RDBPredefinedType t = (RDBPredefinedType) i.next();

				// CHAR and CHAR FOR BIT DATA types are copied and renamed; all others are referenced
				if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2"))
				{
					SQLCharacterStringType SQLChar = (SQLCharacterStringType) t.getCopy();
					SQLChar.setName("CHAR");
					SQLChar.setDomainType(db2ntV82v.getDomainType());
					db2ntV82.getTypes().add(SQLChar);
					// The V8.2 entry keeps its V7.2 ID, as it does in the V8 document.
					db2ntV82prim_res.setID(SQLChar, db2ntV72prim_res.getID(t));
				}

				else if (db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_3") || 
				    db2ntV72prim_res.getID(t).equalsIgnoreCase("SQLBinaryLargeObject_4"))
				{
					SQLBinaryLargeObject SQLBlob = (SQLBinaryLargeObject) t.getCopy();
					SQLBlob.setName("CHAR () FOR BIT DATA");
					SQLBlob.setDomainType(db2ntV82v.getDomainType());
					db2ntV82.getTypes().add(SQLBlob);
					db2ntV82prim_res.setID(SQLBlob, db2ntV72prim_res.getID(t));
				}
				else	
				addRef(db2ntV82, t);
			}

			addLocal(
				"_9",
				db2ntV82,
				createSQLBinaryLargeObject(
					"BINARY LARGE OBJECT",
					"1",
					"K",
					9,
					2004,
					"BLOB",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			addLocal(
				"_4",
				db2ntV82,
				createSQLCharacterLargeObject(
					"CHARACTER LARGE OBJECT",
           			"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));

			addLocal(
				"_5",
				db2ntV82,
				createSQLCharacterLargeObject(
					"CHAR LARGE OBJECT",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter",
					false,
					true));
			

			// Saved last so a failure above leaves no partial V8.2 set written.
			save(db2ntV82v);

		} catch (Exception e) {
			System.err.println(
				"<BR>Caught exception while adding a primitive: "
					+ e
					+ "<BR>");
			System.exit(1);
		}

	}



}
