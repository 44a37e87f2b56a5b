/*
 * Answers questions about XSD union types: whether a simple type is a union, what its member types
 * flatten to, and whether a complex type with simple content is built on a union. Each method
 * reads the EMF XSD model directly and keeps no state, apart from a visited set used inside one
 * flattening call.
 */
package com.ibm.etools.mapping.xsd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class XSDUnionTypeHelper 
{
    public boolean isUnionType(XSDSimpleTypeDefinition simpleType)
    {
    	// Comparing from the literal side means a null variety simply gives false.
    	return XSDVariety.UNION_LITERAL.equals(simpleType.getVariety());
    }
    
    public boolean isUnionWithMemberTyes(XSDSimpleTypeDefinition simpleType)
    {
    	// A union that declares no member type definitions does not count here.
    	return this.isUnionType(simpleType) && !simpleType.getMemberTypeDefinitions().isEmpty();
    }
    
	/**
	 * A non-union gets an empty set; a fresh visited set for each call keeps separate calls
	 * independent.
	 */
	public Set getUnionMemberTypes(XSDSimpleTypeDefinition xsdType)
	{				
		Set memberTypes = new HashSet();
		if ( isUnionType( xsdType ))
		{
			// For example, a union of int and V, where V is a union of string and date, yields the
			// set {int, string, date}.
			recursiveGetUnionMemberTypes( memberTypes, xsdType, new HashSet() );
		}
		return memberTypes;
	}
	
	/* this recursive method collects the leaf member types of a union.
	 * Nested union members are expanded; a union member that was already visited
	 * is added itself instead of being expanded again.
	 */
	private void recursiveGetUnionMemberTypes(Set memberTypes, XSDSimpleTypeDefinition unionType, HashSet visitedType )		 
	{
		EList typeList = unionType.getMemberTypeDefinitions();
		Iterator i = typeList.iterator();
		while ( i.hasNext() )
		{
			XSDSimpleTypeDefinition xsdType = (XSDSimpleTypeDefinition) i.next();
			
			// this should never happen as union cannot be an immediate member of a union, but since
			// schema can be modified by user as free-form editor, we should use defensive programming
			// that avoids recursive deadlock.
			if (isUnionType( xsdType ))
			{
				// A nested union is expanded only the first time it is met; a repeat is added to
				// the result as a union rather than expanded again, which ends any cycle among the
				// members.
				if (!visitedType.contains( xsdType ))
				{
					visitedType.add( xsdType);
					recursiveGetUnionMemberTypes( memberTypes, xsdType, visitedType );
				}
				else
				{
					memberTypes.add( xsdType );
				}
			}
			else
			{
				// Non-union members go straight into the set, so a type reached by several paths
				// appears only once.
				memberTypes.add( xsdType );
			}
		}		
	}	
    
    public boolean isUnionExtension(XSDComplexTypeDefinition complexType)
    {
    	boolean result = false;
		if (XSDContentTypeCategory.SIMPLE_LITERAL == complexType.getContentTypeCategory())
		{
			// The root type returned by getRootType is checked here, while getUnionBaseType below
			// looks only at the direct base type definition.
			XSDTypeDefinition baseType = complexType.getRootType();
			result = (baseType instanceof XSDSimpleTypeDefinition && this.isUnionType((XSDSimpleTypeDefinition)baseType));
		}
		return result;
    }

    public XSDSimpleTypeDefinition getUnionBaseType(XSDComplexTypeDefinition complexType)
    {
    	XSDSimpleTypeDefinition result = null;
		if (XSDContentTypeCategory.SIMPLE_LITERAL == complexType.getContentTypeCategory())
		{
			XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
			if (baseType instanceof XSDSimpleTypeDefinition && this.isUnionType((XSDSimpleTypeDefinition)baseType))
			{
				result = (XSDSimpleTypeDefinition)baseType;
			}
		}
		return result;
    }
    
    public boolean isUnionExtensionWithMemberTyes(XSDComplexTypeDefinition complexType)
    {
    	// A null result from getUnionBaseType covers both non-simple content and a non-union base,
    	// and either case gives false.
    	XSDSimpleTypeDefinition baseType = this.getUnionBaseType(complexType);
    	return (baseType != null && !baseType.getMemberTypeDefinitions().isEmpty());
    }

    public boolean isUnionContentWithMemberTyes(XSDTypeDefinition contentType)
    {
    	boolean result = false;
    	
    	// Any other kind of type definition, or null, leaves the result false.
    	if (contentType instanceof XSDSimpleTypeDefinition)
    		result = this.isUnionWithMemberTyes((XSDSimpleTypeDefinition)contentType);
    	else if (contentType instanceof XSDComplexTypeDefinition)
    		result = this.isUnionExtensionWithMemberTyes((XSDComplexTypeDefinition)contentType);
    	
    	return result;
    }
}
