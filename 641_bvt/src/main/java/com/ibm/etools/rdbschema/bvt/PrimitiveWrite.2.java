package com.ibm.etools.rdbschema.bvt;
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
 * Builds the vendor descriptions for SQL99 and DB2 Everyplace 8.1 and saves each one. The factory
 * and vendor fields must be set before either generate method runs, or the first call on them
 * throws a NullPointerException.
 */
class PrimitiveWrite
{
	/**
	 * Each key string equals its field name. The same keys are written into both vendors' metadata
	 * lists.
	 */
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";
	
	private SQLVendor sql92v;
	private SQLVendor sql99v;
	private SQLVendor db2eV8v;
	
	private RDBSchemaFactory factory = null;

	/**
	 * Builds the SQL99 vendor by adding its own large-object and boolean types to references to
	 * the SQL92 types. The SQL92 data type set must already be built and placed in an XMLResource
	 * before this runs.
	 */
	private void generateSQL99PrimitiveDoc()
	{
		// The same domain value goes to the vendor and to every local primitive below, so the two
		// must change together.
		int dom = 1;
		SQLPrimitives sql99 = factory.createSQLPrimitives();

		sql99v.setDomainType(SQLVendorType.get(dom));
		sql99v.setAllowSchemas(true);
		sql99v.setAllowViews(true);
		sql99v.setDataTypeSet(sql99);
		sql99v.setDefaultSchema("NULLID");
		sql99v.setDelimitingChar("\"");
		sql99v.setDbNameLength(128);
		sql99v.setSchNameLength(128);
		sql99v.setTblNameLength(128);
		sql99v.setColNameLength(128);
		sql99v.setViewNameLength(128);
		sql99v.setIdxNameLength(128);
		sql99v.setPkNameLength(128);
		sql99v.setFkNameLength(128);
		sql99v.setChkNameLength(128);

		// A metadata entry is a name/value pair, and a name may repeat. Each foreign-key option
		// below is its own pair under the same name, giving a list of allowed values. Duplicate
		// names here are intended.
		EList md = sql99v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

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

		createResources(sql99v);

		JDBCDriver other = createJDBCDriver("_1", null, "Other SQL Driver", null, null, sql99v, "JDBCReader"); //$NON-NLS-1$ //$NON-NLS-2$
		other.setHostSubnameTemplate("{1}:"); //$NON-NLS-1$
		other.setPortSubnameTemplate("{2}:"); //$NON-NLS-1$
		other.setDbSubnameTemplate("{3}"); //$NON-NLS-1$

		// Only the view filter type is registered for this vendor.
		EList ftset = sql99v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		

		try
		{
			// The two entries differ only in name, so "BINARY LARGE OBJECT" and "BLOB" are two
			// spellings of the same type.
			addLocal("_1", sql99, createSQLBinaryLargeObject("BINARY LARGE OBJECT", "1", "K", 9, 2004, "BINARY LARGE OBJECT", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", sql99, createSQLBinaryLargeObject("BLOB", "1", "K", 9, 2004, "BINARY LARGE OBJECT", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			
			// Add the other primitives from SQL92
			XMLResource sql92prim_res = (XMLResource) sql92v.getDataTypeSet().eResource();

			EList types = sql92v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext())
			{
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// getID returns null for an object without an XMI ID, and the call on that null is
				// then caught below and ends the process. This check skips a single SQL92 type by
				// its ID.
				if (sql92prim_res.getID(t).equalsIgnoreCase("SQLExactNumeric_5"))
				{
					// We create a boolean in sql99
				}
				else
					addRef(sql99, t);
			}

			// Three spellings of the same character large object type, with otherwise identical
			// arguments.
			addLocal("_1", sql99, createSQLCharacterLargeObject("CHARACTER LARGE OBJECT", "800", "1", "K", 2, 2005, "CHARACTER LARGE OBJECT", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addLocal("_2", sql99, createSQLCharacterLargeObject("CLOB", "800", "1", "K", 2, 2005, "CHARACTER LARGE OBJECT", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addLocal("_3", sql99, createSQLCharacterLargeObject("CHAR LARGE OBJECT", "800", "1", "K", 2, 2005, "CHARACTER LARGE OBJECT", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

			addLocal("_1", sql99, createSQLNationalCharacterLargeObject("NATIONAL CHARACTER LARGE OBJECT", "1", "K", 5, 2005, "NATIONAL CHARACTER LARGE OBJECT", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", sql99, createSQLNationalCharacterLargeObject("NCLOB", "1", "K", 5, 2005, "NATIONAL CHARACTER LARGE OBJECT", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_3", sql99, createSQLNationalCharacterLargeObject("NCHAR LARGE OBJECT", "1", "K", 5, 2005, "NATIONAL CHARACTER LARGE OBJECT", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.LargeObjectTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			// This BOOLEAN replaces the SQL92 type that the loop above skips.
			addLocal("_1", sql99, createSQLBoolean("BOOLEAN", 6, -7, "BOOLEAN", "BOOLEAN", false, dom, "com.ibm.etools.rdbschemagen.formatter.sql99.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			// Saving is the last step in the try block, so a failure while adding any primitive
			// leaves nothing written.
			save(sql99v);
			return;
		}

		catch (Exception e)
		{
			// Any failure ends the whole process with status 1. The other vendors are not
			// generated after it.
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}

	}

	/**
	 * Builds the DB2 Everyplace vendor entirely from local types. It references no other vendor,
	 * so it does not depend on the order in which the vendors are generated.
	 */
	private void generateDB2EV81PrimitiveDoc()
	{
		int dom = 24; // DB2Everyplace 8.1
		SQLPrimitives db2eV8 = factory.createSQLPrimitives();

		db2eV8v.setDomainType(SQLVendorType.get(dom));
		// Schemas and views are turned off. The zero name lengths for schema, view and constraint
		// names below go with these settings.
		db2eV8v.setAllowSchemas(false);
		db2eV8v.setAllowViews(false);
		db2eV8v.setDataTypeSet(db2eV8);
		db2eV8v.setDelimitingChar("\"");
		db2eV8v.setDbNameLength(8);
		db2eV8v.setSchNameLength(0);
		db2eV8v.setTblNameLength(18);
		db2eV8v.setColNameLength(18);
		db2eV8v.setViewNameLength(0);
		db2eV8v.setIdxNameLength(18);
		db2eV8v.setPkNameLength(0);
		db2eV8v.setFkNameLength(0);
		db2eV8v.setChkNameLength(0);
		// Key and check lengths are set only for this vendor. The SQL99 vendor leaves them at
		// whatever default the model has.
		db2eV8v.setPkLength(1024);
		db2eV8v.setFkLength(1024);
		db2eV8v.setChkLength(1024);

		// No foreign-key option lists are written for this vendor, unlike SQL99.
		EList md = db2eV8v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));

		createResources(db2eV8v);

		// The generic driver uses the same host, port and database templates as the SQL99 generic
		// driver.
		JDBCDriver other = createJDBCDriver("_1", null, "Other DB2Everyplace Driver", null, null, db2eV8v, "DB2eReader"); //$NON-NLS-1$ //$NON-NLS-2$
		other.setHostSubnameTemplate("{1}:"); //$NON-NLS-1$
		other.setPortSubnameTemplate("{2}:"); //$NON-NLS-1$
		other.setDbSubnameTemplate("{3}"); //$NON-NLS-1$

		// This is the only driver that has a driver class, a subprotocol and the local flag.
		JDBCDriver db2exp = createJDBCDriver("_2", new String [] { "DB2 Everyplace" }, "DB2 Everyplace JDBC Driver", "db2e", "com.ibm.db2e.jdbc.DB2eDriver", db2eV8v, "DB2eReader"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		db2exp.setIsLocal(true);
		db2exp.setSubprotocolTemplate("{0}:{4}{5}"); //$NON-NLS-1$

		EList ftset = db2eV8v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

		try
		{
			// The four BLOB entries differ only in one numeric argument. The same name is
			// registered several times so that each of those values maps to BLOB. The same applies
			// to VARCHAR, INTEGER and SMALLINT below.
			addLocal("_1", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, 2004, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, -2, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_3", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, -3, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_4", db2eV8, createSQLBinaryLargeObject("BLOB", "1", "K", 9, -4, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", false, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			// IDs restart at "_1" for each kind of type. A new entry of a kind takes that kind's
			// next unused suffix, not the next line's.
			addLocal("_1", db2eV8, createSQLCharacterStringType("CHARACTER", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_2", db2eV8, createSQLCharacterStringType("CHAR", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_3", db2eV8, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_4", db2eV8, createSQLCharacterStringType("VARCHAR", "800", "32", 1, -1, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			addLocal("_5", db2eV8, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 2005, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.CharacterTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			addLocal("_1", db2eV8, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.NumericTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			addLocal("_1", db2eV8, createSQLExactNumeric("INTEGER", 12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_2", db2eV8, createSQLExactNumeric("INT", 12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_3", db2eV8, createSQLExactNumeric("SMALLINT", 13, 5, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			// This is a second DECIMAL entry under ID "_2", placed after the first run of exact
			// numerics. Its ID must not clash with the DECIMAL entry "_1" above.
			addLocal("_2", db2eV8, createSQLNumeric("DECIMAL", "5", "0", 11, 2, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.NumericTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			addLocal("_4", db2eV8, createSQLExactNumeric("INTEGER", 12, -5, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_5", db2eV8, createSQLExactNumeric("SMALLINT", 13, -6, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_6", db2eV8, createSQLExactNumeric("SMALLINT", 13, -7, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_7", db2eV8, createSQLExactNumeric("INTEGER", 12, 7, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_8", db2eV8, createSQLExactNumeric("INTEGER", 12, 6, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			addLocal("_9", db2eV8, createSQLExactNumeric("INTEGER", 12, 8, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_1", db2eV8, createSQLDate("DATE", 17, 91, "DATE", "DATE", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_1", db2eV8, createSQLTime("TIME", "2", false, 18, 92, "TIME", "TIME", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			addLocal("_1", db2eV8, createSQLTimestamp("TIMESTAMP", "2", false, 19, 93, "TIMESTAMP", "TIMESTAMP", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2everyplace.SimpleTextFormatter", true, true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

			save(db2eV8v);
		}

		catch (Exception e)
		{
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}

	}

}
