package com.ibm.etools.mapping.xsd;

import java.util.Iterator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * This class provides functionality that do not seem to be provided by
 * the XSD model layer itself. All derivation-related tasks should
 * be done here. Use the available methods in XSD model class to extend
 * the functionality of this class.
 * @see XSDSimpleTypeDefinition
 * @see XSDComplexTypeDefinition
 *
 */
public class XSDDerivedTypeHelper {

    /**
     * Returns the base type when the derivation step from leaf to it is not blocked, else null;
     * the base is assumed non-null.
     */
    private XSDTypeDefinition getPermittedBasedType(XSDTypeDefinition leaf) {
        XSDTypeDefinition base = leaf.getBaseType();
        if (base.eClass() == 
            XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
            // Only the derivation method of leaf is read, though the test is on the type of base;
            // casting leaf assumes a complex base implies a complex leaf.
            if (((XSDComplexTypeDefinition)leaf).getDerivationMethod().getValue() ==
                XSDDerivationMethod.EXTENSION) {
                if (isTypeExtensionPermitted(base)) {
                    return base;
                }
            } else {
                if (isTypeRestrictionPermitted(base)) {
                    return base;
                }
            }
        } else {
            // must be a restriction
            if (isTypeRestrictionPermitted(base)) {
                return base;
            }
        }
        return null;
    }
    
    /**
     * Returns the topmost type below the ur-type; stopping at a circular base keeps a cyclic
     * hierarchy from looping forever. A type with no base is returned as itself.
     */
    private XSDTypeDefinition getRootTypeDefinition(XSDTypeDefinition currentType) {
        // walk up the base types until the ur-type, a circular type or no base is reached
        XSDTypeDefinition base = currentType;
        do {
            currentType = base;
            base = base.getBaseType();
        } while (base != null && !base.isCircular() && !XSDConstants.isURType(base));
        
        return currentType;
    }
    
    private final boolean isComplexTypePermitTypeExtension(XSDComplexTypeDefinition complexType) {
        Iterator it = complexType.getBlock().iterator();
        boolean isPermitted = true;
        while(it.hasNext()) {
            // Stops at the first EXTENSION or ALL entry; an empty block list permits extension.
            switch (((XSDProhibitedSubstitutions)it.next()).getValue()) {
            case XSDProhibitedSubstitutions.EXTENSION :
            case XSDProhibitedSubstitutions.ALL :
                isPermitted = false;
                break;
            default:
                //nothing to do here                   
            }
            if (!isPermitted) {
                break;
            }
        }
        return isPermitted;
    }
    
    
    private final boolean isComplexTypePermitTypeRestriction(XSDComplexTypeDefinition type) {
        Iterator it = type.getBlock().iterator();
        boolean isPermitted = true;
        while(it.hasNext()) {
            // Stops at the first RESTRICTION or ALL entry; an empty block list permits
            // restriction.
            switch (((XSDProhibitedSubstitutions)it.next()).getValue()) {
            case XSDProhibitedSubstitutions.RESTRICTION :
            case XSDProhibitedSubstitutions.ALL :
                isPermitted = false;
                break;
            default:
                //nothing to do here                   
            }
            if (!isPermitted) {
                break;
            }
        }
        return isPermitted;
    }
    
    /**
     * Two distinct global types match by name and namespace; anonymous types match only when they
     * are the same object, and nulls only when both are null.
     */
    private final boolean isIdenticalType(XSDTypeDefinition type1, XSDTypeDefinition type2) {
        if (type1 == type2) {
            return true;
        } else if (type1 != null && type2 != null) {
            if (type1.getContainer() instanceof XSDSchema) {
                if (type2.getContainer() instanceof XSDSchema) {
                    // for global types, we should just compare the QNames. That's legal. An XSDSchema
                    // shouldn't have two types with the same QName defined.
                    return type1.hasNameAndTargetNamespace(type2.getName(), type2.getTargetNamespace());
                } else {
                    // type1 is global, type2 is not. Therefore cannot be the same type
                    return false;
                }
            } else {
                if (type2.getContainer() instanceof XSDSchema) {
                    // type2 is global, type1 is not. Therefore cannot be the same type
                    // even if it did have the same QName. It must be another type
                    // that defines this QName.
                    return false;
                } else {
                    // since both are anonymous types, they cannot be the same type
                    // regardless of whether their derivation looks the same.
                    return false;
                }
            }
        }
        return false;
    }
    
    /**
     * Tests if the given root type definition is in a derivation hierarchy that includes
     * the given super type namespace and name.
     * @param namespace the namespace of the super type
     * @param name the name of the super type
     * @param rootType the root type definition to test
     * @return true if the given root type is in inheritance hierarchy that includes
     * the super type
     */
    public final boolean isSameOrDerivedFrom(String namespace, String name,
        XSDTypeDefinition rootType) {
        Assert.isNotNull(name);
        Assert.isNotNull(rootType);
        // The walk in isTypeDerivedFrom ends at this root, so a name above the root is never
        // matched.
        XSDTypeDefinition leaf = getRootTypeDefinition(rootType);
        // rootType itself is tested first, so a type with the given name counts as derived from
        // itself.
        return isTypeDerivedFrom(rootType, leaf, namespace, name);
    }
    
    /**
     * Tests if the root type is the same as, or is derived from the super type.
     * @param rootType the XSD root type definition
     * @param superType the super type definition
     * @return true if the root type is the same as, or is derived from the super type
     */
    public final boolean isSameOrDerivedFrom(
        XSDTypeDefinition rootType, XSDTypeDefinition superType) {
        if (isIdenticalType(rootType, superType)) {
            return true;
        }
        // i am a new type definition. I must test if I have inherited from
        // my base type. To do this, I first get to the root leaf type
        // from which I was derived.
        XSDTypeDefinition leaf = getRootTypeDefinition(superType);
        // Note the walk starts from superType, and the name searched for is that of rootType.
        if (leaf == superType) {
            // there is no base type. I am definitely not inherited from anything
            // because I am the root type.
            return false;
        } else {
            // i cannot be the immediate base. Check now if any of the
            // base types can inherit leaf.
            XSDTypeDefinition permittedBase = getPermittedBasedType(superType);
            if (permittedBase != null) {
                return isTypeDerivedFrom(permittedBase, leaf, rootType.getTargetNamespace(),
                    rootType.getName());
            }
        }
        return false;
    }
    
    private final boolean isSchemaPermitTypeExtension(XSDSchema schema) {
        Iterator it = schema.getBlockDefault().iterator();
        boolean isPermitted = true;
        while(it.hasNext()) {
            // Reads the schema's blockDefault, which applies on top of any per-type block.
            switch (((XSDDisallowedSubstitutions)it.next()).getValue()) {
            case XSDDisallowedSubstitutions.EXTENSION:
            case XSDDisallowedSubstitutions.ALL:
                isPermitted = false;
                break;
            default:
                //nothing to do here                   
            }
            if (!isPermitted) {
                break;
            }
        }
        return isPermitted;
    }
    
    private final boolean isSchemaPermitTypeRestriction(XSDSchema schema) {
        Iterator it = schema.getBlockDefault().iterator();
        boolean isPermitted = true;
        while(it.hasNext()) {
            switch (((XSDDisallowedSubstitutions)it.next()).getValue()) {
            case XSDDisallowedSubstitutions.RESTRICTION :
            case XSDDisallowedSubstitutions.ALL :
                isPermitted = false;
                break;
            default:
                //nothing to do here                   
            }
            if (!isPermitted) {
                break;
            }
        }
        return isPermitted;
    }
    
    /**
     * Recurses through permitted bases until the name matches, the root leaf is reached, or a
     * blocked step returns null; a type whose base is null fails in getPermittedBasedType.
     */
    private boolean isTypeDerivedFrom(XSDTypeDefinition type, XSDTypeDefinition leaf, 
        String namespace, String name) {
        if (type.hasNameAndTargetNamespace(name, namespace)) {
            return true;
        } else if (leaf == type) {
            return false;
        } else {
            XSDTypeDefinition base = getPermittedBasedType(type);
            if (base != null) {
                return isTypeDerivedFrom(base, leaf, namespace, name);
            }
        }
        return false;
    }

    /**
     * Tests if type extension is permitted for the specified type definition.
     * Uses the block attribute from the type definition to determine if extension is
     * permitted.
     * @param type the type defintion
     * @return true if type extension is permited
     */
    public boolean isTypeExtensionPermitted(XSDTypeDefinition type) {

        // The schema default is checked first; only when it permits does a complex type's own
        // block get a say.
        boolean completePermit = isSchemaPermitTypeExtension(type.getSchema());
        if (completePermit && type.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
            completePermit = isComplexTypePermitTypeExtension((XSDComplexTypeDefinition)type);
        }
        return completePermit;
    }
    /**
     * Tests if type restriction is permitted for the specified type definition.
     * Uses the block attribute from the type definition to determine if restriction is
     * permitted.
     * @param type the type defintion
     * @return true if type restriction is permited
     */
    public boolean isTypeRestrictionPermitted(XSDTypeDefinition type) {
        boolean completePermit = isSchemaPermitTypeRestriction(type.getSchema());
        if (completePermit && type.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
            completePermit = isComplexTypePermitTypeRestriction((XSDComplexTypeDefinition)type);
        }
        return completePermit;
    }
}
