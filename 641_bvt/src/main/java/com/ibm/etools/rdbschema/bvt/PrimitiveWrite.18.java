package com.ibm.etools.rdbschema.bvt;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.FilterOperator;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.FilterType;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBNameValuePair;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLBoolean;
import com.ibm.etools.rdbschema.SQLDefinedType;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rdbschema.VendorFilterType;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.xmi.XMLResource;

class PrimitiveWrite {
	/**
	 * These strings are the literal metadata names stored in the saved documents, so changing a
	 * value changes the output.
	 */
	private String METADATA_SELECT_REQUIRES_COLUMNS = "METADATA_SELECT_REQUIRES_COLUMNS";
	private String METADATA_ALLOW_CAST = "METADATA_ALLOW_CAST";
	private String METADATA_ALLOW_QUOTED_DDL = "METADATA_ALLOW_QUOTED_DDL";
	private String METADATA_ALLOW_QUOTED_DML = "METADATA_ALLOW_QUOTED_DML";
	private String METADATA_FK_ONDELETE_OPTIONS = "METADATA_FK_ONDELETE_OPTIONS";
	private String METADATA_FK_ONUPDATE_OPTIONS = "METADATA_FK_ONUPDATE_OPTIONS";

	/**
	 * Both vendors must be assigned before their generate methods run. The 5.1 method also reads
	 * cloudscape50v.
	 */
	private SQLVendor cloudscape50v;
	private SQLVendor cloudscape51v;

	/**
	 * This must be assigned before any method here runs, because each one dereferences it.
	 */
	private RDBSchemaFactory factory = null;

	private void generateCloudscape50PrimitiveDoc() {
		// The same dom value tags both the vendor and every type created below, so the two stay
		// consistent only if both use it.
		final int dom = 18;	
		SQLPrimitives cloudscape = factory.createSQLPrimitives();
		cloudscape50v.setDomainType(SQLVendorType.get(dom));
		cloudscape50v.setAllowSchemas(true);
		cloudscape50v.setAllowViews(true);
		// The type set is attached before any type is added, and types are later added to this
		// same object. They therefore end up in the vendor's set without a separate step.
		cloudscape50v.setDataTypeSet(cloudscape);

		// setup defaults
		cloudscape50v.setDefaultSchema("APP");
		cloudscape50v.setDelimitingChar("\"");
		// Every object name length for this vendor is limited to 128.
		cloudscape50v.setDbNameLength(128);
		cloudscape50v.setSchNameLength(128);
		cloudscape50v.setTblNameLength(128);
		cloudscape50v.setColNameLength(128);
		cloudscape50v.setViewNameLength(128);
		cloudscape50v.setIdxNameLength(128);
		cloudscape50v.setPkNameLength(128);
		cloudscape50v.setFkNameLength(128);
		cloudscape50v.setChkNameLength(128);	
				
		// setup metadata
		EList md = cloudscape50v.getMetaData();
		md.add(createNameValuePair(
			METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DML, "TRUE"));
		
		// make sure the vendor is held by its resource
		createResources(cloudscape50v);
		
		// JDBC drivers(s)
		JDBCDriver other = createJDBCDriver(
			"_1", null, "Other Cloudscape Driver",  null, null, cloudscape50v,
			"CloudscapeReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");			
		JDBCDriver cscapeapp = createJDBCDriver(
			"_2", new String[] { "DBMS:db2j" }, "Cloudscape Embedded JDBC Driver", "db2j",
			"com.ibm.db2j.jdbc.DB2jDriver", cloudscape50v,
			"CloudscapeReader");
		cscapeapp.setIsLocal(true);
		cscapeapp.setSubprotocolTemplate("{0}:{4}");

		// system filter
		Filter filter = factory.createFilter();
		cloudscape50v.setSystemFilter(filter);
		addFilterElement(filter, "SYS", 1, 1);

		// supported filter types
		EList ftset = cloudscape50v.getFilterTypeSet();	
		addVendorFilterType(
			factory, ftset, FilterTarget.VIEW_LITERAL);

		// If any single addLocal throws, control jumps past save, so the 5.0 document is never
		// written and the process exits with status 1. Setup failures above this try are not
		// caught here.
		try {
	/// LOB
			addLocal("_1", cloudscape,	
				createSQLBinaryLargeObject("LONG VARBINARY", null, null, 
					9, -4, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true)); 	
			addLocal("_2", cloudscape,	
				createSQLBinaryLargeObject("LONG BIT VARYING", null, null, 
					9, -4, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true)); 	
			addLocal("_3", cloudscape,	
				createSQLBinaryLargeObject("LONG BINARY", null, null, 
					9, -4, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true)); 
			// LONG VARBINARY is registered a second time, differing from the "_1" entry only in
			// its jdbc value (2004 instead of -4). Rendered strings are not unique in this type
			// set.
			addLocal("_4", cloudscape,	
				createSQLBinaryLargeObject("LONG VARBINARY", null, null, 
					9, 2004, "LONG VARBINARY", "BINARY LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// BIT
			addLocal("_1", cloudscape, 
				createSQLBitString("BIT", "1", 
					7, -2, "BIT", "BIT", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLBitString("BIT VARYING", "1", 
					8, -2, "BIT VARYING", "BIT VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			// BIT VARYING appears twice, once with jdbc value -2 and once with -3.
			addLocal("_3", cloudscape, 
				createSQLBitString("BIT VARYING", "1", 
					8, -3, "BIT VARYING", "BIT VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));

	/// CHAR
			addLocal("_1", cloudscape, 
				createSQLCharacterStringType("CHAR", "800", "1", 0, 1, "CHAR", 
					"CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLCharacterStringType("CHARACTER", "800", "1", 0, 1, "CHAR", 
					"CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));		
			addLocal("_3", cloudscape, 
				createSQLCharacterStringType("VARCHAR", "800", "1", 1, 12, "VARCHAR", 
					"CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_4", cloudscape, 
				createSQLCharacterStringType("CHAR VARYING", "800", "1", 1, 12, "VARCHAR", 
					"CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_5", cloudscape, 
				createSQLCharacterStringType("CHARACTER VARYING", "800", "1", 1, 12, "VARCHAR", 
					"CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));

	/// NATIONAL
			addLocal("_1", cloudscape, 
				createSQLNationalCharacterStringType("NCHAR", 
					"1", 3, 1, "NCHAR", 
					"NATIONAL CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHAR", 
					"1", 3, 1, "NCHAR", 
					"NATIONAL CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHARACTER", 
					"1", 3, 1, "NCHAR", 
					"NATIONAL CHARACTER", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));		
			addLocal("_4", cloudscape, 
				createSQLNationalCharacterStringType("NVARCHAR", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_5", cloudscape, 
				createSQLNationalCharacterStringType("NCHAR VARYING", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_6", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHAR VARYING", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));
			addLocal("_7", cloudscape, 
				createSQLNationalCharacterStringType("NATIONAL CHARACTER VARYING", 
					"1", 4, 12, "VARCHAR", 
					"NATIONAL CHARACTER VARYING", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.CharacterTextFormatter", true, true));

	/// CHAR LOB
			addLocal("_1", cloudscape, 
				createSQLCharacterLargeObject("LONG VARCHAR", "800", null, null, 2, -1, "LONG VARCHAR", "CHARACTER LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			// LONG VARCHAR appears twice, once with jdbc value -1 and once with 2005.
			addLocal("_2", cloudscape, 
				createSQLCharacterLargeObject("LONG VARCHAR", "800", null, null, 2, 2005, "LONG VARCHAR", "CHARACTER LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
		
	/// NATIONAL LOB
			addLocal("_1", cloudscape, 
				createSQLNationalCharacterLargeObject("LONG NVARCHAR", null, null, 5, -1, "LONG NVARCHAR", "NATIONAL CHARACTER LARGE OBJECT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// NUMERIC type
			addLocal("_1", cloudscape, 
				createSQLNumeric("DECIMAL", "18", "0", 11, 3, "DECIMAL", "DECIMAL", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLNumeric("DEC", "18", "0", 11, 3, "DECIMAL", "DECIMAL", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLNumeric("NUMERIC", "18", "0", 10, 2, "NUMERIC", "NUMERIC", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));

	/// EXACT numeric type
			addLocal("_1", cloudscape, 
				createSQLExactNumeric("INTEGER", 
					12, 4, "INTEGER", "INTEGER", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLExactNumeric("INT", 
					12, 4, "INTEGER", "INTEGER", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLExactNumeric("BIGINT", 
					12, -5, "BIGINT", "INTEGER", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_4", cloudscape,
				createSQLExactNumeric("SMALLINT", 
					13, 5, "SMALLINT", "SMALLINT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_5", cloudscape,
				createSQLExactNumeric("TINYINT", 
					13, -6, "TINYINT", "TINYINT", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// Approximate numeric type
			addLocal("_1", cloudscape, 
				createSQLApproximateNumeric("DOUBLE PRECISION", 
					16, 8, "DOUBLE PRECISION", "DOUBLE PRECISION", 		
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_2", cloudscape, 
				createSQLApproximateNumeric("REAL", 
					15, 7, "REAL", "REAL", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// FLOAT type
			addLocal("_1", cloudscape, 
				createSQLFloat("FLOAT", null, 
					14, 6, "DOUBLE", "FLOAT", 
					true, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.NumericTextFormatter", true, true));

	/// BOOLEAN type
			addLocal("_1", cloudscape, 
				createSQLBoolean("BOOLEAN", 
					6, -7, "BOOLEAN", "BOOLEAN", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// DATE type
			addLocal("_1", cloudscape, 
				createSQLDate("DATE", 
					17, 91, "DATE", "DATE", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

	/// TIME types
			addLocal("_2", cloudscape, 
				createSQLTime("TIME", "6", false,  
					18, 92, "TIME", "TIME", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));
			addLocal("_3", cloudscape, 
				createSQLTimestamp("TIMESTAMP", "9", false,
					19, 93, "TIMESTAMP", "TIMESTAMP", 
					false, dom, "com.ibm.etools.rdbschemagen.formatter.cloudscape.SimpleTextFormatter", true, true));

			// Saving happens only after every type has been added, so a partial type list is never
			// written.
			save(cloudscape50v);		
		} catch (Exception aE) {
			System.err.println("<BR>Caught exception while adding a primitive: " + aE + "<BR>");
			System.exit(1);
		}			
	}

	private void generateCloudscape51PrimitiveDoc() {
		// The vendor is tagged 25, but the types it references were created by the 5.0 method with
		// 18.
		final int dom = 25;
		// types are taken over from the 5.0 primitive list
		SQLPrimitives cloudscape = 
			factory.createSQLPrimitives();
		cloudscape51v.setDomainType(
			SQLVendorType.get(dom));
		cloudscape51v.setAllowSchemas(true);
		cloudscape51v.setAllowViews(true);
		cloudscape51v.setDataTypeSet(cloudscape);

		// setup defaults
		cloudscape51v.setDefaultSchema("APP");
		cloudscape51v.setDelimitingChar("\"");
		cloudscape51v.setDbNameLength(128);
		cloudscape51v.setSchNameLength(128);
		cloudscape51v.setTblNameLength(128);
		cloudscape51v.setColNameLength(128);
		cloudscape51v.setViewNameLength(128);
		cloudscape51v.setIdxNameLength(128);
		cloudscape51v.setPkNameLength(128);
		cloudscape51v.setFkNameLength(128);
		cloudscape51v.setChkNameLength(128);	
				
		// setup metadata
		EList md = cloudscape51v.getMetaData();
		md.add(createNameValuePair(
			METADATA_SELECT_REQUIRES_COLUMNS, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_CAST, "FALSE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DDL, "TRUE"));
		md.add(createNameValuePair(
			METADATA_ALLOW_QUOTED_DML, "TRUE"));
		// Metadata is a list of pairs, and a repeated name lists one allowed value per pair. This
		// gives four ON DELETE options and two ON UPDATE options. The 5.0 vendor adds none of
		// these.
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "CASCADE"));
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "RESTRICT"));
		md.add(createNameValuePair(
			METADATA_FK_ONDELETE_OPTIONS, "SET NULL"));
		md.add(createNameValuePair(
			METADATA_FK_ONUPDATE_OPTIONS, "NO ACTION"));
		md.add(createNameValuePair(
			METADATA_FK_ONUPDATE_OPTIONS, "RESTRICT"));
		
		// make sure the vendor is held by its resource
		createResources(cloudscape51v);
		
		// JDBC drivers(s)
		JDBCDriver other = createJDBCDriver(
			"_1", null, "Other Cloudscape Driver",  null, null, cloudscape51v,
			"CloudscapeReader");
		other.setHostSubnameTemplate("{1}:");
		other.setPortSubnameTemplate("{2}:");
		other.setDbSubnameTemplate("{3}");			
		JDBCDriver cscapeapp = createJDBCDriver(
			"_2", new String[] { "DBMS:db2j", "IBM Cloudscape" }, "Cloudscape Embedded JDBC Driver", "db2j",
			"com.ibm.db2j.jdbc.DB2jDriver", cloudscape51v,
			"CloudscapeReader");
		cscapeapp.setIsLocal(true);
		cscapeapp.setSubprotocolTemplate("{0}:{4}");

		// system filter
		Filter filter = factory.createFilter();
		cloudscape51v.setSystemFilter(filter);
		addFilterElement(filter, "SYS", 1, 1);

		// supported filter types
		EList ftset = cloudscape51v.getFilterTypeSet();	
		addVendorFilterType(
			factory, ftset, FilterTarget.VIEW_LITERAL);

		// Only the type references and the save are guarded. Any exception here prints one line
		// wrapped in <BR> markers and ends the process with status 1, so nothing is saved.
		try {
			// reference all types of the 5.0 vendor
			EList types = 
				cloudscape50v.getDataTypeSet().getTypes();
			Iterator i = types.iterator();
			while(i.hasNext()) {
				// This loop reads the 5.0 vendor's type set, so generateCloudscape50PrimitiveDoc
				// must have run first. Every element must be an RDBPredefinedType, or the cast
				// throws and the catch below exits. The referenced types keep the dom value 18
				// they were created with, not this method's 25.
				addRef(cloudscape, (RDBPredefinedType) i.next());
			}
			save(cloudscape51v);	
		} catch (Exception aE) {
			System.err.println("<BR>Caught exception while adding a primitive: " + aE + "<BR>");
			System.exit(1);
		}			
	}
	
	/**
	 * This is the same as the four-argument form, but it also sets the element's operator: AND
	 * when andop is true, OR otherwise.
	 */
	private void addFilterElement(Filter filter, String text,
		int target, int predicate, boolean andop) {
		// This must run first: the element whose operator is set below is the one this call has
		// just appended at the end of the list.
		addFilterElement(filter, text, target, predicate);	
		EList fes = filter.getFilterElement();
		// The list holds at least the element just added, so size() - 1 is never negative.
		FilterElement fe = (FilterElement) 
			fes.get(fes.size() - 1);	
		fe.setOperator(andop ? 
			FilterOperator.AND_LITERAL 
			:
			FilterOperator.OR_LITERAL);		
	}
	
	private void addFilterElement(Filter filter, String text,
		int target, int predicate) {
		FilterElement fe = factory.createFilterElement();
		fe.setTarget(
			FilterTarget.get(target));
		fe.setText(text);
		fe.setPredicate(
			FilterType.get(predicate));
		fe.setEnabled(true);
		EList fes = filter.getFilterElement();
		fes.add(fe);
	}
	
	/**
	 * Each call appends one VendorFilterType. Both vendors here declare only the VIEW target.
	 */
	private void addVendorFilterType(RDBSchemaFactory factory, EList ftset,
		FilterTarget literal) {
		VendorFilterType vft = factory.createVendorFilterType();
		vft.setType(literal);
		ftset.add(vft);	
	}
	
	private RDBNameValuePair createNameValuePair(
		String name, String value) {
		RDBNameValuePair nvp = 
			factory.createRDBNameValuePair();
		nvp.setName(name);
		nvp.setValue(value);
		return nvp;
	}	
	
	private JDBCDriver createJDBCDriver (
		String id, String[] productName, String name, String subprotocol, 
		String driverClassName, SQLVendor vendor, String readerClassName) {
		JDBCDriver jdbc = 
			factory.createJDBCDriver();
		// The vendor must already sit in an XMLResource: a null eResource() fails with a
		// NullPointerException at setID, and any other resource type fails the cast. Both generate
		// methods therefore call createResources before creating their drivers.
		XMLResource v_res =
			(XMLResource) vendor.eResource();
		// The ID is the EClass name followed by id, so "_1" and "_2" give the two drivers of one
		// vendor distinct IDs within its resource.
		v_res.setID(jdbc,
			jdbc.eClass().getName() + id);
		if(productName != null) {
			EList md = jdbc.getMetaData();
			RDBNameValuePair nvp;
			// One METADATA_PRODUCT_NAME pair is added per entry. The 5.1 embedded driver passes
			// two names and gets two pairs; a null array adds none.
			for(int i = 0; i < productName.length; i++) {
				nvp = createNameValuePair(
					"METADATA_PRODUCT_NAME", productName[i]);
				md.add(nvp);
			}
		}
		// Passing null for subprotocol or driverClassName leaves those fields unset, as for the
		// "Other Cloudscape Driver".
		if(subprotocol != null) {
			jdbc.setSubprotocol(subprotocol);
		}
		if(driverClassName != null) {
			jdbc.setDriverClassName(
				driverClassName);
		}
		jdbc.setName(name);
		jdbc.setProtocol("jdbc");
		jdbc.setVendor(vendor);
		// Callers pass only the simple class name; the package prefix is added here.
		jdbc.setReaderClassName(
			"com.ibm.etools.rdb2xmi." + readerClassName);
		return jdbc;
	}		

	/**
	 * Each argument goes to one setter in order. rs is the rendered string, ns the name and sql
	 * the external name, while te and dom are resolved through SQLDefinedType.get and
	 * SQLVendorType.get. For the BOOLEAN entry, all three strings are "BOOLEAN".
	 */
	private SQLBoolean createSQLBoolean(String rs, int te, int jdbc,
		String ns, String sql, boolean ui, int dom, String fmtr, boolean keyable, boolean whereable) {
		SQLBoolean SQLBool = factory.createSQLBoolean();
		SQLBool.setRenderedString(rs);
		SQLBool.setTypeEnum(SQLDefinedType.get(te));
		SQLBool.setJdbcEnumType(jdbc);
		SQLBool.setName(ns);
		SQLBool.setExternalName(sql);
		SQLBool.setRequiredUniqueInstance(ui);
		SQLBool.setDomainType(SQLVendorType.get(dom));
		SQLBool.setFormatterClassName(fmtr);
		SQLBool.setKeyable(keyable);	
		SQLBool.setWhereable(whereable);	
		return SQLBool;
	}
}
