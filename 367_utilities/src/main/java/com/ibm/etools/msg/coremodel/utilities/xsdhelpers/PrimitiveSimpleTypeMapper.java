package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Maps each built-in XSD simple type name to the name of the primitive type it is derived from;
 * for example "unsignedShort" maps to "decimal" and "NCName" maps to "string". Primitive types map
 * to themselves.
 */
public class PrimitiveSimpleTypeMapper
	implements
		IXSDModelConstants,
		IMSGCoreModelConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Software Ltd. 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd."; //$NON-NLS-1$
		
	/**
	 * The PrimitiveSimpleTypeMapper instance
	 */
	private static PrimitiveSimpleTypeMapper fPrimitiveSimpleTypeMapper;
	
	/**
	 * The hashtable containing the mapping between non-primitive type
	 * to primitive simple type
	 */
	private static Hashtable fPrimitiveSimpleTypeMap = new Hashtable();
	
	/**
	 * Empty constructor
	 */
	private PrimitiveSimpleTypeMapper() {
	}
	
	/**
	 * Get the singleton instance and initialize the hashtable
	 * @return PrimitiveSimpleTypeMapper the singleton instance
	 */
	public static PrimitiveSimpleTypeMapper getInstance() {
		// The null check and the table fill are not synchronized, so two threads calling this at
		// the same time can each create an instance and fill the table; the puts are repeated with
		// the same values.
		if (fPrimitiveSimpleTypeMapper == null) {
			fPrimitiveSimpleTypeMapper = new PrimitiveSimpleTypeMapper();
			// The table is static and only filled here, so getPrimitiveTypes returns an empty map
			// to any code that reads fPrimitiveSimpleTypeMap before the first getInstance call.
			initializePrimitiveSimpleTypeMap();
		}
		return fPrimitiveSimpleTypeMapper;
	}
	
	/**
	 * Keys must match the names returned by getName on the built-in base type, because
	 * getPrimitiveTypeDefinition looks them up by that exact name. A name not listed here yields a
	 * null primitive name.
	 */
	private static void initializePrimitiveSimpleTypeMap() {
		fPrimitiveSimpleTypeMap.put("unsignedInt", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("IDREFS", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("NCName", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("gYearMonth", "gYearMonth"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("gMonthDay", "gMonthDay"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("unsignedLong", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("Name", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("IDREF", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("base64Binary", "base64Binary"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("normalizedString", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("string", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("anyURI", "anyURI"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("hexBinary", "hexBinary"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("byte", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("NOTATION", "NOTATION"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("token", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("unsignedShort", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("NMTOKEN", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("language", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("nonNegativeInteger", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("ID", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("gDay", "gDay"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("long", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("NMTOKENS", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("duration", "duration"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("double", "double"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("ENTITIES", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("negativeInteger", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("integer", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("float", "float"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("nonPositiveInteger", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("int", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("gYear", "gYear"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("time", "time"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("positiveInteger", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("date", "date"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("ENTITY", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("unsignedByte", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("short", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("gMonth", "gMonth"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("decimal", "decimal"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("dateTime", "dateTime"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("QName", "QName"); //$NON-NLS-1$ //$NON-NLS-2$
		fPrimitiveSimpleTypeMap.put("boolean", "boolean"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Resolves a simple type to its primitive definition in two steps: first find its built-in
	 * base type, then look up the primitive mapped to that base and fetch that built-in type in
	 * the schema of the given type. For example, a user type restricting "int" resolves to
	 * "decimal". Returns null when no built-in base is found.
	 */
	public XSDSimpleTypeDefinition getPrimitiveTypeDefinition(
		XSDSimpleTypeDefinition simpleType) {
		XSDSimpleTypeDefinition primitiveDef = null;
		// Look up the primitive type mapped to the built-in base type
		XSDSimpleTypeDefinition baseTypeDef =
			XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(
				simpleType);
		if (baseTypeDef != null) {
			// Yields null when the base type name is not a key in the table; that null is passed
			// on as the type name.
			String primitiveTypeName =
				(String) fPrimitiveSimpleTypeMap.get(baseTypeDef.getName());
			primitiveDef =
				XSDHelper
					.getSimpleTypeDefinitionHelper()
					.getBuiltInSimpleType(
					simpleType.getSchema(),
					primitiveTypeName);
		}
		return primitiveDef;
	}
	
	/**
	 * Returns the live static table rather than a copy, so a put or remove by a caller changes the
	 * result of every later lookup.
	 */
	public Map getPrimitiveTypes() {
		return fPrimitiveSimpleTypeMap;
	}
	
}
