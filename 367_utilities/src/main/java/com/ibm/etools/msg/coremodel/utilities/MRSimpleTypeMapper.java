package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Provides simple data type mapping between MRM and XSD simple types.
 */
public class MRSimpleTypeMapper implements IXSDModelConstants, IMSGCoreModelConstants {

	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "  //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "  //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,"  //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP "  //$NON-NLS-1$
			+ "Schedule Contract with Example Corp.";  //$NON-NLS-1$

	private static MRSimpleTypeMapper fMRSimpleTypeMapper;
	private static Hashtable fSimpleTypeMap = new Hashtable();
	private static Map fMRMToSchemaMap;
	private static List fSortedBuiltInSimpleTypes;
	

	/**
	 * Used for singleton identifier.
	 */
	private MRSimpleTypeMapper() {
		super();

	}

	/**
	 * Return the singleton instance of MRSimpleTypeMapper.
	 * 
	 * @return
	 */
	public static MRSimpleTypeMapper getInstance() {
		// The maps are filled only on first creation. Calls made through an instance before that
		// see an empty fSimpleTypeMap and a null fMRMToSchemaMap. Creation is not synchronized.
		if (fMRSimpleTypeMapper == null) {
			fMRSimpleTypeMapper = new MRSimpleTypeMapper();
			initializeSimpleTypeMap();

		}
		return fMRSimpleTypeMapper;
	}

	/**
	 * A map of SchemaBuiltInTypes keyed by its MRMType.
	 * 
	 * @return the map of SchemaBuiltInTypes stored in this object
	 */
	public Map getSchemaBuiltInTypesFromMRMTypes() {
		return fMRMToSchemaMap;
	}

	/**
	 * Gets the MRMtypes to schema build-in type mapping.
	 * 
	 * @param mrmType
	 * @return XSDSimpleTypeDefinition
	 */
	public XSDSimpleTypeDefinition getSchemaBuiltInTypeFromMRMType(String mrmType) {
		return (XSDSimpleTypeDefinition) getSchemaBuiltInTypesFromMRMTypes().get(mrmType);
	}
	
	/**
	 * Setup a mapping of the Master datatype list to the Schema Built-in types
	 */
	private static void initializeSimpleTypeMap() {
		// The keys are XSD built-in type names and the values are MRM type names. Every value used
		// here must also be a key in fMRMToSchemaMap, so the reverse lookup finds a schema type.
		fSimpleTypeMap.put("unsignedInt", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("IDREFS", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NCName", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gYearMonth", "DATETIME");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gMonthDay", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("unsignedLong", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("Name", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("IDREF", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("base64Binary", "BINARY"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("normalizedString", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("string", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("anyURI", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("hexBinary", "BINARY");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("byte", "INTEGER");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NOTATION", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("token", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("unsignedShort", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NMTOKEN", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("language", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("nonNegativeInteger", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("ID", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gDay", "DATETIME");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("long", "INTEGER");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NMTOKENS", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("duration", "INTERVAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("double", "FLOAT"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("ENTITIES", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("negativeInteger", "DECIMAL");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("integer", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("float", "FLOAT");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("nonPositiveInteger", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("int", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gYear", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("time", "DATETIME");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("positiveInteger", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("date", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("ENTITY", "STRING");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("unsignedByte", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("short", "INTEGER");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gMonth", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("decimal", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("dateTime", "DATETIME");  //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("QName", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("boolean", "BOOLEAN"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("anySimpleType", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		
		XSDSchema xsdSchema = EMFUtilBase.getXSDFactory().createXSDSchema();
		// Binds the xsd prefix to the XML Schema namespace so that the built-in simple types can
		// be resolved against this throwaway schema.
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
									  "http://www.w3.org/2001/XMLSchema");  //$NON-NLS-1$
		Map simpleTypes = MXSDSchemaHelper.getInstance().getBuiltInSimpleTypes(xsdSchema);
		fMRMToSchemaMap = new HashMap();
		// Each MRM type maps back to a single representative XSD type. For example, INTEGER maps
		// to int, although byte, long and others also map forward to INTEGER.
		fMRMToSchemaMap.put("STRING", simpleTypes.get("string")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("INTERVAL", simpleTypes.get("duration")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("INTEGER", simpleTypes.get("int")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("BOOLEAN", simpleTypes.get("boolean")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("BINARY", simpleTypes.get("hexBinary")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("FLOAT", simpleTypes.get("float")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("DATETIME", simpleTypes.get("dateTime")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("DECIMAL", simpleTypes.get("decimal")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A Mapping of all the built in simple data types. The key is the schema built-in type. The value is the MRM
	 * built-in simple data type.
	 * 
	 * @return the hashtable containing the mapping
	 */
	public Hashtable getSimpleTypeMapper() {
		return fSimpleTypeMap;
	}

	/**
	 * Returns a sorted list of all supported built-in simple type entries.
	 * 
	 * @return sorted list of built-in simple types (Strings)
	 */
	public List getSortedBuiltInSimpleTypes() {
		// Built once and cached, so the shared list is returned on every call and any change a
		// caller makes is seen by every caller. The list is sorted with the default locale's
		// Collator, and anySimpleType is left out.
		if (fSortedBuiltInSimpleTypes == null) {
			fSortedBuiltInSimpleTypes = new ArrayList();
			Object[] objects = getSimpleTypeMapper().keySet().toArray();
			Arrays.sort(objects, Collator.getInstance());
			for (int idx = 0; idx < objects.length; idx++) {
				if (!"anySimpleType".equals(objects[idx])) //$NON-NLS-1$
					fSortedBuiltInSimpleTypes.add(objects[idx]);
			}
		}
		return fSortedBuiltInSimpleTypes;
	}

	/**
	 * Compute the MRM simple type that this one "best" maps to
	 * 
	 * @return string representation of mrm simple type
	 */
	public String getMRMSimpleType(XSDTypeDefinition type) {
		String mrm_type = "NONE"; //$NON-NLS-1$
		String simpleName = null;
		// Resolves the type to its built-in base first. anySimpleType, which has no valid built-in
		// base, is looked up by its own name. Anything unmapped, complex or null yields "NONE".
		if (type != null && type instanceof XSDSimpleTypeDefinition) {

			XSDSimpleTypeDefinition simpleType = MXSDSchemaHelper.getInstance().getValidBaseBuiltInSimpleType(
					(XSDSimpleTypeDefinition) type);
			
			if (simpleType != null) {
			  simpleName = simpleType.getName();
			}
			  else if (MXSDSchemaHelper.getInstance().isAnySimpleType(type)) {				
			  simpleName = type.getName();	
			}
			if (simpleName != null)
				mrm_type = (String) getSimpleTypeMapper().get(simpleName);

		}
		return mrm_type != null ? mrm_type : "NONE"; //$NON-NLS-1$
	}


	/**
	 * finds an XSD type that maps to this MRM type
	 * 
	 * @param xsdTypes
	 *                   list of XSD TypeDefinitions
	 * @param mrmTypeName
	 *                   MRM type as String
	 * @return XSD typedefinition
	 */
	public XSDTypeDefinition getTypeDefinition(List xsdTypes, String mrmTypeName) {
		if (mrmTypeName == null)
			return null;
		// Returns the first list entry whose MRM type matches, so the order of the list decides
		// the result. The name "NONE" matches any unmapped simple type.
		for (Iterator iter = xsdTypes.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (obj instanceof XSDTypeDefinition) {
				String mrmType = getMRMSimpleType((XSDTypeDefinition) obj);
				if (mrmTypeName.equals(mrmType))
					return (XSDTypeDefinition) obj;
			}
		}
		return null;

	}

	/**
	 * 
	 * @param type
	 * @return boolean
	 */
	public boolean isMRMBoolean(XSDTypeDefinition type) {
		return "BOOLEAN".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param type
	 * @return
	 */
	public boolean isMRMBinary(XSDTypeDefinition type) {
		return "BINARY".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param type
	 * @return
	 */
	public boolean isMRMDateTime(XSDTypeDefinition type) {
		return "DATETIME".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param type
	 * @return
	 */
	public boolean isMRMString(XSDTypeDefinition type) {
		return "STRING".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param type
	 * @return
	 */
	public boolean isMRMInterval(XSDTypeDefinition type) {
		return "INTERVAL".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param type
	 * @return
	 */
	public boolean isMRMFloat(XSDTypeDefinition type) {
		return "FLOAT".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param type
	 * @return
	 */
	public boolean isMRMDecimal(XSDTypeDefinition type) {
		return "DECIMAL".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}
	
	/**
	 * 
	 * @param type
	 * @return
	 */
	public boolean isMRMInteger(XSDTypeDefinition type) {
		return "INTEGER".equals(getMRMSimpleType(type)); //$NON-NLS-1$
	}
}
