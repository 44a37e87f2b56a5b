/*
 * Builds an XML Schema model from a relational database schema. Each selected table becomes a
 * named complex type, a sequence with one element per column, plus a global element of that type;
 * both are appended to the given XSDSchema with DOM comments and line breaks between them.
 * processSchema must run first because it creates the four caches that processTable, column
 * mapping and user-defined-type creation read. Column types map to built-in XSD types, to
 * anonymous maxLength restrictions when a length is known, or to named distinct or structured UDT
 * types. UDT types are cached by name and appended once, after all tables. Progress info and
 * warnings go to the report held by the import options.
 */
package com.ibm.etools.msg.importer.dbm.gen.xsd;

import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.importer.dbm.DBMImporterPluginMessages;
import com.ibm.etools.msg.importer.dbm.pages.DBTableImportOptions;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xml.utils.XMLChar;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.datatools.modelbase.sql.datatypes.AttributeDefinition;
import org.eclipse.datatools.modelbase.sql.datatypes.BinaryStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.CharacterStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.DataLinkDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.DataType;
import org.eclipse.datatools.modelbase.sql.datatypes.DistinctUserDefinedType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.datatypes.StructuredUserDefinedType;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Comment;
import org.w3c.dom.Text;

public class XSDSchemaPerDBSchema {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$ 

    /*
     * Suffix added onto type names defined in this schema
     */
    private static final String COMPLEX_TYPE_SUFFIX = "Type";  //$NON-NLS-1$

    /**
     * Target schema that receives every generated type and element; its DOM document also receives
     * the comments and line breaks.
     */
    private XSDSchema xsdSchema;

    private Database database;

    private XSDFactory xsdFactory = XSDFactory.eINSTANCE;

    private Schema schema;

    private List<Table> selectedTables;

    private DBTableImportOptions fImportOptions;

    /**
     * Keyed by Table; a table already present makes createTableComplexType return null, so the
     * same table is not emitted twice. Created by processSchema, not the constructor.
     */
    private Hashtable<Table, XSDComplexTypeDefinition> processedComplexTypes;

    /**
     * Same role as processedComplexTypes, but for the table's global element.
     */
    private Hashtable<Table, XSDElementDeclaration> processedTables;

    /**
     * Keyed by the raw distinct UDT name, while the stored type carries the sanitised name; filled
     * during table processing and emitted at the end of processSchema.
     */
    private HashMap<String, XSDSimpleTypeDefinition> distinctUDTMap;

    /**
     * Keyed by the structured UDT name plus the "Type" suffix, before sanitising; only fully built
     * types are stored here.
     */
    private HashMap<String, XSDComplexTypeDefinition> structuredUDTMap;

    /**
     * Stores the references as given; none of the caches exist until processSchema runs.
     */
    public XSDSchemaPerDBSchema(XSDSchema xsdSchema, Database db, Schema schema, List<Table> selTables, DBTableImportOptions options) {

        this.xsdSchema = xsdSchema;
        this.database = db;
        this.schema = schema;
        this.selectedTables = selTables;
        this.fImportOptions = options;
        
        // processSchema later binds this prefix to the XML Schema namespace in the prefix map.
        xsdSchema.setSchemaForSchemaQNamePrefix(SQLSimpleTypeMapper.DEFAULT_SCHEMA_PREFIX); // Prefix for "http://www.w3.org/2001/XMLSchema"
    }

    /**
     * Replaces each character that is not an NCName character with an underscore, so the length is
     * kept: "ORDER ITEMS$1" becomes "ORDER_ITEMS_1". Each character is tested on its own, so a
     * leading digit is kept ("1ABC" stays "1ABC"). An empty input gives an empty result, and a
     * null input throws NullPointerException.
     */
    public static String toValidXMLName(String strIn) {
        String newStr = ""; //$NON-NLS-1$
        for (int x = 0; x < strIn.length(); x++) {
            if (XMLChar.isNCName(strIn.charAt(x))) {
                newStr += strIn.charAt(x);
            } else {
                newStr += "_"; //$NON-NLS-1$
            }
        }
        return newStr;
    }

    /**
     * True when str matches the XML 1.0 Name production.
     */
    public static boolean isValidXMLName(String str) {
        return XMLChar.isValidName(str);
    }

    /**
     * Returns null when str is a valid XML name, otherwise the error text naming it.
     */
    public static String validateXMLName(String str) {
        if (isValidXMLName(str)) {
            return null;
        }
        // The invalid name is bound into the message text with NLS.bind.
        return NLS.bind(DBMImporterPluginMessages.GenMsgDefinition_Invalid_XML_Name, str);
    }

    /**
     * Create a new anonymous simple type in the XML schema using the length to restrict the built-in base type. e.g.
     * <br>
     * <xsd:simpleType> <br>
     *	<xsd:restriction base="xsd:string">  <br>
     *				<xsd:maxLength value="25"/>  <br>
     *			</xsd:restriction>  <br>
     *</xsd:simpleType> <br>
     */
    private XSDSimpleTypeDefinition createSimpleType(int type, int typeLength) {
        // The base type is resolved from the target schema's schema-for-schema. The result is
        // unnamed, so callers must attach it as an anonymous type. For a length of 25, the facet's
        // lexical value is "25".
        XSDSimpleTypeDefinition xsdType = getXSDBuiltInType(type);

        XSDSimpleTypeDefinition xsdSimpleType = xsdFactory.createXSDSimpleTypeDefinition();
        xsdSimpleType.setBaseTypeDefinition(xsdType);
        XSDMaxLengthFacet facet = xsdFactory.createXSDMaxLengthFacet();
        facet.setLexicalValue(String.valueOf(typeLength));
        xsdSimpleType.getFacetContents().add(facet);
        return xsdSimpleType;
    }

    /**
     * The first call for a name builds a named simple type in the database's target namespace and
     * caches it. Later calls return the cached instance and ignore the type and length arguments.
     * Any exception returns the default built-in type instead and reports warning 340 with the UDT
     * name and the fallback name. The fallback is not cached, so a failing name is retried on each
     * use.
     */
    private XSDSimpleTypeDefinition createDistinctUserDefinedType(String typeName, int type, int typeLength) {
        if (distinctUDTMap.containsKey(typeName)) {
            return (XSDSimpleTypeDefinition) distinctUDTMap.get(typeName);
        }
        XSDSimpleTypeDefinition xsdSimpleType;
        try {
            fImportOptions.getReport().addInfo(DBMImporterPluginMessages.DBM_IMPORT_REPORT_PROCESS_DISTINCT_UDT, new String[] { typeName });
            XSDSimpleTypeDefinition xsdType = getXSDBuiltInType(type);
            xsdSimpleType = xsdFactory.createXSDSimpleTypeDefinition();
            xsdSimpleType.setBaseTypeDefinition(xsdType);
            xsdSimpleType.setName(toValidXMLName(typeName));
            xsdSimpleType.setTargetNamespace(XSDSchemaPerDBSchema.getTargetNamespace(database, schema));
            // Callers pass 0 when no positive length is known, and then no facet is added.
            if (typeLength > 0) {
                // xsd maxlength facet
                XSDMaxLengthFacet facet = xsdFactory.createXSDMaxLengthFacet();
                facet.setLexicalValue(String.valueOf(typeLength));
                xsdSimpleType.getFacetContents().add(facet);
            }
            // Caching only after success is what lets processSchema emit exactly the distinct
            // types that were built.
            distinctUDTMap.put(typeName, xsdSimpleType);
        } catch (Exception ex) {
            xsdSimpleType = getDefaultType();
            fImportOptions.getReport().addWarning(340,
                    new String[] {typeName, xsdSimpleType.getName()});
        }
        return xsdSimpleType;
    }
    
    /**
     * Gives "string" when the substitute-string option is on and "hexBinary" otherwise, resolved
     * by name through SQLSimpleTypeMapper. Used wherever a type cannot be mapped.
     */
    private XSDSimpleTypeDefinition getDefaultType() {
        String defaultTypeStr = "string"; //$NON-NLS-1$
        if (!fImportOptions.isSubstituteString()) {
            defaultTypeStr = "hexBinary"; //$NON-NLS-1$
        }
        return SQLSimpleTypeMapper.getInstance().getSchemaBuiltInTypeFromSQLType(defaultTypeStr);
    }

    /**
     * Each AttributeDefinition in the structured UDT becomes an element in a sequence; other
     * entries in the attribute list are skipped. Attribute types go through getColumnDataType, so
     * a nested UDT gets its own cached type. On an exception, warning 341 is reported and the
     * partly built type is returned without being cached, so processSchema never emits it.
     */
    private XSDComplexTypeDefinition createStructuredUserDefinedType(StructuredUserDefinedType structuredUDT) {
        String typeName = structuredUDT.getName() + COMPLEX_TYPE_SUFFIX;
        if (structuredUDTMap.containsKey(typeName)) {
            return structuredUDTMap.get(typeName);
        }
        fImportOptions.getReport().addInfo(
            DBMImporterPluginMessages.DBM_IMPORT_REPORT_PROCESS_STRUCTURED_UDT, new String[]{structuredUDT.getName()});

        XSDComplexTypeDefinition xsdComplexType = xsdFactory.createXSDComplexTypeDefinition();
        xsdComplexType.setName(toValidXMLName(typeName));

        XSDModelGroup xsdModelGroup = xsdFactory.createXSDModelGroup();
        xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        try {
            EList attributeList = structuredUDT.getAttributes();
            for (int i = 0; i < attributeList.size(); ++i) {
                Object obj = attributeList.get(i);

                if (obj instanceof AttributeDefinition) {
                    AttributeDefinition attribute = (AttributeDefinition)obj;
                    DataType datatype = attribute.getDataType();

                    XSDElementDeclaration xsdElementDecl = xsdFactory.createXSDElementDeclaration();
                    xsdElementDecl.setName(toValidXMLName(attribute.getName()));

                    XSDTypeDefinition xsdTypeDef = getColumnDataType(datatype);
                    // Named built-in or cached UDT types are referenced by name. Anything else,
                    // such as an anonymous maxLength restriction, is embedded inline in the
                    // element.
                    if (isBuiltInType(xsdTypeDef) || isUserDefinedType(xsdTypeDef)) {
                        xsdElementDecl.setTypeDefinition(xsdTypeDef);
                    } else {
                        xsdElementDecl.setAnonymousTypeDefinition(xsdTypeDef);
                    }

                    XSDParticle xsdParticle = xsdFactory.createXSDParticle();
                    xsdParticle.setContent(xsdElementDecl);
                    xsdModelGroup.getContents().add(xsdParticle);
                }
            }
            // A complex type's content is a particle, so the sequence group is wrapped in one.
            XSDParticle xsdParticle = xsdFactory.createXSDParticle();
            xsdParticle.setContent(xsdModelGroup);
            xsdComplexType.setContent(xsdParticle);

            // The type is cached only after every attribute succeeded; processSchema emits only
            // cached structured types.
            structuredUDTMap.put(typeName, xsdComplexType);
        } catch (Exception ex) {
            fImportOptions.getReport().addWarning(
                341, new String[]{structuredUDT.getName()});
        }
        return xsdComplexType;
    }

    /**
     * Get a new instance of an XSD built-in type from the specified sql type
     * 
     * @param sqlTypeCode
     *            SQL type.
     * @return The XSD built-in primitive type resolved from the specified sql type
     */
    private XSDSimpleTypeDefinition getXSDBuiltInType(int sqlTypeCode) {
        // The SQL type code becomes a built-in type name through the mapper. The name is then
        // resolved against the target schema's schema-for-schema, so the returned instance belongs
        // to the XML Schema namespace that this schema uses.
        XSDSimpleTypeDefinition xsdContentType = null;
        XSDSchema schemaForSchema = null;
        String schemaBuiltInTypeName = null;
        
        SQLSimpleTypeMapper typeMapper = SQLSimpleTypeMapper.getInstance();
        schemaBuiltInTypeName = typeMapper.getSQLToSchemaTypeString(new Integer(sqlTypeCode));
        schemaForSchema = xsdSchema.getSchemaForSchema();
        xsdContentType = schemaForSchema.resolveSimpleTypeDefinition(schemaBuiltInTypeName); 

        return xsdContentType;
    }

    private XSDTypeDefinition getColumnDataType(DataType datatype) {
        // Starting from the default type means a datatype that is neither predefined nor a UDT
        // ends up as string or hexBinary.
        XSDTypeDefinition xsdTypeDef = getDefaultType();

        if (datatype instanceof PredefinedDataType) {
            PredefinedDataType predefinedDT = (PredefinedDataType) datatype;
            PrimitiveType primitiveType = predefinedDT.getPrimitiveType();
            int sqlTypeCode = primitiveType.getValue();

            // For character, binary and datalink types, a positive length gives an anonymous
            // restriction. A character column of length 25 therefore gets maxLength 25 over the
            // mapped built-in base. A length of 0 or less gives the plain built-in type for the
            // primitive code.
            if (datatype instanceof CharacterStringDataType) {
                // Get length
                CharacterStringDataType characterDataType = (CharacterStringDataType) datatype;
                int typeLength = characterDataType.getLength();
                if (typeLength > 0) {
                    xsdTypeDef = createSimpleType(sqlTypeCode, typeLength);
                } else {
                    xsdTypeDef = SQLSimpleTypeMapper.getInstance().getSchemaBuiltInTypeFromSQLType(new Integer(primitiveType.getValue()));
                }
            } else if (datatype instanceof BinaryStringDataType) {
                // Get length
                BinaryStringDataType binaryDataType = (BinaryStringDataType) datatype;
                int typeLength = binaryDataType.getLength();
                if (typeLength > 0) {
                    xsdTypeDef = createSimpleType(sqlTypeCode, typeLength);
                } else {
                    xsdTypeDef = SQLSimpleTypeMapper.getInstance().getSchemaBuiltInTypeFromSQLType(new Integer(primitiveType.getValue()));
                }
            } else if (datatype instanceof DataLinkDataType) {
                // Get length
                DataLinkDataType dataLinkDataType = (DataLinkDataType) datatype;
                int typeLength = dataLinkDataType.getLength();
                if (typeLength > 0) {
                    xsdTypeDef = createSimpleType(sqlTypeCode, typeLength);
                } else {
                    xsdTypeDef = SQLSimpleTypeMapper.getInstance().getSchemaBuiltInTypeFromSQLType(new Integer(primitiveType.getValue()));
                }
            } else {
                xsdTypeDef = SQLSimpleTypeMapper.getInstance().getSchemaBuiltInTypeFromSQLType(new Integer(primitiveType.getValue()));

            }

        } else if (datatype instanceof DistinctUserDefinedType) {
            // A distinct UDT is described by its predefined representation. The length is passed
            // only for character, binary or datalink representations with a positive length, and 0
            // otherwise. An exception here, such as a missing representation, reports warning 340
            // and keeps the default type.
            try {
                DistinctUserDefinedType distinctDataType = (DistinctUserDefinedType) datatype;
                PredefinedDataType predefDataType = distinctDataType.getPredefinedRepresentation();

                int sqlTypeCode = predefDataType.getPrimitiveType().getValue();
                String typeName = distinctDataType.getName();

                if (predefDataType instanceof CharacterStringDataType) {
                    // Get length
                    CharacterStringDataType characterDataType = (CharacterStringDataType) predefDataType;
                    int typeLength = characterDataType.getLength();
                    if (typeLength > 0) {
                        xsdTypeDef = createDistinctUserDefinedType(typeName, sqlTypeCode, typeLength);
                    } else {
                        xsdTypeDef = createDistinctUserDefinedType(typeName, sqlTypeCode, 0);
                    }
                } else if (predefDataType instanceof BinaryStringDataType) {
                    // Get length
                    BinaryStringDataType binaryDataType = (BinaryStringDataType) predefDataType;
                    int typeLength = binaryDataType.getLength();
                    if (typeLength > 0) {
                        xsdTypeDef = createDistinctUserDefinedType(typeName, sqlTypeCode, typeLength);
                    } else {
                        xsdTypeDef = createDistinctUserDefinedType(typeName, sqlTypeCode, 0);
                    }
                } else if (predefDataType instanceof DataLinkDataType) {
                    // Get length
                    DataLinkDataType dataLinkDataType = (DataLinkDataType) predefDataType;
                    int typeLength = dataLinkDataType.getLength();
                    if (typeLength > 0) {
                        xsdTypeDef = createDistinctUserDefinedType(typeName, sqlTypeCode, typeLength);
                    } else {
                        xsdTypeDef = createDistinctUserDefinedType(typeName, sqlTypeCode, 0);
                    }
                } else {
                    xsdTypeDef = createDistinctUserDefinedType(typeName, sqlTypeCode, 0);
                }
            } catch (Exception ex) {
                fImportOptions.getReport().addWarning(340,
                        new String[] {datatype.getName(), xsdTypeDef.getName()});
            }
        } else if (datatype instanceof StructuredUserDefinedType) {
            // Structured UDTs become named complex types, built or fetched from the cache.
            StructuredUserDefinedType structuredDataType = (StructuredUserDefinedType) datatype;
            xsdTypeDef = createStructuredUserDefinedType(structuredDataType);
        }

        return xsdTypeDef;
    }

    public XSDSchema getXSDSchema() {
        return xsdSchema;
    }

    /**
     * Resets all four caches on each call, so tables handled in an earlier run are emitted again.
     * Then it registers the namespace prefixes, adds a header comment and processes tables in list
     * order. Finally it appends the distinct and structured UDT types collected along the way.
     */
    public void processSchema(IProgressMonitor monitor) {

        processedComplexTypes = new Hashtable<Table, XSDComplexTypeDefinition>();
        processedTables = new Hashtable<Table, XSDElementDeclaration>();

        distinctUDTMap = new HashMap<String, XSDSimpleTypeDefinition>();
        structuredUDTMap = new HashMap<String, XSDComplexTypeDefinition>();
        
        fImportOptions.getReport().addInfo(DBMImporterPluginMessages.DBM_IMPORT_REPORT_PROCESS_SCHEMA, new String[]{schema.getName()});

        Map<String, String> xsdNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();

        xsdNamespaceMap.put(getNamespacePrefix(), XSDSchemaPerDBSchema.getTargetNamespace(database, schema));
        xsdNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
        
        addComment(xsdSchema, " Message definition generated from "+xsdSchema.getSchemaLocation()+" "); //$NON-NLS-1$ //$NON-NLS-2$

        for (int xxx = 0; xxx < selectedTables.size(); xxx++) {
            Table table = (Table) selectedTables.get(xxx);
            processTable(table, monitor);
        }
        
        // UDT types are appended only after every table, because any column may have added to the
        // maps. The HashMap key order makes their order in the output unspecified.
        if (distinctUDTMap.size() > 0) {
            addBreak(xsdSchema);
            addComment(xsdSchema, " Distinct User Defined Types "); //$NON-NLS-1$
            Object[] keys = distinctUDTMap.keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                fImportOptions.getReport().addInfo(
                    DBMImporterPluginMessages.DBM_IMPORT_REPORT_CREATE_DISTINCT_UDT, new String[]{keys[i].toString()});
                xsdSchema.getContents().add((XSDSchemaContent)distinctUDTMap.get(keys[i]));
                addBreak(xsdSchema);
            }
        }
        
        if (structuredUDTMap.size() > 0) {
            addBreak(xsdSchema);
            addComment(xsdSchema, " Structured User Defined Types "); //$NON-NLS-1$
            Object[] keys = structuredUDTMap.keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                fImportOptions.getReport().addInfo(
                    DBMImporterPluginMessages.DBM_IMPORT_REPORT_CREATE_STRUCTURED_UDT, new String[]{keys[i].toString()});
                xsdSchema.getContents().add((XSDSchemaContent) structuredUDTMap.get(keys[i]));
                addBreak(xsdSchema);
            }
        }
    }

    /**
     * Adds a break, a comment and the table's complex type, then the same for its global element.
     * A table already processed yields null from both creators, so nothing is added and null is
     * returned. The comment text uses the table's own schema and database names rather than the
     * fields.
     */
    public XSDElementDeclaration processTable(Table table, IProgressMonitor monitor) {
        Schema schema = (Schema) table.getSchema();

        XSDComplexTypeDefinition xsdComplexType = createTableComplexType(table);
        if (xsdComplexType != null) {
            addBreak(xsdSchema);
            addComment(xsdSchema, " Complex type for " + schema.getDatabase().getName() + "." + schema.getName() + "." + table.getName() + " "); //$NON-NLS-1$ //$NON-NLS-2$
            xsdSchema.getContents().add(xsdComplexType);
        }

        XSDElementDeclaration xsdElementDecl = createTableGlobalElement(table, xsdComplexType);
        if (xsdElementDecl != null) {
            addBreak(xsdSchema);
            addComment(xsdSchema, " Global element for " + schema.getDatabase().getName() + "." + schema.getName() + "." + table.getName() + " "); //$NON-NLS-1$ //$NON-NLS-2$
            xsdSchema.getContents().add(xsdElementDecl);
        }
        // The monitor advances one unit per call, including calls for repeated tables.
        monitor.worked(1);
        return xsdElementDecl;
    }

    /**
     * updateElement first brings the DOM up to date with the model, so the comment lands after the
     * contents added so far. When the document has no root element, the comment is created but not
     * attached.
     */
    private void addComment(XSDSchema xsdSchema, String commentValue) {
        xsdSchema.updateElement();
        Comment cmt = xsdSchema.getDocument().createComment(commentValue);
        if (xsdSchema.getDocument().getDocumentElement() != null) {
            xsdSchema.getDocument().getDocumentElement().appendChild(cmt);
            addBreak(xsdSchema);
        }
    }

    /**
     * Relies on updateElement having produced a document element; the newline only formats the
     * serialized schema.
     */
    private void addBreak(XSDSchema xsdSchema) {
        xsdSchema.updateElement();
        Text nd = xsdSchema.getDocument().createTextNode("\n"); //$NON-NLS-1$
        xsdSchema.getDocument().getDocumentElement().appendChild(nd);
    }

    /**
     * The element is named after the sanitised table name and refers to the complex type by
     * reference, not inline.
     */
    private XSDElementDeclaration createTableGlobalElement(Table table, XSDComplexTypeDefinition xsdComplexType) {

        if (processedTables.containsKey(table)) {
            return null;
        }
        // Create Element for table
        fImportOptions.getReport().addInfo(DBMImporterPluginMessages.DBM_IMPORT_REPORT_CREATE_TABLE_GE, new String[]{table.getName()});
        XSDElementDeclaration xsdElementDecl = xsdFactory.createXSDElementDeclaration();
        xsdElementDecl.setName(toValidXMLName(table.getName()));
        processedTables.put(table, xsdElementDecl);
        xsdElementDecl.setTypeDefinition(xsdComplexType);
        return xsdElementDecl;
    }

    /**
     * Concatenates the sanitised database and schema names and lowercases the result. Without a
     * schema, the database name alone is used; for database "SAMPLE" the prefix is "sample".
     */
    private String getNamespacePrefix() {
        String prefix;
        if (this.schema != null && this.schema instanceof Schema) {
            prefix = (toValidXMLName(schema.getDatabase().getName()) + toValidXMLName(schema.getName()));
            prefix = prefix.toLowerCase();
        } else {
            prefix = toValidXMLName(database.getName());
            prefix = prefix.toLowerCase();
        }
        return prefix;
    }

    /**
     * Each column becomes an element named after the sanitised column name. A nullable column's
     * element is made nillable and optional with minOccurs 0; other columns keep the default
     * single occurrence.
     */
    private void processColumn(Column column, XSDModelGroup xsdModelGroup) {
        XSDElementDeclaration xsdElementDecl = xsdFactory.createXSDElementDeclaration();
        xsdElementDecl.setName(toValidXMLName(column.getName()));

        XSDTypeDefinition xsdTypeDef = getColumnDataType(column.getDataType());

		// A null or unnamed-looking type goes to the anonymous branch; only recognised built-in or
		// cached UDT types are referenced by name.
		if (xsdTypeDef == null || !(isBuiltInType(xsdTypeDef) || isUserDefinedType(xsdTypeDef))) {
            xsdElementDecl.setAnonymousTypeDefinition(xsdTypeDef);
        } else {
            xsdElementDecl.setTypeDefinition(xsdTypeDef);
        }

        XSDParticle xsdParticle = xsdFactory.createXSDParticle();
        xsdParticle.setContent(xsdElementDecl);

        if (column.isNullable()) {
            xsdElementDecl.setNillable(true);
            xsdParticle.setMinOccurs(0);
        }

        List<XSDParticle> contents = xsdModelGroup.getContents();
        contents.add(xsdParticle);
    }
    
	private boolean isBuiltInType(XSDTypeDefinition xsdTypeDef) {
		// Matches by name against the helper's built-in simple types for this schema.
		return MXSDSchemaHelper.getInstance().getBuiltInSimpleTypes(this.xsdSchema).containsKey(xsdTypeDef.getName());
	}

	/**
	 * Matches by name against the UDT caches that fit the definition's kind. Any other kind of
	 * definition is not user-defined.
	 */
	private boolean isUserDefinedType(XSDTypeDefinition xsdTypeDef) {
		if (xsdTypeDef instanceof XSDSimpleTypeDefinition) {
			return distinctUDTMap.containsKey(xsdTypeDef.getName());
		}
		if (xsdTypeDef instanceof XSDComplexTypeDefinition) {
			return structuredUDTMap.containsKey(xsdTypeDef.getName());
		}
		return false;
	}

    // Create Type Definition for table (a type definition is a complex type with a sequence particle, containing one element for each column
    // in the table)
    private XSDComplexTypeDefinition createTableComplexType(Table table) {
        // Returns null for a table seen before. Otherwise it builds a type named after the
        // sanitised table name plus "Type", so "ORDER ITEMS" becomes "ORDER_ITEMSType", with one
        // element per column in table order.
        if (processedComplexTypes.containsKey(table)) {
            return null;
        }

        fImportOptions.getReport().addInfo(DBMImporterPluginMessages.DBM_IMPORT_REPORT_CREATE_TABLE_COMPLEX_TYPE, new String[]{table.getName()});
        XSDComplexTypeDefinition xsdComplexType = xsdFactory.createXSDComplexTypeDefinition();
        xsdComplexType.setName(toValidXMLName(table.getName()) + COMPLEX_TYPE_SUFFIX);

        XSDModelGroup xsdModelGroup = xsdFactory.createXSDModelGroup();
        xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

        EList columns = table.getColumns();
        for (Iterator iter = columns.iterator(); iter.hasNext();) {
            Column column = (Column) iter.next();
            processColumn(column, xsdModelGroup);
        }

        XSDParticle xsdParticle = xsdFactory.createXSDParticle();
        xsdParticle.setContent(xsdModelGroup);

        xsdComplexType.setContent(xsdParticle);

        // Recorded here so a second processTable call for the same table adds no second type.
        processedComplexTypes.put(table, xsdComplexType);
        return xsdComplexType;
    }
    
    public static String getTargetNamespace(Database db, Schema schema) {
        String targetNS;
        if (schema != null) {
            targetNS = "http://" + toValidXMLName(schema.getDatabase().getName()).toLowerCase() + "/" + toValidXMLName(schema.getName()).toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            targetNS = "http://" + toValidXMLName(db.getName()).toLowerCase(); //$NON-NLS-1$
        }

        return targetNS;
    }

}
