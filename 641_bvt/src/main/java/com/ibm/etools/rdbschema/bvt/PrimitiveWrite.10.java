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
 * Builds the DB2 for AS/400 V5.2 and V5.3 vendor definitions. The factory field starts null, so it
 * and the vendor fields must be set before either method runs.
 */
class PrimitiveWrite {
	/**
	 * Each metadata key is a string equal to its own name. The value is stored with each
	 * name/value pair.
	 */
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";
	
	private SQLVendor db2400v;
	private SQLVendor db2400v52v;
	private SQLVendor db2400v53v;

	private RDBSchemaFactory factory = null;
	/**
	 * The V5.3 method repeats this one step for step, differing only in the domain value and the
	 * objects it fills. A change to one usually belongs in both.
	 */
	private  void generateDB2AS400V52PrimitiveDoc() {
		// Passed to SQLVendorType.get to choose this vendor's domain type. V5.3 uses 29.
		int dom = 28;
		// create DB2 for AS/400 V5.2 primitives document
		SQLPrimitives db2400v52 = factory.createSQLPrimitives();
		// set vendor domain type
		db2400v52v.setDomainType( SQLVendorType.get(dom) );
		// set root database booleans
		db2400v52v.setAllowSchemas(true);
		db2400v52v.setAllowViews(true);
		// add DB2 for AS/400 V5.2 primitives to V5.2 database vendor
		db2400v52v.setDataTypeSet(db2400v52);
		// set default schema, delimiting string, name lengths
		db2400v52v.setDefaultSchema("NULLID");
		db2400v52v.setDelimitingChar("\"");
		db2400v52v.setDbNameLength(128);
		db2400v52v.setSchNameLength(10);
		db2400v52v.setTblNameLength(128);
		db2400v52v.setColNameLength(30);
		db2400v52v.setViewNameLength(128);
		db2400v52v.setIdxNameLength(128);
		db2400v52v.setPkNameLength(128);
		db2400v52v.setFkNameLength(128);
		db2400v52v.setChkNameLength(128);
		db2400v52v.setPkLength(2000);
		db2400v52v.setFkLength(2000);
		db2400v52v.setChkLength(2000);
		db2400v52v.setUniLength(2000);
		// add metadata name/value pairs
		EList md = db2400v52v.getMetaData();	
		// Metadata is a list of pairs, not a map. A key may repeat, so each allowed ON DELETE
		// action gets its own pair. ON UPDATE lists only RESTRICT.
		md.add( createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add( createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add( createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		// create database resources for database vendor
		createResources(db2400v52v);
		// add JDBC drivers to SQL vendor
		JDBCDriver other =	createJDBCDriver("_1", null,
						   "Other DB2/400 Driver", null, null, 
							db2400v52v, "JDBCReader");
		// Every piece except the database one ends in a colon. Joined in order, the pieces read
		// "{1}:{2}:{3}".
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");

		// create and add AS/400 Toolbox driver to database vendor
		JDBCDriver db2net =	createJDBCDriver("_2", new String[]{"DB2 UDB for AS/400"}, 
							"AS/400 Toolbox for Java JDBC Driver", 
							"as400", 
							"com.ibm.as400.access.AS400JDBCDriver", 
							db2400v52v, "DB2AS400Reader");
		// update driver for Network driver
		db2net.setIsLocal(false);
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");        
		db2net.setPortSubnameTemplate("");        
		db2net.setDbSubnameTemplate("");        
		// create and set system filter on database vendor
		Filter filter = factory.createFilter();
		db2400v52v.setSystemFilter(filter);
		// Patterns use the SQL LIKE wildcard %. SYS% differs from QSYS% in its third argument (0
		// rather than 1).
		addFilterElement(filter, "QSYS%", 1, 1);
		// The $% and #% entries use the overload that takes an extra true flag.
		addFilterElement(filter, "$%", 1, 1, true);
		addFilterElement(filter, "#%", 1, 1, true);
		addFilterElement(filter, "SYS%", 0, 1);
			
		// add V5.2 filter types
		EList ftset =  db2400v52v.getFilterTypeSet();
		addVendorFilterType( factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.VIEW_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.ALIAS_LITERAL );
		// add refs to the base DB2/400 data types, except LONG VARCHAR and LONG VARGRAPHIC
		try {
			// Types come from the base DB2/400 vendor, so its data type set must be built first.
			// If it is null, the NullPointerException lands in the catch below.
			EList types = db2400v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {
				RDBPredefinedType original = (RDBPredefinedType) i.next();
				// Matching ignores case. A type with a null rendered string throws here and also
				// ends the run.
				if (!(original.getRenderedString().equalsIgnoreCase("LONG VARCHAR") || 
				     (original.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")))) {
					addRef(db2400v52, original);
				}				
			} 
			// save vendor
			save(db2400v52v);
		} catch ( Exception e ) {
			// Any failure exits the JVM with status 1 before save is reached, so this vendor is
			// never written. The <BR> tags are part of the message text.
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}
	private  void generateDB2AS400V53PrimitiveDoc() {
		// Passed to SQLVendorType.get to choose this vendor's domain type. V5.2 uses 28.
		int dom = 29;
		// create DB2 for AS/400 V5.3 primitives document
		SQLPrimitives db2400v53 = factory.createSQLPrimitives();
		// set vendor domain type
		db2400v53v.setDomainType( SQLVendorType.get(dom) );
		// set root database booleans
		db2400v53v.setAllowSchemas(true);
		db2400v53v.setAllowViews(true);
		// add DB2 for AS/400 V5.3 primitives to V5.3 database vendor
		db2400v53v.setDataTypeSet(db2400v53);
		// set default schema, delimiting string, name lengths
		db2400v53v.setDefaultSchema("NULLID");
		db2400v53v.setDelimitingChar("\"");
		db2400v53v.setDbNameLength(128);
		db2400v53v.setSchNameLength(10);
		db2400v53v.setTblNameLength(128);
		db2400v53v.setColNameLength(30);
		db2400v53v.setViewNameLength(128);
		db2400v53v.setIdxNameLength(128);
		db2400v53v.setPkNameLength(128);
		db2400v53v.setFkNameLength(128);
		db2400v53v.setChkNameLength(128);
		db2400v53v.setPkLength(2000);
		db2400v53v.setFkLength(2000);
		db2400v53v.setChkLength(2000);
		db2400v53v.setUniLength(2000);
		
		// Add metadata
		EList md = db2400v53v.getMetaData();
		md.add( createNameValuePair(METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add( createNameValuePair(METADATA_ALLOW_CAST, "TRUE"));  
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add( createNameValuePair(METADATA_ALLOW_QUOTED_DML, "TRUE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET DEFAULT"));
		md.add( createNameValuePair(METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add( createNameValuePair(METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		
		// create database resources for database vendor
		createResources(db2400v53v);
		// add JDBC drivers to SQL vendor
		JDBCDriver other =	createJDBCDriver("_1", null,
						   "Other DB2/400 Driver", null, null, 
							db2400v53v, "JDBCReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");				
		// create and add AS/400 Toolbox driver to database vendor
		JDBCDriver db2net =	createJDBCDriver("_2", new String[]{"DB2 UDB for AS/400"}, 
							"AS/400 Toolbox for Java JDBC Driver", 
							"as400", 
							"com.ibm.as400.access.AS400JDBCDriver", 
							db2400v53v, "DB2AS400Reader");
		// update driver for Network driver
		db2net.setIsLocal(false);
		db2net.setSubprotocolTemplate("{0}:");
		db2net.setHostSubnameTemplate("//{1}");        
		db2net.setPortSubnameTemplate("");        
		db2net.setDbSubnameTemplate("");        

		// create and set system filter on database vendor
		Filter filter = factory.createFilter();
		db2400v53v.setSystemFilter(filter);
		
		
		addFilterElement(filter, "QSYS%", 1, 1);
		addFilterElement(filter, "$%", 1, 1, true);
		addFilterElement(filter, "#%", 1, 1, true);
		addFilterElement(filter, "SYS%", 0, 1);
			
		// add V5.3 filter types
		EList ftset =  db2400v53v.getFilterTypeSet();
		addVendorFilterType( factory, ftset, FilterTarget.STORED_PROCEDURE_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.USER_DEFINED_FUNCTION_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.VIEW_LITERAL );
		addVendorFilterType( factory, ftset, FilterTarget.ALIAS_LITERAL );
		// add refs to the base DB2/400 data types, except LONG VARCHAR and LONG VARGRAPHIC
		try {
			EList types = db2400v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while (i.hasNext()) {
				RDBPredefinedType original = (RDBPredefinedType) i.next();
				if (!(original.getRenderedString().equalsIgnoreCase("LONG VARCHAR") || 
				     (original.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")))) {
					addRef(db2400v53, original);
				}				
			} 
			// save vendor
			save(db2400v53v);
		} catch ( Exception e ) {
			System.err.println("<BR>Caught exception while adding a primitive: " + e + "<BR>");
			System.exit(1);
		}
	}
}
