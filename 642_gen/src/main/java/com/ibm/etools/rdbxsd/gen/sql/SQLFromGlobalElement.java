/*
 * Turns XML Schema global element declarations and attribute groups into SQL table definitions,
 * collected in an SQLCreateTableStatement and written out by generate. Callers register elements
 * and groups first. generate then builds one table for each complex-typed global element and one
 * for each attribute group, and gives each an INTEGER NOT NULL key column. Child elements and
 * attributes become columns: built-in and user simple types map through prim2Jdbc, inline complex
 * types are merged into the parent table, and named complex types get a shared table of their own,
 * reached through a foreign key column. The statement built by generate is also the registry that
 * getTable searches, and currentElements tracks the element references already handled for one
 * global element.
 */
package com.ibm.etools.rdbxsd.gen.sql;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDTypeDefinition;

public class SQLFromGlobalElement
{
	public static final String copyright="(c) Copyright Example Vendor 2000, 2002, 2003.";

	/**
	 * Global element declarations in the order added. generate walks them before the attribute
	 * groups, so their tables, and the type tables they pull in, are added first.
	 */
	private Vector globalElements = new Vector();
	private Vector attributeGroups = new Vector();
	/**
	 * Replaced by each generate call and null before the first one. getTable looks up and
	 * registers type tables here during that call.
	 */
	private SQLCreateTableStatement statement;
	
	/**
	 * Appended to a table name to name its key column, e.g. table "Order" gets key column
	 * "OrderId".
	 */
	private final String PK_ID = "Id";
	private final String PK_TYPE = "INTEGER"; //$NON-NLS-1$;
	private final String PK_CONSTRAINT = "NOT NULL"; //$NON-NLS-1$;

	/**
	 * Element declarations already handled for the global element now being processed. generate
	 * starts a fresh set for each global element, and processElementRef uses it to skip references
	 * it has already seen.
	 */
	private HashSet currentElements;

	/**
	 * Maps XML Schema built-in type names to JDBC type names. init fills it once, and getJdbcType
	 * and isBuiltInType read it.
	 */
	private HashMap prim2Jdbc;
	/**
	 * Returns the JDBC type name for a built-in schema type name, or null when the name is not a
	 * key; e.g. "long" gives "BIGINT".
	 */
	private String getJdbcType(String type)
	{
		String result=null;
		if (prim2Jdbc.containsKey(type)) result=(String)prim2Jdbc.get(type);
		return result;
	}
	
	private void init()
	{
		// Fills the map only while it is still null, so repeated calls keep the existing entries.
		if (prim2Jdbc==null)
		{
			prim2Jdbc = new HashMap();
			
			prim2Jdbc.put("anySimpleType", "OTHER");
			prim2Jdbc.put("anyType", "OTHER");
			prim2Jdbc.put("anyURI", "OTHER");
			prim2Jdbc.put("base64Binary", "BINARY");
			prim2Jdbc.put("boolean", "BIT");
			prim2Jdbc.put("byte", "TINYINT");
			prim2Jdbc.put("date", "DATE");
			prim2Jdbc.put("dateTime", "TIMESTAMP");
			prim2Jdbc.put("decimal", "DECIMAL");
			prim2Jdbc.put("double", "DOUBLE");
			prim2Jdbc.put("duration", "VARCHAR");
			prim2Jdbc.put("ENTITY", "VARCHAR");
			prim2Jdbc.put("ENTITIES", "VARCHAR");
			prim2Jdbc.put("float", "FLOAT");
			prim2Jdbc.put("gDay", "VARCHAR");
			prim2Jdbc.put("gMonth", "VARCHAR");
			prim2Jdbc.put("gMonthDay", "VARCHAR");
			prim2Jdbc.put("gYear", "VARCHAR");
			prim2Jdbc.put("gYearMonth", "VARCHAR");
			prim2Jdbc.put("hexBinary", "BINARY");
			prim2Jdbc.put("ID", "VARCHAR");
			prim2Jdbc.put("IDREF", "VARCHAR");
			prim2Jdbc.put("IDREFS", "VARCHAR");
			prim2Jdbc.put("int", "INTEGER");
			prim2Jdbc.put("integer", "INTEGER");
			prim2Jdbc.put("language", "VARCHAR");
			prim2Jdbc.put("long", "BIGINT");
			prim2Jdbc.put("Name", "VARCHAR");
			prim2Jdbc.put("NCName", "VARCHAR");
			prim2Jdbc.put("negativeInteger", "INTEGER");
			prim2Jdbc.put("NMTOKEN", "VARCHAR");
			prim2Jdbc.put("NMTOKENS", "VARCHAR");
			prim2Jdbc.put("nonNegativeInteger", "INTEGER");
			prim2Jdbc.put("nonPositiveInteger", "INTEGER");
			prim2Jdbc.put("normalizedString", "VARCHAR");
			prim2Jdbc.put("NOTATION", "VARCHAR");
			prim2Jdbc.put("positiveInteger", "INTEGER");
			prim2Jdbc.put("QName", "VARCHAR");
			prim2Jdbc.put("short", "SMALLINT");
			prim2Jdbc.put("string", "VARCHAR");
			prim2Jdbc.put("time", "TIME");
			prim2Jdbc.put("token", "VARCHAR");
			prim2Jdbc.put("unsignedByte", "TINYINT");
			prim2Jdbc.put("unsignedInt", "INTEGER");
			prim2Jdbc.put("unsignedLong", "BIGINT");
			prim2Jdbc.put("unsignedShort", "SMALLINT");
		}	
	
	}
	
	public SQLFromGlobalElement()
	{
		init();
	}

	public void addGlobalElement(XSDElementDeclaration element)
	{
		globalElements.addElement(element);
	}
	
	public void addAttributeGroup(XSDAttributeGroupDefinition attributeGroup)
	{
		attributeGroups.addElement(attributeGroup);
	}
	
	/**
	 * addPrimaryKey records the column as the table's primary key. createColumnFromComplexType
	 * relies on this, because its foreign keys point at the first primary key of the referenced
	 * table.
	 */
	private void addPrimaryKey(Table table)
	{
		String name = table.getName() + PK_ID;
		Column key = new Column(table, name, PK_TYPE);
		key.setConstraint(PK_CONSTRAINT);
		table.addColumn(key);
		table.addPrimaryKey(new PrimaryKey(key));
	}
	
	/**
	 * Builds a column for an attribute from its inline type or, failing that, its named type.
	 * Returns null when the declaration has no type.
	 */
	private Column createColumn(Table table, XSDAttributeDeclaration attribute)
	{
		String name = normalizeName(attribute.getName());
		XSDSimpleTypeDefinition anonType = attribute.getAnonymousTypeDefinition();
		if (anonType==null)
		{
			anonType=attribute.getTypeDefinition();
		}
		Column result = null;
		// built-in type maps straight to a JDBC type
		if (anonType!=null && isBuiltInType(anonType))
		{
			result = createColumnFromBuiltInType(table, name, anonType);
		}
		else if (anonType!=null && anonType instanceof XSDSimpleTypeDefinition) // user-defined simple type
		{
			result = createColumnFromSimpleType(table, name, anonType);
		}
		
		return result;
	}
	/**
	 * True only for a named simple type whose name is a key of prim2Jdbc. Only the local name is
	 * compared, so the type's namespace plays no part.
	 */
	private boolean isBuiltInType(XSDTypeDefinition type)
	{
		boolean result=false;
		if (type instanceof XSDSimpleTypeDefinition)
		{
			String name = ((XSDSimpleTypeDefinition)type).getName();
			// anonymous types have no name and are never built-in
			if (name!=null)
			{
				result=prim2Jdbc.containsKey(name);
			}
		}
		return result;
	}
	
	/**
	 * Replaces every dot with an underscore, e.g. "order.item" becomes "order_item".
	 */
	private String normalizeName(String name)
	{
		return name.replace('.', '_');
	}
	
	/**
	 * Resolves the element's type the same way as the attribute version, then picks one of three
	 * column kinds. Unlike processElement's inline branch, a complex type here yields a foreign
	 * key column rather than merged columns. Returns null when the element has no type.
	 */
	private Column createColumn(Table table, XSDElementDeclaration element)
	{
		String name = normalizeName(element.getName());
		XSDTypeDefinition anonType = element.getAnonymousTypeDefinition();
		if (anonType==null)
		{
			anonType=element.getTypeDefinition();
		}
		
		Column result = null;
		// built-in type maps straight to a JDBC type
		if (anonType!=null && isBuiltInType(anonType))
		{
			result = createColumnFromBuiltInType(table, name, (XSDSimpleTypeDefinition)anonType);
		}
		else if (anonType!=null && anonType instanceof XSDSimpleTypeDefinition) // user-defined simple type
		{
			result = createColumnFromSimpleType(table, name, (XSDSimpleTypeDefinition)anonType);
		}
		else if (anonType!=null && anonType instanceof XSDComplexTypeDefinition) // complex type becomes a foreign key
		{
			result = createColumnFromComplexType(table, name, (XSDComplexTypeDefinition)anonType);
		}
		return result;
	}
	
	private Column createColumnFromBuiltInType(Table table, String name,
	XSDSimpleTypeDefinition simpleType)
	{
		// Every caller checks isBuiltInType first, so the name is a key of prim2Jdbc and the JDBC
		// type found here is not null.
		String primTypeName = ((XSDSimpleTypeDefinition)simpleType).getName();
		String primColumnType = getJdbcType(primTypeName);
		Column result = new Column(table, name, primColumnType);
		
		return result;
	}
	
	private Column createColumnFromComplexType(Table table, String name,
	XSDComplexTypeDefinition complexType)
	{
		// Finds or builds the table for the named complex type. The new INTEGER column in the
		// current table gets a foreign key to that table's first primary key column, which
		// addPrimaryKey placed there.
		Table foreignTable = getTable(complexType);
		Column primaryKeyColumn = foreignTable.getFirstPrimaryKey().getColumn();
		Column result = new Column(table, name, PK_TYPE);
		table.addForeignKey(new ForeignKey(result, primaryKeyColumn));
		return result;
	}

	private Column createColumnFromSimpleType(Table table, String name,
	XSDSimpleTypeDefinition simpleType)
	{
		// A derived simple type is stored as the JDBC type of its primitive ancestor, e.g. a
		// restriction of string maps through "string" to VARCHAR.
		XSDSimpleTypeDefinition baseType = simpleType.getPrimitiveTypeDefinition();
		String primTypeName = ((XSDSimpleTypeDefinition)baseType).getName();
		String primColumnType = getJdbcType(primTypeName);
		
		Column result = new Column(table, name, primColumnType);
		
		// only the length facet is mapped, as the column size
		Enumerator ax = simpleType.getVariety();
		int val = ax.getValue();
		// Only atomic types take a size; list and union types keep the column without one.
		if (val == XSDVariety.ATOMIC)
		{
			XSDLengthFacet length = simpleType.getLengthFacet();
			if (length!=null)
			{
				// A fixed-length string becomes CHAR, e.g. a string restriction with length 10
				// yields type CHAR with size "10". Other types keep their mapped type and only get
				// the size.
				if (primColumnType.equals("VARCHAR"))
				{
					result.setType("CHAR");
				}
				result.setSize((new Integer(length.getValue()).toString()));
			}
		}
		return result;
	}

	private Table createTable(XSDElementDeclaration element)
	{
		String tableName = normalizeName(element.getName());
		
		Table result = null;
		// only complex-typed elements become tables
		
		XSDTypeDefinition anonType = element.getAnonymousTypeDefinition();
		if (anonType==null)
		{
			anonType=element.getTypeDefinition();
		}
		// A simple-typed global element yields null, and generate then adds no table for it.
		if (anonType!=null && anonType instanceof XSDComplexTypeDefinition)
		{
			// Database and schema stay null, the same values getTable passes to lookupTable.
			result = new Table(null, null, tableName);
			// The key column is added before processComplexType runs, so it is the table's first
			// column.
			addPrimaryKey(result);
			processComplexType(result, (XSDComplexTypeDefinition)anonType);
		}
		
		return result;
	}
	
	public void generate(PrintWriter writer)
	{
		// A new statement on each call, so every generate starts with no tables and getTable
		// reuses nothing from an earlier call.
		statement = new SQLCreateTableStatement();
		
		{
			Enumeration e = getGlobalElements();
			while (e.hasMoreElements())
			{
				XSDElementDeclaration elem = (XSDElementDeclaration)e.nextElement();
				// Because the set is reset for each global element, an element reference skipped
				// under one global element is still processed under the next.
				currentElements = new HashSet();
				currentElements.add(elem);
				// Type tables built by getTable during this call are added to the statement inside
				// it, so they come before this element's table.
				Table table = createTable(elem);
				if (table!=null) getStatement().addTable(table);
			}
		}
		{
			Enumeration e = getAttributeGroups();
			while (e.hasMoreElements())
			{
				// Attribute groups never reach currentElements; their tables hold only the key
				// column and attribute columns.
				Table table = createTable((XSDAttributeGroupDefinition)e.nextElement());
				if (table!=null) getStatement().addTable(table);
			}
		}
		// Tables are written only after both loops have finished.
		getStatement().generate(writer);
	}
	
	private Enumeration getGlobalElements()
	{
		return globalElements.elements();
	}
	
	private Enumeration getAttributeGroups()
	{
		return attributeGroups.elements();
	}
	
	private SQLCreateTableStatement getStatement()
	{
		return statement;
	}
	

	/**
	 * Returns the table for a named complex type, keyed by the type's name unchanged, and creates
	 * and registers it on first use. Attribute columns are added while skipping names the table
	 * already has, compared ignoring case. The particle content only fills a table not yet
	 * registered, so a table first made by the attribute loop keeps just its key and attribute
	 * columns. Returns null when the type has neither attribute uses nor particle content.
	 */
	private Table getTable(XSDComplexTypeDefinition complexType)
	{
		String name = complexType.getName();
		Table result = null;
		// handle attributes - they never spawn additional tables - so lets do it first
		
		List attUses = complexType.getAttributeUses();
		Iterator it = attUses.iterator();
		while (it.hasNext())
		{
			XSDAttributeUse user = (XSDAttributeUse) it.next();
			XSDAttributeDeclaration dec = user.getContent();
			if (dec != null)
			{
				// The lookup runs for each attribute, so the first one creates the table and later
				// ones extend it.
				if ((result=getStatement().lookupTable(null, null, name))==null)
				{
					result = new Table(null, null, name);
					addPrimaryKey(result);
					result.addColumn(createColumn(result, dec));
					getStatement().addTable(result);
				}
				else
				{
					if (result.getColumn((dec.getName()))==null)
					{
						result.addColumn(createColumn(result, dec));
					}
				}
			}    
		}
		// handle model group
		XSDComplexTypeContent modelContent = complexType.getContent();
		// if it has no particle content, the table created by the attribute
		// handling above is used as it is
		if (modelContent instanceof XSDParticle)
		{
			XSDParticleContent particleContent = ((XSDParticle)modelContent).getContent();
			// Model group contents are flattened into columns by processModelGroup. Any other
			// particle content, such as a single element, goes through processComplexTypeContent.
			if (particleContent instanceof XSDModelGroup)
			{
				if ((result=getStatement().lookupTable(null, null, name))==null)
				{
					result = new Table(null, null, name);
					addPrimaryKey(result);
					processModelGroup(result, (XSDModelGroup)particleContent);
					getStatement().addTable(result);
				}
			}
			else
			{
				if ((result=getStatement().lookupTable(null, null, name))==null)
				{
					result = new Table(null, null, name);
					addPrimaryKey(result);
					processComplexTypeContent(result, modelContent);
					getStatement().addTable(result);
				}
			}
		}

		return result;
	}
	
	/**
	 * True when the element declares an inline type of any kind.
	 */
	private boolean hasAnonymousType(XSDElementDeclaration element)
	{
		boolean result = true;
		XSDTypeDefinition anonType = element.getAnonymousTypeDefinition();
		if (anonType==null)
		{
			result=false;
		}
		return result;
	}
	
	/**
	 * Fills parent with the columns for the type's particle content first and then one column per
	 * attribute use, so element columns come before attribute columns. Unlike getTable, it adds
	 * attribute columns without checking for an existing column of that name.
	 */
	private void processComplexType(Table parent, XSDComplexTypeDefinition complexType)
	{
		//process model
		XSDComplexTypeContent modelContent = complexType.getContentType();
		if (modelContent!=null)
		{
			if (modelContent instanceof XSDParticle)
			{
				XSDParticleContent particleContent = ((XSDParticle)modelContent).getContent();
				if (particleContent instanceof XSDElementDeclaration)
				{
					processElement(parent, (XSDElementDeclaration)particleContent);
				}
				else if (particleContent instanceof XSDModelGroup)
				{
					processModelGroup(parent, (XSDModelGroup)particleContent);
				}
			}
		}
		// handle attributes
		List attUses = complexType.getAttributeUses();
		Iterator it = attUses.iterator();
		while (it.hasNext())
		{
			XSDAttributeUse user = (XSDAttributeUse) it.next();
			XSDAttributeDeclaration dec = user.getContent();
			if (dec != null)
			{
				parent.addColumn(createColumn(parent, dec));
			}    
		}
	}
	
	private void processElement(Table parent, XSDElementDeclaration element)
	{
		// For an inline type the element's name is used as it is, and inline complex types are
		// merged into parent rather than given a table. Elements with a named type go through
		// createColumn, where a named complex type becomes a foreign key.
		if (hasAnonymousType(element))
		{
			// if the anonymous type is a built-in type
			String name = element.getName();
			XSDTypeDefinition anonType = element.getAnonymousTypeDefinition();
			if (anonType!=null && isBuiltInType(anonType))
			{
				parent.addColumn(createColumnFromBuiltInType(parent, name, (XSDSimpleTypeDefinition)anonType));
			}
			// add simple column
			else if (anonType!=null && anonType instanceof XSDSimpleTypeDefinition)
			{
				parent.addColumn(createColumnFromSimpleType(parent, name, (XSDSimpleTypeDefinition)anonType));
			}
			// inline the complex type's columns into the parent table
			else if (anonType!=null && anonType instanceof XSDComplexTypeDefinition)	
			{
				processComplexType(parent, (XSDComplexTypeDefinition)anonType);
			}
		}
		else // just the normal case
		{
			parent.addColumn(createColumn(parent, element));
		}
	}

	// element but it is a ref
	private void processElementRef(Table parent, XSDElementDeclaration element)
	{
		// The resolved declaration, not the reference, is the set key, so all references to one
		// global element share an entry. An entry stays until generate moves to the next global
		// element, so a second reference within the same tree adds no columns.
		XSDElementDeclaration ref = element.getResolvedElementDeclaration();
		if (currentElements.contains(ref))
		{
			// already processed; skipping it stops endless recursion
		}
		else
		{
			currentElements.add(ref);
			XSDTypeDefinition anonType = ref.getAnonymousTypeDefinition();
			if (anonType==null)
			{
				anonType=ref.getTypeDefinition();
			}
			// Unlike processElement, a referenced element with a named complex type is merged into
			// parent here, not linked through a foreign key.
			String name = ref.getName();
			// built-in type maps straight to a JDBC type
			if (anonType!=null && isBuiltInType(anonType))
			{
				parent.addColumn(createColumnFromBuiltInType(parent, name, (XSDSimpleTypeDefinition)anonType));
			}
			else if (anonType!=null && anonType instanceof XSDSimpleTypeDefinition) // user-defined simple type
			{
				parent.addColumn(createColumnFromSimpleType(parent, name, (XSDSimpleTypeDefinition)anonType));
			}
			else if (anonType!=null && anonType instanceof XSDComplexTypeDefinition) // complex type is inlined
			{
				processComplexType(parent, (XSDComplexTypeDefinition)anonType);
			}
		}
	}
	
	
	/**
	 * Walks the group's particles in order and recurses into nested groups, so all their elements
	 * land in the same parent table. The compositor (sequence, choice or all) and the occurrence
	 * bounds of each particle are not consulted.
	 */
	private void processModelGroup(Table parent, XSDModelGroup modelGroup)
	{
		XSDParticle particle=null;
		List particles = modelGroup.getContents();
		Iterator it = particles.iterator();
		XSDModelGroup groupRef = null;
		XSDElementDeclaration elemRef = null;
		while (it.hasNext())
		{
			particle = (XSDParticle) it.next();
			XSDParticleContent particleContent = particle.getContent();
			if (particleContent instanceof XSDModelGroup)
			{
				processModelGroup(parent, (XSDModelGroup)particleContent);
			}
			else if (particleContent instanceof XSDElementDeclaration)
			{
				// References go through processElementRef so currentElements can stop repeats;
				// local declarations go to processElement.
				if (((XSDElementDeclaration)particleContent).isElementDeclarationReference())
				{
					//process ref
					processElementRef(parent, (XSDElementDeclaration)particleContent);
				}
				else
				{
					//process element
					processElement(parent, (XSDElementDeclaration)particleContent);
				}
			}
		}
	}

	/**
	 * Handles particle content that is a model group, a single element or an element reference.
	 * getTable calls it when the content is not a model group. Wildcards and non-particle content
	 * add nothing.
	 */
	private void processComplexTypeContent(Table parent, XSDComplexTypeContent content)
	{
		if (content instanceof XSDParticle)
		{
			XSDParticleContent particle = ((XSDParticle)content).getContent();
			if (particle instanceof XSDModelGroup)
			{
				processModelGroup(parent, (XSDModelGroup)particle);
			}
			else if (particle instanceof XSDElementDeclaration)
			{
				if (((XSDElementDeclaration)particle).isElementDeclarationReference())
				{
					//process ref
					processElementRef(parent, (XSDElementDeclaration)particle);
				}
				else
				{
					//process element
					processElement(parent, (XSDElementDeclaration)particle);
				}
			}
		}
	}
	
	private Table createTable(XSDAttributeGroupDefinition agd)
	{
		// E.g. group "addr.info" gives table "AG_addr_info" with key column "AG_addr_infoId".
		String tableName = "AG_"+normalizeName(agd.getName());
		
		Table result = null;
		XSDSimpleTypeDefinition anonType = null;
		{
			result = new Table(null, null, tableName);
			addPrimaryKey(result);
			processAttributeGroup(result, agd);
		}

		return result;
	}
	
	/**
	 * Adds one column per attribute use that has a declaration, in the group's order, with no
	 * check for duplicate names.
	 */
	private void processAttributeGroup(Table parent, XSDAttributeGroupDefinition agd)
	{
		List attUses = agd.getAttributeUses();
		Iterator it = attUses.iterator();
		while (it.hasNext())
		{
			XSDAttributeUse user = (XSDAttributeUse) it.next();
			XSDAttributeDeclaration dec = user.getContent();
			if (dec != null)
			{
				parent.addColumn(createColumn(parent, dec));
			}    
		}
	}
}
