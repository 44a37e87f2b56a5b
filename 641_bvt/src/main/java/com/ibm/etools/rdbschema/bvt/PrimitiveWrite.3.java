package com.ibm.etools.rdbschema.bvt;

import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;

import org.eclipse.emf.common.util.EList;

class PrimitiveWrite {
	
	//metadata keys
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST"; 
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";
	
	//vendors
	private SQLVendor db2ntV6v;
	
	//factory
	private RDBSchemaFactory factory = null;

	/**
	 * Builds the DB2 (NT) vendor definition: its name limits, metadata, JDBC drivers, system
	 * filter and data types. It then saves the vendor. Both factory and db2ntV6v must be set
	 * before this runs, or it fails with a NullPointerException at the first factory or vendor
	 * call.
	 */
	private void generateDB2NTV6PrimitiveDoc(){

		// One domain value is passed both to the vendor type and to every data type created below,
		// so they all carry the same domain. Changing it here changes all of them together.
		int dom = 2;
		SQLPrimitives db2ntV6 = factory.createSQLPrimitives();
	
		db2ntV6v.setDomainType(SQLVendorType.get(dom));
		db2ntV6v.setAllowSchemas(true);
		db2ntV6v.setAllowViews(true);
		// The primitives object is attached before any types are added. The addLocal calls below
		// fill this same object, so the vendor ends up holding them.
		db2ntV6v.setDataTypeSet(db2ntV6);

		db2ntV6v.setDefaultSchema("NULLID");
		db2ntV6v.setDelimitingChar("\"");
		db2ntV6v.setDbNameLength(8);
		db2ntV6v.setSchNameLength(8);
		db2ntV6v.setTblNameLength(128);
		db2ntV6v.setColNameLength(30);
		db2ntV6v.setViewNameLength(128);
		db2ntV6v.setIdxNameLength(18);
		db2ntV6v.setPkNameLength(18);
		db2ntV6v.setFkNameLength(18);
		db2ntV6v.setChkNameLength(18);
		db2ntV6v.setPkLength(1024);
		db2ntV6v.setFkLength(1024); 
		db2ntV6v.setChkLength(65535);
		db2ntV6v.setUniLength(1024); 
			
		EList md = db2ntV6v.getMetaData();

		md.add(createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// The same key is added once per permitted option, so the list deliberately holds
		// duplicate keys. ON DELETE allows four options here, while ON UPDATE allows only two.
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		
		createResources(db2ntV6v);
		
		// This generic driver has no product names and no class name, and it sets no subprotocol
		// template. Only its host, port and database templates are filled in.
		JDBCDriver other = createJDBCDriver("_1", null, "Other DB2 Driver", null, null, db2ntV6v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		String[] db2ProductNames = {"DB2/NT", "DB2/LINUX", "DB2/6000", "DB2/HPUX", "DB2/SUN", "DB2/LINUX390" };
		
		JDBCDriver db2app = createJDBCDriver(
			"_2",
			db2ProductNames,
			"IBM DB2 APP DRIVER",
			"db2",
			"COM.ibm.db2.jdbc.app.DB2Driver",
			db2ntV6v,
			"DB2UDBReader");
		db2app.setIsLocal(true);
		// In the templates, {0} is the subprotocol, {1} the host, {2} the port and {3} the
		// database. This local driver uses only {0} and {3}, so "db2" and SAMPLE give
		// "db2:SAMPLE".
		db2app.setSubprotocolTemplate("{0}:");
		db2app.setDbSubnameTemplate("{3}");

		JDBCDriver db2net = createJDBCDriver(
			"_3",
			db2ProductNames,
			"IBM DB2 NET DRIVER",
			"db2",
			"COM.ibm.db2.jdbc.net.DB2Driver",
			db2ntV6v,
			"DB2UDBReader");
		db2net.setIsLocal(false);
		db2net.setDefaultPortNumber("6789");
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");
		db2net.setPortSubnameTemplate(":{2}");
		db2net.setDbSubnameTemplate("/{3}");

		JDBCDriver merant = createJDBCDriver(
			"_4",
			db2ProductNames,
			"DataDirect SequeLink 5.1 DRIVER",
			"sequelink",
			"com.merant.sequelink.jdbc.SequeLinkDriver",
			db2ntV6v,
			"DB2UDBReader");
		merant.setIsLocal(false);
		merant.setDefaultPortNumber("19996");
		merant.setSubprotocolTemplate("{0}:");
		merant.setHostSubnameTemplate("//{1}");
		merant.setPortSubnameTemplate(":{2}");
		merant.setDbSubnameTemplate(";databaseName={3}");

		JDBCDriver ddtek = createJDBCDriver(
			"_5",
			db2ProductNames,
			"DataDirect SequeLink 5.3 DRIVER",
			"sequelink",
			"com.ddtek.jdbc.sequelink.SequeLinkDriver",
			db2ntV6v,
			"DB2UDBReader");
		ddtek.setIsLocal(false);
		ddtek.setDefaultPortNumber("19996");
		ddtek.setSubprotocolTemplate("{0}:");
		ddtek.setHostSubnameTemplate("//{1}");
		ddtek.setPortSubnameTemplate(":{2}");
		ddtek.setDbSubnameTemplate(";databaseName={3}");

		// setup filter for sys objects and types.
		Filter filter = factory.createFilter();
		// The filter is attached to the vendor before its element is added, so the vendor sees the
		// element. "%" is the SQL LIKE wildcard, so the element covers names starting with SYS.
		db2ntV6v.setSystemFilter(filter);
		addFilterElement(filter, "SYS%", 1, 1);

		EList ftset = db2ntV6v.getFilterTypeSet(); 
		// Only these four object kinds get a vendor filter type.
		addVendorFilterType(factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.VIEW_LITERAL);
		addVendorFilterType(factory, ftset, FilterTarget.ALIAS_LITERAL);

		//The following are data types for DB2 (NT)

		try{
			// The ids restart at "_1" for each kind of type, so an id is repeated across the
			// create methods. Aliases such as CHAR and CHARACTER reuse the same rendered name and
			// formatter.
			addLocal("_1", db2ntV6, createSQLBinaryLargeObject("BLOB", "1", "K", 9, 2004, "BLOB", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));           
			addLocal("_3", db2ntV6, createSQLBinaryLargeObject("CHARACTER", "1", null, 9, -2, "CHARACTER () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_4", db2ntV6, createSQLBinaryLargeObject("CHAR", "1", null, 9, -2, "CHARACTER () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_5", db2ntV6, createSQLBinaryLargeObject("VARCHAR", "1", null, 9, -3, "VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_6", db2ntV6, createSQLBinaryLargeObject("CHARACTER VARYING", "1", null, 9, -3, "VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_7", db2ntV6, createSQLBinaryLargeObject("CHAR VARYING", "1", null, 9, -3, "VARCHAR () FOR BIT DATA", "BINARY LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_8", db2ntV6, createSQLBinaryLargeObject("LONG VARCHAR", "0", null, 9, -4, "LONG VARCHAR FOR BIT DATA", "BINARY LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.BinaryTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLCharacterStringType("CHARACTER", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLCharacterStringType("CHAR", "800", "32", 0, 1, "CHARACTER", "CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_3", db2ntV6, createSQLCharacterStringType("VARCHAR", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true)); 
			addLocal("_4", db2ntV6, createSQLCharacterStringType("CHARACTER VARYING", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_5", db2ntV6, createSQLCharacterStringType("CHAR VARYING", "800", "32", 1, 12, "VARCHAR", "CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true)); 
			addLocal("_1", db2ntV6, createSQLCharacterLargeObject("CLOB","800","1", "K",2, 2005, "CLOB", "CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));           
			addLocal("_3", db2ntV6, createSQLCharacterLargeObject("LONG VARCHAR","800",null, null, 2, -1,"LONG VARCHAR" ,"CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLNationalCharacterStringType("GRAPHIC", "32", 3, 1, "GRAPHIC", "NATIONAL CHARACTER", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLNationalCharacterStringType("VARGRAPHIC", "32", 4, 12, "VARGRAPHIC", "NATIONAL CHARACTER VARYING", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.CharacterTextFormatter", true, true));            
			addLocal("_1", db2ntV6, createSQLNationalCharacterLargeObject("DBCLOB","1", "K",5, 2005, "DBCLOB", "NATIONAL CHARACTER LARGE OBJECT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.LargeObjectTextFormatter", false, true));           
			addLocal("_3", db2ntV6, createSQLNationalCharacterLargeObject("LONG VARGRAPHIC",null,null, 5, -1,"LONG VARGRAPHIC" , "NATIONAL CHARACTER LARGE OBJECT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLNumeric("NUMERIC", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_2", db2ntV6, createSQLNumeric("NUM", "5", "0", 10, 2, "DECIMAL", "NUMERIC", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_3", db2ntV6, createSQLNumeric("DECIMAL", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_4", db2ntV6, createSQLNumeric("DEC", "5", "0", 11, 3, "DECIMAL", "DECIMAL", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.NumericTextFormatter", true, true));  
			addLocal("_1", db2ntV6, createSQLExactNumeric("INTEGER",12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLExactNumeric("INT",12, 4, "INTEGER", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_3", db2ntV6, createSQLExactNumeric("BIGINT", 12, -5, "BIGINT", "INTEGER", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			// SMALLINT is registered three times. The entries differ only in the fifth argument,
			// so a single name stands for several entries.
			addLocal("_4", db2ntV6, createSQLExactNumeric("SMALLINT", 13, 5, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_5", db2ntV6, createSQLExactNumeric("SMALLINT", 13, -6, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_6", db2ntV6, createSQLExactNumeric("SMALLINT", 13, -7, "SMALLINT", "SMALLINT", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLApproximateNumeric("REAL",15, 7,"REAL" , "REAL", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_2", db2ntV6, createSQLApproximateNumeric("DOUBLE",16, 8, "DOUBLE", "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));            
			addLocal("_3", db2ntV6, createSQLApproximateNumeric("DOUBLE PRECISION", 16, 8, "DOUBLE", "DOUBLE PRECISION", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));            
			addLocal("_1", db2ntV6, createSQLFloat("FLOAT",null,14, 6,"DOUBLE",  "FLOAT", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.FloatTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLDate("DATE",17, 91, "DATE", "DATE", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));           
			addLocal("_1", db2ntV6, createSQLTime("TIME", "2",false, 18, 92, "TIME", "TIME", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true)); 
			addLocal("_1", db2ntV6, createSQLTimestamp("TIMESTAMP", "2", false, 19, 93, "TIMESTAMP", "TIMESTAMP", false, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.SimpleTextFormatter", true, true));
			addLocal("_1", db2ntV6, createSQLDatalink("DATALINK", "200", 1, 23, 70, "DATALINK", "DATALINK", true, dom, "com.ibm.etools.rdbschemagen.formatter.db2nt.DataLinkTextFormatter", false, true));  

			// The vendor is saved only after every type has been added without an exception.
			save(db2ntV6v);
		}
		catch(Exception e){
			// Any failure while adding a type or saving prints the message between "<BR>" markers
			// to standard error. It then ends the whole JVM with status 1, so the caller never
			// regains control and nothing is saved.
			System.err.println("<BR>Caught exception while adding a primitive: "+e+"<BR>");
			System.exit(1);
		}
	}
}
