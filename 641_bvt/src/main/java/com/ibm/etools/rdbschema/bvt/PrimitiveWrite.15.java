package com.ibm.etools.rdbschema.bvt;
import java.sql.Types;

import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;

import org.eclipse.emf.common.util.EList;

class PrimitiveWrite {
	/**
	 * Keys for the vendor metadata entries added below. The same names are written as the pair
	 * names.
	 */
	private String METADATA_SELECT_REQUIRES_COLUMNS =
		"METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";

	private SQLVendor mssqlserverV70v;
	private RDBSchemaFactory factory = null;

	/**
	 * Fills in the vendor object for this dialect: name limits, metadata flags, JDBC drivers,
	 * filters and the full set of type mappings, then saves it. Both factory and mssqlserverV70v
	 * are dereferenced without checks, so they must be set before this runs.
	 */
	private void generateMSSQLSERVERV7PrimitiveDoc() {
		int dom = 14;

		// This empty primitives set is attached to the vendor at once. Every addLocal call below
		// fills this same object, so the set that gets saved is the one attached here.
		SQLPrimitives mssqlserverV70 = factory.createSQLPrimitives();
		mssqlserverV70v.setDomainType(SQLVendorType.get(dom));
		mssqlserverV70v.setAllowSchemas(true);
		mssqlserverV70v.setAllowViews(true);
		mssqlserverV70v.setDataTypeSet(mssqlserverV70);

		mssqlserverV70v.setDefaultSchema("NULLID");
		mssqlserverV70v.setDelimitingChar("\"");

		// The database name limit differs from the 128 used for every other identifier.
		mssqlserverV70v.setDbNameLength(123);
		mssqlserverV70v.setSchNameLength(128);
		mssqlserverV70v.setTblNameLength(128);
		mssqlserverV70v.setColNameLength(128);
		mssqlserverV70v.setViewNameLength(128);
		mssqlserverV70v.setIdxNameLength(128);
		mssqlserverV70v.setPkNameLength(128);
		mssqlserverV70v.setFkNameLength(128);
		mssqlserverV70v.setChkNameLength(128);
		// Key and unique lengths are 900, while the check length is 8000.
		mssqlserverV70v.setPkLength(900);
		mssqlserverV70v.setFkLength(900);
		mssqlserverV70v.setChkLength(8000);
		mssqlserverV70v.setUniLength(900);

		// Each flag is stored as a name/value pair whose value is the string "TRUE".
		EList md = mssqlserverV70v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(mssqlserverV70v);

		// The generic driver sets only the host, port and database templates, with no subprotocol
		// or class name. The two named drivers below set all four templates, each with its own
		// separators around placeholders {1}, {2} and {3}.
		JDBCDriver other =
			createJDBCDriver("_1", null, "Other SQL Server Driver", null, null,
				mssqlserverV70v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver sqlserver =
			createJDBCDriver("_2", new String[] { "Microsoft SQL Server" }, "WebSphere Connect JDBC DRIVER", "ibm:sqlserver",
				"com.ibm.websphere.jdbc.sqlserver.SQLServerDriver", mssqlserverV70v, "MSSQLServerReader");
		sqlserver.setIsLocal(false);
		sqlserver.setDefaultPortNumber("1433");
		sqlserver.setSubprotocolTemplate("{0}:");
		sqlserver.setHostSubnameTemplate("//{1}");
		sqlserver.setPortSubnameTemplate(":{2}");
		sqlserver.setDbSubnameTemplate(";SelectMethod=cursor;DatabaseName={3}");

		JDBCDriver ddtek =
			createJDBCDriver("_3", new String[] { "Microsoft SQL Server" }, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver", mssqlserverV70v, "MSSQLServerReader");
		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		Filter filter = factory.createFilter();
		mssqlserverV70v.setSystemFilter(filter);
		// The system filter has a single element, for "dbo".
		addFilterElement(filter, "dbo", 1, 1);

		EList ftset = mssqlserverV70v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		// These are fully qualified class names held as plain strings. Renaming or moving a
		// formatter class means editing these values by hand.
		String TEXTFORMAT_TEXT = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.SimpleTextFormatter";
		String TEXTFORMAT_CHAR = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.CharacterTextFormatter";
		String TEXTFORMAT_BINARY = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.BinaryTextFormatter";
		String TEXTFORMAT_NUMBER = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.NumericTextFormatter";
		String TEXTFORMAT_FLOAT = "com.ibm.etools.rdbschemagen.formatter.mssqlserver.FloatTextFormatter";

		// Registration is all-or-nothing. Any exception from an addLocal call skips save and ends
		// the process with status 1, so nothing is saved for a half-built type set.
		try {
			// Binary String Types
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLBinaryLargeObject("IMAGE", "2", "G", 9, Types.BLOB, "IMAGE", "BINARY LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			// IMAGE is registered a second time under a different JDBC type code. Removing either
			// entry drops the mapping for that code only.
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLBinaryLargeObject("IMAGE", "2", "G", 9, Types.LONGVARBINARY, "IMAGE", "BINARY LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			// The ids "_1", "_2" and so on restart in each type group. They repeat across groups,
			// so they are not unique in the set as a whole.
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLBinaryLargeObject("BINARY", "1", null, 9, Types.BINARY, "BINARY", "BINARY LARGE OBJECT", true, dom, TEXTFORMAT_BINARY, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLBinaryLargeObject("VARBINARY", "1", null, 9, Types.VARBINARY, "VARBINARY", "BINARY LARGE OBJECT", true, dom, TEXTFORMAT_BINARY, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLBinaryLargeObject("BINARY VARYING", "1", null, 9, Types.VARBINARY, "VARBINARY", "BINARY LARGE OBJECT", true, dom, TEXTFORMAT_BINARY, true, true));

			// CHAR String Types	
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLCharacterStringType("CHAR", "800", "1", 0, Types.CHAR, "CHAR", "CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLCharacterStringType("VARCHAR", "800", "1", 1, Types.VARCHAR, "VARCHAR", "CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLCharacterStringType("CHARACTER", "800", "1", 0, Types.CHAR, "CHAR", "CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLCharacterStringType("CHARACTER VARYING", "800", "1", 1, Types.VARCHAR, "VARCHAR", "CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLCharacterStringType("CHAR VARYING", "800", "1", 1, Types.VARCHAR, "VARCHAR", "CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_6",
				mssqlserverV70,
				createSQLCharacterStringType("UNIQUEIDENTIFIER", "800", "36", 0, Types.CHAR, "UNIQUEIDENTIFIER", "CHARACTER", false, dom, TEXTFORMAT_TEXT, true, true));

			addLocal(
				"_1",
				mssqlserverV70,
				createSQLCharacterLargeObject("TEXT", "800", "1", "G", 2, Types.CLOB, "TEXT", "CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLCharacterLargeObject("TEXT", "800", "1", "G", 2, Types.LONGVARCHAR, "TEXT", "CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));

			// NCHAR String Types
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NCHAR", "1", 3, Types.CHAR, "NCHAR", "NATIONAL CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NVARCHAR", "1", 4, Types.VARCHAR, "NVARCHAR", "NATIONAL CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHARACTER", "1", 3, Types.CHAR, "NCHAR", "NATIONAL CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHAR", "1", 3, Types.CHAR, "NCHAR", "NATIONAL CHARACTER", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHARACTER VARYING", "1", 4, Types.VARCHAR, "NVARCHAR", "NATIONAL CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));
			addLocal(
				"_6",
				mssqlserverV70,
				createSQLNationalCharacterStringType("NATIONAL CHAR VARYING", "1", 4, Types.VARCHAR, "NVARCHAR", "NATIONAL CHARACTER VARYING", true, dom, TEXTFORMAT_CHAR, true, true));

			addLocal(
				"_1",
				mssqlserverV70,
				createSQLNationalCharacterLargeObject("NTEXT", "1", "G", 5, Types.CLOB, "NTEXT", "NATIONAL CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLNationalCharacterLargeObject("NATIONAL TEXT", "1", "G", 5, Types.CLOB, "NTEXT", "NATIONAL CHARACTER LARGE OBJECT", false, dom, TEXTFORMAT_TEXT, false, true));

			// Numeric mapping
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLNumeric("NUMERIC", "38", "0", 10, Types.NUMERIC, "NUMERIC", "NUMERIC", true, dom, TEXTFORMAT_NUMBER, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLNumeric("DECIMAL", "38", "0", 11, Types.DECIMAL, "DECIMAL", "DECIMAL", true, dom, TEXTFORMAT_NUMBER, true, true));

			addLocal(
				"_3",
				mssqlserverV70,
				createSQLNumeric("MONEY", "16", "4", 11, Types.DECIMAL, "MONEY", "DECIMAL", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLNumeric("SMALLMONEY", "8", "4", 11, Types.DECIMAL, "SMALLMONEY", "DECIMAL", false, dom, TEXTFORMAT_TEXT, true, true));

			addLocal(
				"_5",
				mssqlserverV70,
				createSQLNumeric("DEC", "38", "0", 11, Types.DECIMAL, "DECIMAL", "DECIMAL", true, dom, TEXTFORMAT_NUMBER, true, true));

			// Exact Numeric Types
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLExactNumeric("INT", 12, Types.INTEGER, "INT", "INTEGER", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_6",
				mssqlserverV70,
				createSQLExactNumeric("INT", 12, Types.BIGINT, "INT", "INTEGER", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLExactNumeric("SMALLINT", 13, Types.SMALLINT, "SMALLINT", "SMALLINT", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLExactNumeric("TINYINT", 13, Types.TINYINT, "TINYINT", "SMALLINT", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_5",
				mssqlserverV70,
				createSQLExactNumeric("INTEGER", 12, Types.INTEGER, "INT", "INTEGER", false, dom, TEXTFORMAT_TEXT, true, true));

			// Approximate Numeric Types
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLApproximateNumeric("REAL", 15, Types.REAL, "REAL", "REAL", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLApproximateNumeric("DOUBLE PRECISION", 16, Types.DOUBLE, "FLOAT", "DOUBLE PRECISION", false, dom, TEXTFORMAT_TEXT, true, true));

			// FLOAT type
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLFloat("FLOAT", null, 14, Types.FLOAT, "FLOAT", "FLOAT", true, dom, TEXTFORMAT_FLOAT, true, true));

			// BOOLEAN type
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLBoolean("BIT", 6, Types.BIT, "BIT", "BOOLEAN", false, dom, TEXTFORMAT_TEXT, false, true));

			// TIMESTAMP type 
			String format = "3";
			// This one format value is shared by all four timestamp entries. Changing it changes
			// DATETIME and SMALLDATETIME together.
			addLocal(
				"_1",
				mssqlserverV70,
				createSQLTimestamp("DATETIME", format, false, 19, Types.TIMESTAMP, "DATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_2",
				mssqlserverV70,
				createSQLTimestamp("SMALLDATETIME", format, false, 19, Types.TIMESTAMP, "SMALLDATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));

			// DATETIME is also registered for Types.DATE and Types.TIME, under ids "_3" and "_4".
			addLocal(
				"_3",
				mssqlserverV70,
				createSQLTimestamp("DATETIME", format, false, 19, Types.DATE, "DATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));
			addLocal(
				"_4",
				mssqlserverV70,
				createSQLTimestamp("DATETIME", format, false, 19, Types.TIME, "DATETIME", "TIMESTAMP", false, dom, TEXTFORMAT_TEXT, true, true));

			save(mssqlserverV70v);

		}
		catch (Exception e) {
			// The message is wrapped in "<BR>" markers and sent to standard error.
			System
				.err
				.println("<BR>Caught exception while adding a primitive: "
					+ e + "<BR>");
			System.exit(1);
		}
	}

}
