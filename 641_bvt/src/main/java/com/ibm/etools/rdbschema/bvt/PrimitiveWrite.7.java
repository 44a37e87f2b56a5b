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

/*
 * Builds the DB2 family and DB2 for OS/390 primitive documents: vendor
 * properties, metadata, drivers, system filters and predefined data types.
 */
class PrimitiveWrite {
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	private SQLVendor db2ntV6v;
	private SQLVendor db2Famv;
	private SQLVendor db2390v;
	/**
	 * The factory and the three vendors start unset and must be assigned before either generate
	 * method runs. The first factory call is outside the try, so a null there escapes as an
	 * exception instead of exiting.
	 */
	private RDBSchemaFactory factory = null;

	/**
	 * Sets up the family vendor, fills it with references to the DB2 V6 types minus five excluded
	 * names, and saves it.
	 */
	private void generateDB2FamilyPrimitiveDoc() {
		int dom = 22;
		SQLPrimitives db2Fam = factory.createSQLPrimitives();
		db2Famv.setDomainType(SQLVendorType.get(dom));
		db2Famv.setAllowSchemas(true);
		db2Famv.setAllowViews(true);
		db2Famv.setDataTypeSet(db2Fam);

		db2Famv.setDefaultSchema("NULLID");
		db2Famv.setDelimitingChar("\"");

		db2Famv.setDbNameLength(8);
		db2Famv.setSchNameLength(30);
		db2Famv.setTblNameLength(128);
		db2Famv.setColNameLength(30);
		db2Famv.setViewNameLength(128);
		db2Famv.setIdxNameLength(18);
		db2Famv.setPkNameLength(18);
		db2Famv.setFkNameLength(18);
		db2Famv.setChkNameLength(18);

		db2Famv.setPkLength(1024);
		db2Famv.setFkLength(1024);
		db2Famv.setChkLength(65535);
		db2Famv.setUniLength(1024);

		EList md = db2Famv.getMetaData();
		md.add(
			createNameValuePair(
				METADATA_SELECT_REQUIRES_COLUMNS,
				"FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The on-delete key is added once for each allowed option. The list therefore holds four
		// entries under the same name, in this order.
		md.add(
			createNameValuePair(
				METADATA_FK_ONDELETE_OPTIONS,
				"NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

		createResources(db2Famv);

		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2 Driver",
				null,
				null,
				db2Famv,
				"JDBCReader");
		// Laid end to end, these templates read "{1}:{2}:{3}". No subprotocol template is set for
		// this driver.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		Filter filter = factory.createFilter();
		db2Famv.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2Famv.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);

		// Any exception from here on, including one from save, prints a single line wrapped in
		// <BR> markers and ends the whole JVM with status 1, so nothing after this method runs.
		// Failures before the try, such as a null factory or vendor, are not caught here and reach
		// the caller instead.
		try {
			// Reuse the DB2 V6 types, except those the DB2 family does not share
			EList types = db2ntV6v.getDataTypeSet().getTypes();
			for (Iterator i = types.iterator(); i.hasNext();) {
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// Types are excluded by exact, case-sensitive rendered string. Any other spelling
				// is still reused.
				if (t.getRenderedString().equals("BIGINT"))
					continue;
				if (t.getRenderedString().equals("NUM"))
					continue;
				if (t.getRenderedString().equals("LONG VARCHAR"))
					continue;
				if (t.getRenderedString().equals("LONG VARGRAPHIC"))
					continue;
				if (t.getRenderedString().equals("DATALINK"))
					continue;
				addRef(db2Fam, t);
			}

			save(db2Famv);
		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}

	/**
	 * Sets up the OS/390 vendor with four drivers and its own locally created type set, then saves
	 * it.
	 */
	private void generateDB2OS390PrimitiveDoc() {
		// dom is passed both to the vendor's domain type and to every type created below. Change
		// it only here, or the vendor and its types will carry different domains.
		int dom = 4;

		SQLPrimitives db2390 = factory.createSQLPrimitives();
		db2390v.setDomainType(SQLVendorType.get(dom));
		db2390v.setAllowSchemas(true);
		db2390v.setAllowViews(true);
		// The type set is attached while still empty and is filled by the addLocal calls below.
		// save runs last, after every type has been added.
		db2390v.setDataTypeSet(db2390);

		db2390v.setDefaultSchema("NULLID");

		db2390v.setDelimitingChar("\"");

		// OS/390 name lengths are shorter than the family's. Schema is 8, table, column and view
		// are 18, and primary and foreign key names are 8, against 30, 128, 30, 128 and 18.
		db2390v.setDbNameLength(8);
		db2390v.setSchNameLength(8);
		db2390v.setTblNameLength(18);
		db2390v.setColNameLength(18);
		db2390v.setViewNameLength(18);
		db2390v.setIdxNameLength(18);
		db2390v.setPkNameLength(8);
		db2390v.setFkNameLength(8);
		db2390v.setChkNameLength(18);

		// Key and unique lengths here are 255 and check length is 3800, against 1024 and 65535 for
		// the family.
		db2390v.setPkLength(255);
		db2390v.setFkLength(255);
		db2390v.setChkLength(3800);
		db2390v.setUniLength(255);

		// Unlike the family vendor, OS/390 sets SELECT_REQUIRES_COLUMNS to TRUE and
		// ALLOW_QUOTED_DML to FALSE.
		EList md = db2390v.getMetaData();
		md.add(
			createNameValuePair(
				METADATA_SELECT_REQUIRES_COLUMNS,
				"TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));
		md.add(
			createNameValuePair(
				METADATA_FK_ONDELETE_OPTIONS,
				"NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));

		createResources(db2390v);

		JDBCDriver other =
			createJDBCDriver(
				"_1",
				null,
				"Other DB2/390 Driver",
				null,
				null,
				db2390v,
				"JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver db2u =
			createJDBCDriver(
				"_4",
				new String[] { "DB2", },
				"IBM DB2 UNIVERSAL DRIVER",
				"db2",
				"com.ibm.db2.jcc.DB2Driver",
				db2390v,
				"DB2OS390Reader");
		db2u.setIsLocal(false);
		db2u.setDefaultPortNumber("446");
		// The universal and net drivers use the same URL shape: "{0}:" + "//{1}" + ":{2}" + "/{3}"
		// reads "{0}://{1}:{2}/{3}". Apart from id, name and class, they differ only in default
		// port, 446 here and 6789 below.
		db2u.setSubprotocolTemplate("{0}:");
		db2u.setHostSubnameTemplate("//{1}");
		db2u.setPortSubnameTemplate(":{2}");
		db2u.setDbSubnameTemplate("/{3}");

		JDBCDriver db2app =
			createJDBCDriver(
				"_2",
				new String[] { "DB2", },
				"IBM DB2 APP DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.app.DB2Driver",
				db2390v,
				"DB2OS390Reader");
		// This is the only local driver. It gets no host or port template and no default port.
		db2app.setIsLocal(true);
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net =
			createJDBCDriver(
				"_3",
				new String[] { "DB2", },
				"IBM DB2 NET DRIVER",
				"db2",
				"COM.ibm.db2.jdbc.net.DB2Driver",
				db2390v,
				"DB2OS390Reader");
		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("6789");
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");

		Filter filter = factory.createFilter();
		db2390v.setSystemFilter(filter);
		// "%" is the SQL LIKE wildcard, so this matches names beginning with SYSIBM. That prefix
		// is narrower than the family's SYS%.
		addFilterElement(filter, "SYSIBM%", 1, 1);

		EList ftset = db2390v.getFilterTypeSet();
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(
			factory,
			ftset,
			FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		// ALIAS is a filter target only for this vendor, not for the family.
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		// Any failure in these type creators or in save ends the process with status 1, as in the
		// family method. The vendor settings made above are then never saved.
		try {
			// Synonyms such as BLOB and BINARY LARGE OBJECT, or CHAR and CHARACTER, are separate
			// entries that share one rendered form. Editing a rendered form means editing every
			// synonym's copy.
			addLocal(
				"_1",
				db2390,
				createSQLBinaryLargeObject(
					"BLOB",
					"1",
					"K",
					9,
					2004,
					"BLOB",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_2",
				db2390,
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
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_3",
				db2390,
				createSQLBinaryLargeObject(
					"CHAR",
					"1",
					null,
					9,
					-2,
					"CHARACTER () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLBinaryLargeObject(
					"VARCHAR",
					"1",
					null,
					9,
					-3,
					"VARCHAR () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_5",
				db2390,
				createSQLBinaryLargeObject(
					"LONG VARCHAR",
					"1",
					null,
					9,
					-4,
					"LONG VARCHAR FOR BIT DATA",
					"BINARY LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_6",
				db2390,
				createSQLBinaryLargeObject(
					"CHARACTER",
					"1",
					null,
					9,
					-2,
					"CHARACTER () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_7",
				db2390,
				createSQLBinaryLargeObject(
					"CHARACTER VARYING",
					"1",
					null,
					9,
					-3,
					"VARCHAR () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));
			addLocal(
				"_8",
				db2390,
				createSQLBinaryLargeObject(
					"CHAR VARYING",
					"1",
					null,
					9,
					-3,
					"VARCHAR () FOR BIT DATA",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.BinaryTextFormatter",
					true,
					true));

			// Ids restart at "_1" for each kind of type, so the same id appears in several groups.
			// An id is distinct only within the group of calls to one creator.
			addLocal(
				"_1",
				db2390,
				createSQLCharacterStringType(
					"CHAR",
					"800",
					"32",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLCharacterStringType(
					"VARCHAR",
					"800",
					"32",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLCharacterStringType(
					"CHARACTER",
					"800",
					"32",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_5",
				db2390,
				createSQLCharacterStringType(
					"CHARACTER VARYING",
					"800",
					"32",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_6",
				db2390,
				createSQLCharacterStringType(
					"CHAR VARYING",
					"800",
					"32",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLCharacterLargeObject(
					"CLOB",
					"800",
					"1",
					"K",
					2,
					2005,
					"CLOB",
					"CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_2",
				db2390,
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
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_3",
				db2390,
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
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			// Unlike the other character large objects, this entry has no size or unit, a false
			// flag and the simple formatter. LONG VARGRAPHIC below follows the same pattern.
			addLocal(
				"_4",
				db2390,
				createSQLCharacterLargeObject(
					"LONG VARCHAR",
					"800",
					null,
					null,
					2,
					-1,
					"LONGVAR",
					"CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLNationalCharacterStringType(
					"GRAPHIC",
					"32",
					3,
					1,
					"GRAPHIC",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLNationalCharacterStringType(
					"VARGRAPHIC",
					"32",
					4,
					12,
					"VARG",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.CharacterTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLNationalCharacterLargeObject(
					"DBCLOB",
					"1",
					"K",
					5,
					2005,
					"DBCLOB",
					"NATIONAL CHARACTER LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.LargeObjectTextFormatter",
					false,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLNationalCharacterLargeObject(
					"LONG VARGRAPHIC",
					null,
					null,
					5,
					-1,
					"LONGVARG",
					"NATIONAL CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLNumeric(
					"DECIMAL",
					"5",
					"0",
					11,
					3,
					"DECIMAL",
					"DECIMAL",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLNumeric(
					"NUMERIC",
					"5",
					"0",
					10,
					2,
					"DECIMAL",
					"NUMERIC",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));
			// This second DECIMAL entry shares its rendered name with "_1". It differs in
			// precision 19, its second code and the false flag.
			addLocal(
				"_3",
				db2390,
				createSQLNumeric(
					"DECIMAL",
					"19",
					"0",
					11,
					-5,
					"DECIMAL",
					"DECIMAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLNumeric(
					"DEC",
					"5",
					"0",
					11,
					3,
					"DECIMAL",
					"DECIMAL",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.NumericTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLExactNumeric(
					"INTEGER",
					12,
					4,
					"INTEGER",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					5,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			// The three SMALLINT entries differ only in their second code, and all render as
			// SMALLINT.
			addLocal(
				"_3",
				db2390,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					-6,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					-7,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_5",
				db2390,
				createSQLExactNumeric(
					"INT",
					12,
					4,
					"INTEGER",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLApproximateNumeric(
					"REAL",
					15,
					7,
					"FLOAT",
					"REAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_2",
				db2390,
				createSQLApproximateNumeric(
					"DOUBLE",
					16,
					8,
					"FLOAT",
					"DOUBLE PRECISION",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));
			addLocal(
				"_4",
				db2390,
				createSQLApproximateNumeric(
					"DOUBLE PRECISION",
					16,
					8,
					"FLOAT",
					"DOUBLE PRECISION",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLFloat(
					"FLOAT",
					null,
					14,
					6,
					"FLOAT",
					"FLOAT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.FloatTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLDate(
					"DATE",
					17,
					91,
					"DATE",
					"DATE",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLTime(
					"TIME",
					"2",
					false,
					18,
					92,
					"TIME",
					"TIME",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLTimestamp(
					"TIMESTAMP",
					"2",
					false,
					19,
					93,
					"TIMESTAMP",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			addLocal(
				"_1",
				db2390,
				createSQLBitString(
					"ROWID",
					"320",
					7,
					-2,
					"ROWID",
					"ROWID",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.db2os390.SimpleTextFormatter",
					true,
					true));

			save(db2390v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}

}
