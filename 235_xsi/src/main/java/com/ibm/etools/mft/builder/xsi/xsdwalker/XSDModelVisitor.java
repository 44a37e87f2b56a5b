package com.ibm.etools.mft.builder.xsi.xsdwalker;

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

/**
 * A class that passes an XSDConcreteComponent to the matching method of the
 * handler passed in the constructor.
 * 
 */
public final class XSDModelVisitor {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private final IXSDModelHandler handler;

	/**
	 * Constructs an XSDModelVisitor for visiting XSD components.
	 * 
	 * @param handler The handler to be notified of visits.
	 */
	public XSDModelVisitor(IXSDModelHandler handler) {
		if (handler == null) {
			throw new IllegalArgumentException();
		}

		this.handler = handler;
	}

	public void visitConcreteComponent(XSDConcreteComponent component) {
		// Switch on the classifier IDs of the XSD package instead of
		// comparing against the corresponding EClass.
		switch (component.eClass().getClassifierID()) {
			case 1 :
				handler.handleAttributeDeclaration((XSDAttributeDeclaration) component);
				break;
			case 3 :
				handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition) component);
				break;
			case 4 :
				handler.handleAttributeUse((XSDAttributeUse) component);
				break;
			case 8 :
				handler.handleComplexTypeDefinition((XSDComplexTypeDefinition) component);
				break;
			case 13 :
				handler.handleElementDeclaration((XSDElementDeclaration) component);
				break;
			case 20 :
				handler.handleIdentityConstraintDefinition((XSDIdentityConstraintDefinition) component);
				break;
			case 32 :
				handler.handleModelGroup((XSDModelGroup) component);
				break;
			case 33 :
				handler.handleModelGroupDefinition((XSDModelGroupDefinition) component);
				break;
			case 38 :
				handler.handleParticle((XSDParticle) component);
				break;
			case 50 :
				handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition) component);
				break;
			case 55 :
				// a wildcard inside a particle is an element wildcard
				if (component.eContainer().eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
					handler.handleElementWildcard((XSDWildcard) component);
				}
				else {
					handler.handleAttributeWildcard((XSDWildcard) component);
				}
				break;
			// Components of any other class, including schemas, are ignored.
			default :
				// do nothing
				break;
		}
	}
}
