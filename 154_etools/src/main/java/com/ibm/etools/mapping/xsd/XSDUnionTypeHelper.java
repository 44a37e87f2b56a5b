/*
 * Tells whether XSD simple types, and complex types with simple content, are based on a union, and
 * collects the member types a union resolves to. Simple types are tested by variety; complex types
 * first need simple content, then a union root or direct base type. Member collection recurses
 * depth-first through nested unions, sharing one result set and one visited-union set.
 */
package com.ibm.etools.mapping.xsd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class XSDUnionTypeHelper {

	
	public boolean isUnionType(XSDSimpleTypeDefinition simpleType) {
		return XSDVariety.UNION_LITERAL.equals(simpleType.getVariety());
	}
	
	public boolean isUnionWithMemberTyes(XSDSimpleTypeDefinition simpleType) {
		if (isUnionType(simpleType)) {
			// A union that lists no member types gives false here, even though isUnionType is
			// true.
			if(!simpleType.getMemberTypeDefinitions().isEmpty())
				return true;
		}
		return false;
	}
	
	public Set getUnionMemberTypes(XSDSimpleTypeDefinition simpleType) {
		Set members = new HashSet();
		if (isUnionType(simpleType)) {
			// The top-level union is not put in the visited set, so a member that leads back to it
			// expands it once more.
			recursiveGetUnionMemberTypes(members, simpleType, new HashSet());
		}
		return members;
	}

	private void recursiveGetUnionMemberTypes(Set members, XSDSimpleTypeDefinition simpleType, HashSet processedUnions) {
		// compute the members of union type
		// the members should be simple type definitions with no further nesting union types
		Iterator iter = simpleType.getMemberTypeDefinitions().iterator();
		while (iter.hasNext()) {
			XSDSimpleTypeDefinition member = (XSDSimpleTypeDefinition) iter.next();
			if(isUnionType(member)) {
				// Because a union is marked before its recursion, a cycle such as A listing B and
				// B listing A adds the repeated union to the result as itself.
				if(!processedUnions.contains(member)) {				
					processedUnions.add(member);
					recursiveGetUnionMemberTypes(members, member, processedUnions);
				} else {
					// already processed union type - get out of recursive iteration (avoid infinite loop)
					members.add(member);
				}
			} else {
				members.add(member);
			}
		}
	}
		
	public boolean isUnionExtension(XSDComplexTypeDefinition complexType) {
		if (XSDContentTypeCategory.SIMPLE_LITERAL == complexType.getContentTypeCategory()) {
			// This tests the root of the derivation chain, so types derived several steps from a
			// union still qualify.
			XSDTypeDefinition rootType = complexType.getRootType();
			if (rootType instanceof XSDSimpleTypeDefinition) {				
				if(isUnionType((XSDSimpleTypeDefinition) rootType)) {
					return true;
				}
			}			
		}
		return false;
	}
	
	public XSDSimpleTypeDefinition getUnionBaseType(XSDComplexTypeDefinition complexType) {
		if (XSDContentTypeCategory.SIMPLE_LITERAL == complexType.getContentTypeCategory()) {
			// Only the direct base is checked, so a complex base gives null even when the root is
			// a union.
			XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
			if (baseType instanceof XSDSimpleTypeDefinition) {				
				if(isUnionType((XSDSimpleTypeDefinition) baseType)) {
					return (XSDSimpleTypeDefinition) baseType;
				}
			}			
		}
		return null;		
	}
	
	public boolean isUnionExtensionWithMemberTyes(XSDComplexTypeDefinition complexType) {
		XSDSimpleTypeDefinition unionBase = getUnionBaseType(complexType);
		if (unionBase != null) {
			if(!unionBase.getMemberTypeDefinitions().isEmpty())
				return true;
		}
		return false;
	}
		
	// returns true if type is union + have member types and any kind of derived union based on union + have member types
	public boolean isUnionContentWithMemberTyes(XSDTypeDefinition type) {
		if (type instanceof XSDSimpleTypeDefinition) {
			return isUnionWithMemberTyes((XSDSimpleTypeDefinition) type);
		} else if (type instanceof XSDComplexTypeDefinition) {
			return isUnionExtensionWithMemberTyes((XSDComplexTypeDefinition)type);
		}
		return false;
	}

}
