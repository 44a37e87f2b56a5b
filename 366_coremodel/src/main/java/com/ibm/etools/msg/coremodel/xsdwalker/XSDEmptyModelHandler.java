/*
 * Implements every IXSDModelHandler callback as a no-op, so a walker given this handler visits a
 * component's children and reports nothing for any of them.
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

/**
 * Extend this class and override only the callbacks you need; the others keep ignoring their
 * components. The class holds no reference to a walker, so it never sets an abort flag and each
 * walk runs to the end of its lists.
 */
public class XSDEmptyModelHandler implements IXSDModelHandler {

	public void handleAttributeUse(XSDAttributeUse xsdAttributeUse) {
		// do nothing
	}

	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
		// do nothing
	}

	public void handleAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration) {
		// do nothing
	}

	public void handleAttributeWildcard(XSDWildcard xsdWildcard) {
		// do nothing
	}

	public void handleModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition) {
		// do nothing
	}

	public void handleModelGroup(XSDModelGroup xsdModelGroup) {
		// do nothing
	}

	public void handleParticle(XSDParticle xsdParticle) {
		// do nothing
	}

	public void handleElementDeclaration(XSDElementDeclaration xsdElementDeclaration) {
		// do nothing
	}

	public void handleElementWildcard(XSDWildcard xsdWildcard) {
		// do nothing
	}

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition xsdIdentityConstraintDefinition) {
		// do nothing
	}

	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		// do nothing
	}

	public void handleComplexTypeDefinition(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		// do nothing
	}

}
