package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ConcreteComponentHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDParticle;

/**
 *  This class helps to get/set minOccurs, maxOccurs of XSD components through the XSDParticle that contains them.
 */
public class ParticleHelper extends ConcreteComponentHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Get the XSDParticle max occurs of this XSD model component
	 *  
	 * @param xsdParticleComponent
	 * @return An int representing the maxOccurs of the XSD component.
	 */
	protected int internalGetMaxOccurs(EObject xsdParticleComponent) {
		EObject parent;
		// Defaults to 1 when the component is not held in a particle, for example a group directly
		// under a group definition.
		int intVal = 1;

		parent = xsdParticleComponent.eContainer();
		if (parent instanceof XSDParticle) {
			intVal = ((XSDParticle) parent).getMaxOccurs();
		}
		return intVal;
	}

	/**
	 * Get the XSDParticle min occurs of this XSD model component.
	 *  
	 * @param xsdParticleComponent
	 * @return An int representing the minOccurs of the XSD component.
	 */
	protected int internalGetMinOccurs(EObject xsdParticleComponent) {
		EObject parent;
		int intVal = 1;

		parent = xsdParticleComponent.eContainer();
		if (parent instanceof XSDParticle) {
			intVal = ((XSDParticle) parent).getMinOccurs();
		}
		return intVal;
	}

	protected void internalSetMaxOccurs(EObject xsdParticleComponent, int maxOccurs) {

		EObject parent;

		parent = xsdParticleComponent.eContainer();
		// Has no effect when the component is not inside a particle, so the value is silently
		// dropped.
		if (parent instanceof XSDParticle) {
			( ( XSDParticle ) parent ).setMaxOccurs( maxOccurs );
		}
	}
	// Sets the minOccurs of the XSDParticle containing the component.
	protected void internalSetMinOccurs(EObject xsdParticleComponent, int minOccurs) {

		EObject parent;
		XSDParticle xsdParticle;
		
		
		parent = xsdParticleComponent.eContainer();
		// Like the max setter, this does nothing without a containing particle, and it does no
		// range check against maxOccurs.
		if (parent instanceof XSDParticle) {
			xsdParticle = ( XSDParticle ) parent;
			xsdParticle.setMinOccurs(minOccurs );
		}
	}


}
