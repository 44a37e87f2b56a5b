package com.ibm.etools.rdbschema.bvt;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.OracleCharacterStringType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

class PrimitiveWrite {
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";

	private SQLVendor oraclev;
	private SQLVendor oracle9v;
	private RDBSchemaFactory factory = null;

	/**
	* This produces the primary Oracle vendor model.
	*/
	private void generateORACLEPrimitiveDoc() {
		// The following is for Oracle 8
		
		SQLPrimitives oracle;
		// The same dom value goes to the vendor and to every type below, so they all share one
		// domain type; the Oracle 9 method uses its own value.
		int dom = 6;
		
		oracle = factory.createSQLPrimitives();
		oraclev.setDomainType(SQLVendorType.get(dom));
		oraclev.setAllowSchemas(true);
		oraclev.setAllowViews(true);
		oraclev.setDataTypeSet(oracle);
		oraclev.setDefaultSchema("NULLID");
		oraclev.setDelimitingChar("\"");
		oraclev.setDbNameLength(8);
		oraclev.setSchNameLength(30);
		oraclev.setTblNameLength(30);
		oraclev.setColNameLength(30);
		oraclev.setViewNameLength(30);
		oraclev.setIdxNameLength(30);
		oraclev.setPkNameLength(30);
		oraclev.setFkNameLength(30);
		oraclev.setChkNameLength(30);
		oraclev.setPkLength(3800);
		oraclev.setFkLength(3800);
		oraclev.setChkLength(65535);
		oraclev.setUniLength(3800);
		// The metadata list belongs to the vendor, so each add changes the vendor directly.
		EList md = oraclev.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same key is added twice, once for each allowed ON DELETE option, so the metadata
		// list holds repeated names.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,
			"CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS,
			"SET NULL"));

		createResources(oraclev);

		JDBCDriver other = createJDBCDriver("_1", null,
				"Other Oracle Driver", null, null, oraclev,
				"JDBCReader");
		// This driver has no class name or subprotocol; the host and port templates end in ":" so
		// the parts join as host:port:database.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		JDBCDriver oraclenet2 = createJDBCDriver("_2",
				new String[] { "Oracle" }, "Oracle THIN JDBC DRIVER", "oracle",
				"oracle.jdbc.driver.OracleDriver", oraclev, "OracleReader");
		oraclenet2.setIsLocal(false); //supports network access
		oraclenet2.setDefaultPortNumber("1521");
		// If the templates are joined in order with {0} as oracle, host h, port 1521 and database
		// ORCL, they give oracle:thin:@h:1521:ORCL.
		oraclenet2.setSubprotocolTemplate("{0}:thin:");
		oraclenet2.setHostSubnameTemplate("@{1}");
		oraclenet2.setPortSubnameTemplate(":{2}");
		oraclenet2.setDbSubnameTemplate(":{3}");

		JDBCDriver oraclenet = createJDBCDriver("_3",
				new String[] { "Oracle" }, "DataDirect SequeLink 5.1 DRIVER", "sequelink",
				"com.merant.sequelink.jdbc.SequeLinkDriver", oraclev,
				"OracleReader");
		oraclenet.setIsLocal(false); //supports network access
		oraclenet.setDefaultPortNumber("19996");
		oraclenet.setSubprotocolTemplate("{0}:");
		oraclenet.setHostSubnameTemplate("//{1}");
		oraclenet.setPortSubnameTemplate(":{2}");
		oraclenet.setDbSubnameTemplate(";databaseName={3}");

		// This entry matches the SequeLink 5.1 entry in port and templates and differs only in
		// driver class name and description.
		JDBCDriver ddtek = createJDBCDriver("_4",
				new String[] { "Oracle" }, "DataDirect SequeLink 5.3 DRIVER", "sequelink",
				"com.ddtek.jdbc.sequelink.SequeLinkDriver", oraclev,
				"OracleReader");
		ddtek.setIsLocal(false); //supports network access
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		// adding initial Oracle filter
		Filter filter = factory.createFilter();
		oraclev.setSystemFilter(filter);
		// "SYS%" uses the SQL LIKE wildcard, so it matches names that begin with SYS.
		addFilterElement(filter, "SYS%", 1, 1);
		EList ftset = oraclev.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.MATERIALIZED_QUERY_TABLE_LITERAL);
		
		try {
// Oracle 8.0 Large Objects
				addLocal("_1", oracle, createSQLBinaryLargeObject("BLOB",		// resource string for logon
								"4",			 
								"G",
								9, 
								2004,
								"BLOB",													 // product name
								"BINARY LARGE OBJECT",									// sql type
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
							true,
							true));
			
			// This RAW entry and the "_2" RAW entry below differ only in their suffix and the
			// fifth argument, -3 against -2.
			addLocal("_3", oracle, createSQLBinaryLargeObject("RAW",				// resource string for logon
							"1",
					null,
					9,
					-3,
					"RAW",												// product name
					"BINARY LARGE OBJECT",								// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.BinaryTextFormatter",
						true,
						true));
						
		    addLocal("_2", oracle, createSQLBinaryLargeObject("RAW",				// resource string for logon
							"1",			
					null,
					9,
					-2,
						"RAW",												// product name
					"BINARY LARGE OBJECT",								// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.BinaryTextFormatter",
						true,							
						true));

			// The size is a string because 2147483648 is 2^31, one more than Integer.MAX_VALUE, so
			// it would not fit in an int.
			addLocal("_4", oracle, createSQLBinaryLargeObject("LONG RAW",		// resource string for logon
							"2147483648",			 
					null,
					9,
					-4,
					"LONG RAW",												// product name
					"BINARY LARGE OBJECT",									// sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						false,
						true));
		

// Suffixes restart for each creator: BLOB, BFILE, CHAR, CLOB, NCHAR and NCLOB all use "_1".
addLocal("_1", oracle, createSQLDatalink("BFILE",
								"200",
								0,
								23,
								70,
								"BFILE",
	  								"DATALINK",
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
								true,
								true));

// Oracle 8.0 String Types

			addLocal("_1", oracle, createSQLCharacterStringType("CHAR",		// resource string for logon
						"800",		
						"1",
						0,
						1,
						"CHAR",													// product name
						"CHARACTER",											// sql type
						true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_2", oracle,createSQLCharacterStringType("VARCHAR2",			// resource string for logon
					"800",
					"1",				
					1,	
					12,
				"VARCHAR2",												// product name
					"CHARACTER VARYING",									// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,				
						true));

			addLocal("_3", oracle, createSQLCharacterStringType("CHARACTER",		// resource string for logon
					"800",
					"1",
					0,
					1,
					"CHAR",													// product name
					"CHARACTER",											// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_4", oracle, createSQLCharacterStringType("CHARACTER VARYING",
					"800",	 			
					"1",
					1,
					12,
					"VARCHAR2",										// product name
					"CHARACTER VARYING",									// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_5", oracle, createSQLCharacterStringType("CHAR VARYING",			// resource string for logon
					"800",	
					"1",
					1,
					12,
					"VARCHAR2",										// product name
					"CHARACTER VARYING",											// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_6", oracle, createSQLCharacterStringType("VARCHAR",				// resource string for logon
					"800",
					"1",
					1,
					12,
					"VARCHAR2",										// product name
					"CHARACTER VARYING",							// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_1", oracle, createSQLCharacterLargeObject("CLOB",			// resource string for logon
					"800",
					"4",
					"G",
					2,
					2005,
					"CLOB",											// product name
					"CHARACTER LARGE OBJECT",									// sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));

			addLocal("_2", oracle, createSQLCharacterLargeObject("LONG",							// resource string for logon
					"800",
					"2",
					"G",
					2,
					-1,
					"LONG",											  // product name
					"CHARACTER LARGE OBJECT",									  // sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
							false,
						true));

			// This matches the LONG entry above except the second to last flag, which is true here
			// and false there.
			addLocal("_3", oracle, createSQLCharacterLargeObject("LONG VARCHAR",				// resource string for logon
					"800",
					"2",
					"G",
					2,
					-1,
					"LONG",									// product name
					"CHARACTER LARGE OBJECT",									// sql type
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));


			// Oracle 8.0 National Character Types

			addLocal("_1", oracle, createSQLNationalCharacterStringType("NCHAR",		// resource string for logon
					"1",
					3,
					1,
					"NCHAR",												// product name
					"NATIONAL CHARACTER",									// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_2", oracle, createSQLNationalCharacterStringType("NVARCHAR2",		// resource string for logon
					"1",
					4,
					12,
					"NVARCHAR2",															// product name
					"NATIONAL CHARACTER VARYING",																	// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_3", oracle, createSQLNationalCharacterStringType("NATIONAL CHARACTER",		// resource string for logon
					"1",
					3,
					1,
					"NCHAR",															// product name
					"NATIONAL CHARACTER",															// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_4", oracle, createSQLNationalCharacterStringType("NATIONAL CHAR",
					"1",
					3,
					1,
					"NCHAR",															// product name
					"NATIONAL CHARACTER",															// sql type
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_5", oracle, createSQLNationalCharacterStringType("NATIONAL CHARACTER VARYING",
					"1",
					4,
					12,
					"NVARCHAR2",															
					"NATIONAL CHARACTER VARYING",						
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_6", oracle, createSQLNationalCharacterStringType("NATIONAL CHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR2",															// product name																			
					"NATIONAL CHARACTER VARYING",					// sql type									
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
							true,
						true));

			addLocal("_7", oracle, createSQLNationalCharacterStringType("NCHAR VARYING",
					"1",
					4,
					12,
					"NVARCHAR2",															// product name																			
					"NATIONAL CHARACTER VARYING",										// sql type									
					true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.CharacterTextFormatter",
						true,
						true));

			addLocal("_1", oracle, createSQLNationalCharacterLargeObject("NCLOB",				// resource string for logon
					"4",
					"G",
					5,
					2005,
					"NCLOB",
					"NATIONAL CHARACTER LARGE OBJECT",					
					false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));

						addLocal("_6", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
									"5",
									"0",
									11,
									3,
									"NUMBER",									// product name
									"DECIMAL",										// sql data type
									true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
									true,
									true));											

						addLocal("_1", oracle, createSQLNumeric("DECIMAL",								// resource string for logon	
									"5",
									"0",
									11,
									3,
									"NUMBER",									// product name
									"DECIMAL",										// sql data type
									true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
									true,
									true));											
			
						addLocal("_2", oracle, createSQLNumeric("NUMERIC",								// resource string for logon	
							  "5",
							  "0",
							   10,
							  2,
						   "NUMBER",									// product name
							   "NUMERIC",									// sql data type
							  true,
							  dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));

							// This entry and _4 and _5 share the fourth argument 11 and differ in
							// precision ("38", "3", "1") and the fifth argument; unlike _6 they
							// pass false in the eighth position.
							addLocal("_3", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
						"38",
						"0",
						11,
						-5,
						"NUMBER",								// product name
						"DECIMAL",										// sql data type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));											

							addLocal("_4", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
						"3",
						"0",
						11,
						-6,
						"NUMBER",							  // product name
						"DECIMAL",										// sql data type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));

				addLocal("_5", oracle, createSQLNumeric("NUMBER",								// resource string for logon	
						"1",
						"0",
						11,
						-7,
						"NUMBER",							  // product name
						"DECIMAL",										// sql data type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
								true,
								true));

						addLocal("_7", oracle, createSQLNumeric("DEC",									// resource string for logon	
													"5",
													"0",
													11,
													3,
													"NUMBER",									// product name
													"DECIMAL",										// sql data type
													true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
													true,
												true));												

						addLocal("_1", oracle, createSQLExactNumeric("INTEGER",
								12,
								4,
								"NUMBER",
								"INTEGER",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));

						addLocal("_2", oracle, createSQLExactNumeric("SMALLINT",
								13,
								5,
								"NUMBER",
								"SMALLINT",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));									

						addLocal("_6", oracle, createSQLExactNumeric("INT",
								12,
								4,
								"NUMBER",
								"INTEGER",
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));

			// Oracle 8.0 Approximate Numeric Types
						addLocal("_2", oracle, createSQLApproximateNumeric("NUMBER",
								16,
								8,
								"NUMBER",
								"DOUBLE PRECISION",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));

						addLocal("_1", oracle, createSQLApproximateNumeric("REAL",
								15,
								7,
								"NUMBER",
								"REAL",	
								false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",		
								true,
								true));			

				addLocal("_4", oracle, createSQLApproximateNumeric("DOUBLE PRECISION",				// resource string for logon
									16,
									8,
									"NUMBER",													// product name
									"DOUBLE PRECISION",			 								// sql type
							  		false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
									true,
									true));	

						addLocal("_1", oracle, createSQLFloat("FLOAT",											// resource string for logon
						"126",
						14,
						6,
						"NUMBER",												// product name
						"FLOAT",											  // sql data type
						true,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.NumericTextFormatter",
						true,
						true));																

						// The three DATE entries differ only in their suffix and the fifth
						// argument: 93, 91 and 92.
						addLocal("_3", oracle, createSQLTimestamp("DATE",					// resource string for logon
				"0",false,
				19,
				93,
				"DATE",														// product name
				"TIMESTAMP",												// sql type
				false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
				true,
					  true));		

						addLocal("_1", oracle, createSQLTimestamp("DATE",					// resource string for logon
						"0",false,
						19,
						91,
						"DATE",														// product name
						"TIMESTAMP",												// sql type
						false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
						true,
						true));

						addLocal("_2", oracle, createSQLTimestamp("DATE",					// resource string for logon
							"0",false,
							19,
							92,
							"DATE",														// product name
							"TIMESTAMP",												// sql type
							false,
								dom,
								"com.ibm.etools.rdbschemagen.formatter.oracle.SimpleTextFormatter",
							true,
							true));		
							
			// Saving is the last step in the try, so a failure in any earlier add exits before
			// anything for this vendor is saved.
			save(oraclev);

		} catch (Exception e) {

		// Any exception ends the whole JVM with status 1; no exception reaches the caller. The
		// <BR> tags go into the plain error text as they stand.
		System.err.println("<BR>Caught exception while adding a primitive: "
			+ e + "<BR>");
		System.exit(1);
		  }
		return;
	}
	
	/**
	* This produces the Oracle 9 vendor model.
	*/
	private void generateORACLE9PrimitiveDoc() {
		int dom = 19;

		SQLPrimitives oracle9;

		oracle9 = factory.createSQLPrimitives();
		oracle9v.setDomainType(SQLVendorType.get(dom));
		oracle9v.setAllowSchemas(true);
		oracle9v.setAllowViews(true);
		oracle9v.setDataTypeSet(oracle9);
		oracle9v.setDefaultSchema("NULLID");
		oracle9v.setDelimitingChar("\"");
		// These limits repeat the Oracle 8 values. Each method sets them separately, so a change
		// to one does not reach the other.
		oracle9v.setDbNameLength(8);
		oracle9v.setSchNameLength(30);
		oracle9v.setTblNameLength(30);
		oracle9v.setColNameLength(30);
		oracle9v.setViewNameLength(30);
		oracle9v.setIdxNameLength(30);
		oracle9v.setPkNameLength(30);
		oracle9v.setFkNameLength(30);
		oracle9v.setChkNameLength(30);
		oracle9v.setPkLength(3800);
		oracle9v.setFkLength(3800);
		oracle9v.setChkLength(65535);
		oracle9v.setUniLength(3800);
	
		EList md = oracle9v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
	
		createResources(oracle9v);

		JDBCDriver other = createJDBCDriver("_1", null,
				"Other Oracle Driver", null, null, oracle9v,
				"JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");
	
		// Oracle 9 registers only the generic and the thin driver, and names the class
		// oracle.jdbc.OracleDriver rather than oracle.jdbc.driver.OracleDriver.
		JDBCDriver oraclenet2 = createJDBCDriver("_2",
				new String[] { "Oracle" }, "Oracle JDBC DRIVER", "oracle",
				"oracle.jdbc.OracleDriver", oracle9v, "OracleReader");
		oraclenet2.setIsLocal(false); // supports network access
		oraclenet2.setDefaultPortNumber("1521");
		oraclenet2.setSubprotocolTemplate("{0}:thin:");
		oraclenet2.setHostSubnameTemplate("@{1}");
		oraclenet2.setPortSubnameTemplate(":{2}");
		oraclenet2.setDbSubnameTemplate(":{3}");
	
		// adding initial Oracle 9 filter
		Filter filter = factory.createFilter();
		oracle9v.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);
		EList ftset = oracle9v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		// ALIAS is a filter target only for Oracle 9; the other four match the Oracle 8 list.
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.MATERIALIZED_QUERY_TABLE_LITERAL);
	
		try {
	
		// This reads the Oracle 8 model, so generateORACLEPrimitiveDoc must have run first and
		// filled oraclev. If either data type set is not held by a resource, eResource() returns
		// null and the first getID or setID call throws, which ends the run in the catch below.
		XMLResource oracle8prim_res = (XMLResource)oraclev.getDataTypeSet().eResource();
		XMLResource oracle9prim_res = (XMLResource)oracle9v.getDataTypeSet().eResource();
	
		// Oracle 9 reuses the Oracle 8 types, except CHAR and VARCHAR2 which get Oracle-specific copies
		EList types = oraclev.getDataTypeSet().getTypes();
		// The loop adds to the Oracle 9 type list, never to the Oracle 8 list it walks, so the
		// iterator is not disturbed.
		Iterator i = types.iterator();
		while (i.hasNext()) {
			RDBPredefinedType t = (RDBPredefinedType) i.next();
			// Only the two Oracle 8 types whose resource IDs match these strings, compared without
			// case, get an Oracle-specific copy; every other type goes through addRef. Every
			// Oracle 8 type must carry an ID here, since a null ID throws on equalsIgnoreCase.
			if (oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1") || oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2")) {
				OracleCharacterStringType SQLChar = factory.createOracleCharacterStringType();
				// The cast assumes any type with a matching ID is a SQLCharacterStringType. Only
				// attributes that are set on the original are copied, so unset ones stay unset on
				// the copy.
				if (((SQLCharacterStringType)t).hasCharacterSet())
					SQLChar.setCharacterSet(((SQLCharacterStringType)t).getCharacterSet());
				if (((SQLCharacterStringType)t).hasLength())
					SQLChar.setLength(((SQLCharacterStringType)t).getLength());
				// The copy takes the Oracle 9 domain type, not the one of the Oracle 8 type it
				// came from.
				SQLChar.setDomainType(oracle9v.getDomainType());			
				oracle9.getTypes().add(SQLChar); 
				// The copy keeps its Oracle 8 ID inside the Oracle 9 resource, and
				// setOriginatingType links it back to its source.
				oracle9prim_res.setID(SQLChar,oracle8prim_res.getID(t));
				SQLChar.setOriginatingType(t);
			} else
				addRef(oracle9, t);
		}
	// TIMESTAMP
			addLocal("_4", oracle9, createSQLTimestamp("TIMESTAMP",	// resource string for logon
					"6",false,
					19,
					93,
					"TIMESTAMP",														// product name
					"TIMESTAMP",
					true,
							dom,
							"com.ibm.etools.rdbschemagen.formatter.oracle.TimeTextFormatter",
					true,
					true));
	
				
	// INTERVAL
			addLocal("_1", oracle9, createSQLInterval("INTERVAL",	// resource string for logon
					2,
					"2",
					null,
					20,
					1111,
					"INTERVAL",													// product name
					"INTERVAL",		
					true,							
					dom,
					"com.ibm.etools.rdbschemagen.formatter.oracle.IntervalTextFormatter",
					true,
					true));
			// Saving is the last step in the try, so a failure in the copy loop or in either add
			// exits before the Oracle 9 model is saved.
			save(oracle9v);
	
		} catch (Exception e) {
	
		System.err.println("<BR>Caught exception while adding a primitive: "
			+ e + "<BR>");
		System.exit(1);
		}
		return;
	}
	
}
