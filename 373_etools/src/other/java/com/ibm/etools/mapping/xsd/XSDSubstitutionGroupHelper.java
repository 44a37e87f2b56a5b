package com.ibm.etools.mapping.xsd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Helper class to determine whether a given element is substitutable with 
 * a given element declaration
 *
 */

public class XSDSubstitutionGroupHelper 
{
	/**
	 * "Substitution can be blocked by the schema itself (by a "block" block) or the child element in the substitution group itself (by a "block" attribute)."
	 */
	private final boolean isElementPermitSubstitution( XSDElementDeclaration object )
	{
		// Any one blocking entry is enough to return false; the loop runs through every entry
		// anyway.
		boolean result = true;
		EList/*XSDDisallowedSubstitutions*/ blockList = object.getBlock();
		for ( Iterator i = blockList.iterator(); i.hasNext(); )
		{
			XSDDisallowedSubstitutions eachBlock = (XSDDisallowedSubstitutions)i.next();
			int value = eachBlock.getValue(); 
			switch (value)
			{
				// values that block substitution
				case 0:
				case 3:
					result = false;
					break;  
			}
		}
		return result;
	}
	
	public boolean isElementSubstitutionPermitted( XSDElementDeclaration object )
	{
		XSDSchema schema = object.getSchema();
		// Substitution is allowed only when the schema's blockDefault and the element's own block
		// both permit it.
		return isSchemaPermitSubstitution( schema ) && isElementPermitSubstitution( object );
	}

	private final boolean isSchemaPermitSubstitution( XSDSchema object )
	{
		boolean result = true;
		EList/*XSDDisallowedSubstitutions*/ blockDefaultList = object.getBlockDefault();
		for ( Iterator i = blockDefaultList.iterator(); i.hasNext(); )
		{
			XSDDisallowedSubstitutions eachBlockDefault = (XSDDisallowedSubstitutions)i.next();
			int value = eachBlockDefault.getValue(); 
			switch (value)
			{
				// values that block substitution
				case 0:
				case 3:
					result = false;
					break;  
			}
		}
		return result;
	}

	/**
	 * True when the container declaration has the given name and namespace, or when one of its
	 * substitution group heads does, following the affiliation chain while each head permits
	 * substitution.
	 */
	public boolean isSubstitutable(String targetNamespace, String name, XSDElementDeclaration containerDeclaration)
	{
		Set checkedSet = new HashSet();
		return isSubstitutableRecursive(targetNamespace, name, containerDeclaration, checkedSet );		
	}
	
	private boolean isSubstitutableRecursive(String targetNamespace, String name, XSDElementDeclaration containerDeclaration, Set checkedSet)
	{
		boolean result = false;
		// first see if the given containerDeclaration is the one that is the name that is being check for.
		if (containerDeclaration.hasNameAndTargetNamespace( name, targetNamespace ))
		{
			result = true;
		}
		else
		{
			// if the given element is not the one being checked for, we need to recursively compare the name with the substitutionGroup
			// but first make sure that there is no circular reference by checking against checkedSet
			if (!checkedSet.contains( containerDeclaration ))
			{
				// Each declaration is marked before recursing, so a cyclic affiliation chain ends
				// with false instead of recursing without end.
				checkedSet.add( containerDeclaration );
				XSDElementDeclaration substitutionGroupAffiliation = containerDeclaration.getSubstitutionGroupAffiliation();
				if ( substitutionGroupAffiliation != null && isElementSubstitutionPermitted( substitutionGroupAffiliation ))
				{
					result = isSubstitutableRecursive( targetNamespace, name, substitutionGroupAffiliation, checkedSet );
				}
			}
		}
		return result;
	}
}
