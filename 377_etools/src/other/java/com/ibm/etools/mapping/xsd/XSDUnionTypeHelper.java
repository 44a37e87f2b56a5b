package com.ibm.etools.mapping.xsd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class XSDUnionTypeHelper {
	/**
	 * Check to see if a SimpleTypeDefinition is Union Variety Type or not.
	 * 
	 * @param simpleType
	 * @return boolean
	 */
	public boolean isUnionType(XSDSimpleTypeDefinition simpleType) {		
		// Any variety other than union gives false.
		return XSDVariety.UNION_LITERAL.equals(simpleType.getVariety());
	}
	
	/**
	 * Check to see if a SimpleTypeDefinition is Union Variety Type
	 * and has memberTypeDefinitions or not.
	 * 
	 * @param simpleType
	 * @return boolean
	 */
	public boolean isUnionWithMemberTyes(XSDSimpleTypeDefinition simpleType) {		
		if (isUnionType(simpleType))
		{
			List members = simpleType.getMemberTypeDefinitions();
			if (!members.isEmpty())
				return true;			
		}
		return false;
	}
	
	/**
	 * Get all member types of a union SimpleTypeDefinition.
	 * It will return to its base type member, and any nested 
	 * union type will be processed recursively. 
	 * 
	 * @param simpleType
	 * @return Set
	 */
	public Set getUnionMemberTypes(XSDSimpleTypeDefinition simpleType) {		
		// A non-union type gives an empty set.
		Set types = new HashSet();
		if (isUnionType(simpleType))
		{ 
			recursiveGetUnionMemberTypes(types, simpleType, new HashSet());;
		}
		return types;
	}
	
	/**
	 * Flattens nested unions into their member types. A union member is expanded the first time it
	 * is met. If it is met again, it is added as itself rather than expanded. For example,
	 * starting from U = (A | V) with V = (B | U), the result is {A, B, V}.
	 */
	private void recursiveGetUnionMemberTypes(Set types, XSDSimpleTypeDefinition simpleType, HashSet visited) {
		for (Iterator it = simpleType.getMemberTypeDefinitions().iterator(); it.hasNext(); ) {	
			XSDSimpleTypeDefinition subType = (XSDSimpleTypeDefinition)it.next();
			if (isUnionType(subType)) {
				if (!visited.contains(subType))
				{
					visited.add(subType);
					recursiveGetUnionMemberTypes(types, subType, visited);
				}
				else
				{
					// this is a union type that has been processed, we add to the set
					types.add(subType);	
				}
			} else {
				types.add(subType);
			}
		}
	}
	
	/**
	 * Check if a complexType element is an union extension or not.
	 * This is very special Schema case.
	 * 
	 * <complexType ...>
	 * 	 <simpleContent>
	 *     <extension base="xsd:anySimpleType"/>
	 *   UnionSimpleType:
	 *     <simpleType>
	 *       <union/>
	 * 
	 * @param complexType
	 * @return boolean
	 */
	public boolean isUnionExtension(XSDComplexTypeDefinition complexType) {			        
        if (XSDContentTypeCategory.SIMPLE_LITERAL == complexType.getContentTypeCategory()) {
			// This uses the root type. getUnionBaseType uses only the immediate base, so the two
			// can disagree when simple content is extended further.
			XSDTypeDefinition baseXSDType = complexType.getRootType();
	        if (baseXSDType instanceof XSDSimpleTypeDefinition) { 
	        	XSDSimpleTypeDefinition xsdType = (XSDSimpleTypeDefinition)baseXSDType;
	        	if (isUnionType(xsdType)) {
	        		return true;
	        	}	
			}
		}
		return false;
	}
	
	/**
	 * Get the XSDSimpleTypeDefinition of a union type contentType,
	 * if the Union extension ComplexType has it; otherwise, return null.
	 * <u><b>note:</b></u> It does NOT handle the case when the simple content
	 * is further extended.
	 * 
	 * <complexType ...>
	 * 	 <simpleContent>
	 *     <extension base="xsd:anySimpleType"/>
	 *   UnionSimpleType:
	 *     <simpleType>
	 *       <union/>
	 * 
	 * @param complexType
	 * @return XSDSimpleTypeDefinition
	 */
	public XSDSimpleTypeDefinition getUnionBaseType(XSDComplexTypeDefinition complexType) {			        
        if (XSDContentTypeCategory.SIMPLE_LITERAL == complexType.getContentTypeCategory()) {
			// Only the immediate base type is inspected.
			XSDTypeDefinition baseXSDType = complexType.getBaseTypeDefinition();
	        if (baseXSDType instanceof XSDSimpleTypeDefinition) { 
	        	XSDSimpleTypeDefinition xsdType = (XSDSimpleTypeDefinition)baseXSDType;
	        	if (isUnionType(xsdType)) {
	        		return xsdType;
	        	}	
			}
		}
		return null;
	}
	
	/**
	 * Check if a complexType is union extension ComplexType and has
	 * memberTypeDefinitions from the base union type.
	 * 
	 * @param complexType
	 * @return boolean
	 */
	public boolean isUnionExtensionWithMemberTyes(XSDComplexTypeDefinition complexType) {	
		XSDSimpleTypeDefinition simpleType = getUnionBaseType(complexType);
		if (simpleType != null) {
			List members = simpleType.getMemberTypeDefinitions();
			if (!members.isEmpty())
				return true;
		}
		return false;
	}
	
	/**
	 * Check if a type is a union simpleType with memberTypeDefinitions, or a
	 * union extension complexType with memberTypeDefinitions from the base union type.
	 * 
	 * @param xsdContentType
	 * @return boolean
	 */
	public boolean isUnionContentWithMemberTyes(XSDTypeDefinition xsdContentType) {	
		// Types that are neither simple nor complex give false.
		if (xsdContentType instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)xsdContentType;
			return isUnionWithMemberTyes(simpleType);
		}
		else if (xsdContentType instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)xsdContentType;
			return isUnionExtensionWithMemberTyes(complexType);
		}
		return false;
	}
}
