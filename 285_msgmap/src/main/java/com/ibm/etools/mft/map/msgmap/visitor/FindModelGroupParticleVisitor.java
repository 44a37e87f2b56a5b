/*
 * Searches an XML schema component for a reference to a given model group definition and returns
 * the particle that holds that reference, or null. findParticle stores the target, clears the
 * previous result and the walker's abort flag, then lets the XSDContentWalker drive the traversal
 * by calling the handlers below. The handlers for complex types, simple types, particles, model
 * groups and non-matching group definitions walk further down. The attribute, element and wildcard
 * handlers do not descend.
 */
package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDContentWalker;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class FindModelGroupParticleVisitor implements IXSDModelHandler {
	private final XSDContentWalker walker = new XSDContentWalker(this);
	private XSDModelGroupDefinition modelGroupDef;
	private XSDParticle particle;

	public FindModelGroupParticleVisitor() {
	}

	public XSDParticle findParticle(XSDConcreteComponent component, XSDModelGroupDefinition modelGroupDef) {
		this.modelGroupDef = modelGroupDef;
		particle = null;
		walker.setAbortFlag(false);
		walker.walkConcreteComponent(component);
		return particle;
	}
	
	public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
	}

	public void handleAttributeUse(XSDAttributeUse attributeUse) {
	}

	public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
	}

	public void handleElementDeclaration(final XSDElementDeclaration elementDeclaration) {
	}

	public void handleElementWildcard(XSDWildcard elementWildcard) {
	}

	public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDefinition) {
		// Compares the resolved definition by identity, so a reference to the target matches. A
		// matching reference is not walked further. The walk is not aborted here, so a later match
		// overwrites an earlier one.
		if (modelGroupDefinition.getResolvedModelGroupDefinition() == modelGroupDef) {
			XSDConcreteComponent container = modelGroupDefinition.getContainer();
			// Only a reference held directly by a particle is recorded; otherwise the result stays
			// as it was.
			if (container instanceof XSDParticle) {
				particle = (XSDParticle) container;
			}
		} else {
			walker.walkModelGroupDefinition(modelGroupDefinition);
		}
	}

	public void handleModelGroup(XSDModelGroup modelGroup) {
		walker.walkModelGroup(modelGroup);
	}

	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroupDefinition) {
	}

	public void handleParticle(XSDParticle particle) {
		walker.walkParticle(particle);
	}

	public void handleComplexTypeDefinition(XSDComplexTypeDefinition definition) {
		walker.walkComplexTypeDefinition(definition);
	}

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition definition) {
		// do nothing	
	}

	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition definition) {
		walker.walkSimpleTypeDefinition(definition);
	}
}
