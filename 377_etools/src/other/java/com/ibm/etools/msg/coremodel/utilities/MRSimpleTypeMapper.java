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
 * Maps XML Schema built-in simple types to MRM types.
 * 
 */
public class MRSimpleTypeMapper implements IXSDModelConstants, IMSGCoreModelConstants {

	/**
	 * copyright
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Created on the first getInstance call; the static tables below are filled by that same call,
	 * so they stay empty or null until then.
	 */
	private static MRSimpleTypeMapper fMRSimpleTypeMapper;

	/**
	 * XML Schema built-in type name to MRM type name, e.g. "unsignedInt" -> "INTEGER". Several
	 * schema types share one MRM type.
	 */
	private static Hashtable fSimpleTypeMap = new Hashtable();

	/**
	 * Reverse direction, one representative schema type per MRM type, e.g. "INTEGER" -> the
	 * built-in "int" definition. It is null until getInstance has run.
	 */
	private static Map fMRMToSchemaMap;

	/**
	 * Built lazily by getSortedBuiltInSimpleTypes and then kept, so later changes to
	 * fSimpleTypeMap are not reflected.
	 */
	private static List fSortedBuiltInSimpleTypes;

	/**
	 * Default constructor.
	 */
	private MRSimpleTypeMapper() {
		// private default constructor to allow singleton
	}

	/**
	 * Method getInstance.
	 * 
	 * @return MRSimpleTypeMapper
	 */
	public static MRSimpleTypeMapper getInstance() {
		// The null check and initialization are not synchronized, so two threads arriving together
		// could both initialize; the puts are repeats of the same values.
		if (fMRSimpleTypeMapper == null) {
			fMRSimpleTypeMapper = new MRSimpleTypeMapper();
			// Must run before any lookup, since every other method reads the maps filled here.
			initializeSimpleTypeMap();
		}
		return fMRSimpleTypeMapper;
	}

	/**
	 * Returns a Map of MRM Type->XSDSimpleTypeDefinition
	 * 
	 * @return Map Map of MRM Type->XSDSimpleTypeDefinition
	 */
	public Map getSchemaBuiltInTypesFromMRMTypes() {
		// This is the live map, not a copy; callers that modify it change the mapping for every
		// user.
		return fMRMToSchemaMap;
	}

	/**
	 * Returns XSDSimpleTypeDefinition for the given mrmType name
	 * 
	 * @param mrmType
	 * @return XSDSimpleTypeDefinition for the given mrmType name
	 */
	public XSDSimpleTypeDefinition getSchemaBuiltInTypeFromMRMType(String mrmType) {
		// Returns null for an MRM type with no entry, including "NONE".
		return (XSDSimpleTypeDefinition) getSchemaBuiltInTypesFromMRMTypes().get(mrmType);
	} // getSchemaBuiltInTypeFromMRMType

	/**
	 * initializeSimpleTypeMap
	 */
	private static void initializeSimpleTypeMap() {
		fSimpleTypeMap.put("unsignedInt", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("IDREFS", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NCName", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gYearMonth", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gMonthDay", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		// Unbounded and large-range integer types map to DECIMAL rather than INTEGER, as the code
		// shows for unsignedLong and the *Integer types.
		fSimpleTypeMap.put("unsignedLong", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("Name", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("IDREF", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("base64Binary", "BINARY"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("normalizedString", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("string", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("anyURI", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("hexBinary", "BINARY"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("byte", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NOTATION", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("token", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("unsignedShort", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NMTOKEN", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("language", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("nonNegativeInteger", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("ID", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gDay", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("long", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("NMTOKENS", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("duration", "INTERVAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("double", "FLOAT"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("ENTITIES", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("negativeInteger", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("integer", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("float", "FLOAT"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("nonPositiveInteger", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("int", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gYear", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("time", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("positiveInteger", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("date", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("ENTITY", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("unsignedByte", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("short", "INTEGER"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("gMonth", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("decimal", "DECIMAL"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("dateTime", "DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("QName", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$
		fSimpleTypeMap.put("boolean", "BOOLEAN"); //$NON-NLS-1$ //$NON-NLS-2$
		// anySimpleType is kept here so getMRMSimpleType can map it, but
		// getSortedBuiltInSimpleTypes leaves it out of the list.
		fSimpleTypeMap.put("anySimpleType", "STRING"); //$NON-NLS-1$ //$NON-NLS-2$

		// Assign Schema Built in types to MRM Types
		XSDSchema xsdSchema = EMFUtilBase.getXSDFactory().createXSDSchema();
		// The schema needs the schema-for-schema prefix bound to the XML Schema namespace before
		// built-in types are looked up from it.
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		xsdSchema.getQNamePrefixToNamespaceMap().put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

		// Values are looked up by local name, e.g. "int"; a name absent from this map makes the
		// matching MRM entry null.
		Map xsdSchemaBuiltInTypes = MXSDSchemaHelper.getInstance().getBuiltInSimpleTypes(xsdSchema);
		fMRMToSchemaMap = new HashMap();
		fMRMToSchemaMap.put("STRING", xsdSchemaBuiltInTypes.get("string")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("INTERVAL", xsdSchemaBuiltInTypes.get("duration")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("INTEGER", xsdSchemaBuiltInTypes.get("int")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("BOOLEAN", xsdSchemaBuiltInTypes.get("boolean")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("BINARY", xsdSchemaBuiltInTypes.get("hexBinary")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("FLOAT", xsdSchemaBuiltInTypes.get("float")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("DATETIME", xsdSchemaBuiltInTypes.get("dateTime")); //$NON-NLS-1$ //$NON-NLS-2$
		fMRMToSchemaMap.put("DECIMAL", xsdSchemaBuiltInTypes.get("decimal")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	

	/**
	 * Method getSimpleTypeMapper. Get the table of XML Schema built in simple types to MRM types
	 * (e.g. string -> STRING).
	 * 
	 * @return Hashtable
	 */
	public Hashtable getSimpleTypeMapper() {
		// Returns the shared table itself; writes to it affect all callers and the sorted list if
		// that has not been built yet.
		return fSimpleTypeMap;
	}

	/**
	 * Returns a List of Strings containing the sorted built in simple types, excluding
	 * anySimpleType.
	 * 
	 * @return
	 */
	public List getSortedBuiltInSimpleTypes() {
		if (fSortedBuiltInSimpleTypes == null) {
			fSortedBuiltInSimpleTypes = new ArrayList();
			Hashtable ht = getSimpleTypeMapper();
			Object[] types = ht.keySet().toArray();
			// Sorted with the default-locale Collator, so the order follows locale rules rather
			// than plain String order.
			Arrays.sort(types, Collator.getInstance());
			for (int i = 0; i < types.length; i++) {
				if (!"anySimpleType".equals(types[i])) { //$NON-NLS-1$
					fSortedBuiltInSimpleTypes.add(types[i]);
				}
			}
		}
		return fSortedBuiltInSimpleTypes;
	}

	/**
	 * Method getMRMSimpleType. Given an XSDSimpleTypeDefinition, return the MRM type. This method
	 * will first traverse up through the ancestry hierarchy to find the first ancestor that is is a
	 * built-in type. Once that ancester is found it will return the MRM counter-part of that type.
	 * 
	 * @param std
	 * @return String - the MRM type or NONE if not found.
	 */
	public String getMRMSimpleType(XSDTypeDefinition std) {

		// Default when std is null, not a simple type, or has no built-in ancestor.
		String mrmType = "NONE"; //$NON-NLS-1$
		String xsdType = null;

		if (std != null && std instanceof XSDSimpleTypeDefinition) {
			// get the built in type first
			XSDSimpleTypeDefinition builtInParent = MXSDSchemaHelper.getInstance()
				.getValidBaseBuiltInSimpleType((XSDSimpleTypeDefinition) std);
			if (builtInParent != null) {
				xsdType = builtInParent.getName(); // xsd type e.g. "int"
			} else if (MXSDSchemaHelper.getInstance().isAnySimpleType(std)) {
				xsdType = std.getName();
			}
			if (xsdType != null) {
				// The table may hold no entry for the name, giving null, which is turned into
				// "NONE" below.
				mrmType = (String) getSimpleTypeMapper().get(xsdType); // mrm type e.g. "INTEGER"
			}
		}
		if (mrmType == null) {
			mrmType = "NONE"; //$NON-NLS-1$
		}
		return mrmType;
	}

	/**
	 * Returns the first XSDTypeDefinition in xsdTypeDefinitions whose MRM counter-part matches
	 * mrmType
	 * 
	 * @param xsdTypeDefinitions
	 * @param mrmType
	 * @return
	 */
	public XSDTypeDefinition getTypeDefinition(List xsdTypeDefinitions, String mrmType) {
		// A null mrmType never matches, so the loop is skipped.
		if (mrmType == null) {
			return null;
		}
		for (Iterator it = xsdTypeDefinitions.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof XSDTypeDefinition) {
				XSDTypeDefinition std = (XSDTypeDefinition) obj;
				// "NONE" is a valid argument: it returns the first entry that has no MRM mapping.
				if (mrmType.equals(getMRMSimpleType(std))) { 
					return std;
				}
			}
		}
		return null;
	}

	/**
	 * Return true is the type is a simple type of type boolean.
	 * 
	 * @param std
	 * @return boolean
	 */
	public boolean isMRMBoolean(XSDTypeDefinition std) {
		return "BOOLEAN".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}

	/**
	 * Returns <code>true</code> if the type is a simple type of type binary.
	 * 
	 * @param std
	 * @return
	 */
	public boolean isMRMBinary(XSDTypeDefinition std) {
		return "BINARY".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}

	/**
	 * Returns <code>true</code> if the type is a simple type of type dateTime.
	 * 
	 * @param std
	 * @return
	 */
	public boolean isMRMDateTime(XSDTypeDefinition std) {
		return "DATETIME".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}

	/**
	 * Returns <code>true</code> if the type is a simple type of type string.
	 * 
	 * @param std
	 * @return
	 */
	public boolean isMRMString(XSDTypeDefinition std) {
		return "STRING".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}

	/**
	 * Returns <code>true</code> if the type is a simple type of type duration.
	 * 
	 * @param std
	 * @return
	 */
	public boolean isMRMInterval(XSDTypeDefinition std) {
		return "INTERVAL".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}

	/**
	 * Returns <code>true</code> if the type is a simple type of type float.
	 * 
	 * @param std
	 * @return
	 */
	public boolean isMRMFloat(XSDTypeDefinition std) {
		return "FLOAT".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}

	/**
	 * Returns <code>true</code> if the type is a simple type of type decimal.
	 * 
	 * @param std
	 * @return
	 */
	public boolean isMRMDecimal(XSDTypeDefinition std) {
		return "DECIMAL".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}

	/**
	 * Returns <code>true</code> if the type is a simple type of type integer.
	 * 
	 * @param std
	 * @return
	 */
	public boolean isMRMInteger(XSDTypeDefinition std) {
		return "INTEGER".equals(getMRMSimpleType(std)); //$NON-NLS-1$
	}
}
