/*
 * Answers whether a schema type matches a given name and namespace, or another type, by climbing
 * its chain of base types one step at a time. A step is taken only when the base allows that
 * derivation. Neither the block default of the base's schema nor, for a complex base, the base's
 * own block set may forbid it. Extension is checked when a complex type extends the base, and
 * restriction in every other case. The climb ends at a root, which is the last base before a
 * missing, circular or ur-type base.
 */
package com.ibm.etools.mapping.xsd;

import java.util.Iterator;

import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class XSDDerivedTypeHelper {
	
	/**
	 * Returns the base of type when deriving from it is allowed, or null, which ends the caller's
	 * climb. A simple base is always checked for restriction, as is a complex base reached by
	 * anything other than extension.
	 */
	private XSDTypeDefinition getPermittedBasedType(XSDTypeDefinition type) {
		XSDTypeDefinition baseTypeDefn = type.getBaseType();
		if (baseTypeDefn.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
			int method = ((XSDComplexTypeDefinition)type).getDerivationMethod().getValue();
			if (method == XSDDerivationMethod.EXTENSION) {
				if (isTypeExtensionPermitted(baseTypeDefn))
					return baseTypeDefn;
			} else {
				if (isTypeRestrictionPermitted(baseTypeDefn))
					return baseTypeDefn;
			}
		} else {
			if (isTypeRestrictionPermitted(baseTypeDefn))
				return baseTypeDefn;
		}
		return null;
	}

	/**
	 * Follows getBaseType until the next type is null, circular or the ur-type, and returns the
	 * last type reached. For A based on B based on anyType it returns B, and a type with no usable
	 * base is its own root.
	 */
	private XSDTypeDefinition getRootTypeDefinition(XSDTypeDefinition type) {
		XSDTypeDefinition base = type;
		XSDTypeDefinition next = base.getBaseType();
		while (next != null && ! next.isCircular() && ! XSDConstants.isURType(next)) {
			base = next;
			next = base.getBaseType();
		}
		return base;
	}
	
	/**
	 * An EXTENSION or ALL entry in the block set forbids extension, and an empty set permits it.
	 */
	private final boolean isComplexTypePermitTypeExtension(XSDComplexTypeDefinition vType) {
		Iterator i = vType.getBlock().iterator();
		while (i.hasNext()) {
			int val = ((XSDProhibitedSubstitutions)i.next()).getValue();
			switch (val) {
			case XSDProhibitedSubstitutions.EXTENSION:
			case XSDProhibitedSubstitutions.ALL:
				return false;
			}
		}
		return true;
	}
	
	private final boolean isComplexTypePermitTypeRestriction(XSDComplexTypeDefinition vType) {
		Iterator i = vType.getBlock().iterator();
		while (i.hasNext()) {
			int val = ((XSDProhibitedSubstitutions)i.next()).getValue();
			switch (val) {
			case XSDProhibitedSubstitutions.RESTRICTION:
			case XSDProhibitedSubstitutions.ALL:
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Global types, held directly by a schema, match by name and namespace. A local type matches
	 * only itself, and so does a pair made of one global and one local type.
	 */
	private final boolean isIdenticalType(XSDTypeDefinition t1, XSDTypeDefinition t2) {
		if (t1 == t2)
			return true;
		if (t1 == null || t2 == null)
			return false;
		if (t1.getContainer() instanceof XSDSchema) {
			if (t2.getContainer() instanceof XSDSchema) {
				if (t1.hasNameAndTargetNamespace(t2.getName(), t2.getTargetNamespace()))
					return true;
			} else
				return false;
		} else if (t2.getContainer() instanceof XSDSchema)
			return false;
		return false;
	}
	
	/**
	 * answers whether the given type (plainName + Namespace) is same or derived from the given type (type definition).
	 * @param plainName
	 * @param targetNamespace
	 * @param vType
	 * @return boolean
	 */
	public final boolean isSameOrDerivedFrom(String targetNamespace, String plainName, XSDTypeDefinition vType) {
		
		Assert.isNotNull(plainName);
		Assert.isNotNull(vType);
		
		XSDTypeDefinition vTypeRoot = getRootTypeDefinition(vType);
		
		return isTypeDerivedFrom(vType, vTypeRoot, targetNamespace, plainName);
	}
	
	/**
	 * answers whether the given type (type definition) is derived from the other type (type definition)
	 * @param vTypeSub
	 * @param vTypeSuper
	 * @return boolean
	 */
	public final boolean isSameOrDerivedFrom(XSDTypeDefinition vTypeSub, XSDTypeDefinition vTypeSuper) {
		if (isIdenticalType(vTypeSub, vTypeSuper))
			return true;
		XSDTypeDefinition vTypeSuperRoot = getRootTypeDefinition(vTypeSuper);
		// A type that is its own root has no base left to climb, so only the identity test above
		// could have matched.
		if (vTypeSuperRoot == vTypeSuper)
			return false;
		// Climbing starts one step above vTypeSuper, which the identity test already covered, and
		// stops at once if that first base is blocked.
		vTypeSuper = getPermittedBasedType(vTypeSuper);
		if (vTypeSuper != null)
			return isTypeDerivedFrom(vTypeSuper, vTypeSuperRoot, vTypeSub.getTargetNamespace(), vTypeSub.getName());
		return false;
	}
	
	/**
	 * Uses the same rule as the type-level check, applied to the schema's blockDefault: EXTENSION
	 * or ALL forbids, and an empty set permits.
	 */
	private final boolean isSchemaPermitTypeExtension(XSDSchema vSchema) {
		Iterator i = vSchema.getBlockDefault().iterator();
		while (i.hasNext()) {
			int val = ((XSDDisallowedSubstitutions)i.next()).getValue();
			switch (val) {
			case XSDDisallowedSubstitutions.EXTENSION:
			case XSDDisallowedSubstitutions.ALL:
				return false;
			}
		}
		return true;
	}
	
	private final boolean isSchemaPermitTypeRestriction(XSDSchema vSchema) {
		Iterator i = vSchema.getBlockDefault().iterator();
		while (i.hasNext()) {
			int val = ((XSDDisallowedSubstitutions)i.next()).getValue();
			switch (val) {
			case XSDDisallowedSubstitutions.RESTRICTION:
			case XSDDisallowedSubstitutions.ALL:
				return false;
			}
		}
		return true;
	}
    
	/**
	 * The name test comes before the root test, so the root itself can still match. Each call then
	 * climbs one permitted base, so the recursion depth is at most the length of the chain.
	 */
	private boolean isTypeDerivedFrom(XSDTypeDefinition vType, XSDTypeDefinition vTypeRoot, String targetNamespace, String plainName) {
		if (vType.hasNameAndTargetNamespace(plainName, targetNamespace))
			return true;
		if (vTypeRoot == vType)
			return false;
		/*
		 * looking at the base if it is neither prohibited nor disallowed.
		 */
		vType = getPermittedBasedType(vType);
		if (vType != null)
			return isTypeDerivedFrom(vType, vTypeRoot, targetNamespace, plainName);
		
		return false;
	}
    
    /**
     * The schema default is checked first, and only a complex type adds its own block set, so for
     * a simple type the schema default alone decides.
     */
    public boolean isTypeExtensionPermitted(XSDTypeDefinition vType) {
    	boolean permit = isSchemaPermitTypeExtension(vType.getSchema());
    	if (permit && vType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
    		permit = isComplexTypePermitTypeExtension((XSDComplexTypeDefinition)vType);
    	}
    	return permit;
    }
    
    public boolean isTypeRestrictionPermitted(XSDTypeDefinition vType) {
    	boolean permit = isSchemaPermitTypeRestriction(vType.getSchema());
    	if (permit && vType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
    		permit = isComplexTypePermitTypeRestriction((XSDComplexTypeDefinition)vType);
    	}
    	return permit;
    }
    
}
