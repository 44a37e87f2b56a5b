/*
 * Builds an XML Schema that describes a relational table and, through its foreign keys, each table
 * those keys lead to, table by table. The constructor creates an empty schema; process() then sets
 * the namespace and, when the table has a foreign key, adds a ROOT element. For each table it adds
 * an element whose anonymous sequence holds one element per mapped column, plus a NAME_TABLE
 * container element that repeats it. Two Hashtables cache these elements per RDBTable, so
 * recursion through foreign keys builds each table once. Primary keys become key constraints on
 * the containers, and foreign keys become keyref constraints on ROOT that point at those keys.
 */
package com.ibm.etools.rdbxsd.gen.xsd;

import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBIdentity;
import com.ibm.etools.rdbschema.RDBMember;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBNamedGroup;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBReferenceColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBitString;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbxsd.gen.sql.DxxSqlXml;
import com.ibm.etools.xsd.utility.XSDTypeUtil;

import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDIdentityConstraintCategory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDXPathDefinition;
import org.eclipse.xsd.XSDXPathVariety;

public class XSDSchemaFromRDBTable {
	public static final String copyright = "(c) Copyright Acme Tools 2000, 2002, 2003."; //$NON-NLS-1$
	
	
	
		/**
		 * The starting table; its database and schema names (or its own name) also fix the one
		 * target namespace and prefix used for every table in the result.
		 */
		private RDBTable rdbtable;
		private XSDSchema xsdSchema;
		private XSDFactory xsdFactory;
		/**
		 * RDBTable to table element; filled before the element's type is built, so a foreign key
		 * that leads back to a table already in progress reuses its element.
		 */
		private Hashtable processedTables = new Hashtable();
		/**
		 * RDBTable to its NAME_TABLE container element, which also carries the table's primary-key
		 * constraint.
		 */
		private Hashtable processedTableContainers = new Hashtable();
		/**
		 * Stays null unless the starting table has a FOREIGNKEY constraint; every keyref made by
		 * processForeignKey is added here.
		 */
		private XSDElementDeclaration root = null;
		private XSDModelGroup rootGroup = null;
	
		// JDBC type codes, index-aligned with xsdBuiltInTypes
		private int[] jdbcTypes = {
			Types.BIT,
			Types.TINYINT,
			Types.BIGINT,
			Types.LONGVARBINARY,
			Types.VARBINARY,
			Types.BINARY,
			Types.LONGVARCHAR,
			Types.NULL,
			Types.CHAR,
			Types.NUMERIC,
			Types.DECIMAL,
			Types.INTEGER,
			Types.SMALLINT,
			Types.FLOAT,
			Types.REAL,
			Types.DOUBLE,
			Types.VARCHAR,
			Types.DATE,
			Types.TIME,
			Types.TIMESTAMP,
			Types.OTHER,
			Types.JAVA_OBJECT,
			Types.DISTINCT,
			Types.STRUCT,
			Types.ARRAY,
			Types.BLOB,
			Types.CLOB,
			Types.REF};
	
		/**
		 * Both arrays hold 28 entries, and getXSDBuiltInType reads entry i here for a match at
		 * jdbcTypes[i], so they must stay the same length and order; e.g. Types.SMALLINT sits at
		 * index 12 of both arrays and maps to "short".
		 */
		private String[] xsdBuiltInTypes =
			{ "boolean", //$NON-NLS-1$
	"byte", //$NON-NLS-1$
	"long", //$NON-NLS-1$
	"base64Binary", //$NON-NLS-1$
	"base64Binary", //$NON-NLS-1$
	"base64Binary", //$NON-NLS-1$
	"string", //$NON-NLS-1$
	"string", //$NON-NLS-1$
	"string", //$NON-NLS-1$
	"decimal", //$NON-NLS-1$
	"decimal", //$NON-NLS-1$
	"integer", //$NON-NLS-1$
	"short", //$NON-NLS-1$
	"float", //$NON-NLS-1$
	"double", //$NON-NLS-1$
	"double", //$NON-NLS-1$
	"string", //$NON-NLS-1$
	"date", //$NON-NLS-1$
	"time", //$NON-NLS-1$
	"dateTime", //$NON-NLS-1$
	"anySimpleType", //$NON-NLS-1$
	"base64Binary", //$NON-NLS-1$
	"anySimpleType", //$NON-NLS-1$
	"anySimpleType", //$NON-NLS-1$
	"NMTOKENS", //$NON-NLS-1$
	"base64Binary", //$NON-NLS-1$
	"string", //$NON-NLS-1$
	"base64Binary" //$NON-NLS-1$
};
	/**
	 * Only the empty schema is built here; process() must be called before getXSDSchema returns
	 * any elements.
	 */
	public XSDSchemaFromRDBTable(RDBTable aTable) {
		super();
		rdbtable = aTable;
		initializeXSDSchema();
	}
	private String toValidXMLName(String original) {

		
		// Names that start with a non-letter or with "_x" go to DxxSqlXml; names that start with a
		// letter are returned unchanged when Xerces accepts them as XML names.
		try{
			char check = original.charAt(0);
			if(!Character.isLetter(check) || original.startsWith(":") || original.startsWith("_x")){
				return DxxSqlXml.sqlIdentifierToXmlName(original,true);	
			}else{
				if (CoreDocumentImpl.isXMLName(original)) {
					return original;
				}
			}
		}catch(Exception ex){}	
		// fallback: shift each character's low byte by a space
		char[] charArray = new char[original.length()]; 
		for (int i=0;i<original.length();i++) {
			// Each character keeps only its low 8 bits plus 32; e.g. "A$" becomes 'A' 65+32=97 'a'
			// and '$' 36+32=68 'D', giving "aD".
			char c = (char)((original.charAt(i)& 0xFF) +' ');
			charArray[i] = c;
		} 
		return new String(charArray);
	}
	/**
	 * All four createSimpleType overloads work the same way: with no length the built-in type for
	 * the JDBC code is returned unchanged; otherwise an anonymous type derived from it gets a
	 * length facet with the length text as given, e.g. VARCHAR with length "20" gives a
	 * string-based type with length 20.
	 */
	private XSDSimpleTypeDefinition createSimpleType(SQLBinaryLargeObject dataType) {
		XSDSimpleTypeDefinition result = getXSDBuiltInType(dataType.getJdbcEnumType());
		String length = dataType.getLength();
		if (length == null) {
			return result;
		}
		XSDSimpleTypeDefinition sType = xsdFactory.createXSDSimpleTypeDefinition();
		sType.setBaseTypeDefinition(result);
		XSDFacet facet = xsdFactory.createXSDLengthFacet();
		facet.setLexicalValue( length );
		List facets = sType.getFacetContents();
		facets.add(facet);
		return sType;
	}
	
	private XSDSimpleTypeDefinition createSimpleType(SQLBitString dataType) {
		XSDSimpleTypeDefinition result = getXSDBuiltInType(dataType.getJdbcEnumType());
		String length = dataType.getLength();
		if (length == null) {
			return result;
		}
		XSDSimpleTypeDefinition sType = xsdFactory.createXSDSimpleTypeDefinition();
		sType.setBaseTypeDefinition(result);
		XSDFacet facet = xsdFactory.createXSDLengthFacet();
		facet.setLexicalValue( length );
		List facets = sType.getFacetContents();
		facets.add(facet);
		return sType;
	}
	
	private XSDSimpleTypeDefinition createSimpleType(SQLCharacterStringType dataType) {
		XSDSimpleTypeDefinition result = getXSDBuiltInType(dataType.getJdbcEnumType());
		String length = dataType.getLength();
		if (length == null) {
			return result;
		}
		XSDSimpleTypeDefinition sType = xsdFactory.createXSDSimpleTypeDefinition();
		sType.setBaseTypeDefinition(result);
		XSDFacet facet = xsdFactory.createXSDLengthFacet();
		facet.setLexicalValue( length );
		List facets = sType.getFacetContents();
		facets.add(facet);
		return sType;
	}
	
	private XSDSimpleTypeDefinition createSimpleType(SQLNationalCharacterStringType dataType) {
		XSDSimpleTypeDefinition result = getXSDBuiltInType(dataType.getJdbcEnumType());
		String length = dataType.getLength();
		if (length == null) {
			return result;
		}
		XSDSimpleTypeDefinition sType = xsdFactory.createXSDSimpleTypeDefinition();
		sType.setBaseTypeDefinition(result);
		XSDFacet facet = xsdFactory.createXSDLengthFacet();
		facet.setLexicalValue( length );
		List facets = sType.getFacetContents();
		facets.add(facet);
		return sType;
	}
	
	// maps a JDBC type code to an XSD built-in type, defaulting to string
	private XSDSimpleTypeDefinition getXSDBuiltInType(int jdbcType) {
		String type = null;
		// A linear scan that stops at the first match; a code absent from the table, such as
		// Types.BOOLEAN, leaves type null and falls through to "string".
		for (int i=0;i<jdbcTypes.length;i++) {
			if (jdbcTypes[i] == jdbcType) {
				type = xsdBuiltInTypes[i];
				break;
			}
		}	
		if (type != null) {
			// Names are resolved in the schema-for-schema, which is why initializeXSDSchema must
			// have run first.
			return xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition(type);
		}
		return xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("string");  //$NON-NLS-1$
	}
	
	/**
	 * Only the four length-bearing type families get a restricted type; every other member type is
	 * mapped straight from its JDBC code.
	 */
	private XSDSimpleTypeDefinition getColumnDataType(RDBColumn column) {
		XSDSimpleTypeDefinition dataType = null;
		// The column is cast to RDBField to reach its member type, so every column passed in must
		// be an RDBField.
		RDBField field = (RDBField) column;
		RDBMemberType mt = field.getType();
		if (mt instanceof SQLCharacterStringType) {
			dataType = createSimpleType((SQLCharacterStringType) mt);
			return dataType;
		}
		if (mt instanceof SQLNationalCharacterStringType) {
			dataType = createSimpleType((SQLNationalCharacterStringType) mt);
			return dataType;
		}
		if (mt instanceof SQLBinaryLargeObject) {
			dataType = createSimpleType((SQLBinaryLargeObject) mt);
			return dataType;
		}
		if (mt instanceof SQLBitString) {
			dataType = createSimpleType((SQLBitString) mt);
			return dataType;
		}
		dataType = getXSDBuiltInType(getJdbcType(column));
		return dataType;
	}
	private int getJdbcType(RDBColumn column) {
		RDBField field = (RDBField) column;
		RDBMemberType mt = field.getType();
		return mt.getJdbcEnumType();
	}
	public XSDSchema getXSDSchema(){
			return xsdSchema;
	}
	private void initializeXSDSchema() {
		// XSDFactory.eINSTANCE is the shared EMF factory used for every component this class
		// creates.
		xsdFactory = XSDFactory.eINSTANCE;
		//initial set-up
		xsdSchema = xsdFactory.createXSDSchema();
		// This prefix is later mapped to the XML Schema namespace in process().
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$

	}
	public void process() {	
		// The namespace is set before any element is built, because createTableContainer resolves
		// the table element by name against the schema.
		xsdSchema.setTargetNamespace(getTargetNamespace());
		Map qnames = xsdSchema.getQNamePrefixToNamespaceMap();
		qnames.put(getNamespacePrefix(),getTargetNamespace());
		qnames.put(xsdSchema.getSchemaForSchemaQNamePrefix(),"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

		// ROOT is created before createTable runs, because building the columns reaches
		// processForeignKey, which attaches keyrefs to root.
		if(containsForeignKey(rdbtable)){
			root = createRoot();		
			((List) xsdSchema.getContents()).add(root);
		}
		// Building this table recurses into every table its foreign keys target, and those tables
		// are added to the contents first, so they come before this table's container and element.
		XSDElementDeclaration table = createTable(rdbtable);
		XSDElementDeclaration container = createTableContainer(rdbtable,table);
		((List) xsdSchema.getContents()).add(container);		
		((List) xsdSchema.getContents()).add(table);
	}
	/**
	 * Called during foreign-key recursion; the table element is built or fetched first, then a
	 * cached container is returned unchanged, otherwise a new container and element are added to
	 * the schema.
	 */
	public XSDElementDeclaration process(RDBTable table){
		XSDElementDeclaration container = null;
		XSDElementDeclaration tableElement = createTable(table);
		if(processedTableContainers.containsKey(table))
			return (XSDElementDeclaration)processedTableContainers.get(table);
		container = createTableContainer(table,tableElement);
		((List) xsdSchema.getContents()).add(container);		
		((List) xsdSchema.getContents()).add(tableElement);
		// The container is returned because processForeignKey takes its key constraint as the
		// keyref target.
		return container;
	}
	
	private boolean containsForeignKey(RDBTable table){
		Iterator constraints = table.getConstraints().iterator();
		while(constraints.hasNext()){
			SQLConstraint constraint = (SQLConstraint)constraints.next();
			// Constraint types are matched by the exact text "FOREIGNKEY"; any other constraint is
			// ignored.
			if(constraint.getType().equals("FOREIGNKEY")){ //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}
	/**
	 * ROOT holds a choice group that may repeat any number of times, including none.
	 */
	private XSDElementDeclaration createRoot(){
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setName("ROOT"); //$NON-NLS-1$
		XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(modelGroup);
		particle.setMinOccurs(0);
		particle.setMaxOccurs(XSDParticle.UNBOUNDED);
		complexType.setContent(particle);
		element.setAnonymousTypeDefinition(complexType);
		return element;
	}
	private XSDElementDeclaration createTableContainer(RDBTable table,XSDElementDeclaration tableElement){
		// A cached container is returned before anything is built, so repeated calls never add a
		// second key constraint for the same table.
		if(processedTableContainers.containsKey(table))
			return (XSDElementDeclaration)processedTableContainers.get(table);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		// E.g. a table ORDERS gives the container name ORDERS_TABLE.
		element.setName(toValidXMLName(table.getName()) + "_TABLE"); //$NON-NLS-1$
		XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(modelGroup);
		complexType.setContent(particle);
		XSDElementDeclaration referenced = xsdFactory.createXSDElementDeclaration();
		// The container points to the table element through a reference resolved by name in the
		// target namespace, and that reference may occur zero or more times.
		referenced.setResolvedElementDeclaration(((XSDConcreteComponent)xsdSchema).resolveElementDeclaration(tableElement.getName()));
		particle = xsdFactory.createXSDParticle();
		particle.setMinOccurs(0);
		particle.setMaxOccurs(XSDParticle.UNBOUNDED);
		particle.setContent(referenced);
		((List)modelGroup.getContents()).add(particle);
		element.setAnonymousTypeDefinition(complexType);
		if(rootGroup != null){
			referenced = xsdFactory.createXSDElementDeclaration();
			referenced.setResolvedElementDeclaration(((XSDConcreteComponent)xsdSchema).resolveElementDeclaration(element.getName()));
			particle = xsdFactory.createXSDParticle();
			particle.setContent(referenced);
			((List)rootGroup.getContents()).add(particle);
		}
		// The container is registered before its keys are added; processPrimaryKeys puts the key
		// constraint on it, and processForeignKey later reads that constraint.
		processedTableContainers.put(table,element);
		processPrimaryKeys(table,element);
		return element;
	}
	private XSDElementDeclaration createTable(RDBTable table){
		// Registering the element before processTable builds its type stops foreign keys that loop
		// back (a self-reference or a cycle) from recursing without end.
		if(processedTables.containsKey(table))
			return (XSDElementDeclaration)processedTables.get(table);
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		element.setName(toValidXMLName(table.getName()));
		processedTables.put(table,element);
		element.setAnonymousTypeDefinition(processTable(table));
		return element;
	}
	
	private String getTargetNamespace(){
		String targetNamespace;
		// With a schema the namespace is the fixed base URI plus database name, "/", and schema
		// name, e.g. database SAMPLE, schema ADMIN gives ".../SAMPLE/ADMIN"; without one the table
		// name alone follows the base.
		if(rdbtable.getSchema() != null){
		targetNamespace = "http://www.vendor.example/"+ //$NON-NLS-1$
			toValidXMLName(rdbtable.getSchema().getDatabase().getName())+"/"+ //$NON-NLS-1$
			toValidXMLName(rdbtable.getSchema().getName());
		}else{
			targetNamespace = "http://www.vendor.example/"+ //$NON-NLS-1$
					toValidXMLName(rdbtable.getName());
		}
			
		return targetNamespace;	
	}
	private String getNamespacePrefix(){
		String nsPrefix;
		// The same names are joined with no separator, e.g. SAMPLE and ADMIN give "SAMPLEADMIN";
		// this must match the prefix process() puts in the prefix map, since XPath selectors use
		// it.
		if(rdbtable.getSchema() != null){
			nsPrefix = toValidXMLName(rdbtable.getSchema().getDatabase().getName())+
				toValidXMLName(rdbtable.getSchema().getName());
		}else{
			nsPrefix =  toValidXMLName(rdbtable.getName());
		}

		return nsPrefix;	
	}
	private void processPrimaryKeys(RDBTable table,XSDElementDeclaration element){
		Iterator iter = table.getColumns().iterator();
		XSDIdentityConstraintDefinition identity = null;
		// The first primary-key column creates the one KEY constraint and its selector; each
		// primary-key column then adds a field, so a key on (ID, REGION) in ORDERS gives
		// "PK_ORDERS_ID" with fields ID and REGION, and a table without a primary key gets no
		// constraint.
		while(iter.hasNext()){
			Object column = iter.next();
			if(isPrimaryKey((RDBColumn)column)){
				if(identity == null){
					identity = xsdFactory.createXSDIdentityConstraintDefinition();
					identity.setIdentityConstraintCategory(XSDIdentityConstraintCategory.get(XSDIdentityConstraintCategory.KEY));
					identity.setName(toValidXMLName("PK_" + table.getName()+"_"+((RDBColumn) column).getName()));
					XSDXPathDefinition xPath = xsdFactory.createXSDXPathDefinition();
					xPath.setVariety(XSDXPathVariety.get(XSDXPathVariety.SELECTOR));
					xPath.setValue(getNamespacePrefix()+":"+toValidXMLName(table.getName()));
					identity.setSelector(xPath);
					((List)element.getIdentityConstraintDefinitions()).add(identity);
				}
				XSDXPathDefinition xPath = xsdFactory.createXSDXPathDefinition();
				xPath.setVariety(XSDXPathVariety.get(XSDXPathVariety.FIELD));
				xPath.setValue(toValidXMLName(((RDBColumn) column).getName()));
				((List) identity.getFields()).add(xPath);
			}
		}	
		
	}
	
	private void  processColumn(RDBColumn column, XSDModelGroup parentElement) {
//		 COLUMN
		XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();
		// Each column becomes an element named after the column.
		element.setName(toValidXMLName(((RDBField) column).getName()));
		XSDSimpleTypeDefinition dataType = getColumnDataType(column);
		// A built-in type is referenced by name, while a length-restricted type is anonymous and
		// must be owned by the element itself.
		if(isBuiltInType(dataType))
			element.setTypeDefinition(dataType);
		else
			element.setAnonymousTypeDefinition(dataType);
		if( (((RDBMember) column).isAllowNull())){
		}
		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(element);
		((List) parentElement.getContents()).add(particle);
	}
	private boolean isBuiltInType(XSDSimpleTypeDefinition dataType){
		return XSDTypeUtil.isBuiltIn(dataType);

	}
	// reference columns are not mapped
	private void processReferenceColumn(RDBReferenceColumn column, XSDModelGroup parentElement) {
	}
	/**
	 * Every column entry is cast to RDBColumn by isForeignKey before any instanceof test, so the
	 * column list must hold only RDBColumn instances.
	 */
	private XSDComplexTypeDefinition processTable(RDBTable table) {
		
		XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
		XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		
		Iterator iter = table.getColumns().iterator();
		while(iter.hasNext()){
			Object column = iter.next();
			// Foreign-key columns are tested first because they need both a column element and
			// keyref processing, which may build the target tables.
			if(isForeignKey((RDBColumn)column)){
				processColumn((RDBColumn)column, modelGroup);
				processForeignKeyColumn((RDBColumn)column);
				continue;
			}
			if(column instanceof RDBReferenceColumn){
				processReferenceColumn((RDBReferenceColumn) column, modelGroup);
				continue;
			}
			if(column instanceof RDBColumn){
				processColumn((RDBColumn) column, modelGroup);
				continue;
			}
			if(column instanceof RDBIdentity){
				continue;
			}
		}	
	

		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(modelGroup);
		complexType.setContent(particle);
	
		return complexType;
	}
	
	private boolean isPrimaryKey(RDBColumn column){
		// Membership is decided by object identity against the owning table's primary-key members;
		// a table with no primary key gives false.
		RDBNamedGroup group = ((RDBTable) ((RDBAbstractColumn) column).getOwningTable()).getPrimaryKey();
		if(group != null){
			Iterator keys = ((List)(group.getMembers())).iterator();
			while (keys.hasNext()) {
				RDBMember key = (RDBMember)keys.next();
				if(key == column){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	private boolean isForeignKey(RDBColumn column){
		// Scans all FOREIGNKEY constraints of the column's owning table and matches the column by
		// identity among the members of each referencing key.
		Iterator constraints = ((RDBTable) ((RDBAbstractColumn) column).getOwningTable()).getConstraints().iterator();
		while(constraints.hasNext()){
			SQLConstraint constraint = (SQLConstraint)constraints.next();
			if(constraint.getType().equals("FOREIGNKEY")){ //$NON-NLS-1$
				Iterator keys = ((List)((RDBNamedGroup)constraint.getReferenceByKey()).getMembers()).iterator();
				while (keys.hasNext()) {
					RDBMember key = (RDBMember)keys.next();
					if(key == column){
						return true;
					}
				}
			}
		}		
		return false;
	}
	/**
	 * For each foreign key that holds this column, the target table is processed first so its
	 * container and key constraint exist; then one keyref is made for each column among the
	 * target's members.
	 */
	private void processForeignKeyColumn(RDBColumn column){
		Iterator constraints = ((RDBTable) ((RDBAbstractColumn) column).getOwningTable()).getConstraints().iterator();
		XSDElementDeclaration element = null;
		while(constraints.hasNext()){
			SQLConstraint constraint = (SQLConstraint)constraints.next();
			if(constraint.getType().equals("FOREIGNKEY")){ //$NON-NLS-1$
				RDBReferenceByKey key = constraint.getReferenceByKey();
				Iterator keys = ((List)((RDBNamedGroup)key).getMembers()).iterator();
				while (keys.hasNext()) {
					RDBMember keyMember = (RDBMember)keys.next();
					if(keyMember == column){
	
						SQLReference target = key.getTarget();
						element = process(target.getTable());
						Iterator targetMembers = ((RDBNamedGroup) target).getMembers().iterator();
						while (targetMembers.hasNext()) {
							RDBMember targetMember = (RDBMember) targetMembers.next();
							if (targetMember instanceof RDBColumn) {
								processForeignKey(column,(RDBColumn) targetMember,element);
							}
						}
	
					}
				}
			}
		}
}
	/**
	 * The keyref is named FK_<owning table>_<column> and selects the owning table's rows inside
	 * its container, e.g. prefix SAMPLEADMIN and table ORDERS give
	 * "SAMPLEADMIN:ORDERS_TABLE/SAMPLEADMIN:ORDERS".
	 */
	private void processForeignKey(RDBColumn origin, RDBColumn  target,XSDElementDeclaration element){
			XSDIdentityConstraintDefinition identity = null;
		
			identity = xsdFactory.createXSDIdentityConstraintDefinition();
			identity.setIdentityConstraintCategory(XSDIdentityConstraintCategory.get(XSDIdentityConstraintCategory.KEYREF));
			identity.setName(toValidXMLName("FK_" +((RDBAbstractColumn) origin).getOwningTable().getName()+"_"+((RDBField) origin).getName()));
			XSDXPathDefinition xPath = xsdFactory.createXSDXPathDefinition();
			xPath.setVariety(XSDXPathVariety.get(XSDXPathVariety.SELECTOR));
			// Every selector uses the starting table's prefix, since all tables share this
			// schema's single target namespace.
			String containerNamespacePrefix = getNamespacePrefix() + ":"; //$NON-NLS-1$
			String containerName = toValidXMLName(((RDBAbstractColumn) origin).getOwningTable().getName());
			xPath.setValue(containerNamespacePrefix+containerName+"_TABLE/"+containerNamespacePrefix+containerName);
			identity.setSelector(xPath);
			((List)root.getIdentityConstraintDefinitions()).add(identity);
			// The referenced key is the first identity constraint on the target container, which
			// processPrimaryKeys puts there; the target table must therefore have a primary-key
			// column.
			identity.setReferencedKey((XSDIdentityConstraintDefinition)((List)element.getIdentityConstraintDefinitions()).iterator().next());
					
			xPath = xsdFactory.createXSDXPathDefinition();
			xPath.setVariety(XSDXPathVariety.get(XSDXPathVariety.FIELD));
			// The keyref field is the referencing column's own name, evaluated relative to each
			// selected row.
			xPath.setValue(toValidXMLName(((RDBField) origin).getName()));
			((List) identity.getFields()).add(xPath);


	}


}
