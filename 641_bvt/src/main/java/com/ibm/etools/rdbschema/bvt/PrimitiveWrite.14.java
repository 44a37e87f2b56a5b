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
 * Builds the Sybase 11, 12 and 12.5 vendor documents. factory, sybasev, sybasev12v and sybasev125v
 * are never assigned here and must be set before any generate method runs.
 */
class PrimitiveWrite {
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private SQLVendor sybasev;
	private SQLVendor sybasev12v;
	private SQLVendor sybasev125v;

	private RDBSchemaFactory factory = null;

	private void generateSYBASE11PrimitiveDoc() {


		int dom = 8; // Sybase 11 domain, SQLVendorType.get(n)

		// create the primitives
		SQLPrimitives sybase = factory.createSQLPrimitives();

		// dom is also passed to every type created below, so the vendor and its types share one
		// domain.
		sybasev.setDomainType(SQLVendorType.get(dom));

		sybasev.setAllowSchemas(true);
		sybasev.setAllowViews(true);
		sybasev.setDataTypeSet(sybase);
		sybasev.setDefaultSchema("NULLID");
		sybasev.setDelimitingChar("\"");
		sybasev.setDbNameLength(28);
		sybasev.setSchNameLength(28);
		sybasev.setTblNameLength(28);
		sybasev.setColNameLength(28);
		sybasev.setViewNameLength(28);
		sybasev.setIdxNameLength(28);
		sybasev.setPkNameLength(28);
		sybasev.setFkNameLength(28);
		sybasev.setChkNameLength(30);
		sybasev.setPkLength(600);
		sybasev.setFkLength(600);
		sybasev.setChkLength(600);
		sybasev.setUniLength(600);
		
		// Each metadata entry is a name/value pair with the string value "TRUE", keyed by the
		// names held in the fields above.
		EList md = sybasev.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		
		createResources(sybasev);

		// Create Driver
		JDBCDriver other = createJDBCDriver("_1", null, "Other Sybase Driver", null, null, sybasev, "JDBCReader");
		// With host h, port 5000 and database d, these templates give "h:5000:d".
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver sybnet = createJDBCDriver("_2", new String[] { "Sybase SQL Server", "Adaptive Server Enterprise" }, "jConnect 5.x JDBC DRIVER", "sybase", "com.sybase.jdbc2.jdbc.SybDriver", sybasev, "SybaseReader");
		sybnet.setIsLocal(false);
		// When the templates are filled and joined in order, {0}=sybase, host h, port 5000 and
		// database d give "sybase:Tds:h:5000/d".
		sybnet.setSubprotocolTemplate("{0}:Tds:");
		sybnet.setHostSubnameTemplate("{1}");
		sybnet.setPortSubnameTemplate(":{2}");
		sybnet.setDbSubnameTemplate("/{3}");

		// System Filter
		Filter filter = factory.createFilter();
		sybasev.setSystemFilter(filter);
		addFilterElement(filter, "dbo", 1, 1);

		// System Object Filter type set
		EList ftset = sybasev.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		try {

			//image
			addLocal("_1", sybase,
				createSQLBinaryLargeObject(
					"IMAGE",
					"2",
					"G",
					9,
					2004,
					"IMAGE",
					"BINARY LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			addLocal("_2", sybase,
				createSQLBinaryLargeObject(
					"IMAGE",
					"2",
					"G",
					9,
					-4,
					"IMAGE",
					"BINARY LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));
			// BINARY and VARBINARY use the binary formatter and a default size of "1", where IMAGE
			// uses the simple formatter with "2" and "G".
			addLocal("_3", sybase,
				createSQLBinaryLargeObject(
					"BINARY",
					"1",
					null,
					9,
					-2,
					"BINARY",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.BinaryTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLBinaryLargeObject(
					"VARBINARY",
					"1",
					null,
					9,
					-3,
					"VARBINARY",
					"BINARY LARGE OBJECT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.BinaryTextFormatter",
					true,
					true));

			//char
			addLocal("_1", sybase,
				createSQLCharacterStringType(
					"CHAR",
					"800",
					"1",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_2", sybase,
				createSQLCharacterStringType(
					"VARCHAR",
					"800",
					"1",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			// Synonyms such as CHARACTER and CHAR VARYING keep their own spelling in the first
			// argument but carry CHAR or VARCHAR as the rendered name, so they all come out the
			// same way.
			addLocal("_3", sybase,
				createSQLCharacterStringType(
					"CHARACTER",
					"800",
					"1",
					0,
					1,
					"CHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLCharacterStringType(
					"CHARACTER VARYING",
					"800",
					"1",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));
			addLocal("_5", sybase,
				createSQLCharacterStringType(
					"CHAR VARYING",
					"800",
					"1",
					1,
					12,
					"VARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));
			//char large
			//text
			//2005
			addLocal("_1", sybase,
				createSQLCharacterLargeObject(
					"TEXT",
					"800",
					"2",
					"G",
					2,
					2005,
					"TEXT",
					"CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			//-1

			addLocal("_2", sybase,
				createSQLCharacterLargeObject(
					"TEXT",
					"800",
					"2",
					"G",
					2,
					-1,
					"TEXT",
					"CHARACTER LARGE OBJECT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			//national char
			//NCHAR(1)
			addLocal("_1", sybase,
				createSQLNationalCharacterStringType(
					"NCHAR",
					"1",
					3,
					1,
					"NCHARACTER",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			//NVARCHAR(1)
			addLocal("_2", sybase,
				createSQLNationalCharacterStringType(
					"NVARCHAR",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_3", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHARACTER",
					"1",
					3,
					1,
					"NCHARACTER",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLNationalCharacterStringType(
					"NCHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_5", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHARACTER VARYING",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_6", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR",
					"NATIONAL CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_7", sybase,
				createSQLNationalCharacterStringType(
					"NATIONAL CHAR",
					"1",
					3,
					1,
					"NCHARACTER",
					"NATIONAL CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			//decimal
			//numeric(5,0)
			addLocal("_1", sybase,
				createSQLNumeric(
					"NUMERIC",
					"5",
					"0",
					10,
					2,
					"NUMERIC",
					"NUMERIC",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			//numeric(19,0)
			addLocal("_2", sybase,
				createSQLNumeric(
					"NUMERIC",
					"19",
					"0",
					10,
					-5,
					"NUMERIC",
					"NUMERIC",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			addLocal("_3", sybase,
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
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			// MONEY has a length of 19
			addLocal("_4", sybase,
					createSQLNumeric(
					"MONEY",
					"19",
					"4",
					11,
					3,
					"MONEY",
					"DECIMAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			// SMALLMONEY has a size of 10
			addLocal("_5", sybase,
				createSQLNumeric(
					"SMALLMONEY",
					"10",
					"4",
					11,
					3,
					"SMALLMONEY",
					"DECIMAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));
			addLocal("_6", sybase,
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
					"com.ibm.etools.rdbschemagen.formatter.sybase.NumericTextFormatter",
					true,
					true));

			//INTEGER types
			//INT
			addLocal("_1", sybase,
				createSQLExactNumeric(
					"INT",
					12,
					4,
					"INT",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//SMALLINT
			addLocal("_2", sybase,
				createSQLExactNumeric(
					"SMALLINT",
					13,
					5,
					"SMALLINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//TINYINT
			addLocal("_3", sybase,
				createSQLExactNumeric(
					"TINYINT",
					13,
					-6,
					"TINYINT",
					"SMALLINT",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//INTEGER
			addLocal("_4", sybase,
				createSQLExactNumeric(
					"INTEGER",
					12,
					4,
					"INT",
					"INTEGER",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));


			//Float
			addLocal("_1", sybase,
				createSQLFloat(
					"FLOAT",
					null,
					14,
					6,
					"FLOAT",
					"FLOAT",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.FloatTextFormatter",
					true,
					true));

			//REAL
			addLocal("_1", sybase,
				createSQLApproximateNumeric(
					"REAL",
					15,
					7,
					"REAL",
					"REAL",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//DOUBLE PRECISION
			addLocal("_2", sybase,
				createSQLApproximateNumeric(
					"DOUBLE PRECISION",
					16,
					8,
					"DOUBLE PRECISION",
					"DOUBLE PRECISION",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			//Boolean
			addLocal("_1", sybase,
				createSQLBoolean(
					"BIT",
					6,
					-7,
					"BIT",
					"BOOLEAN",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					false,
					true));

			//TIMESTAMP
			addLocal("_1", sybase,
				createSQLTimestamp(
					"DATETIME",
					"3",
          false,
					19,
					93,
					"DATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			addLocal("_2", sybase,
				createSQLTimestamp(
					"SMALLDATETIME",
					"3",
          false,
					19,
					93,
					"SMALLDATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));


			// DATETIME is registered again with codes 91 (DATE) and 92 (TIME), with no precision,
			// so date-only and time-only columns also map to DATETIME.
			addLocal("_3", sybase,
				createSQLTimestamp(
					"DATETIME",
					null,
          false,
					19,
					91,
					"DATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			addLocal("_4", sybase,
				createSQLTimestamp(
					"DATETIME",
					null,
          false,
					19,
					92,
					"DATETIME",
					"TIMESTAMP",
					false,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.SimpleTextFormatter",
					true,
					true));

			// Saving is the last step in the try, so any failure while adding a type ends the
			// process with nothing written for this vendor. Driver, filter and metadata setup
			// happen outside the try, so an exception there is not caught here.
			save(sybasev);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);

		}
		return;
	}

	private void generateSYBASE12PrimitiveDoc() {


		int dom = 9; // Sybase 12 domain, SQLVendorType.get(n)

		// create the primitives
		SQLPrimitives sybasev12 = factory.createSQLPrimitives();

		// Mirrors the Sybase 11 setup, except that the check constraint name length is 28 here
		// instead of 30.
		sybasev12v.setDomainType(SQLVendorType.get(dom));

		sybasev12v.setAllowSchemas(true);
		sybasev12v.setAllowViews(true);
		sybasev12v.setDataTypeSet(sybasev12);
		sybasev12v.setDefaultSchema("NULLID");
		sybasev12v.setDelimitingChar("\"");
		sybasev12v.setDbNameLength(28);
		sybasev12v.setSchNameLength(28);
		sybasev12v.setTblNameLength(28);
		sybasev12v.setColNameLength(28);
		sybasev12v.setViewNameLength(28);
		sybasev12v.setIdxNameLength(28);
		sybasev12v.setPkNameLength(28);
		sybasev12v.setFkNameLength(28);
		sybasev12v.setChkNameLength(28);
		sybasev12v.setPkLength(600);
		sybasev12v.setFkLength(600);
		sybasev12v.setChkLength(600);
		sybasev12v.setUniLength(600);

		EList md = sybasev12v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(sybasev12v);

		// Create Driver
		JDBCDriver other = createJDBCDriver("_1", null, "Other Sybase Driver", null, null, sybasev12v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver sybnet = createJDBCDriver("_2", new String[] { "Sybase SQL Server", "Adaptive Server Enterprise" }, "jConnect 5.x JDBC DRIVER", "sybase", "com.sybase.jdbc2.jdbc.SybDriver", sybasev12v, "SybaseReader");
		sybnet.setIsLocal(false);
		sybnet.setSubprotocolTemplate("{0}:Tds:");
		sybnet.setHostSubnameTemplate("{1}");
		sybnet.setPortSubnameTemplate(":{2}");
		sybnet.setDbSubnameTemplate("/{3}");


		// System Filter
		Filter filter = factory.createFilter();
		sybasev12v.setSystemFilter(filter);
		addFilterElement(filter, "dbo", 1, 1);

		// System Object Filter type set
		EList ftset = sybasev12v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		// Reads the data type set that generateSYBASE11PrimitiveDoc attached to sybasev, so that
		// method must run first. If it has not, the lookup fails inside this try, and the whole
		// run exits before the Sybase 12 document is saved.
		try {
			// reference the Sybase 11 types
			EList types = sybasev.getDataTypeSet().getTypes();
			Iterator i = types.iterator();

			while (i.hasNext()) {
				// Each element is cast to RDBPredefinedType. A list entry of any other class
				// throws ClassCastException, which the catch turns into exit(1).
				addRef(sybasev12, (RDBPredefinedType) i.next());
			}

			save(sybasev12v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
		return;
	}

	private void generateSYBASE125PrimitiveDoc() {


		int dom = 20; // Sybase 12.5 domain, SQLVendorType.get(n)

		// create the primitives
		SQLPrimitives sybasev125 = factory.createSQLPrimitives();

		// Setup is the same as for Sybase 12, except for the driver product list.
		sybasev125v.setDomainType(SQLVendorType.get(dom));

		sybasev125v.setAllowSchemas(true);
		sybasev125v.setAllowViews(true);
		sybasev125v.setDataTypeSet(sybasev125);
		sybasev125v.setDefaultSchema("NULLID");
		sybasev125v.setDelimitingChar("\"");
		sybasev125v.setDbNameLength(28);
		sybasev125v.setSchNameLength(28);
		sybasev125v.setTblNameLength(28);
		sybasev125v.setColNameLength(28);
		sybasev125v.setViewNameLength(28);
		sybasev125v.setIdxNameLength(28);
		sybasev125v.setPkNameLength(28);
		sybasev125v.setFkNameLength(28);
		sybasev125v.setChkNameLength(28);
		sybasev125v.setPkLength(600);
		sybasev125v.setFkLength(600);
		sybasev125v.setChkLength(600);
		sybasev125v.setUniLength(600);

		EList md = sybasev125v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(sybasev125v);

		// Create Driver
		JDBCDriver other = createJDBCDriver("_1", null, "Other Sybase Driver", null, null, sybasev125v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// Unlike the Sybase 11 and 12 drivers, only "Adaptive Server Enterprise" is listed here.
		JDBCDriver sybnet = createJDBCDriver("_2", new String[] { "Adaptive Server Enterprise" }, "jConnect 5.x JDBC DRIVER", "sybase", "com.sybase.jdbc2.jdbc.SybDriver", sybasev125v, "SybaseReader");
		sybnet.setIsLocal(false);
		sybnet.setSubprotocolTemplate("{0}:Tds:");
		sybnet.setHostSubnameTemplate("{1}");
		sybnet.setPortSubnameTemplate(":{2}");
		sybnet.setDbSubnameTemplate("/{3}");


		// System Filter
		Filter filter = factory.createFilter();
		sybasev125v.setSystemFilter(filter);
		addFilterElement(filter, "dbo", 1, 1);

		// System Object Filter type set
		EList ftset = sybasev125v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		// Depends on generateSYBASE12PrimitiveDoc having run, because the Sybase 12 data type set
		// is read here. The 12.5 set therefore starts with every type the 12 set holds, and the
		// Unicode types below are added on top.
		try {
			// reference the Sybase 12 types
			EList types = sybasev12v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();

			while (i.hasNext()) {
				addRef(sybasev125, (RDBPredefinedType) i.next());
			}


			//UNICHAR

			addLocal("_6", sybasev125,
				createSQLCharacterStringType(
					"UNICHAR",
					"800",
					"1",
					0,
					1,
					"UNICHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_7", sybasev125,
				createSQLCharacterStringType(
					"UNICODE CHARACTER",
					"800",
					"1",
					0,
					1,
					"UNICHAR",
					"CHARACTER",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_8", sybasev125,
				createSQLCharacterStringType(
					"UNIVARCHAR",
					"800",
					"1",
					1,
					12,
					"UNIVARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_9", sybasev125,
				createSQLCharacterStringType(
					"UNICODE CHARACTER VARYING",
					"800",
					"1",
					1,
					12,
					"UNIVARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));

			addLocal("_10", sybasev125,
				createSQLCharacterStringType(
					"UNICODE CHAR VARYING",
					"800",
					"1",
					1,
					12,
					"UNIVARCHAR",
					"CHARACTER VARYING",
					true,
					dom,
					"com.ibm.etools.rdbschemagen.formatter.sybase.CharacterTextFormatter",
					true,
					true));


			save(sybasev125v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
		return;
	}
}
