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

	//Metadata property names for the vendor specific attributes
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	
	
	/**
	 * Its data type set must sit in an XMLResource, since the cast to XMLResource and its IDs
	 * decide which types are copied and which are referenced.
	 */
	private SQLVendor oraclev;	//Input
	private SQLVendor oracle10v; //Input
	private SQLVendor informixV73v;	//Input

	/**
	 * Must be assigned before either generate method runs. In the Oracle 10 method the first use
	 * is outside the try, so a null factory throws instead of exiting.
	 */
	private RDBSchemaFactory factory = null;	
	
	
		// Generate ORACLE 10 primitive doc
	private void generateORACLE10PrimitiveDoc() {
		// The same domain value goes to the vendor and to every local type below, so the two uses
		// must stay equal.
		int dom = 33;
		SQLPrimitives oracle10 = factory.createSQLPrimitives();		
		oracle10v.setDomainType(SQLVendorType.get(dom));
		oracle10v.setAllowSchemas(true);
		oracle10v.setAllowViews(true);
		oracle10v.setDataTypeSet(oracle10);
		oracle10v.setDefaultSchema("NULLID");

		oracle10v.setDelimitingChar("\"");
		oracle10v.setDbNameLength(8);
		oracle10v.setSchNameLength(30);
		oracle10v.setTblNameLength(30);
		oracle10v.setColNameLength(30);
		oracle10v.setViewNameLength(30);
		oracle10v.setIdxNameLength(30);
		oracle10v.setPkNameLength(30);
		oracle10v.setFkNameLength(30);
		oracle10v.setChkNameLength(30);
		oracle10v.setPkLength(3800);
		oracle10v.setFkLength(3800);
		oracle10v.setChkLength(65535);
		oracle10v.setUniLength(3800);
				
		EList md = oracle10v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));	
		// Each allowed on-delete option is its own pair under the same name, so this list holds
		// the name twice: CASCADE and SET NULL.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		

		// The type loop reads the data type set's resource and casts it, so this call stays ahead
		// of it and after setDataTypeSet.
		createResources(oracle10v);

// JDBC Drivers
		JDBCDriver other = createJDBCDriver("_1",null, "Other Oracle Driver", null, null, oracle10v, "JDBCReader");
		// This driver has no subprotocol name, so only host, port and database are filled in, for
		// example h:p:d.
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// The URL pieces join in subprotocol, host, port, database order. With host h and database
		// d this gives oracle:thin:@h:1521:d.
		JDBCDriver oraclenet = createJDBCDriver("_2", new String[] {"Oracle"},"Oracle JDBC DRIVER", "oracle","oracle.jdbc.OracleDriver", oracle10v,"OracleReader" );
		oraclenet.setIsLocal(false);
		oraclenet.setDefaultPortNumber("1521");
		oraclenet.setSubprotocolTemplate("{0}:thin:");
		oraclenet.setHostSubnameTemplate("@{1}");
		oraclenet.setPortSubnameTemplate(":{2}");
		oraclenet.setDbSubnameTemplate(":{3}");
		
// Begin Filters
		Filter filter = factory.createFilter();
	    oracle10v.setSystemFilter(filter);
	    // The system filter takes a LIKE-style pattern here, while Informix uses a plain name.
	    addFilterElement(filter, "SYS%", 1, 1);
	    
	    EList ftset = oracle10v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.MATERIALIZED_QUERY_TABLE_LITERAL);

		/* Now add the data types. */
		try {
			/* Add simple types.  */
			XMLResource oracle8prim_res = (XMLResource)oraclev.getDataTypeSet().eResource();	// Input type
			XMLResource oracle10prim_res = (XMLResource)oracle10v.getDataTypeSet().eResource();	// Output type
			
			EList types = oraclev.getDataTypeSet().getTypes();
			for (Iterator i = types.iterator(); i.hasNext(); ) {
				RDBPredefinedType t = (RDBPredefinedType) i.next();
				// getID returns the XMI ID the input resource gave this type. A type without an ID
				// makes equalsIgnoreCase throw NullPointerException, which the catch below turns
				// into exit(1).
				if (oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_1")){
					// Only the two input character string types with these IDs are rebuilt as
					// OracleCharacterStringType. Character set and length are copied only when the
					// input has them set, so unset attributes keep the new object's defaults.
					OracleCharacterStringType SQLChar = factory.createOracleCharacterStringType();
					if (((SQLCharacterStringType) t).hasCharacterSet()) {
						SQLChar.setCharacterSet(((SQLCharacterStringType) t).getCharacterSet());
					}
					if (((SQLCharacterStringType) t).hasLength()) {
						SQLChar.setLength(((SQLCharacterStringType) t).getLength());
					}
					SQLChar.setDomainType(oracle10v.getDomainType());

					oracle10.getTypes().add(SQLChar);
	    	 		// The copy keeps the input type's ID in the output resource, and
	    	 		// setOriginatingType links it back to the type it came from.
	    	 		oracle10prim_res.setID(SQLChar, oracle8prim_res.getID(t));
	    			SQLChar.setOriginatingType(t);
				} else if (oracle8prim_res.getID(t).equalsIgnoreCase("SQLCharacterStringType_2")){
					OracleCharacterStringType SQLChar = factory.createOracleCharacterStringType();
					if (((SQLCharacterStringType) t).hasCharacterSet()) {
						SQLChar.setCharacterSet(((SQLCharacterStringType) t).getCharacterSet());
					}
					if (((SQLCharacterStringType) t).hasLength()) {
						SQLChar.setLength(((SQLCharacterStringType) t).getLength());
					}
					SQLChar.setDomainType(oracle10v.getDomainType());

					oracle10.getTypes().add(SQLChar);
	    	 		oracle10prim_res.setID(SQLChar, oracle8prim_res.getID(t));
	    			SQLChar.setOriginatingType(t);
				}else					
	    		addRef(oracle10, t);		// Add a reference to the input type
			}
			addLocal("_4", oracle10, createSQLTimestamp ("TIMESTAMP",					"6", false,	19,	93,		"TIMESTAMP",		"TIMESTAMP",						true,	dom,	"com.ibm.etools.rdbschemagen.formatter.oracle.TimeTextFormatter", true, true));
			addLocal("_1", oracle10, createSQLInterval ("INTERVAL",						2,	"2",	null,	20,	1111,	"INTERVAL",			"INTERVAL",							true,	dom,	"com.ibm.etools.rdbschemagen.formatter.oracle.IntervalTextFormatter", true, true));

			// Saving is the last step of the try, so a failure anywhere before it writes nothing
			// for this vendor.
			save(oracle10v);
		} catch (Exception e) {
             // exit(1) ends the whole program on the first failure, so any vendor not yet
             // generated is skipped too.
             System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
	         System.exit(1);
		}
	}
	/**
	 * Informix V7.3 has no input vendor to copy from, so every type is built locally.
	 */
	private void generateINFORMIXV73PrimitiveDoc() {
		int dom = 13;
		SQLPrimitives informixV73 = factory.createSQLPrimitives();
		
		informixV73v.setDomainType(SQLVendorType.get(dom));
		informixV73v.setAllowSchemas(true);
		informixV73v.setAllowViews(true);
		informixV73v.setDataTypeSet(informixV73);
		informixV73v.setDefaultSchema("NULLID");

		informixV73v.setDelimitingChar("\"");
		informixV73v.setDbNameLength(18);
		informixV73v.setSchNameLength(18);
		informixV73v.setTblNameLength(18);
		informixV73v.setColNameLength(18);
		informixV73v.setViewNameLength(18);
		informixV73v.setIdxNameLength(18);
		informixV73v.setPkNameLength(18);
		informixV73v.setFkNameLength(18);
		informixV73v.setChkNameLength(18);
		informixV73v.setPkLength(255);
		informixV73v.setFkLength(255);
		informixV73v.setChkLength(64);
		informixV73v.setUniLength(255);
			
		EList md = informixV73v.getMetaData();
		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		// Informix differs from Oracle 10 here. Quoted DML is not allowed and only CASCADE is
		// offered on delete.
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "FALSE"));	
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));	


		createResources(informixV73v);
// JDBC Drivers
		JDBCDriver other = createJDBCDriver("_1",null, "Other Informix Driver", null, null, informixV73v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");
		
		JDBCDriver ifxnet = createJDBCDriver("_2", new String[] {"INFORMIX-OnLine"},"INFORMIX JDBC NET DRIVER", "informix-sqli","com.informix.jdbc.IfxDriver", informixV73v,"InformixReader" );
		ifxnet.setIsLocal(false);
		ifxnet.setDefaultPortNumber("1526");
		ifxnet.setSubprotocolTemplate("{0}://");
		ifxnet.setHostSubnameTemplate("{1}");
		ifxnet.setPortSubnameTemplate(":{2}");
		ifxnet.setDbSubnameTemplate("/{3}:INFORMIXSERVER={4};");

		JDBCDriver merant = createJDBCDriver("_3", new String[] {"Informix"},"DataDirect SequeLink 5.1 DRIVER", "sequelink","com.merant.sequelink.jdbc.SequeLinkDriver", informixV73v,"InformixReader" );
		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");
		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		merant.setDbSubnameTemplate(";databaseName={3}");

		JDBCDriver ddtek = createJDBCDriver("_4", new String[] {"Informix"},"DataDirect SequeLink 5.3 DRIVER", "sequelink","com.ddtek.jdbc.sequelink.SequeLinkDriver", informixV73v,"InformixReader" );
		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");


// Begin Filters
		Filter filter = factory.createFilter();
	    informixV73v.setSystemFilter(filter);
	    addFilterElement(filter, "INFORMIX", 1, 1);

	    // Informix offers three filter targets, where Oracle 10 also offers alias and materialized
	    // query table.
	    EList ftset = informixV73v.getFilterTypeSet();
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);

		/* Now add the data types. */
		try {
			// Suffixes are unique only among types made by the same create method, so "_2" appears
			// again below for other kinds. The four BYTE entries differ only in the sixth
			// argument.
			addLocal("_2", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	2004,	"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_3", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	-2,		"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_4", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	-3,		"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_5", informixV73, createSQLBinaryLargeObject ("BYTE", "2", "G",	9,	-4,		"BYTE",	"BINARY LARGE OBJECT",	false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			// The first argument is the name as written in DDL, and the later names are how it is
			// rendered. CHARACTER and VARCHAR below are aliases of CHAR and CHARACTER VARYING.
			addLocal("_1", informixV73, createSQLCharacterStringType ("CHAR",					"800", "1",	0,	1,		"CHAR",					"CHARACTER",					true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLCharacterStringType ("CHARACTER VARYING",		"800", "1",	1,	12,		"CHARACTER VARYING",	"CHARACTER VARYING",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterVaryingTextFormatter", true, true));
			addLocal("_3", informixV73, createSQLCharacterStringType ("VARCHAR",				"800", "1",	1,	12,		"VARCHAR",				"CHARACTER VARYING",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterVaryingTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLCharacterStringType ("CHARACTER",				"800", "1",	0,	1,		"CHAR",					"CHARACTER",					true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter", true, true));
			// The two TEXT entries differ only in one code, like the BYTE entries above.
			addLocal("_2", informixV73, createSQLCharacterLargeObject("TEXT",			  	 	"800", "2",	"G",	2,	-1,		"TEXT",					"CHARACTER LARGE OBJECT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));
			addLocal("_3", informixV73, createSQLCharacterLargeObject("TEXT",			  	 	"800", "2","G", 2,	2005,	"TEXT",					"CHARACTER LARGE OBJECT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleLargeObjectTextFormatter", false, true));

			addLocal("_1", informixV73, createSQLNationalCharacterStringType ("NCHAR",										  "1", 3, 1,	"NCHAR",				"NATIONAL CHARACTER",			true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLNationalCharacterStringType ("NVARCHAR",									 "1", 4, 12,"NVARCHAR",				"NATIONAL CHARACTER VARYING",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.CharacterVaryingTextFormatter", true, true));

			addLocal("_1", informixV73, createSQLNumeric("DECIMAL",	 "5", "0", 11, 3,"DECIMAL",						"DECIMAL",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLNumeric("NUMERIC",  "5", "0", 10, 2,"DECIMAL",						"NUMERIC",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));
			addLocal("_3", informixV73, createSQLNumeric("MONEY",    "16", "2", 11, 3,"MONEY",						"DECIMAL",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLNumeric("DEC",    		"5", "0", 11, 3,"DECIMAL",						"DECIMAL",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.NumericTextFormatter", true, true));

			addLocal("_1", informixV73, createSQLExactNumeric("INTEGER",							12,	4,	"INTEGER",			"INTEGER",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			// INTEGER appears twice and SMALLINT three times. Only the code changes, so each code
			// resolves to the same type.
			addLocal("_7", informixV73, createSQLExactNumeric("INTEGER",							12,	-5,	"INTEGER",			"INTEGER",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));

			addLocal("_3", informixV73, createSQLExactNumeric("SMALLINT", 							13,	5,	"SMALLINT",			"SMALLINT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLExactNumeric("SMALLINT", 							13,	-6,	"SMALLINT",			"SMALLINT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_6", informixV73, createSQLExactNumeric("SMALLINT", 							13,	-7,	"SMALLINT",			"SMALLINT",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));

			addLocal("_5", informixV73, createSQLExactNumeric("INT",								12,	4,	"INTEGER",			"INTEGER",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true)); 

			addLocal("_1", informixV73, createSerialExactNumeric("SERIAL",							12,	4,	"SERIAL",				"INTEGER",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SerialTextFormatter", true, true));

			// This DECIMAL is a float type with precision 16, kept apart from the numeric DECIMAL
			// above by its create method.
			addLocal("_1", informixV73, createSQLFloat("DECIMAL",							 "16", 14,	6,"DECIMAL",				"FLOAT",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.FloatTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLFloat("DEC",							 "16", 14,	6, "DECIMAL",				"FLOAT",	true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.FloatTextFormatter", true, true));
			addLocal("_1", informixV73, createSQLApproximateNumeric("SMALLFLOAT",					15,	7,	"SMALLFLOAT",			"REAL",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_2", informixV73, createSQLApproximateNumeric("FLOAT",						16,	8,	"FLOAT",					"DOUBLE PRECISION",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_4", informixV73, createSQLApproximateNumeric("DOUBLE PRECISION",				16,	8,	"FLOAT",					"DOUBLE PRECISION",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));
			addLocal("_5", informixV73, createSQLApproximateNumeric("REAL",							15,	7,	"SMALLFLOAT",			"REAL",false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true, true));

			addLocal("_1", informixV73, createSQLDate ("DATE",				17,	91,	"DATE",						"DATE", false, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.SimpleTextFormatter", true , true));
			addLocal("_1", informixV73, createSQLInterval ("INTERVAL",					2,	"4",					null,	20,	1111,	"INTERVAL",			"INTERVAL",						true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.IntervalTextFormatter", true, true));
			// DATETIME is built as an interval type. The two entries differ in the second and
			// sixth arguments.
			addLocal("_2", informixV73, createSQLInterval ("DATETIME",					22,		null,					"3",	20,	93,		"DATETIME",			"INTERVAL",						true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.DateTimeTextFormatter", true, true));
			addLocal("_3", informixV73, createSQLInterval ("DATETIME",					15,		null,					"3",	20,	92,		"DATETIME",			"INTERVAL",						true, dom,	"com.ibm.etools.rdbschemagen.formatter.informix.DateTimeTextFormatter", true, true));

			save(informixV73v);
		} catch (Exception e) {
             System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
	         System.exit(1);
		}
 
	}
	}
