package com.ibm.etools.rdbschema.bvt;
import java.sql.Types;

import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;

import org.eclipse.emf.common.util.EList;

// This file shows one part of the PrimitiveWrite class. This part builds the InstantDB vendor,
// its metadata, drivers, filter types and data type primitives, then saves them.
// Members used here and declared in other parts of the class:
//   private void addLocal(String idSuffix, SQLPrimitives p, RDBPredefinedType type)
//   private void createResources(SQLVendor domain)
//   private void save(SQLVendor domain) throws Exception
//   private void addVendorFilterType(RDBSchemaFactory factory, EList ftset, FilterTarget literal)
//   private RDBNameValuePair createNameValuePair(String name, String value)
//   private JDBCDriver createJDBCDriver(String id, String[] productName, String name, String subprotocol, String driverClassName, SQLVendor vendor, String readerClassName)
//   private SQLCharacterStringType createSQLCharacterStringType(String rs, String cs, String len, int te, int jdbc, String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable)
//   private SQLCharacterLargeObject createSQLCharacterLargeObject(String rs, String cs, String len, String m, int te, int jdbc, String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable)
//   private SQLBinaryLargeObject createSQLBinaryLargeObject(String rs, String len, String m, int te, int jdbc, String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable)
//   private SQLExactNumeric createSQLExactNumeric(String rs, int te, int jdbc, String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable)
//   private SQLNumeric createSQLNumeric(String rs, String p, String s, int et, int jdbc, String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable)
//   private SQLApproximateNumeric createSQLApproximateNumeric(String rs, int et, int jdbc, String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable)
//   private SQLDate createSQLDate(String rs, int et, int jdbc, String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable)
class PrimitiveWrite {
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";
	private SQLVendor instantdbv;
	private RDBSchemaFactory factory = null;

	/**
	 * Fills the InstantDB vendor in place and then saves it. factory and instantdbv must already
	 * be assigned before this runs, because the field initializer leaves factory null.
	 */
	private void generateInstantDBPrimitiveDoc() {
		// The same dom value sets the vendor's domain type and is passed to every primitive below,
		// so changing it in one place means changing it for all of them.
		int dom = 12;
		SQLPrimitives instantdb = factory.createSQLPrimitives();
		instantdbv.setDomainType(SQLVendorType.get(dom));
		instantdbv.setAllowSchemas(false);
		instantdbv.setAllowViews(false);
		instantdbv.setDataTypeSet(instantdb);
		// The double quote becomes the identifier delimiter, which matches the quoted DDL and DML
		// metadata set to TRUE below.
		instantdbv.setDelimitingChar("\"");
		instantdbv.setDbNameLength(128);
		instantdbv.setSchNameLength(128);
		instantdbv.setTblNameLength(128);
		instantdbv.setColNameLength(128);
		instantdbv.setViewNameLength(128);
		instantdbv.setIdxNameLength(128);
		instantdbv.setPkNameLength(128);
		instantdbv.setFkNameLength(128);
		instantdbv.setChkNameLength(128);
		
		EList md = instantdbv.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same name is added once for each allowed option, so the list holds five ON DELETE
		// pairs and five ON UPDATE pairs in this order, not a single value per name.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET NULL"));

		createResources(instantdbv);
		// This is a generic driver with no product names, subprotocol or driver class. Connections
		// are described only by the host, port and database placeholder templates set below.
		JDBCDriver other = createJDBCDriver("_1", null, "Other InstantDB Driver", null, null, instantdbv, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// This is the InstantDB driver itself. It is flagged local and uses its own subprotocol
		// template instead of the host and port templates.
		JDBCDriver idbapp = createJDBCDriver("_2", new String[]{ "InstantDB" } , "InstantDB JDBC Driver", "idb", "jdbc.idbDriver", instantdbv, "InstantDBReader");
		idbapp.setIsLocal(true);
		idbapp.setSubprotocolTemplate("{0}:{4}");

		EList ftset = instantdbv.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		
		// Any exception from an addLocal call or from save ends the JVM with status 1. Because
		// save is the last step, a failed add means nothing is saved.
		try {
			// The raw JDBC codes are java.sql.Types values: -2 is BINARY, -3 is VARBINARY, -4 is
			// LONGVARBINARY and 2004 is BLOB. OLE shares -2 with the BINARY entry.
			addLocal("_1", instantdb, createSQLBinaryLargeObject("BINARY", null, null, 9, -2, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLBinaryLargeObject("VARBINARY", null, null, 9, -3, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLBinaryLargeObject("LONGVARBINARY", null, null, 9, -4, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLBinaryLargeObject("OLE", null, null, 9, -2, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_7", instantdb, createSQLBinaryLargeObject("IMAGE", null, null, 9, 2004, "BINARY", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));

			// Suffixes restart for each kind of primitive and are unique only within a kind. The
			// binary entries jump from "_4" to "_7".
			addLocal("_1", instantdb, createSQLCharacterStringType("CHAR", "800", "32", 0, Types.VARCHAR, "CHAR", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLCharacterStringType("VARCHAR", "800", "32", 1, Types.VARCHAR, "CHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLCharacterStringType("VARCHAR2", "800", "32", 1, Types.VARCHAR, "CHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLCharacterStringType("SMALLCHAR", "800", "1", 0, Types.CHAR, "SMALLCHAR", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			// -1 is Types.LONGVARCHAR and 2005 is Types.CLOB.
			addLocal("_1", instantdb, createSQLCharacterLargeObject("LONGCHAR", "800", null, null, 2, -1, "BINARY", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLCharacterLargeObject("TEXT", "800", null, null, 2, 2005, "BINARY", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.CharacterTextFormatter", true, true));
			// 3 is Types.DECIMAL and 2 is Types.NUMERIC. CURRENCY below differs by passing "2"
			// instead of "0" as s, and by using the simple formatter.
			addLocal("_1", instantdb, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.NumericTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLNumeric("NUMERIC", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.NumericTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLNumeric("CURRENCY", "5", "2", 11, Types.DECIMAL, "CURRENCY", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// Exact and approximate numerics pass false for ui, while all other kinds here pass
			// true.
			addLocal("_1", instantdb, createSQLExactNumeric("INT", 12, Types.INTEGER, "INT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLExactNumeric("INTEGER", 12, Types.INTEGER, "INT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLExactNumeric("SHORT", 12, Types.INTEGER, "INT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLExactNumeric("SMALLINT", 13, Types.SMALLINT, "INT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// -5 is Types.BIGINT, yet the SQL name stays INTEGER.
			addLocal("_5", instantdb, createSQLExactNumeric("LONG", 12, -5, "LONG", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_6", instantdb, createSQLExactNumeric("BYTE", 13, Types.TINYINT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_7", instantdb, createSQLExactNumeric("TINYINT", 13, Types.TINYINT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// BIT and BOOLEAN both map to Types.BIT.
			addLocal("_8", instantdb, createSQLExactNumeric("BIT", 13, Types.BIT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_9", instantdb, createSQLExactNumeric("BOOLEAN", 13, Types.BIT, "BYTE", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_1", instantdb, createSQLApproximateNumeric("DOUBLE", 16, Types.DOUBLE, "DOUBLE", "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// FLOAT is registered twice, and only the JDBC type (REAL here, FLOAT in the next
			// entry) tells the two entries apart.
			addLocal("_2", instantdb, createSQLApproximateNumeric("FLOAT", 15, Types.REAL, "FLOAT", "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLApproximateNumeric("FLOAT", 15, Types.FLOAT, "FLOAT", "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.SimpleTextFormatter", true, true));
			// 91 is Types.DATE, 93 is Types.TIMESTAMP and 92 is Types.TIME. All four entries share
			// "DATE" as ns and as the SQL name.
			addLocal("_1", instantdb, createSQLDate("DATE", 17, 91, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));
			addLocal("_2", instantdb, createSQLDate("DATETIME", 17, 93, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));
			addLocal("_3", instantdb, createSQLDate("TIME", 17, 92, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));
			addLocal("_4", instantdb, createSQLDate("TIMESTAMP", 17, Types.TIMESTAMP, "DATE", "DATE", true, dom, "com.ibm.etools.rdbschemagen.formatter.instantdb.DateTextFormatter", true, true));

			save(instantdbv);
		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}
}
