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
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Writes the primitive documents for SQL Server 2000 and MySQL. Each generate method fills in
 * vendor settings, metadata, JDBC drivers, filters and data types, then saves the vendor.
 */
class PrimitiveWrite {

	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";

	/**
	 * Must already have a data type set loaded in an XML resource. SQL Server 2000 reuses those
	 * types by reference and looks up their IDs in that resource.
	 */
	private SQLVendor mssqlserverV70v;
	private SQLVendor mssqlserver2000v;
	private SQLVendor mysqlv;

	/**
	 * This starts as null, and both generate methods call it straight away, so it must be set
	 * before either method runs.
	 */
	private RDBSchemaFactory factory = null;

	/**
	 * Builds the SQL Server 2000 vendor. Its types are the V70 types minus one, plus a local
	 * BIGINT.
	 */
	private void generateMSSQLSERVERPrimitiveDoc() {
		int dom = 10;

		SQLPrimitives mssqlserver2000 = factory.createSQLPrimitives();
		// The same domain value is passed to every type created below and must stay in step with
		// this.
		mssqlserver2000v.setDomainType(SQLVendorType.get(dom));
		mssqlserver2000v.setAllowSchemas(true);
		mssqlserver2000v.setAllowViews(true);
		mssqlserver2000v.setDataTypeSet(mssqlserver2000);
		mssqlserver2000v.setDefaultSchema("NULLID");

		mssqlserver2000v.setDelimitingChar("\"");

		mssqlserver2000v.setDbNameLength(123);
		mssqlserver2000v.setSchNameLength(128);
		mssqlserver2000v.setTblNameLength(128);
		mssqlserver2000v.setColNameLength(128);
		mssqlserver2000v.setViewNameLength(128);
		mssqlserver2000v.setIdxNameLength(128);
		mssqlserver2000v.setPkNameLength(128);
		mssqlserver2000v.setFkNameLength(128);
		mssqlserver2000v.setChkNameLength(128);
		mssqlserver2000v.setPkLength(900);
		mssqlserver2000v.setFkLength(900);
		mssqlserver2000v.setChkLength(900);
		mssqlserver2000v.setUniLength(8000);

		// Items added to this list become the vendor's metadata.
		EList md = mssqlserver2000v.getMetaData();

		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same key may appear several times. Each entry adds one allowed option, in the order
		// given.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));

		createResources(mssqlserver2000v);
		{
			// Generic driver with no subprotocol or class name. It only has the host, port and
			// database templates.
			JDBCDriver other = createJDBCDriver("_1", null, "Other SQL Server Driver", null, null, mssqlserver2000v, "JDBCReader");
			other.setHostSubnameTemplate("{1}:");
			other.setPortSubnameTemplate("{2}:");
			other.setDbSubnameTemplate("{3}");
		}
		{
			// Templates use {0} subprotocol, {1} host, {2} port and {3} database. For host h and
			// database d, the parts are "datadirect:sqlserver:", "//h", ":1433" and
			// ";SelectMethod=cursor;DatabaseName=d".
			JDBCDriver sqlserver = createJDBCDriver("_2", new String[]{"Microsoft SQL Server"}, "DataDirect Connect JDBC DRIVER",
				"datadirect:sqlserver", "com.ddtek.jdbc.sqlserver.SQLServerDriver", mssqlserver2000v, "MSSQLServerReader");
			sqlserver.setIsLocal(false);
			sqlserver.setDefaultPortNumber("1433");
			sqlserver.setSubprotocolTemplate("{0}:");
			sqlserver.setHostSubnameTemplate("//{1}");
			sqlserver.setPortSubnameTemplate(":{2}");
			sqlserver.setDbSubnameTemplate(";SelectMethod=cursor;DatabaseName={3}");
		}
		{
			JDBCDriver wssqlserver = createJDBCDriver("_3", new String[]{"Microsoft SQL Server"}, "WebSphere Connect JDBC DRIVER",
				"ibm:sqlserver", "com.ibm.websphere.jdbc.sqlserver.SQLServerDriver", mssqlserver2000v, "MSSQLServerReader");
			wssqlserver.setIsLocal(false);
			wssqlserver.setDefaultPortNumber("1433");
			wssqlserver.setSubprotocolTemplate("{0}:");
			wssqlserver.setHostSubnameTemplate("//{1}");
			wssqlserver.setPortSubnameTemplate(":{2}");
			wssqlserver.setDbSubnameTemplate(";SelectMethod=cursor;DatabaseName={3}");
		}
		{
			// Same layout as the drivers above, but with its own default port and a lower-case
			// "databaseName" key.
			JDBCDriver ddtek = createJDBCDriver("_4", new String[]{"Microsoft SQL Server"}, "DataDirect SequeLink 5.3 DRIVER",
				"sequelink", "com.ddtek.jdbc.sequelink.SequeLinkDriver", mssqlserver2000v, "MSSQLServerReader");
			ddtek.setIsLocal(false);
			ddtek.setDefaultPortNumber("19996");
			ddtek.setSubprotocolTemplate("{0}:");
			ddtek.setHostSubnameTemplate("//{1}");
			ddtek.setPortSubnameTemplate(":{2}");
			ddtek.setDbSubnameTemplate(";databaseName={3}");
		}

		Filter filter = factory.createFilter();
		mssqlserver2000v.setSystemFilter(filter);
		// The system filter is set on the vendor first, and this element is then added to that
		// same object.
		addFilterElement(filter, "dbo", 1, 1);
		EList ftset = mssqlserver2000v.getFilterTypeSet();
		// Each call adds one vendor filter type to the live filter type set.
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);

		/***** New predefined types should be added in this section *****/

		try {

			// Get ref types that are in V70
			XMLResource mssqlserverV70prim_res = (XMLResource) mssqlserverV70v.getDataTypeSet().eResource();
			// Every type here must have an ID in the V70 resource. A type without one makes the ID
			// comparison throw, which ends the process in the catch below.
			EList types = mssqlserverV70v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// Do not add SQLExactNumeric_6 to mssqlserver 2000

				if (!mssqlserverV70prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_6")) {
					addRef(mssqlserver2000, t);
				}

			}

			// BIGINT is added after the references and is the only type defined locally for 2000.
			addLocal("_1", mssqlserver2000, createSQLExactNumeric("BIGINT", 12, -5, "BIGINT", "INTEGER", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mssqlserver.SimpleTextFormatter", true, true));
			// Saving runs only after every type is added. Any exception above skips the save and
			// ends the process with status 1, so no half-built document is written.
			save(mssqlserver2000v);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}


	/**
	 * Builds the MySQL vendor. All of its types are defined locally, with none taken from another
	 * vendor.
	 */
	private void generateMYSQLPrimitiveDoc() {
		int dom = 11;

		SQLPrimitives mysql = factory.createSQLPrimitives();
		mysqlv.setDomainType(SQLVendorType.get(dom));
		// Schemas are turned off, which matches the zero schema name length below.
		mysqlv.setAllowSchemas(false);
		mysqlv.setAllowViews(false);
		mysqlv.setDataTypeSet(mysql);

		mysqlv.setDelimitingChar("\"");

		mysqlv.setDbNameLength(64);
		mysqlv.setSchNameLength(0);
		mysqlv.setTblNameLength(64);
		mysqlv.setColNameLength(64);
		mysqlv.setViewNameLength(64);
		mysqlv.setIdxNameLength(64);
		mysqlv.setPkNameLength(64);
		mysqlv.setFkNameLength(64);
		mysqlv.setChkNameLength(64);

		EList md = mysqlv.getMetaData();

		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		// MySQL lists five options for each of ON DELETE and ON UPDATE. SQL Server lists two.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET DEFAULT"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "SET NULL"));

		createResources(mysqlv);

		{
			JDBCDriver other = createJDBCDriver("_1", null, "Other MySQL Driver", null, null, mysqlv, "JDBCReader");
			other.setHostSubnameTemplate("{1}:");
			other.setPortSubnameTemplate("{2}:");
			other.setDbSubnameTemplate("{3}");
		}

		{
			// Local driver with no host, port or default port. Its database template is fixed to
			// localhost, so only {3} is filled.
			JDBCDriver mysqlapp = createJDBCDriver("_2", new String[]{"MySQL"}, "MM.MySQL JDBC APP DRIVER",
				"mysql", "org.gjt.mm.mysql.Driver", mysqlv, "MySQLReader");
			mysqlapp.setIsLocal(true);
			mysqlapp.setSubprotocolTemplate("{0}://");
			mysqlapp.setDbSubnameTemplate("localhost/{3}");
		}
		{
			JDBCDriver mysqlnet = createJDBCDriver("_3", new String[]{"MySQL"}, "MM.MySQL JDBC NET DRIVER",
				"mysql", "org.gjt.mm.mysql.Driver", mysqlv, "MySQLReader");
			mysqlnet.setIsLocal(false);
			mysqlnet.setDefaultPortNumber("3306");
			mysqlnet.setSubprotocolTemplate("{0}://");
			mysqlnet.setHostSubnameTemplate("{1}");
			mysqlnet.setPortSubnameTemplate(":{2}");
			mysqlnet.setDbSubnameTemplate("/{3}");
		}

		// MySQL gets only the view filter type, and no system filter is set.
		EList ftset = mysqlv.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

		/***** New predefined types should be added in this section *****/

		try {
			// Sizes are a number with an optional unit letter, where null means no unit. Here "4"
			// with "G" and "16" with "M" give the larger sizes, while BLOB and TINYBLOB have plain
			// byte counts.
			addLocal("_1", mysql, createSQLBinaryLargeObject("LONGBLOB", "4", "G", 9, -4, "LONGBLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_2", mysql, createSQLBinaryLargeObject("MEDIUMBLOB", "16", "M", 9, -3, "MEDIUMBLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_3", mysql, createSQLBinaryLargeObject("BLOB", "65535", null, 9, 2004, "BLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_4", mysql, createSQLBinaryLargeObject("TINYBLOB", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", false,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_5", mysql, createSQLBinaryLargeObject("CHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			addLocal("_6", mysql, createSQLBinaryLargeObject("NATIONAL CHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			addLocal("_7", mysql, createSQLBinaryLargeObject("VARCHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			addLocal("_8", mysql, createSQLBinaryLargeObject("NATIONAL VARCHAR", "255", null, 9, -2, "TINYBLOB", "BINARY LARGE OBJECT", true,
				dom, "com.ibm.etools.rdbschemagen.formatter.mysql.BinaryTextFormatter", true, true));
			// Local IDs start again at "_1" for each type family, so the same ID string appears in
			// several families.
			addLocal("_1", mysql, createSQLCharacterStringType("CHAR", "800", "32", 0, 1, "CHAR", "CHARACTER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_2", mysql, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_1", mysql, createSQLCharacterLargeObject("TINYTEXT", "800", "255", null, 2, 12, "TINYTEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_2", mysql, createSQLCharacterLargeObject("TEXT", "800", "65535", null, 2, -1, "TEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_3", mysql, createSQLCharacterLargeObject("MEDIUMTEXT", "800", "16", "M", 2, -1, "MEDIUMTEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_4", mysql, createSQLCharacterLargeObject("LONGTEXT", "800", "4", "G", 2, 2005, "LONGTEXT", "CHARACTER LARGE OBJECT",
				false, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLNationalCharacterStringType("NATIONAL CHAR", "32", 3, 1, "CHAR", "NATIONAL CHARACTER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_2", mysql, createSQLNationalCharacterStringType("NATIONAL VARCHAR", "32", 4, 12, "VARCHAR", "NATIONAL CHARACTER VARYING",
				true, dom, "com.ibm.etools.rdbschemagen.formatter.mysql.CharacterTextFormatter", true, true));
			addLocal("_1", mysql, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.NumericTextFormatter", true, true));
			addLocal("_2", mysql, createSQLNumeric("NUMERIC", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.NumericTextFormatter", true, true));
			addLocal("_1", mysql, createSQLExactNumeric("INT", 12, 4, "INT", "INTEGER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_2", mysql, createSQLExactNumeric("BIGINT", 12, -5, "BIGINT", "INTEGER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_3", mysql, createSQLExactNumeric("MEDIUMINT", 13, 5, "MEDIUMINT", "SMALLINT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_4", mysql, createSQLExactNumeric("SMALLINT", 13, 5, "SMALLINT", "SMALLINT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_5", mysql, createSQLExactNumeric("TINYINT", 13, -6, "TINYINT", "SMALLINT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_6", mysql, createSQLExactNumeric("INTEGER", 12, 4, "INT", "INTEGER", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_7", mysql, createSQLExactNumeric("TINYINT", 13, -7, "TINYINT", "SMALLINT", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ExactNumericTextFormatter", true,true));
			addLocal("_1", mysql, createSQLFloat("FLOAT", "53", 14, 6, "FLOAT", "FLOAT", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.FloatTextFormatter", true, true));
			addLocal("_1", mysql, createSQLApproximateNumeric("DOUBLE", 16, 8, "DOUBLE", "DOUBLE PRECISION", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_2", mysql, createSQLApproximateNumeric("DOUBLE PRECISION", 16, 8, "DOUBLE", "DOUBLE PRECISION", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_3", mysql, createSQLApproximateNumeric("REAL", 16, 8, "DOUBLE", "DOUBLE PRECISION", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_4", mysql, createSQLApproximateNumeric("FLOAT", 15, 7, "FLOAT", "REAL", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.ApproximateNumericTextFormatter", true, true));
			addLocal("_1", mysql, createSQLDate("DATE", 17, 91, "DATE", "DATE", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLTime("TIME", "0", false, 18, 92, "TIME", "TIME", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLTimestamp("TIMESTAMP", "0", false, 19, 93, "TIMESTAMP", "TIMESTAMP", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.TimestampTextFormatter", true, true));
			addLocal("_2", mysql, createSQLTimestamp("DATETIME", "0", false, 19, 93, "DATETIME", "TIMESTAMP", false, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.SimpleTextFormatter", true, true));
			addLocal("_1", mysql, createSQLInterval("YEAR", 0, "4", "0", 20, 1111, "YEAR", "INTERVAL", true, dom,
				"com.ibm.etools.rdbschemagen.formatter.mysql.IntervalTextFormatter", true, true));

			// Saving runs only after every MySQL type is added. Any exception skips it and ends
			// the process with status 1.
			save(mysqlv);

		} catch (Exception e) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}

}
