/*
 * Shared constants for the index: file extensions and project nature IDs, QNames for the kinds of
 * indexed files and constructs, and string property keys with their allowed values. The QNames
 * fall into groups by namespace: the toolkit file kinds, WSDL, XML Schema, and the toolkit's mset,
 * map, flow, esql and dbm schemas. The class-name constants are all built from one package prefix.
 * IndexConstantHelper reads the two nature IDs and the two XSD type QNames.
 */
package com.ibm.etools.mft.index;

import com.ibm.bpm.index.util.QName;

/**
 * Every field of an interface is implicitly public, static and final, so fields here that lack
 * those modifiers are still constants. String fields set from literals, or from concatenations of
 * such constants, are compile-time constants that javac copies into each class that reads them, so
 * changing one means recompiling its users.
 */
public interface MBIndexConstants  { 

	String MB_INDEX_WRITER_DELEGATE_VERSION = "1.0.0"; //$NON-NLS-1$

	//Symbolic path delimiter used to encode local element/ attribute names within persisted encoded topics
	public static final String LOCAL_ELEMENT_PATH_DELIMITER = "/"; //$NON-NLS-1$
	
	// Job families
	public static Object JOB_FAMILY_INDEXING = new Object();
	
	/**
	 * Extensions carry no leading dot, the same form Eclipse's IResource.getFileExtension()
	 * returns; for example order.msgflow gives msgflow, which equals FLOW_EXTENSION.
	 */
	public static final String DBM_EXTENSION = "dbm"; //$NON-NLS-1$ 
	public static final String ESQL_EXTENSION = "esql"; //$NON-NLS-1$ 
	public static final String MSGMAP_EXTENSION = "msgmap"; //$NON-NLS-1$
	public static final String MXSD_EXTENSION = "mxsd"; //$NON-NLS-1$
	public static final String WSDL_EXTENSION = "wsdl"; //$NON-NLS-1$
	public static final String XSD_EXTENSION = "xsd"; //$NON-NLS-1$
	public static final String FLOW_EXTENSION = "msgflow"; //$NON-NLS-1$
	public static final String INSCA_EXTENSION = "insca"; //$NON-NLS-1$
	public static final String OUTSCA_EXTENSION = "outsca"; //$NON-NLS-1$
	/**
	 * A whole file name, the Eclipse project description file, not an extension, so it keeps its
	 * dot.
	 */
	public static final String PROJECT_FILE = ".project"; //$NON-NLS-1$
	
	/**
	 * Matched with equals against the IDs from IProjectDescription.getNatureIds() in
	 * IndexConstantHelper: isMBProject accepts either of these two, isMessageSetProject only this
	 * one, and canMBProjectHaveInReferences only the flow nature below.
	 */
	public static final String MESSAGE_SET_PROJECT_NATURE = "com.ibm.etools.msg.validation.msetnature"; //$NON-NLS-1$
	public static final String MESSAGE_FLOW_PROJECT_NATURE = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
	
	//MessageSet schema		
	public static final QName INDEX_QNAME_MSETFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "MessageSetFile"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Each file-kind QName in this block and the next repeats the same namespace literal instead
	 * of sharing a constant, as INDEX_QNAME_MXSD_MSGDEF does too, so a namespace change has to
	 * edit every line.
	 */
	public static final QName INDEX_QNAME_MXSDFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "MessageDefinitionSchemaFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_CATEGORYFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "MessageCategoryFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WSDLFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "WSDLFile"); //$NON-NLS-1$ //$NON-NLS-2$
		
	/**
	 * Inbound and outbound adapter and SCA file kinds, in the same namespace as the file kinds
	 * above.
	 */
	public static final QName INDEX_QNAME_INADAPTERFILE =  new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "InadapterFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_OUTADAPTERFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "OutadapterFile");  //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_INSCAFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "InscaFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_OUTSCAFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "OutscaFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_FLOWFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "FlowFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_MAPFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "MapFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_ESQLFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "ESQLFile"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_RDBFILE = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "RDBFile"); //$NON-NLS-1$ //$NON-NLS-2$
		
	/**
	 * Ten QNames for WSDL constructs, from port through output, each repeating one namespace
	 * literal.
	 */
	public static final QName INDEX_QNAME_WEBSERVICE_PORT = new QName("http://schemas.xmlsoap.org/wsdl", "port"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_SERVICE = new QName("http://schemas.xmlsoap.org/wsdl", "service"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_BINDING = new QName("http://schemas.xmlsoap.org/wsdl", "binding"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_MESSAGE = new QName("http://schemas.xmlsoap.org/wsdl", "message"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_PORTTYPE = new QName("http://schemas.xmlsoap.org/wsdl", "portType"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_OPERATION = new QName("http://schemas.xmlsoap.org/wsdl", "operation"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_FAULT = new QName("http://schemas.xmlsoap.org/wsdl", "fault");		 //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_PART = new QName("http://schemas.xmlsoap.org/wsdl", "part"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_INPUT = new QName("http://schemas.xmlsoap.org/wsdl", "input"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_WEBSERVICE_OUTPUT = new QName("http://schemas.xmlsoap.org/wsdl", "output"); //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final QName INDEX_QNAME_XSD_GROUP = new QName("http://www.w3.org/2001/XMLSchema", "group"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_XSD_ATTRIBUTE_GROUP = new QName("http://www.w3.org/2001/XMLSchema", "attributeGroup");	//$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_XSD_ATTRIBUTE = new QName("http://www.w3.org/2001/XMLSchema", "attribute");  //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_XSD_ELEMENT = new QName("http://www.w3.org/2001/XMLSchema", "element");  //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Unlike group, attributeGroup, attribute and element above, these two local names are not XML
	 * Schema element names; they are the only two results determineXSDTypeDataQName can return.
	 */
	public static final QName INDEX_QNAME_XSD_TYPEDEF = new QName("http://www.w3.org/2001/XMLSchema", "typeDefinition");   //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_XSD_UNKNOWNTYPE = new QName("http://www.w3.org/2001/XMLSchema", "unknownType"); //$NON-NLS-1$ //$NON-NLS-2$
	 
	//MSET schema
	public static final String _MSET_NAMESPACE = "http://www.ibm.com/WebSphere/MBToolkit/mset"; //$NON-NLS-1$
	/**
	 * The namespace literal repeats _MSET_NAMESPACE instead of referencing it, so the two must
	 * change together. The map, flow, esql and dbm QNames below follow the same pattern with their
	 * underscore namespace constants.
	 */
	public static final QName INDEX_QNAME_MSET_DOMAIN = new QName("http://www.ibm.com/WebSphere/MBToolkit/mset", "messageDomain"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_MSET_FORMAT = new QName("http://www.ibm.com/WebSphere/MBToolkit/mset", "physicalFormat"); //$NON-NLS-1$ //$NON-NLS-2$

	//MXSD schema
	public static final QName INDEX_QNAME_MXSD_MSGDEF = new QName("http://www.ibm.com/xmlns/prod/websphere/mbtk/7.0.0", "MRMessage"); //$NON-NLS-1$ //$NON-NLS-2$
	
	//Constant String values for index property names within the index	
	//WSDL port constants
	public static final String INDEX_PROPERTY_CONTAINING_SERVICE_NAME = "Port_ContainingServiceName"; //$NON-NLS-1$
	/**
	 * Like INDEX_PROPERTY_CONTAINING_SERVICE_NAME, this key's text carries a Port_ prefix, unlike
	 * the unprefixed keys that follow.
	 */
	public static final String INDEX_PROPERTY_CORRESPONDING_PORTTYPE = "Port_CorrespondingPortType"; //$NON-NLS-1$
	
	//WSDL Relationships
	public static final String INDEX_PROPERTY_DISPLAY_NAME = "displayName"; // attr - used for display name //$NON-NLS-1$	
	public static final String INDEX_PROPERTY_RELATIONSHIPS_ISSTATIC = "isStatic";  // attr - used for relationships //$NON-NLS-1$
	public static final String INDEX_PROPERTY_RELATIONSHIPS_ISIDENTITY = "isIdentity";  // attr - used for relationships //$NON-NLS-1$
	public static final String INDEX_PROPERTY_ROLES_INLINED = "inlined"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_HAS_ASI = "hasASI"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_IS_WSDL = "isWSDL"; //$NON-NLS-1$
	
	// WSDL Flags
	public static final String INDEX_PROPERTY_IS_ANONYMOUS = "isAnonymous"; //$NON-NLS-1$    
	public static final String INDEX_PROPERTY_IS_WRAPPER = "isWrapper"; //$NON-NLS-1$
	/**
	 * Boolean flags are given as strings. These equal Boolean.toString(true) and
	 * Boolean.toString(false), so Boolean.parseBoolean reads either one back, and any other text
	 * parses as false.
	 */
	public static final String INDEX_PROPERTY_VALUE_TRUE = "true"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_VALUE_FALSE = "false"; //$NON-NLS-1$
	
	// WSDL Types
	public static final String INDEX_PROPERTY_TYPE_KIND = "typeKind"; //$NON-NLS-1$
	/**
	 * The two values for the INDEX_PROPERTY_TYPE_KIND key declared just above.
	 */
	public static final String INDEX_PROPERTY_TYPE_VALUE_SIMPLE = "simple"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_TYPE_VALUE_COMPLEX = "complex"; //$NON-NLS-1$
	
	// XSD Relationships
	public static final String INDEX_PROPERTY_IS_SUBSTITUTION = "isSubstitution"; //$NON-NLS-1$
	
	// 		XSD Types to support local elements	
	public static final String INDEX_PROPERTY_TYPE_VISIBILITY = "visibility"; //$NON-NLS-1$
	/**
	 * Value for the visibility key declared just above.
	 */
	public static final String INDEX_PROPERTY_TYPE_VALUE_LOCAL = "local"; //$NON-NLS-1$
	
	/**
	 * Key for the int codes 1 to 11 below. Each code names a global, or an anonymous or local,
	 * form of a schema construct; for example 3 is a global element and 4 a local one. The codes
	 * are distinct consecutive ints, so 0 or any value past 11 matches no kind.
	 */
	public static final String INDEX_PROPERTY_TYPE_LOCAL_CONSTRUCT_STRUCTURE = "localConstructStructure"; //$NON-NLS-1$	
	public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_GLOBAL_COMPLEX_TYPE = 1;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_ANON_COMPLEX_TYPE = 2;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_GLOBAL_ELEMENT = 3;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_LOCAL_ELEMENT = 4;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_GLOBAL_ATTRIBUTE = 5;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_LOCAL_ATTRIBUTE = 6;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_GLOBAL_MODEL_GROUP = 7;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_LOCAL_MODEL_GROUP = 8;
    /**
     * Attribute groups get a single code, unlike the global/local pairs around them.
     */
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_ATTRIBUTE_GROUP = 9;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_GLOBAL_SIMPLE_TYPE = 10;
    public static final int INDEX_PROPERTY_TYPE_LOCAL_STRUCTURE_ANON_SIMPLE_TYPE = 11;        
	
	
	public static final String INDEX_PROPERTY_TYPE_VALUE_SIMPLE_ELEMENT = "simpleElement"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_TYPE_VALUE_NAMED_TYPE_ELEMENT = "namedTypeElement"; //$NON-NLS-1$	
	public static final String INDEX_PROPERTY_TYPE_VALUE_PRIMITIVE = "primitive"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_TYPE_VALUE_NAMED_SIMPLE_TYPE = "namedSimpleType"; //$NON-NLS-1$
	
	//File Types
	public static final String INDEX_PROPERTY_FILETYPE = "fileType"; //$NON-NLS-1$
	/**
	 * The two values of the fileType key.
	 */
	public static final String INDEX_PROPERTY_FILETYPE_VALUE_USER = "user"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_FILETYPE_VALUE_GENERATED = "generated"; //$NON-NLS-1$
	
	//Mset File Contents
	public static final String INDEX_PROPERTY_CONTAINS_EXT_ELEMENTS = "containsOtherElements"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_CONTAINS_BINDING = "containsBinding"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_CONTAINS_INLINED_TYPES = "containsTypes"; //$NON-NLS-1$
	/**
	 * Some stored key texts are shorter than their constant names: this one is containsPT, and
	 * INDEX_PROPERTY_CONTAINS_EXT_ELEMENTS is containsOtherElements. Search for usages by constant
	 * name, not by text fragments of it.
	 */
	public static final String INDEX_PROPERTY_CONTAINS_PORT_TYPE = "containsPT"; //$NON-NLS-1$
	public static final String INDEX_PROPERTY_PORTTYPE_NUMBER_OF_OPERATIONS = "numberOfOperations"; //$NON-NLS-1$
	
	//Map schema  
	public static final String _MAP_NAMESPACE = "http://www.ibm.com/WebSphere/MBToolkit/map"; //$NON-NLS-1$
	public static final QName INDEX_QNAME_MAP	= new QName("http://www.ibm.com/WebSphere/MBToolkit/map", "map"); //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final String _FLOW_NAMESPACE = "http://www.ibm.com/WebSphere/MBToolkit/flow"; //$NON-NLS-1$
	public static final QName INDEX_QNAME_FLOW = new QName("http://www.ibm.com/WebSphere/MBToolkit/flow", "flow"); //$NON-NLS-1$ //$NON-NLS-2$
	
	// esql schema
	public static final String _ESQL_NAMESPACE = "http://www.ibm.com/WebSphere/MBToolkit/esql";	 //$NON-NLS-1$
	/**
	 * The three ESQL construct QNames, constant, module and routine, all under the esql namespace
	 * literal.
	 */
	public static final QName INDEX_QNAME_ESQL_CONSTANT = new QName("http://www.ibm.com/WebSphere/MBToolkit/esql", "constant"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QName INDEX_QNAME_ESQL_MODULE = new QName("http://www.ibm.com/WebSphere/MBToolkit/esql", "module");	 //$NON-NLS-1$ //$NON-NLS-2$ 		
	public static final QName INDEX_QNAME_ESQL_ROUTINE = new QName("http://www.ibm.com/WebSphere/MBToolkit/esql", "routine"); //$NON-NLS-1$ //$NON-NLS-2$ 
	
	//RDB schema
	public static final String _RDB_NAMESPACE = "http://www.ibm.com/WebSphere/MBToolkit/dbm";	 //$NON-NLS-1$
	public static final QName INDEX_QNAME_DB_DATABASE = new QName("http://www.ibm.com/WebSphere/MBToolkit/dbm", "database"); //$NON-NLS-1$ //$NON-NLS-2$	
			
	// Common index constants (dont fit into a QName!)		
	public static final String INDEX_PROPERTIES_PACKAGE_NAME = "com.ibm.etools.mft.index.properties"; //$NON-NLS-1$
		
	/**
	 * Fully qualified class names built by concatenation: INDEX_PROPERTIES_PACKAGE_NAME plus
	 * .EsqlSchemaReferenceInfo gives com.ibm.etools.mft.index.properties.EsqlSchemaReferenceInfo.
	 * Being constant expressions they are folded at compile time, and as plain strings the
	 * compiler does not check that the named classes exist.
	 */
	public static final String ESQL_SCHEMA_PROPERTY_CLASSNAME = INDEX_PROPERTIES_PACKAGE_NAME + ".EsqlSchemaReferenceInfo"; //$NON-NLS-1$
	public static final String ESQL_CONSTRUCT_PROPERTY_CLASSNAME = INDEX_PROPERTIES_PACKAGE_NAME + ".EsqlConstructReferenceInfo"; //$NON-NLS-1$
	public static final String ESQL_RDB_PROPERTY_CLASSNAME = INDEX_PROPERTIES_PACKAGE_NAME + ".EsqlRdbReferenceInfo"; //$NON-NLS-1$
		
	//Index Property Constants for Map Schema
	public static final String MAP_PROPERTY_CLASSNAME = INDEX_PROPERTIES_PACKAGE_NAME + ".MappingReferenceInfo"; //$NON-NLS-1$

	//Index Property Constants for Flow Schema
	public static final String FLOW_PROPERTY_CLASSNAME = INDEX_PROPERTIES_PACKAGE_NAME + ".FlowReferenceInfo"; //$NON-NLS-1$
}
