/*
 * Collects the attribute declarations and attribute wildcards reachable from one complex type by
 * running the inherited MapXSDHandler traversal, with the element, particle and model-group
 * callbacks overridden to do nothing. The traversal runs once, on the first call to either getter,
 * and fills both sets together. Later calls to either getter return the same sets without walking
 * the type again. Prohibited attribute uses are dropped before the inherited handling sees them.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.msg.emf.MapXSDHandler;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

/**
 * Iterate through attributes in the given complex type and collect all attribute declarations 
 * in the complex type model. 
 *      - follow references 
 *      - ignore prohibited attributes. 
 *
 */
public class FindAttributeContentHandler extends MapXSDHandler {
	
	private XSDComplexTypeDefinition complexType;
	
	/**
	 * A null value means the traversal has not run yet. Both sets are created just before it runs,
	 * so the handle methods below must not be reached before a getter is called.
	 */
	private Set<XSDAttributeDeclaration> attributes = null; 
	private Set<XSDWildcard> wildcards = null;
	
	public FindAttributeContentHandler(XSDComplexTypeDefinition complexType) {		
		this.complexType = complexType;
	}
	
	/**
	 * The first call to this method or to getWildcardAttributes triggers the single traversal.
	 */
	public Set getAttributes() {
		if (attributes == null) { 
			attributes = new HashSet<XSDAttributeDeclaration>();
			wildcards = new HashSet<XSDWildcard>(1);
			handleComplexTypeDefinition(complexType);
		}
		return attributes;
	}

	public Set getWildcardAttributes() {
		if (attributes == null) { 
			attributes = new HashSet<XSDAttributeDeclaration>();
			wildcards = new HashSet<XSDWildcard>(1);
			handleComplexTypeDefinition(complexType);
		}
		return wildcards;
	}

	public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDecl) 
	{
		// This is a HashSet, so a declaration reached more than once is stored only once.
		attributes.add(attributeDecl);
	}

	public void handleAttributeWildcard(XSDWildcard wildcard)
	{
		wildcards.add(wildcard); 
	}
	
	public void handleAttributeUse(XSDAttributeUse attributeUse) 
	{
		// A use marked prohibited is skipped, so its declaration never reaches
		// handleAttributeDeclaration. Required and optional uses go to the inherited handling.
		if (attributeUse.getUse() != XSDAttributeUseCategory.PROHIBITED_LITERAL) 
			super.handleAttributeUse(attributeUse);
	}
	
	/**
	 * These empty overrides keep element content from being handled, so only attribute content is
	 * collected.
	 */
	public void handleElementDeclaration(XSDElementDeclaration elementDecl) { /* suppress */ }
		
	public void handleElementWildcard(XSDWildcard wildcard) { /* suppress */ }
	
	public void handleModelGroup(XSDModelGroup modelGroup) { /* suppress */} 
	
	public void handleModelGroupDefinition(XSDModelGroupDefinition groupDefinition) { /* suppress */ }

	public void handleParticle(XSDParticle particle) { /* suppress */ } 
}
