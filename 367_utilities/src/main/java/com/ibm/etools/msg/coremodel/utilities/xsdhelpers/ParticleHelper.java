package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDParticle;

/**
 * Helper methods to work with a XML Schema particle object.
 *
 * The Particle is the container for maxOccurs and minOccurs parameters that
 * occur for an Element Declaration as well as a Global Element Reference.
 */
public class ParticleHelper extends ConcreteComponentHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Occurrence values live on the enclosing particle. An object not held by a particle reports
	 * the XSD default of 1, with -1 meaning unbounded as XSDParticle uses it.
	 */
	protected int internalGetMaxOccurs(EObject eObject) {

		EObject parent = eObject.eContainer();

		if (parent instanceof XSDParticle) {

			return ((XSDParticle) parent).getMaxOccurs();

		} else {

			return 1;

		}

	}

	protected int internalGetMinOccurs(EObject eObject) {

		EObject parent = eObject.eContainer();

		if (parent instanceof XSDParticle) {

			return ((XSDParticle) parent).getMinOccurs();

		} else {

			return 1;

		}

	}

	/**
	 * The setting is silently ignored when the object has no enclosing particle.
	 */
	protected void internalSetMaxOccurs(EObject eObject, int occurs) {

		EObject parent = eObject.eContainer();

		if (parent instanceof XSDParticle) {

			((XSDParticle) parent).setMaxOccurs(occurs);

		}

	}

	protected void internalSetMinOccurs(EObject eObject, int occurs) {

		EObject parent = eObject.eContainer();

		if (parent instanceof XSDParticle) {

			((XSDParticle) parent).setMinOccurs(occurs);

		}

	}

}
