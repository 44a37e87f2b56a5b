/*
 * Builds, as one string, the Java source of a resource manager class for one resource table, by
 * appending fixed text constants and values taken from the data model, the table's columns, joins
 * and joined properties, and the vendor settings. generate first derives a set of flags (vendor,
 * LOB columns, lazily initialized columns, metadata, queries, nested properties), then writes the
 * generated class from top to bottom: imports and header, connection fields, column index
 * constants, join and table creation SQL, select, insert and update SQL, the query callback
 * property table, the constructor, and the add, update, find and query code. The same flags are
 * read at every step, so sections that must agree, such as the column index constants and the
 * SELECT column list, are driven by identical skip rules. SQLFormatter, built from the vendor id,
 * turns columns into DDL type text and JDBC setter and getter code.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.AssociationProperty;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.NestedResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.impl.FeatureDescriptorResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings;
import com.ibm.etools.portlet.personalization.internal.util.ColumnDescriptor;
import com.ibm.wcp.runtime.util.PasswordUtil;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Generates the Java source of an SQL resource manager for a resource table,
 * following the vendor settings and the column and join model of the table.
 */
public class SQLManagerGenerator extends AbstractGenerator {

	/**
	 * Fixed text appended right after the optional package line, so the generated file starts with
	 * its package declaration followed by these imports.
	 */
	protected final String TEXT_3 = NL + NL + "import java.math.*;";
	protected final String TEXT_4 = NL;
	/**
	 * Metadata imports are emitted only when the table supports runtime metadata, matching the
	 * extra MetadataConnectionProvider interface added to the class header.
	 */
	protected final String TEXT_6 = NL + "import com.ibm.wcm.resources.WPCPMetadata;" + NL + "import com.ibm.wcm.resources.WPCPMetadataManager;" + NL + "import com.ibm.wcm.resources.MetadataConnectionProvider;";
	protected final String TEXT_7 = NL + NL + "// Database imports" + NL + "import com.ibm.websphere.personalization.util.db.DBPortability;";
	protected final String TEXT_8 = NL + "import javax.sql.DataSource;";
	/**
	 * Ends with the keyword that opens the class declaration, so the manager name appended next
	 * becomes the generated class name.
	 */
	protected final String TEXT_9 = NL + "import java.sql.*;" + NL + " " + NL + "public class ";
	/**
	 * Opens the generated class body; DEFAULT_PROTOCOL declared here is the protocol argument
	 * passed by the generated null and equality query branches.
	 */
	protected final String TEXT_13 = " {" + NL + NL + "\tprotected final static String DEFAULT_PROTOCOL = \"SQL\";" + NL + "\tprotected final static String OS_NAME = System.getProperty(\"os.name\");";
	protected final String TEXT_14 = NL + "\tprotected static final String SINGLEVALUE = \"SINGLEVALUE\";" + NL + "\tprotected static final String MULTIVALUE = \"MULTIVALUE\";";
	/**
	 * TEXT_18 to TEXT_21 each close the previous string literal and open the next field's literal,
	 * so the generator only needs to append the raw value between them.
	 */
	protected final String TEXT_18 = NL + NL + "\t/**" + NL + "\t * Variable to hold the resource collection name" + NL + "\t */" + NL + "\tprotected String resourceCollectionName = \"";
	protected final String TEXT_19 = "\";" + NL + NL + "\t/** " + NL + "\t * Instance variable for the userID" + NL + "\t */" + NL + "\tprotected String userID = \"";
	/**
	 * The generated class stores the password inside a PasswordUtil.decode call, and the generator
	 * fills it with PasswordUtil.encode output, so the source holds the encoded form and the class
	 * decodes it when the field is initialized.
	 */
	protected final String TEXT_20 = "\";" + NL + NL + "\t/** " + NL + "\t * Instance variable for the password" + NL + "\t */" + NL + "\tprivate String password = PasswordUtil.decode(\"";
	protected final String TEXT_21 = "\");" + NL + NL + "\t/**" + NL + "\t * Instance variable for the URL" + NL + "\t */" + NL + "\tprotected String URL = \"";
	protected final String TEXT_23 = NL + "\t/**" + NL + "\t * Instance variable for the DataSource class name" + NL + "\t */" + NL + "\tprotected String dataSourceClassName= \"";
	protected final String TEXT_24 = "\";" + NL + NL + "\t/**" + NL + "\t * Variable to hold the DataSource name" + NL + "\t */" + NL + "\tprotected String dataSourceName = \"";
	protected final String TEXT_26 = NL + "\t/**" + NL + "\t * Variable to hold the Driver name" + NL + "\t */" + NL + "\tprotected String driverName = \"";
	protected final String TEXT_28 = NL;
	/**
	 * Opens the constant whose value is appended as the count of non-nested joined properties,
	 * followed by TEXT_30, which declares the multi-value helper field.
	 */
	protected final String TEXT_29 = NL + "\tprotected static final int NUMBER_OF_MULTIVALUE_COLUMNS = ";
	protected final String TEXT_30 = ";" + NL + "\tprotected static IMultiValueUtils myMultiValueUtils = null;";
	protected final String TEXT_31 = NL + NL + "\t// Property column index in selectSQL ResultSet";
	/**
	 * Prefix of each generated column index constant; the generator appends NAME_COLUMN = n; after
	 * it.
	 */
	protected final String TEXT_32 = NL + "\tprotected static final int ";
	/**
	 * Closes the where-join syntax literal and adds its getter, so both the plain and the metadata
	 * variants of the join SQL end the same way.
	 */
	protected final String TEXT_55 = ";" + NL + NL + "\tpublic String getWhereJoinSyntax() {" + NL + "\t\treturn whereJoinSyntax;" + NL + "\t}" + NL + "\t";
	protected final String TEXT_57 = "\") + \" WHERE \" + getWPCPMetadataManager().getWhereJoinSyntax();" + NL + NL + "\tpublic String getMetadataWhereJoinSyntax() {" + NL + "\t\treturn whereJoinSyntax;" + NL + "\t}" + NL + "\t";
	/**
	 * Opens the first CREATE TABLE string literal; the table name and column definitions are
	 * appended directly after it.
	 */
	protected final String TEXT_60 = NL + "\t\t\"CREATE TABLE ";

	/**
	 * Returns the full source of the manager class for table, reading package name, schema-name
	 * choice, connection pooling and vendor settings from model; the table must have at least one
	 * primary key column because the first one is read unconditionally.
	 */
	@Override
	public String generate(IDataModel model, IResourceTable table) {
		// Every section is appended to this one buffer in output order and the buffer is only
		// turned into a string at the end, so reordering appends reorders the generated file.
		StringBuffer stringBuffer = new StringBuffer();
		String packageName = model.getStringProperty("IPersonalizationDataModelProperties.PackageName");
		String beanClassName = table.getBeanName();
		String resourceManagerName = table.getManagerName();
		// Fully qualified manager name used in trace calls and class literals of the generated
		// code; for package "com.x" and manager "FooManager" it is "com.x.FooManager", and for a
		// null or empty package just "FooManager".
		String resourceManagerFullyQualifiedClassName = (packageName != null && packageName.length()>0?packageName+".":"") + resourceManagerName;
		IResourceColumn[] primKeyCols = table.getResourcePrimaryKeyColumns();
		// Throws ArrayIndexOutOfBoundsException when the table has no primary key; the single-key
		// WHERE clauses, the UPDATE key binding and the LOB statements all use this first key
		// column.
		IResourceColumn primaryKeyColumn = primKeyCols[0];
		IResourceColumn[] columns = table.getResourceColumns();
		// The reordered array is used by every later loop, so the index constants, the SELECT
		// list, the INSERT column list and the statement setter numbering all follow the same
		// column order.
		columns = orderForStatement(columns);
		IJoin[] joins = table.getOriginatedJoins();
		// Holds the main table first and then each join target in join order; a table targeted by
		// two joins appears twice.
		ArrayList joinedTableList = new ArrayList();
		joinedTableList.add(table);
		for( int i=0; i < joins.length; i++ ) {
			joinedTableList.add(joins[i].getTargetTable());
		}
		IResourceTable[] joinedTablesArray = (IResourceTable[])
			joinedTableList.toArray(new IResourceTable[joinedTableList.size()]);
        boolean generateSchemaName = model.getBooleanProperty("IResourceDataModelProperties.GenerateSchemaNames");
        // Always true here, so column names in query SQL are qualified with their table name,
        // while DDL and SET clauses call getName(false,false) for bare column names.
        boolean generateTableNames = true;
		boolean supportsMetadata = table.supportsRuntimeMetadata();
		IResourceProperty[] joinedProperties = table.getJoinedProperties();
		// Columns first, joined properties after: with 3 columns and 2 joined properties the array
		// has 5 entries and the joined ones sit at indexes 3 and 4; the query method generation
		// walks this combined list.
		IResourceProperty[] allProperties = new IResourceProperty[joinedProperties.length + columns.length];
		System.arraycopy(columns,0,allProperties,0,columns.length);
		System.arraycopy(joinedProperties,0,allProperties,columns.length,joinedProperties.length);
		SQLDomainSettings settings = (SQLDomainSettings)
			model.getProperty("IResourceDataModelProperties.DomainSettings");
		// Queries over joined properties are generated only when the table has at least one joined
		// property.
		boolean supportsQueries = (joinedProperties.length > 0);
		// Figure out what vendor we're generating for
		if( settings == null ) {
			settings = new SQLDomainSettings();
		}
		String vendorName = settings.getVendorId();
		// Each vendor test checks the length before substring so short ids do not throw, and
		// compares the prefix ignoring case: "oracle9" gives isOracle true, while "ORA" fails the
		// length test and gives false.
		boolean isOracle = vendorName != null && vendorName.length()>5 && vendorName.substring(0,6).equalsIgnoreCase("ORACLE");
		boolean isDB2 = vendorName != null && vendorName.length()>2 && vendorName.substring(0,3).equalsIgnoreCase("DB2");
		boolean isInformix = vendorName != null && vendorName.length()>7 && vendorName.substring(0,8).equalsIgnoreCase("INFORMIX");
		boolean isMSSQL = vendorName != null && vendorName.length()>4 && vendorName.substring(0,5).equalsIgnoreCase("MSSQL");
        // Two spellings of the same vendor prefix are accepted, the second with a space, and the
        // second test runs only when the first failed.
        if( !isMSSQL ) {
		    isMSSQL = vendorName != null && vendorName.length()>5 && vendorName.substring(0,6).equalsIgnoreCase("MS SQL");
        }
		boolean isSybase = vendorName != null && vendorName.length()>5 && vendorName.substring(0,6).equalsIgnoreCase("SYBASE");
		boolean isCloudscape = vendorName != null && vendorName.length()>9 && vendorName.substring(0,10).equalsIgnoreCase("CLOUDSCAPE");
		// Unlike the prefix tests, these look for the marker anywhere in the id and are case
		// sensitive; they select callback classes only inside the isDB2 branch but on their own
		// also drive the ROWID columns and vendor code below.
		boolean isDB2z = vendorName != null && vendorName.indexOf("zSeries") > -1;
		boolean isDB2i = vendorName != null && vendorName.indexOf("iSeries") > -1;
		// Determine which specialized query callback we're going to use
		String runtimeQueryCallbackClassName = null;
		// hasClob and hasBlob record whether any column is a CLOB or BLOB; the third flag is set
		// when such a column is loaded eagerly rather than on demand.
		boolean hasClob = false;
		boolean hasBlob = false;
        boolean needBlobOrClobAnyKeyHack = false;
		// check if we need special LOB handling
		for( int i=0; i < columns.length; i++ ) {
			if( columns[i].getSQLType() == Types.CLOB ) {
				hasClob = true;
				if( !columns[i].isInitializedWhenNeeded() ) {
                    needBlobOrClobAnyKeyHack = true;
				}
			}
			if( columns[i].getSQLType() == Types.BLOB ) {
				hasBlob = true;
				if( !columns[i].isInitializedWhenNeeded() ) {
                    needBlobOrClobAnyKeyHack = true;
				}
			}
		}
		// check if any column is initialized only when needed
		boolean supportsLOBProperties = false;
		// Stops at the first column initialized on demand, so supportsLOBProperties becomes true
		// if any column is lazy, whatever its SQL type; for columns [id, name, body(lazy)] the
		// loop ends with c at 3 and the flag true.
		int c = 0;
		while( !supportsLOBProperties && c < columns.length ) {
			supportsLOBProperties = columns[c].isInitializedWhenNeeded();
			c++;
		}
		// For 3 joined properties of which one is nested, the loop below ends with
		// hasBeanManagedPropertiesNeedingUtility true, countOfPropertiesNeedingCreation 2 and
		// supportsMultivalueProperties true; with no joined properties all three stay false and 0.
		boolean hasBeanManagedPropertiesNeedingUtility = false;
		boolean supportsMultivalueProperties = false;
		int countOfPropertiesNeedingCreation = 0;
		for( int i=0; i<joinedProperties.length; i++ ) {
			hasBeanManagedPropertiesNeedingUtility = hasBeanManagedPropertiesNeedingUtility || 
				!(joinedProperties[i] instanceof NestedResourceProperty);
			if( !(joinedProperties[i] instanceof NestedResourceProperty) ) {
				countOfPropertiesNeedingCreation++;
			}
			supportsMultivalueProperties = supportsMultivalueProperties || 
				joinedProperties[i] instanceof NestedResourceProperty;
		}
		// The PropertyDomain interface, the lazy loading code and the per-property update handling
		// are all keyed on this flag, which is true exactly when some column is lazy.
		boolean needsPropertyDomain = supportsLOBProperties;
		// Set up the formatter
		SQLFormatter formatter = new SQLFormatter(vendorName);
		boolean enableConnectionPooling = model.getBooleanProperty("ISQLResourceDataModelProperties.EnableConnectionPooling");
        // isOracle is tested first, then isDB2 with its zSeries and iSeries sub-cases, then
        // isCloudscape; any other vendor, including an id with the zSeries marker that does not
        // start with the DB2 prefix, gets the generic callback.
        if( isOracle ) {
            runtimeQueryCallbackClassName = "OracleSqlSelectQueryCallback" ;
        } else if( isDB2 ) {
			if (isDB2z){
				runtimeQueryCallbackClassName = "DB2390SqlSelectQueryCallback";
			}
			else if (isDB2i){
				runtimeQueryCallbackClassName = "DB2400SqlSelectQueryCallback";
			}
			else{
				runtimeQueryCallbackClassName = "DB2SqlSelectQueryCallback" ;
			}
		} else if( isCloudscape ) {
            runtimeQueryCallbackClassName = "CloudscapeSqlSelectQueryCallback" ;
        } else {
            runtimeQueryCallbackClassName = "SqlSelectQueryCallback" ;
        }
		
		// Always true in this method, so every metadata entry written later names its
		// SELECT_..._FROM_CLAUSE_SQL constant rather than null.
		boolean supportsSQL = true;

    // Start the Manager Class Code Generation
if (packageName != null && packageName.length()>0) {
    stringBuffer.append("package ");
    stringBuffer.append(packageName);
    stringBuffer.append(";");
} 
stringBuffer.append(TEXT_3);
stringBuffer.append(TEXT_4);
stringBuffer.append(TEXT_5);
 if (supportsMetadata) { 
stringBuffer.append(TEXT_6);
 } 
stringBuffer.append(TEXT_7);
 // The DataSource import is needed only when connection pooling is on, matching the data source
 // fields emitted further down.
 if( enableConnectionPooling ) { 
stringBuffer.append(TEXT_8);
 } 
stringBuffer.append(TEXT_9);
stringBuffer.append( resourceManagerName );
// The base interfaces are always listed; MetadataConnectionProvider and PropertyDomain are added
// only when supportsMetadata or needsPropertyDomain hold, and the generated class must then
// contain their methods, which later sections emit under the same flags.
stringBuffer.append(" implements Serializable, ResourceManager3, ResourceDomain3");
 if( supportsMetadata ) { 
stringBuffer.append(", MetadataConnectionProvider");
 } 
 if( needsPropertyDomain ) { 
stringBuffer.append(", PropertyDomain");
 } 
stringBuffer.append(TEXT_13);
 // The SINGLEVALUE and MULTIVALUE constants are emitted for queries or lazy columns, since the
 // generated property tables refer to them by name.
 if( supportsQueries || supportsLOBProperties ) { 
stringBuffer.append(TEXT_14);
 } 
 if( supportsQueries || supportsMetadata ) { 
stringBuffer.append(TEXT_15);
// Completes the declaration opened by TEXT_15 with the literal false when isOracle holds and true
// for every other vendor.
stringBuffer.append( (isOracle?"false":"true") );
stringBuffer.append(";");
 } 
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_17);
 } 
stringBuffer.append(TEXT_18);
stringBuffer.append( table.getCollectionName() );
stringBuffer.append(TEXT_19);
stringBuffer.append( settings.getUserId() );
stringBuffer.append(TEXT_20);
// The password goes through PasswordUtil.encode here and is wrapped in PasswordUtil.decode by the
// surrounding text, so generation and runtime use the same utility in opposite directions.
stringBuffer.append(  PasswordUtil.encode(settings.getPassword()) );
stringBuffer.append(TEXT_21);
// The URL literal is closed here directly instead of through a text constant, since what follows
// depends on the pooling choice.
stringBuffer.append( settings.getEncodedUrl() );
stringBuffer.append("\";");
 // With pooling the class gets data source class name and data source name fields; without it a
 // driver name field; the constructor code later names whichever field was emitted.
 if( enableConnectionPooling ) { 
stringBuffer.append(TEXT_23);
stringBuffer.append( settings.getDataSourceClassName() );
stringBuffer.append(TEXT_24);
stringBuffer.append( settings.getDataSourceName() );
stringBuffer.append(TEXT_25);
 } else { 
stringBuffer.append(TEXT_26);
stringBuffer.append( settings.getDriverClassName() );
stringBuffer.append("\";");
 }
stringBuffer.append(TEXT_28);
 // The count written here is the number of non-nested joined properties, which are the ones whose
 // values the generated code creates through the multi-value utility.
 if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_29);
stringBuffer.append( countOfPropertiesNeedingCreation );
stringBuffer.append(TEXT_30);
 } 
stringBuffer.append(TEXT_31);
	// Index constants start at 1 to match JDBC's 1-based ResultSet columns and skip lazy columns
	// by the same rule as the SELECT list; for columns [id, body(lazy), title] this yields
	// ID_COLUMN = 1 and TITLE_COLUMN = 2 while the SELECT reads id, title.
	int propertyColumnMapIndex = 1;
	for( int i=0; i < columns.length; i++ ) {
		if( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		String propertyName = columns[i].getPropertyName();
stringBuffer.append(TEXT_32);
// The constant name is the upper-cased property name, so two properties that differ only in case
// would produce the same constant name.
stringBuffer.append(propertyName.toUpperCase());
stringBuffer.append("_COLUMN = ");
stringBuffer.append(propertyColumnMapIndex);
stringBuffer.append("; ");
	propertyColumnMapIndex++;
	} // for

// The join syntax section is needed only when the generated class runs queries or reads metadata.
if (supportsQueries || supportsMetadata) { 
stringBuffer.append(TEXT_35);
 
		// Builds ANSI joins such as "INNER JOIN ADDR ON (PERSON.AID=ADDR.ID) " from the first
		// condition of each join; joins with zero or several conditions are left out here and in
		// every other join loop below.
		for( int i=0; i < joins.length; i++ ) {
			if( joins[i].getJoinConditions().length != 1 ) {
				continue;
			}
stringBuffer.append(joins[i].getJoinTypeString());
stringBuffer.append(" JOIN ");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getTargetColumn().getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" ON (");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getOriginatingColumn().getName(generateSchemaName, generateTableNames)));
stringBuffer.append("=");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getTargetColumn().getName(generateSchemaName, generateTableNames)));
stringBuffer.append(") ");
		} // for
// Closes the join literal; with metadata the generated code then appends the runtime join syntax
// returned by getWPCPMetadataManager().
stringBuffer.append(" \"");
 if( supportsMetadata ) { 
stringBuffer.append(" + getWPCPMetadataManager().getJoinSyntax()");
 } 
stringBuffer.append(TEXT_42);
 // With metadata the table list is built at runtime around the table's unqualified name,
 // getName(false), and the literal is reopened after the call.
 if( supportsMetadata ) { 
stringBuffer.append("\", \" + getWPCPMetadataManager().getMetadataTableList(\"");
stringBuffer.append(table.getName(false));
stringBuffer.append("\") + ");
 } 
stringBuffer.append("\"");
 
		// Determine if we neeed to include secondary tables in the where statement
		for( int i=0; i < joinedTablesArray.length; i++ ) {
			// if the array element is not the table we're generating for,
			// then include it
			if( !joinedTablesArray[i].equals(table) ) {
stringBuffer.append(", ");
stringBuffer.append(escape(joinedTablesArray[i].getName(generateSchemaName)));
			}
		}
stringBuffer.append(" WHERE ");
 
		// Writes the comma-style join conditions joined by AND, for example "PERSON.AID=ADDR.ID";
		// for join type 3 the marker "(+)" is appended after the target column, giving
		// "PERSON.AID=ADDR.ID(+)".
		for( int i=0; i < joins.length; i++ ) {
			if( joins[i].getJoinConditions().length != 1 ) {
				continue;
			}
			if( i > 0 ) {
stringBuffer.append(" AND ");
			}
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getOriginatingColumn().getName(generateSchemaName, generateTableNames)));
stringBuffer.append("=");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getTargetColumn().getName(generateSchemaName, generateTableNames)));
			if( joins[i].getJoinType() == 3 ) {
stringBuffer.append("(+)");
			}
		}
		
stringBuffer.append(" ");
 // With metadata, AND is written only when query joins precede it, then the runtime where-join
 // syntax is concatenated; without metadata the literal is simply closed.
 if( supportsMetadata ) { 
			if( supportsQueries ) {
stringBuffer.append("AND ");
			}
stringBuffer.append("\" + getWPCPMetadataManager().getWhereJoinSyntax()");
 } else {
stringBuffer.append("\"");
 } 
stringBuffer.append(TEXT_55);
 // The metadata variant of the where-join syntax is built from the table's unqualified name and
 // the metadata manager's own join syntax.
 if(  supportsMetadata) {
stringBuffer.append(TEXT_56);
stringBuffer.append(table.getName(false));
stringBuffer.append(TEXT_57);
} 
stringBuffer.append(TEXT_58);
} 
stringBuffer.append(TEXT_59);
		// Keep track of the tables which we've done to prevent duplication
		Set initializedTables = new HashSet();
		IResourceTable resourceTable = table;
		initializedTables.add(table);
		IResourceColumn[] generatedColumns = resourceTable.getDomainColumns();
		// resourceTable is the main table here, so this always takes the resource primary keys;
		// the same expression inside the loop below picks the domain primary keys of other tables.
		IResourceColumn[] generatedPrimaryKeyColumns = resourceTable.equals(table) ?
			resourceTable.getResourcePrimaryKeyColumns() : resourceTable.getDomainPrimaryKeyColumns();
		// List view used only for contains tests, telling the formatter whether each column
		// belongs to the key.
		Collection primaryKeyColumnCollection = Arrays.asList(generatedPrimaryKeyColumns);
		boolean includedRowid = false;
stringBuffer.append(TEXT_60);
stringBuffer.append(escape(resourceTable.getName(generateSchemaName)));
stringBuffer.append(" (");
 
		// Column definitions are separated by commas; with isDB2z the first LOB column of the
		// table is followed by one generated ROWID column, and includedRowid keeps a second LOB
		// from adding another.
		for( int i=0; i < generatedColumns.length; i++ ) {
stringBuffer.append(i != 0 ? ", " : "");
stringBuffer.append(escape(generatedColumns[i].getName(false,false)));
stringBuffer.append(" ");
stringBuffer.append(formatter.formatDDLTypeString(generatedColumns[i],primaryKeyColumnCollection.contains(generatedColumns[i])));
			if( isDB2z && isLOB(generatedColumns[i]) && !includedRowid ) {
				includedRowid = true;
stringBuffer.append(", WCPROWID ROWID NOT NULL GENERATED ALWAYS");
			}
		}
		
		// Adds the key clause only when key columns exist; keys A and B give ", PRIMARY KEY ( A, B
		// )".
		if( generatedPrimaryKeyColumns.length > 0 ) {
stringBuffer.append(", PRIMARY KEY (");
			for( int i=0; i < generatedPrimaryKeyColumns.length; i++ ) {
stringBuffer.append(" ");
stringBuffer.append(escape(generatedPrimaryKeyColumns[i].getName(false,false)));
stringBuffer.append(i < generatedPrimaryKeyColumns.length-1 ? "," : "");
			}
stringBuffer.append(" )");
		}
// Closes the CREATE TABLE literal and adds a comma, since each statement is one entry of a list
// written into the generated class.
stringBuffer.append(" )\"");
stringBuffer.append(",");
 
		// One CREATE TABLE string per distinct owning table of non-nested joined properties: two
		// properties owned by ADDR produce a single ADDR statement, and nested properties are
		// skipped because their tables belong to their own managers.
		for( int p = 0; p < joinedProperties.length; p++ )
		{
			IResourceTable nextTable = joinedProperties[p].getOwningTable();
			if( joinedProperties[p] instanceof NestedResourceProperty || initializedTables.contains(nextTable) )
			{
				continue;
			}
			initializedTables.add(nextTable);
			generatedColumns = nextTable.getDomainColumns();
			generatedPrimaryKeyColumns = nextTable.equals(table) ?
				nextTable.getResourcePrimaryKeyColumns() : nextTable.getDomainPrimaryKeyColumns();
			primaryKeyColumnCollection = Arrays.asList(generatedPrimaryKeyColumns);
			// Reset per table so each created table on isDB2z gets its own ROWID column when it
			// has a LOB.
			includedRowid = false;
		
stringBuffer.append(TEXT_68);
stringBuffer.append(escape(nextTable.getName(generateSchemaName)));
stringBuffer.append(" (");
 
		for( int i=0; i < generatedColumns.length; i++ ) {
stringBuffer.append(i != 0 ? ", " : "");
stringBuffer.append(escape(generatedColumns[i].getName(false,false)));
stringBuffer.append(" ");
stringBuffer.append(formatter.formatDDLTypeString(generatedColumns[i],primaryKeyColumnCollection.contains(generatedColumns[i])));
			if( isDB2z && isLOB(generatedColumns[i]) && !includedRowid ) {
				includedRowid = true;
stringBuffer.append(", WCPROWID ROWID NOT NULL GENERATED ALWAYS");
			}
		}
		
		if( generatedPrimaryKeyColumns.length > 0 ) {
stringBuffer.append(", PRIMARY KEY (");
			for( int i=0; i < generatedPrimaryKeyColumns.length; i++ ) {
stringBuffer.append(" ");
stringBuffer.append(escape(generatedPrimaryKeyColumns[i].getName(false,false)));
stringBuffer.append(i < generatedPrimaryKeyColumns.length-1 ? "," : "");
			}
stringBuffer.append(" )");
		}
stringBuffer.append(" )\"");
stringBuffer.append(",");
 
		}
		// Table linking metadata GUIDs to the resource keys
		if( supportsMetadata )
		{
			// The link table uses the column name stored in the GUID column descriptor and a DDL
			// type the formatter derives from that descriptor.
			String providesColumn = (String)ColumnDescriptor.WPCPGUID_COLUMN_DESCRIPTOR.getValue("ibmwcp.columnName");
stringBuffer.append(TEXT_76);
stringBuffer.append(escape(table.getName(false)));
stringBuffer.append("\") + \" (");
stringBuffer.append(providesColumn);
stringBuffer.append(" ");
stringBuffer.append(formatter.formatDDLTypeString(new FeatureDescriptorResourceColumn(ColumnDescriptor.WPCPGUID_COLUMN_DESCRIPTOR),true));
			// Each primary key column of the main table is copied into the link table with its own
			// DDL type, while the link table's key is the GUID column alone.
			for( int i=0; i < primKeyCols.length; i++) {
stringBuffer.append(", ");
stringBuffer.append(escape(primKeyCols[i].getName(false,false)));
stringBuffer.append(" ");
stringBuffer.append(formatter.formatDDLTypeString(primKeyCols[i],true));
			}
stringBuffer.append(", PRIMARY KEY ( ");
stringBuffer.append(providesColumn);
stringBuffer.append(" ) )\"");
 } 
stringBuffer.append(TEXT_83);
 // With metadata the select string is an instance field named selectSQL, because its value calls
 // getWPCPMetadataManager(), which a static initializer cannot do; without metadata it is the
 // static constant SELECT_SQL.
 if( supportsMetadata ) stringBuffer.append("selectSQL"); else stringBuffer.append("SELECT_SQL"); 
stringBuffer.append(TEXT_86);
 if( !supportsMetadata ) stringBuffer.append("static "); 
stringBuffer.append("final String ");
 if( supportsMetadata ) stringBuffer.append("selectSQL"); else stringBuffer.append("SELECT_SQL"); 
stringBuffer.append(" = \"SELECT ");
 	// initial suppresses the leading comma before the first column that is actually written, which
 	// need not be columns[0] when that column is lazy.
 	boolean initial = true;
		// Write out the columns
		for( int i=0; i < columns.length; i++ ) {
		// Skip any properties which are initialized on demand
		if( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		// Append a comma delimiter except for the first item in the list
stringBuffer.append(!initial ? ", " : "");

		initial = false;
stringBuffer.append(escape(columns[i].getName(generateSchemaName,generateTableNames)));
	}
	// Write out from clause
	if( supportsMetadata ) {
stringBuffer.append(", \" + getWPCPMetadataManager().getMetadataColumnList() + \"");
}
stringBuffer.append(" FROM ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(TEXT_94);
if( supportsMetadata ) {
stringBuffer.append(TEXT_95);
}
else {
stringBuffer.append(TEXT_96);
}
stringBuffer.append(TEXT_97);
// The table name is written a second time into the text following TEXT_97.
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(TEXT_98);
	// Write out insert SQL string
	if ( !hasClob && !hasBlob || !isOracle ) {
stringBuffer.append("\"INSERT INTO ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" ( ");

		// insertColumnCount equals the number of names written, so the placeholder count always
		// matches; for 3 columns the text is "( A, B, C ) VALUES ( ?,  ?,  ? ) ".
		boolean needsLeadingComma = true;
		int insertColumnCount=0;
		for( int i=0; i < columns.length; i++ ) {
			insertColumnCount++;

			if (needsLeadingComma)
				needsLeadingComma = false;
			else
				stringBuffer.append(", ");
stringBuffer.append(escape(columns[i].getName(false,false)));
		}
		stringBuffer.append(" ) VALUES (");
		for (int i = 0 ; i < insertColumnCount; i++) {
stringBuffer.append((i != 0) ? ", " : "");
stringBuffer.append(" ?");
		}
stringBuffer.append(" ) \";");
	} else if ( isOracle ) {
stringBuffer.append("\"INSERT INTO ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" ( ");

		boolean needsLeadingComma = true;
		int insertColumnCount=0;
		for( int i=0; i < columns.length; i++ ) {
			if ( columns[i].getSQLType() != Types.CLOB && columns[i].getSQLType() != Types.BLOB ){

				insertColumnCount++;
				if (needsLeadingComma)
					needsLeadingComma = false;
				else
					stringBuffer.append(", ");
stringBuffer.append(escape(columns[i].getName(false,false)));
			}
		}
		stringBuffer.append(" ) VALUES (");
		for (int i = 0 ; i < insertColumnCount; i++) {
stringBuffer.append((i != 0) ? ", " : "");
stringBuffer.append(" ?");
		}
stringBuffer.append(" ) \";");
	}
stringBuffer.append(TEXT_111);
 // For Oracle with an eagerly loaded LOB, the UPDATE leaves out lazy columns, LOB columns and the
 // first key column; for [id(key), name, photo(BLOB)] it becomes "UPDATE T SET NAME = ? WHERE ( ID
 // = ? )".
 if( needBlobOrClobAnyKeyHack && isOracle) { 
stringBuffer.append("\"UPDATE ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" SET ");
	boolean initialized = true;
	for( int i=0; i < columns.length; i++ ) {
		if ( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		if ( columns[i].getSQLType() == Types.CLOB || columns[i].getSQLType() == Types.BLOB ) {
			// LOB columns are written separately below
			continue;
		}
		else if( !primaryKeyColumn.equals(columns[i]) ) {
			// Don't update the resource id column
stringBuffer.append(!initialized ? ", " : "");

			initialized = false;
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = ?");
		} // else
	} // for
stringBuffer.append(" WHERE ( ");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append(" = ? ) \";");
} else { 
stringBuffer.append("\"UPDATE ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" SET ");
	boolean initialized = true;
	for( int i=0; i < columns.length; i++ ) {
		if ( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		else if( !primaryKeyColumn.equals(columns[i]) ) {
			// Don't update the resource id column
stringBuffer.append(!initialized ? ", " : "");

			initialized = false;
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = ?");
		} // else
	} // for
stringBuffer.append(" WHERE ( ");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append(" = ? ) \";");
}
stringBuffer.append(TEXT_122);
 
	// If the table supports lob properties then write out the update
	// SQL for each property initialized when needed.
	if ( supportsLOBProperties ) {
stringBuffer.append(TEXT_123);
		for( int i=0; i < columns.length; i++ ) {
			if ( columns[i].isInitializedWhenNeeded() ) {
stringBuffer.append(TEXT_124);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_125);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL = \"UPDATE ");
stringBuffer.append(escape(columns[i].getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" SET ");
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = ? WHERE ");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append(TEXT_129);
			} // if
		} // for
	} // if
stringBuffer.append(TEXT_130);
	// Write out lob piece sql statement strings if oracle configuration
	if( isOracle && (hasClob || hasBlob) ) {
		for( int i=0; i < columns.length; i++ ) {
			if( columns[i].getSQLType() != Types.CLOB &&
			    columns[i].getSQLType() != Types.BLOB  ) {
				continue;
			}
stringBuffer.append(TEXT_131);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_132);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD = \"SELECT ");
stringBuffer.append(escape(columns[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" FROM ");
stringBuffer.append(escape(columns[i].getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" WHERE ");
stringBuffer.append(escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
// When the key column has a quoted type the head ends with an opening quote and the tail holds the
// closing one, so key 42 of a quoted column yields "... WHERE T.ID = '42'".
stringBuffer.append( primaryKeyColumn.isQuotedType() ? "'" : "");
stringBuffer.append(TEXT_137);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_138);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD = \"UPDATE ");
stringBuffer.append(escape(columns[i].getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" SET ");
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = empty_");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "blob" : "clob");
stringBuffer.append("() WHERE ");
stringBuffer.append(escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primaryKeyColumn.isQuotedType() ? "'" : "");
stringBuffer.append(TEXT_144);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_145);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL = \"");
stringBuffer.append( primaryKeyColumn.isQuotedType() ? "'" : "");
stringBuffer.append(TEXT_147);
		} // for
stringBuffer.append(TEXT_148);
	} // if
stringBuffer.append(TEXT_149);
 
		// Generate the FROM clauses to be used for queries that include joined
		// properties from this table
		Set initializedFromClauseProperties = new HashSet();
		for (int i = 0; i < joins.length; i++) {
			IJoinCondition[] joinCondition = joins[i].getJoinConditions();
			if (joinCondition.length != 1) {
				continue;
			}
			IResourceProperty[] properties = joins[i].getResultingResourceProperties();
			for (int w = 0; w < properties.length; w++) {
				if (initializedFromClauseProperties.contains(
					properties[w].getOwningTable().getPropertyName())) {
					continue;
				}
stringBuffer.append(TEXT_150);
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append(TEXT_151);
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL = SUPPORTS_JOIN_SYNTAX ? \" FROM ");
stringBuffer.append( escape(table.getName(generateSchemaName)));
stringBuffer.append(" ");
// The ANSI variant always uses INNER here, whatever the join's own type.
stringBuffer.append("INNER");
stringBuffer.append(" JOIN ");
stringBuffer.append( escape(joins[i].getTargetTable().getName(generateSchemaName)));
stringBuffer.append(" ON (");
stringBuffer.append(escape(joinCondition[0].getOriginatingColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append(escape(joinCondition[0].getTargetColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append(") WHERE \" : \" FROM ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(", ");
stringBuffer.append(escape(joins[i].getTargetTable().getName(generateSchemaName)));
stringBuffer.append(" WHERE ");
stringBuffer.append(escape(joinCondition[0].getOriginatingColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append("=");
stringBuffer.append( escape(joinCondition[0].getTargetColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" AND \";");
				// The name is recorded only after its constant is written, so a second property
				// from the same table reuses the first constant.
				initializedFromClauseProperties.add(properties[w].getOwningTable().getPropertyName());
				
			}
		}
stringBuffer.append(TEXT_163);
stringBuffer.append(TEXT_164);
stringBuffer.append(TEXT_165);
	if( supportsMetadata ) { 
stringBuffer.append(TEXT_166);
 }
stringBuffer.append(TEXT_167);
// The primary key column name and its query attribute type are written for the runtime query
// callback.
stringBuffer.append(escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(TEXT_168);
stringBuffer.append(getQueryAttributeTypeString(primaryKeyColumn.getSQLType()));
stringBuffer.append(TEXT_169);
	// Every column, lazy ones included, is registered with its property name, qualified column
	// name and query attribute type.
	for( int i=0; i < columns.length; i++ ) {
stringBuffer.append(TEXT_170);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("\", \"");
stringBuffer.append(escape(columns[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(TEXT_172);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("\", new Integer(");
stringBuffer.append(getQueryAttributeTypeString(columns[i].getSQLType()));
stringBuffer.append("));");
	}
	// adding association properties into propertyTable of runtime query callback
		for (int i = 0; i < joins.length; i++) {
			IResourceProperty[] properties = joins[i].getResultingResourceProperties();
			IJoinCondition[] joinCondition = joins[i].getJoinConditions();
			String parentResourceTableColumn = null;
			String childResourceTableColumn = null;
			if (joinCondition.length > 0) {
				parentResourceTableColumn = joinCondition[0].getOriginatingColumn().getName(generateSchemaName,generateTableNames);
				childResourceTableColumn = joinCondition[0].getTargetColumn().getName(generateSchemaName,generateTableNames);
			}

			for (int w = 0; w < properties.length; w++) {
				String propertyName = properties[w].getPropertyName();
				// Insert the property name, table and column
				if (properties[w] instanceof AssociationProperty) {
					AssociationProperty association = (AssociationProperty) properties[w];
					IResourceColumn[] associationTableColumns = association.getOwningTable().getResourceColumns();
					String associationPropertyMapString = null;
					// Nested associations take their column map from their own manager's
					// getAssociationPropertyColumnMap(), other associations from the bean type's
					// getPropertyColumnMap().
					if (properties[w] instanceof NestedResourceProperty) {
						associationPropertyMapString =
							association.getOwningTable().getManagerName() + ".getAssociationPropertyColumnMap()";
					} else {
						associationPropertyMapString =
							association.getSVJavaTypeString() + ".getPropertyColumnMap()";
					}
stringBuffer.append(TEXT_175);
stringBuffer.append(propertyName);
stringBuffer.append("PropertyMap = ");
stringBuffer.append(associationPropertyMapString);
stringBuffer.append(TEXT_177);
// The generated loop registers one entry per row of the property map under "property.subproperty",
// and each owning-table column is then added with its own query attribute type.
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_178);
stringBuffer.append(propertyName);
stringBuffer.append(".\" + ");
stringBuffer.append(propertyName);
stringBuffer.append("PropertyMap[i][0], new String[] {\"");
stringBuffer.append(escape(association.getOwningTable().getName(generateSchemaName)));
stringBuffer.append("\", ");
stringBuffer.append(propertyName);
stringBuffer.append("PropertyMap[i][1], \"");
stringBuffer.append( escape(childResourceTableColumn));
stringBuffer.append("\", \"");
stringBuffer.append(escape(parentResourceTableColumn));
stringBuffer.append("\"");
 if( this instanceof SQLManagerGenerator ) { 
stringBuffer.append(", SELECT_");
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL, ");
stringBuffer.append( (properties[w].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE") );
 } 
stringBuffer.append(TEXT_187);
	for( int j=0; j < associationTableColumns.length; j++ ) {
stringBuffer.append(TEXT_188);
stringBuffer.append(associationTableColumns[j].getPropertyName());
stringBuffer.append("\", new Integer(");
stringBuffer.append(getQueryAttributeTypeString(associationTableColumns[j].getSQLType()));
stringBuffer.append("));");
	} // for
		// Resource Columns
		} else if (properties[w] instanceof IResourceColumn) {
			IResourceColumn column = (IResourceColumn) properties[w];
stringBuffer.append(TEXT_191);
stringBuffer.append(propertyName);
stringBuffer.append("\", new String[] { \"");
stringBuffer.append( escape(column.getOwningTable().getName(generateSchemaName)));
stringBuffer.append("\", \"");
stringBuffer.append( escape(column.getName(generateSchemaName,generateTableNames) ));
stringBuffer.append("\", \"");
stringBuffer.append(escape(childResourceTableColumn));
stringBuffer.append("\", \"");
stringBuffer.append(escape(parentResourceTableColumn));
stringBuffer.append("\"");
 if( this instanceof SQLManagerGenerator ) { 
stringBuffer.append(", SELECT_");
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL, ");
stringBuffer.append( (properties[w].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE") );
 } 
stringBuffer.append(TEXT_199);
stringBuffer.append(propertyName);
stringBuffer.append("\", new Integer(");
stringBuffer.append(getQueryAttributeTypeString(column.getSQLType()));
stringBuffer.append("));");
		}
	}
}
stringBuffer.append(TEXT_202);
	// The metadata rows start with the main table, its key column and key type, then one row per
	// non-nested property of each single-condition join, naming table, column or column map, join
	// columns, FROM clause and value kind.
	if ( hasBeanManagedPropertiesNeedingUtility ) {
stringBuffer.append(TEXT_203);
stringBuffer.append(TEXT_204);
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append("\", \"");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append("\", \"");
stringBuffer.append(primaryKeyColumn.getPropertyName());
stringBuffer.append("\", ");
stringBuffer.append(primaryKeyColumn.getSVJavaTypeString());
stringBuffer.append(".class.getName()}");
			// A comma follows the key row only when joined properties exist; Java array
			// initializers accept a trailing comma, so a list ending in a comma still compiles.
			if( joinedProperties.length > 0 )
{
stringBuffer.append(",");
} 
                    		
		for( int i=0; i < joins.length; i++ ) {
			IJoinCondition[] joinCondition = joins[i].getJoinConditions();
			if( joins[i].getJoinConditions().length != 1 ) {
				continue;
			}
			IResourceProperty[] properties = joins[i].getResultingResourceProperties();
                        
			for( int w=0; w < properties.length; w++ ) {
				// Nested properties are skipped here
				if ( properties[w] instanceof NestedResourceProperty ) {
					continue;
				}
				String tableName = properties[w].getOwningTable().getName(generateSchemaName);
				String columnName = null;
          
				// Plain columns are written as a quoted bare column name, while bean-typed
				// properties use that type's getPropertyColumnMap() call instead.
				if ( properties[w] instanceof IResourceColumn ) {
					columnName = "\"" + escape(((IResourceColumn)properties[w]).getName(false,false)) + "\"";
                                           
				} else {
					columnName = properties[w].getSVJavaTypeString() + ".getPropertyColumnMap()";
				}
stringBuffer.append(TEXT_210);
stringBuffer.append(properties[w].getPropertyName());
stringBuffer.append("\", ");
stringBuffer.append(properties[w].getSVJavaTypeString());
stringBuffer.append(".class.getName(), \"");
stringBuffer.append(escape(tableName));
stringBuffer.append("\", ");
stringBuffer.append(columnName);
stringBuffer.append(", \"");
stringBuffer.append(escape(joinCondition[0].getTargetColumn().getName(false, false)));
stringBuffer.append("\", \"");
stringBuffer.append(escape(joinCondition[0].getOriginatingColumn().getName(false, false)));
stringBuffer.append("\", ");
if( supportsSQL ) {
stringBuffer.append("SELECT_");
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL");
} else {
stringBuffer.append("null");
}
stringBuffer.append(", ");
stringBuffer.append(properties[w].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE");
stringBuffer.append(" }");
// Inside the loop w is always below properties.length, so every row is followed by a comma.
if( w < properties.length ) {
stringBuffer.append(",");
}
			} // for
		} // for
        
stringBuffer.append(TEXT_223);
}
	// Write out constructor
stringBuffer.append(TEXT_224);
stringBuffer.append(resourceManagerName);
stringBuffer.append(TEXT_225);
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_226);
} 
stringBuffer.append(TEXT_227);
stringBuffer.append(resourceManagerName);
stringBuffer.append(TEXT_228);
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_229);
} 
stringBuffer.append(TEXT_230);
if( hasBeanManagedPropertiesNeedingUtility ) {
stringBuffer.append(TEXT_231);
	if( enableConnectionPooling ) {
stringBuffer.append(TEXT_232);
	} else {
stringBuffer.append(TEXT_233);
	}
	// Vendor-specific constructor text is chosen in the order isDB2z, isDB2i, isOracle, isSybase,
	// then a default.
	if( isDB2z ) {
stringBuffer.append(TEXT_234);
	} else if( isDB2i) {
stringBuffer.append(TEXT_235);
    } else if( isOracle ) {
stringBuffer.append(TEXT_236);
    } else if( isSybase ) {
stringBuffer.append(TEXT_237);
	} else {
stringBuffer.append(TEXT_238);
	}
stringBuffer.append(TEXT_239);
 } 
stringBuffer.append(TEXT_240);
	// Each vendor part of the settings becomes one key and value call in the generated pooling
	// setup; the key order follows the map's key set iteration.
	if( enableConnectionPooling ) {
		Map dataSourceProperties = settings.getVendorParts();
		Iterator i = dataSourceProperties.keySet().iterator();
		while( i.hasNext() ) {
			Object key = i.next();
stringBuffer.append(TEXT_241);
stringBuffer.append(key);
stringBuffer.append("\",\"");
stringBuffer.append(dataSourceProperties.get(key));
stringBuffer.append("\");");
		}
	}
stringBuffer.append(TEXT_244);
// Names dataSourceName or driverName so the generated code reads exactly the field that was
// declared for the chosen pooling mode.
stringBuffer.append(( enableConnectionPooling ? "dataSourceName" : "driverName" ));
stringBuffer.append(TEXT_245);
stringBuffer.append(( enableConnectionPooling ? "dataSourceName" : "driverName" ));
stringBuffer.append(TEXT_246);
if( enableConnectionPooling ) {
stringBuffer.append(TEXT_247);
} 
stringBuffer.append(TEXT_248);
	if( enableConnectionPooling ) {
stringBuffer.append(TEXT_249);
	} else {
stringBuffer.append(TEXT_250);
	}
stringBuffer.append(TEXT_251);
// The runtime query callback class chosen from the vendor flags at the start is written here.
stringBuffer.append(runtimeQueryCallbackClassName);
stringBuffer.append(TEXT_252);
stringBuffer.append(TEXT_253);
stringBuffer.append(TEXT_254);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_255);
// Each generated resource method casts its resource argument to the bean class, named by the
// table's bean name.
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_257);
if ((hasClob || hasBlob) && isOracle) {
stringBuffer.append(TEXT_258);
}
stringBuffer.append(TEXT_259);
if ((hasClob || hasBlob) && isOracle) {
stringBuffer.append(TEXT_260);
}
stringBuffer.append(TEXT_261);
		// Setter indexes start at 1 and advance only for written columns; when isOracle holds, LOB
		// columns are skipped, mirroring the INSERT list, so for [id, name, photo(BLOB)] id binds
		// at 1 and name at 2.
		int sqlCreateStatementColumnIndex = 1;

		for( int i=0; i<columns.length;i++ ) {
			// Skip blob and clob for Oracle
			if ( isOracle && ( columns[i].getSQLType() == Types.BLOB ||
			                   columns[i].getSQLType() == Types.CLOB )) {
				continue;
			}
			// The index is passed to the formatter as a string literal that ends up in the
			// generated setter call.
			String randomColumnIndexPropertyName = new Integer(sqlCreateStatementColumnIndex).toString();
stringBuffer.append(TEXT_262);
stringBuffer.append(formatter.formatSQLStatementSetter(columns[i],randomColumnIndexPropertyName,"statement","\t\t\t\t"));
			sqlCreateStatementColumnIndex++;

		} // for

		// This fills the empty LOB objects then updates the resource with the
		// correct data.
stringBuffer.append(TEXT_263);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_264);
// After the insert on Oracle with LOB columns, each LOB is written by setting it to an empty LOB,
// selecting it for update, filling it from the bean value and closing the result set; with no row
// an AddResourceException is thrown.
if ((hasClob || hasBlob) && isOracle)  {
stringBuffer.append(TEXT_265);
	for( int i=0; i < columns.length; i++ ) {
		if ( columns[i].getSQLType() != Types.BLOB &&
		     columns[i].getSQLType() != Types.CLOB ) {
			continue;
		}
		String tab = "\t\t\t\t";
		IResourceColumn currentColumn=columns[i];
		// True in the add path: the emitted block is wrapped in a null check with one extra tab of
		// indentation; the update paths set it false and instead replace a null value with byte[0]
		// or an empty String.
		boolean withLatestVoila = true;
stringBuffer.append(TEXT_266);
stringBuffer.append(tab);
stringBuffer.append(currentColumn.getSVJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = res.");
stringBuffer.append(currentColumn.getGetterName());
stringBuffer.append("();");
if (withLatestVoila) {
stringBuffer.append(TEXT_270);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value != null) {");
} else {
stringBuffer.append(TEXT_273);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value == null) {");
stringBuffer.append(TEXT_276);
stringBuffer.append(tab);
stringBuffer.append("\t");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = new ");
stringBuffer.append( currentColumn.getSQLType() == Types.BLOB ? "byte[0]" : "java.lang.String()");
stringBuffer.append(";");
stringBuffer.append(TEXT_280);
stringBuffer.append(tab);
stringBuffer.append("}");
}
stringBuffer.append(TEXT_282);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
// The empty-LOB update reuses the select tail, which is valid because both heads end with the same
// optional quote that the tail closes.
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL;");
stringBuffer.append(TEXT_287);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery: \" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery);");
stringBuffer.append(TEXT_291);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("lobSelectStatement.executeUpdate(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_293);
stringBuffer.append(TEXT_294);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery = SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL + FOR_UPDATE;");
stringBuffer.append(TEXT_299);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery=\" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_302);
stringBuffer.append(TEXT_303);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("ResultSet ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results = lobSelectStatement.executeQuery(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery);");
stringBuffer.append(TEXT_307);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.next()) {");
stringBuffer.append(TEXT_310);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
// Fills from column 1 of the result, the only column the SELECT head asks for, with getBlob or
// getClob chosen from the column's SQL type.
stringBuffer.append("\tfill");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.get");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(1), ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value);");
stringBuffer.append(TEXT_316);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("} else {");
stringBuffer.append(TEXT_318);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tTr.error(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery returned no results\");");
stringBuffer.append(TEXT_321);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tthrow new ");
stringBuffer.append(withLatestVoila ? "AddResourceException" : "ResourceUpdateException");
stringBuffer.append("(\"unable to find row for LOB update\");");
stringBuffer.append(TEXT_324);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(TEXT_325);
stringBuffer.append(TEXT_326);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.close();");
if (withLatestVoila) {
stringBuffer.append(TEXT_328);
stringBuffer.append(tab);
stringBuffer.append("}");
}		
	}
}
stringBuffer.append(TEXT_330);
if (isOracle && (hasClob || hasBlob) ) { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_331);
}
stringBuffer.append(TEXT_332);
if (isOracle && (hasClob || hasBlob) ) { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_333);
}
stringBuffer.append(TEXT_334);
if (isOracle && (hasClob || hasBlob) ) { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_335);
}
stringBuffer.append(TEXT_336);

		// Joined properties that are not nested
		for( int i=0; i<joinedProperties.length;i++ ) {
			if( joinedProperties[i] instanceof NestedResourceProperty ) {
				continue;
			}

stringBuffer.append(TEXT_337);
stringBuffer.append(joinedProperties[i].getGetterName());
stringBuffer.append(TEXT_338);
stringBuffer.append( joinedProperties[i].isMultiValue() ? "Arrays.asList" : "Collections.singletonList" );
stringBuffer.append("(res.");
stringBuffer.append( joinedProperties[i].getGetterName() );
stringBuffer.append(TEXT_340);
stringBuffer.append(joinedProperties[i].getPropertyName());
stringBuffer.append(TEXT_341);
		} // for

stringBuffer.append(TEXT_342);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_343);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_344);
stringBuffer.append(TEXT_345);
stringBuffer.append(TEXT_346);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_347);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_349);
 
		// Builds the WHERE text over all key columns inside a generated literal; keys ID (numeric)
		// and CODE (quoted) give "T.ID = " + res.getId().toString() + " AND T.CODE = '" +
		// res.getCode().toString() + "'".
		for( int i=0; i < primKeyCols.length; i++ ){
			if( i > 0)
{
stringBuffer.append("+ \" AND ");
}
stringBuffer.append(escape(primKeyCols[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[i].isQuotedType() ? "'" : "");
stringBuffer.append("\" + res.");
stringBuffer.append(primKeyCols[i].getGetterName());
stringBuffer.append("().toString()");
stringBuffer.append( primKeyCols[i].isQuotedType() ?  " + \"'\"" : "");
		} // for
stringBuffer.append(TEXT_356);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_357);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_358);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_359);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_360);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_361);
stringBuffer.append(TEXT_362);
stringBuffer.append(TEXT_363);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"sync\", null);");
 // The full update body is written only when there is more than one column or there are
 // bean-managed joined properties; a table whose only column is its key gets the short TEXT_535
 // body instead.
 if( hasBeanManagedPropertiesNeedingUtility || columns.length > 1) { 
stringBuffer.append(TEXT_365);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_367);
if( (hasClob || hasBlob) && isOracle ) { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_368);
}
stringBuffer.append(TEXT_369);
 if( needsPropertyDomain || isOracle && (hasClob || hasBlob) ) {
stringBuffer.append(TEXT_370);
} 
stringBuffer.append(TEXT_371);
		// Update setter indexes skip Oracle LOBs, lazy columns and every key column, then the key
		// binds at the next index: for [id(key), name, body(lazy), title] name is 1, title 2 and
		// the key 3, matching "SET NAME = ?, TITLE = ? WHERE ( ID = ? )".
		int sqlUpdateStatementColumnIndex = 1;

		for( int i=0; i<columns.length; i++ ) {
			// Skip blob, clob for Oracle
			if ( isOracle && ( columns[i].getSQLType() == Types.BLOB ||
			                   columns[i].getSQLType() == Types.CLOB )) {
				continue;
			}
			// Skip lob properties
			else if( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
				continue;
			}

			// Skip the resource id column
			if( Arrays.asList(primKeyCols).contains(columns[i]) ) {
				continue;
			}

			String randomColumnIndexPropertyName = new Integer(sqlUpdateStatementColumnIndex).toString();
stringBuffer.append(TEXT_372);
stringBuffer.append(formatter.formatSQLStatementSetter(columns[i],randomColumnIndexPropertyName,"statement","\t\t\t\t"));
			sqlUpdateStatementColumnIndex++;

		} // for
// sqlUpdateStatementColumnIndex already points one past the last setter, so the first key column
// is bound there with its java.sql.Types constant.
stringBuffer.append(TEXT_373);
stringBuffer.append(sqlUpdateStatementColumnIndex);
stringBuffer.append(", res.");
stringBuffer.append(primaryKeyColumn.getGetterName());
stringBuffer.append("(), java.sql.Types.");
stringBuffer.append(primaryKeyColumn.getSQLTypeString());
stringBuffer.append(TEXT_376);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_377);
	// Lazy columns are saved one at a time when a property domain exists; because any lazy column
	// makes needsPropertyDomain true, this test holds for every lazy column.
	for( int i=0; i<columns.length;i++ ) {
		if( columns[i].isInitializedWhenNeeded() && needsPropertyDomain ) {
stringBuffer.append(TEXT_378);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append(TEXT_379);
stringBuffer.append(columns[i].getGetterName());
stringBuffer.append(TEXT_380);
				// Lazy LOB columns on Oracle are written through their own statement with the
				// empty-LOB and fill sequence, using withLatestVoila false so a null value becomes
				// an empty one and a missing row throws ResourceUpdateException.
				if( isOracle && isLOB(columns[i]) ) {	
			String tab = "\t\t\t\t\t";
			boolean withLatestVoila = false;
			IResourceColumn currentColumn=columns[i];
stringBuffer.append(TEXT_381);
stringBuffer.append("\t\t\t\t\t");
stringBuffer.append("lobSelectStatement = conn.createStatement();");
stringBuffer.append(TEXT_383);
stringBuffer.append(tab);
stringBuffer.append(currentColumn.getSVJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = res.");
stringBuffer.append(currentColumn.getGetterName());
stringBuffer.append("();");
if (withLatestVoila) {
stringBuffer.append(TEXT_387);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value != null) {");
} else {
stringBuffer.append(TEXT_390);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value == null) {");
stringBuffer.append(TEXT_393);
stringBuffer.append(tab);
stringBuffer.append("\t");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = new ");
stringBuffer.append( currentColumn.getSQLType() == Types.BLOB ? "byte[0]" : "java.lang.String()");
stringBuffer.append(";");
stringBuffer.append(TEXT_397);
stringBuffer.append(tab);
stringBuffer.append("}");
}
stringBuffer.append(TEXT_399);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL;");
stringBuffer.append(TEXT_404);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery: \" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery);");
stringBuffer.append(TEXT_408);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("lobSelectStatement.executeUpdate(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_410);
stringBuffer.append(TEXT_411);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery = SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL + FOR_UPDATE;");
stringBuffer.append(TEXT_416);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery=\" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_419);
stringBuffer.append(TEXT_420);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("ResultSet ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results = lobSelectStatement.executeQuery(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery);");
stringBuffer.append(TEXT_424);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.next()) {");
stringBuffer.append(TEXT_427);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tfill");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.get");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(1), ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value);");
stringBuffer.append(TEXT_433);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("} else {");
stringBuffer.append(TEXT_435);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tTr.error(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery returned no results\");");
stringBuffer.append(TEXT_438);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tthrow new ");
stringBuffer.append(withLatestVoila ? "AddResourceException" : "ResourceUpdateException");
stringBuffer.append("(\"unable to find row for LOB update\");");
stringBuffer.append(TEXT_441);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(TEXT_442);
stringBuffer.append(TEXT_443);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.close();");
if (withLatestVoila) {
stringBuffer.append(TEXT_445);
stringBuffer.append(tab);
stringBuffer.append("}");
}		
				}
			// Other lazy columns use their per-property UPDATE constant, binding the value through
			// the formatter at index 1 and then the first key column with its java.sql.Types
			// constant.
			if( !isOracle || !isLOB(columns[i]) ) {				
stringBuffer.append(TEXT_447);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_448);
stringBuffer.append(TEXT_449);
stringBuffer.append(formatter.formatSQLStatementSetter(columns[i],"1","statement","\t\t\t\t\t"));
stringBuffer.append(TEXT_450);
stringBuffer.append(primaryKeyColumn.getGetterName());
stringBuffer.append("(), java.sql.Types.");
stringBuffer.append(primaryKeyColumn.getSQLTypeString());
stringBuffer.append(TEXT_452);
			}
stringBuffer.append(TEXT_453);
stringBuffer.append(columns[i].getSetterName());
stringBuffer.append(TEXT_454);
		} else if( isOracle && isLOB(columns[i]) ) {	
			String tab = "\t\t\t\t";
			boolean withLatestVoila = false;
			IResourceColumn currentColumn=columns[i];
stringBuffer.append(TEXT_455);
stringBuffer.append("\t\t\t\t");
stringBuffer.append("lobSelectStatement = conn.createStatement();");
stringBuffer.append(TEXT_457);
stringBuffer.append(tab);
stringBuffer.append(currentColumn.getSVJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = res.");
stringBuffer.append(currentColumn.getGetterName());
stringBuffer.append("();");
if (withLatestVoila) {
stringBuffer.append(TEXT_461);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value != null) {");
} else {
stringBuffer.append(TEXT_464);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value == null) {");
stringBuffer.append(TEXT_467);
stringBuffer.append(tab);
stringBuffer.append("\t");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = new ");
stringBuffer.append( currentColumn.getSQLType() == Types.BLOB ? "byte[0]" : "java.lang.String()");
stringBuffer.append(";");
stringBuffer.append(TEXT_471);
stringBuffer.append(tab);
stringBuffer.append("}");
}
stringBuffer.append(TEXT_473);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL;");
stringBuffer.append(TEXT_478);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery: \" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery);");
stringBuffer.append(TEXT_482);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("lobSelectStatement.executeUpdate(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_484);
stringBuffer.append(TEXT_485);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery = SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL + FOR_UPDATE;");
stringBuffer.append(TEXT_490);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery=\" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_493);
stringBuffer.append(TEXT_494);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("ResultSet ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results = lobSelectStatement.executeQuery(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery);");
stringBuffer.append(TEXT_498);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.next()) {");
stringBuffer.append(TEXT_501);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tfill");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.get");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(1), ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value);");
stringBuffer.append(TEXT_507);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("} else {");
stringBuffer.append(TEXT_509);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tTr.error(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery returned no results\");");
stringBuffer.append(TEXT_512);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tthrow new ");
stringBuffer.append(withLatestVoila ? "AddResourceException" : "ResourceUpdateException");
stringBuffer.append("(\"unable to find row for LOB update\");");
stringBuffer.append(TEXT_515);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(TEXT_516);
stringBuffer.append(TEXT_517);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.close();");
if (withLatestVoila) {
stringBuffer.append(TEXT_519);
stringBuffer.append(tab);
stringBuffer.append("}");
}		
		}
	} // for
stringBuffer.append(TEXT_521);
if (needsPropertyDomain || isOracle && (hasClob || hasBlob) ) {
stringBuffer.append(TEXT_522);
}
stringBuffer.append(TEXT_523);
 if( needsPropertyDomain ) { 
stringBuffer.append(TEXT_524);
} 
stringBuffer.append(TEXT_525);
if( isOracle && (hasClob || hasBlob) )  { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_526);
}
stringBuffer.append(TEXT_527);

		// Joined properties that are not nested
		for( int i=0; i<joinedProperties.length;i++ ) {
			if( joinedProperties[i] instanceof NestedResourceProperty ) {
				continue;
			}

stringBuffer.append(TEXT_528);
stringBuffer.append(joinedProperties[i].getGetterName());
stringBuffer.append(TEXT_529);
stringBuffer.append( joinedProperties[i].isMultiValue() ? "Arrays.asList" : "Collections.singletonList" );
stringBuffer.append("(res.");
stringBuffer.append( joinedProperties[i].getGetterName() );
stringBuffer.append(TEXT_531);
stringBuffer.append(joinedProperties[i].getPropertyName());
stringBuffer.append(TEXT_532);
		} // for

stringBuffer.append(TEXT_533);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_534);
} else { 
stringBuffer.append(TEXT_535);
} 
stringBuffer.append(TEXT_536);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_537);
stringBuffer.append(TEXT_538);
stringBuffer.append(TEXT_539);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_540);
 // With a composite key the id is split by a tokenizer and each token is placed in key order into
 // the WHERE text; a single key appends id directly, quoted when its type is, for example "T.ID =
 // '" + id + "'".
 if( primKeyCols.length != 1 ) {
stringBuffer.append(TEXT_547);
stringBuffer.append(table.getBeanName());
stringBuffer.append(TEXT_548);

		for( int i=0; i < primKeyCols.length; i++ ){
			if( i > 0)
{
stringBuffer.append("+ \" AND ");
}
stringBuffer.append(escape(primKeyCols[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[i].isQuotedType() ? "'" : "");
stringBuffer.append("\" + tokenizer.nextToken()");
stringBuffer.append( primKeyCols[i].isQuotedType() ?  " + \"'\"" : "");
		}
stringBuffer.append(TEXT_554);
} else {
stringBuffer.append(TEXT_541);
stringBuffer.append( escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[0].isQuotedType() ? "'" : "");
stringBuffer.append("\" + id");
stringBuffer.append( primKeyCols[0].isQuotedType() ?  " + \"'\"" : "");
stringBuffer.append(TEXT_546);
} 
stringBuffer.append(TEXT_555);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_556);
stringBuffer.append(TEXT_557);
stringBuffer.append(TEXT_558);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_559);
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_560);
} 
stringBuffer.append(TEXT_561);

		// Writes one branch per queryable column as an if/else-if chain, with firstProperty
		// dropping the else before the first branch; each branch queries "column is null" plus the
		// rest of the query string.
		boolean firstProperty = true;
		for( int i=0; i<allProperties.length; i++ ) {
			if ( allProperties[i] instanceof IResourceColumn ) {
				IResourceColumn column = (IResourceColumn)allProperties[i];
				if ( column.isQueryable() ) {
stringBuffer.append(TEXT_562);
 if( !firstProperty ) { 
stringBuffer.append("else ");
 } else firstProperty = false; 
stringBuffer.append("if (name.equals(\"");
stringBuffer.append(column.getPropertyName());
stringBuffer.append(TEXT_565);
stringBuffer.append( escape(column.getName(generateSchemaName,generateTableNames)) );
stringBuffer.append(" is null\" + queryString, DEFAULT_PROTOCOL, context, true);");
				} // queryable
			} // if
		} // for

		// Single-valued queryable properties and queryable association columns
stringBuffer.append(TEXT_567);
firstProperty = true;
 for( int i=0; i<allProperties.length; i++ ) {
	if ( allProperties[i] instanceof IResourceColumn ) {
		IResourceColumn column = (IResourceColumn)allProperties[i]; 
		if ( !column.isMultiValue() && column.isQueryable() ) {
stringBuffer.append(TEXT_568);
 if( !firstProperty ) { 
stringBuffer.append("else ");
 } else firstProperty = false; 
stringBuffer.append("if (name.equals(\"");
stringBuffer.append(column.getPropertyName());
stringBuffer.append(TEXT_571);
stringBuffer.append( escape(column.getName(generateSchemaName,generateTableNames)) );
stringBuffer.append(" = ");
// Quoted types wrap the value in single quotes, so a quoted title column gives "T.TITLE = '" +
// value+ "'".
stringBuffer.append( column.isQuotedType() ? "'" : "");
stringBuffer.append("\" + value");
stringBuffer.append( column.isQuotedType() ?  "+ \"'\"" : "" );
stringBuffer.append(" + queryString, DEFAULT_PROTOCOL, context);");
		} // queryable
	} else if (allProperties[i] instanceof AssociationProperty) {
		AssociationProperty propertyResource = (AssociationProperty) allProperties[i];
		IResourceTable iResourceTable = propertyResource.getOwningTable();
		IResourceColumn[] querableIResourceColumns= iResourceTable.getResourceColumns();
		for ( int j = 0; j < querableIResourceColumns.length; j++) {
			if (querableIResourceColumns[j].isQueryable()) {
stringBuffer.append(TEXT_577);
 if( !firstProperty ) { 
stringBuffer.append("else ");
 } else firstProperty = false; 
stringBuffer.append("if (name.equals(\"");
stringBuffer.append(propertyResource.getPropertyName());
stringBuffer.append(".");
stringBuffer.append(querableIResourceColumns[j].getPropertyName());
stringBuffer.append(TEXT_581);
stringBuffer.append(escape(querableIResourceColumns[j].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( querableIResourceColumns[j].isQuotedType() ? "'" : "");
stringBuffer.append("\" + value");
stringBuffer.append((querableIResourceColumns[j].isQuotedType() ?  "+ \"'\"" : "" ));
stringBuffer.append(" + queryString, DEFAULT_PROTOCOL, context);");
				} // if
			} // for j
  	} // else if
} // for 
stringBuffer.append(TEXT_587);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_588);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_589);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_590);
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_591);
 } 
stringBuffer.append(TEXT_592);
 // Without queries and metadata only TEXT_597 is written; otherwise the query body chooses between
 // its metadata and plain variants.
 if ( !supportsQueries && !supportsMetadata ) { 
stringBuffer.append(TEXT_597);
} else { 
stringBuffer.append(TEXT_593);
 if (supportsMetadata) { 
stringBuffer.append(TEXT_594);
 } else { 
stringBuffer.append(TEXT_595);
 } 
stringBuffer.append(TEXT_596);
 } 
stringBuffer.append(TEXT_598);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_599);
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_600);
} 
stringBuffer.append(TEXT_601);
// Generated code passes a cloned context when nested properties exist and the original context
// otherwise.
stringBuffer.append(supportsMultivalueProperties ? "clonedContext" : "context" );
stringBuffer.append(TEXT_602);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_603);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_604);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_605);
stringBuffer.append(TEXT_606);
stringBuffer.append(TEXT_607);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_608);
 if( supportsQueries ) { 
stringBuffer.append(TEXT_609);
}
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_610);
} 
stringBuffer.append(TEXT_611);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"findResourcesByQuery\", \"predicate=\" + s);");
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_613);
} 
stringBuffer.append(TEXT_614);
 if( supportsQueries || supportsMetadata ) { 
stringBuffer.append(TEXT_615);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"findResourcesByQuery\", \"queryString=\" + queryString);");
} else { 
stringBuffer.append(TEXT_617);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"findResourcesByQuery\", \"queryString=\" + queryString);");
} 
stringBuffer.append(TEXT_619);
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_620);
} 
stringBuffer.append(TEXT_621);
stringBuffer.append(supportsMultivalueProperties ? "clonedContext" : "context" );
stringBuffer.append(TEXT_622);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_623);
 if( supportsQueries ) { 
stringBuffer.append(TEXT_624);
} 
stringBuffer.append(TEXT_625);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_626);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_627);
 if( enableConnectionPooling ) { 
stringBuffer.append(TEXT_628);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_629);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_630);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_631);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_632);
} 
stringBuffer.append(TEXT_633);
 if( enableConnectionPooling ) {
stringBuffer.append(TEXT_634);
} else {
stringBuffer.append(TEXT_635);
} 
stringBuffer.append(TEXT_636);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_637);
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_638);
} 
stringBuffer.append(TEXT_639);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_640);
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_641);
 
		// Oracle and MSSQL read long columns into local variables first
		if( isOracle || isMSSQL ) {
			for( int i=0; i<columns.length;i++ ) {
				if( Arrays.asList(primKeyCols).contains(columns[i]) || columns[i].isInitializedWhenNeeded() ){
					continue;
				}
                int sqlType = columns[i].getSQLType();
                String propertyName = columns[i].getPropertyName();
                if( sqlType == Types.LONGVARCHAR ) {
stringBuffer.append(TEXT_642);
stringBuffer.append(formatter.formatSQLResultSetGetter(columns[i],(propertyName.toUpperCase() + "_COLUMN"),"String " + columns[i].getPropertyName() + "Value = ","","\t\t\t"));
                } else if( sqlType == Types.LONGVARBINARY ) {
stringBuffer.append(TEXT_643);
stringBuffer.append(formatter.formatSQLResultSetGetter(columns[i],(propertyName.toUpperCase() + "_COLUMN"),"byte[] " + columns[i].getPropertyName() + "Value = ","","\t\t\t"));
                }
			} // for
		} // if

stringBuffer.append(TEXT_644);

		// Write out code to obtain resource id
		if( primKeyCols.length != 1 ) {
			for( int i=0; i<primKeyCols.length; i++ ) {
stringBuffer.append(TEXT_648);
stringBuffer.append(primKeyCols[i].getJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append("Value = null;");
stringBuffer.append(TEXT_651);
stringBuffer.append(formatter.formatSQLResultSetGetter(primKeyCols[i],(primKeyCols[i].getPropertyName().toUpperCase() + "_COLUMN"),primKeyCols[i].getPropertyName() + "Value = ","","\t\t\t"));
			}
stringBuffer.append(TEXT_652);
				for( int i = 0; i < primKeyCols.length; i++ ) {
stringBuffer.append((i > 0 ? " + " + table.getBeanName() + ".ID_DELIM + " : ""));
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append("Value.toString()");
				}
stringBuffer.append(";");
		} else {
stringBuffer.append(TEXT_645);
stringBuffer.append(primaryKeyColumn.getJavaTypeString());
stringBuffer.append(" key = null;");
stringBuffer.append(TEXT_647);
stringBuffer.append(formatter.formatSQLResultSetGetter(primKeyCols[0],(primKeyCols[0].getPropertyName().toUpperCase() + "_COLUMN"),"key = ","","\t\t\t"));
		}

stringBuffer.append(TEXT_655);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_656);
// Inside this block needsPropertyDomain is true, so the argument written is always this.
if( needsPropertyDomain ) {
stringBuffer.append(TEXT_657);
			String thisInstanceVariable = "this";
			if( !needsPropertyDomain ) {
				thisInstanceVariable = "new PropertyDomainImpl()";
			}
stringBuffer.append( (thisInstanceVariable) );
stringBuffer.append(");");
}
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_659);
} 
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_660);
} 
stringBuffer.append(TEXT_661);
 // Each nested property gets a domain set through its setter, built as a new instance of its
 // owning table's manager from propertiesMap.
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_662);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_663);
stringBuffer.append(joinedProperties[i].getSetterName());
stringBuffer.append("Domain(new ");
stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
stringBuffer.append("(propertiesMap));");
		}
	}
} 
stringBuffer.append(TEXT_666);

		// Write out remaining properties which are non lazy properties
		for( int i = 0; i < columns.length; i++ ) {
			if( Arrays.asList(primKeyCols).contains(columns[i]) || columns[i].isInitializedWhenNeeded() ){
				continue;
			}
			String propertyName = columns[i].getPropertyName();
			int sqlType = columns[i].getSQLType();
			if( (isOracle || isMSSQL) && (sqlType == Types.LONGVARCHAR || sqlType == Types.LONGVARBINARY) ) {
stringBuffer.append(TEXT_667);
stringBuffer.append(columns[i].getSetterName());
stringBuffer.append("(");
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("Value);");
			} else {
stringBuffer.append(TEXT_670);
stringBuffer.append(formatter.formatSQLResultSetGetter(columns[i],(propertyName.toUpperCase() + "_COLUMN"),"res." + columns[i].getSetterName() + "(",")","\t\t\t\t"));
			}
		} // for

stringBuffer.append(TEXT_671);
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_672);
 }
stringBuffer.append(TEXT_673);
 if( needBlobOrClobAnyKeyHack ) { 
stringBuffer.append(TEXT_674);
} 
stringBuffer.append(TEXT_675);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_676);
// createResource takes one parameter per key column, typed by its Java type, and hands them in the
// same order to the bean constructor.
stringBuffer.append(beanClassName);
stringBuffer.append(" createResource(");
			for( int i=0; i<primKeyCols.length; i++ ) {
stringBuffer.append(primKeyCols[i].getJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append(i < primKeyCols.length-1 ? ", " : "");
			} // for
stringBuffer.append(TEXT_679);
stringBuffer.append(beanClassName);
stringBuffer.append("(");
			for( int i=0; i<primKeyCols.length; i++ ){
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append(i < primKeyCols.length-1 ? ", " : "");
			}
stringBuffer.append(TEXT_681);
	// The property domain code selects the row by all key columns, then reads the requested lazy
	// property through the type-specific getter snippets written below, for CLOB and BLOB values
	// among others.
	if( needsPropertyDomain ) {
		String domainClassName = resourceManagerFullyQualifiedClassName;
stringBuffer.append(TEXT_682);
stringBuffer.append(TEXT_683);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_684);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_686);
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" WHERE ");
 
		for( int i=0; i < primKeyCols.length; i++ ){
			if( i > 0) {
stringBuffer.append("+ \" AND ");
			}
stringBuffer.append(escape(primKeyCols[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[i].isQuotedType() ? "'" : "");
stringBuffer.append("\" + res.");
stringBuffer.append(primKeyCols[i].getGetterName());
stringBuffer.append("().toString()");
stringBuffer.append( primKeyCols[i].isQuotedType() ?  " + \"'\"" : "");
		} // for
		// Write out code to obtain lob value(s)
stringBuffer.append(TEXT_694);
stringBuffer.append(TEXT_696);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_697);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_698);
stringBuffer.append(TEXT_699);
stringBuffer.append(formatter.formatSQLResultSetGetter("clob",5,"String","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_700);
stringBuffer.append(TEXT_701);
stringBuffer.append(formatter.formatSQLResultSetGetter("clob",-2,"String","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_702);
stringBuffer.append(TEXT_703);
stringBuffer.append(formatter.formatSQLResultSetGetter("clob",Types.CLOB,"String","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_704);
stringBuffer.append(TEXT_705);
stringBuffer.append(formatter.formatSQLResultSetGetter("blob",Types.BLOB,"byte[]","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_706);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_707);
	} // if
stringBuffer.append(TEXT_708);
 // The CLOB and BLOB helpers for Oracle are each written only when such a column exists.
 if( isOracle ) { 
	if( hasClob ) {
stringBuffer.append(TEXT_709);
	}
	if( hasBlob ) {
stringBuffer.append(TEXT_710);
	}
} 
stringBuffer.append(TEXT_711);
stringBuffer.append(TEXT_712);
stringBuffer.append(TEXT_713);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_715);
 // The nested property domains get managers built with an empty HashMap here instead of
 // propertiesMap.
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_716);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_717);
stringBuffer.append(joinedProperties[i].getSetterName());
stringBuffer.append("Domain(new ");
stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
stringBuffer.append("(new HashMap()));");
		}
	} // for
} 
stringBuffer.append(TEXT_720);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_722);
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_723);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_724);
stringBuffer.append(joinedProperties[i].getSetterName());
stringBuffer.append("Domain(new ");
stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
stringBuffer.append("(new HashMap()));");
		}
	} // for
} 
stringBuffer.append(TEXT_727);
stringBuffer.append(TEXT_728);
stringBuffer.append(TEXT_729);
 // isDB2z gets a plain init body; other vendors build a metadata list that includes one manager
 // per nested property and, with metadata, an extra entry.
 if( isDB2z ) { 
stringBuffer.append(TEXT_730);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"init\", msg);");
	} else { 
stringBuffer.append(TEXT_732);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_733);
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_734);
} 
 if( supportsMetadata || supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_735);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_736);
stringBuffer.append( joinedProperties[i].getOwningTable().getManagerName() );
stringBuffer.append("(propertiesMap),");
		}
	}
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_738);
} 
stringBuffer.append(TEXT_739);
} 
stringBuffer.append(TEXT_740);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_741);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_742);
 } 
stringBuffer.append(TEXT_743);
	// Vendor text is chosen with isDB2 first (zSeries, iSeries, then default), followed by
	// isOracle, isCloudscape, isInformix, isMSSQL and isSybase; only the first matching branch is
	// written.
	if( isDB2 ) {
		if( isDB2z ) {
stringBuffer.append(TEXT_744);
		} else if( isDB2i ) {
stringBuffer.append(TEXT_745);
		} else {
stringBuffer.append(TEXT_746);
		}
	} else if( isOracle ) {
stringBuffer.append(TEXT_747);
	} else if( isCloudscape ) {
stringBuffer.append(TEXT_748);
	} else if( isInformix ) {
stringBuffer.append(TEXT_749);
    } else if( isMSSQL ) {
stringBuffer.append(TEXT_750);
    } else if( isSybase ) {
stringBuffer.append(TEXT_751);
	} else {
stringBuffer.append(TEXT_752);
	}
stringBuffer.append(TEXT_753);
 // With metadata the generated code receives the qualified table name and its key column names as
 // quoted strings, for example "ID", "CODE".
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_754);
stringBuffer.append( escape(table.getName(generateSchemaName)) );
stringBuffer.append(TEXT_755);
		for( int i = 0; i < primKeyCols.length; i++ ) {
stringBuffer.append("\"");
stringBuffer.append(escape(primKeyCols[i].getName(false,false)));
stringBuffer.append("\"");
stringBuffer.append( i < primKeyCols.length -1 ? ", " : "");
		}
stringBuffer.append(TEXT_758);
} 
stringBuffer.append(TEXT_759);
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_760);
} 
stringBuffer.append(TEXT_761);
	// One entry per column holds property name, table-qualified column name and Java type class
	// name, with commas between entries and none after the last.
	for( int i = 0; i < columns.length; i++ ) {
stringBuffer.append(TEXT_762);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("\", \"");
stringBuffer.append(escape(columns[i].getName(generateSchemaName,true)));
stringBuffer.append("\", ");
stringBuffer.append(columns[i].getSVJavaTypeString());
stringBuffer.append(".class.getName()}");
		if( i < columns.length - 1 ) {
stringBuffer.append(",");
		}
	}
stringBuffer.append(TEXT_767);
stringBuffer.append(TEXT_768);
// Registers the generated class's trace component under the manager's fully qualified class name.
stringBuffer.append("\tprivate static final TraceComponent TC = Tr.register(");
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_770);
stringBuffer.append(TEXT_771);

	// The buffer holds the complete generated source, in the order the sections were appended.
	return stringBuffer.toString();
}
}
