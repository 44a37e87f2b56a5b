package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxExclusiveFacet;
import org.eclipse.xsd.XSDMaxFacet;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinExclusiveFacet;
import org.eclipse.xsd.XSDMinFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDMinLengthFacet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is the SimpleTypeDefinition helper class. The class provides
 * improved functionality for SimpleTypeDefinitions.
 */
public class SimpleTypeDefinitionHelper extends ConcreteComponentHelper {

	public static final String copyright = "Licensed Material - Property of Northwind Ltd. 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	protected SimpleTypeDefinitionHelper() {
		// Hide constructor
	}

	private static SimpleTypeDefinitionHelper fInstance;

	/**
	 * Returns an instance of this helper class. This method will never return
	 * null.
	 * 
	 * @return SimpleTypeDefinitionHelper
	 */
	public static SimpleTypeDefinitionHelper getInstance() {
		// This method has been declared as static so that it can be called with
		// minimal overhead if not interested in maintaining an instance of this helper
		// class.
		if( fInstance == null ){
			fInstance = new SimpleTypeDefinitionHelper();
		}
		return fInstance;
	}

	/**
	 * Checks if the given simple type has a simple type list in its parent
	 * hierarchy. If it does, make 'parent' variable point to that parent simple
	 * type and return the simple type. If it does not, return null.
	 * 
	 * @param simpleType
	 * @return org.eclipse.xsd.XSDSimpleTypeDefinition
	 */
	public XSDSimpleTypeDefinition hasSimpleTypeListInParent(XSDSimpleTypeDefinition simpleType) {
		XSDSimpleTypeDefinition parent = simpleType;

		// The parent to the anySimpleType global element is the schema and thus
		// should not be included in the search below. Also, ensure that the
		// passed in parent is not null because we don't want to return anySimpleType
		// type in that case. We want it to return null.
		while (parent != null
				&& parent.eContainer() != null
				&& !XSDHelper.getSchemaHelper().isAnySimpleTypeOrAnyType(parent)) {
			if (XSDVariety.LIST_LITERAL.equals(parent.getVariety())) {
				return parent;
			} else if (parent.eContainer() instanceof XSDSimpleTypeDefinition) {
				parent = (XSDSimpleTypeDefinition) parent.eContainer();
			} else {
				parent = null;
			}
		}
		return null;
	}

	/**
	 * Return a constraining facet of the simpleType or one of its parent simple
	 * types. This method will look up to but not include the built-in simple types.
	 * It will first search its simple type for a given user-defined constraining
	 * facet and, if not found, try to retrieve it from any user-defined parent
	 * simple type it may have. If the simple type chain results in the built-in
	 * type (or does not have one) and the constraining facet was not yet found,
	 * return null.
	 * 
	 * @param simpleType
	 * @param facetName, the facet code as used by getConstrainingFacet
	 * @return The user-defined constraining facet or null if not found.
	 */
	public XSDFacet getInheritedSimpleTypeFacetAboveBuiltInSimpleType(XSDSimpleTypeDefinition simpleType, int facetName) {
		HashSet visited = new HashSet();
		// The visited set ends the loop if the base chain cycles; a set that refuses a type means
		// it was already searched, and null is returned.
		while (simpleType != null && visited.add(simpleType)) {

			XSDFacet facet = getConstrainingFacet(simpleType, facetName);

			if (facet != null) {
				// A facet found on a built-in type is not user-defined, so the search reports
				// nothing instead of returning the built-in facet.
				if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(simpleType))
					return null;
				return facet;
			}
			simpleType = simpleType.getBaseTypeDefinition();
		}
		return null;
	}

	/**
	 * Get all SimpleTypeDefinitions associated with the type.
	 * 
	 * @param type
	 * @return List of XSDSimpleTypeDefinition.
	 */
	public List getSimpleTypeDefinitions(XSDTypeDefinition type) {
		List result = new ArrayList();
		XSDSimpleTypeDefinition simpleType = getSimpleTypeDefinition(type);
		if (simpleType != null) {
			result.add(simpleType);
			// For a union, each member is added after the union itself, in member order; a member
			// with no simple form is added as the type it is, so the list can hold types that are
			// not simple.
			if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
				Iterator iter = simpleType.getMemberTypeDefinitions().iterator();
				while (iter.hasNext()) {
					XSDTypeDefinition childType = (XSDTypeDefinition) iter.next();
					XSDSimpleTypeDefinition childSimpleType = getSimpleTypeDefinition(childType);
					if (childSimpleType != null) {
						result.add(childSimpleType);
					} else {
						result.add(childType);
					}
				}
				// The returned list for a union is [union, member1, member2, ...]; for any other
				// simple type it holds just that type.
				return result;
			}
		} else {
			// A type with no simple form is returned alone so the list is never empty for a
			// non-null argument.
			result.add(type);
		}
		return result;
	}

	/**
	 * Returns a SimpleTypeDefinition if applicable from an XSDTypeDefinition.
	 * 
	 * @param type
	 * @return XSDSimpleTypeDefinition
	 */
	public XSDSimpleTypeDefinition getSimpleTypeDefinition(XSDTypeDefinition type) {
		XSDSimpleTypeDefinition simpleType = null;
		if (type instanceof XSDSimpleTypeDefinition) {
			simpleType = (XSDSimpleTypeDefinition) type;
		} else if (type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
			simpleType = XSDHelper.getComplexTypeDefinitionHelper().getSimpleBaseType(complexType);
		}
		return simpleType;
	}

	/**
	 * Returns true if the base type chain of the type loops back on itself.
	 * 
	 * @param type
	 * @return boolean
	 */
	public boolean isCircular(XSDTypeDefinition type) {
		HashSet types = new HashSet();
		// A type that is met a second time means the base chain loops, and the loop ends to return
		// true; reaching a null base or anyType returns false.
		while (type != null && types.add(type)) {
			if (type.getBaseType() == null)
				return false;
			else {
				// anyType is its own base type, so it must end the walk before the identity check
				// would see it again and call it circular.
				if (XSDHelper.getSchemaHelper().isAnyType(type))
					return false;
				type = type.getBaseType();
			}
		}
		return true;
	}

	/**
	 * Gets the Built-in SimpleTypeDefinition from the referenced XSDSchema.
	 * 
	 * @param xsdSchema - the XSDSchema used as the reference for built-in types
	 * @param simpleTypeStr - the simple type name
	 * @return Returns the built in schema type, null if not found
	 */
	public XSDSimpleTypeDefinition getBuiltInSimpleType(XSDSchema xsdSchema, String simpleTypeStr) {
		XSDSimpleTypeDefinition simpleType = null;
		if (xsdSchema != null) {
			// Built-in types are resolved from the schema-for-schema matching the given schema's
			// own namespace, so the result is the same object isBuiltInSimpleType compares
			// against.
			simpleType = XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace())
					.resolveSimpleTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001, simpleTypeStr);
		} else {
			// With no schema given, a throwaway schema is built with the "xsd" prefix bound to the
			// 2001 namespace purely to find that schema-for-schema.
			XSDSchema schema = EMFUtilBase.getXSDFactory().createXSDSchema();
			schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
			Map qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
			qNamePrefixToNamespaceMap.put(schema.getSchemaForSchemaQNamePrefix(), XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
			simpleType = XSDSchemaImpl.getSchemaForSchema(schema.getSchemaForSchemaNamespace())
					.resolveSimpleTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001, simpleTypeStr);
		}
		return simpleType;
	}

	/**
	 * Returns true if XSDTypeDefinition is anonymous. Anything contained directly
	 * inside an XSDSchema object is not an anonymous type.
	 * 
	 * @param xsdType Can be simple or complex type
	 * @return true if an anonymous type, false if not
	 */
	public boolean isAnonymousType(XSDTypeDefinition xsdType) {
		if (xsdType != null) {
			// A null argument is not anonymous; anything whose container is not a schema,
			// including a type with no container at all, counts as anonymous.
			if (!(xsdType.eContainer() instanceof XSDSchema))
				return true;
		}
		return false;
	}

	/**
	 * Gets the Built-in SimpleTypeDefinitions from the referenced XSDSchema. This
	 * method returns a Map containing the names of the built-in simple types and
	 * the built-in type definitions for the xsdSchema passed as an argument.
	 * 
	 * @param xsdSchema The XSDSchema object used as the reference for built-in
	 *            types. If null, the implementation will create an XSDSchema to use
	 *            as the schema from which to resolve the built-in type definitions.
	 * @return Map containing the built-in types for the schema.
	 */
	public Map getBuiltInSimpleTypes(XSDSchema xsdSchema) {
		if (xsdSchema != null) {
			return XSDSchemaImpl.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace()).getSimpleTypeIdMap();
		} else {
			XSDSchema schema = EMFUtilBase.getXSDFactory().createXSDSchema();
			schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
			Map qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
			qNamePrefixToNamespaceMap.put(schema.getSchemaForSchemaQNamePrefix(), XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
			return XSDSchemaImpl.getSchemaForSchema(schema.getSchemaForSchemaNamespace()).getSimpleTypeIdMap();
		}
	}

	/**
	 * Returns the built-in SimpleTypeDefinition of the SimpleTypeDefinition. List
	 * types are followed through their item type, all others through their base
	 * type. If no built-in type is reached, null is returned.
	 * 
	 * @param simpleType
	 * @return XSDSimpleTypeDefinition, built-in SimpleTypeDefinition
	 */
	public XSDSimpleTypeDefinition getBuiltInBaseSimpleType(XSDSimpleTypeDefinition simpleType) {
		return internalGetBuiltInBaseSimpleType(simpleType, new HashSet());
	}

	private XSDSimpleTypeDefinition internalGetBuiltInBaseSimpleType(XSDSimpleTypeDefinition simpleType, HashSet visited) {
		// Revisiting a type returns null, which ends recursion on a cyclic base or item chain.
		if (simpleType != null && visited.add(simpleType)) {
			XSDSimpleTypeDefinition childType = null;
			// An item type with no container is not followed, so a list only descends through an
			// item type that is placed in a model.
			if ((simpleType.getItemTypeDefinition() != null) && (simpleType.getItemTypeDefinition().eContainer() != null)) {
				// Simple type is of type list
				childType = simpleType.getItemTypeDefinition();
			} else {
				childType = simpleType.getBaseTypeDefinition();
			}
			// The built-in check is made on the type itself before descending, so a built-in type
			// returns itself even though its base or item type is known.
			if (isBuiltInSimpleType(simpleType)) {
				return simpleType;
			} else if (childType == null) {
				return null;
			} else {
				return internalGetBuiltInBaseSimpleType(childType, visited);
			}
		} else {
			return null;
		}
	}

	/**
	 * Checks is simpleType is global or anonymous
	 * 
	 * @param simpleType
	 * @return boolean, true if simpleType is global
	 */
	public boolean isGlobalSimpleType(XSDSimpleTypeDefinition simpleType) {
		if (simpleType == null)
			return false;

		return simpleType.eContainer() instanceof XSDSchema;
	}

	/**
	 * Returns true if the given type is a user-defined simple type, ie, neither
	 * built-in nor anySimpleType.
	 * 
	 * @param XSDTypeDefinition type
	 * @return boolean
	 */

	public boolean isUDSimpleType(XSDTypeDefinition type) {
		if (type == null) {
			return false;
		}

		if (type instanceof XSDSimpleTypeDefinition) {
			if (isBuiltInSimpleType(type) || XSDHelper.getSchemaHelper().isAnySimpleType(type)) {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Returns true if the given type is one of the built-in simple types of its
	 * schema's schema for schema.
	 * 
	 * @param type the type to check
	 * @return boolean, true if a built-in type, false if not a built-in type, null
	 *         argument passed or the lookup failed
	 */
	public boolean isBuiltInSimpleType(XSDTypeDefinition type) {
		if (type == null) {
			return false;
		}

		try {
			// The type must be the very same object as the built-in type of that
			// name, not merely a type with the same name.
			String typeName = type.getName();
			// The map is keyed by the simple name, so a type with a null name finds no entry and
			// is reported as not built-in.
			Object simpleType = getBuiltInSimpleTypes(type.getSchema()).get(typeName);
			// Identity is compared, not equality, so a user type that happens to be named "string"
			// in another namespace is not taken for the built-in one.
			if (simpleType == null || type != simpleType) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the fractionDigits
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDFractionDigitsFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("fractionDigits", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the length constraining
	 * facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDLengthFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("length", simpleType); //$NON-NLS-1$
	}

	/**
	 * The variety is read without a null check, so a null type is not allowed here.
	 */
	private boolean canHaveXSDFacet(String facetName, XSDSimpleTypeDefinition simpleType) {
		// List and union types are checked explicitly; all other types follow
		// the same constraining facet rules as defined by their built-in base type.

		if (XSDVariety.LIST_LITERAL.equals(simpleType.getVariety())) {
			// List types accept only length, minLength, maxLength, enumeration, pattern and
			// whiteSpace, whatever their item type allows.
			if (!"length".equals(facetName) && !"maxLength".equals(facetName) //$NON-NLS-1$ //$NON-NLS-2$
					&& !"minLength".equals(facetName) && !"enumeration".equals(facetName) //$NON-NLS-1$ //$NON-NLS-2$
					&& !"pattern".equals(facetName) && !"whiteSpace".equals(facetName)) { //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
		} else if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
			// Union types accept only enumeration and pattern.
			if (!"enumeration".equals(facetName) && !"pattern".equals(facetName)) { //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
		} else {
			XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
			// An atomic type whose chain reaches no built-in type cannot take any facet.
			if (baseType != null) {
				return baseType.getValidFacets().contains(facetName);
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the passed in
	 * XSDConstrainingFacet.
	 * 
	 * @param facet the XSDConstrainingFacet being validated
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDFacet(XSDConstrainingFacet facet, XSDSimpleTypeDefinition simpleType) {
		if (facet != null) {
			return canHaveXSDFacet(facet.getFacetName(), simpleType);
		}
		return false;
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the maxExclusive
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDMaxExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("maxExclusive", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the maxInclusive
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDMaxInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("maxInclusive", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the maxLength
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDMaxLengthFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("maxLength", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the minExclusive
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDMinExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("minExclusive", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the minInclusive
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDMinInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("minInclusive", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the minLength
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDMinLengthFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("minLength", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the pattern constraining
	 * facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDPatternFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("pattern", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the enumeration
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDEnumerationFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("enumeration", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the totalDigits
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDTotalDigitsFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("totalDigits", simpleType); //$NON-NLS-1$
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition can have the whiteSpace
	 * constraining facet.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return boolean, true if the xsdSimpleType can have the constraining facet
	 */
	public boolean canHaveXSDWhiteSpaceFacet(XSDSimpleTypeDefinition simpleType) {
		return canHaveXSDFacet("whiteSpace", simpleType); //$NON-NLS-1$
	}

	/**
	 * Creates a XSDConstrainingFacet based on the specified facetName.
	 * 
	 * @param facetName - the facet code (0 fractionDigits, 1 maxInclusive, 2
	 *            minInclusive, 3 maxExclusive, 4 minExclusive, 5 whiteSpace, 7
	 *            totalDigits, 8 enumeration, 9 length, 10 minLength, 11 maxLength).
	 * @return an instance of XSDConstrainingFacet for the specified facetName or
	 *         null if the specified facetName is not one of these codes.
	 */
	public XSDConstrainingFacet createConstrainingFacet(int facetName) {
		// Codes follow the same numbering as getConstrainingFacet; 6 is not handled, and any
		// unknown code gives null.
		XSDConstrainingFacet facet = null;
		XSDFactory xsdFactory = EMFUtilBase.getXSDFactory();

		switch (facetName) {
		case 0: // fractionDigits
			facet = xsdFactory.createXSDFractionDigitsFacet();
			break;
		case 1: // maxInclusive
			facet = xsdFactory.createXSDMaxInclusiveFacet();
			break;
		case 2: // minInclusive
			facet = xsdFactory.createXSDMinInclusiveFacet();
			break;
		case 3: // maxExclusive
			facet = xsdFactory.createXSDMaxExclusiveFacet();
			break;
		case 4: // minExclusive
			facet = xsdFactory.createXSDMinExclusiveFacet();
			break;
		case 5: // whiteSpace
			facet = xsdFactory.createXSDWhiteSpaceFacet();
			break;
		case 7: // totalDigits
			facet = xsdFactory.createXSDTotalDigitsFacet();
			break;
		case 8: // enumeration
			facet = xsdFactory.createXSDEnumerationFacet();
			break;
		case 9: // length
			facet = xsdFactory.createXSDLengthFacet();
			break;
		case 10: // minLength
			facet = xsdFactory.createXSDMinLengthFacet();
			break;
		case 11: // maxLength
			facet = xsdFactory.createXSDMaxLengthFacet();
			break;
		default:
			break;
		}
		return facet;
	}

	/**
	 * True when the simple type itself declares a constraining facet (its own facet contents,
	 * not the facets inherited from its base type).
	 */
	public boolean hasConstrainingFacet(XSDSimpleTypeDefinition simpleType) {
		return simpleType != null && !simpleType.getFacetContents().isEmpty();
	}

	/**
	 * Gets XSDConstrainingFacet based on the specified facet code (see
	 * createConstrainingFacet). Currently implemented to only check for simple
	 * types
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @param facetName which facet to retrieve
	 * @return any XSDConstrainingFacet for the specified facet code on a simpleType
	 */
	public XSDConstrainingFacet getConstrainingFacet(XSDSimpleTypeDefinition simpleType, int facetName) {
		XSDConstrainingFacet facet = null;

		if (simpleType == null)
			return facet;

		EMFUtilBase.getXSDFactory();

		// Code 8 (enumeration) is not handled here because a type may have many enumeration
		// facets; it falls to the default and gives null, as does 6.
		switch (facetName) {
		case 0: // fractionDigits
			facet = simpleType.getFractionDigitsFacet();
			break;
		case 1: // maxInclusive
			facet = simpleType.getMaxInclusiveFacet();
			break;
		case 2: // minInclusive
			facet = simpleType.getMinInclusiveFacet();
			break;
		case 3: // maxExclusive
			facet = simpleType.getMaxExclusiveFacet();
			break;
		case 4: // minExclusive
			facet = simpleType.getMinExclusiveFacet();
			break;
		case 5: // whiteSpace
			facet = simpleType.getWhiteSpaceFacet();
			break;
		case 7: // totalDigits
			facet = simpleType.getTotalDigitsFacet();
			break;
		case 9: // length
			facet = simpleType.getLengthFacet();
			break;
		case 10: // minLength
			facet = simpleType.getMinLengthFacet();
			break;
		case 11: // maxLength
			facet = simpleType.getMaxLengthFacet();
			break;
		default:
			break;
		}
		return facet;

	}

	/**
	 * Returns one of the following facets: XSDMinExclusiveFacet or
	 * XSDMinInclusiveFacet, from the simple type or its base types.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMinExclusiveFacet, XSDMinInclusiveFacet or null
	 */
	public XSDMinFacet getEffectiveMinFacet(XSDSimpleTypeDefinition simpleType) {
		return internalGetEffectiveMinFacet(simpleType, new HashSet());
	}

	/**
	 * Returns one of the following user defined facets: XSDMinExclusiveFacet or
	 * XSDMinInclusiveFacet if existing on the simple type or any user defined
	 * parent simple type. This method will not go up to built-in simple types.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMinExclusiveFacet, XSDMinInclusiveFacet or null
	 */
	public XSDMinFacet getEffectiveUserDefinedMinFacet(XSDSimpleTypeDefinition simpleType) {
		return internalGetEffectiveUserDefinedMinFacet(simpleType, new HashSet());
	}

	/**
	 * Exclusive is checked before inclusive at each level, so a type holding both returns the
	 * exclusive one; the nearest type with either bound wins over its bases.
	 */
	private XSDMinFacet internalGetEffectiveMinFacet(XSDSimpleTypeDefinition simpleType, HashSet visited) {
		if (simpleType != null && visited.add(simpleType)) {
			XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
			XSDMinExclusiveFacet minExclusiveFacet = simpleType.getMinExclusiveFacet();
			XSDMinInclusiveFacet minInclusiveFacet = simpleType.getMinInclusiveFacet();
			if (minExclusiveFacet != null) {
				return minExclusiveFacet;
			}
			if (minInclusiveFacet != null) {
				return minInclusiveFacet;
			}
			// The walk ends at anySimpleType or anyType after checking their own facets, and the
			// visited set ends it on a cyclic chain.
			if (XSDHelper.getSchemaHelper().isAnySimpleType(simpleType) || XSDHelper.getSchemaHelper().isAnyType(simpleType)) {
				return null;
			}
			return internalGetEffectiveMinFacet(baseType, visited);
		}
		return null;
	}

	private XSDMinFacet internalGetEffectiveUserDefinedMinFacet(XSDSimpleTypeDefinition simpleType, HashSet visited) {
		// Built-in types are checked first, so the search never returns the range facets that
		// built-in types such as byte carry.
		if (simpleType != null && visited.add(simpleType)) {
			// do not return built-in range facets of simple types
			if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(simpleType)) {
				return null;
			}
			XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
			XSDMinExclusiveFacet minExclusiveFacet = simpleType.getMinExclusiveFacet();
			XSDMinInclusiveFacet minInclusiveFacet = simpleType.getMinInclusiveFacet();
			if (minExclusiveFacet != null) {
				return minExclusiveFacet;
			}
			if (minInclusiveFacet != null) {
				return minInclusiveFacet;
			}
			return internalGetEffectiveUserDefinedMinFacet(baseType, visited);
		}
		return null;
	}

	/**
	 * Returns one of the follow facets: XSDMaxExclusiveFacet or
	 * XSDMaxInclusiveFacet, with the facets of the type itself taking precedence
	 * over inherited ones.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMaxInclusiveFacet, XSDMaxExclusiveFacet or null
	 */
	public XSDMaxFacet getEffectiveMaxFacet(XSDSimpleTypeDefinition simpleType) {
		return internalGetEffectiveMaxFacet(simpleType, new HashSet());
	}

	/**
	 * Returns one of the follow user defined facets: XSDMaxExclusiveFacet or
	 * XSDMaxInclusiveFacet, with the facets of the type itself taking precedence
	 * over inherited ones. This method will not go up to built-in simple types.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMaxInclusiveFacet, XSDMaxExclusiveFacet or null
	 */
	public XSDMaxFacet getEffectiveUserDefinedMaxFacet(XSDSimpleTypeDefinition simpleType) {
		return internalGetEffectiveUserDefinedMaxFacet(simpleType, new HashSet());
	}

	private XSDMaxFacet internalGetEffectiveMaxFacet(XSDSimpleTypeDefinition simpleType, HashSet visited) {
		// Same precedence as the minimum search: maxExclusive before maxInclusive, nearer types
		// before their bases.
		if (simpleType != null && visited.add(simpleType)) {
			XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
			XSDMaxExclusiveFacet maxExclusiveFacet = simpleType.getMaxExclusiveFacet();
			XSDMaxInclusiveFacet maxInclusiveFacet = simpleType.getMaxInclusiveFacet();
			if (maxExclusiveFacet != null) {
				return maxExclusiveFacet;
			}
			if (maxInclusiveFacet != null) {
				return maxInclusiveFacet;
			}
			if (XSDHelper.getSchemaHelper().isAnySimpleType(simpleType) || XSDHelper.getSchemaHelper().isAnyType(simpleType)) {
				return null;
			}
			return internalGetEffectiveMaxFacet(baseType, visited);
		}
		return null;
	}

	private XSDMaxFacet internalGetEffectiveUserDefinedMaxFacet(XSDSimpleTypeDefinition simpleType, HashSet visited) {
		// Stopping at a built-in type means only facets from user-defined types are returned.
		if (simpleType != null && visited.add(simpleType)) {
			// do not return built-in range facets of simple types
			if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(simpleType)) {
				return null;
			}
			XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
			XSDMaxExclusiveFacet maxExclusiveFacet = simpleType.getMaxExclusiveFacet();
			XSDMaxInclusiveFacet maxInclusiveFacet = simpleType.getMaxInclusiveFacet();
			if (maxExclusiveFacet != null) {
				return maxExclusiveFacet;
			}
			if (maxInclusiveFacet != null) {
				return maxInclusiveFacet;
			}
			return internalGetEffectiveUserDefinedMaxFacet(baseType, visited);
		}
		return null;
	}

	/**
	 * Returns XSDMinExclusiveFacet from given simpleType. Searches baseTypes if
	 * MinExclusiveFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMinExclusiveFacet
	 */
	public XSDMinExclusiveFacet getEffectiveMinExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDMinExclusiveFacet) internalGetBaseConstrainingFacet(simpleType, 4, new HashSet());
	}

	/**
	 * Returns XSDMaxExclusiveFacet from given simpleType. Searches baseTypes if
	 * MaxExclusiveFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMaxExclusiveFacet
	 */
	public XSDMaxExclusiveFacet getEffectiveMaxExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDMaxExclusiveFacet) internalGetBaseConstrainingFacet(simpleType, 3, new HashSet());
	}

	/**
	 * Returns XSDMaxInclusiveFacet from given simpleType. Searches baseTypes if
	 * MaxInclusiveFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMaxInclusiveFacet
	 */
	public XSDMaxInclusiveFacet getEffectiveMaxInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDMaxInclusiveFacet) internalGetBaseConstrainingFacet(simpleType, 1, new HashSet());
	}

	/**
	 * Returns XSDMinInclusiveFacet from given simpleType. Searches baseTypes if
	 * MinInclusiveFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMinInclusiveFacet
	 */
	public XSDMinInclusiveFacet getEffectiveMinInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDMinInclusiveFacet) internalGetBaseConstrainingFacet(simpleType, 2, new HashSet());
	}

	/**
	 * Returns XSDMinLengthFacet from given simpleType. Searches baseTypes if
	 * MinLengthFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMinLengthFacet
	 */
	public XSDMinLengthFacet getEffectiveMinLengthFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDMinLengthFacet) internalGetBaseConstrainingFacet(simpleType, 10, new HashSet());
	}

	/**
	 * Returns XSDTotalDigitsFacet from given simpleType. Searches baseTypes if
	 * TotalDigitsFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDTotalDigitsFacet
	 */
	public XSDTotalDigitsFacet getEffectiveTotalDigits(XSDSimpleTypeDefinition simpleType) {
		return (XSDTotalDigitsFacet) internalGetBaseConstrainingFacet(simpleType, 7, new HashSet());
	}

	/**
	 * Returns XSDFractionDigitsFacet from given simpleType. Searches baseTypes if
	 * FractionDigitsFacet is not on simpleType. If none found then will return
	 * null. The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDFractionDigitsFacet
	 */
	public XSDFractionDigitsFacet getEffectiveFractionDigitsFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDFractionDigitsFacet) internalGetBaseConstrainingFacet(simpleType, 0, new HashSet());
	}

	/**
	 * Returns XSDMaxLengthFacet from given simpleType. Searches baseTypes if
	 * MaxLengthFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDMaxLengthFacet
	 */
	public XSDMaxLengthFacet getEffectiveMaxLengthFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDMaxLengthFacet) internalGetBaseConstrainingFacet(simpleType, 11, new HashSet());
	}

	/**
	 * Returns XSDLengthFacet from given simpleType. Searches baseTypes if
	 * LengthFacet is not on simpleType. If none found then will return null.
	 * The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return XSDLengthFacet
	 */
	public XSDLengthFacet getEffectiveLengthFacet(XSDSimpleTypeDefinition simpleType) {
		return (XSDLengthFacet) internalGetBaseConstrainingFacet(simpleType, 9, new HashSet());
	}

	/**
	 * Facets on anySimpleType or anyType are still returned if present; only the walk past them
	 * stops.
	 */
	private XSDConstrainingFacet internalGetBaseConstrainingFacet(XSDSimpleTypeDefinition simpleType, int facetName, HashSet visited) {
		if (simpleType != null && visited.add(simpleType)) {
			XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
			XSDConstrainingFacet facet = getConstrainingFacet(simpleType, facetName);
			if (facet != null) {
				return facet;
			}
			if (XSDHelper.getSchemaHelper().isAnySimpleType(simpleType) || XSDHelper.getSchemaHelper().isAnyType(simpleType)) {
				return null;
			}
			return internalGetBaseConstrainingFacet(baseType, facetName, visited);
		}
		return null;
	}

	/**
	 * Replaces the first length facet found on the given simpleType or its
	 * baseTypes with an equivalent maxLength facet. If none found then will return
	 * null. The search stops at anySimpleType or anyType.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being changed
	 * @return the new XSDMaxLengthFacet
	 */
	public XSDMaxLengthFacet changeEffectiveLengthFacetToMaxLengthFacet(XSDSimpleTypeDefinition simpleType) {
		return internalChangeLengthFacetToMaxLengthFacet(simpleType, new HashSet());
	}

	/**
	 * Each type is tried in turn from the start of the base chain, so only the nearest length
	 * facet is converted; the visited set ends the walk if the base chain loops back.
	 */
	private XSDMaxLengthFacet internalChangeLengthFacetToMaxLengthFacet(XSDSimpleTypeDefinition simpleType, HashSet visited) {
		if (simpleType != null && visited.add(simpleType)) {
			XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
			XSDMaxLengthFacet maxLengthFacet = replaceLengthFacetWithMaxLengthFacet(simpleType);
			if (maxLengthFacet != null) {
				return maxLengthFacet;
			} else if (XSDHelper.getSchemaHelper().isAnySimpleType(simpleType) || XSDHelper.getSchemaHelper().isAnyType(simpleType)) {
				return null;
			} else {
				return internalChangeLengthFacetToMaxLengthFacet(baseType, visited);
			}
		}
		return null;
	}

	/**
	 * The length has the effect of restricting the max length, and this replaces
	 * its value with a corresponding maxLength restriction.
	 */
	public XSDMaxLengthFacet replaceLengthFacetWithMaxLengthFacet(XSDSimpleTypeDefinition simpleType) {
		XSDLengthFacet lengthFacet = (XSDLengthFacet) getConstrainingFacet(simpleType, 9);
		// The maxLength facet is added before the length facet is removed, so the type never sits
		// with neither bound; the new facet takes the exact lexical value of the old one, e.g.
		// length "8" becomes maxLength "8".
		if (lengthFacet != null) {
			XSDMaxLengthFacet maxLengthFacet = (XSDMaxLengthFacet) createConstrainingFacet(11);
			maxLengthFacet.setLexicalValue(lengthFacet.getLexicalValue());
			simpleType.getFacetContents().add(maxLengthFacet);
			// Removal happens on the type that owns the length facet, which may be the type passed
			// in; callers walking base types therefore change the first type in the chain that has
			// one, not the starting type.
			simpleType.getFacetContents().remove(lengthFacet);
			return maxLengthFacet;
		}
		return null;
	}

	/**
	 * Returns the enumeration facets of the simple type and all its base types,
	 * stopping at anySimpleType or anyType. If there are no enumeration facets,
	 * the list is empty, not null.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return List of enumeration facets
	 */
	public List getAllEnumerationFacets(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();
		XSDSimpleTypeDefinition baseType;
		HashSet visited = new HashSet();
		// Facets are gathered nearest type first, so a derived type's enumerations come before
		// those of its bases.
		while (simpleType != null && visited.add(simpleType) && !XSDHelper.getSchemaHelper().isAnySimpleType(simpleType)
				&& !XSDHelper.getSchemaHelper().isAnyType(simpleType)) {
			baseType = simpleType.getBaseTypeDefinition();

			result.addAll(simpleType.getEnumerationFacets());

			simpleType = baseType;
		}

		return result;
	}

	/**
	 * Returns the pattern facets of the simple type and all its base types,
	 * stopping at anySimpleType or anyType. If there are no pattern facets, the
	 * list is empty, not null.
	 * 
	 * @param simpleType the XSDSimpleTypeDefinition being validated
	 * @return List of pattern facets
	 */
	public List getAllPatternFacets(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();
		XSDSimpleTypeDefinition baseType;
		HashSet visited = new HashSet();
		// Pattern facets of every level are added, nearest first, with no removal of duplicates.
		while (simpleType != null && visited.add(simpleType) && !XSDHelper.getSchemaHelper().isAnySimpleType(simpleType)
				&& !XSDHelper.getSchemaHelper().isAnyType(simpleType)) {
			baseType = simpleType.getBaseTypeDefinition();
			result.addAll(simpleType.getPatternFacets());
			simpleType = baseType;
		}
		return result;
	}

	/**
	 * Returns the translated name of a facet.
	 * 
	 * @param facet -- a constraining facet
	 * @return the translated facet name or an empty string of the facet was null.
	 */
	public String getTranslatedFacetName(XSDFacet facet) {
		if (facet != null) {
			// The message key is built from the facet's own name, e.g. "MSGModel.Facet.maxLength".
			return CoreModelUtilitiesPlugin.getMSGString("MSGModel.Facet." + facet.getFacetName()); //$NON-NLS-1$
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Check whether the simple type is really a specialized type derived from a
	 * dateTime variant.
	 * 
	 * @param simpleType
	 * @return isDateTimeVariant
	 */
	public boolean isDateTimeVariantType(XSDSimpleTypeDefinition simpleType) {
		// The result of the built-in lookup is used without a null check, so a type whose chain
		// reaches no built-in type is not allowed here.
		XSDSimpleTypeDefinition baseSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
		String typeName = baseSimpleType.getName();
		if (typeName.equals("dateTime") || //$NON-NLS-1$
				typeName.equals("time") || //$NON-NLS-1$
				typeName.equals("date") || //$NON-NLS-1$
				typeName.equals("gYearMonth") || //$NON-NLS-1$
				typeName.equals("gYear") || //$NON-NLS-1$
				typeName.equals("gMonthDay") || //$NON-NLS-1$
				typeName.equals("gDay") || //$NON-NLS-1$
				typeName.equals("gMonth")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * @param simpleType - if null, returns false.
	 * @return Are we atomic?
	 */
	public boolean isAtomic(XSDSimpleTypeDefinition simpleType) {
		return (simpleType != null && isAtomic(simpleType.getVariety()));
	}

	/**
	 * @param simpleType - if null, returns false.
	 * @return Are we a list?
	 */
	public boolean isList(XSDSimpleTypeDefinition simpleType) {
		return (simpleType != null && isList(simpleType.getVariety()));
	}

	/**
	 * @param simpleType - if null, returns false.
	 * @return Are we a union?
	 */
	public boolean isUnion(XSDSimpleTypeDefinition simpleType) {
		return (simpleType != null && isUnion(simpleType.getVariety()));
	}

	/**
	 * @param variety - if null, returns false.
	 * @return Are we atomic?
	 */
	public boolean isAtomic(XSDVariety variety) {
		return (XSDVariety.ATOMIC_LITERAL.equals(variety));
	}

	/**
	 * @param variety - if null, returns false.
	 * @return Are we a list?
	 */
	public boolean isList(XSDVariety variety) {
		return (XSDVariety.LIST_LITERAL.equals(variety));
	}

	/**
	 * @param variety - if null, returns false.
	 * @return Are we a union?
	 */
	public boolean isUnion(XSDVariety variety) {
		return (XSDVariety.UNION_LITERAL.equals(variety));
	}

	/**
	 * Returns true if the XSDSimpleTypeDefinition is a restriction, ie, its DOM
	 * element has a child element of node type 13 or 32.
	 * 
	 * @return boolean, true if the xsdSimpleType is a restriction.
	 */
	public boolean isRestriction(XSDSimpleTypeDefinition simpleType) {
		// A type with no DOM element is never reported as a restriction.
		Element element = simpleType.getElement();
		if (element != null) {
			Node child = element.getFirstChild();
			while (child != null) {
				// The first child with node type 13 or 32 answers true; other children, such as
				// annotations, are skipped.
				switch (XSDConstants.nodeType(child)) {
				case 13:
				case 32: {
					return true;
				} // case
				} // switch nodetype

				child = child.getNextSibling();

			} // while
		} // if element
		return false;
	} // isRestriction

}
