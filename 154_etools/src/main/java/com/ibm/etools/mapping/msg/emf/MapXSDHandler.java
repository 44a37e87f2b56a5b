package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Base handler that forwards most components to an AcyclicXSDWalker; subclasses supply the
 * remaining handlers.
 */
public abstract class MapXSDHandler  implements IXSDModelHandler {
	
	protected final AcyclicXSDWalker walker = new AcyclicXSDWalker(this);

	/**
	 * Passes the handling of an attribute use to the AcyclicXSDWalker.
	 * 
	 * @param attributeUse the current attribute use that is being visited.
	 */
	public void handleAttributeUse(XSDAttributeUse attributeUse) {
			walker.walkAttributeUse(attributeUse);
	}

	/**
	 * Passes the handling of a particle term (i.e., its model group, element declaration, or 
	 * wildcard) to the AcyclicXSDWalker.
	 * 
	 * @param particle the current particle that is being visited.
	 */
	public void handleParticle(XSDParticle particle) {
			walker.walkParticle(particle);
	}

	/**
	 * Passes the handling of an attribute group to the AcyclicXSDWalker.
	 * 
	 * @param attributeGroup the current attribute group that is being visited.
	 */
	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroup) {
			walker.walkAttributeGroupDefinition(attributeGroup);
	}

    /**
     * Processes a complex type definition.  For a non-circular complex type extension of a complex base type
     * other than anyType, the code first processes the base type recursively.
     * @param complexType the complex type definition under consideration.
     */
	public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
		  // Circular types skip base recursion, which would otherwise never end.
		  if ( !complexType.isCircular() && complexType.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL)
		  {
			 XSDTypeDefinition baseDef = complexType.getBaseTypeDefinition();
			 if ( baseDef.eClass()== XSDPackage.eINSTANCE.getXSDComplexTypeDefinition() &&  !XSDConstants.isAnyType(baseDef)) 
			   handleComplexTypeDefinition((XSDComplexTypeDefinition)baseDef);
		  }
			walker.walkComplexTypeDefinition(complexType);
	}

	/**
	 * Empty handler.
	 */
	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
	}

    /**
     * Empty handler.
     */
	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition contstraint) {
	  // Identity constraints contribute nothing to the walk.
	  ;
	}
}
