/*
 * Passes one XSD model component to the matching callback of an IXSDModelHandler, choosing the
 * callback by the numeric classifier ID of the component's EMF class. The visitor keeps only the
 * handler it was built with and does not walk child components itself, so a caller has to pass
 * each component in turn.
 */
package com.ibm.etools.msg.coremodel.xsdwalker;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public final class XSDModelVisitor {

	/**
	 * Set once in the constructor and never null, so dispatch can call it without checking.
	 */
	private final IXSDModelHandler handler;

	public XSDModelVisitor(IXSDModelHandler handler){
		// Rejects a null handler at construction rather than failing later inside
		// visitConcreteComponent.
		if(handler == null){
			throw new IllegalArgumentException();
		}

		this.handler = handler;
	}

	/**
	 * Passes the component to the handler method that matches its model class.
	 * 
	 * @param component - a single model instance; components of other classes are ignored
	 */
	public void visitConcreteComponent(XSDConcreteComponent component) {
		// classifier IDs of the XSDPackage model classes
		final int ID = component.eClass().getClassifierID();

		// Matching is on the exact class ID, so an ID with no case, including those of subclasses,
		// falls through and no handler method runs.
		switch(ID) {
		case 1:
			handler.handleAttributeDeclaration((XSDAttributeDeclaration)component);
			break;

		case 3:
			handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition)component);
			break;

		case 4:
			handler.handleAttributeUse((XSDAttributeUse)component);
			break;

		case 8:
			handler.handleComplexTypeDefinition((XSDComplexTypeDefinition)component);
			break;

		case 13:
			handler.handleElementDeclaration((XSDElementDeclaration)component);
			break;

		case 20:
			handler.handleIdentityConstraintDefinition((XSDIdentityConstraintDefinition)component);
			break;

		case 32:
			handler.handleModelGroup((XSDModelGroup)component);
			break;

		case 33:
			handler.handleModelGroupDefinition((XSDModelGroupDefinition)component);
			break;

		case 38:
			handler.handleParticle((XSDParticle)component);
			break;

		case 50:
			handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition)component);
			break;

		case 55:
			// Compares the container's class by identity: a wildcard held directly by a particle
			// goes to the element handler, and one under any other container is treated as an
			// attribute wildcard.
			if(component.eContainer().eClass() == XSDPackage.eINSTANCE.getXSDParticle()){
				handler.handleElementWildcard((XSDWildcard)component);
			}

			else{
				handler.handleAttributeWildcard((XSDWildcard)component);
			}

			break;

			//TODO subclasses of 'AttributeDeclaration, AttributeGroupDefinition, AttributeUse,
			// ElementDeclaration, identityConstraintDefinition, ModelGroup
			// ModelGroupDefinition, Wildcard are not supported
		}
	}

}
