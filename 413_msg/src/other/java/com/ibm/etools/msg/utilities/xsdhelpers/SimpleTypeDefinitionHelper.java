package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ConcreteComponentHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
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
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Node;

/**
 * Helper class that handles all simple type definition specific functionality.
 * It is a Singleton class.
 * 
 *  
 */
public class SimpleTypeDefinitionHelper extends ConcreteComponentHelper {
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static SimpleTypeDefinitionHelper fInstance = null;

    /**
     * Enforce Singleton.
     */
    protected SimpleTypeDefinitionHelper() {
    }

    /**
     * Return the unique instance of this class.
     *  
     */
    public static SimpleTypeDefinitionHelper getInstance() {
        // The single instance is created lazily on first use and reused afterwards.
        if (fInstance == null) {
            fInstance = new SimpleTypeDefinitionHelper();
        }
        return fInstance;
    }

    public List getSimpleTypeDefinitions(XSDTypeDefinition type) {
        List result = new ArrayList();

        XSDSimpleTypeDefinition simpletype = getSimpleTypeDefinition(type);
        if (simpletype != null) {
            result.add(simpletype);
            // For a union the union itself comes first, then each member in declared order; a
            // member with no simple form is added as it stands.
            if (XSDVariety.UNION_LITERAL.equals(simpletype.getVariety())) {
                Iterator iterator = simpletype.getMemberTypeDefinitions().iterator();
                while (iterator.hasNext()) {
                    XSDTypeDefinition memberType = (XSDTypeDefinition)iterator.next();
                    XSDSimpleTypeDefinition memberSimpleType = getSimpleTypeDefinition(memberType);
                    if (memberSimpleType != null) {
                        result.add(memberSimpleType);
                    }
                    else {
                        result.add(memberType);
                    }
                }

            }
        }
        else {
            // A type with no simple form is still returned, so the list always has at least one
            // entry for a non-null type.
            result.add(type);
        }
        return result;
    }

    /**
     * Returns the first simple type of LIST variety found starting at the given type and walking up
     * its enclosing simple types. Returns null otherwise.
     * @param stDef
     * @return
     */
    public XSDSimpleTypeDefinition hasSimpleTypeListInParent(XSDSimpleTypeDefinition stDef) {

        XSDSimpleTypeDefinition stDefTemp = stDef;
        // The walk stops at anySimpleType or anyType and at a type with no container, so only
        // enclosing user types are examined.
        while (stDefTemp != null && (stDefTemp.eContainer() != null)
                && !XSDHelper.getSchemaHelper().isAnySimpleTypeOrAnyType(stDefTemp)) {
            if (XSDVariety.LIST_LITERAL.equals(stDefTemp.getVariety())) {

                return stDefTemp;
            }
            // Climbing follows the containment tree, not the base-type chain; a list type reached
            // this way is returned even if the start type is atomic.
            if (stDefTemp.eContainer() instanceof XSDSimpleTypeDefinition) {

                stDefTemp = (XSDSimpleTypeDefinition)stDefTemp.eContainer();
            }
            else {

                stDefTemp = null;
            }
        }
        return null;
    }

    /**
     * Returns the first facet corresponding to the constrainingFacetCode found up the receiver's base
     * type hierarchy. If that facet is declared on a built-in simple type, null is returned.
     * @param type
     * @param constrainingFacetCode
     * @return
     */
    public XSDFacet getInheritedSimpleTypeFacetAboveBuiltInSimpleType(
            XSDSimpleTypeDefinition type, int constrainingFacetCode) {

        XSDSimpleTypeDefinition stDef = type;
        HashSet definitions = new HashSet();

        while (stDef != null) {
            // A type already seen means the base chain loops back on itself, so the walk stops
            // with null instead of cycling forever.
            if (definitions.add(stDef)) {
                XSDConstrainingFacet facet = getConstrainingFacet(stDef,
                        constrainingFacetCode);
                if (facet != null) {
                    // A facet found on a built-in type is deliberately hidden, so callers only
                    // ever see facets declared on user-defined types.
                    if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(stDef)) {
                        return null;
                    }                   
                    return facet;
                }
                else {
                    // Moving to the base type only after a miss means the nearest declaration
                    // wins: a facet on the type itself hides any on its ancestors.
                    stDef = stDef.getBaseTypeDefinition();
                }
            }
            else {
                return null;
            }
        }
        return null;
    }

    /**
     * If the passed in type is a simple type, this method will return that simple type
     * itself. For a complex type, its simple base type (or the MRM base type of its enclosing
     * element) is returned. Otherwise null will be returned.
     * @param type
     * @return
     */
    public XSDSimpleTypeDefinition getSimpleTypeDefinition(XSDTypeDefinition type) {

        XSDSimpleTypeDefinition simpleType = null;

        if (type instanceof XSDSimpleTypeDefinition) {
            simpleType = (XSDSimpleTypeDefinition)type;
        }
        else if (type instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)type;
            // If this complex type has a simple content we will just return it's base simple type
            simpleType = XSDHelper.getComplexTypeDefinitionHelper().getSimpleBaseType(complexType);
            // A complex type without simple content falls back to the type of an MRM base type
            // element under its enclosing element.
            if (simpleType == null) {
                // This could be a MRMBaseType under an element.
                if (type.eContainer() instanceof XSDElementDeclaration) {
                    XSDElementDeclaration element = (XSDElementDeclaration)type.eContainer();
                    XSDElementDeclaration mrmBaseTypeElement = WMQI21Helper.getInstance()
                            .getMRMBaseTypeUnderElementWithMRMBaseType(element);
                    if (mrmBaseTypeElement != null)
                        simpleType = (XSDSimpleTypeDefinition)mrmBaseTypeElement.getTypeDefinition();
                }
            }
        }
        return simpleType;
    }

    /**
     * Tells whether this simple type has a circular definition or not.
     * @param type
     * @return
     */
    public boolean isCircular(XSDTypeDefinition type) {
        XSDTypeDefinition stDef = type;
        HashSet definitions = new HashSet();
        while (stDef != null) {
            // HashSet.add returns false for a definition already on the chain, which is exactly
            // the signal that the base chain forms a cycle.
            if (definitions.add(stDef)) {
                // A missing base or reaching anyType ends the chain normally, so a well-formed
                // hierarchy always answers false here.
                if ((stDef.getBaseType() == null)
                        || (XSDHelper.getSchemaHelper().isAnyType(stDef))) {
                    return false;
                }
                else {
                    stDef = stDef.getBaseType();
                }
            }
            else {
                // Returning to a definition already visited proves the chain loops, for example A
                // based on B based on A.
                return true;
            }
        }
        // Only reachable if the walk starts with a null type, which is reported as circular.
        return true;
    }

    /**
     * Gets the simple type that corresponds to the specified string in the built-in xsd schema definition for simple
     * types.
     * 
     * @param schemaContext
     *            the schema to use as context when resolving the built-in types
     * @param simpleTypeName
     *            the name of the simple type to lookup
     * @return
     */
    public XSDSimpleTypeDefinition getBuiltInSimpleType(XSDSchema schemaContext,
            String simpleTypeName) {
        XSDSimpleTypeDefinition xsdSimpleType = null;
        if (schemaContext != null) {
            // The built-in types come from the schema-for-schema matching the context schema's
            // namespace, so lookups agree with the version that schema uses.
            XSDSchema schema = XSDSchemaImpl.getSchemaForSchema(schemaContext
                    .getSchemaForSchemaNamespace());
            xsdSimpleType = schema.resolveSimpleTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001,
                    simpleTypeName);
        }
        else {
            // Without a context, a throwaway schema bound to the 2001 namespace under the "xsd"
            // prefix is built only to reach the shared schema-for-schema.
            XSDFactory factory = EMFUtil.getXSDFactory();
            XSDSchema xsdSchema = factory.createXSDSchema();
            xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
            xsdSchema.getQNamePrefixToNamespaceMap().put(xsdSchema.getSchemaForSchemaQNamePrefix(),
                    XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
            xsdSchema = XSDSchemaImpl.getSchemaForSchema(xsdSchema
                    .getSchemaForSchemaNamespace());
            xsdSimpleType = xsdSchema.resolveSimpleTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001,
                    simpleTypeName);
        }
        return xsdSimpleType;
    }

    /**
     * Tells whether the passed in type is an anonymous (non-global) type or not.
     * @param stDef
     * @return
     */
    public boolean isAnonymousType(XSDTypeDefinition stDef) {

        if (stDef == null)
            return false;

        // Anything whose container is not a schema, such as a type nested in an element or
        // attribute, counts as anonymous.
        return !(stDef.eContainer() instanceof XSDSchema);
    }

    /**
     * Get the mapping of the predefined simpledefs defined in static built-in xsd Schema.
     * 
     * @param schemaContext
     *            the schema to use as context when resolving the built-in types
     *  
     */
    public Map getBuiltInSimpleTypes(XSDSchema schemaContext) {
        if (schemaContext != null) {
            // find the schemaForSchema of the schema in context. 
            // The associated simple type Dictionary reference this will have the list of built ins. 
            XSDSchema schemaForSchema = XSDSchemaImpl.getSchemaForSchema(schemaContext
                    .getSchemaForSchemaNamespace());
            Map builtIns = schemaForSchema.getSimpleTypeIdMap();
            return builtIns;
        }
        else {
            // need to instantiate the static schema
            XSDFactory factory = EMFUtil.getXSDFactory();
            XSDSchema xsdSchema = factory.createXSDSchema();
            xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
            xsdSchema.getQNamePrefixToNamespaceMap().put(xsdSchema.getSchemaForSchemaQNamePrefix(),
                    XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

            XSDSchema schemaForSchema = XSDSchemaImpl.getSchemaForSchema(xsdSchema
                    .getSchemaForSchemaNamespace());
            Map builtIns = schemaForSchema.getSimpleTypeIdMap();
            return builtIns;
        }
    }

    /**
     * Returns the valid built-in simple type recursively up the base simple type hierarchy. Returning null means there
     * is no built-in exists in the hierarchy.
     * 
     * @param simpleType
     * @return
     */
    public XSDSimpleTypeDefinition getValidBaseBuiltInSimpleType(
            XSDSimpleTypeDefinition simpleType) {
        return internalGetValidBaseBuiltInSimpleType(simpleType, new HashSet());
    }

    private XSDSimpleTypeDefinition internalGetValidBaseBuiltInSimpleType(
            XSDSimpleTypeDefinition simpleType, HashSet visited) {
        // The visited set both stops cycles and ends the recursion; a type seen twice yields null,
        // as does a null start.
        if (simpleType == null || !visited.add(simpleType))
            return null;

        XSDSimpleTypeDefinition baseSimpleType = null;

        // For a list type the item type is followed instead of the base, but only when the item
        // type sits in a containment tree; a detached item type falls back to the base type.
        if (simpleType.getItemTypeDefinition() != null
                && simpleType.getItemTypeDefinition().eContainer() != null)
            baseSimpleType = simpleType.getItemTypeDefinition();
        else
            baseSimpleType = simpleType.getBaseTypeDefinition();

        // The built-in test comes before the null check on the base, so a built-in type is
        // returned even when it has no base of its own.
        if (isBuiltInSimpleType(simpleType))
            return simpleType;
        else if (baseSimpleType == null)
            return null;

        return internalGetValidBaseBuiltInSimpleType(baseSimpleType, visited);
    }

    /**
     * Tells whether the simple type is defined globally in a schema.
     * 
     * @param simpleType
     * @return
     */
    public boolean isGlobalSimpleType(XSDSimpleTypeDefinition simpleType) {
        if (simpleType == null)
            return false;
        return (simpleType.eContainer() instanceof XSDSchema);
    }

    public boolean isUDSimpleType(XSDTypeDefinition simpleDef) {
        if (simpleDef == null)
            return false;
        if ((simpleDef instanceof XSDSimpleTypeDefinition) && !isBuiltInSimpleType(simpleDef)
                && !XSDHelper.getSchemaHelper().isAnySimpleType(simpleDef))
            return true;
        else
            return false;
    }

    /*
     * Tells whether the type is a built-in simple type defined in the XSDSchemaForSchema.
     */
    public boolean isBuiltInSimpleType(XSDTypeDefinition simpleDef) {
        if (simpleDef == null)
            return false;

        try {
            // The casts and the lookup can throw for types that are not named components or have
            // no schema; every such failure is treated as not built-in.
            String name = ((XSDNamedComponent)simpleDef).getName();
            XSDSchema schemaContext = ((XSDConcreteComponent)simpleDef).getSchema();
            Map builtIn = getBuiltInSimpleTypes(schemaContext);
            Object stDef = builtIn.get(name);

            // Identity, not name equality, is required: a user type named "string" in another
            // namespace has the same name but is a different object, so it is not built-in.
            if (stDef != null && simpleDef == stDef)
                // if it is the same
                return true;
        }
        catch (Exception ex) {
            // swallow exception
        }
        return false;
    }

    /**
     * Return true if the fractionDigit facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDFractionDigitsFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "fractionDigits";
        return canHaveXSDFacet(facetName, simpleType);
    }

    /**
     * Return true if the length facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDLengthFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "length";
        return canHaveXSDFacet(facetName, simpleType);
    }

    /**
     * This determines whether a <code>XSDFacet</code> with the specified name may exist for the specified
     * <code>XSDSimpleTypeDefinition</code> or not.
     * 
     * @param facetName
     *            the name of the <code>XSDFacet</code> to check.
     * @param simpleType
     *            the <code>XSDSimpleTypeDefinition</code> to check.
     * @return <code>true</code> if a <code>XSDFacet</code> with the specified name may appear in a
     *               <code>XSDSimpleTypeDefinition</code> of the same built in type, <code>false</code> otherwise.
     *  
     */
    public boolean canHaveXSDFacet(String facetName, XSDSimpleTypeDefinition simpleType) {
        XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper()
                .getValidBaseBuiltInSimpleType(simpleType);
        if (baseType != null) {
            // Facet applicability is decided by the nearest built-in ancestor, so a type with no
            // built-in in its hierarchy accepts no facet at all.
            return baseType.getValidFacets().contains(facetName);
        }
        return false;
    }

    public boolean canHaveXSDFacet(XSDConstrainingFacet cFacet, XSDSimpleTypeDefinition simpleType) {
        XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper()
                .getValidBaseBuiltInSimpleType(simpleType);
        if (baseType != null) {
            return baseType.getValidFacets().contains(cFacet.getFacetName());
        }
        return false;
    }

    /**
     * Return true if the maxExclusive facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDMaxExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "maxExclusive";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the maxInclusive facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDMaxInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "maxInclusive";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the maxLength facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDMaxLengthFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "maxLength";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the minExclusive facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDMinExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "minExclusive";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the minInclusive facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDMinInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "minInclusive";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the minLength facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDMinLengthFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "minLength";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the pattern facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDPatternFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "pattern";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the enumeration facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDEnumerationFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "enumeration";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the totalDigit facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDTotalDigitsFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "totalDigits";
        return canHaveXSDFacet(facetName, simpleType);

    }

    /**
     * Return true if the whiteSpace facet is applicable to this simple type definition.
     *  
     */
    public boolean canHaveXSDWhiteSpaceFacet(XSDSimpleTypeDefinition simpleType) {
        String facetName = "whiteSpace";
        return canHaveXSDFacet(facetName, simpleType);

    }

    public XSDConstrainingFacet createConstrainingFacet(int constrainingFacetCode) {
        XSDConstrainingFacet cFacet = null;
        XSDFactory xsdFactory = EMFUtil.getXSDFactory();

        // Codes map to facets as follows: 0 fractionDigits, 1 maxInclusive, 2 minInclusive, 3
        // maxExclusive, 4 minExclusive, 5 whiteSpace, 7 totalDigits, 8 enumeration, 9 length, 10
        // minLength, 11 maxLength. Any other code yields null.
        switch (constrainingFacetCode) {

            case 0:
                cFacet = xsdFactory.createXSDFractionDigitsFacet();
                break;
            case 9:
                cFacet = xsdFactory.createXSDLengthFacet();
                break;
            case 3:
                cFacet = xsdFactory.createXSDMaxExclusiveFacet();
                break;
            case 1:
                cFacet = xsdFactory.createXSDMaxInclusiveFacet();
                break;
            case 11:
                cFacet = xsdFactory.createXSDMaxLengthFacet();
                break;
            case 4:
                cFacet = xsdFactory.createXSDMinExclusiveFacet();
                break;
            case 2:
                cFacet = xsdFactory.createXSDMinInclusiveFacet();
                break;
            case 10:
                cFacet = xsdFactory.createXSDMinLengthFacet();
                break;
            case 7:
                cFacet = xsdFactory.createXSDTotalDigitsFacet();
                break;
            case 5:
                cFacet = xsdFactory.createXSDWhiteSpaceFacet();
                break;
            case 8:
                cFacet = xsdFactory.createXSDEnumerationFacet();
                break;
        }
        return cFacet;
    }

    /**
     * Return the constraining facet corresponding to the simple type definition.
     * 
     * @param simpleType
     * @param constrainingFacetCode
     * @return
     */
    public XSDConstrainingFacet getConstrainingFacet(XSDSimpleTypeDefinition simpleType,
            int constrainingFacetCode) {
        XSDConstrainingFacet cFacet = null;
        if (simpleType == null)
            return cFacet;
        XSDFactory xsdFactory = EMFUtil.getXSDFactory();

        // Uses the same codes as createConstrainingFacet; a code with no case here yields null.
        switch (constrainingFacetCode) {

            case 0:
                cFacet = simpleType.getFractionDigitsFacet();
                break;
            case 9:
                cFacet = simpleType.getLengthFacet();
                break;
            case 3:
                cFacet = simpleType.getMaxExclusiveFacet();
                break;
            case 1:
                cFacet = simpleType.getMaxInclusiveFacet();
                break;
            case 11:
                cFacet = simpleType.getMaxLengthFacet();
                break;
            case 4:
                cFacet = simpleType.getMinExclusiveFacet();
                break;
            case 2:
                cFacet = simpleType.getMinInclusiveFacet();
                break;
            case 10:
                cFacet = simpleType.getMinLengthFacet();
                break;
            case 7:
                cFacet = simpleType.getTotalDigitsFacet();
                break;
            case 5:
                cFacet = simpleType.getWhiteSpaceFacet();
                break;
        }
        return cFacet;
    }

    public XSDMinFacet getEffectiveMinFacet(XSDSimpleTypeDefinition simpleType) {
        return internalGetEffectiveMinFacet(simpleType, new HashSet());
    }

    /**
     * Returns the nearest min facet declared on a user-defined type in this simpleType's base hierarchy.
     * Returning null means no such facet exists before a built-in type is reached.
     * @param simpleType
     * @return
     */
    public XSDMinFacet getEffectiveUserDefinedMinFacet(XSDSimpleTypeDefinition simpleType) {
        return internalGetEffectiveUserDefinedMinFacet(simpleType, new HashSet());
    }

    private XSDMinFacet internalGetEffectiveMinFacet(XSDSimpleTypeDefinition simple,
            HashSet visited) {
        if (simple == null)
            return null;

        if (!visited.add(simple))
            return null;

        XSDSimpleTypeDefinition baseTypeDef = simple.getBaseTypeDefinition();
        XSDMinExclusiveFacet minExclusiveFacet = simple.getMinExclusiveFacet();
        XSDMinInclusiveFacet minInclusiveFacet = simple.getMinInclusiveFacet();

        // Exclusive is checked before inclusive, so if one type declares both, the exclusive facet
        // is reported.
        if (minExclusiveFacet != null)
            return minExclusiveFacet;
        if (minInclusiveFacet != null)
            return minInclusiveFacet;

        // for built-in hierarchy
        if (XSDHelper.getSchemaHelper().isAnySimpleType(simple)
                || XSDHelper.getSchemaHelper().isAnyType(simple))
            return null;
        return internalGetEffectiveMinFacet(baseTypeDef, visited);
    }

    private XSDMinFacet internalGetEffectiveUserDefinedMinFacet(XSDSimpleTypeDefinition simple,
            HashSet visited) {

        if (simple == null || !visited.add(simple))
            return null;
        // Reaching a built-in type ends the search, so facets declared on built-ins never count as
        // user-defined.
        if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(simple))
            return null;
        XSDSimpleTypeDefinition base = simple.getBaseTypeDefinition();
        XSDMinExclusiveFacet minExclusiveFacet = simple.getMinExclusiveFacet();
        XSDMinInclusiveFacet minInclusiveFacet = simple.getMinInclusiveFacet();

        if (minExclusiveFacet != null)
            return minExclusiveFacet;
        if (minInclusiveFacet != null)
            return minInclusiveFacet;

        return internalGetEffectiveUserDefinedMinFacet(base, visited);
    }

    public XSDMaxFacet getEffectiveMaxFacet(XSDSimpleTypeDefinition simple) {
        return internalGetEffectiveMaxFacet(simple, new HashSet());
    }

    /**
     * Returns the nearest max facet declared on a user-defined type in this simple type's base hierarchy.
     * @param simple
     * @return
     */
    public XSDMaxFacet getEffectiveUserDefinedMaxFacet(XSDSimpleTypeDefinition simple) {
        return internalGetEffectiveUserDefinedMaxFacet(simple, new HashSet());
    }

    private XSDMaxFacet internalGetEffectiveMaxFacet(XSDSimpleTypeDefinition simple,
            HashSet visited) {
        if (simple == null)
            return null;

        if (!visited.add(simple))
            return null;

        XSDSimpleTypeDefinition baseTypeDef = simple.getBaseTypeDefinition();
        XSDMaxExclusiveFacet maxExclusiveFacet = simple.getMaxExclusiveFacet();
        XSDMaxInclusiveFacet maxInclusiveFacet = simple.getMaxInclusiveFacet();

        if (maxExclusiveFacet != null)
            return maxExclusiveFacet;
        if (maxInclusiveFacet != null)
            return maxInclusiveFacet;

        // for built-in hierarchy
        if (XSDHelper.getSchemaHelper().isAnySimpleType(simple)
                || XSDHelper.getSchemaHelper().isAnyType(simple))
            return null;
        return internalGetEffectiveMaxFacet(baseTypeDef, visited);
    }

    private XSDMaxFacet internalGetEffectiveUserDefinedMaxFacet(XSDSimpleTypeDefinition simple,
            HashSet visited) {
        if (simple == null || !visited.add(simple)) {
            return null;
        }
        if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(simple))
            return null;
        XSDSimpleTypeDefinition base = simple.getBaseTypeDefinition();
        XSDMaxExclusiveFacet maxExclusiveFacet = simple.getMaxExclusiveFacet();
        XSDMaxInclusiveFacet maxInclusiveFacet = simple.getMaxInclusiveFacet();

        if (maxExclusiveFacet != null)
            return maxExclusiveFacet;
        if (maxInclusiveFacet != null)
            return maxInclusiveFacet;

        return internalGetEffectiveUserDefinedMaxFacet(base, visited);

    }

    /**
     * Code 4 selects minExclusive in getConstrainingFacet; the other getEffective methods below
     * use their codes the same way.
     */
    public XSDMinExclusiveFacet getEffectiveMinExclusiveFacet(XSDSimpleTypeDefinition simple) {
        return (XSDMinExclusiveFacet)internalGetBaseConstrainingFacet(simple,
                4, new HashSet());
    }

    public XSDMaxExclusiveFacet getEffectiveMaxExclusiveFacet(XSDSimpleTypeDefinition simple) {
        return (XSDMaxExclusiveFacet)internalGetBaseConstrainingFacet(simple,
                3, new HashSet());
    }

    public XSDMaxInclusiveFacet getEffectiveMaxInclusiveFacet(XSDSimpleTypeDefinition simple) {
        return (XSDMaxInclusiveFacet)internalGetBaseConstrainingFacet(simple,
                1, new HashSet());
    }

    public XSDMinInclusiveFacet getEffectiveMinInclusiveFacet(XSDSimpleTypeDefinition simple) {
        return (XSDMinInclusiveFacet)internalGetBaseConstrainingFacet(simple,
                2, new HashSet());
    }

    public XSDMinLengthFacet getEffectiveMinLengthFacet(XSDSimpleTypeDefinition simple) {
        return (XSDMinLengthFacet)internalGetBaseConstrainingFacet(simple,
                10, new HashSet());
    }

    public XSDTotalDigitsFacet getEffectiveTotalDigits(XSDSimpleTypeDefinition simple) {
        return (XSDTotalDigitsFacet)internalGetBaseConstrainingFacet(simple,
                7, new HashSet());
    }

    public XSDFractionDigitsFacet getEffectiveFractionDigitsFacet(XSDSimpleTypeDefinition simple) {
        return (XSDFractionDigitsFacet)internalGetBaseConstrainingFacet(simple,
                0, new HashSet());
    }

    public XSDMaxLengthFacet getEffectiveMaxLengthFacet(XSDSimpleTypeDefinition simple) {
        return (XSDMaxLengthFacet)internalGetBaseConstrainingFacet(simple,
                11, new HashSet());
    }

    public XSDLengthFacet getEffectiveLengthFacet(XSDSimpleTypeDefinition simple) {
        return (XSDLengthFacet)internalGetBaseConstrainingFacet(simple,
                9, new HashSet());
    }

    private XSDConstrainingFacet internalGetBaseConstrainingFacet(XSDSimpleTypeDefinition simple,
            int constrainingFacetType, HashSet visited) {
        if (simple == null)
            return null;

        if (!visited.add(simple))
            return null;

        XSDSimpleTypeDefinition base = simple.getBaseTypeDefinition();
        XSDConstrainingFacet cFacet = getConstrainingFacet(simple, constrainingFacetType);

        if (cFacet != null)
            return cFacet;
        else {
            // for built-in hierarchy
            if (XSDHelper.getSchemaHelper().isAnySimpleType(simple)
                    || XSDHelper.getSchemaHelper().isAnyType(simple))
                return null;
            return internalGetBaseConstrainingFacet(base, constrainingFacetType, visited);
        }
    }

    public List getAllEnumerationFacets(XSDSimpleTypeDefinition simple) {
        List list = new ArrayList();
        HashSet visited = new HashSet();
        XSDSimpleTypeDefinition stDef = simple;
        while (stDef != null) {
            if (visited.add(stDef)) {
                // The root types are checked before collecting, so their facets are never
                // included.
                if (XSDHelper.getSchemaHelper().isAnySimpleType(stDef)
                        || XSDHelper.getSchemaHelper().isAnyType(stDef))
                    return list;

                XSDSimpleTypeDefinition base = stDef.getBaseTypeDefinition();
                // Facets are added nearest type first, so enumerations from the type itself
                // precede those inherited from its bases.
                list.addAll(stDef.getEnumerationFacets());
                stDef = base;
            }
            else
                return list;
        }
        return list;
    }

    public List getAllPatternFacets(XSDSimpleTypeDefinition simple) {
        List list = new ArrayList();
        HashSet visited = new HashSet();
        XSDSimpleTypeDefinition stDef = simple;
        while (stDef != null) {
            if (visited.add(stDef)) {
                if (XSDHelper.getSchemaHelper().isAnySimpleType(stDef)
                        || XSDHelper.getSchemaHelper().isAnyType(stDef))
                    return list;

                XSDSimpleTypeDefinition base = stDef.getBaseTypeDefinition();
                // Patterns are gathered nearest first; every level's patterns are kept, not only
                // the closest set.
                list.addAll(stDef.getPatternFacets());
                stDef = base;
            }
            else
                return list;
        }

        return list;
    }

    public String getTranslatedFacetName(XSDFacet facet) {
        String translatedFacetCode = "";

        if (facet != null) {
            // The message key is built from the facet name, e.g. "MSGModel.Facet.length"; a null
            // facet gives an empty string.
            String facetCode = "MSGModel.Facet." + facet.getFacetName(); //$NON-NLS-1$
            translatedFacetCode = MSGUtilitiesPlugin.getMSGString(facetCode);
        }
        return translatedFacetCode;
    }

    public boolean isDateTimeVariantType(XSDSimpleTypeDefinition simple) {

        // The check goes by the nearest built-in ancestor, so a user type derived from date counts
        // as a date-time variant.
        XSDSimpleTypeDefinition builtInSimpleType = XSDHelper.getSimpleTypeDefinitionHelper()
                .getValidBaseBuiltInSimpleType(simple);

        String name = builtInSimpleType.getName();
        if (name.equals("dateTime") || name.equals("time") || name.equals("date")
                || name.equals("gYearMonth") || name.equals("gYear") || name.equals("gMonthDay")
                || name.equals("gDay") || name.equals("gMonth"))
            return true;

        return false;
    }

    public boolean isAtomic(XSDSimpleTypeDefinition stDef) {
        return XSDVariety.ATOMIC_LITERAL.equals(stDef.getVariety());
    }

    public boolean isList(XSDSimpleTypeDefinition stDef) {
        return XSDVariety.LIST_LITERAL.equals(stDef.getVariety());
    }

    public boolean isUnion(XSDSimpleTypeDefinition stDef) {
        return XSDVariety.UNION_LITERAL.equals(stDef.getVariety());
    }

    public boolean isRestriction(XSDSimpleTypeDefinition stDef) {
        // Only the DOM element backing the type is inspected; a type with no element is never
        // reported as a restriction.
        Node elem = ((XSDConcreteComponent)stDef).getElement();
        if (elem != null) {
            Node child = elem.getFirstChild();
            while (child != null) {
                // Children are scanned in document order and the first child of type 13 or 32 ends
                // the search with true.
                int childType = XSDConstants.nodeType(child);
                switch (childType) {
                    // node types that denote a restriction child
                    case 13 :
                    case 32 : {
                        return true;
                    }
                    default :
                        child = child.getNextSibling();
                        continue;
                }
            }
        }
        return false;
    }

}
