package com.ibm.etools.mapping.xsd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class XSDSubstitutionGroupHelper {
	
	/**
	 * Checks the "block" attribute of the element to determine
	 * if it's allowed to substitute the element.
	 * 
	 * return boolean true if substitution based on the element is allowed.
	 */
	
	private final boolean isElementPermitSubstitution(XSDElementDeclaration element) {
		List disallowedSubstitutions = element.getBlock();
		Iterator i = disallowedSubstitutions.iterator();
		while ( i.hasNext() ){
			   XSDDisallowedSubstitutions sub = (XSDDisallowedSubstitutions)i.next(); 
			   // An entry with value 0 or 3 blocks substitution. Other values are ignored, and an
			   // empty list permits it.
			   switch (sub.getValue()) {
			   case 0 :
			      	return false;
			   case 3 :
			      	return false;
			   }
			}

		return true;
	}
	
	
	public boolean isElementSubstitutionPermitted(XSDElementDeclaration element) {
		// Both the schema's blockDefault and the element's own block must permit substitution.
		if (isSchemaPermitSubstitution(element.getSchema()) && isElementPermitSubstitution(element)) {
			return true;
		}
		else return false;
	}
	
	/**
	 * Checks the "blockDefault" attribute of the schema of the element to determine
	 * if it's allowed to substitute the element.
	 * 
	 * return boolean true if substitution based on the element's schema is allowed.
	 */
	
	private final boolean isSchemaPermitSubstitution(XSDSchema schema) {
		List disallowedSubstitutions = schema.getBlockDefault();
		Iterator i = disallowedSubstitutions.iterator();
		while ( i.hasNext() ){
			   XSDDisallowedSubstitutions sub = (XSDDisallowedSubstitutions)i.next(); 
			   switch (sub.getValue()) {
			   case 0 :
			      	return false;
			   case 3 :
			      	return false;
			   }
			}

		return true;
	}

	
	public boolean isSubstitutable(String targetNamespace, String name, XSDElementDeclaration element) {
		return isSubstitutableRecursive(targetNamespace, name, element, new HashSet());
	}
	
	/**
	 * Climbs the substitution group affiliation chain. The result is true when this element, or
	 * any head reached through heads that permit substitution, has the given name and namespace.
	 */
	private boolean isSubstitutableRecursive(String targetNamespace, String name, XSDElementDeclaration element, Set visited) {
		boolean isSub = false;
		if (element.hasNameAndTargetNamespace(name, targetNamespace)) {
			isSub = true;
		}
		else {
			// The visited set ends cycles in the affiliation chain. An element met again gives
			// false.
			if (!visited.contains(element)){
				visited.add(element);
				XSDElementDeclaration affliationElement = element.getSubstitutionGroupAffiliation();
				if (affliationElement!= null) {
					if (isElementSubstitutionPermitted(affliationElement)){
						isSub = isSubstitutableRecursive(targetNamespace, name, affliationElement, visited);
					}
				}	
			}
		}
		
		return isSub;
	}
}
