/*
 * Declares the callbacks a walker makes for the components it finds directly inside the component
 * being walked, one method per component kind. Attribute wildcards and particle wildcards share
 * the XSDWildcard type but come through separate methods, so a handler can tell which context a
 * wildcard came from. Every callback returns void, so no result can steer the walk.
 */
package com.ibm.etools.msg.coremodel.xsdwalker;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public interface IXSDModelHandler {
	public void handleAttributeUse(XSDAttributeUse xsdAttributeUse);

	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition);

	public void handleAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration);

	public void handleAttributeWildcard(XSDWildcard xsdWildcard);

	public void handleModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition);

	public void handleModelGroup(XSDModelGroup xsdModelGroup);

	/**
	 * Called both for each particle of a model group and for the particle content of a complex
	 * type.
	 */
	public void handleParticle(XSDParticle xsdParticle);

	public void handleElementDeclaration(XSDElementDeclaration xsdElementDeclaration);

	public void handleElementWildcard(XSDWildcard xsdWildcard);

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition xsdIdentityConstraintDefinition);

	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition);

	public void handleComplexTypeDefinition(XSDComplexTypeDefinition xsdComplexTypeDefinition);
}
